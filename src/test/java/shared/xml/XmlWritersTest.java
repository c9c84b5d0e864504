package shared.xml;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

import shared.util.Base64EncoderWriter;
import shared.xml.soap.PrettyXmlWriter;
import shared.xml.soap.SerializerFactory;

class XmlWritersTest {
    private static Element parse(byte[] xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
    }

    private static String text(Element root, String name) {
        return root.getElementsByTagNameNS("*", name).item(0).getTextContent();
    }

    @Test
    void streamingWriterWritesWellFormedXmlWithBase64Content() throws Exception {
        byte[] data = new byte[3000];
        new Random(7).nextBytes(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XmlWriter w = new StreamingXmlWriter(out);
        Namespace a = w.declareNamespace("urn:a", "a");
        w.writeStartDocument(true);
        w.writeStartElement(a, "root");
        w.writeAttribute(null, "x", "<&\"'>");
        w.writeElementString(a, "t", "1 < 2 & 'q'");
        w.writeComment("note");
        w.writeStartElement(a, "streamed");
        w.writeBase64Binary(new ByteArrayInputStream(data));
        w.writeEndElement();
        w.writeStartElement(w.declareNamespace("urn:b", null), "bytes");
        w.writeBase64Binary(new byte[] {1, 2, 3, 4});
        w.writeEndElement();
        w.writeStartElement(a, "clean");
        w.writeText("ok\u0001", true);
        w.writeEndDocument();

        Element root = parse(out.toByteArray());
        assertEquals("urn:a", root.getNamespaceURI());
        assertEquals("<&\"'>", root.getAttribute("x"));
        assertEquals("1 < 2 & 'q'", text(root, "t"));
        assertArrayEquals(data, Base64.getDecoder().decode(text(root, "streamed")));
        assertEquals("urn:b", root.getElementsByTagNameNS("*", "bytes").item(0).getNamespaceURI());
        assertEquals("AQIDBA==", text(root, "bytes"));
        assertEquals("ok", text(root, "clean"));
    }

    @Test
    void base64WriterMatchesTheJdkForAnyChunking() throws Exception {
        Random random = new Random(11);
        for (int round = 0; round < 50; round++) {
            byte[] data = new byte[random.nextInt(700)];
            random.nextBytes(data);
            StringWriter text = new StringWriter();
            Base64EncoderWriter w = new Base64EncoderWriter(text);
            for (int off = 0; off < data.length;) {
                int len = Math.min(data.length - off, random.nextInt(130));
                if (len == 1) {
                    w.write(data[off]);
                } else {
                    w.write(data, off, len);
                }
                off += len;
            }
            w.close();
            assertEquals(Base64.getEncoder().encodeToString(data), text.toString());
        }
    }

    @Test
    void bufferedWriterPutsLateNamespacesOnTheRoot() throws Exception {
        BufferedXmlWriter w = new BufferedXmlWriter();
        w.writeStartDocument(true);
        w.writeStartElement(w.declareNamespace("urn:r", ""), "root");
        w.writeStartElement(w.declareNamespace("urn:late", "l"), "child");
        w.writeAttribute(w.declareNamespace("urn:attr", "at"), "k", "v");
        w.writeText("x");
        w.writeEndDocument();
        byte[] bytes = w.getAsBytes();
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root xmlns=\"urn:r\" xmlns:l=\"urn:late\" xmlns:at=\"urn:attr\">"
                + "<l:child at:k=\"v\">x</l:child></root>", new String(bytes, StandardCharsets.UTF_8));
        Element child = (Element) parse(bytes).getFirstChild();
        assertEquals("urn:late", child.getNamespaceURI());
        assertEquals("v", child.getAttributeNS("urn:attr", "k"));
    }

    @Test
    void prettyWriterIndentsNestedElements() throws Exception {
        PrettyXmlWriter w = new PrettyXmlWriter(new SerializerFactory());
        Namespace ns = w.declareNamespace("urn:p", "");
        w.writeStartDocument();
        w.writeStartElement(ns, "a");
        w.writeStartElement(ns, "b");
        w.writeObject(ns, "c", 5);
        w.writeObject(ns, "d", null);
        w.writeEndElement();
        w.writeEndDocument();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        w.copyToStream(out);
        String xml = out.toString(StandardCharsets.UTF_8);
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<a xmlns=\"urn:p\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n"
                + "    <b>\n        <c>5</c>\n        <d xsi:nil=\"true\"/>\n    </b>\n</a>\n", xml);
        assertEquals("5", text(parse(out.toByteArray()), "c"));
    }
}
