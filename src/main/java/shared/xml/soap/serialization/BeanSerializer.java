/*
 * Writes a bean as one child element per readable property, using read-method descriptors cached
 * per class when the type is registered. Each property value goes to the serializer the factory
 * picks for that property's declared type, in the order the cached list gives. registered must
 * have run for a class before a value of it is written or its schema is built, because lookups
 * only read the cache. The schema view lists visible properties declared on the class itself,
 * sorted by name.
 */
package shared.xml.soap.serialization;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import shared.logging.SFDCLog;
import shared.xml.Namespace;
import shared.xml.soap.EngineException;
import shared.xml.soap.ObjectXmlWriter;
import shared.xml.soap.Serializer;
import shared.xml.soap.SerializerFactory;
import shared.xml.soap.SerializerRegistration;
import shared.xml.soap.SoapPropertyDescriptor;
import shared.xml.soap.SoapPropertyDescriptorFactory;
import shared.xml.soap.wsdl.ComplexTypeSchemaSerializer;
import shared.xml.soap.wsdl.SchemaSerializer;

/**
 *  This class is a generic superclass for serialization to
 *  XML of general javabeans that define bean properties recognized by
 *  java.beans.Introspector.
 *
 */

public class BeanSerializer extends SerializerImpl implements SerializerRegistration {
    
    private static final Logger logger = SFDCLog.open(BeanSerializer.class);

    /**
     * Readable property descriptors per class, filled only by registered; a class that was never
     * registered maps to null.
     */
    private Map<Class<?>,List<SoapPropertyDescriptor>> pdCache = new HashMap<Class<?>,List<SoapPropertyDescriptor>>();

    public BeanSerializer() {
        super();
    }

    /**
     * Introspects at most once per class; a repeat call for the same type keeps the cached list.
     * An introspection failure becomes an EngineException.
     */
    public void registered(Class<?> type) {
        List<SoapPropertyDescriptor> pds = pdCache.get(type);
        if (pds == null) {
            try {
                List<SoapPropertyDescriptor> spds = SoapPropertyDescriptorFactory.getReadablePropertyDescriptors(type);
                pdCache.put(type, spds);
            } catch (IntrospectionException x) {
                throw new EngineException("Unable to get property info for type" + type.getName(), x);
            }
        }
    }

    protected List<SoapPropertyDescriptor> getPropertyDescriptors(Class<?> type) {
        return pdCache.get(type);
    }

    /**
     * Shared empty argument array used to invoke the no-arg getters.
     */
    private static final Object[] noArgs = new Object[0]; 

    @Override
    protected void writeValue(SerializerFactory factory, ObjectXmlWriter dest,
                         Namespace ns, String localname, Object val,
                         boolean writeXsiType
               ) throws IOException {
        // Uses the runtime class, so a subclass instance is written with the properties registered
        // for that subclass.
        List<SoapPropertyDescriptor> pd = getPropertyDescriptors(val.getClass());
        for (SoapPropertyDescriptor p : pd) {
            try {
                Object childVal = p.getReadMethod().invoke(val, noArgs);
                // optional properties are omitted when null or Boolean false
                if ((childVal != null
                     && (!(childVal instanceof Boolean) || ((Boolean)childVal).booleanValue()))
                    || !p.isMinOccursZero()
                ) {
                    // Reached when the value is non-null and not Boolean false, or when the
                    // property's minOccurs is not zero. For example, an optional property holding
                    // Boolean.FALSE is skipped, while a required one holding null is still passed
                    // to its serializer.
                    Serializer s = factory.forJavaType(p.getPropertyType());
                    writeChildElement(factory, dest, ns, writeXsiType, p.getName(), childVal, s);
                }
            } catch(IOException x) {
                throw x;
            } catch(Exception x) {
                String msg =
                    "Unable to serialize property of '"
                    + p.getName()
                    + "' on type "
                    + val.getClass().getName();
                logger.log(Level.INFO, msg, x);
                throw new EngineException(msg, x);
            }
        }
    }

    /**
     * Hook for subclasses to change how one property element is written; by default it delegates
     * directly to the chosen serializer.
     */
    protected void writeChildElement(
        SerializerFactory factory, ObjectXmlWriter dest,
        Namespace ns, boolean writeXsiType,
        String localName, Object childVal, Serializer s
    ) throws IOException {
        s.serialize(factory, dest, ns, localName, childVal, writeXsiType);
    }

    /**
     * Builds a name-keyed map first, so a duplicated property name keeps only its last descriptor,
     * and then sorts the names for a stable element order.
     */
    public SchemaSerializer getSchemaSerializer(Class<?> type) {
        List<SoapPropertyDescriptor> pdList = getPropertyDescriptors(type);
        Map<String, SoapPropertyDescriptor> pdMap = new HashMap<String, SoapPropertyDescriptor>();
        for (SoapPropertyDescriptor pd : pdList) {
            pdMap.put(pd.getName(), pd);
        }
        String[] names = pdMap.keySet().toArray(new String[pdMap.size()]);
        Arrays.sort(names);
        ArrayList<SoapPropertyDescriptor> spd = new ArrayList<SoapPropertyDescriptor>();
        for (String n : names) {
            SoapPropertyDescriptor p = pdMap.get(n);
            // Keeps non-hidden properties whose getter is declared on this type; BeanDeserializer
            // applies the same test to the setter.
            if (!p.isHiddenInWsdl()
               && p.getPropertyDescriptor().getReadMethod().getDeclaringClass().equals(type))
            {
                spd.add(p);
            }
        }
        return new ComplexTypeSchemaSerializer(type, spd);
    }
}
