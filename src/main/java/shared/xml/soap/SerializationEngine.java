/*
 * Writes SOAP 1.1 response documents. serialize writes an Envelope with an optional Header and a
 * Body holding the operation's response element, and serializeFault writes an Envelope whose Body
 * holds a Fault. Each document is built fully in a SoapXmlWriter and only then copied to the
 * stream. serialize also records serialization and network-write times in EngineContext.
 */
package shared.xml.soap;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import javax.xml.namespace.QName;

import shared.xml.Namespace;

public class SerializationEngine {

    public static void serialize(Configuration cfg, Envelope request, OperationResult bodyResult, Map<QName, Object> headers, OutputStream dest) throws IOException {
        long serTime = 0;
        long startTime = System.nanoTime();
        try {
            SoapXmlWriter w = new SoapXmlWriter(cfg.getSerializers());
            // The operation's namespace is declared with an empty prefix before any element is
            // written, for use by the response element and its result.
            Namespace opr = w.declareNamespace(request.getOperationNamespaceURI(), "");
            w.writeStartDocument();
            w.writeStartElement(w.getEnvelopeNamespace(), Soap11Constants.ENVELOPE);
            writeHeaders(w, headers);
            w.writeStartElement(w.getEnvelopeNamespace(), Soap11Constants.BODY);
            // The response element is the operation name plus Response; an operation named query
            // gives queryResponse.
            w.writeStartElement(opr, request.getOperationName() + "Response");
            
            // we don't write the result value if the operation does not return a value.
            if (bodyResult.hasResult)
                w.writeObject(opr, "result", bodyResult.result);
            
            w.writeEndElement(); // operation
            w.writeEndElement(); // body
            w.writeEndElement(); // envelope
            w.writeEndDocument();
            
            // serTime marks the point where the buffered document is complete, splitting the
            // elapsed time into building and copying to dest.
            serTime = System.nanoTime();
            w.copyToStream(dest);
            
        } finally {
            long done = System.nanoTime();
            EngineContext.setSerializationTime(serTime - startTime);
            EngineContext.setNetworkWriteTime(done - serTime);
        }
    }

    public static void serializeFault(Configuration cfg, SoapFault f, OutputStream dest) throws IOException {
        SoapXmlWriter w = new SoapXmlWriter(cfg.getSerializers());
        w.writeStartDocument();
        w.writeStartElement(w.getEnvelopeNamespace(), Soap11Constants.ENVELOPE);
        w.writeStartElement(w.getEnvelopeNamespace(), Soap11Constants.BODY);
        w.writeObject(w.getEnvelopeNamespace(), "Fault", f);
        w.writeEndElement(); // body
        w.writeEndElement(); // envelope
        w.writeEndDocument();
        w.copyToStream(dest);
    }

    private static void writeHeaders(SoapXmlWriter w, Map<QName, Object> headers) throws IOException {
        // With no headers, no Header element is written, and the Body follows the Envelope start
        // tag directly.
        if (headers == null || headers.size() == 0)
            return;
        w.writeStartElement(w.getEnvelopeNamespace(), Soap11Constants.HEADER);
        for (Map.Entry<QName, Object> entry : headers.entrySet()) {
            QName name = entry.getKey();
            // Each header's namespace is declared with an empty prefix, and headers appear in the
            // map's iteration order.
            Namespace ns = w.declareNamespace(name.getNamespaceURI(), "");
            w.writeObject(ns, name.getLocalPart(), entry.getValue());
        }
        w.writeEndElement(); // header
    }
}
