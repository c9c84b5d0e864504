package shared.xml.soap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;

import shared.xml.soap.serialization.ArraySerializer;
import shared.xml.soap.serialization.BeanSerializer;
import shared.xml.soap.serialization.SimpleSerializer;
import shared.xml.soap.serialization.SoapFaultSerializer;

/**
 * For internal use only. Holds a mapping of Java types to serializers (for serializing/deserializing objects).
 */
public class SerializerFactory {
    public static class SerializerInfo {
        public final Serializer serializer;
        public final QName xmlType;

        SerializerInfo(Serializer s, QName xmlType) {
            this.serializer = s;
            this.xmlType = xmlType;
        }
    }

    public SerializerFactory() {
        // The default array serializer is used for every array type, before any map lookup.
        this(new ArraySerializer()); // an array serializer is the default
    }

    private final BeanSerializer beanSerializer = new BeanSerializer();
    private final ArraySerializer arraySerializer;
    private Map<Class<?>, SerializerInfo> serializers = new HashMap<Class<?>, SerializerInfo>();
    private List<Class<?>> customTypes = new ArrayList<Class<?>>();

    public SerializerFactory(ArraySerializer arraySerializer) {
        this.arraySerializer = arraySerializer;
        SimpleSerializer s = new SimpleSerializer();
        // A null key stores the serializer that forJavaObject uses for null values.
        registerSerializerImpl(null, s, null); // register a null serialiser for null values
        registerSerializerImpl(String.class, s, Constants.XSD_STRING);
        registerSerializerImpl(boolean.class, s, Constants.XSD_BOOLEAN);
        registerSerializerImpl(Boolean.class, s, Constants.XSD_BOOLEAN);
        registerSerializerImpl(int.class, s, Constants.XSD_INT);
        registerSerializerImpl(Integer.class, s, Constants.XSD_INT);
        registerSerializerImpl(long.class, s, Constants.XSD_LONG);
        registerSerializerImpl(Long.class, s, Constants.XSD_LONG);
        registerSerializerImpl(Float.class, s, Constants.XSD_FLOAT);
        registerSerializerImpl(Double.class, s, Constants.XSD_DOUBLE);
        registerSerializerImpl(BigDecimal.class, s, Constants.XSD_DECIMAL);
        registerSerializerImpl(byte[].class, s, Constants.XSD_BASE64);        
        registerSerializerImpl(Calendar.class, s, Constants.XSD_DATETIME);
        registerSerializerImpl(GregorianCalendar.class, s, Constants.XSD_DATETIME);
        registerSerializerImpl(Date.class, s, Constants.XSD_DATETIME);
        registerSerializerImpl(DateOnlyWrapper.class, s, Constants.XSD_DATE);
        registerSerializerImpl(Time.class, s, Constants.XSD_TIME);
        registerSerializerImpl(SoapFault.class, new SoapFaultSerializer(), null);
    }

    // makes the registered serializers and custom types unmodifiable.
    protected void freezeConfiguration() {
        // Any later registration throws UnsupportedOperationException, because the maps are
        // replaced by unmodifiable views.
        serializers = Collections.unmodifiableMap(serializers);
        customTypes = Collections.unmodifiableList(customTypes);
    }

    /**
     * Returns the serializer to be used for a java object instance. Takes care of the null check.
     * @throws EngineException If no serializer is found
     */
    public Serializer forJavaObject(Object ob) {
        return forJavaType(ob == null ? null : ob.getClass());
    }

    /**
     * Returns the serializer to be used for a java type.
     * @throws EngineException If no serializer is found
     */
    public Serializer forJavaType(Class<?> type) {
        return forJavaType(type, true);
    }

    /**
     * Returns the serializer to be used for a java type
     * @param faultIfNoSerializerFound If this is true and no serializer is found then an exception is thrown. Otherwise null is returned.
     * @throws EngineException If no serializer is found and parameter faultIfNoSerializerFound is true
     */
    public Serializer forJavaType(Class<?> type, boolean faultIfNoSerializerFound) {
        
        if (TypeUtils.isArray(type))
            return arraySerializer;
        
        // Lookup is by exact class, so subclasses of registered types are not found. For example,
        // a subclass of Date raises an exception.
        SerializerInfo s = serializers.get(type);
        if (s == null && faultIfNoSerializerFound)
            throw new EngineException("There is no registered serializer for the type " + type.getName());
        return s == null ? null : s.serializer;
    }

    /**
     * Registers the given serializer, to be used for serializing implementations of the given class.
     */
    public void registerSerializer(Class<?> type, Serializer ser) {
        registerSerializer(type, ser, null);
    }

    /**
     * Registers the given serializer, to be used for serializing implementations of the given class.
     * @param xmlType the xml type to use. For custom types this should be set.
     */
    public void registerSerializer(Class<?> type, Serializer ser, QName xmlType) {
        // Registering the same type twice adds it twice to the custom types but keeps only the
        // last serializer.
        customTypes.add(type);
        registerSerializerImpl(type, ser, xmlType);
    }
    
    /**
     * Registers the given serializer, with the xml type set to ns#(simple class name of clazz).
     */
    public void registerSerializerWithName(String ns, Class<?> clazz, Serializer ser) {
        // Uses the last dotted segment of the class name. A nested class keeps its "Outer$Inner"
        // form.
        String name = clazz.getName();
        int index = name.lastIndexOf(".");
        String last = name.substring(index + 1);
        registerSerializer(clazz, ser, new QName(ns, last));
    }

    private void registerSerializerImpl(Class<?> type, Serializer ser, QName xmlType) {
        serializers.put(type, new SerializerInfo(ser, xmlType));
        if (ser instanceof SerializerRegistration)
            ((SerializerRegistration)ser).registered(type);
    }

    /**
     * Registers the bean serializer as the serializer for the given type.
     */
    public void registerBean(Class<?> type) {
        registerBean(type, null);
    }

    public void registerBean(Class<?> type, QName xmlType) {
        registerSerializer(type, beanSerializer, xmlType);
    }

    /**
     * Returns the list of all types registered through registerSerializer or registerBean. 
     */
    public List<Class<?>> getCustomTypes() {
        return customTypes;
    }

    public QName getXmlType(Class<?> type) {
        SerializerInfo d = serializers.get(type);
        
        return d == null ? null : d.xmlType;
    }
}
