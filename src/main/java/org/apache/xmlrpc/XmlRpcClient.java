/*
 * Sends XML-RPC method calls over HTTP POST and turns the reply back into Java values. execute
 * builds the request text through writeValue, posts it with the stored headers in the chosen
 * charset, then passes the raw reply bytes to parseResponse, which reads them as a DOM and
 * converts them through child and readValue. The headers, encoding, recording and debug settings
 * are fields, so each setter affects every later execute on this client.
 */
package org.apache.xmlrpc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * An XML-RPC client over HTTP POST. Parameters and results are mapped as
 * Map - struct, List or Object[] - array, String - string, Integer - int, Boolean - boolean,
 * Double - double, Date - dateTime.iso8601, byte[] - base64, null - nil. A fault becomes an
 * XmlRpcException with the fault's code and string. The session id travels in the
 * "X-Session-Id" header.
 */
public class XmlRpcClient {
    public static final String SESSION_HEADER = "X-Session-Id";

    private final URL url;
    /**
     * Insertion order is kept when headers are copied onto the connection; a Content-Type entry
     * here is overwritten because execute sets Content-Type after copying these.
     */
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    /**
     * Resolved with Charset.forName on each execute, so an unknown name only fails when a call is
     * made, not in setEncoding.
     */
    private String encoding = "UTF-8";
    private boolean recordResponse;
    /**
     * Only replaced while recordResponse is on; otherwise it keeps the last recorded reply, or
     * null if none was recorded.
     */
    private String lastResponse;
    private boolean debug;

    public XmlRpcClient(URL url) {
        this.url = url;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public void removeHeader(String name) {
        headers.remove(name);
    }

    public void setUserAgent(String userAgent) {
        setHeader("User-Agent", userAgent);
    }

    /**
     * A null id removes the header, so later calls send no session id at all.
     */
    public void setSessionId(String sessionId) {
        if (sessionId == null) {
            removeHeader(SESSION_HEADER);
        } else {
            setHeader(SESSION_HEADER, sessionId);
        }
    }

    public void setRecordResponse(boolean record) {
        this.recordResponse = record;
    }

    /** The last reply's text, when recording is on. */
    public String getLastResponseString() {
        return lastResponse;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public Object execute(String method, List params) throws XmlRpcException, IOException {
        // The same charset names the XML declaration and the Content-Type, encodes the request and
        // decodes the text kept for recording and debugging.
        Charset charset = Charset.forName(encoding);
        StringBuilder req = new StringBuilder("<?xml version=\"1.0\" encoding=\"").append(charset.name())
            .append("\"?><methodCall><methodName>").append(escape(method)).append("</methodName><params>");
        // An empty list still produces an empty params element.
        for (Object p : params) {
            req.append("<param>");
            writeValue(req, p);
            req.append("</param>");
        }
        req.append("</params></methodCall>");
        if (debug) {
            System.err.println("XML-RPC request: " + req);
        }

        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            con.setRequestProperty(h.getKey(), h.getValue());
        }
        con.setRequestProperty("Content-Type", "text/xml; charset=" + charset.name());
        try (OutputStream out = con.getOutputStream()) {
            out.write(req.toString().getBytes(charset));
        }
        // Any status other than 200, for example 500, becomes an IOException before the body is
        // read.
        if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + con.getResponseCode() + " " + con.getResponseMessage() + " from " + url);
        }
        byte[] body;
        try (InputStream in = con.getInputStream()) {
            body = in.readAllBytes();
        }
        // This text is only used for recording and debug output; parseResponse gets the raw bytes
        // so the XML parser decodes them by the reply's own declaration.
        String text = new String(body, charset);
        if (recordResponse) {
            lastResponse = text;
        }
        if (debug) {
            System.err.println("XML-RPC response: " + text);
        }
        return parseResponse(body);
    }

    /**
     * A fault element is checked first and thrown; otherwise the value of the first param under
     * params is the result.
     */
    private static Object parseResponse(byte[] body) throws XmlRpcException, IOException {
        Document doc;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            // With this feature any DOCTYPE in the reply makes the parse fail, which turns into
            // the IOException below.
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder b = f.newDocumentBuilder();
            doc = b.parse(new ByteArrayInputStream(body));
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException("Malformed XML-RPC response", e);
        }
        Element root = doc.getDocumentElement();
        Element fault = child(root, "fault");
        if (fault != null) {
            Map<?, ?> f = (Map<?, ?>) readValue(child(fault, "value"));
            Object code = f.get("faultCode");
            // A faultCode that did not arrive as an int, for example a string, is reported as code
            // 0.
            throw new XmlRpcException(code instanceof Integer ? (Integer) code : 0, String.valueOf(f.get("faultString")));
        }
        // Because child returns null for a null parent, a reply missing either params or param
        // reaches the check below instead of throwing a NullPointerException.
        Element param = child(child(root, "params"), "param");
        if (param == null) {
            throw new IOException("XML-RPC response without a value");
        }
        return readValue(child(param, "value"));
    }

    /**
     * Returns the first element child with the given name, or the first element child of any name
     * when name is null; text and comment nodes are skipped.
     */
    private static Element child(Element parent, String name) {
        if (parent == null) {
            return null;
        }
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (name == null || name.equals(n.getNodeName()))) {
                return (Element) n;
            }
        }
        return null;
    }

    /**
     * A value with no typed child element is an untyped string and is returned with its whitespace
     * intact.
     */
    private static Object readValue(Element value) throws IOException {
        Element typed = child(value, null);
        if (typed == null) {
            return value.getTextContent();
        }
        // Every typed text is trimmed before conversion except string, which returns its content
        // untrimmed.
        String text = typed.getTextContent().trim();
        switch (typed.getNodeName()) {
            case "i4":
            case "int":
                return Integer.valueOf(text);
            case "boolean":
                // Only "1" or "true" in any case gives true; "0", "false" or "yes" all give false.
                return "1".equals(text) || "true".equalsIgnoreCase(text);
            case "double":
                return Double.valueOf(text);
            case "string":
                return typed.getTextContent();
            case "nil":
                return null;
            case "base64":
                // The MIME decoder skips line breaks that servers often put inside base64 text.
                return Base64.getMimeDecoder().decode(text);
            case "dateTime.iso8601":
                try {
                    return dateFormat().parse(text);
                } catch (java.text.ParseException e) {
                    throw new IOException("Bad date " + text, e);
                }
            case "struct":
                // Member order is not kept, and a repeated member name keeps the last value read.
                Map<String, Object> map = new HashMap<String, Object>();
                for (Node m = typed.getFirstChild(); m != null; m = m.getNextSibling()) {
                    if (m instanceof Element) {
                        map.put(child((Element) m, "name").getTextContent(), readValue(child((Element) m, "value")));
                    }
                }
                return map;
            case "array":
                List<Object> list = new ArrayList<Object>();
                Element data = child(typed, "data");
                // An array without a data element reads as an empty list.
                for (Node v = data == null ? null : data.getFirstChild(); v != null; v = v.getNextSibling()) {
                    if (v instanceof Element) {
                        list.add(readValue((Element) v));
                    }
                }
                return list;
            default:
                throw new IOException("Unknown XML-RPC type " + typed.getNodeName());
        }
    }

    /**
     * Integer, Short and Byte are written as int; any other Number, such as Long 5 or a
     * BigDecimal, becomes a double, so Long 5 is sent as 5.0.
     */
    private static void writeValue(StringBuilder sb, Object v) {
        sb.append("<value>");
        if (v == null) {
            sb.append("<nil/>");
        } else if (v instanceof Integer || v instanceof Short || v instanceof Byte) {
            sb.append("<int>").append(v).append("</int>");
        } else if (v instanceof Boolean) {
            sb.append("<boolean>").append((Boolean) v ? 1 : 0).append("</boolean>");
        } else if (v instanceof Number) {
            sb.append("<double>").append(((Number) v).doubleValue()).append("</double>");
        } else if (v instanceof Date) {
            sb.append("<dateTime.iso8601>").append(dateFormat().format((Date) v)).append("</dateTime.iso8601>");
        } else if (v instanceof byte[]) {
            sb.append("<base64>").append(Base64.getEncoder().encodeToString((byte[]) v)).append("</base64>");
        } else if (v instanceof Map) {
            sb.append("<struct>");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                sb.append("<member><name>").append(escape(String.valueOf(e.getKey()))).append("</name>");
                writeValue(sb, e.getValue());
                sb.append("</member>");
            }
            sb.append("</struct>");
        } else if (v instanceof List || v instanceof Object[]) {
            sb.append("<array><data>");
            for (Object o : v instanceof List ? (List<?>) v : java.util.Arrays.asList((Object[]) v)) {
                writeValue(sb, o);
            }
            sb.append("</data></array>");
        } else {
            // Any other type is sent as a string from its toString.
            sb.append("<string>").append(escape(v.toString())).append("</string>");
        }
        sb.append("</value>");
    }

    /**
     * The ampersand is replaced first so the entities added next are not escaped again; "a<b"
     * becomes "a&lt;b", whereas escaping it afterwards would give "a&amp;lt;b".
     */
    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * A new formatter is made per call, so no instance is shared between calls; times are written
     * and read in UTC with no zone suffix, so 19700101T00:00:00 is epoch zero.
     */
    private static SimpleDateFormat dateFormat() {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd'T'HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }
}
