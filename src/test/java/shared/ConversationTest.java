/*
 * Covers the conversation layer: welcome and keep_working answers, help and fallback speech, and
 * free text turned into intents. It also covers cheats behind a dev profile, an in-app purchase,
 * storage carried between runs with version migration, and how a deleted context reaches the host.
 * Most tests send request lines through a TestHost and compare host.speech(), the names of events
 * in the result, or lines in host.printed. Storage is read with BattleTest.field, given a dotted
 * path. Expected speech is built by say from the English translations rather than written out.
 */
package shared;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static shared.BattleTest.field;

import haxe.lang.DynamicObject;
import haxe.lang.Runtime;
import host.TestHost;
import jsoni18n.I18n;
import org.junit.jupiter.api.Test;
import shared.base.Localization;
import shared.base.struct.ContextStruct;
import shared.base.model.WorldBaseModel;
import shared.project.configs.GameConfig;

class ConversationTest {
    private static final I18n EN = Localization.getI18n("en");

    private static String say(String key) {
        // Wraps a translated key in the form host.speech() is expected to return.
        return "<speak> " + EN.tr(key, null) + "</speak>";
    }

    /**
     * Returns a host whose profile has isDev set. The second main.welcome runs on the edited
     * storage, so the dev context is set from that request on.
     */
    private static TestHost devHost() {
        TestHost host = new TestHost("en");
        host.send("main.welcome");
        Object storage = host.storage();
        Runtime.setField(field(storage, "profile"), "isDev", true);
        host.storage(storage);
        host.send("main.welcome");
        return host;
    }

    @Test
    void welcomeResetsTheContextsKeepingDevAndAnotherConversationOrVersionExits() {
        TestHost host = devHost();
        // The shop context is in place before the welcome, so the test can see welcome clear it
        // while dev and cheats are set again.
        host.context("shop");
        host.send("cheats.enable");
        host.send("main.welcome");
        assertTrue(host.printed.contains("< contextSet: shop 0 null"));
        assertTrue(host.printed.contains("< contextSet: dev 99999 null"));
        assertTrue(host.printed.contains("< contextSet: cheats 99999 null"));

        // The ':' line is a host command naming another conversation. After it, keep_working is
        // expected to exit with the multiple-devices speech and a convExit line.
        host.send(":conversation other-device");
        assertEquals("EXIT", TestHost.code(host.send("main.keep_working")));
        assertEquals(say("conv/play_multiple_devices"), host.speech());
        assertTrue(host.printed.contains("< convExit"));

        Object old = host.storage();
        // Lowering stat.version to 2 in the saved storage makes keep_working exit with the
        // server-update speech.
        Runtime.setField_f(field(old, "stat"), "version", 2);
        host.storage(old);
        assertEquals("EXIT", TestHost.code(host.send("main.keep_working")));
        assertEquals(say("conv/server_was_update"), host.speech());
    }

    @Test
    void helpFallbackAndKeepWorking() {
        TestHost host = new TestHost("en");
        host.send("main.welcome");
        host.send("main.help {\"question\": \"how_to_play\"}");
        assertEquals(say("conv/how_to_play"), host.speech());
        host.send("main.help {\"question\": \"no_such_question\"}");
        // An unknown help question is answered with one of the four fallback sentences. Their dots
        // are escaped so that in the regex each dot matches only a dot.
        assertTrue(host.speech().matches("<speak> (" + String.join("|", EN.tr("conv/fallback_1", null), EN.tr("conv/fallback_2", null),
            EN.tr("conv/fallback_3", null), EN.tr("conv/fallback_4", null)).replace(".", "\\.") + ")</speak>"), host.speech());
        assertEquals("SUCCESS", TestHost.code(host.send("main.keep_working")));
        assertEquals("<speak></speak>", host.speech());
    }

    @Test
    void freeTextBecomesItsIntentInBothLocalesAndUnknownTextFallsBack() {
        // The same intent is reached from English and from Russian free text, each in its own host
        // with a started level, and shows up as a LEVEL_NEXT_TURN event.
        for (String[] c : new String[][]{{"en", "Next turn"}, {"ru", "следующий ход"}}) {
            TestHost host = new TestHost(c[0]);
            host.send("main.welcome");
            host.send("webapp.load_done");
            Object result = host.send(c[1]);
            assertTrue(TestHost.names(result, "events", "name").contains("LEVEL_NEXT_TURN"), c[0]);
        }
        TestHost host = new TestHost("en");
        host.send("main.welcome");
        // Text that maps to no intent is logged as a raw input event and handled as main.fallback.
        // The fallback is found by the analytic event's name field, not by eventName.
        Object result = host.send("the quick brown fox");
        assertTrue(TestHost.names(result, "analyticEvents", "eventName").contains("inputRequestRawEvent"));
        assertTrue(TestHost.names(result, "analyticEvents", "name").contains("main.fallback"));
    }

    @Test
    void loadDoneStartsTheCastleLevel() {
        TestHost host = new TestHost("en");
        host.send("main.welcome");
        assertNull(field(host.storage(), "level"));
        Object result = host.send("webapp.load_done");
        assertTrue(TestHost.names(result, "events", "name").contains("LEVEL_NEW"));
        assertEquals(GameConfig.START_MONEY, Runtime.toInt(field(host.storage(), "level.player.money")));
    }

    @Test
    void cheatsNeedADevProfile() {
        TestHost host = new TestHost("en");
        host.send("main.welcome");
        host.send("webapp.load_done");
        // Without a dev profile, cheats.money.add leaves the starting money unchanged.
        host.send("cheats.money.add");
        assertEquals(GameConfig.START_MONEY, Runtime.toInt(field(host.storage(), "level.player.money")));

        host = devHost();
        host.send("webapp.load_done");
        host.send("cheats.enable");
        assertEquals(say("conv/cheats_enabled"), host.speech());
        assertTrue((Boolean) field(host.storage(), "profile.cheatsEnabled"));
        host.send("cheats.money.add");
        // With cheats enabled, the money cheat adds exactly 100 to the starting money.
        assertEquals(GameConfig.START_MONEY + 100, Runtime.toInt(field(host.storage(), "level.player.money")));
        host.send("cheats.mana.add");
        assertTrue(Runtime.toInt(field(host.storage(), "level.player.mana")) > GameConfig.START_MANA);
        assertEquals("SUCCESS", TestHost.code(host.send("debug.toggle")));
        // Disabling clears both the cheats context, which is sent with lifespan 0, and
        // profile.cheatsEnabled.
        host.send("cheats.disable");
        assertTrue(host.printed.contains("< contextSet: cheats 0 null"));
        assertFalse((Boolean) field(host.storage(), "profile.cheatsEnabled"));
    }

    @Test
    void aPaidPurchaseGivesThePacksGold() {
        TestHost host = new TestHost("en");
        host.send("main.welcome");
        host.context("shop");
        // The pack is marked with setPaid on the host's billing before the buy, and the buy is
        // expected to succeed.
        host.billing().setPaid("shop.items.money.pack1");
        assertEquals("SUCCESS", TestHost.code(host.send("actions.iap.buy {\"iapKey\": \"shop.items.money.pack1\"}")));
        // The expected gold is the count of the first MONEY entry in GameConfig.SHOP_PRICES, taken
        // as pack1's amount.
        int packGold = Runtime.toInt(Runtime.getField(((haxe.root.Array<?>) Runtime.getField(GameConfig.SHOP_PRICES, "MONEY", true)).__get(0), "count", true));
        assertEquals(packGold, Runtime.toInt(field(host.storage(), "resources.gold")));
    }

    @Test
    void theSavedStorageIsRestoredByANewRunAndAnOldOneIsMigrated() {
        TestHost first = new TestHost("en");
        first.send("main.welcome");
        first.send("webapp.load_done");
        Object saved = first.storage();
        TestHost second = new TestHost("en");
        // A second host given the first host's storage carries on from it: the uuid is kept and
        // the skip moves the saved turn on by one.
        second.storage(saved);
        second.send("level.turn.skip");
        assertEquals(field(saved, "profile.uuid"), field(second.storage(), "profile.uuid"));
        assertEquals(Runtime.toInt(field(saved, "level.turn")) + 1, Runtime.toInt(field(second.storage(), "level.turn")));

        TestHost old = new TestHost("en");
        // A minimal storage at version 2, holding only stat and profile, is migrated to version 3
        // by the next request. The migration keeps the uuid and adds a resources object.
        old.storage(new haxe.format.JsonParser("{\"stat\": {\"version\": 2}, \"profile\": {\"uuid\": \"u-1\", \"currentVersion\": \"2\"}}").doParse());
        old.send("main.keep_working");
        Object migrated = old.storage();
        assertEquals(3, Runtime.toInt(field(migrated, "stat.version")));
        assertEquals("u-1", field(migrated, "profile.uuid"));
        assertNotNull(field(migrated, "resources"));
    }

    @Test
    void aDeletedContextIsGoneForTheGameAndSentToTheHostAsLifespanZero() {
        // Built directly on an empty DynamicObject, without a TestHost.
        WorldBaseModel<Object> world = new WorldBaseModel<>(new DynamicObject(new String[0], new Object[0], new String[0], new double[0]));
        world.contextChange("shop", null, null);
        assertTrue(world.contextExist("shop"));
        // After contextDelete the context no longer exists for the game, but contextGetAll still
        // lists it with lifespan 0, which is how the deletion reaches the host.
        world.contextDelete("shop");
        assertFalse(world.contextExist("shop"));
        ContextStruct sent = world.contextGetAll().__get(0);
        assertEquals("shop", sent.name);
        assertEquals(0, sent.lifespan);
    }
}
