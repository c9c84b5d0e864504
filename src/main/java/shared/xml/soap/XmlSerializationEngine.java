/*
 * Writes a single object as a standalone, indented XML document whose root element has the given
 * namespace and local name, then copies the buffered output to the destination stream.
 */
package shared.xml.soap;

import java.io.IOException;
import java.io.OutputStream;

import shared.xml.Namespace;

public class XmlSerializationEngine {
    public static void serialize(Configuration cfg, String ns, String ln, Object object,
            OutputStream dest) throws IOException {
        PrettyXmlWriter w = new PrettyXmlWriter(cfg.getSerializers());
        // The empty prefix makes ns the default namespace, so the root element is written
        // unprefixed.
        Namespace opr = w.declareNamespace(ns, "");
        w.writeStartDocument();
        w.writeObject(opr, ln, object);
        w.writeEndDocument();
        w.copyToStream(dest);
    }
}
