/*
 * Builds an Axis ElementDesc for one named property of a bean class, using JavaBeans introspection
 * to find the property, then filling in its name, a minOccurs of zero when the descriptor calls
 * for it, and the XML type derived from the property's Java type.
 */
package shared.xml.soap;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

import org.apache.axis.description.ElementDesc;

public class AxisTypeDescFactory {

    public static ElementDesc getElementDesc(Class<?> beanType, String propertyName) throws IntrospectionException {

        PropertyDescriptor[] pds = Introspector.getBeanInfo(beanType).getPropertyDescriptors();

        for (PropertyDescriptor pd : pds) {
            if (pd.getName().equals(propertyName)) {
                
                ElementDesc elemDesc = new ElementDesc();
                elemDesc.setFieldName(propertyName);
                if (SoapPropertyDescriptor.isMinOccursZero(pd)) {
                    elemDesc.setMinOccurs(0);
                }
                elemDesc.setXmlType(TypeUtils.getXmlTypeForJavaType(pd.getPropertyType()));
                return elemDesc;
            }
        }
        // Reached when no introspected property name matches exactly; the comparison is
        // case-sensitive.
        throw new RuntimeException("Unable to find the property '"+propertyName+"' ont the type '"+beanType.getName()+"'");
        
    }
}
