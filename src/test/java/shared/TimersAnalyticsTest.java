/*
 * Tests the heart-restore timer, the turn timer in battle, and the analytics events attached to
 * results. The heart tests start from BattleTest.veteran with hp set to 1, move the clock with the
 * host's ":wait" command, and then send a request before reading the timer fields with
 * BattleTest.num. The analytics test sends a series of intents to a fresh host and to a battle
 * host, keeps the last event of each eventName, and checks the set of names and some of their
 * fields.
 */
package shared;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static shared.BattleTest.field;
import static shared.BattleTest.inBattle;
import static shared.BattleTest.num;
import static shared.BattleTest.set;
import static shared.BattleTest.veteran;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import haxe.lang.Runtime;
import haxe.root.Array;
import host.TestHost;
import org.junit.jupiter.api.Test;
import shared.project.configs.GameConfig;

class TimersAnalyticsTest {
    /**
     * Time to restore one heart; the hp tests are written in multiples of it.
     */
    private static final int DELAY = GameConfig.HP_RESTORE_DELAY;

    @Test
    void heartsComeBackOneADelayAndCatchUpAfterAnAbsence() {
        TestHost host = veteran(1, null);
        set(host, "resources.hp", 1);
        host.send("main.keep_working");
        // One tick short of the delay leaves hp at 1; the last tick restores a heart and logs
        // heartsGet.
        host.send(":wait " + (DELAY - 1));
        host.send("main.keep_working");
        assertEquals(1, num(host, "resources.hp"));
        host.send(":wait 1");
        Object result = host.send("main.keep_working");
        assertEquals(2, num(host, "resources.hp"));
        assertTrue(TestHost.names(result, "analyticEvents", "eventName").contains("heartsGet"));
        // Waiting 2*DELAY+10 restores two hearts, taking hp from 2 to 4, and leaves the timer 10
        // into the next heart, so timeLeft is DELAY-10.
        host.send(":wait " + (2 * DELAY + 10));
        host.send("main.keep_working");
        assertEquals(4, num(host, "resources.hp"));
        assertEquals(DELAY - 10, num(host, "timers.hpTimer.timeLeft"));
        // Ten more delays fill hp up to GameConfig.MAX_HP, and the timer's endTime becomes -1 once
        // hp is full.
        host.send(":wait " + (10 * DELAY));
        host.send("main.keep_working");
        assertEquals(GameConfig.MAX_HP, num(host, "resources.hp"));
        assertEquals(-1, num(host, "timers.hpTimer.endTime"));
    }

    @Test
    void aPausedTimerIsMovedOnByTheTimeTheUserWasAway() {
        TestHost host = veteran(1, null);
        set(host, "resources.hp", 1);
        host.send("main.keep_working");
        // endTime is recorded before the timer is set to PAUSED.
        int end = num(host, "timers.hpTimer.endTime");
        set(host, "timers.hpTimer.status", "PAUSED");
        host.send(":wait " + (3 * DELAY));
        // While the timer is paused no heart comes back, and welcome moves endTime on by the whole
        // absence of 3*DELAY.
        host.send("main.welcome");
        assertEquals(1, num(host, "resources.hp"));
        assertEquals(end + 3 * DELAY, num(host, "timers.hpTimer.endTime"));
    }

    @Test
    void aTimedTurnEndsWhenItsTimeIsUp() {
        TestHost host = inBattle(11, "dragonfly");
        assertEquals("WORK", field(host.storage(), "battle.timerUserTurnEnd"));
        // Level 11's settings are at index 10 of regions.levelByLevelId, matching inBattle(11,
        // ...).
        Object level = ((Array<?>) field(Configs.getConfigByLocale("en"), "regions.levelByLevelId")).__get(10);
        int turnTime = Runtime.toInt(Runtime.getField(level, "timerUserTurn", true));
        // Waiting one past the turn time and then saying any word ends the turn by time. The enemy
        // turn and a new user turn follow, the turn counter becomes 2, and the turn timer starts
        // again with the full turnTime left.
        host.send(":wait " + (turnTime + 1));
        Object result = host.send("battle.user.say_word {\"word\": \"zzz\"}");
        assertTrue(TestHost.names(result, "events", "name").containsAll(java.util.List.of("BATTLE_TIME_END", "BATTLE_ENEMY_TURN", "BATTLE_USER_TURN")));
        assertEquals(2, num(host, "battle.turn"));
        assertEquals("WORK", field(host.storage(), "battle.timerUserTurnEnd"));
        assertEquals(turnTime, num(host, "clientStruct.timerBattle.endTime") - num(host, "timers.time"));
    }

    @Test
    void theResultsCarryTheAnalyticsEventsWithTheirFields() {
        Map<String, Object> events = new HashMap<>();
        TestHost fresh = new TestHost("en");
        for (String line : new String[]{"main.welcome", "next turn", "hero.info", "shop.show", "shop.hide", "map.select_level {\"level\": 1}", "map.start_battle"}) {
            collect(events, fresh.send(line));
        }
        TestHost host = inBattle(6, "dragonfly");
        set(host, "resources.gold", 1000);
        set(host, "resources.stones", 1000);
        set(host, "profile.exp", 59);
        set(host, "battle.enemyData.hp", 1);
        // The gold, stones, exp 59 and enemy hp 1 set above let the purchases be paid and let one
        // word win the battle. The win is expected to lift the user to level 2.
        for (String line : new String[]{"battle.booster.double_damage", "battle.user.say_word {\"word\": \"dragon\"}", "battle.win.map",
            "shop.show", "shop.show.stones", "shop.items.stones.pack1", "shop.items.buy_booster.any_char", "shop.hide",
            "hero.upgrade_scene.show", "hero.awake {\"hero\": \"RANGER\"}", "hero.upgrade {\"hero\": \"WARRIOR\"}", "hero.upgrade_scene.hide"}) {
            collect(events, host.send(line));
        }

        // Every listed name must appear at least once across both runs; the failure message prints
        // the names that were found.
        assertTrue(events.keySet().containsAll(Set.of("processIntent", "pl", "gameLaunch", "gs", "inputRequestRawEvent", "outputSpeech",
            "outputResponse", "processError", "coinsGet", "coinsSpent", "leafsGet", "leafsSpent", "heroUnlocked", "heroLevelUp",
            "heroAwakened", "levelStart", "levelWin", "lu", "shopOpen", "shopClose", "shopSetOpen", "spellPurchase", "spellUse", "userLevelUp", "tutorialStart",
            "tutorialPartChanged", "tutorialFinish")),
            events.keySet().toString());
        // The processError event is expected to carry hero.info in its stack field.
        assertEquals("hero.info", field(events.get("processError"), "stack"));
        assertEquals("WARRIOR", field(events.get("levelStart"), "heroType"));
        assertEquals("DRAKE_SOLDIER", field(events.get("levelStart"), "trollType"));
        assertEquals(2, Runtime.toInt(field(events.get("heroLevelUp"), "heroLevelNew")));
        assertEquals("RANGER", field(events.get("heroAwakened"), "heroType"));
        assertEquals("shop.items.buy_booster.any_char", field(events.get("shopSetOpen"), "inAppSetId"));
        assertEquals(2, Runtime.toInt(field(events.get("userLevelUp"), "userLevel")));
        // The tutorialFinish kept here is the last one sent, from the ShopOpened tutorial.
        assertEquals("ShopOpened", field(events.get("tutorialFinish"), "name"));
    }

    private static void collect(Map<String, Object> events, Object result) {
        Array<?> list = (Array<?>) Runtime.getField(result, "analyticEvents", true);
        for (int i = 0; i < list.length; i++) {
            // Files each event by eventName; put replaces an earlier event of the same name, so
            // every field check sees the latest event.
            events.put(Runtime.toString(Runtime.getField(list.__get(i), "eventName", true)), list.__get(i));
        }
    }
}
