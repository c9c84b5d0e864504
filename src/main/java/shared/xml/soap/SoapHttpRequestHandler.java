/*
 * Turns one HTTP POST into a SOAP call: it checks the content type, charset, SOAPAction header and
 * declared size, deserializes the body into an Envelope, runs it, and writes the response as UTF-8
 * XML. The Configuration's executor can supply the operation runner and is told before
 * serialization and after execution. EngineContext holds per-request state from establish until
 * release in the outer finally. Any failure becomes a SOAP fault written to the same response
 * stream.
 */
package shared.xml.soap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;

public class SoapHttpRequestHandler implements Soap11Constants {
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, compared against the declared Content-Length only.
     */
    private static final int MAX_CONTENT_LENGTH = 50 * 1024 * 1024; // 50 MB
    
    private final Configuration config;
    /**
     * Null unless the configured executor is a SoapExecutionHandler; in that case handleRequest
     * lets the envelope execute itself.
     */
    private final SoapExecutionHandler execHandler;

    public SoapHttpRequestHandler(Configuration cfg) {
        config = cfg;
        if (config.getExecutor() instanceof SoapExecutionHandler) {
            execHandler = (SoapExecutionHandler) config.getExecutor();
        } else {
            execHandler = null;
        }
    }
    
    public boolean handleRequest(HttpServletRequest req, HttpServletResponse res) {
        final EngineContext context = EngineContext.establish(null, req, res);
        OutputStream os = null;
        Envelope requestEnv = null;
        try {
            // A hint of 32 gives a 32,768-byte response buffer; handleFault uses 2, giving 2,048.
            setHeaders(res, 32);
            String contentType = req.getContentType();
            if (contentType == null
                    || !contentType.toLowerCase().startsWith("text/xml")) {
                throw new SoapFault(FAULT_CLIENT,
                        "content-type of the request should be text/xml");
            }
            String charset = req.getCharacterEncoding();
            if (charset != null) {
                try {
                    // Decoding with a named charset throws UnsupportedEncodingException when the
                    // JVM lacks it, so an unknown request charset becomes a client fault before
                    // any parsing.
                    new String("".getBytes(), charset);
                } catch (UnsupportedEncodingException e) {
                    throw new SoapFault(FAULT_CLIENT, "Invalid charset: " + charset);
                }
            }
            String soapAction = req.getHeader("SOAPAction");
            if (soapAction == null || soapAction.length() == 0) {
                throw new SoapFault(FAULT_CLIENT, "SOAPAction HTTP header missing");
            }
            // getContentLength returns -1 when the length is unknown, so requests without a
            // declared length pass this check.
            if (req.getContentLength() > MAX_CONTENT_LENGTH) {
                throw new SoapFault(FAULT_CLIENT,
                        "Maximum size of request reached. Maximum size of request is "
                                + MAX_CONTENT_LENGTH + " bytes.");
            }
            OperationResult result = null;
            boolean serialized = false;
            try {
                os = getOutputStream(res);
                DeserializationEngine de = new DeserializationEngine(config);
                // The envelope goes into the context before deserialize runs, so the finally block
                // and the fault path can still find it if parsing fails partway.
                context.setEnvelope(de.getEnvelope());
                requestEnv = de.deserialize(getInputStream(req));
                if (execHandler != null) result = execHandler.executeOperation(requestEnv);
                else result = requestEnv.execute();
                // preSerialization runs after execution and before any response bytes are written.
                if (config.getExecutor() != null) config.getExecutor().preSerialization(requestEnv, result);
                final Map<QName, Object> respHeaders = context.getSoapResponseHeaders();
                SerializationEngine.serialize(config, requestEnv, result, respHeaders, os);
                serialized = true;
                return true;
            } finally {
                if (config.getExecutor() != null) {
                    // Reads the envelope back from the context, which holds it even when
                    // deserialize threw and requestEnv was never assigned; this value then also
                    // reaches serializeFault.
                    requestEnv = EngineContext.getContext().getEnvelope();
                    if (requestEnv != null) {
                        try {
                            // result may be null here when execution failed, in which case
                            // postExecution receives null.
                            config.getExecutor().postExecution(requestEnv, result != null ? result.result : null);
                        } catch (Throwable t) {
                            // Once the response is written, a failure here is only reported.
                            if (!serialized) throw t;
                            // Reached only after serialize finished; before that the failure
                            // propagates and becomes a fault response.
                            config.notify(t);
                        }
                    }
                }
            }
        } catch (SoapFault f) {
            serializeFault(req, res, requestEnv, os, f);
            return false;
        } catch (AxisFault f) {
            serializeFault(req, res, requestEnv, os, new SoapFault(f));
            return false;
        } catch (Throwable t) {
            config.notify(t);
            serializeFault(req, res, requestEnv, os, new SoapFault(FAULT_SERVER, t.getMessage(), t));
            return false;
        } finally {
            // Pairs with establish at the top, whether the call succeeded or faulted.
            EngineContext.release();
            try {
                if (os != null) os.close();
            } catch (IOException ex) {
                // ignore
            }
        }
    }

    public void handleFault(HttpServletRequest req, HttpServletResponse res, SoapFault f) {
        setHeaders(res, 2);
        // Passes null stream and envelope, so serializeFault fetches the response stream itself
        // and the executor sees no envelope.
        serializeFault(req, res, null, null, f);
    }

    protected InputStream getInputStream(HttpServletRequest req) throws IOException {
        boolean debug = false;
        if (debug) {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            InputStream io = req.getInputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = io.read(buf)) != -1) {
                bout.write(buf, 0, len);
            }
            System.out.println("-----------------------------------------");
            System.out.println(new String(bout.toByteArray()));
            return new ByteArrayInputStream(bout.toByteArray());
        }
        else
            return req.getInputStream();
    }

    protected OutputStream getOutputStream(HttpServletResponse res) throws IOException {
        return res.getOutputStream();
    }

    private void setHeaders(HttpServletResponse res, int bufferSizeHintInK) {
        res.setCharacterEncoding("utf-8");
        setContentType(res, "text/xml; charset=utf-8");
        res.setBufferSize(bufferSizeHintInK * 1024);
    }

    protected void setContentType(HttpServletResponse res, String contentType) {
        res.setContentType(contentType);
    }

    protected void setStatusCode(HttpServletResponse res, int status) {
        res.setStatus(status);
    }

    private void serializeFault(HttpServletRequest req, HttpServletResponse res, Envelope requestEnv,
            OutputStream os, SoapFault f) {
        // Status 500 is set unless the request carries this header, in which case the container's
        // default status stands.
        if (req.getHeader("X-Salesforce-No-500-SC") == null) setStatusCode(res, HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        try {
            // os is null when the fault arose before the response stream was obtained, as with the
            // header checks or from handleFault.
            if (os == null) os = res.getOutputStream();
            if (config.getExecutor() != null) config.getExecutor().preSerialization(requestEnv, f);
            SerializationEngine.serializeFault(config, f, os);
        } catch (IOException ex) {
            // Write failures are only reported, since the response may already be partly sent.
            config.notify(ex);
        }
    }

}
