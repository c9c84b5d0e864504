/*
 * Maps Java types to XSD type QNames and decides which Java types are written as repeated array
 * elements.
 */
package shared.xml.soap;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;

public class TypeUtils {
    public static boolean isArray(Class<?> type) {
        // List and its subtypes and arrays count as arrays, except byte[], which maps to base64
        // instead.
        return (type != null)
                && (type == List.class || List.class.isAssignableFrom(type) || (type.isArray()) &&
                    // byte[] is not handled as an array.
                    type != (byte[].class));
    }

    public static QName getXmlTypeForJavaType(Class<?> type) {
        // Looks up the exact class, so unlisted types such as Float, or subclasses such as
        // java.sql.Timestamp, give null rather than a parent's type.
        return typeMap.get(type);
    }

    private static final Map<Class<?>, QName> typeMap = new HashMap<Class<?>, QName>();

    static {
        typeMap.put(String.class, Constants.XSD_STRING);
        typeMap.put(Boolean.class, Constants.XSD_BOOLEAN);
        // Both boxed and primitive classes are keyed, so int and Integer both resolve to xsd:int.
        typeMap.put(Boolean.TYPE, Constants.XSD_BOOLEAN);
        typeMap.put(Integer.class, Constants.XSD_INT);
        typeMap.put(Integer.TYPE, Constants.XSD_INT);
        typeMap.put(Double.class, Constants.XSD_DOUBLE);
        typeMap.put(Double.TYPE, Constants.XSD_DOUBLE);
        typeMap.put(Long.class, Constants.XSD_LONG);
        typeMap.put(Long.TYPE, Constants.XSD_LONG);
        typeMap.put(Date.class, Constants.XSD_DATETIME);
        typeMap.put(Calendar.class, Constants.XSD_DATETIME);
        typeMap.put(DateOnlyWrapper.class, Constants.XSD_DATE);
        typeMap.put(Time.class, Constants.XSD_TIME);
        typeMap.put(byte[].class, Constants.XSD_BASE64);
        typeMap.put(BigDecimal.class, Constants.XSD_DECIMAL);
    }
}
