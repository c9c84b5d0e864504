/*
 * Fakes servlet requests and responses with java.lang.reflect.Proxy, so tests can drive servlet
 * code without a container, and captures java.util.logging output. The request proxy answers
 * parameter and body methods first, then looks up canned answers by method name and first
 * argument. The response proxy stores what the servlet sets in the public fields of a Response;
 * text() flushes the writer before it reads the byte buffer that both the writer and the output
 * streams fill. A LogCatcher attaches itself when built and should be closed, for example with
 * try-with-resources, to reattach the logger's parent handlers.
 */
package testing;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** Servlet request and response fakes (proxies over the servlet-api interfaces), and a log catcher. */
public final class Fakes {
    private Fakes() {}

    /**
     * A request that answers a call from answers under "method:firstArgument" or else "method";
     * "params" holds the parameters as a Map of String[]; a String under "getInputStream" is the
     * body. Anything else gives null, 0 or false.
     */
    public static HttpServletRequest request(Map<String, ?> answers) {
        @SuppressWarnings("unchecked")
        Map<String, String[]> params = answers.containsKey("params") ? (Map<String, String[]>) answers.get("params") : Map.of();
        return (HttpServletRequest) Proxy.newProxyInstance(Fakes.class.getClassLoader(),
                new Class<?>[] {HttpServletRequest.class}, (proxy, m, args) -> {
                    String name = m.getName();
                    // Proxy passes null args for methods without parameters, so arg is null and
                    // the keyed lookup below tries, for example, "getMethod:null" before
                    // "getMethod".
                    Object arg = args == null || args.length == 0 ? null : args[0];
                    switch (name) {
                        // Only the first value is returned, so params {"a": ["x", "y"]} make
                        // getParameter("a") give "x".
                        case "getParameter": return params.containsKey(arg) ? params.get(arg)[0] : null;
                        case "getParameterValues": return params.get(arg);
                        case "getParameterNames": return Collections.enumeration(params.keySet());
                        // The body string is re-encoded as UTF-8 on each call, so each call gets a
                        // new stream that starts at the beginning.
                        case "getInputStream": return input((String) answers.get(name));
                        case "toString": return "fake request";
                        default:
                    }
                    // The key with the argument wins: answers {"getHeader:Accept": "text/html",
                    // "getHeader": "x"} make getHeader("Accept") give "text/html" and
                    // getHeader("Host") give "x".
                    Object v = answers.containsKey(name + ":" + arg) ? answers.get(name + ":" + arg) : answers.get(name);
                    // Returning null for a primitive return type would make the proxy throw on
                    // unboxing, so a missing answer becomes false for boolean and 0 otherwise.
                    return v != null || !m.getReturnType().isPrimitive() ? v
                            : m.getReturnType() == boolean.class ? (Object) false : (Object) 0;
                });
    }

    private static ServletInputStream input(String body) {
        ByteArrayInputStream in = new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8));
        return new ServletInputStream() {
            @Override public int read() {
                return in.read();
            }
        };
    }

    /** Records what a servlet sets on its response. */
    public static class Response {
        /**
         * Starts at 200, so a servlet that never calls setStatus reads as 200.
         */
        public int status = 200;
        public String contentType;
        public final Map<String, String> headers = new HashMap<>();
        public final List<Cookie> cookies = new ArrayList<>();
        public final ByteArrayOutputStream body = new ByteArrayOutputStream();
        /**
         * This writer buffers its output, which is why text() flushes it before it reads body.
         */
        private final PrintWriter writer = new PrintWriter(new OutputStreamWriter(body, StandardCharsets.UTF_8));
        public final HttpServletResponse proxy = (HttpServletResponse) Proxy.newProxyInstance(
                Fakes.class.getClassLoader(), new Class<?>[] {HttpServletResponse.class}, (p, m, args) -> {
                    switch (m.getName()) {
                        // A second setHeader with the same name replaces the first, since headers
                        // is a map; methods not listed here return null.
                        case "setStatus": status = (Integer) args[0]; break;
                        case "setContentType": contentType = (String) args[0]; break;
                        case "setHeader": headers.put((String) args[0], (String) args[1]); break;
                        case "addCookie": cookies.add((Cookie) args[0]); break;
                        case "getWriter": return writer;
                        // Each call returns a new, unbuffered stream that writes straight into the
                        // shared body.
                        case "getOutputStream": return new ServletOutputStream() {
                            @Override public void write(int b) {
                                body.write(b);
                            }
                        };
                        default:
                    }
                    return null;
                });

        public String text() {
            writer.flush();
            // Decoded as UTF-8 whatever contentType the servlet set.
            return body.toString(StandardCharsets.UTF_8);
        }
    }

    /** Collects what is logged to one java.util.logging logger (instead of printing it) until closed. */
    public static class LogCatcher extends Handler implements AutoCloseable {
        /**
         * Synchronized because publish runs on whichever thread logs.
         */
        public final List<LogRecord> records = Collections.synchronizedList(new ArrayList<>());
        private final Logger logger;

        public LogCatcher(String loggerName) {
            logger = Logger.getLogger(loggerName);
            logger.addHandler(this);
            // Turning off parent handlers keeps the records from reaching the console while they
            // are caught.
            logger.setUseParentHandlers(false);
        }

        @Override public void publish(LogRecord r) {
            records.add(r);
        }

        @Override public void flush() {
        }

        @Override public void close() {
            logger.removeHandler(this);
            // Sets parent handlers back on even if they were off before this catcher was built.
            logger.setUseParentHandlers(true);
        }
    }
}
