/*
 * Turns element text into an enum constant by exact name match against the declared type. Text
 * that names no constant becomes a client fault that carries the rejected text and the enum's
 * simple name.
 */
package shared.xml.soap.serialization;

import shared.xml.soap.SoapFault;
import shared.xml.soap.wsdl.EnumSchemaSerializer;
import shared.xml.soap.wsdl.SchemaSerializer;

public class EnumDeserializer extends SimpleDeserializerBase {

    public EnumDeserializer() {
        super();
    }

    @Override
    protected Object makeValue(String src) throws SoapFault {
        // Enum.valueOf matches names exactly and is case-sensitive, so text differing from a
        // constant's name in case or spacing fails.
        try {
            return resolveEnum(src);
        } catch(IllegalArgumentException ex) {
            throw makeInvalidEnumFault(src, ex);
        }
    }

    protected SoapFault makeInvalidEnumFault(String src, IllegalArgumentException ex) {
        return new SoapFault(
             FAULT_CLIENT,
             "'"
             + src
             + "' is not a valid value for the enum '"
             + type.getSimpleName()
             + "'",
             ex
        );
    }

    /**
     * Overridable lookup; it must throw IllegalArgumentException for unknown text so that
     * makeValue can turn it into a fault.
     */
    protected Object resolveEnum(String src) throws IllegalArgumentException {
        @SuppressWarnings("unchecked")
        Class<? extends Enum> et = (Class<? extends Enum>)type;
        return Enum.valueOf(et, src);
    }

    public SchemaSerializer getSchemaSerializer(Class<?> clz) {
        return new EnumSchemaSerializer((Class)clz);
    }
}
