package uk.org.xml.sax;

import java.io.Writer;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

/**
 * The same simple name as the SAX interface it extends is deliberate, so that FindBugs warning is
 * suppressed.
 */
@edu.umd.cs.findbugs.annotations.SuppressWarnings("NM_SAME_SIMPLE_NAME_AS_INTERFACE")
public interface DocumentHandler extends org.xml.sax.DocumentHandler {

    /**
     * Starts the document on the given writer.
     *
     * @return the Writer to continue with
     */

    Writer startDocument(Writer out) throws SAXException;

    /**
     * @param name
     *        the element to be printed (inc. namespace prefix)
     * @param att
     *        the attributes to be appended to the element
     * @return the Writer to continue with
     */

    Writer startElement(String name, AttributeList att, Writer out) throws SAXException;
}
