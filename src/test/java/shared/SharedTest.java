/*
 * Checks the first welcome on a new host. It expects SUCCESS, the welcome speech, a flushDone
 * line, and a profile stamped with conversation id console and version "3". It also checks that a
 * later keep_working keeps the same uuid.
 */
package shared;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import haxe.lang.Runtime;
import host.TestHost;
import org.junit.jupiter.api.Test;
import shared.base.Localization;

class SharedTest {
    @Test
    void welcomeAnswersAndTheNextRequestSeesTheSavedStorage() {
        TestHost host = new TestHost("en");
        Object result = host.send("main.welcome");
        assertEquals("SUCCESS", TestHost.code(result));
        assertEquals("<speak> " + Localization.getI18n("en").tr("conv/welcome", null) + "</speak>", host.speech());
        assertTrue(host.printed.contains("< flushDone"));
        Object profile = Runtime.getField(host.storage(), "profile", true);
        assertEquals("console", Runtime.toString(Runtime.getField(profile, "conversationIdAtStart", true)));
        assertEquals("3", Runtime.toString(Runtime.getField(profile, "currentVersion", true)));

        // The uuid is read before keep_working, so the test can show that the second request
        // reused the saved profile instead of making a new one.
        String uuid = Runtime.toString(Runtime.getField(profile, "uuid", true));
        assertEquals("SUCCESS", TestHost.code(host.send("main.keep_working")));
        assertEquals(uuid, Runtime.toString(Runtime.getField(Runtime.getField(host.storage(), "profile", true), "uuid", true)));
    }
}
