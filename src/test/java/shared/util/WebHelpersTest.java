/*
 * Runs the redirect writers against a faked response and reads back the HTML they produce. It then
 * checks user-name validation against lists of good and bad inputs, and builds aliases. Finally it
 * checks how return URLs are graded INVALID, EXTERNAL or OK from the request method, the referring
 * page and the target.
 */
package shared.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import shared.util.WebToEntityUtils.ReturnUrlStatus;
import testing.Fakes;

/** Redirect, UserUtil and WebToEntityUtils, with the TextUtil escapes they rest on. */
class WebHelpersTest {
    @Test
    void redirectPagesCarryTheEscapedUrl() throws Exception {
        Fakes.Response res = new Fakes.Response();
        Redirect.sendRedirect(Fakes.request(Map.of()), res.proxy, "/next.jsp?a=1&b='x'</script>\n");
        String page = res.text();
        assertEquals(200, res.status);
        assertEquals("text/html", res.contentType);
        assertTrue(page.contains("<meta http-equiv=\"Refresh\" content=\"0; URL=/next.jsp?a=1&amp;b=&#39;x&#39;&lt;/script&gt;\">"), page);
        assertTrue(page.contains("window.location.replace('/next.jsp?a=1\\u0026b=\\'x\\'\\u003c/script\\u003e');"), page);

        res = new Fakes.Response();
        // A javascript: URL is still caught with a leading space and mixed case, and the location
        // is set to an empty string.
        Redirect.sendJSRedirect(Fakes.request(Map.of()), res.proxy, " JavaScript:alert(1)", "parent");
        assertTrue(res.text().contains("parent.location.href ='';"), res.text());

        res = new Fakes.Response();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", "a\"b");
        params.put("skipped", null);
        // Each non-null entry becomes a hidden input with an HTML-escaped value; the null-valued
        // entry is left out.
        Redirect.sendRedirectPost(Fakes.request(Map.of()), res.proxy, "/save", params);
        assertTrue(res.text().contains("<form action=\"/save\" name=\"frm\" method=\"post\">\n"
                + "<input type=\"hidden\" name=\"id\" value=\"a&quot;b\">\n</form>"), res.text());
    }

    @Test
    void userNamesAndAliases() {
        // Accepted names show that surrounding spaces are trimmed, a quoted local part may hold a
        // space, and a parenthesised comment is allowed.
        for (String ok : new String[] {"ada@example.com", " ada.l@mail.example.org ", "\"ada l\"@example.com", "ada(x y)@example.com"}) {
            assertTrue(UserUtil.isValidUserName(ok), ok);
        }
        // Rejected names: null or blank, no "@", an empty local part, a domain with no dot or
        // ending in a dot, an unquoted space, a trailing semicolon and a control character.
        for (String bad : new String[] {null, " ", "ada", "@example.com", "ada@com", "ada@example.", "ada@ex.com.",
                "a da@example.com", "ada@example.com;", "\u007fada@example.com"}) {
            assertFalse(UserUtil.isValidUserName(bad), bad);
        }
        // For Ada Lovelace the alias is the lower-cased initial "a" plus "love"; with a null first
        // name only the trimmed, lower-cased last name is left.
        assertEquals("alove", UserUtil.generateAlias("Ada", "Lovelace"));
        assertEquals("wu", UserUtil.generateAlias(null, " Wu "));
    }

    @Test
    void returnUrlSafety() {
        // javascript: is INVALID for GET; a double quote in the URL is INVALID even for POST.
        assertEquals(ReturnUrlStatus.INVALID, WebToEntityUtils.checkReturnUrlSafety("GET", null, "javascript:alert(1)"));
        assertEquals(ReturnUrlStatus.INVALID, WebToEntityUtils.checkReturnUrlSafety("POST", null, "http://a.com/\"x"));
        // With a null referrer, a POST to another host is OK, and so is an empty return URL with
        // GET.
        assertEquals(ReturnUrlStatus.OK, WebToEntityUtils.checkReturnUrlSafety("POST", null, "http://other.com/"));
        assertEquals(ReturnUrlStatus.OK, WebToEntityUtils.checkReturnUrlSafety("GET", null, ""));
        // An empty referrer, unlike null, makes an absolute GET target EXTERNAL.
        assertEquals(ReturnUrlStatus.EXTERNAL, WebToEntityUtils.checkReturnUrlSafety("GET", "", "http://a.com/"));
        // Hosts that both end in shop.co.uk are OK across subdomains and schemes, while a
        // different domain is EXTERNAL.
        assertEquals(ReturnUrlStatus.OK,
                WebToEntityUtils.checkReturnUrlSafety("GET", "https://www.shop.co.uk/form", "http://thanks.shop.co.uk/done"));
        assertEquals(ReturnUrlStatus.EXTERNAL,
                WebToEntityUtils.checkReturnUrlSafety("GET", "https://www.shop.co.uk/form", "http://evil.com/done"));
        // A target with no scheme is OK here even though its host differs from the referrer.
        assertEquals(ReturnUrlStatus.OK, WebToEntityUtils.checkReturnUrlSafety("GET", "http://x.org", "www.salesforce.com/a"));
    }
}
