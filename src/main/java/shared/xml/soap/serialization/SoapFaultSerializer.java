/*
 * Writes a SoapFault as an element that holds an unqualified faultcode and a faultstring taken
 * from the exception message. The faultcode text is the fault code's local part, qualified by a
 * namespace declared with prefix sf. When the fault has a cause and the factory has a serializer
 * for the cause's class, the cause is written as an unqualified detail child with the same
 * xsi:type choice.
 */
package shared.xml.soap.serialization;

import java.io.IOException;

import shared.xml.Namespace;
import shared.xml.soap.ObjectXmlWriter;
import shared.xml.soap.Serializer;
import shared.xml.soap.SerializerFactory;
import shared.xml.soap.SoapFault;
import shared.xml.soap.wsdl.SchemaSerializer;

/**
 * Serializes a SoapFault as a SoapFault element.
 */
public class SoapFaultSerializer implements Serializer
{
    @Override
    public void serialize(SerializerFactory f, ObjectXmlWriter dest,
        Namespace ns, String localname, Object val, boolean writeXsiType)
        throws IOException
    {
        SoapFault sf = (SoapFault) val;

        Namespace noNs = dest.declareNamespace("", "");
        Namespace faultNs = dest.declareNamespace(sf.getFaultCode().getNamespaceURI(), "sf");

        dest.writeStartElement(ns, localname);

        dest.writeStartElement(noNs, "faultcode");
        dest.writeQNameText(faultNs, sf.getFaultCode().getLocalPart());
        dest.writeEndElement();

        dest.writeElementString(noNs, "faultstring", sf.getMessage());

        Throwable cause = sf.getCause();
        if (cause != null)
        {
            Serializer s = f.forJavaType(cause.getClass(), false);
            if (s != null)
                s.serialize(f, dest, noNs, "detail", cause, writeXsiType);
        }

        dest.writeEndElement();
    }

    @Override
    public SchemaSerializer getSchemaSerializer(Class<?> type) {
        return null;
    }
}
