/*
 * Tests QueryString parsing, editing and rendering. This covers decoding of percent and plus
 * escapes with repeated names, chained edits, and the POST form with no leading question mark. It
 * also covers reading parameters from a faked servlet request, malformed input and value-less
 * pairs, and the two JavaScript escaping passes.
 */
package shared.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import testing.Fakes;

class QueryStringTest {
    @Test
    void parsesAndBuildsQueryStrings() {
        // Only the first "=" splits name from value, so c keeps its trailing "="; %20 and + both
        // decode to a space.
        QueryString qs = QueryString.createQueryString("/page?a=1&b=x%20y+z&a=2&c=%C3%A9=", "UTF-8");
        assertArrayEquals(new String[] {"1", "2"}, qs.getValues("a"));
        assertEquals("x y z", qs.get("b"));
        assertEquals("é=", qs.get("c"));
        // Values of a repeated name are grouped at the name's first position, so a=1 and a=2 come
        // out together; space is re-encoded as + and "=" as %3D.
        assertEquals("?a=1&a=2&b=x+y+z&c=%C3%A9%3D", qs.toString());

        qs.add("d", true).replace("a", "3").remove("b").add("e", (String) null);
        // replace drops both old a values and appends a=3 at the end, add(true) stores "1", and
        // adding a null value leaves no e entry.
        assertEquals("?c=%C3%A9%3D&d=1&a=3", qs.toString());
        assertEquals("c=%C3%A9%3D&d=1&a=3", qs.setIsPost(true).toString());
        // The query already on the URL is kept, and the new pairs follow after "&".
        assertEquals("/page?z=9&a=1", new QueryString().add("a", 1).concatenateWithUrl("/page?z=9"));
        assertEquals("/v1.?a=a", new QueryString().concatenateWithUrl("/v1.", true));
        assertEquals("/page", QueryString.getURI("/page?z=9"));
        assertNull(QueryString.getRawQueryString("?z=9"));
    }

    @Test
    void readsTheParametersOfARequest() {
        Map<String, String[]> params = new LinkedHashMap<>();
        params.put("id", new String[] {"001"});
        params.put("tag", new String[] {"a", "b"});
        QueryString get = new QueryString(Fakes.request(Map.of("getMethod", "GET", "params", params)));
        assertEquals("?id=001&tag=a&tag=b", get.toString());
        QueryString post = new QueryString(Fakes.request(Map.of("getMethod", "POST", "params", params,
                "getQueryString", "only=url")));
        // For POST only the URL's own query string is read, not the body parameters, and the
        // result rejects further edits.
        assertEquals("?only=url", post.toString(), "a POST keeps only the URL's query string");
        assertThrows(UnsupportedOperationException.class, () -> post.add("x", "y"));
    }

    @Test
    void malformedInputAndPairsWithoutValues() {
        // Without the extra flags, one bad escape or a name with no "=" leaves the whole result
        // empty rather than partly parsed.
        assertEquals("", new QueryString("a=1&b=%zz", "UTF-8").toString(), "a bad escape drops everything");
        assertEquals("", new QueryString("a=1&flag", "UTF-8").toString());
        // With both extra flags true, a bare name like flag is kept, the empty segment between
        // "&&" is skipped, and b= keeps an empty value.
        QueryString flags = new QueryString("a=1&flag&&b=", "UTF-8", true, true);
        assertEquals("?a=1&flag&b=", flags.toString());
        // This string differs in both order and the third flag, yet it equals flags, so equality
        // here does not depend on parameter order.
        assertEquals(new QueryString("flag&b=&a=1", "UTF-8", false, true), flags);
        assertEquals(flags.hashCode(), flags.clone().hashCode());
    }

    @Test
    void escapesForJavascriptOnlyWhatNeedsIt() {
        QueryString qs = new QueryString("plain=ok&q=it's&k%3C=v", "UTF-8", true);
        qs.escapeForJavascriptInHtml();
        assertEquals("ok", qs.get("plain"));
        assertEquals("it\\'s", qs.get("q"));
        assertEquals("v", qs.get("k\\u003c"));
        assertTrue(qs.getNames().iterator().next().equals("plain"), "unchanged entries keep their place");
        QueryString js = new QueryString("q=\"<\"", "UTF-8", true);
        js.escapeForJavascriptString();
        // This pass escapes the double quotes but leaves "<" unchanged, unlike the HTML variant
        // above.
        assertEquals("\\\"<\\\"", js.get("q"));
    }
}
