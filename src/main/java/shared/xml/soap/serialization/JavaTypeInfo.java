package shared.xml.soap.serialization;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;

import shared.xml.soap.TypeUtils;

/**
 * Gathers information about a Java type as known from reflection.
 */
public class JavaTypeInfo
{
    /**
     * The primary type; for a parameterized List this is ArrayList rather than the declared raw
     * type.
     */
    private Class<?> type;

    /** Is this an array of some other type? */
    private boolean isArray;

    /** The component type of the array or the element type of a List */
    private Class<?> componentType;

    /** Creates an empty instance; one of the init methods must be called */
    JavaTypeInfo() {}

    public JavaTypeInfo(Class<?> clz)
    {
        initFromClass(clz);
    }

    public JavaTypeInfo(Type t)
    {
        initFromType(t);
    }

    /**
     * Clears all type information.
     */
    protected void reset()
    {
        type = null;
        isArray = false;
        componentType = null;
    }

    /**
     * Initializes the target class information from a Java class.
     */
    public void initFromClass(Class<?> clz)
    {
        reset();

        type = clz;
        isArray = TypeUtils.isArray(clz);
        // Only arrays get a component type here; a plain List class gets none because its element
        // type is not known without generics.
        if (isArray())
            componentType = clz.getComponentType();
    }

    /**
     * Initializes this JavaTypeInfo from a type.  ParameterizedType and
     * GenericArrayType are handled specially; parameterized Lists are
     * mapped to ArrayList with their type argument as component type.
     */
    public void initFromType(Type t)
    {
        reset();

        ParameterizedType pt = null;
        if (t instanceof ParameterizedType)
            pt = (ParameterizedType) t;

        // A generic array such as List<String>[] would make the cast below fail, so it is replaced
        // by the runtime array class built from the component type.
        if (t instanceof GenericArrayType)
        {
            GenericArrayType gat = (GenericArrayType) t;
            Class<?> compType = rawClass(gat.getGenericComponentType());

            // Create a dummy array object to get the correct type.
            Object o = Array.newInstance(compType, 0);
            t = o.getClass();
        }

        // For a parameterized type the raw class is used, so Map<K,V> becomes Map.class.
        type = pt == null ? (Class) t : (Class) pt.getRawType();
        if (TypeUtils.isArray(type))
        {
            isArray = true;
            componentType = type.getComponentType();
        }
        // A List counts as an array for TypeUtils.isArray; a parameterized one becomes ArrayList
        // with its first type argument as component type, e.g. List<String> gives ArrayList with
        // String.
        if (pt != null && List.class.isAssignableFrom(type))
        {
            type = ArrayList.class;
            componentType = rawClass(pt.getActualTypeArguments()[0]);
        }
    }

    /** Returns the raw class of a type, using the first bound for type variables and wildcards */
    private static Class<?> rawClass(Type t)
    {
        if (t instanceof Class)
            return (Class<?>) t;
        if (t instanceof ParameterizedType)
            return rawClass(((ParameterizedType) t).getRawType());
        if (t instanceof GenericArrayType)
            return Array.newInstance(rawClass(((GenericArrayType) t).getGenericComponentType()), 0).getClass();
        if (t instanceof TypeVariable)
            return rawClass(((TypeVariable<?>) t).getBounds()[0]);
        if (t instanceof WildcardType)
            return rawClass(((WildcardType) t).getUpperBounds()[0]);
        return Object.class;
    }

    /* Queries to the class */

    /** Returns the "primary" type (class) of this JavaTypeInfo */
    public Class<?> getPrimaryType()
    {
        return type;
    }

    /** Returns if this is an array */
    public boolean isArray()
    {
        return isArray;
    }

    /**
     * Returns the component type of an array or the element type of a
     * parameterized List (null otherwise).
     */
    public Class<?> getComponentType()
    {
        return componentType;
    }

    /**
     * Returns the component type or, if not an array, the full type
     * (whatever getPrimaryType() would return)
     */
    public Class<?> getContainedType()
    {
        // A List counts as an array, so this returns its element type (null for a raw List).
        return isArray ? componentType : type;
    }
}
