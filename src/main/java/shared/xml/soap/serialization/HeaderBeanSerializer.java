package shared.xml.soap.serialization;

import shared.xml.soap.wsdl.ComplexTypeSchemaSerializer;
import shared.xml.soap.wsdl.SchemaSerializer;

/**
 *  Bean serializer for values that appear within a header
 *  element; its schema is written as an element declaration.
 */

public class HeaderBeanSerializer extends BeanSerializer {
    
    /**
     * Unlike BeanSerializer, all cached properties are listed in cached order, including inherited
     * and hidden ones. type must have been registered first.
     */
    @Override
    public SchemaSerializer getSchemaSerializer(Class<?> type) {
        ComplexTypeSchemaSerializer s = new ComplexTypeSchemaSerializer(type, getPropertyDescriptors(type));
        s.setWriteAsElemDecl();
        return s;
    }
}
