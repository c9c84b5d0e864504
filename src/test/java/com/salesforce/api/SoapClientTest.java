/*
 * Runs the same scenarios as the XML-RPC tests through SoapClient against an ApiServer on
 * loopback. The server is started once for the class, with one user. Faults behave differently
 * here: a failed login returns null, and a call with a logged-out session throws
 * IllegalStateException, where the XML-RPC client throws InvalidSessionException. Reading back by
 * id uses query with an id filter, as bulkIdQuery isn't used here.
 */
package com.salesforce.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import apiserver.ApiServer;
import apiserver.ApiStore;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** SoapClient (SOAP through Axis's SAAJ) against the API stand-in, used as SoapClient.main uses it. */
class SoapClientTest {
    private static final String USER = "apiuser@example.com";
    private static final String PASSWORD = "secret";
    private static HttpServer server;
    private static String url;

    @BeforeAll
    static void startStandIn() throws Exception {
        ApiStore store = new ApiStore();
        store.addUser(USER, PASSWORD);
        // Port 0 lets the system pick a free port, so parallel runs don't collide; the URL is
        // built from the bound address.
        server = ApiServer.start(0, store);
        url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + ApiServer.PATH;
    }

    @AfterAll
    static void stopStandIn() {
        server.stop(0);
    }

    private static SoapClient login() throws Exception {
        // Logs in as part of construction; the version and client name are passed through
        // unchanged.
        return new SoapClient("1.5", "test", url, USER, PASSWORD);
    }

    @Test
    void logsInAndDescribesWithTheSession() throws Exception {
        String sessionId = login().getSessionId();
        assertNotNull(sessionId);
        // The session-id constructor reuses an existing login without the password.
        SoapClient client = new SoapClient("1.5", "test", url, sessionId);
        List<?> fields = (List<?>) client.describe("account");
        assertTrue(fields.contains(Map.of("name", "name", "type", "string")), fields.toString());
        assertEquals(List.of("account", "contact"), client.describeGlobal().get("types"));
    }

    @Test
    void insertQueryUpdateDeleteRoundTrip() throws Exception {
        SoapClient client = login();
        Entity account = new Entity("account");
        account.set("name", "Acme");
        account.set("colour", "red");
        List<String> unrecognized = new ArrayList<>();
        // Unknown fields such as "colour" are reported through this list, and the insert still
        // returns an id.
        String id = client.insert(account, unrecognized);
        assertEquals(List.of("colour"), unrecognized);

        List<Map<String, String>> byName = List.of(Map.of("field", "name", "value", "Acme"));
        assertEquals(List.of(Map.of("id", id, "name", "Acme")), client.query("account", List.of("id", "name"), byName));

        Entity changed = new Entity("account", id);
        changed.set("name", "Acme Ltd");
        assertEquals(id, client.update(changed));
        List<Map<String, String>> byId = List.of(Map.of("field", "id", "value", id));
        // After the update the record reads back by id with the new name.
        assertEquals("Acme Ltd", client.query("account", List.of("name"), byId).get(0).get("name"));

        client.delete("account", id);
        // Once deleted, the id filter matches nothing and the query answers an empty list.
        assertEquals(List.of(), client.query("account", List.of("name"), byId));
    }

    @Test
    void batchInsertsRecordsThatSearchFinds() throws Exception {
        SoapClient client = login();
        // Results come back in the order the records were sent, one per record.
        List<?> results = client.batch("insert", "contact", List.of(Map.of("lastName", "Zed"), Map.of("lastName", "Zoe")));
        assertEquals(2, results.size());
        Object zoe = ((Map<?, ?>) results.get(1)).get("id");
        // The lower-case search term still finds the "Zoe" contact and not "Zed".
        assertEquals(List.of(zoe), client.search("all", "contact", "zoe", 0));
    }

    /** SoapClient reads a fault as a reply without a result: no session, or IllegalStateException. */
    @Test
    void refusesWrongPasswordAndLoggedOutSession() throws Exception {
        // login on an existing client with a wrong password returns null instead of throwing.
        assertNull(login().login(USER, "wrong"));

        SoapClient client = login();
        String sessionId = client.getSessionId();
        client.logout();
        SoapClient stale = new SoapClient("1.5", "test", url, sessionId);
        // The stale session's fault surfaces as IllegalStateException from the first call that
        // needs a result.
        assertThrows(IllegalStateException.class, stale::getUserInfo);
    }
}
