/*
 * Base class for operation-body deserializers, whose value is the list of argument values in the
 * order the child elements finish. Nil children are not skipped, so each one still adds an entry
 * and positions stay aligned. An xsi:nil on the operation element itself is a client fault.
 */
package shared.xml.soap.serialization;

import java.lang.reflect.Method;
import java.util.ArrayList;

import shared.xml.soap.SoapFault;
import shared.xml.soap.wsdl.SchemaSerializer;

public abstract class BodyDeserializerBase extends ComplexTypeDeserializer {

    protected Method operationMethod;
    protected ArrayList<Object> paramVals;

    @Override
    protected void initMetadata() {
        paramVals = new ArrayList<Object>();
        // val and paramVals are the same list, so the appends made in setValue show up in
        // getValue.
        val = paramVals;
        setDontSkipNils(true);
    }

    @Override
    protected void valueIsExplicitylyNull() {
        throw new SoapFault(FAULT_CLIENT, "operation element should not have xsi:nil='true' attribute");
    }

    @Override
    protected void setValue(String propName, Object propVal) {
        // The property name is ignored; position alone identifies the argument.
        paramVals.add(propVal);
    }

    public SchemaSerializer getSchemaSerializer(Class<?> clz) {
        return null;
    }

    public Class<?> getOperationClass() {
        return type;
    }

    public Method getOperationMethod() {
        return operationMethod;
    }
}
