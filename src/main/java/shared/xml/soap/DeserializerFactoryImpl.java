/*
 * Creates and pools deserializers for one DeserializationMapping: lookups by Java type, header
 * name or body name resolve a deserializer class through the mapping, then initDeserializer takes
 * a pooled instance of that class or constructs one and initializes it. The pool keeps at most one
 * idle instance per class in a plain HashMap with no synchronization.
 */
package shared.xml.soap;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class DeserializerFactoryImpl implements DeserializerFactory {
    private final DeserializationMapping dm;
    private final NamespaceContext nsContext;
    
    public DeserializerFactoryImpl(DeserializationMapping dm, NamespaceContext nsContext) {
        this.dm = dm;
        this.nsContext = nsContext;
    }

    // pool of returned deserializers, one per deserializer class
    private Map<Class<? extends Deserializer>, Deserializer> deserializers = new HashMap<Class<? extends Deserializer>, Deserializer>();
    
    @edu.umd.cs.findbugs.annotations.SuppressWarnings({"REC_CATCH_EXCEPTION"})
    private Deserializer initDeserializer(Class<? extends Deserializer> dCls, Class<?> type, QName elementXsiType) {
        
        try {
            // remove rather than get, so an instance in use is never handed out twice; a nested
            // element needing the same class while one is active gets a fresh instance.
            Deserializer d = deserializers.remove(dCls);
            if (d == null) {
                // Reflection needs an accessible no-argument constructor; any failure here or in
                // init is wrapped in an EngineException.
                d = dCls.newInstance();
            }
        
            d.init(this, nsContext, type, elementXsiType);
            return d;
            
        } catch (Exception e) {
            throw new EngineException("Unable to create instance of the deserializer "+dCls.getName()+" for type: "+type+" and element: "+elementXsiType, e);
        }

    }
    
    public Map<String, SoapPropertyDescriptor> getPropertyDescriptors(Class<?> type) {
        return dm.getPropertyDescriptors(type);
    }
    
    public Method getOperationMethod(Class<?> type) {
        return dm.getOperationMethod(type);
    }
    
    public Deserializer forJavaType(Class<?> type, QName elementXsiType) {
        // The mapping throws an EngineException for an unregistered type rather than returning
        // null.
        Class<? extends Deserializer> dCls = dm.forJavaType(type);
        return initDeserializer(dCls, type, elementXsiType);
    }

    public Deserializer forHeader(String namespaceURI, String localName) {
        return forHeader(new QName(namespaceURI, localName));
    }
    
    public Deserializer forHeader(QName name) {
        DeserializationMapping.DeserInfo di = dm.forHeader(name);
        if (di == null) {
            return null;
        }
        
        return initDeserializer(di.deserializer, di.valueType, null);
    }
    
    public Deserializer forBody(String namespaceURI, String localName) {
        
        DeserializationMapping.DeserInfo di = dm.forBody(namespaceURI, localName);
        if (di == null) {
            return null;
        }
        
        return initDeserializer(di.deserializer, di.valueType, null);
    }

    public void returnDeserializer(Deserializer d) {
        // A later returned instance of the same class replaces the one already pooled, which is
        // then dropped.
        deserializers.put(d.getClass(), d);    
    }
    
    public Class<?> forXmlType(QName type) {
        return dm.forXmlType(type);
    }
}
