/*
 * Parses a plain XML document, not a SOAP envelope, into one object of the given root class. The
 * first startElement creates a deserializer for the root type from the configured deserializers,
 * and every later element and text event is forwarded to it. getParsedResult reads that
 * deserializer's value, so it is meant to be called once parsing has ended.
 */
package shared.xml.soap;

import org.xml.sax.Attributes;

@SuppressWarnings("unchecked")
public class XmlDeserializationEngine extends EnvelopeDeserializer {
    private final Class root;
    private final DeserializerFactory deserFactory;
    protected Deserializer deser;

    public XmlDeserializationEngine(Configuration c, Class root) {
        this.root = root;
        // Passes this engine in, presumably so nested deserializers can reach back to it.
        this.deserFactory = new DeserializerFactoryImpl(c.getDeserializers(), this);
    }

    public Object getParsedResult() {
        return deser.val;
    }

    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        if (deser != null) {
            deser.startElement(namespaceURI, localName, qName, atts);
        } else {
            // The document's outermost element is bound to the root class with no XML type given.
            deser = deserFactory.forJavaType(root, null);
            deser.startElement(namespaceURI, localName, qName, atts);
        }
    }

    public void endElement(String namespaceURI, String localName, String qName) {
        // End and character events before the first start element are dropped.
        if (deser != null) deser.endElement(namespaceURI, localName);
    }

    public void characters(char[] ch, int start, int length) {
        if (deser != null) deser.characters(ch, start, length);
    }

}
