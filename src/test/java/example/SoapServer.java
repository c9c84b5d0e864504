package example;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

import shared.xml.soap.Configuration;
import shared.xml.soap.DefaultSoapExecutor;
import shared.xml.soap.DeserializationMapping;
import shared.xml.soap.SerializerFactory;
import shared.xml.soap.SoapHttpRequestHandler;
import shared.xml.soap.SoapMethod;
import shared.xml.soap.wsdl.AutoWsdlGeneratorBase;
import shared.xml.soap.wsdl.WsdlName;

/**
 * The README's example: Jetty serves the SOAP engine with one operation, echo(text, times), on
 * POST /soap, and its WSDL on GET /soap?wsdl. Argument: the port (default 8080).
 */
public class SoapServer {
    /**
     * Used both for the body-element mapping and as the WSDL target namespace.
     */
    public static final String NS = "urn:example:echo";

    /** The operation class: its one @SoapMethod method answers the body element "echo". */
    public static class Echo {
        @SoapMethod
        public String echo(@WsdlName("text") String text, @WsdlName("times") int times) {
            // String.repeat: "ab" with 3 gives "ababab", 0 gives an empty string, and a negative
            // count throws IllegalArgumentException.
            return text.repeat(times);
        }
    }

    public static Configuration configuration() {
        DeserializationMapping mapping = new DeserializationMapping();
        // Only an echo element in exactly this namespace is mapped to Echo.
        mapping.addBodyElement(new QName(NS, "echo"), Echo.class);
        return new Configuration(new DefaultSoapExecutor(), mapping, new SerializerFactory(), null);
    }

    /** The WSDL of the same configuration, with the given endpoint. */
    public static class Wsdl extends AutoWsdlGeneratorBase {
        private final String endpoint;

        public Wsdl(OutputStream os, String endpoint) throws IOException, IntrospectionException {
            // The generated WSDL is written to os.
            super(os);
            this.endpoint = endpoint;
        }

        @Override protected Configuration constructConfiguration() {
            // Builds the same configuration the servlet uses, so the WSDL matches what POST
            // accepts.
            return configuration();
        }

        @Override protected String getTargetNamespace() {
            return NS;
        }

        /**
         * The servlet passes the request URL here, so the WSDL's address points back to where it
         * was fetched.
         */
        @Override protected String getServiceEndpointUrl() {
            return endpoint;
        }

        @Override protected String getWsdlFileName() {
            return "echo.wsdl";
        }

        @Override protected String getServiceName() {
            return "Echo";
        }

        @Override protected void writeHeaderCommentText() throws IOException {
            // xw is the inherited XML writer; the text is escaped as it is written.
            xw.writeEscapedText("Echo service");
        }
    }

    public static class EchoServlet extends HttpServlet {
        /**
         * A handler is built, with its own configuration, when the servlet instance is created.
         */
        private final SoapHttpRequestHandler soap = new SoapHttpRequestHandler(configuration());

        @Override protected void doPost(HttpServletRequest req, HttpServletResponse res) {
            soap.handleRequest(req, res);
        }

        @Override protected void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
            // Any GET without a wsdl parameter gets a 404. "?wsdl" with no value yields an empty
            // string, not null, so it passes.
            if (req.getParameter("wsdl") == null) {
                res.sendError(HttpServletResponse.SC_NOT_FOUND, "ask for ?wsdl");
                return;
            }
            try {
                // getRequestURL leaves out the query string, so the endpoint ends in /soap and not
                // /soap?wsdl.
                new Wsdl(res.getOutputStream(), req.getRequestURL().toString()).generate(res);
            } catch (IntrospectionException e) {
                // doGet may only throw IOException here, so the introspection failure is wrapped
                // in one.
                throw new IOException(e);
            }
        }
    }

    /** Starts Jetty on 127.0.0.1 (port 0: any free one) with the servlet on /soap. */
    public static Server start(int port) throws Exception {
        // Listens on the loopback address only. Port 0 lets the system pick a free port.
        Server server = new Server(new InetSocketAddress("127.0.0.1", port));
        ServletContextHandler context = new ServletContextHandler();
        // Registered by class: Jetty creates the servlet instance itself.
        context.addServlet(EchoServlet.class, "/soap");
        server.setHandler(context);
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        // A first argument that is not a number throws NumberFormatException before the server
        // starts.
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        // getURI ends with a slash, so appending "soap" gives the servlet's path.
        System.out.println("SOAP service on " + server.getURI() + "soap (WSDL: ?wsdl)");
        // Blocks main until the server stops.
        server.join();
    }
}
