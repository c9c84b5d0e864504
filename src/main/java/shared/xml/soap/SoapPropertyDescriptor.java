/*
 * Wraps one JavaBeans PropertyDescriptor and answers the questions the SOAP and WSDL code asks
 * about a property: its accessors, element type, minOccurs, nillability, visibility and declared
 * WSDL type. Every annotation is read from the accessor methods, mostly the getter, never from
 * fields. The static overloads let callers holding a bare PropertyDescriptor apply the same
 * minOccurs rule.
 */
package shared.xml.soap;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.xml.namespace.QName;

import shared.xml.soap.wsdl.HideInApex;
import shared.xml.soap.wsdl.HideInWsdl;
import shared.xml.soap.wsdl.WsdlNillable;
import shared.xml.soap.wsdl.WsdlType;

/**
 * wrapper for property descriptor with convenience accessors for soap and wsdl annotations
 */
public class SoapPropertyDescriptor {

    private final PropertyDescriptor propDesc;
    /**
     * Either accessor may be null for read-only or write-only properties; each annotation check
     * below treats a null accessor as "not annotated".
     */
    private final Method readMethod;
    private final Method writeMethod;

    public SoapPropertyDescriptor(PropertyDescriptor pd) {
        this.propDesc = pd;
        this.readMethod = pd.getReadMethod();
        this.writeMethod = pd.getWriteMethod();
    }

    public Method getReadMethod() {
        return readMethod;
    }

    public Method getWriteMethod() {
        return writeMethod;
    }

    public String getName() {
        return propDesc.getName();
    }

    public String toString() {
        return getName();
    }

    public Class<?> getPropertyType() {
        return propDesc.getPropertyType();
    }

    /**
     * Obtains the type of the elements in a collection-valued property:
     * the component type of an array, or the first type argument of a
     * parameterized read method return type.
     * If the field is not collection-valued, or the <em>Java</em> type of
     * the elements cannot be determined, answers Object.class
     * @return The element class or Object.class
     */
    public Class<?> getPropertyComponentType() {
        Class<?> propType = propDesc.getPropertyType();
        // For String[] this returns String.class before the generic return type is examined.
        if (propType.isArray()) return propType.getComponentType();

        Type type = this.propDesc.getReadMethod().getGenericReturnType();
        if (type instanceof ParameterizedType) {
            ParameterizedType paramType = (ParameterizedType) type;
            Type[] types = paramType.getActualTypeArguments();
            // List<String> yields String.class; a wildcard or type-variable argument is not a
            // Class and falls through to Object.class, and for a Map the key type is returned.
            if (types.length > 0 && types[0] instanceof Class) {
                return (Class<?>) types[0];
            }
        }
        return Object.class;
    }

    /**
     * @return the propDesc
     */
    public PropertyDescriptor getPropertyDescriptor() {
        return this.propDesc;
    }
    
    public boolean isMinOccursZero() {
        return isMinOccursZero(readMethod);
    }
    
    public static boolean isMinOccursZero(PropertyDescriptor pd) {
        return isMinOccursZero(pd.getReadMethod());
    }

    private static boolean isMinOccursZero(Method readMethod) {
        if (readMethod == null) return false;
        MinOccurs mino = readMethod.getAnnotation(MinOccurs.class);
        // An annotation with any value other than 0, or none at all, counts as required.
        return mino != null && mino.value() == 0;
    }

    public boolean isNillableInWsdl() {
        if (readMethod == null) return false;
        return readMethod.getAnnotation(WsdlNillable.class) != null;
    }

    public boolean isHiddenInWsdl() {
        // Hidden when either the getter or the setter carries HideInWsdl; HideInApex is read from
        // the getter only.
        return isHiddenInWsdl(readMethod) || isHiddenInWsdl(writeMethod);
    }

    public boolean isHiddenInApex() {
        return isHiddenInApex(readMethod);
    }

    private static boolean isHiddenInWsdl(Method m) {
        if (m == null) return false;
        return m.getAnnotation(HideInWsdl.class) != null;
    }

    private static boolean isHiddenInApex(Method m) {
        if (m == null) return false;
        return m.getAnnotation(HideInApex.class) != null;
    }

    public QName getWsdlType(String currentNamespaceURI) {
        if (readMethod == null) return null;
        WsdlType wt = readMethod.getAnnotation(WsdlType.class);
        if (wt == null) return null;
        return resolveWsdlType(wt, currentNamespaceURI);
    }

    public static QName resolveWsdlType(WsdlType t, String currentNamespaceURI) {
        // An empty NamespaceURI keeps the caller's namespace, so Name "foo" with current "urn:a"
        // gives {urn:a}foo.
        if (t.NamespaceURI().length() > 0) currentNamespaceURI = t.NamespaceURI();
        return new QName(currentNamespaceURI, t.Name());
    }
}
