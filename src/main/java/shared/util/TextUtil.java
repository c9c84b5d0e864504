package shared.util;

import java.util.ArrayList;
import java.util.List;

/**
 * String helpers. The escape methods return the very same instance when nothing needs escaping,
 * so callers may compare the result with != to learn whether it changed.
 */
public final class TextUtil {
    private TextUtil() {}

    /** s trimmed, or null when s is null or only white space. */
    public static String trimAndNoEmpty(String s) {
        if (s == null) {
            return null;
        }
        s = s.trim();
        return s.length() == 0 ? null : s;
    }

    /** Every match of regex in s replaced by replacement; null stays null. */
    public static String replaceRegex(String s, String regex, String replacement) {
        // regex and replacement follow String.replaceAll, so "$" and "\" in replacement are
        // special.
        return s == null ? null : s.replaceAll(regex, replacement);
    }

    /** s with its first character in upper case. */
    public static String initCap(String s) {
        if (s == null || s.length() == 0) {
            return s;
        }
        // Only the first character changes: "abc" becomes "Abc"; "" and null come back as they
        // are.
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    /**
     * Splits data at each occurrence of the literal separator (no regular expression). Empty parts
     * are kept. expectedParts only sizes the list.
     */
    public static List<String> splitSimple(String separator, String data, int expectedParts) {
        // data and separator must not be null, and a negative expectedParts makes ArrayList throw.
        List<String> parts = new ArrayList<String>(expectedParts);
        int start = 0;
        // Example: separator "," over "a,,b," gives ["a", "", "b", ""]; data without the separator
        // gives a one-element list.
        for (int i; (i = data.indexOf(separator, start)) != -1; start = i + separator.length()) {
            parts.add(data.substring(start, i));
        }
        parts.add(data.substring(start));
        return parts;
    }

    /** s without carriage returns and line feeds, so it can't split a header or a URL. */
    public static String stripURLOfNewlines(String s) {
        // Returns the very same instance when there is nothing to strip.
        if (s == null || (s.indexOf('\n') < 0 && s.indexOf('\r') < 0)) {
            return s;
        }
        return s.replace("\r", "").replace("\n", "");
    }

    /**
     * A URL that is safe to redirect to: newlines are stripped, and a script URL
     * (javascript:, vbscript:, data:) becomes the empty string.
     */
    public static String makeUrlSafe(String url) {
        url = stripURLOfNewlines(url);
        if (url == null) {
            return null;
        }
        // The trimmed, lower-cased form without white space and control characters is used only
        // for the check, so " Java\tScript:x" is still caught; the url returned keeps its own
        // form.
        String scheme = url.trim().toLowerCase().replaceAll("[\\s\\x00-\\x1f]", "");
        if (scheme.startsWith("javascript:") || scheme.startsWith("vbscript:") || scheme.startsWith("data:")) {
            // A rejected URL gives "", while null comes back only for a null url.
            return "";
        }
        return url;
    }

    /** s with &amp;, &lt;, &gt;, " and ' written as HTML entities. */
    public static String escapeToHtml(String s) {
        return escape(s, false, true);
    }

    /** s made safe inside a quoted JavaScript string literal. */
    public static String escapeForJavascriptString(String s) {
        return escape(s, true, false);
    }

    /**
     * s made safe inside a quoted JavaScript string that itself sits in an HTML page: also
     * &lt;, &gt; and &amp; are written as \\u escapes, so "&lt;/script&gt;" can't end the script.
     */
    public static String escapeForJavascriptInHtml(String s) {
        return escape(s, true, true);
    }

    private static String escape(String s, boolean javascript, boolean html) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = null;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            String r = javascript ? javascriptEscape(c, html) : htmlEscape(c);
            // The builder is made only at the first character that needs an escape, with the
            // unchanged prefix copied in; until then nothing is allocated.
            if (r != null && sb == null) {
                sb = new StringBuilder(s.length() + 16).append(s, 0, i);
            }
            if (sb != null) {
                if (r != null) {
                    sb.append(r);
                } else {
                    sb.append(c);
                }
            }
        }
        // No escape at all returns s itself, which the != test in the class comment depends on.
        return sb == null ? s : sb.toString();
    }

    private static String htmlEscape(char c) {
        switch (c) {
            case '&': return "&amp;";
            case '<': return "&lt;";
            case '>': return "&gt;";
            case '"': return "&quot;";
            case '\'': return "&#39;";
            default: return null;
        }
    }

    private static String javascriptEscape(char c, boolean html) {
        switch (c) {
            case '\\': return "\\\\";
            // Both quote characters are escaped, so the result fits in a single- or a
            // double-quoted literal.
            case '\'': return "\\'";
            case '"': return "\\\"";
            case '\n': return "\\n";
            case '\r': return "\\r";
            case '\t': return "\\t";
            case '<': case '>': case '&':
                return html ? String.format("\\u%04x", (int) c) : null;
            default: return null;
        }
    }
}
