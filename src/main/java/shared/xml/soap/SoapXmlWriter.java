/*
 * An ObjectXmlWriter that declares the SOAP 1.1 envelope namespace with the "soapenv" prefix as
 * each instance is created and exposes it for writing envelope elements.
 */
package shared.xml.soap;

import java.io.IOException;

import shared.xml.Namespace;

public class SoapXmlWriter extends ObjectXmlWriter {
    private final Namespace soap = declareNamespace("http://schemas.xmlsoap.org/soap/envelope/", "soapenv");
    public SoapXmlWriter(SerializerFactory f) throws IOException {
        super(f);
    }
    public Namespace getEnvelopeNamespace() {
        return soap;
    }
}
