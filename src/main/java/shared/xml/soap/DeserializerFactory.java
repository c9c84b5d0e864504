package shared.xml.soap;

import java.lang.reflect.Method;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Creates new Deserializer instances for converting xml based soap messages into Java objects.
 * 
 */
public interface DeserializerFactory {
    
    /**
     * Creates an initialized Deserializer that can be used for creating a new object for 
     * deserialization of the next element.
     * <p>
     * Deserializers must call the returnDeserializer method whenever they finish
     * creating a Java object in order to reuse those instances where possible.
     * 
     * @param objType the type of the object to create 
     * @param elementXsiType if not null, contains the xml type of the element
     * @return an initialized deserializer 
     */
    Deserializer forJavaType(Class<?> objType, QName elementXsiType);
    
    /**
     * Creates a deserializer for a soap header.
     * @param namespaceURI the namespace uri
     * @param localName the name of the header element
     * @return a new initialized deserializer or null if one does not exist for 
     *  the header.
     */
    Deserializer forHeader(String namespaceURI, String localName);
    /**
     * Same as the two-argument form, taking the element name as a QName.
     */
    Deserializer forHeader(QName name);
    
    /**
     * Creates a deserializer for a soap body element.
     * @param namespaceURI the namespace uri
     * @param localName the name of the body element
     * @return a new initialized deserializer
     */
    Deserializer forBody(String namespaceURI, String localName);
    
    /**
     * The deserializer must return themselves to this factory so that they can be reused.
     */
    void returnDeserializer(Deserializer d);
    
    /**
     * Returns a map that contains all of the bean property descriptor information.
     * The map is indexed by the property name (as present int a soap xml element).
     */
    Map<String, SoapPropertyDescriptor> getPropertyDescriptors(Class<?> type);
    
    /**
     * Returns the method with the @SoapMethod annotation on the given class.
     */
    Method getOperationMethod(Class<?> type);
    
    /**
     * Returns the Java type that the xml type is bound to.  If not bound,
     * then null is returned (if the element should remain undeserialized).
     */
    Class<?> forXmlType(QName type);
}
