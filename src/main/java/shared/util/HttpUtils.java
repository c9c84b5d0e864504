package shared.util;

import java.util.regex.Pattern;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * HTTP request helpers.
 */
public final class HttpUtils {
    private HttpUtils() {}

    /**
     * A URL that may be handed on as a return address (matched against the lower-cased URL):
     * an http or https URL, or a relative one without any scheme; no white space, quotes or
     * angle brackets.
     */
    public static final Pattern URL_VALIDATION = Pattern.compile("(https?://[^\\s<>\"']+)|([^:\\s<>\"']*)");

    /**
     * The cipher suite of an SSL request: the "CipherSuite" header that the SSL end in front of
     * the server sets (Login.getBrowserProperties reads the same header), else the container's
     * own attribute; null when the request didn't come over SSL.
     */
    public static String getCipherSuite(HttpServletRequest req) {
        String header = req.getHeader("CipherSuite");
        // The header takes precedence over the container's attribute when both are present.
        return header != null ? header : (String) req.getAttribute("javax.servlet.request.cipher_suite");
    }

    /** The value of the request's first cookie of that name, or null. */
    public static String getCookieValue(HttpServletRequest req, String name) {
        Cookie[] cookies = req.getCookies();
        // getCookies returns null when the request carries no cookie at all.
        if (cookies == null || name == null) {
            return null;
        }
        // Only the first match counts; later cookies of the same name are ignored.
        for (Cookie c : cookies) {
            if (name.equals(c.getName())) {
                return c.getValue();
            }
        }
        return null;
    }
}
