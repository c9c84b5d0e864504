/*
 * Collects an operation's arguments from the children of a SOAP body element, matching each child
 * to the next parameter by position rather than by name. The generic parameter types of the
 * factory's operation method decide how each child is read. When the value is read, parameters
 * with no matching element are filled with null.
 */
package shared.xml.soap.serialization;

import java.lang.reflect.Type;

import org.xml.sax.Attributes;

import shared.xml.soap.SoapFault;

public class BodyDeserializer extends BodyDeserializerBase {

    private Type[] paramTypes;

    @Override
    protected void initMetadata() {
        super.initMetadata();
        operationMethod = factory.getOperationMethod(type);
        paramTypes = operationMethod.getGenericParameterTypes();
    }

    @Override
    protected void getType(String namespaceURI, String localName, Attributes atts, DeserializerTypeInfo typeInfo) throws SoapFault {
        // Once a value has been collected for every parameter, any further child is rejected; for
        // example, a two-parameter method faults on a third element.
        if (this.paramVals.size() >= paramTypes.length) {
            throw unexpectedElementFault(namespaceURI, localName);
        }
        typeInfo.initFromType(paramTypes[paramVals.size()]);
    }

    @Override
    public Object getValue() {
        // Pads absent trailing parameters with null so the list length equals the parameter count.
        while (paramVals.size() < paramTypes.length) {
            paramVals.add(null);
        }
        return super.getValue();
    }
}
