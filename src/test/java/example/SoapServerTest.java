/*
 * Starts SoapServer once on a free port for all the tests, then drives it with HttpURLConnection.
 * A POST sends an echo envelope and checks the body of the response. A GET ?wsdl parses the WSDL
 * with a namespace-aware DOM and checks its namespace, request elements, messages, operation,
 * binding and address. call is the shared helper, and every request must answer 200 with an XML
 * content type.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jetty.server.Server;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** The README's example over HTTP: a SOAP call and the WSDL of the same configuration. */
class SoapServerTest {
    private static Server server;
    private static String url;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 takes any free port, so the tests do not depend on 8080 being free.
        server = SoapServer.start(0);
        // The same url is used for the requests and for comparing with the address inside the
        // WSDL.
        url = server.getURI().toString() + "soap";
    }

    @AfterAll
    static void stop() throws Exception {
        server.stop();
    }

    private static String call(String method, String query, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) URI.create(url + query).toURL().openConnection();
        c.setRequestMethod(method);
        // Only a call with a body writes one; the GET passes null and sends no body.
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            // The SOAPAction header is sent with an empty quoted value.
            c.setRequestProperty("SOAPAction", "\"\"");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Every call must answer 200. A SOAP fault or the 404 for a GET without ?wsdl fails here.
        assertEquals(200, c.getResponseCode());
        // On failure, the message shows the actual content type.
        assertTrue(c.getContentType().startsWith("text/xml"), c.getContentType());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    void echoAnswersOverHttp() throws Exception {
        String response = call("POST", "", "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soapenv:Body><echo xmlns=\"urn:example:echo\"><text>ab</text><times>3</times></echo>"
                + "</soapenv:Body></soapenv:Envelope>");
        // endsWith skips the declaration and envelope start and checks only the body. The response
        // elements come out without a namespace prefix.
        assertTrue(response.endsWith("<soapenv:Body><echoResponse><result>ababab</result></echoResponse></soapenv:Body>"
                + "</soapenv:Envelope>"), response);
    }

    @Test
    void wsdlDescribesTheSameOperation() throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Without namespace awareness, getElementsByTagNameNS would find nothing.
        f.setNamespaceAware(true);
        Document wsdl = f.newDocumentBuilder().parse(new ByteArrayInputStream(
                call("GET", "?wsdl", null).getBytes(StandardCharsets.UTF_8)));
        String w = "http://schemas.xmlsoap.org/wsdl/";
        String xsd = "http://www.w3.org/2001/XMLSchema";
        assertEquals("urn:example:echo", wsdl.getDocumentElement().getAttribute("targetNamespace"));
        // In document order, the first schema element is the request wrapper, echo.
        Element request = (Element) wsdl.getElementsByTagNameNS(xsd, "element").item(0);
        assertEquals("echo", request.getAttribute("name"));
        // The wrapper's nested elements, in order: text then times, typed from the Java String and
        // int parameters.
        Element text = (Element) request.getElementsByTagNameNS(xsd, "element").item(0);
        Element times = (Element) request.getElementsByTagNameNS(xsd, "element").item(1);
        assertEquals("text xsd:string times xsd:int", text.getAttribute("name") + " " + text.getAttribute("type") + " "
                + times.getAttribute("name") + " " + times.getAttribute("type"));
        // Two messages: one for the request and one for the response.
        assertEquals(2, wsdl.getElementsByTagNameNS(w, "message").getLength());
        // Takes the second child node of the first portType; the assertion expects it to be the
        // echo operation.
        Element op = (Element) wsdl.getElementsByTagNameNS(w, "portType").item(0).getFirstChild().getNextSibling();
        assertEquals("echo", op.getAttribute("name"));
        // The binding names its port type with the tns prefix, built from the service name "Echo".
        assertEquals("tns:EchoPortType", ((Element) wsdl.getElementsByTagNameNS(w, "binding").item(0)).getAttribute("type"));
        Element address = (Element) wsdl.getElementsByTagNameNS("http://schemas.xmlsoap.org/wsdl/soap/", "address").item(0);
        // The address is exactly the URL the WSDL was fetched from, with no query string.
        assertEquals(url, address.getAttribute("location"));
    }
}
