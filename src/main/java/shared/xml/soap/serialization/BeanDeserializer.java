/*
 * Builds a JavaBean from a SOAP element by creating an empty instance during init and calling a
 * property's write method as each child element completes in the base deserializer. Child element
 * names are looked up in the factory's property map, whose setter parameter type decides how the
 * child is read. For WSDL schema generation it lists the properties sorted by name, keeping only
 * those that are not hidden and whose setter is declared directly on the class.
 */
package shared.xml.soap.serialization;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

import shared.xml.soap.EngineException;
import shared.xml.soap.SoapFault;
import shared.xml.soap.SoapPropertyDescriptor;
import shared.xml.soap.wsdl.ComplexTypeSchemaSerializer;
import shared.xml.soap.wsdl.SchemaSerializer;

/**
 * This class provides generic support for deserializing
 * javabean instances from their XML Schema Soap representation.
 */

public class BeanDeserializer extends ComplexTypeDeserializer {

    /**
     * Property descriptors keyed by element local name; they are set during init, and subclasses
     * can replace them through setSoapProperties.
     */
    private Map<String,SoapPropertyDescriptor> properties;

    /**
     * Called from the base init. It creates the empty bean in val and loads its property map. Any
     * failure, such as a missing accessible no-arg constructor, is wrapped in an EngineException.
     */
    @Override
    protected void initMetadata() {
        try {
            val = type.newInstance();
            setSoapProperties(factory.getPropertyDescriptors(type));
        } catch (Exception e) {
            throw new EngineException("Unable to initialize BeanDeserializer for type " + type.getName(), e);
        }
    }

    protected final void setSoapProperties(Map<String,SoapPropertyDescriptor> properties) {
        this.properties = properties;
    }

    /**
     * Uses the setter's first generic parameter type, so the declared generic type rather than the
     * erased class drives the child deserializer; an element name with no property is a client
     * fault.
     */
    @Override
    protected void getType(String namespaceURI, String localName, Attributes atts, DeserializerTypeInfo typeInfo) throws SoapFault {
        SoapPropertyDescriptor pd = properties.get(localName);
        if (pd == null) throw unexpectedElementFault(namespaceURI, localName);
        typeInfo.initFromType( pd.getWriteMethod().getGenericParameterTypes()[0] );
    }

    @Override
    protected void setValue(String propName, Object propVal) {
        // The name is expected to be present, since getType already rejected unknown child names.
        SoapPropertyDescriptor pd = properties.get(propName);
        try {
            pd.getWriteMethod().invoke(val, propVal);
        } catch(InvocationTargetException te) {
            // A SoapFault thrown by the setter is rethrown unchanged so its fault code reaches the
            // caller; any other cause is wrapped together with the property and bean names.
            if (te.getCause() instanceof SoapFault) {
                throw (SoapFault)te.getCause();
            } else {
                throw new EngineException("Exception trying to set a value on the bean field '" + pd.getName() + "' on bean '" + type.getName() + "'", te.getCause()); 
            }
        } catch(IllegalAccessException x) {
            throw new EngineException("Exception trying to set a value on the bean field '" + pd.getName() + "' on bean '" + type.getName() + "'", x); 
        }
    }

    public SchemaSerializer getSchemaSerializer(Class<?> clz) {
        List<SoapPropertyDescriptor> spd = getPropertyDescriptorsForSchema(clz);
        return new ComplexTypeSchemaSerializer(clz, spd);
    }

    protected List<SoapPropertyDescriptor> getPropertyDescriptorsForSchema(Class<?> clz) {
        Map<String, SoapPropertyDescriptor> pdMap = factory.getPropertyDescriptors(type);
        // Sorting the names gives the schema a stable element order instead of following map
        // iteration order.
        String[] names = pdMap.keySet().toArray(new String[pdMap.size()]);
        Arrays.sort(names);
        ArrayList<SoapPropertyDescriptor> spd = new ArrayList<SoapPropertyDescriptor>();
        for (String n : names) {
            SoapPropertyDescriptor p = pdMap.get(n);
            if (includeSoapPropertyDescriptorInSchema(p,clz)) {
                spd.add(p);
            }
        }
        return spd;
    }

    /**
     * Keeps a property only if it is not hidden in the WSDL and its setter is declared on clz
     * itself, so properties whose setter comes from a superclass are not listed for clz.
     */
    protected boolean includeSoapPropertyDescriptorInSchema(SoapPropertyDescriptor p, Class<?> clz) {
        return !p.isHiddenInWsdl()
            && p.getPropertyDescriptor().getWriteMethod().getDeclaringClass().equals(clz);
    }

}
