package shared.xml.soap;

import java.beans.IntrospectionException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;

import shared.xml.soap.serialization.BodyDeserializer;
import shared.xml.soap.serialization.SimpleDeserializer;

/**
 * Holds the type, element, body and operation bindings used for deserialization; all maps become
 * read-only after freezeConfiguration.
 */
public class DeserializationMapping {

    // Class that contains the deserializer meta data information
    public static class DeserInfo {
        public final Class<? extends Deserializer> deserializer;
        public final Class<?> valueType;
        public final boolean hasStrictNamespaces;
        public final QName xmlType;
        
        public DeserInfo(Class<? extends Deserializer> deser, Class<?> type, QName xmlType, boolean hasStrictNS) {
            deserializer = deser;
            valueType = type;
            hasStrictNamespaces = hasStrictNS;
            this.xmlType = xmlType;
        }
    }
    
    
    /**
     * Registers built-in simple types; primitives and their wrappers share an xml type, so the
     * later registration wins in byxmltype.
     */
    public DeserializationMapping() {
        
        // add the default built in type deserializers
        addType(String.class, SimpleDeserializer.class, Constants.XSD_STRING, false);
        addType(Float.class, SimpleDeserializer.class, Constants.XSD_FLOAT, false);
        addType(float.class, SimpleDeserializer.class, Constants.XSD_FLOAT, false);
        addType(Double.class, SimpleDeserializer.class, Constants.XSD_DOUBLE, false);
        addType(double.class, SimpleDeserializer.class, Constants.XSD_DOUBLE, false);
        addType(Boolean.class, SimpleDeserializer.class, Constants.XSD_BOOLEAN, false);
        addType(boolean.class, SimpleDeserializer.class, Constants.XSD_BOOLEAN, false);
        addType(int.class, SimpleDeserializer.class, Constants.XSD_INT, false);
        addType(Integer.class, SimpleDeserializer.class, Constants.XSD_INT, false);
        addType(Calendar.class, SimpleDeserializer.class, Constants.XSD_DATETIME, false);
        addType(byte[].class, SimpleDeserializer.class, Constants.XSD_BASE64, false);
        addType(DateOnlyWrapper.class, SimpleDeserializer.class, Constants.XSD_DATE, false);
        addType(Time.class, SimpleDeserializer.class, Constants.XSD_TIME, false);
    }
    
    /**
     * A later call for the same type or xml type replaces the earlier entry.
     */
    private void addType(Class<?> type, Class<? extends Deserializer> deser, QName xmlType, boolean hasStrictNS) {
        DeserInfo di = new DeserInfo(deser, type, xmlType, hasStrictNS);
        bytype.put(type, di);
        if (xmlType != null) {
            
            byxmltype.put(xmlType, di);
        }
        
    }
    
    /**
     * Adds an element-level binding between the element name, deserializer, and type for
     * a soap message deserialization.
     * 
     * @param element the name of the message or header element
     * @param deser the Deserializer implementation class to be used with the element
     * @param bindingType the type of the object constructed by the Deserializer for the element
     */
    public void addElementDeserializer(QName element, Class<? extends Deserializer> deser, Class<?> bindingType) 
            throws IntrospectionException 
    {
       addElementDeserializer(element, deser, bindingType, true);
    }
    
    /**
     * Adds an element-level binding between the element name, deserializer, and type for
     * a soap message deserialization.
     * 
     * @param element the name of the message or header element
     * @param deser the Deserializer implementation class to be used with the element
     * @param bindingType the type of the object constructed by the Deserializer for the element
     * @param strictNamespaces true if the namespaces must exactly match, false if any 
     *      namespace may match.
     */
    public void addElementDeserializer(QName element, Class<? extends Deserializer> deser, Class<?> bindingType, boolean strictNamespaces) 
            throws IntrospectionException 
    {
        // No xml type is recorded, so this element is not reachable via forXmlType.
        desers.put(element, new DeserInfo(deser, bindingType, null, strictNamespaces));
        registerPropertyDescriptors(bindingType);
    }
    
    public void addElementDeserializer(QName element, Class<? extends Deserializer> deser, Class<?> bindingType, boolean strictNamespaces, QName xmlType) 
            throws IntrospectionException 
    {
        desers.put(element, new DeserInfo(deser, bindingType, xmlType, strictNamespaces));
        registerPropertyDescriptors(bindingType);
    }

    /**
     * Adds a type binding between a deserializer and a bean type to be constructed
     * for a soap message deserialization.
     * <p>
     * This method is useful for adding types to populate an array binding to an
     * XML of multiple occurrences of the same element.
     * 
     * @param bindingType the type of the object constructed by the Deserializer 
     * @param deser the Deserializer implementation class to be used with the element
     */
    public void addTypeDeserializer(Class<?> bindingType, Class<? extends Deserializer> deser) 
            throws IntrospectionException 
    {
        addTypeDeserializer(bindingType, deser, null);
    }
    
    public void addTypeDeserializer(Class<?> bindingType, Class<? extends Deserializer> deser, QName xmlType) 
            throws IntrospectionException 
    {
        addType(bindingType, deser, xmlType, false);
        registerPropertyDescriptors(bindingType);
    }
    
    
    /**
     * Adds a body element to operation binding mapping for a soap message deserialization.
     * 
     * @param bodyElement the name of the body element
     * @param operationCls the class that defines the operation method.
     */
    public void addBodyElement(QName bodyElement, Class<?> operationCls) {
        addBodyElement(bodyElement, BodyDeserializer.class, operationCls);
    }
    
    public void addBodyElement(QName bodyElement, Class<? extends Deserializer> deser, Class<?> operationCls) {
        forbody.put(bodyElement, new DeserInfo(deser, operationCls, null, false));
        cacheOperationMethod(operationCls);
    }
    
    public DeserInfo infoForJavaType(Class<?> type) {
        DeserInfo di = bytype.get(type);
        if (di == null) {
            throw new EngineException("Unable to find a deserializer for the type "+(type == null ? "<null>" : type.getName()));
        }
        return di;
    }
    
    public Class<? extends Deserializer> forJavaType(Class<?> type) {
        return infoForJavaType(type).deserializer;
    }
    
    /**
     * Lookup order: exact name, then empty namespace, then any entry with the same local name. A
     * fallback match whose entry requires strict namespaces is rejected.
     */
    public DeserInfo forHeader(QName elemName) {
        DeserInfo di = desers.get(elemName);
        if (di == null && elemName.getNamespaceURI().length() > 0) {
            // check if a header was defined for an empty namespace uri
            di = desers.get(new QName("", elemName.getLocalPart()));
            
            // if not found, check all entries by local name, ignoring the namespace
            if (di == null) {
                // With several entries sharing a local name, which one is found depends on HashMap
                // iteration order.
                di = findDeserializerIgnoreNamespace(elemName);
            }
            // check if the namespaces must be strict.
            if (di != null && di.hasStrictNamespaces) {
                // strict namespaces were used but a match was not found
                // therefore, remove the namespace deserInfo
                di = null;
            }
        }
        return di;
    }
    
    private DeserInfo findDeserializerIgnoreNamespace(QName elemName) {
        for (Map.Entry<QName, DeserInfo> entry : desers.entrySet()) {
            if (entry.getKey().getLocalPart().equals(elemName.getLocalPart())) {
                return entry.getValue();
            }
        }
        return null;
    }
    
    /**
     * Returns null for an unbound xml type so the caller can leave the element undeserialized.
     */
    public Class<?> forXmlType(QName xmlType) {
        DeserInfo di = byxmltype.get(xmlType);
        if (di == null) {
            return null;
        }
        else {
            return di.valueType;
        }
    }
    
    public DeserInfo forBody(String namespaceURI, String localName) {
        return forbody.get(new QName(namespaceURI, localName));
    }
    
    
    // BASIC MAPPING DATA
    private Map<QName, DeserInfo> forbody = new HashMap<QName, DeserInfo>();            // maps operation body elems to operation classes.
    private Map<QName, DeserInfo> desers = new HashMap<QName, DeserInfo>();             // maps elems to deserializers and bean types.
    private Map<Class<?>, DeserInfo> bytype = new HashMap<Class<?>, DeserInfo>();       // maps types (operation or bean) to deserializers.
    private Map<Class<?>, Method> methods = new HashMap<Class<?>, Method>();            // maps operation classes to the "soap operation" method.
    private Map<QName, DeserInfo> byxmltype = new HashMap<QName, DeserInfo>();          // maps the xml type to a Java type

    // DESERIALIZATION META-DATA:
    // Associates a class with a map that maps wrapped properties to it's actual property implementations.
    private Map<Class<?>, Map<String, SoapPropertyDescriptor>> deserializationInfo = new HashMap<Class<?>, Map<String, SoapPropertyDescriptor>>();
    
    
    /**
     * Shallow copy: DeserInfo objects and property descriptor maps are shared with the other
     * mapping.
     */
    public DeserializationMapping(DeserializationMapping otherMapping) {
        forbody.putAll(otherMapping.forbody);
        desers.putAll(otherMapping.desers);
        bytype.putAll(otherMapping.bytype);
        methods.putAll(otherMapping.methods);
        byxmltype.putAll(otherMapping.byxmltype);
        deserializationInfo.putAll(otherMapping.deserializationInfo);
    }
    
    protected void freezeConfiguration() {
        forbody = Collections.unmodifiableMap(forbody);
        desers = Collections.unmodifiableMap(desers);
        bytype = Collections.unmodifiableMap(bytype);
        methods = Collections.unmodifiableMap(methods);
        byxmltype = Collections.unmodifiableMap(byxmltype);
        deserializationInfo = Collections.unmodifiableMap(deserializationInfo);
    }
    
    private void cacheOperationMethod(Class<?> type) {
        
        if (type == null) {
            return;
        }
        
        if (methods.get(type) == null) {
                // initialize the method...
            for (Method m : type.getDeclaredMethods()) {
                if (m.getAnnotation(SoapMethod.class) != null) {
                        methods.put(type, m);
                        return;
                }
            }
            throw new EngineException("The type '"+type.getName()+"' does not have a method with the @SoapMethod annotation present");
        }
        
    }
    
    public Method getOperationMethod(Class<?> type) {
        return methods.get(type);
    }

    /**
     * Replaces any earlier descriptors for the type; primitives get none, so
     * getPropertyDescriptors returns null for them.
     */
    protected void registerPropertyDescriptors(Class<?> type) throws IntrospectionException {

        // if it's a primitive then don't add any property info.
        if (type.isPrimitive()) {
            return;
        }
        
        deserializationInfo.put(type, SoapPropertyDescriptorFactory.getWritablePropertyDescriptors(type));
    }
    
    public Map<String, SoapPropertyDescriptor> getPropertyDescriptors(Class<?> type) {
        return deserializationInfo.get(type);
    }    

    // These methods are used to build WSDL. 
    
    public Set<Class<?>> getTypes() {
        return bytype.keySet();
    }
    
    public Set<Class<?>> getOperationClasses() {
        return methods.keySet();
    }
    
    public Set<QName> getElementNames()	{
    	return desers.keySet();
    }
    
    
    
}
