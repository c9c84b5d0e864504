/*
 * Builds SoapPropertyDescriptor wrappers for a bean class from Introspector's properties, keeping
 * only those a Policy accepts. Readable properties come back as a list in Introspector's order;
 * writable ones as a map keyed by property name, which has no defined order.
 * IntrospectionException from getBeanInfo passes straight to the caller.
 */
package shared.xml.soap;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoapPropertyDescriptorFactory {

    /**
     * Filter applied to each PropertyDescriptor; returning false drops the property from the
     * result.
     */
    interface Policy {
        boolean includePropertyDescriptor(PropertyDescriptor p);
    }
    
    private static class HasWritableProperty implements Policy {
        public boolean includePropertyDescriptor(PropertyDescriptor p) {
            // Setter present; the getClass-based "class" property has no setter, so it never
            // qualifies.
            return p.getWriteMethod() != null;
        }
    }
    
    public static class HasReadableProperty implements Policy {
        public boolean includePropertyDescriptor(PropertyDescriptor p) {
            // Excludes "class", which every bean exposes through getClass.
            return p.getReadMethod() != null && !p.getName().equals("class");
        }
    }
    
    /**
     * Return only property descriptors that have read methods, excluding "class"
     */
    public static List<SoapPropertyDescriptor> getReadablePropertyDescriptors(Class<?> beanType)
        throws IntrospectionException {
        return getSoapPropertyDescriptorList(beanType, new HasReadableProperty());
    }

    public static Map<String,SoapPropertyDescriptor> getWritablePropertyDescriptors(Class<?> beanType)
        throws IntrospectionException {
        return getSoapPropertyDescriptorMap(beanType, new HasWritableProperty());
    }
    
    public static List<SoapPropertyDescriptor> getSoapPropertyDescriptorList(Class<?> beanType, Policy policy)
        throws IntrospectionException {
        PropertyDescriptor[] pds = Introspector.getBeanInfo(beanType).getPropertyDescriptors();
        // Presized to the full descriptor count, the most the filter can keep.
        ArrayList<SoapPropertyDescriptor> spd = new ArrayList<SoapPropertyDescriptor>(pds.length);
        for (PropertyDescriptor pd : pds) {
            if (policy.includePropertyDescriptor(pd)) {
                spd.add(new SoapPropertyDescriptor(pd));
            }
        }
        return spd;
    }
    
    public static Map<String,SoapPropertyDescriptor> getSoapPropertyDescriptorMap(Class<?> beanType, Policy policy)
        throws IntrospectionException {
        PropertyDescriptor[] pds = Introspector.getBeanInfo(beanType).getPropertyDescriptors();
        Map<String,SoapPropertyDescriptor> spd = new HashMap<String,SoapPropertyDescriptor>();
        for (PropertyDescriptor pd : pds) {
            if (policy.includePropertyDescriptor(pd)) {
                // Keyed by the raw property name; names from one Introspector call do not repeat,
                // so no entry is overwritten.
                spd.put(pd.getName(), new SoapPropertyDescriptor(pd));
            }
        }
        return spd;
    }

}
