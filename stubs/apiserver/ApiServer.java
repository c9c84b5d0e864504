// Stand-in for the CRM vendor's API server, which can't be had here: one HTTP process on loopback
// that serves ApiStore at /servlet/servlet.Api, over XML-RPC in the form com.salesforce.api.Client
// sends (methods "sfdc.NAME", one struct parameter, faults as faultCode/faultString) and over
// SOAP 1.1 in the form com.salesforce.api.SoapClient sends and reads (values typed by a plain
// "type" attribute, the session in headerStruct). Run: ApiServer [port], port 80 by default.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ApiServer {
    public static final String PATH = "/servlet/servlet.Api";
    private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        ApiStore store = new ApiStore();
        // The accounts that Client.main and SoapClient.main log in with
        store.addUser("user@mail.example", "PASSWORD");
        store.addUser("apiuser@example.com", "<password>");
        HttpServer server = start(port, store);
        System.out.println("API stand-in at http://localhost:" + server.getAddress().getPort() + PATH);
    }

    /** Serves the store on the loopback address; port 0 takes a free port. */
    public static HttpServer start(int port, ApiStore store) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> handle(exchange, store));
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, ApiStore store) throws IOException {
        int status = 200;
        String reply;
        try (InputStream in = exchange.getRequestBody()) {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Element root = f.newDocumentBuilder().parse(new ByteArrayInputStream(in.readAllBytes())).getDocumentElement();
            if ("Envelope".equals(root.getLocalName()) && SOAP_ENV.equals(root.getNamespaceURI())) {
                try {
                    reply = soapCall(root, store);
                } catch (ApiStore.Fault e) {
                    status = 500;
                    reply = soapFault(e);
                }
            } else {
                reply = xmlRpcCall(root, exchange.getRequestHeaders().getFirst("X-Session-Id"), store);
            }
        } catch (Exception e) {
            status = 400;
            reply = "bad request: " + e;
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- XML-RPC ----

    @SuppressWarnings("unchecked")
    private static String xmlRpcCall(Element call, String sessionHeader, ApiStore store) throws IOException {
        String method = child(call, "methodName").getTextContent().trim();
        Element param = child(child(call, "params"), "param");
        Map<String, Object> args = param == null ? new HashMap<>() : (Map<String, Object>) readXmlRpc(child(param, "value"));
        // Client sends the session in the struct; XmlRpcClient also sends it in a header
        args.putIfAbsent("session_id", sessionHeader);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><methodResponse>");
        try {
            if (!method.startsWith("sfdc.")) {
                throw new ApiStore.Fault(ApiStore.INVALID_PARAMETERS, "unknown method: " + method);
            }
            Object result = store.call(method.substring(5), args);
            sb.append("<params><param>");
            writeXmlRpc(sb, result);
            sb.append("</param></params>");
        } catch (ApiStore.Fault e) {
            Map<String, Object> fault = new LinkedHashMap<>();
            fault.put("faultCode", e.code);
            fault.put("faultString", e.getMessage());
            sb.append("<fault>");
            writeXmlRpc(sb, fault);
            sb.append("</fault>");
        }
        return sb.append("</methodResponse>").toString();
    }

    private static Object readXmlRpc(Element value) throws IOException {
        Element typed = child(value, null);
        if (typed == null) {
            return value.getTextContent();
        }
        String text = typed.getTextContent().trim();
        switch (typed.getLocalName()) {
            case "i4":
            case "int":
                return Integer.valueOf(text);
            case "boolean":
                return "1".equals(text);
            case "double":
                return Double.valueOf(text);
            case "nil":
                return null;
            case "base64":
                return Base64.getMimeDecoder().decode(text);
            case "dateTime.iso8601":
                try {
                    return dateFormat().parse(text);
                } catch (ParseException e) {
                    throw new IOException("bad date " + text, e);
                }
            case "struct":
                Map<String, Object> map = new LinkedHashMap<>();
                for (Element m : children(typed)) {
                    map.put(child(m, "name").getTextContent(), readXmlRpc(child(m, "value")));
                }
                return map;
            case "array":
                List<Object> list = new ArrayList<>();
                Element data = child(typed, "data");
                for (Element v : children(data)) {
                    list.add(readXmlRpc(v));
                }
                return list;
            default:
                return typed.getTextContent();
        }
    }

    private static void writeXmlRpc(StringBuilder sb, Object v) {
        sb.append("<value>");
        if (v == null) {
            sb.append("<nil/>");
        } else if (v instanceof Integer) {
            sb.append("<int>").append(v).append("</int>");
        } else if (v instanceof Boolean) {
            sb.append("<boolean>").append((Boolean) v ? 1 : 0).append("</boolean>");
        } else if (v instanceof Double) {
            sb.append("<double>").append(v).append("</double>");
        } else if (v instanceof Date) {
            sb.append("<dateTime.iso8601>").append(dateFormat().format((Date) v)).append("</dateTime.iso8601>");
        } else if (v instanceof byte[]) {
            sb.append("<base64>").append(Base64.getEncoder().encodeToString((byte[]) v)).append("</base64>");
        } else if (v instanceof Map) {
            sb.append("<struct>");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                sb.append("<member><name>").append(escape(e.getKey())).append("</name>");
                writeXmlRpc(sb, e.getValue());
                sb.append("</member>");
            }
            sb.append("</struct>");
        } else if (v instanceof List) {
            sb.append("<array><data>");
            for (Object o : (List<?>) v) {
                writeXmlRpc(sb, o);
            }
            sb.append("</data></array>");
        } else {
            sb.append("<string>").append(escape(v)).append("</string>");
        }
        sb.append("</value>");
    }

    private static SimpleDateFormat dateFormat() {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd'T'HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    // ---- SOAP ----

    /**
     * The first Body child names the method and holds its parameters; query's select and filter
     * come as further Body children. Replies follow what SoapClient reads: query and get_org_info
     * read the typed Body child itself, the others the last child of "return" (a map there is
     * named valueMap, which login and describeGlobal look for).
     */
    private static String soapCall(Element envelope, ApiStore store) throws ApiStore.Fault {
        Map<String, Object> args = new HashMap<>();
        Element header = child(envelope, "Header");
        for (Element struct : children(header)) {
            for (Element e : children(struct)) {
                args.put(e.getLocalName(), readSoap(e));
            }
        }
        List<Element> body = children(child(envelope, "Body"));
        if (body.isEmpty()) {
            throw new ApiStore.Fault(ApiStore.INVALID_PARAMETERS, "empty body");
        }
        String method = body.get(0).getLocalName();
        for (Element e : children(body.get(0))) {
            args.put(e.getLocalName(), readSoap(e));
        }
        for (Element e : body.subList(1, body.size())) {
            args.put(e.getLocalName(), readSoap(e));
        }
        Object result = store.call(method, args);
        StringBuilder sb = new StringBuilder();
        if (method.equals("query") || method.equals("get_org_info")) {
            writeSoap(sb, "return", result);
        } else {
            sb.append("<return>");
            writeSoap(sb, result instanceof Map ? "valueMap" : "value", result);
            sb.append("</return>");
        }
        return soapEnvelope(sb.toString());
    }

    private static String soapFault(ApiStore.Fault e) {
        return soapEnvelope("<soapenv:Fault><faultcode>soapenv:Client</faultcode><faultstring>" + escape(e.getMessage())
            + "</faultstring><detail><code>" + e.code + "</code></detail></soapenv:Fault>");
    }

    private static String soapEnvelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"" + SOAP_ENV
            + "\"><soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>";
    }

    private static Object readSoap(Element e) {
        String type = e.getAttribute("type");
        switch (type) {
            case "int":
                return Integer.valueOf(e.getTextContent().trim());
            case "boolean":
                return "true".equals(e.getTextContent().trim());
            case "map":
                Map<String, Object> map = new LinkedHashMap<>();
                for (Element c : children(e)) {
                    map.put(c.getLocalName(), readSoap(c));
                }
                return map;
            case "array":
                List<Object> list = new ArrayList<>();
                for (Element c : children(e)) {
                    list.add(readSoap(c));
                }
                return list;
            default:
                return e.getTextContent();
        }
    }

    /** An element with no type attribute is read back as null. */
    private static void writeSoap(StringBuilder sb, String name, Object v) {
        sb.append('<').append(name);
        if (v == null) {
            sb.append("/>");
            return;
        }
        if (v instanceof Map) {
            sb.append(" type=\"map\">");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                writeSoap(sb, String.valueOf(e.getKey()), e.getValue());
            }
        } else if (v instanceof List) {
            sb.append(" type=\"array\">");
            for (Object o : (List<?>) v) {
                writeSoap(sb, "item", o);
            }
        } else {
            String type = v instanceof Integer ? "int" : v instanceof Boolean ? "boolean" : "string";
            sb.append(" type=\"").append(type).append("\">").append(escape(v));
        }
        sb.append("</").append(name).append('>');
    }

    // ---- DOM helpers ----

    private static Element child(Element parent, String localName) {
        for (Element e : children(parent)) {
            if (localName == null || localName.equals(e.getLocalName())) {
                return e;
            }
        }
        return null;
    }

    private static List<Element> children(Element parent) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                list.add((Element) n);
            }
        }
        return list;
    }

    private static String escape(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
