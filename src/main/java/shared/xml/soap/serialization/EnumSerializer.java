/*
 * Writes an enum value as the text of its constant name, the form EnumDeserializer resolves by
 * name, and describes the type with an enum schema.
 */
package shared.xml.soap.serialization;

import java.io.IOException;

import shared.xml.Namespace;
import shared.xml.soap.ObjectXmlWriter;
import shared.xml.soap.SerializerFactory;
import shared.xml.soap.wsdl.EnumSchemaSerializer;
import shared.xml.soap.wsdl.SchemaSerializer;

public class EnumSerializer extends SerializerImpl {

    public static final EnumSerializer INSTANCE = new EnumSerializer();

    public EnumSerializer() {
        super();
    }

    @Override
    protected void writeValue(SerializerFactory f, ObjectXmlWriter dest,
                         Namespace ns, String localname, Object val,
                         boolean writeXsiType) throws IOException {
        // name() is used rather than toString(), so an overridden toString does not change the XML
        // text.
        String name = ((Enum<?>)val).name();
        dest.writeText(name);
    }

    public SchemaSerializer getSchemaSerializer(Class<?> type) {
        return new EnumSchemaSerializer((Class)type);
    }

}
