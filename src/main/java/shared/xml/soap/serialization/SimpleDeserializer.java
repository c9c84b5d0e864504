/*
 * Turns the collected text of a simple-type element into a Java value, choosing a parser by the
 * target class in the inherited type field. makeValue is the single dispatch point. Each helper
 * wraps parse errors in a client SoapFault that names the XSD type, while an unsupported target
 * class raises EngineException. Date, time and dateTime parsing share parseTime, which reads
 * hh:mm:ss, optional fraction digits and an optional zone, shifts the fields to GMT and checks the
 * result through a non-lenient Calendar.
 */
package shared.xml.soap.serialization;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.TimeZone;

import org.apache.axis.encoding.Base64;

import shared.xml.soap.DateOnlyWrapper;
import shared.xml.soap.EngineException;
import shared.xml.soap.SoapFault;
import shared.xml.soap.Time;
import shared.xml.soap.wsdl.SchemaSerializer;

/**
 * Deserializes build-in XSD types into Java types.
 * See deserialize() for a list of the types and values.
 */
public class SimpleDeserializer extends SimpleDeserializerBase
{
    /**
     * XSD type names used only in the fault messages of the date and time parsers.
     */
    private static final String XSD_DATE = "xsd:date";
    private static final String XSD_TIME = "xsd:time";
    private static final String XSD_DATETIME = "xsd:dateTime";

    /**
     * Makes a single float from the given string
     */
    private Float makeFloat(String source) throws SoapFault
    {
        // The XSD special values are matched exactly before parsing, because Float.parseFloat
        // rejects INF and -INF.
        if (source.equals("NaN"))
            return new Float(Float.NaN);
        if (source.equals("INF"))
            return new Float(Float.POSITIVE_INFINITY);
        if (source.equals("-INF"))
            return new Float(Float.NEGATIVE_INFINITY);

        try
        {
            Float f = new Float(Float.parseFloat(source));
            // A finite literal beyond float range parses to infinity, e.g. 1e39, and is turned
            // into a fault rather than returned as INF.
            if (f.isInfinite())
            {
                throw new SoapFault(FAULT_CLIENT, "'" + source +
                    "' is too large for the type xsd:float");
            }
            else
            {
                return f;
            }
        }
        catch (NumberFormatException e)
        {
            throw new SoapFault(FAULT_CLIENT, "'" + source +
                "' is not valid for the type xsd:float");
        }
    }

    /**
     * Makes a single double from the given string
     */
    private Double makeDouble(String source) throws SoapFault
    {
        if (source.equals("NaN"))
            return new Double(Double.NaN);
        if (source.equals("INF"))
            return new Double(Double.POSITIVE_INFINITY);
        if (source.equals("-INF"))
            return new Double(Double.NEGATIVE_INFINITY);

        try
        {
            Double d = new Double(Double.parseDouble(source));
            // Same overflow rule as makeFloat: 1e309 parses to infinity and is rejected.
            if (d.isInfinite())
            {
                throw new SoapFault(FAULT_CLIENT, "'" + source +
                    "' is too large for the type xsd:double");
            }
            else
            {
                return d;
            }
        }
        catch (NumberFormatException e)
        {
            throw new SoapFault(FAULT_CLIENT, "'" + source +
                "' is not valid for the type xsd:double");
        }
    }

    /**
     * Makes a single boolean from the given string
     */
    private Boolean makeBoolean(String source) throws SoapFault
    {
        // Guards the charAt(0) below, so an empty element gives a client fault rather than an
        // index exception.
        if (source.length() == 0)
        {
            throw new SoapFault(FAULT_CLIENT,
                "'' is not valid for type xsd:boolean, should be '0', "
                    + "'1', 'true' or 'false'");
        }
        // Only the first character decides, so '0', 'false' and 'F' all give false and '1', 'true'
        // and 'T' give true; the rest of the string is not checked.
        switch (source.charAt(0))
        {
            case '0':
            case 'f':
            case 'F':
                return Boolean.FALSE;

            case '1':
            case 't':
            case 'T':
                return Boolean.TRUE;

            default:
                throw new SoapFault(FAULT_CLIENT,
                    "'" + source + "' is not valid for type xsd:boolean, "
                        + "should be '0', '1', 'true' or 'false'");
        }
    }

    /**
     * Makes a single integer from the given string
     */
    private int makeInt(String source) throws SoapFault
    {
        try
        {
            // Non-decimal text, or a value outside the int range such as 2147483648, raises
            // NumberFormatException and becomes a fault.
            return Integer.parseInt(source);
        }
        catch (NumberFormatException e)
        {
            throw new SoapFault(FAULT_CLIENT,
                "'" + source + "' is not a valid value for the type xsd:int");
        }
    }

    /**
     * Makes a single long from the given string
     */
    private long makeLong(String source) throws SoapFault
    {
        try
        {
            return Long.parseLong(source);
        }
        catch (NumberFormatException e)
        {
            throw new SoapFault(FAULT_CLIENT,
                "'" + source + "' is not a valid value for the type xsd:long");
        }
    }

    private BigDecimal makeDecimal(String source) throws SoapFault
    {
        try
        {
            // BigDecimal accepts exponent forms such as 1E+3 as well as plain decimals.
            return new BigDecimal(source);
        }
        catch (NumberFormatException e)
        {
            throw new SoapFault(FAULT_CLIENT,
                "'" + source + "' is not a valid value for the type xsd:decimal");
        }
    }

    /* Dates and times */

    /**
     * Makes a date-only wrapper from the given string
     */
    private DateOnlyWrapper makeDateOnly(String source) throws SoapFault
    {
        // The length and separator checks make sure the fixed-position substrings below exist;
        // only yyyy-MM-dd at the start is read, and anything after index 10 is ignored.
        if (source.length() < 10 || source.charAt(4) != '-' || source.charAt(7) != '-')
            throw invalidDateOrTime(source, XSD_DATE);

        // Start the calendar off at 0 on all fields
        Calendar c = Calendar.getInstance();
        // Non-lenient, so an impossible day such as 2023-02-30 throws IllegalArgumentException
        // when the time is computed, which is caught below. The clock fields are zeroed, so the
        // result is midnight in the default time zone.
        c.setLenient(false);
        c.set(0, 0, 0, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);

        c.set(Calendar.YEAR,         getIntSubstring(source, 0, 4, XSD_DATE));
        // Calendar months are zero-based, so '03' becomes 2 (March).
        c.set(Calendar.MONTH,        getIntSubstring(source, 5, 2, XSD_DATE) - 1);
        c.set(Calendar.DAY_OF_MONTH, getIntSubstring(source, 8, 2, XSD_DATE));

        try
        {
            // getTimeInMillis is where the non-lenient calendar validates its fields.
            return new DateOnlyWrapper(c.getTimeInMillis());
        }
        catch (IllegalArgumentException e)
        {
            throw invalidDateOrTime(source, XSD_DATE);
        }
    }

    /**
     * Makes a time only from the given string
     */
    private Time makeTimeOnly(String source) throws SoapFault
    {
        if (source.length() < 8 || source.charAt(2) != ':' || source.charAt(5) != ':')
            throw invalidDateOrTime(source, XSD_TIME);

        Calendar c = Calendar.getInstance();
        c.setLenient(false);
        // clear() leaves the date at the epoch, so the result is the time of day in milliseconds
        // from midnight GMT before any zone shift, e.g. 01:02:03Z gives 3723000.
        c.clear();

        parseTime(source, XSD_TIME, 0, c);

        return new Time(c.getTimeInMillis());
    }

    /**
     * Makes a calendar from the given string
     */
    protected Calendar makeCalendar(String source) throws SoapFault
    {
        // Requires yyyy-MM-ddThh:mm:ss at fixed positions; the fraction and zone after index 19
        // are handled by parseTime, which starts at offset 11.
        if (source.length() < 19 || source.charAt(4) != '-' || source.charAt(7) != '-' ||
            source.charAt(10) != 'T' || source.charAt(13) != ':' || source.charAt(16) != ':')
        {
            throw invalidDateOrTime(source, XSD_DATETIME);
        }

        Calendar c = Calendar.getInstance();
        c.setLenient(false);

        // These lines and parseTime together overwrite every field the current time from
        // getInstance filled in, down to milliseconds.
        c.set(Calendar.YEAR,  getIntSubstring(source, 0, 4, XSD_DATETIME));
        c.set(Calendar.MONTH, getIntSubstring(source, 5, 2, XSD_DATETIME) - 1);
        c.set(Calendar.DAY_OF_MONTH, getIntSubstring(source, 8, 2, XSD_DATETIME));

        parseTime(source, XSD_DATETIME, 11, c);

        return c;
    }

    /**
     * Parses the time portion of the string starting at the given offset
     * @param source the string
     * @param type xsd:time, xsd:dateTime, etc.
     * @param offset the offset into the string where the time bit starts
     * @param c the Calendar instance, already preinitialized
     */
    private void parseTime(String source, String type, int offset, Calendar c)
    {
        // e.g. hh:mm:ss...
        if (source.length() < 8 + offset || source.charAt(2 + offset) != ':' || source.charAt(5 + offset) != ':')
            throw invalidDateOrTime(source, type);

        // The fields are taken as GMT once the zone is switched below, because the time is only
        // computed from the fields later.
        c.set(Calendar.HOUR_OF_DAY,  getIntSubstring(source, 0 + offset, 2, type));
        c.set(Calendar.MINUTE,       getIntSubstring(source, 3 + offset, 2, type));
        c.set(Calendar.SECOND,       getIntSubstring(source, 6 + offset, 2, type));
        c.setTimeZone(TimeZone.getTimeZone("GMT"));

        // Without a fraction, the zone designator, if any, starts right after the seconds.
        int tzPos = 8 + offset;
        if (source.length() >= 9 + offset && source.charAt(8 + offset) == '.')
        {
            // We have milliseconds: ss.ffff
            int lastMs = 9 + offset;
            // At most three fraction digits are read as milliseconds; further digits are skipped
            // below without rounding, e.g. .123456 gives 123.
            while (lastMs < source.length() &&
                Character.isDigit(source.charAt(lastMs)) && lastMs < 12 + offset)
            {
                lastMs++;
            }

            // A dot that is not followed by a digit is rejected.
            if (lastMs <= 9 + offset)
                throw invalidDateOrTime(source, type);

            int ms = Integer.parseInt(source.substring(9 + offset, lastMs));
            // Scales one or two digits up to milliseconds: .5 gives 500 and .25 gives 250.
            if (lastMs == 10 + offset)
                ms *= 100;
            else if (lastMs == 11 + offset)
                ms *= 10;
            c.set(Calendar.MILLISECOND, ms);

            tzPos = lastMs;
            while (tzPos < source.length() && Character.isDigit(source.charAt(tzPos)))
                tzPos++;
        }
        else
        {
            c.set(Calendar.MILLISECOND, 0);
        }

        // Parse timezone
        if (tzPos < source.length())
        {
            char tz = source.charAt(tzPos);
            // The direction is inverted because an offset of +02:00 means GMT is two hours
            // earlier: 10:00:00+02:00 becomes 08:00 GMT.
            if (tz == '+' && tzPos + 1 < source.length())
            {
                applyOffset(source, tzPos + 1, c, -1, type);
            }
            else if (tz == '-' && tzPos + 1 < source.length())
            {
                applyOffset(source, tzPos + 1, c, 1, type);
            }
            else if (tz == 'Z')
            {
                // Leave as GMT
            }
            else
            {
                // Anything else after the time, including a lone sign with nothing after it, is
                // rejected.
                throw invalidDateOrTime(source, type);
            }
        }

        // Checks the fields whether or not an offset was applied.
        validateCalendar(c, source, type);

        // Lenient again after validation, so later field arithmetic on the returned calendar does
        // not throw.
        c.setLenient(true);
    }

    /**
     * Returned rather than thrown, so callers write throw invalidDateOrTime(...) and the branch
     * visibly ends.
     */
    private SoapFault invalidDateOrTime(String source, String type)
    {
        return new SoapFault(FAULT_CLIENT, "'" + source +
            "' is not a valid value for the type " + type);
    }

    /**
     * Checks that the calendar is valid.
     * @throw SoapFault if not
     */
    private void validateCalendar(Calendar c, String source, String type)
        throws SoapFault
    {
        try
        {
            // Force recalculation
            c.getTimeInMillis();
        }
        catch (IllegalArgumentException iae)
        {
            throw invalidDateOrTime(source, type);
        }
    }

    /**
     * Applies the given time zone offset.
     */
    private void applyOffset(String source, int tzPos, Calendar c, int direction,
                             String type)
        throws SoapFault
    {
        // Validates before shifting, since add on a non-lenient calendar with bad fields would
        // throw IllegalArgumentException instead of a fault.
        validateCalendar(c, source, type);

        int colon = source.indexOf(':', tzPos);
        int hours = 0, minutes = 0;

        // Without a colon, the rest of the string is the hour count, e.g. +05 gives 5.
        if (colon == -1)
        {
            // Just a plus/minus number of hours
            hours = getIntSubstring(source, tzPos, source.length() - tzPos, type);
        }
        else
        {
            if (colon + 1 >= source.length())
                throw invalidDateOrTime(source, type);

            // Hours run up to the colon and minutes to the end of the string, e.g. -05:30 gives
            // hours 5 and minutes 30, and with direction 1 adds 5h30m.
            hours   = getIntSubstring(source,    tzPos,    colon - tzPos, type);
            minutes = getIntSubstring(source, colon + 1, source.length() - colon - 1, type);
        }

        if (hours != 0)
            c.add(Calendar.HOUR, hours*direction);
        if (minutes != 0)
            c.add(Calendar.MINUTE, minutes*direction);
    }

    private int getIntSubstring(String source, int offset, int length, String type)
        throws SoapFault
    {
        int toParse;
        try
        {
            // Parses a fixed-position slice; a non-numeric slice becomes a fault naming the XSD
            // type.
            toParse = Integer.parseInt(source.substring(offset, offset + length));
        }
        catch (NumberFormatException nfe)
        {
            throw invalidDateOrTime(source, type);
        }

        return toParse;
    }

    /**
     * Makes a byte[] from the given string
     */
    private byte[] makeByteArray(String source)
    {
        // Decodes the element text as base64 with the Axis codec.
        return Base64.decode(source);
    }

    /**
     * Deserializes the given value into a Java object of type type, which must
     * be one of a number of known types.
     *
     * The specific list of XSD types and the type (which must be used) that
     * they are converted into:
     * <ul>
     * <li>xsd:string: String
     * <li>xsd:float: float, Float
     * <li>xsd:double: double, Double
     * <li>xsd:int: int or Integer
     * <li>xsd:long: long or Long
     * <li>xsd:boolean: boolean, Boolean
     * <li>xsd:date: DateOnlyWrapper
     * <li>xsd:time: Time
     * <li>xsd:dateTime: Calendar
     * <li>Base64: byte[]
     * <li>xsd:decimal: BigDecimal
     * </ul>
     */
    public Object deserialize(String source) throws SoapFault
    {
        // Performs the same conversion that endElement runs, for callers that already hold the
        // text.
        return makeValue(source);
    }

    @Override
    protected Object makeValue(String source) throws SoapFault
    {
        // Dispatches on the target class set by init. Primitive and wrapper classes share a
        // helper, and primitive results are boxed again on return.
        if (type == String.class)
            return source;
        if (type == Float.class)
            return makeFloat(source);
        if (type == float.class)
            return makeFloat(source).floatValue();
        if (type == Double.class)
            return makeDouble(source);
        if (type == double.class)
            return makeDouble(source).doubleValue();
        if (type == int.class)
            return makeInt(source);
        if (type == Integer.class)
            return makeInt(source);
        if (type == long.class)
            return makeLong(source);
        if (type == Long.class)
            return makeLong(source);
        if (type == boolean.class)
            return makeBoolean(source);
        if (type == Boolean.class)
            return makeBoolean(source).booleanValue();
        if (type == DateOnlyWrapper.class)
            return makeDateOnly(source);
        if (type == Time.class)
            return makeTimeOnly(source);
        if (type == Calendar.class)
            return makeCalendar(source);
        if (type == byte[].class)
            return makeByteArray(source);
        if (type == BigDecimal.class)
            return makeDecimal(source);

        // Reached for any target class not listed above, including other numeric types such as
        // Short.
        throw new EngineException("SimpleDeserializer not a valid " +
            "deserializer for the type " + type.getName());
    }

    @Override
    public SchemaSerializer getSchemaSerializer(Class<?> type) {
        // No schema serializer is provided, so callers get null for every class.
        return null;
    }
}
