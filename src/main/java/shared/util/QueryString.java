/*
 * Holds URL query parameters as an insertion-ordered map from each name to an array of values,
 * built from a raw query string, a full URL, a servlet request or another instance, and writes
 * them back out as a query string. Parsing splits on '&', decodes each name and value through
 * parseVal and gathers repeated names into one array, while a name with no '=' gets the shared
 * noRHS value so that writeTo prints it bare. Every mutator checks the modifiable flag first and
 * throws UnsupportedOperationException on a read-only instance; clone and the copy constructor
 * give modifiable copies.
 */
package shared.util;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import lib.net.OptimizedURLEncoder;

import shared.logging.SFDCLog;

/**
 * The warning about calling the String constructor is suppressed because noRHS must be its own
 * String instance, told apart from an ordinary empty value by identity.
 */
@edu.umd.cs.findbugs.annotations.SuppressWarnings("DM_STRING_CTOR")
public class QueryString implements Cloneable, Serializable {

    private static final Logger logger = SFDCLog.open(QueryString.class);

    private static String QMARK = "?";

    // a distinct instance, compared by identity to mark keys without a value
    private static String noRHS = new String("");

    /**
     * Every constructor fills this with a LinkedHashMap, so iteration and output follow insertion
     * order. It is typed as HashMap so that clone() can call HashMap.clone, which gives a shallow
     * copy of the same runtime class.
     */
    private HashMap<String, String[]> elements;

    /**
     * Checked by add, set, remove, removeKeys, removeAll and the escape methods, which throw
     * UnsupportedOperationException when it is false.
     */
    private boolean modifiable;

    /**
     * When false, parsing stores names and values undecoded and writeTo prints them without
     * encoding.
     */
    private final boolean urlEncoded;

    /**
     * When true, writeTo leaves out the leading '?', so the output can serve as body data.
     */
    private boolean isPost = false;

    /**
     * Starts modifiable; the one- and two-argument string constructors are read-only.
     */
    public QueryString() {
        elements = new LinkedHashMap<String, String[]>(16);
        modifiable = true;
        urlEncoded = true;
    }

    /**
     * The view is backed by the live map, so later changes to this instance show through it.
     */
    public Map<String, String[]> getParameterMap() {
        return Collections.unmodifiableMap(elements);
    }

    /**
     * Instances built here are modifiable, reject names without '=', and decode percent escapes.
     */
    public static QueryString createQueryString(String url, String enc) {
        return createQueryString(url, enc, false, true);
    }

    public static QueryString createQueryString(String url, String enc, boolean allowEmptyValues, boolean urlEncoded) {
        if (url == null) {
            return new QueryString();
        }
        // A '?' at index 0 is not treated as a separator: "/p?x=1" yields "x=1", but "?x=1" yields
        // no parameters.
        int qmark = url.indexOf(QMARK);
        String query_string = "";
        if (qmark > 0) {
            query_string = url.substring(qmark + 1, url.length());
        }
        // A malformed query does not throw here: the constructor catches the parse failure and
        // leaves the map empty.
        return new QueryString(query_string, enc, true, allowEmptyValues, urlEncoded);
    }

    /**
     * Returns the part of the URL before the query string.
     * 
     * @param url
     * @return
     */
    public static String getURI(String url) {
        // Example: "/p?x=1" gives "/p"; a URL with no '?', or one whose only '?' is at index 0,
        // comes back unchanged.
        if (url == null) {
            return null;
        }
        String uri = url;
        int qmark = url.indexOf(QMARK);
        if (qmark > 0) {
            uri = url.substring(0, qmark);
        }
        return uri;
    }

    /**
     * Returns null when there is no '?' past index 0; "/p?" returns the empty string.
     */
    public static String getRawQueryString(String url) {
        if (url == null) {
            return null;
        }
        int qmark = url.indexOf(QMARK);
        return qmark > 0 ? url.substring(qmark + 1) : null;
    }

    @Deprecated
    public QueryString(String qs) {
        // A null encoding makes parseVal decode bytes with the platform default charset.
        this(qs, null);
    }

    public QueryString(String qs, String enc) {
        // The result is read-only and rejects names without '='.
        this(qs, enc, false, false, true);
    }

    public QueryString(String qs, String enc, boolean mutable) {
        this(qs, enc, mutable, false, true);
    }
    
    public QueryString(String qs, String enc, boolean mutable, boolean allowEmptyValues) {
        this(qs, enc, mutable, allowEmptyValues, true);
    }

    public QueryString(String qs, String enc, boolean mutable, boolean allowEmptyValues, boolean urlEncoded) {
        modifiable = mutable;
        this.urlEncoded = urlEncoded;
        // Null or empty input skips parsing and gives an empty map.
        if (qs == null || qs.equals("")) {
            elements = new LinkedHashMap<String, String[]>(16);
            return;
        }
        // One bad pair, such as a bare name when allowEmptyValues is false, a broken percent
        // escape or an unknown charset, throws out the whole query rather than keeping the pairs
        // parsed so far.
        try {
            elements = parseQueryString(qs, enc, allowEmptyValues, urlEncoded);
        } catch (Exception x) {
            elements = new LinkedHashMap<String, String[]>(16);
            // Logging is wrapped so that a failure while logging still leaves the constructor
            // finishing with an empty map.
            try {
                logger.fine(x + " for QueryString: " + qs);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns this so it can be chained; it only changes whether writeTo prints the leading '?'.
     */
    public QueryString setIsPost(boolean isPost) {
        this.isPost = isPost;
        return this;
    }

    public boolean isPost() {
        return isPost;
    }

    @Override
    public QueryString clone() {
        try {
            QueryString r = (QueryString) super.clone();
            // The value arrays are shared with the original, but this class's mutators install new
            // arrays rather than writing into existing ones.
            r.elements = (HashMap<String, String[]>) elements.clone();
            // A clone is always modifiable, even when the source is read-only; isPost and
            // urlEncoded keep the source's values.
            r.modifiable = true;
            return r;
        } catch (CloneNotSupportedException x) {
            // Cannot occur, since the class implements Cloneable.
            throw new Error(x);
        }
    }

    public QueryString(HttpServletRequest req) {
        this(req, false);
    }

    public QueryString(HttpServletRequest req, boolean usePostData) {
        this(req, usePostData, false);
    }

    @SuppressWarnings("unchecked")
    public QueryString(HttpServletRequest req, boolean usePostData, boolean isModifiable) {
        modifiable = isModifiable;
        urlEncoded = true;
        // For a POST without usePostData, only the URL's query string is parsed, so form fields in
        // the body are ignored. Otherwise the container's merged parameter list is copied in.
        if (req.getMethod().equalsIgnoreCase("POST") && !usePostData) {
            String qs = req.getQueryString();
            if (qs == null || qs.equals("")) {
                elements = new LinkedHashMap<String, String[]>(16);
                return;
            }
            String referrer = req.getHeader("Referer");
            String requestUri = req.getRequestURI();
            // The 41 is the length of the fixed text (32 for the prefix, 1 for '?', 8 for the
            // "from" part), and each null field counts 4 because StringBuilder appends it as
            // "null".
            StringBuilder sb = new StringBuilder(41 + qs.length() + (requestUri == null ? 4 : requestUri.length())
                    + (referrer == null ? 4 : referrer.length()));
            sb.append(            "POST request with query-string:\t").append(requestUri).append('?').append(qs).append(
                                "\t from:\t").append(referrer);
            logger.fine(sb.toString());

            try {
                // With a null encoding and bare names rejected, any name without '=' discards the
                // whole query string, and the catch below hides that failure.
                elements = parseQueryString(qs, null, false, urlEncoded);
            } catch (Exception x) {
                elements = new LinkedHashMap<String, String[]>(16);
            }

        } else {
            elements = new LinkedHashMap<String, String[]>(16);
            getAllParameters(req);
        }
    }

    public QueryString(QueryString qs) {
        // The copy starts modifiable and URL-encoded with isPost false, whatever the source's
        // flags are. Values are re-added one by one, and the noRHS instance passes through
        // unchanged, so bare names stay bare.
        this();
        if (qs != null) {
            addAll(qs);
        }
    }

    /**
     * This adds all of the parameters on the request to the internal map.
     */
    @SuppressWarnings("unchecked")
    private void getAllParameters(HttpServletRequest req) {
        Enumeration params = req.getParameterNames();
        String currentParam, currentValues[];
        while (params.hasMoreElements()) {
            currentParam = (String) params.nextElement();
            currentValues = req.getParameterValues(currentParam);
            // Names whose value array is null are skipped. Otherwise the container's own array is
            // stored.
            if (null != currentValues) {
                elements.put(currentParam, currentValues);
            }
        }
    }

    public String get(Key key) {
        return get(key.getParameterName());
    }

    /**
     * Returns the first value, or null when the name is missing or its array is empty; an empty
     * array can come from set(key) with no varargs.
     */
    public String get(String key) {
        String[] r = getValues(key);
        if (r != null && r.length > 0) {
            return r[0];
        }
        return null;
    }

    public String get(Key key, String nullVal) {
        return get(key.getParameterName(), nullVal);
    }

    public String get(String key, String nullVal) {
        String r = get(key);
        if (r == null) {
            return nullVal;
        }
        return r;
    }

    public String[] getValues(Key key) {
        return getValues(key.getParameterName());
    }

    /**
     * Returns the map's own array, not a copy.
     */
    public String[] getValues(String key) {
        return elements.get(key);
    }

    public QueryString add(Key key, Enum<?> enumVal) {
        return add(key.getParameterName(), enumVal);
    }

    public QueryString add(String key, Enum<?> enumVal) {
        // Stores the constant's name(), not its toString().
        return add(key, enumVal.name());
    }

    public QueryString add(Key key, String value) {
        return add(key.getParameterName(), value);
    }

    public QueryString add(Key key, boolean value) {
        return add(key.getParameterName(), value);
    }

    public QueryString add(String key, boolean value) {
        // Booleans are stored as "1" and "0"; the same mapping is used by replace and set.
        return add(key, value ? "1" : "0");
    }

    public QueryString add(String key, int value) {
        return add(key, Integer.toString(value));
    }

    public QueryString add(String key, String value) {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
        // A null value removes the name and all its earlier values instead of adding anything.
        if (value == null) {
            elements.remove(key);
            return this;
        }
        // An existing name gets a new array one longer, e.g. ["a"] plus "b" becomes ["a","b"], and
        // keeps its place in the order. A new name goes to the end.
        String[] r = getValues(key);
        if (r == null) {
            r = new String[1];
            r[0] = value;
            elements.put(key, r);
        } else {
            String[] newr = new String[r.length + 1];
            System.arraycopy(r, 0, newr, 0, r.length);
            newr[r.length] = value;
            elements.put(key, newr);
        }
        return this;
    }

    public QueryString addAll(QueryString qs) {
        // Each value of qs is appended after any values this instance already has for that name,
        // so this instance must be modifiable.
        for (Map.Entry<String, String[]> entry : qs.elements.entrySet()) {
            for (String value : entry.getValue()) {
                add(entry.getKey(), value);
            }
        }
        return this;
    }

    public QueryString replace(Key key, Enum<?> enumVal) {
        return replace(key.getParameterName(), enumVal);
    }

    public QueryString replace(String key, Enum<?> enumVal) {
        return replace(key, enumVal.name());
    }

    public QueryString replace(Key key, String value) {
        return replace(key.getParameterName(), value);
    }

    public QueryString replace(Key key, boolean value) {
        return replace(key.getParameterName(), value);
    }

    public QueryString replace(String key, boolean value) {
        return replace(key, value ? "1" : "0");
    }

    public QueryString replace(String key, int value) {
        return replace(key, Integer.toString(value));
    }

    public QueryString replace(String key, String value) {
        // Because the name is removed first, it moves to the end of the order: replacing a in
        // {a,b} gives the order b,a. A null value just removes it.
        remove(key);
        add(key, value);
        return this;
    }

    public QueryString replaceAll(QueryString qs) {
        // Names present in qs lose all their values here before qs's values are added. Names
        // absent from qs are untouched.
        removeAll(qs.getNames());
        addAll(qs);
        return this;
    }

    public QueryString set(Key key, String value) {
        return set(key.getParameterName(), value);
    }

    public QueryString set(String key, String value) {
        // Unlike replace, put on an existing name keeps its position: setting a in {a,b} keeps the
        // order a,b.
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
        if (value == null) {
            elements.remove(key);
            return this;
        }
        String[] r = new String[1];
        r[0] = value;
        elements.put(key, r);
        return this;
    }

    public QueryString set(Key key, boolean value) {
        return set(key.getParameterName(), value);
    }

    public QueryString set(String key, boolean value) {
        return set(key, value ? "1" : "0");
    }

    public QueryString set(Key key, String... value) {
        return set(key.getParameterName(), value);
    }

    public QueryString set(String key, String... values) {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
        if (values == null) {
            elements.remove(key);
            return this;
        }
        // The caller's array is stored as given; an empty array keeps the name present, while get
        // returns null for it and writeTo prints nothing for it.
        elements.put(key, values);
        return this;
    }

    public QueryString remove(Key key) {
        return remove(key.getParameterName());
    }

    public QueryString remove(String key) {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
        elements.remove(key);
        return this;
    }

    public QueryString removeKeys(Set<? extends Key> keys) {
        // A read-only instance throws even when the set is empty.
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
        for (Key k : keys) {
            elements.remove(k.getParameterName());
        }
        return this;
    }

    public QueryString removeAll(Set<String> keys) {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
        for (String k : keys) {
            elements.remove(k);
        }
        return this;
    }

    public boolean containsKey(Key key) {
        return elements.containsKey(key.getParameterName());
    }

    public boolean containsKey(String key) {
        return elements.containsKey(key);
    }

    /**
     * A live view of the map's names in insertion order, not a snapshot.
     */
    public Set<String> getNames() {
        return elements.keySet();
    }

    public String concatenateWithUrl(String url) {
        return concatenateWithUrl(url, false);
    }

    public String concatenateWithUrl(String url, boolean noEndingPeriod) {
        // The URL's existing parameters come first and this instance's values are appended after
        // them, so a shared name ends up with both sets of values.
        QueryString qs = QueryString.createQueryString(url, "UTF-8").addAll(this);
        // Example: url "/p?x=1" with this holding y=2 gives "/p?x=1&y=2". With no parameters at
        // all, no '?' is added.
        String ret = QueryString.getURI(url) + qs.toString();
        if (noEndingPeriod) {
            // When the result ends in '.', a dummy pair is appended, named by the first letter
            // from 'a' to 'y' not already used and valued "a"; e.g. "/p?v=1." becomes
            // "/p?v=1.&a=a". If all 25 letters are taken, the URL is returned as is.
            if (ret.charAt(ret.length() - 1) == '.') {
                // append a dummy parameter with an unused single-letter name
                for (char c = 'a'; c < 'z'; c++) {
                    if (!qs.containsKey(Character.toString(c))) {
                        // '&' joins the dummy pair onto existing parameters; with none, it opens
                        // the query with '?'.
                        if (qs.elements.size() > 0) {
                            return ret + "&" + c + "=a";
                        } else {
                            return ret + "?" + c + "=a";
                        }
                    }
                }
            }
        }
        return ret;
    }

    @Override
    public int hashCode() {
        // A sum over entries, so the order of names does not matter, matching equals. deepHashCode
        // agrees with Arrays.equals on String arrays.
        int h = 0;
        for (Map.Entry<String, String[]> entry : elements.entrySet()) {
            h += entry.getKey().hashCode() ^ Arrays.deepHashCode(entry.getValue());
        }
        return h;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Requires the exact same class, so a subclass instance never equals a plain QueryString.
        if (o == null || o.getClass() != getClass()) {
            return false;
        }

        Map<String, String[]> oe = ((QueryString) o).elements;
        if (oe.size() != elements.size()) {
            return false;
        }

        for (Map.Entry<String, String[]> e : elements.entrySet()) {
            String[] values = e.getValue();
            // Values must match in content and order, while the order of names does not matter. A
            // missing name gives null, which never equals a stored array. Comparison is by equals,
            // so a bare name and "name=" count as equal even though they print differently.
            if (!Arrays.equals(oe.get(e.getKey()), values))  {
                return false;
            }
        }

        return true;
    }

    @Override
    public String toString() {
        try {
            // Every Java platform must support UTF-8, so the catch below is not expected to run.
            return toString("UTF-8");
        } catch (UnsupportedEncodingException uee) {
            logger.info("Caught exception " + uee.toString() + " trying to encode in UTF-8");
            throw new RuntimeException(Debug.getStackTrace(uee));
        }
    }

    public String toString(String enc) throws UnsupportedEncodingException {
        // Capacity is a guess of 32 characters per name, with a minimum of 1.
        StringBuilder result = new StringBuilder(Math.max(1, elements.size() * 32));
        writeToNoThrow(result, enc);
        return result.toString();
    }

    public Appendable writeTo(Appendable a) throws IOException {
        try {
            return writeTo(a, "UTF-8");
        } catch (UnsupportedEncodingException uee) {
            logger.info("Caught exception " + uee.toString() + " trying to encode in UTF-8");
            throw new RuntimeException(Debug.getStackTrace(uee));
        }
    }

    public Appendable writeToNoThrow(Appendable a) {
        return writeToNoThrow(a, "UTF-8");
    }

    /**
     * Turns any IOException, including the UnsupportedEncodingException from an unknown charset,
     * into an AssertionError. That fits Appendables such as StringBuilder, whose append never
     * throws.
     */
    public Appendable writeToNoThrow(Appendable a, String enc) {
        try {
            return writeTo(a, enc);
        } catch (IOException ex) {
            throw new AssertionError(ex);
        }
    }

    /**
     * Identity comparison with noRHS is deliberate, so the FindBugs warning about it is
     * suppressed.
     */
    @edu.umd.cs.findbugs.annotations.SuppressWarnings("ES_COMPARING_STRINGS_WITH_EQ")
    public Appendable writeTo(Appendable a, String enc) throws UnsupportedEncodingException, IOException {
        // The '?' is printed before the first pair only, so an empty map, or one whose arrays are
        // all empty, prints nothing at all.
        boolean appendQuestion = !isPost;
        boolean pastFirst = false;
        for (Map.Entry<String, String[]> entry : elements.entrySet()) {
            // A name is printed once per value: {a:["1","2"], b:[noRHS]} prints "?a=1&a=2&b".
            for (String val : entry.getValue()) {
                if (appendQuestion) {
                    a.append('?');
                    appendQuestion = false;
                }
                if (pastFirst) {
                    a.append('&');
                }
                if (urlEncoded) {
                    a.append(OptimizedURLEncoder.encode(entry.getKey(), enc));
                } else {
                    a.append(entry.getKey());
                }
                // Only the noRHS instance itself suppresses '='; an ordinary empty string still
                // prints "name=".
                if (val != noRHS) {
                    if (urlEncoded) {
                        a.append('=').append(OptimizedURLEncoder.encode(val, enc));
                    } else {
                        a.append('=').append(val);
                    }
                }
                pastFirst = true;
            }
        }

        return a;
    }

    private static String parseVal(String in, String enc) {
        if (in == null) {
            throw new IllegalArgumentException();
        }
        byte[] inBytes;
        try {
            // Working on the UTF-8 bytes of the input lets non-ASCII characters pass through as
            // their bytes. The whole buffer is then decoded with enc.
            inBytes = in.getBytes("UTF-8");
        } catch (UnsupportedEncodingException x) {
            throw new IllegalArgumentException(x);
        }
        // Each input byte yields at most one output byte, so the input length is enough, and
        // outpos tracks the part in use.
        byte[] outBytes = new byte[inBytes.length];
        int outpos = 0;
        Integer unicodeInteger;
        for (int i = 0; i < inBytes.length; i++) {
            switch (inBytes[i]) {
                case '%':
                    try {
                        // Takes the next two characters as hex, e.g. "%20" gives a space byte; too
                        // few characters or non-hex digits become IllegalArgumentException.
                        unicodeInteger = Integer.valueOf(new String(inBytes, i + 1, 2), 16);
                        outBytes[outpos++] = unicodeInteger.byteValue();
                        i += 2;
                    } catch (StringIndexOutOfBoundsException e) {
                        throw new IllegalArgumentException();
                    } catch (NumberFormatException e) {
                        throw new IllegalArgumentException();
                    }
                    break;
                case '+':
                    // '+' means a space, while "%2B" gives a literal '+'.
                    outBytes[outpos++] = ' ';
                    break;
                default:
                    outBytes[outpos++] = inBytes[i];
                    break;
            }
        }
        String ret = null;
        try {
            if (enc == null) {
                // A null encoding decodes with the platform default charset.
                ret = new String(outBytes, 0, outpos);
            } else {
                ret = new String(outBytes, 0, outpos, enc);
            }
            return ret;
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalArgumentException();
        }
    }

    private static HashMap<String, String[]> parseQueryString(String s, String enc, boolean allowEmptyValues, boolean urlEncoded) {
        HashMap<String, String[]> ht = new LinkedHashMap<String, String[]>();
        String[] valArray = null;

        if (s == null) {
            throw new IllegalArgumentException();
        }
        // StringTokenizer skips empty tokens, so "a=1&&b=2" yields two pairs.
        StringTokenizer st = new StringTokenizer(s, "&");
        while (st.hasMoreTokens()) {
            String pair = st.nextToken();
            int pos = pair.indexOf('=');
            // A pair with no '=' aborts the whole parse unless empty values are allowed.
            if (pos == -1 && !allowEmptyValues) {
                // -1 means the pair has no 'equals' sign
                throw new IllegalArgumentException();
            }

            String key, val;
            // A bare name is stored undecoded and gets noRHS as its value.
            if (pos == -1) {
                key = pair;
                val = noRHS;
            } else {
                key = TextUtil.stripURLOfNewlines(pair.substring(0, pos));
                // The value is everything after the first '=', so "a=b=c" gives the name "a" and
                // the value "b=c".
                val = pair.substring(pos + 1, pair.length());
                if (urlEncoded) {
                    // A name that fails to decode is kept undecoded, but a value that fails to
                    // decode propagates and aborts the parse.
                    try {
                        key = parseVal(key, enc);
                    } catch (IllegalArgumentException x) {
                    }
                    val = parseVal(val, enc);
                }
            }

            // A repeated name collects its values in arrival order: "a=1&a=2" gives ["1","2"], and
            // the name keeps its first position.
            if (ht.containsKey(key)) {
                String[] oldVals = ht.get(key);
                valArray = new String[oldVals.length + 1];
                for (int i = 0; i < oldVals.length; i++) {
                    valArray[i] = oldVals[i];
                }
                valArray[oldVals.length] = val;
            } else {
                valArray = new String[1];
                valArray[0] = val;
            }
            ht.put(key, valArray);

        }
        return ht;
    }

    public void escapeForJavascriptInHtml() {
        escapeForJavascript(true);
    }

    public void escapeForJavascriptString() {
        escapeForJavascript(false);
    }

    @edu.umd.cs.findbugs.annotations.SuppressWarnings("ES_COMPARING_STRINGS_WITH_EQ")
    private void escapeForJavascript(boolean inHtml) {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }

        // Changes are gathered first and applied after the loop, because adding or removing names
        // while iterating the entry set would throw ConcurrentModificationException.
        List<String> keysToReplace = new ArrayList<String>();
        List<String> replacementKeys = new ArrayList<String>();
        List<List<String>> replacementValues = new ArrayList<List<String>>();
        for (Map.Entry<String, String[]> entry : elements.entrySet()) {
            String key = entry.getKey();
            String escapedKey = inHtml ? TextUtil.escapeForJavascriptInHtml(key)
                    : TextUtil.escapeForJavascriptString(key);
            boolean valuesNeedsEscaping = false;
            String[] values = entry.getValue();
            List<String> escapedValues = null;
            if (values != null) {
                escapedValues = new ArrayList<String>(values.length);
                for (String value : values) {
                    String escapedValue = inHtml ? TextUtil.escapeForJavascriptInHtml(value)
                            : TextUtil.escapeForJavascriptString(value);
                    escapedValues.add(escapedValue);
                    // An entry is rewritten only when an escape call returns a different String
                    // object from the one it was given.
                    if (value != escapedValue) {
                        valuesNeedsEscaping = true;
                    }
                }
            }

            if (key != escapedKey || valuesNeedsEscaping) {
                keysToReplace.add(key);
                replacementKeys.add(escapedKey);
                replacementValues.add(escapedValues);
            }
        }

        if (!keysToReplace.isEmpty()) {
            assert keysToReplace.size() == replacementKeys.size();
            assert keysToReplace.size() == replacementValues.size();
            for (int i = 0; i < keysToReplace.size(); i++) {
                // Each rewritten name moves to the end of the order; if its escaped form equals
                // another existing name, that name's values are overwritten. A null value array
                // stays null.
                elements.remove(keysToReplace.get(i));
                List<String> values = replacementValues.get(i);
                String[] newValues = values == null ? null : values.toArray(new String[values.size()]);
                elements.put(replacementKeys.get(i), newValues);
            }
        }
    }

    /**
     * Gives subclasses the sentinel itself, so they can store bare names that writeTo will
     * recognise by identity.
     */
    protected String getNoRhs() {
        return noRHS;
    }

    /**
     * @return Whether the query string is/should be URL encoded.
     */
    protected boolean isUrlEncoded() {
        return urlEncoded;
    }

    /**
     * Lets callers pass typed constants as parameter names; every Key overload only passes
     * getParameterName() on to the String form.
     */
    public static interface Key {
        public String getParameterName();
    }

}
