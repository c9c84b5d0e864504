/*
 * Contract for writing one schema definition into a target namespace, using the context for type
 * lookups and dependencies.
 */
package shared.xml.soap.wsdl;

import java.beans.IntrospectionException;
import java.io.IOException;

import shared.xml.Namespace;

public interface SchemaSerializer {
    public void writeSchema(SchemaXmlWriter xw, Namespace nsTarget, SchemaSerializerContext ctx)
            throws IntrospectionException, IOException;
}
