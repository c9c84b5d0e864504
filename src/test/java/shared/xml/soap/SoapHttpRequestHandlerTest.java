/*
 * Sends SOAP envelopes through SoapHttpRequestHandler with faked servlet requests and responses,
 * and checks the status, content type and body returned. The post helper is the common path: it
 * sets up a valid POST with an XML content type and an empty SOAPAction, applies each test's
 * overrides, and returns the captured response. Most tests use the example server's echo
 * configuration. The swap tests build their own, mapping a body element to Swap and registering
 * Pair both ways, and they also drive the XML serialization engines directly.
 */
package shared.xml.soap;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

import example.SoapServer;
import shared.util.XmlUtil;
import shared.xml.soap.serialization.BeanDeserializer;
import testing.Fakes;

/** Faults for bad requests, and beans and arrays through the serialization engines. */
class SoapHttpRequestHandlerTest {
    /**
     * Shared envelope opening that tests put in front of a header or a body.
     */
    private static final String ENV = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">";
    /**
     * %s is filled with the times value, so a non-integer there produces the type fault.
     */
    private static final String ECHO = ENV + "<soapenv:Body><echo xmlns=\"" + SoapServer.NS
            + "\"><text>ab</text><times>%s</times></echo></soapenv:Body></soapenv:Envelope>";

    /**
     * Each field has a getter and a setter, and tags checks that arrays are handled as repeated
     * elements.
     */
    public static class Pair {
        private String left;
        private String right;
        private String[] tags;

        public String getLeft() { return left; }
        public void setLeft(String s) { left = s; }
        public String getRight() { return right; }
        public void setRight(String s) { right = s; }
        public String[] getTags() { return tags; }
        public void setTags(String[] t) { tags = t; }
    }

    public static class Swap {
        /**
         * configurationRules shows that registering a body element for a class without this marker
         * throws.
         */
        @SoapMethod
        public Pair swap(Pair p) {
            Pair r = new Pair();
            r.setLeft(p.getRight());
            r.setRight(p.getLeft());
            // Reads index 1, so a request must carry at least two tags.
            r.setTags(new String[] {p.getTags()[1], p.getTags()[0]});
            return r;
        }
    }

    /**
     * Both registrations happen before the Configuration is built, because configurationRules
     * shows that a mapping or factory held by a Configuration rejects further registration.
     */
    private static Configuration pairConfiguration() throws Exception {
        DeserializationMapping mapping = new DeserializationMapping();
        mapping.addBodyElement(new QName("urn:t", "swap"), Swap.class);
        mapping.addTypeDeserializer(Pair.class, BeanDeserializer.class, new QName("urn:t", "Pair"));
        SerializerFactory serializers = new SerializerFactory();
        serializers.registerBean(Pair.class, new QName("urn:t", "Pair"));
        return new Configuration(new DefaultSoapExecutor(), mapping, serializers, null);
    }

    /**
     * headers are flat name/value pairs; a key such as "getHeader:SOAPAction" replaces the default
     * answer. An odd count would index past the end of the array.
     */
    private static Fakes.Response post(Configuration cfg, String body, String... headers) {
        Map<String, Object> answers = new HashMap<>(Map.of("getMethod", "POST", "getContentType", "text/xml; charset=utf-8",
                "getHeader:SOAPAction", "\"\"", "getInputStream", body));
        for (int i = 0; i < headers.length; i += 2) {
            answers.put(headers[i], headers[i + 1]);
        }
        Fakes.Response res = new Fakes.Response();
        // A new handler is made for each call, so nothing carries over between requests.
        new SoapHttpRequestHandler(cfg).handleRequest(Fakes.request(answers), res.proxy);
        return res;
    }

    @Test
    void badRequestsGetAClientFaultWithStatus500() {
        Configuration cfg = SoapServer.configuration();
        // Each row holds the body, the expected fault text, then optional pairs of request answers
        // to override.
        String[][] cases = {
            {String.format(ECHO, "3"), "SOAPAction HTTP header missing", "getHeader:SOAPAction", ""},
            {String.format(ECHO, "3").replace("<echo ", "<nope ").replace("</echo>", "</nope>"), "No operation available for request {urn:example:echo}nope"},
            {String.format(ECHO, "x"), "'x' is not a valid value for the type xsd:int"},
            {String.format(ECHO, "3"), "content-type of the request should be text/xml", "getContentType", "application/json"},
            {"<!DOCTYPE x []>" + String.format(ECHO, "3"), "Not a valid SOAP request, DTD's"},
            {"<Envelope/>", "did not recieve a SOAP 1.1 Envelope"},
        };
        for (String[] c : cases) {
            // Columns from index 2 onward are the overrides; a two-column row gives an empty
            // array.
            String[] headers = java.util.Arrays.copyOfRange(c, 2, c.length);
            Fakes.Response res = post(cfg, c[0], headers);
            assertEquals(500, res.status, c[1]);
            assertEquals("text/xml; charset=utf-8", res.contentType);
            String text = res.text();
            // Only the row whose message starts with "did not" (a bare Envelope outside the SOAP
            // 1.1 namespace) expects VersionMismatch; all other rows expect Client.
            assertTrue(text.contains("<faultcode>soapenv:" + (c[1].startsWith("did not") ? "VersionMismatch" : "Client")
                    + "</faultcode>"), text);
            // The bad-int message contains apostrophes, which the fault writes as &apos;, so they
            // are turned back before matching.
            assertTrue(text.replace("&apos;", "'").contains(c[1]), text);
        }
    }

    @Test
    void theNo500HeaderKeepsStatus200ButStillWritesTheFault() {
        // With this header set to 1, the same bad-int request keeps status 200, yet the body still
        // carries the fault.
        Fakes.Response res = post(SoapServer.configuration(), String.format(ECHO, "x"), "getHeader:X-Salesforce-No-500-SC", "1");
        assertEquals(200, res.status);
        assertTrue(res.text().contains("<soapenv:Fault>"));
    }

    @Test
    void unknownHeaderThatMustBeUnderstoodIsAFault() {
        // Adds a header block marked mustUnderstand, then reuses the echo body by cutting the
        // envelope opening off the template.
        String body = ENV + "<soapenv:Header><h soapenv:mustUnderstand=\"1\" xmlns=\"urn:h\"/></soapenv:Header>"
                + String.format(ECHO, "1").substring(ENV.length());
        Fakes.Response res = post(SoapServer.configuration(), body);
        assertTrue(res.text().contains("<faultcode>soapenv:MustUnderstand</faultcode>"), res.text());
        // With mustUnderstand set to 0 the same request goes through, and echo returns ab once.
        assertTrue(post(SoapServer.configuration(), body.replace("\"1\"", "\"0\"")).text().contains("<result>ab</result>"));
    }

    @Test
    void configurationRules() throws Exception {
        DeserializationMapping mapping = new DeserializationMapping();
        // Pair has no @SoapMethod method, so it cannot serve as an operation class.
        assertThrows(EngineException.class, () -> mapping.addBodyElement(new QName("urn:t", "pair"), Pair.class),
                "an operation class needs a @SoapMethod method");
        mapping.addBodyElement(new QName(SoapServer.NS, "echo"), SoapServer.Echo.class);
        // After this Configuration is built, both the mapping and the serializer factory reject
        // further registration.
        Configuration noExecutor = new Configuration(null, mapping, new SerializerFactory(), null);
        assertThrows(UnsupportedOperationException.class, () -> noExecutor.getSerializers().registerBean(Pair.class));
        assertThrows(UnsupportedOperationException.class, () -> mapping.addBodyElement(new QName("urn:t", "swap"), Swap.class));

        // With a null executor echo still runs (times 2 gives abab), and faults still come back
        // with status 500.
        assertTrue(post(noExecutor, String.format(ECHO, "2")).text().contains("<result>abab</result>"), "the executor is optional");
        Fakes.Response fault = post(noExecutor, String.format(ECHO, "x"));
        assertEquals(500, fault.status);
        assertTrue(fault.text().contains("<faultcode>soapenv:Client</faultcode>"));
    }

    @Test
    void beanWithArrayGoesInAndComesBack() throws Exception {
        // The two tags elements become the String array; swap reverses both the fields and the
        // tags.
        String body = ENV + "<soapenv:Body><swap xmlns=\"urn:t\"><p><left>a</left><right>b</right>"
                + "<tags>x</tags><tags>y</tags></p></swap></soapenv:Body></soapenv:Envelope>";
        Fakes.Response res = post(pairConfiguration(), body);
        assertEquals(200, res.status);
        // The returned Pair is written as result inside swapResponse, with the array as repeated
        // tags elements.
        assertTrue(res.text().contains("<swapResponse><result><left>b</left><right>a</right><tags>y</tags><tags>x</tags>"
                + "</result></swapResponse>"), res.text());
    }

    @Test
    void xmlEnginesRoundTripABean() throws Exception {
        Configuration cfg = pairConfiguration();
        // Two swaps restore the original order, so the XML should hold l, r, t1 and t2.
        Pair p = new Swap().swap(new Swap().swap(pair("l", "r", "t1", "t2")));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writes the bean under {urn:t}pair; the check below expects its fields indented by four
        // spaces on their own lines.
        XmlSerializationEngine.serialize(cfg, "urn:t", "pair", p, out);
        String xml = out.toString("UTF-8");
        assertTrue(xml.contains("\n    <left>l</left>\n"), xml);

        // The engine is itself the SAX content handler, and getParsedResult is read only after the
        // parse ends.
        XmlDeserializationEngine engine = new XmlDeserializationEngine(cfg, Pair.class);
        org.xml.sax.XMLReader reader = XmlUtil.getReader();
        reader.setContentHandler(engine);
        reader.parse(new InputSource(new StringReader(xml)));
        Pair back = (Pair) engine.getParsedResult();
        assertEquals("l", back.getLeft());
        assertEquals("r", back.getRight());
        assertArrayEquals(new String[] {"t1", "t2"}, back.getTags());
        // No field of p is null, and the output carries no xsi: attribute.
        assertFalse(xml.contains("xsi:"));
    }

    private static Pair pair(String left, String right, String... tags) {
        Pair p = new Pair();
        p.setLeft(left);
        p.setRight(right);
        p.setTags(tags);
        return p;
    }
}
