/*
 * Tests ContentServerRequest by setting its fields, rendering its query string and parsing that
 * string back through a faked GET request. It then checks the defaults the parser falls back to
 * when parameters are missing or cannot be read. The fromUrl helper is the shared path: it parses
 * a URL into a QueryString and passes the parameter map to the request-based constructor.
 */
package shared.content;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;

import i18n.UserLanguage;
import shared.util.QueryString;
import testing.Fakes;

class ContentServerRequestTest {
    /**
     * Only the GET method and the parameter map are faked, so this reaches just the constructor's
     * parameter reading.
     */
    private static ContentServerRequest fromUrl(String url) {
        QueryString qs = QueryString.createQueryString(url, "UTF-8");
        return new ContentServerRequest(Fakes.request(Map.of("getMethod", "GET", "params", qs.getParameterMap())));
    }

    @Test
    void buildsItsUrlAndReadsItBackFromARequest() {
        ContentServerRequest csr = new ContentServerRequest(ContentServerInfo.Account, ContentServerRequest.NA1);
        csr.setServerName("na1.example");
        csr.setLanguage(UserLanguage.GERMAN);
        csr.setLocale(Locale.GERMANY);
        csr.setOrganizationId("00D000000000001");
        csr.setEdition(ContentServerRequest.ORGTYPE_EE);
        csr.setSupportForceOrg(true);
        String url = csr.getQueryString().concatenateWithUrl("/content");
        // The expected string fixes both the parameter order and the encoding: the id "/001/o" is
        // percent-encoded, and the NA1 server id is written as sid=3.
        assertEquals("/content?id=%2F001%2Fo&sid=3&l=de&lc=de_DE&o=00D000000000001&e=2&inst=na1.example&prod=supportforce.com", url);

        ContentServerRequest back = fromUrl(url);
        // Matching equals and hashCode show that the round trip keeps every value that equals
        // compares.
        assertEquals(csr, back);
        assertEquals(csr.hashCode(), back.hashCode());
        assertTrue(back.isSupportforceOrg());
        assertEquals("na1.example", back.getServerName());
        assertSame(ContentServerInfo.Account, ContentServerInfo.getContentServerInfo(back.getId()));
    }

    @Test
    void defaultsForWhatTheUrlLeavesOut() {
        // sid=1x, e=no and lc=f cannot be read, and l and o are absent, so each getter below
        // returns its default.
        ContentServerRequest csr = fromUrl("/c?id=%2F006%2Fo&inst=h&sid=1x&e=no&lc=f");
        assertEquals(ContentServerRequest.AP, csr.getServerId());
        assertEquals(UserLanguage.ENGLISH, csr.getLanguage());
        assertEquals(Locale.US, csr.getLocale());
        assertEquals(ContentServerRequest.ORGTYPE_UNKNOWN, csr.getEdition());
        assertNull(csr.getOrganizationId());
        // With no sid at all the server id is NA1, while the malformed sid above gave AP.
        assertEquals(ContentServerRequest.NA1, fromUrl("/c?id=x&inst=h").getServerId());
        assertNotEquals(csr, fromUrl("/c?id=%2F006%2Fo&inst=h&sid=2"));
        // The defaulted request writes its defaults back out, with sid=1 and en_US for both l and
        // lc.
        assertEquals("?id=%2F006%2Fo&sid=1&l=en_US&lc=en_US&inst=h&prod=salesforce.com", csr.getQueryString().toString());
        assertEquals("100%", ContentServerInfo.getContentServerInfo("/006/o").getWidthAsString());
    }
}
