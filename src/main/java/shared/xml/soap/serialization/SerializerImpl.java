package shared.xml.soap.serialization;

import java.io.IOException;

import shared.xml.Namespace;
import shared.xml.soap.ObjectXmlWriter;
import shared.xml.soap.Serializer;
import shared.xml.soap.SerializerFactory;

/**
 * Base class for serializers that contains a template for serializing an
 * element.
 */
public abstract class SerializerImpl implements Serializer
{
    /**
     * Only called with a non-null value; serialize() writes xsi:nil itself for null.
     */
    protected abstract void writeValue(SerializerFactory f, ObjectXmlWriter dest,
        Namespace ns, String localname, Object val, boolean writeXsiType)
        throws IOException;

    /**
     * Writes the start of the target element, for which this is the
     * corresponding serializer.  Default implementation just writes out a
     * simple start element.
     */
    protected void writeStartElement(ObjectXmlWriter dest, Namespace ns,
        String localname)
        throws IOException
    {
        dest.writeStartElement(ns, localname);
    }

    /**
     * Writes the end of the target element, for which this is the
     * corresponding serializer.  Default implementation just writes out a
     * simple end element.
     */
    protected void writeEndElement(ObjectXmlWriter dest) throws IOException
    {
        dest.writeEndElement();
    }

    @Override
    public void serialize(SerializerFactory f,
        ObjectXmlWriter dest, Namespace ns, String localname, Object val,
        boolean writeXsiType) throws IOException
    {
        // Start and end are always written, so a null value still produces an empty element
        // carrying xsi:nil.
        writeStartElement(dest, ns, localname);
        if (val == null)
        {
            dest.writeXsiNil();
        }
        else
        {
            writeValue(f, dest, ns, localname, val, writeXsiType);
        }

        writeEndElement(dest);
    }
}
