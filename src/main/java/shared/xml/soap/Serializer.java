package shared.xml.soap;

import java.io.IOException;

import shared.xml.Namespace;
import shared.xml.soap.wsdl.SchemaSerializer;

public interface Serializer {
    
    /**
     * Serializes the contents of obj, which should be of a type that this serializer is associated with (through some mechanism).
     */
    void serialize(SerializerFactory factory, ObjectXmlWriter w, Namespace ns, String localname, Object obj, boolean writeXsiType) throws IOException;

    /**
     * Returns the schema serializer for the given type.
     */
    SchemaSerializer getSchemaSerializer(Class<?> type);
}
