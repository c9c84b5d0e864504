/*
 * Reads header beans the same way BeanDeserializer does, but marks their schema to be written as
 * an element declaration.
 */
package shared.xml.soap.serialization;

import shared.xml.soap.wsdl.ComplexTypeSchemaSerializer;
import shared.xml.soap.wsdl.SchemaSerializer;

public class HeaderBeanDeserializer extends BeanDeserializer {

    @Override
    public SchemaSerializer getSchemaSerializer(Class<?> clz) {
        // The cast holds because BeanDeserializer always builds a ComplexTypeSchemaSerializer.
        ComplexTypeSchemaSerializer s = (ComplexTypeSchemaSerializer)super.getSchemaSerializer(clz);
        s.setWriteAsElemDecl();
        return s;
    }

}
