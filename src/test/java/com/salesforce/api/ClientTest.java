/*
 * Exercises the XML-RPC Client against an ApiServer on loopback whose store holds one user. The
 * server is started once for the class, and every test builds its own logged-in client. The tests
 * cover logging in and reusing the session id, an insert–query–update–delete round trip, batch
 * inserts found by search, and the refusals of a wrong password and a logged-out session. The last
 * test also covers automatic re-login.
 */
package com.salesforce.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import apiserver.ApiServer;
import apiserver.ApiStore;
import com.salesforce.api.exception.InvalidSessionException;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Client (XML-RPC) against the API stand-in on a free loopback port, used as Client.main uses it. */
class ClientTest {
    /**
     * The only account in the store; every login in the class uses these two values.
     */
    private static final String USER = "user@mail.example";
    private static final String PASSWORD = "PASSWORD";
    private static HttpServer server;
    private static String url;

    @BeforeAll
    static void startStandIn() throws Exception {
        ApiStore store = new ApiStore();
        store.addUser(USER, PASSWORD);
        // Port 0 lets the system pick a free port; the URL is then built from the address the
        // server actually bound.
        server = ApiServer.start(0, store);
        url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + ApiServer.PATH;
    }

    @AfterAll
    static void stopStandIn() {
        // stop(0) closes at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    private static Client login() throws Exception {
        // The password constructor logs in on creation, which is why a wrong password throws from
        // the constructor itself.
        return new Client("3.0", "test", url, USER, PASSWORD, "UTF8");
    }

    @Test
    void logsInAndDescribesWithTheSession() throws Exception {
        String sessionId = login().getSessionId();
        assertNotNull(sessionId);
        // This constructor takes the session id in place of a user and password, so a second
        // client can share the first one's login.
        Client client = new Client("3.0", "test", url, sessionId, "UTF8");
        List<?> fields = (List<?>) client.describe("account");
        // The field list holds one map per field; the list is printed as the message when the
        // check fails.
        assertTrue(fields.contains(Map.of("name", "name", "type", "string")), fields.toString());
        assertEquals(List.of("account", "contact"), client.describeGlobal().get("types"));
    }

    @Test
    void insertQueryUpdateDeleteRoundTrip() throws Exception {
        Client client = login();
        Entity account = new Entity("account");
        account.set("name", "Acme");
        account.set("colour", "red");
        List<Object> unrecognized = new ArrayList<>();
        // Fields the server doesn't know are collected into the list passed in, here only
        // "colour", while the record is still created.
        String id = client.insert(account, unrecognized);
        assertEquals(List.of("colour"), unrecognized);

        // The filter is a list of field/value maps, and each row holds only the requested fields.
        List<Map<String, Object>> rows = client.query("account", List.of("id", "name"), List.of(Map.of("field", "name", "value", "Acme")));
        assertEquals(List.of(Map.of("id", id, "name", "Acme")), rows);

        // An Entity built with an id targets that existing record; update answers with the same
        // id.
        Entity changed = new Entity("account", id);
        changed.set("name", "Acme Ltd");
        assertEquals(id, client.update(changed));
        assertEquals(List.of(Map.of("name", "Acme Ltd")), client.bulkIdQuery("account", List.of("name"), List.of(id)));

        client.delete("account", id);
        // Reading a deleted id gives an empty list, not an error.
        assertEquals(List.of(), client.bulkIdQuery("account", List.of("name"), List.of(id)));
    }

    @Test
    void batchInsertsRecordsThatSearchFinds() throws Exception {
        Client client = login();
        // One result per record, in the order sent, so index 1 is the "Zoe" contact.
        List<?> results = client.batch("insert", "contact", List.of(Map.of("lastName", "Zed"), Map.of("lastName", "Zoe")));
        assertEquals(2, results.size());
        Object zoe = ((Map<?, ?>) results.get(1)).get("id");
        // The lower-case "zoe" finds "Zoe" but not "Zed", so the search matches whole names
        // regardless of case.
        assertEquals(List.of(zoe), client.search("all", "contact", "zoe", 0));
    }

    @Test
    void refusesWrongPasswordAndLoggedOutSessionUnlessRetryLogsInAgain() throws Exception {
        assertThrows(InvalidSessionException.class, () -> new Client("3.0", "test", url, USER, "wrong", "UTF8"));

        Client client = login();
        String sessionId = client.getSessionId();
        client.logout();
        // A session that was logged out is refused on its next call with code 1005.
        InvalidSessionException e = assertThrows(InvalidSessionException.class,
            () -> new Client("3.0", "test", url, sessionId, "UTF8").describe("account"));
        assertEquals(1005, e.getCode());

        Client retrying = login();
        // A second client logs out the retrying client's session, so that client now holds a dead
        // session; with auto-retry on, its next call logs in again and succeeds.
        new Client("3.0", "test", url, retrying.getSessionId(), "UTF8").logout();
        retrying.setAutoRetryLogin(true);
        assertNotNull(retrying.describe("account"));
    }
}
