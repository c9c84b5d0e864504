package shared.xml.soap.serialization;

import shared.xml.soap.SoapFault;
import shared.xml.soap.wsdl.EnumSchemaSerializer;
import shared.xml.soap.wsdl.SchemaSerializer;

/**
 * A deserializer for enums that will first try to use an enum value directly,
 * but will fall back to toUpperCase, if that fails.
 */
public class SlackEnumDeserializer extends EnumDeserializer
{
    @Override
    protected Object makeValue(String src) throws SoapFault
    {
        try
        {
            return resolveEnum(src);
        }
        catch (IllegalArgumentException ex)
        {
            try
            {
                // Falls back to the upper-case spelling, so "red" matches RED; the fault reports
                // the text as it was sent.
                return resolveEnum(src.toUpperCase());
            }
            catch (IllegalArgumentException ex1)
            {
                throw makeInvalidEnumFault(src, ex1);
            }
        }
    }

    @Override
    public SchemaSerializer getSchemaSerializer(Class<?> clz)
    {
        // The second argument sets lenient matching on the schema side, to match the case fallback
        // here.
        return new EnumSchemaSerializer((Class) clz, true);
    }
}
