/*
 * Adds SOAP encoding helpers to the buffered XML writer. It declares the XML Schema and
 * schema-instance namespaces on demand and hands each value to the serializer the factory picks
 * for its runtime type.
 */
package shared.xml.soap;

import java.io.IOException;

import shared.xml.BufferedXmlWriter;
import shared.xml.Namespace;

/**
 * For internal use only. Writes objects as XML using the serializers of a {@link SerializerFactory}.
 */
public class ObjectXmlWriter extends BufferedXmlWriter {
    private final SerializerFactory factory;

    private Namespace xsd;
    private Namespace xsi;

    public ObjectXmlWriter(SerializerFactory f) throws IOException {
        factory = f;
    }

    @Override
    public void writeStartDocument() throws IOException {
        writeStartDocument(true);
    }

    public Namespace getXsdNamespace() throws IOException {
        // Declared on first use and cached, so each writer declares the prefix at most once and
        // reuses the same Namespace.
        if (xsd == null)
            xsd = declareNamespace(Soap11Constants.URI_XSD, "xsd");
        return xsd;
    }

    public Namespace getXsiNamesspace() throws IOException {
        if (xsi == null)
            xsi = declareNamespace(Soap11Constants.URI_XSI, "xsi");
        return xsi;
    }

    public void writeXsiNil() throws IOException {
        writeAttribute(getXsiNamesspace(), "nil", "true");
    }

    public void writeXsiType(Namespace ns, String localname) throws IOException {
        writeAttributeQName(getXsiNamesspace(), "type", ns, localname);
    }

    public void writeObject(Namespace ns, String localname, Object val) throws IOException {
        writeObject(ns, localname, val, false);
    }

    public void writeObject(Namespace ns, String localname, Object val, boolean writeXsiType) throws IOException {
        // The serializer is chosen by val's runtime class, with null going to the serializer
        // registered for null values. The factory is passed along so nested values are written the
        // same way.
        factory.forJavaObject(val).serialize(factory, this, ns, localname, val, writeXsiType);
    }
}
