/*
 * Holds per-thread state for the SOAP request being handled: the envelope, servlet request and
 * response, timing figures and headers to add to the response. establish fills the thread's
 * context at request start and release discards it; between them, getContext and the static timing
 * setters reach the same object from anywhere on that thread.
 */
package shared.xml.soap;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

public class EngineContext {

    /**
     * initialValue means getContext never returns null; after release, the next call creates a
     * fresh context with all timings zero.
     */
    private static ThreadLocal<EngineContext> tl = new ThreadLocal<EngineContext>() {
        @Override protected EngineContext initialValue() {
            return new EngineContext();
        }
    };
    
    private Envelope envelope;
    private HttpServletRequest httpRequest;
    private HttpServletResponse httpResponse;
    private long deserTime;
    private long preExecTime;
    private long execTime;
    private long serTime;
    private long networkWriteTime;
    private Map<QName, Object> responseHeaders;
  
    public static EngineContext getContext() {
        return tl.get();
    }

    @edu.umd.cs.findbugs.annotations.SuppressWarnings("RCN_REDUNDANT_NULLCHECK_OF_NULL_VALUE")
    public static EngineContext establish(Envelope envelope, HttpServletRequest request, HttpServletResponse response) {
        EngineContext c = getContext();
        // A non-null envelope means an earlier request on this thread did not call release; its
        // context, including timings and response headers, is replaced by a fresh one.
        if (c.envelope != null) {
            // a previous request did not release its context; discard it
            Envelope oldEnv = c.envelope;
            release();
            c = getContext();
            // Fails only when assertions are enabled, and only after the stale context has been
            // discarded.
            assert(false):"shared.xml.soap.EngineContext was not released by previous request (previous opName="+oldEnv.getOperationName()+")";
        }

        // The envelope alone marks the context as established; a null envelope leaves
        // isEstablished false.
        c.envelope = envelope;

        c.httpRequest = request;
        c.httpResponse = response;
        return c;
    }

    public static void release() {
        tl.remove();
    }

    public static boolean isEstablished() {
        return getContext().isContextEstablished();
    }

    private boolean isContextEstablished() {
        return envelope != null;
    }
    
    /**
     * Values are nanoTime differences. Deserialization time adds up over several calls; the other
     * times are overwritten.
     */
    public static void addToDeserializationTime(long nanos) {
        EngineContext c = getContext();
        // Summed because DeserializationEngine reports in pieces: before the preExecution hook and
        // again when parsing finishes.
        c.deserTime += nanos;
    }
    
    public static void setPreExecuteTime(long nanos) {
        EngineContext c = getContext();
        c.preExecTime = nanos;
    }

    public static void setExecuteTime(long nanos) {
        EngineContext c = getContext();
        c.execTime = nanos;
    }

    public static void setSerializationTime(long nanos) {
        EngineContext c = getContext();
        c.serTime = nanos;
    }

    public static void setNetworkWriteTime(long nanos) {
        EngineContext c = getContext();
        c.networkWriteTime = nanos;
    }

    public long getDeserializationTime() {
        return deserTime;
    }

    public long getPreExecutionTime() {
        return preExecTime;
    }

    public long getExecutionTime() {
        return execTime;
    }
    
    public long getSerializationTime() {
        return serTime;
    }
    
    public long getNetworkWriteTime() {
        return networkWriteTime;
    }
    
    public void setEnvelope(Envelope envelope) {
        this.envelope = envelope;
    }
    
    public Envelope getEnvelope() {
        return envelope;
    }
    
    public HttpServletRequest getHttpServletRequest() {
        return httpRequest;
    }

    public HttpServletResponse getHttpServletResponse() {
        return httpResponse;
    }
    
    public void setSoapResponseHeader(QName name, Object val) {
        // Created lazily, so getSoapResponseHeaders returns null until a header is set; a repeated
        // name overwrites the earlier value.
        if (responseHeaders == null) {
            responseHeaders = new HashMap<QName, Object>();
        }
        responseHeaders.put(name, val);
    }
    
    public Map<QName, Object> getSoapResponseHeaders() {
        return responseHeaders;
    }
}
