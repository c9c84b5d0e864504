/*
 * Callbacks mapping Java classes to XML types and recording referenced classes.
 */
package shared.xml.soap.wsdl;

import javax.xml.namespace.QName;

public interface SchemaSerializerContext {
    public QName getXmlType(Class<?> javaClass);
    public void addDependency(Class<?> type);
}
