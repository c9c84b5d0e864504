/*
 * Writes a null, an Object array or a List as a run of sibling elements that all share the given
 * name, passing each item to the destination writer. The factory and the xsi type flag are not
 * passed on, and no schema is produced for arrays.
 */
package shared.xml.soap.serialization;

import java.io.IOException;
import java.util.List;

import shared.xml.Namespace;
import shared.xml.soap.ObjectXmlWriter;
import shared.xml.soap.Serializer;
import shared.xml.soap.SerializerFactory;
import shared.xml.soap.wsdl.SchemaSerializer;

/**
 * general superclass for Serializers that write arrays.
 *
 */
public class ArraySerializer implements Serializer {
    public ArraySerializer() {
        super();
    }

    public void serialize(
        SerializerFactory factory,
        ObjectXmlWriter dest,
        Namespace ns, String localname,
        Object val, boolean writeXsiType
    ) throws IOException {
        if (val == null) {
            // A null value yields one element written with a null object, unless a subclass
            // overrides the hook below to write nothing.
            if (writeNullElementForNullArray()) dest.writeObject(ns, localname, null);
        } else if (val.getClass().isArray()) {
            writeArray(dest, ns, localname, val);
        } else {
            writeList(dest, ns, localname, val);
        }
    }

    /**
     * Hook for subclasses; returning false makes a null array produce no element at all.
     */
    protected boolean writeNullElementForNullArray() {
        return true;
    }

    protected void writeList(ObjectXmlWriter dest, Namespace ns, String localname, Object val) throws IOException {
        List<?> l = (List<?>)val;
        for (Object o : l) {
            dest.writeObject(ns, localname, o);
        }
    }

    protected void writeArray(ObjectXmlWriter dest, Namespace ns, String localname, Object val) throws IOException {
        // The cast requires an array of references; each slot, null ones included, is passed to
        // writeObject in index order.
        Object[] arr = (Object[])val;
        for (int i = 0; i < arr.length; i++) {
            dest.writeObject(ns, localname, arr[i]);
        }
    }

    public SchemaSerializer getSchemaSerializer(Class<?> type) {
        // do not yet generate schema for arrays.
        return null;
    }

}
