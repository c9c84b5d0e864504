/*
 * Writes the text form of strings, booleans, numbers, dates, times and byte arrays as element
 * content, after SerializerImpl has opened the element and handled null. writeValue optionally
 * adds an xsi:type attribute, then serializeXmlValue picks a format by runtime class. Dates and
 * times use the layouts SimpleDeserializer reads: times and dateTimes in GMT with milliseconds and
 * a Z suffix, and date-only values in the default time zone.
 */
package shared.xml.soap.serialization;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import org.apache.axis.encoding.Base64;

import shared.xml.Namespace;
import shared.xml.XmlWriter;
import shared.xml.soap.DateOnlyWrapper;
import shared.xml.soap.EngineException;
import shared.xml.soap.ObjectXmlWriter;
import shared.xml.soap.SerializerFactory;
import shared.xml.soap.Time;
import shared.xml.soap.TypeUtils;
import shared.xml.soap.wsdl.SchemaSerializer;

/**
 * SimpleSerializer does the actual work of serializing objects of the basic
 * types (all the primitives and string and numbers and date and...) to XML
 * elements containing their text representations.
 */
public class SimpleSerializer extends SerializerImpl
{
    @Override
    protected void writeValue(SerializerFactory f,
        ObjectXmlWriter dest, Namespace ns, String localname, Object val,
        boolean writeXsiType)
        throws IOException
    {
        if (writeXsiType)
        {
            // The xsi:type QName comes from the runtime class. The XML Schema namespace reuses the
            // writer's xsd prefix, and any other namespace is declared without a chosen prefix.
            QName qn = TypeUtils.getXmlTypeForJavaType(val.getClass());
            Namespace TypeNs;
            if (XMLConstants.W3C_XML_SCHEMA_NS_URI.equals(qn.getNamespaceURI()))
                TypeNs = dest.getXsdNamespace();
            else
                TypeNs = dest.declareNamespace(qn.getNamespaceURI(), null);
            dest.writeXsiType(TypeNs, qn.getLocalPart());
        }

        serializeXmlValue(dest, val);
    }

    /**
     * Converts a given object to its XML representation and writes it to the
     * XmlWriter.
     */
    public void serializeXmlValue(XmlWriter dest, Object val)
        throws IOException
    {
        if (val instanceof String)
        {
            dest.writeText((String) val, true);
        }
        else if (val instanceof Boolean)
        {
            writeBoolean(dest, (Boolean) val);
        }
        else if (val instanceof Time)
        {
            // Time and DateOnlyWrapper are tested before the Calendar/Date branch, so a value that
            // is also a Date keeps its narrower format.
            writeTimeOnly(dest, (Time) val);
        }
        else if (val instanceof DateOnlyWrapper)
        {
            writeDateOnly(dest, val);
        }
        else if (val instanceof Calendar || val instanceof Date)
        {
            writeCalendar(dest, val);
        }
        else if (val instanceof byte[])
        {
            writeBytes(dest, (byte[]) val);
        }
        else if (val instanceof Number)
        {
            dest.writeEscapedText(val.toString());
        }
        else
        {
            throw new EngineException("SimpleSerializer doesn't know how to " +
                 "serialize a " + val.getClass().getName());
        }
    }

    // start value serialization

    private void writeDateOnly(XmlWriter dest, Object val) throws IOException
    {
        // Uses the default time zone, the same zone makeDateOnly builds midnight in, so the day
        // survives a round trip.
        Calendar c = Calendar.getInstance();
        c.setTime((Date) val);
        writeDatePart(dest, c);
    }

    public void writeTimeOnly(XmlWriter dest, Time time) throws IOException
    {
        Calendar c = Calendar.getInstance();
        // GMT matches parseTime, so a Time of 3723000 ms is written as 01:02:03.000Z.
        c.setTimeZone(TimeZone.getTimeZone("GMT"));
        c.setTimeInMillis(time.getTimeInMillis());

        writeTimePart(dest, c);
    }

    /**
     * Writes the date part of a calendar
     */
    private void writeDatePart(XmlWriter dest, Calendar c) throws IOException
    {
        writePadded(dest, c.get(Calendar.YEAR), 4);
        dest.writeEscapedText("-");
        // Calendar months are zero-based, hence the +1.
        writePadded(dest, c.get(Calendar.MONTH) + 1, 2);
        dest.writeEscapedText("-");
        writePadded(dest, c.get(Calendar.DAY_OF_MONTH), 2);
    }

    /**
     * Writes the time part of a calendar
     */
    private void writeTimePart(XmlWriter dest, Calendar c) throws IOException
    {
        writePadded(dest, c.get(Calendar.HOUR_OF_DAY), 2);
        dest.writeEscapedText(":");
        writePadded(dest, c.get(Calendar.MINUTE), 2);
        dest.writeEscapedText(":");
        writePadded(dest, c.get(Calendar.SECOND), 2);
        // Milliseconds and the Z suffix are always written, which is correct because both callers
        // pass a calendar set to GMT.
        dest.writeEscapedText(".");
        writePadded(dest, c.get(Calendar.MILLISECOND), 3);
        dest.writeEscapedText("Z");
    }

    /**
     * Writes a byte array in base64 encoding
     */
    private void writeBytes(XmlWriter dest, byte[] d) throws IOException
    {
        dest.writeEscapedText(Base64.encode(d));
    }

    /**
     * Writes a calendar, converted to GMT
     */
    private void writeCalendar(XmlWriter dest, Object val) throws IOException
    {
        // Copies the instant into a GMT calendar, so 10:00 at +02:00 is written as 08:00:00.000Z,
        // and the caller's calendar is left untouched.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        if (val instanceof Calendar)
        {
            c.setTimeInMillis(((Calendar) val).getTimeInMillis());
        }
        else
        {
            c.setTime((Date) val);
        }

        writeDatePart(dest, c);
        dest.writeEscapedText("T");
        writeTimePart(dest, c);
    }

    /**
     * Writes a number padded to a given width with zeros
     */
    private void writePadded(XmlWriter dest, int number, int padTo)
        throws IOException
    {
        assert padTo <= 4;

        // Prefixes zeros for the shortfall, e.g. 7 to width 2 gives 07 and 987 to width 4 gives
        // 0987; numbers already at or over the width are written unchanged.
        String n = Integer.toString(number);
        padTo -= n.length();
        if (padTo == 1)
        {
            dest.writeEscapedText("0");
        }
        else if (padTo == 2)
        {
            dest.writeEscapedText("00");
        }
        else if (padTo == 3)
        {
            dest.writeEscapedText("000");
        }

        dest.writeEscapedText(n);
    }

    private void writeBoolean(XmlWriter dest, Boolean b) throws IOException
    {
        // Always the word forms, which makeBoolean accepts.
        dest.writeEscapedText(b ? "true" : "false");
    }

    @Override
    public SchemaSerializer getSchemaSerializer(Class<?> type) {
        return null;
    }
}
