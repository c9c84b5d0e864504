/*
 * Adds an optional xsi type hint to the Java type information used to choose a child deserializer;
 * ComplexTypeDeserializer keeps one instance and resets it for each child.
 */
package shared.xml.soap.serialization;

import java.lang.reflect.Type;

import javax.xml.namespace.QName;

/**
 * Extends JavaTypeInfo to include the element's xsi type hint.
 */
public class DeserializerTypeInfo extends JavaTypeInfo {

    private QName elementXsiType;

    /**
     * Leaves every field unset until an init method is called.
     */
    DeserializerTypeInfo() { /* for reuse */ }

    public DeserializerTypeInfo(Class<?> clz) { initFromClass(clz); }
    public DeserializerTypeInfo(Type t) { initFromType(t); }

    @Override
    protected void reset() {
        super.reset();
        elementXsiType = null;
    }

    public void initFromClassWithType(Class<?> clz, QName elementXsiType) {
        super.initFromClass(clz);
        this.elementXsiType = elementXsiType;
    }

    public QName getElementXsiType() {
        return elementXsiType;
    }

    @Override
    public String toString() {
        // Prefixes array types with ArrayOf and appends the hint, which prints as null when none
        // was given.
        return (isArray() ? "ArrayOf " : "")
               + getContainedType().getName()
               + " typeHint="
               + elementXsiType;
    }

}
