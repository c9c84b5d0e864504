/*
 * Writes an XML Schema complexType for a bean class, either as a named type or as an anonymous
 * type wrapped in a named element, with one sequence entry per supplied property descriptor. When
 * the nearest superclass not annotated HideInWsdl is something other than Object, the sequence is
 * nested inside complexContent/extension with that class as base. The parent class and each
 * non-built-in property type are passed to the context's addDependency. writeSchema stores the
 * context in a field that writeSequenceElement reads, so that helper only works during a
 * writeSchema call.
 */
package shared.xml.soap.wsdl;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import javax.xml.namespace.QName;

import shared.xml.Namespace;
import shared.xml.soap.SoapPropertyDescriptor;
import shared.xml.soap.serialization.JavaTypeInfo;

public class ComplexTypeSchemaSerializer implements SchemaSerializer {

    private final Class<?> clz;
    private final List<SoapPropertyDescriptor> propertyDescriptors;
    protected SchemaSerializerContext context;
	/**
	 * True by default; chooses between a named complexType and an anonymous complexType inside a
	 * named element.
	 */
	private boolean writeAsTypeDecl;

    public ComplexTypeSchemaSerializer(Class<?> beanClass, List<SoapPropertyDescriptor> propertyDescriptors) {
        this.clz = beanClass;
        this.propertyDescriptors = propertyDescriptors;
        writeAsTypeDecl = true;
    }

    public void setWriteAsTypeDecl(){
    	this.writeAsTypeDecl = true;
    }

    public void setWriteAsElemDecl(){
    	this.writeAsTypeDecl = false;
    }

    @Override
    public void writeSchema(SchemaXmlWriter xw, Namespace nsTarget, SchemaSerializerContext ctx) 
    				throws IOException {
        Namespace nsSchema = xw.getSchemaNamespace();
        this.context = ctx;
        // In element mode the element start tag is left open (closeElement false) so the
        // complexType nests inside it; it is closed after the complexType ends.
        if (!writeAsTypeDecl) {
        	xw.writeSingleAttributeElement(nsSchema, "element", null, "name", clz.getSimpleName(), false);
        }
        xw.writeStartElement(nsSchema, "complexType");
        if (writeAsTypeDecl){
        	xw.writeAttribute(null, "name", clz.getSimpleName());
        }
        
        if (isExtension(clz)) {
        	// Begin adding complexContent
            xw.writeStartElement(nsSchema, "complexContent");
            // The base is qualified with the target namespace. If B extends A and A is not hidden,
            // the base is A; if A carries HideInWsdl and extends Object, isExtension is false and
            // no extension is written.
            xw.writeSingleAttributeElement(nsSchema, "extension", null, "base", nsTarget, getParentClass(clz).getSimpleName(), false);
            ctx.addDependency(getParentClass(clz));
        }
        xw.writeStartElement(nsSchema, "sequence");
        for (SoapPropertyDescriptor pd : propertyDescriptors) {
            // A null descriptor or one without a getter aborts the whole schema, because the
            // element type comes from the getter's generic return type.
            if (pd == null || pd.getReadMethod() == null) {
                throw new NullPointerException("Property descriptor is :"+pd+" for "+clz.getName());
            }
            JavaTypeInfo typeInfo = new JavaTypeInfo(pd.getReadMethod().getGenericReturnType());
            writeSequenceElement(xw, pd, nsTarget, typeInfo);

            Class<?> propType = typeInfo.getContainedType();
            if (!isPrimitive(propType)) {
                ctx.addDependency(propType);
            }
        }
        // Closes the sequence; for extensions the extension and complexContent elements are then
        // closed in the reverse order of opening.
        xw.writeEndElement();
        // The closure for extensions tags
        if (isExtension(clz)) {
            // End of extension
            xw.writeEndElement();
            // End of complexContent
            xw.writeEndElement();
        }
        xw.writeEndElement();
        if (!writeAsTypeDecl){
        	xw.writeEndElement();
        }
    }

    private void writeSequenceElement(SchemaXmlWriter xw, SoapPropertyDescriptor pd, Namespace nsTarget, JavaTypeInfo javaType)
            throws IOException {
	    // An explicit WSDL type on the descriptor takes precedence over the context's mapping; if
	    // both are null a NullPointerException names the Java type.
	    QName xmlType = pd.getWsdlType(nsTarget.namespaceURI);
        if (xmlType == null) {
        	xmlType = context.getXmlType(javaType.getContainedType());
            if (xmlType == null) {
                throw new NullPointerException("Can't find the xml type for "+javaType.getContainedType());
            }
        }
        // For example, a type with local part "Foo" and namespace "" becomes Foo in the target
        // namespace.
        if (xmlType.getNamespaceURI().length() == 0) {
            // If the WSDL type doesn't explicitly declare the namespace, put it directly into the target namespace
            xmlType = new QName(nsTarget.namespaceURI, xmlType.getLocalPart());
        }
		xw.writeSequenceElement(pd.getName(), xmlType, javaType.isArray(), pd.isMinOccursZero(), pd.isNillableInWsdl());
    }

    /**
     * Always moves up at least one level, skipping superclasses annotated HideInWsdl; returns
     * Object, or null when getSuperclass runs out.
     */
    private Class<?> getParentClass(Class<?> clazz){
        do{
            clazz = clazz.getSuperclass();
        } while (clazz != null && clazz != Object.class &&
                clazz.getAnnotation(HideInWsdl.class) != null);
        return clazz;
    }

	private boolean isExtension(Class<?> clz) {
		Class<?> s = getParentClass(clz);
        return (s != null && s != Object.class);
    }

    /**
     * Java primitives plus String, Calendar and Integer are not reported as dependencies; any
     * other class, such as Long, is.
     */
    private boolean isPrimitive(Class<?> type) {
        return type.isPrimitive() || type == String.class || type == Calendar.class || type == Integer.class;
    }
}
