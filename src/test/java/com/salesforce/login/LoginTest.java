/*
 * Checks Login's cookie and request helpers against fake servlet objects. Requests come from
 * Fakes.request, driven by a map of answers, and a Fakes.Response records the cookies written. The
 * tests cover the remember-username cookies (set, read back and deleted) and the cases where
 * nothing is written. They also check browser properties parsed from the request and when
 * useSecure turns on.
 */
package com.salesforce.login;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;

import testing.Fakes;

class LoginTest {
    /**
     * The base answers describe a POST to the given host with the given parameters; the extra
     * arguments are name/answer pairs, where keys such as "getHeader:user-agent" give the answer
     * for that one argument.
     */
    private static HttpServletRequest request(String host, Map<String, String[]> params, Object... more) {
        Map<String, Object> answers = new HashMap<>(Map.of("getMethod", "POST", "getServerName", host, "params", params));
        for (int i = 0; i < more.length; i += 2) {
            answers.put((String) more[i], more[i + 1]);
        }
        return Fakes.request(answers);
    }

    private static String describe(Cookie c) {
        // Name, value, path, domain and max age in one string, so a single assert checks a whole
        // cookie.
        return c.getName() + "=" + c.getValue() + ";" + c.getPath() + ";" + c.getDomain() + ";" + c.getMaxAge();
    }

    @Test
    void rememberedUsernameIsSetThenReadBackThenDeleted() {
        Fakes.Response res = new Fakes.Response();
        // With the remember box ticked, two cookies are written: rememberUn=true and the username.
        // Both use the host's last two labels as domain and a max age of 5184000 seconds, which is
        // 60 days.
        Login.setOrDeleteUsernameCookie(request("na1.salesforce.com", Map.of(Login.pHAS_REMEMBER_USERNAME, new String[] {"1"},
                Login.pREMEMBER_USERNAME, new String[] {"on"})), res.proxy, "login", "ada@example.com");
        assertEquals("rememberUn=true;/;.salesforce.com;5184000 login=ada@example.com;/;.salesforce.com;5184000",
                describe(res.cookies.get(0)) + " " + describe(res.cookies.get(1)));

        Cookie[] jar = {new Cookie("LOGIN", " ada@example.com "), new Cookie(Login.LOGIN_IP_COOKIE_NAME2, "ip-token")};
        HttpServletRequest next = request("na1.salesforce.com", Map.of(), "getCookies", jar);
        // The username comes from the "LOGIN" cookie, trimmed, although getCookie with the name
        // "login" finds nothing, which shows that getCookie matches names by case.
        assertEquals("ada@example.com", Login.getUsernameFromHttpRequest(next, "login"));
        assertEquals("ip-token", Login.getLoginIpCookies(next));
        assertEquals(" ada@example.com ", Login.getCookie(next, "LOGIN"));
        assertNull(Login.getCookie(next, "login"));
        // A "un" parameter takes precedence over the cookie and is trimmed as well.
        assertEquals("bob", Login.getUsernameFromHttpRequest(request("x", Map.of("un", new String[] {" bob "}),
                "getCookies", jar), "login"));
        // With no cookies at all the IP cookies read as the empty string, not null.
        assertEquals("", Login.getLoginIpCookies(request("x", Map.of())));

        res = new Fakes.Response();
        Login.setOrDeleteUsernameCookie(request("c.na1.force.com", Map.of(Login.pHAS_REMEMBER_USERNAME, new String[] {"1"})),
                res.proxy, "login", "ada@example.com");
        // The flag is present without the box, so rememberUn becomes false and the username cookie
        // is emptied with max age 0, which deletes it. c.na1.force.com gives the domain
        // .force.com.
        assertEquals("rememberUn=false;/;.force.com;5184000 login=;/;.force.com;0",
                describe(res.cookies.get(0)) + " " + describe(res.cookies.get(1)));
    }

    @Test
    void whenTheUsernameCookieIsWritten() {
        Fakes.Response res = new Fakes.Response();
        Login.setOrDeleteUsernameCookie(request("salesforce.com", Map.of()), res.proxy, "login", "ada");
        // A host of only two labels gets no domain on the cookie.
        assertEquals("login=ada;/;null;5184000", describe(res.cookies.get(0)), "plain login POST; host without subdomain");
        res = new Fakes.Response();
        // Neither a login-page request nor a GET writes anything, and an empty username skips its
        // cookie; the only cookie written among these three calls is rememberUn=true.
        Login.setOrDeleteUsernameCookie(request("h", Map.of(), "getAttribute:LOGIN_JSP_PAGE", "isTrue"), res.proxy, "login", "ada");
        Login.setOrDeleteUsernameCookie(request("h", Map.of(), "getMethod", "GET"), res.proxy, "login", "ada");
        Login.setOrDeleteUsernameCookie(request("h", Map.of(Login.pHAS_REMEMBER_USERNAME, new String[] {"1"},
                Login.pREMEMBER_USERNAME, new String[] {"on"})), res.proxy, "login", "");
        assertEquals(1, res.cookies.size(), "only rememberUn=true, no empty username");
    }

    @Test
    void browserPropertiesAndSecureFlag() {
        // The unparseable height "tall" becomes -1 while the width parses to 1024; the cipher
        // suite is read from the header.
        HttpServletRequest req = request("h", Map.of("width", new String[] {"1024"}, "height", new String[] {"tall"}),
                "getRemoteAddr", "127.0.0.1", "getHeader:user-agent", "curl/8", "getHeader:CipherSuite", "TLS_AES_128");
        Login.BrowserProperties p = Login.getBrowserProperties(req);
        assertEquals("127.0.0.1 curl/8 TLS_AES_128 1024 -1",
                p.getClientIp() + " " + p.getUserAgent() + " " + p.getCipherSuite() + " " + p.getWidth() + " " + p.getHeight());
        // The cipher suite header alone makes the request secure.
        assertTrue(Login.useSecure(req));
        assertFalse(Login.useSecure(request("h", Map.of())));
        // The container's cipher-suite attribute works in place of the header.
        assertTrue(Login.useSecure(request("h", Map.of(), "getAttribute:javax.servlet.request.cipher_suite", "TLS")));
        // The useSecure parameter is trimmed and read without regard to case, and " FALSE " turns
        // secure off even over SSL.
        assertFalse(Login.useSecure(request("h", Map.of(Login.pUSE_SECURE, new String[] {" FALSE "}), "getHeader:CipherSuite", "T")));
        // Any other value, even "no", turns secure on without SSL.
        assertTrue(Login.useSecure(request("h", Map.of(Login.pUSE_SECURE, new String[] {"no"}))));
    }
}
