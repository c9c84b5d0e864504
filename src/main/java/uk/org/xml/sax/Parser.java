/*
 * Adds to the SAX Parser a setter that accepts this package's Writer-aware DocumentHandler.
 */
package uk.org.xml.sax;

@edu.umd.cs.findbugs.annotations.SuppressWarnings("NM_SAME_SIMPLE_NAME_AS_INTERFACE")
public interface Parser extends org.xml.sax.Parser {
    void setDocumentHandler(DocumentHandler xmlHandler);
}
