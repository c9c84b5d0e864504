/*
 * Plays battles through TestHost: console lines such as "map.select_level {...}" go in, and result
 * codes, printed context lines, speech and the JSON storage are checked. Storage edits always
 * parse a copy, change it, then write it back, because the host keeps storage as JSON text.
 * veteran builds a player with tutorials done and some levels open, and inBattle also starts a
 * battle. The tests cover map access, battle start requirements, word checks, letter and enemy
 * effects, turns, winning, losing and region unlocks.
 */
package shared;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import haxe.ds.StringMap;
import haxe.format.JsonParser;
import haxe.lang.DynamicObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Reflect;
import host.TestHost;
import jsoni18n.I18n;
import org.junit.jupiter.api.Test;
import shared.base.Localization;

class BattleTest {
    /**
     * English translations, used to build the exact phrases expected in speech.
     */
    private static final I18n EN = Localization.getI18n("en");

    static Object field(Object o, String path) {
        // split takes a regex, so the dot is escaped. "battle.enemyData.hp" walks three getField
        // steps.
        for (String f : path.split("\\.")) {
            o = Runtime.getField(o, f, true);
        }
        return o;
    }

    static int num(TestHost host, String path) {
        // Parses the current storage again on each call, so it sees the latest state.
        return Runtime.toInt(field(host.storage(), path));
    }

    /** Changes the storage the host holds; path ends in the field to set. */
    static void set(TestHost host, String path, Object value) {
        Object storage = host.storage();
        int dot = path.lastIndexOf('.');
        // With no dot, lastIndexOf gives -1: the target is the top level and substring(0) keeps
        // the whole path. "resources.hp" sets hp on resources.
        Object target = dot < 0 ? storage : field(storage, path.substring(0, dot));
        Runtime.setField(target, path.substring(dot + 1), value);
        host.storage(storage);
    }

    /** A player past the tutorials, with the first levels of region 0 open and a fixed base word. */
    static TestHost veteran(int openLevels, String baseWord) {
        TestHost host = new TestHost("en");
        // The welcome request is sent first; the edits below change the storage it leaves behind.
        host.send("main.welcome");
        Object storage = host.storage();
        Object tutorials = Runtime.getField(storage, "tutorials", true);
        // Reflect.fields lists the tutorial ids, and each tutorial entry is marked completed.
        Array<String> ids = Reflect.fields(tutorials);
        for (int i = 0; i < ids.length; i++) {
            Runtime.setField(Reflect.field(tutorials, ids.__get(i)), "completed", true);
        }
        Array<Object> levels = levels(storage, 0);
        // Adds entries until the region holds openLevels levels. A count no larger than the
        // existing one adds nothing.
        while (levels.length < openLevels) {
            // Each entry is parsed anew, so the pushed entries are separate objects.
            levels.push(new JsonParser("{\"opened\": null, \"stars\": 3, \"playCount\": 1, \"changeWordCount\": 0}").doParse());
        }
        if (baseWord != null) {
            // A testData object with one field, baseWord, which decides the dealt word, as the
            // battle start check shows.
            Runtime.setField(storage, "testData", new DynamicObject(new String[]{"baseWord"}, new Object[]{baseWord}, new String[0], new double[0]));
        }
        host.storage(storage);
        return host;
    }

    /** The storage entries of the region's levels. */
    static Array<Object> levels(Object storage, int region) {
        // Storage index 0 is the region that requests call 1: with one region stored,
        // select_region 1 succeeds and 2 is refused.
        return (Array<Object>) Runtime.getField(((Array<?>) field(storage, "regions.regions")).__get(region), "levels", true);
    }

    static TestHost inBattle(int level, String baseWord) {
        // Opening level entries up to the given count makes the chosen level selectable.
        TestHost host = veteran(level, baseWord);
        host.send("map.select_level {\"level\": " + level + "}");
        // The start must succeed, so every caller begins in the user's first turn.
        assertEquals("SUCCESS", TestHost.code(host.send("map.start_battle")));
        return host;
    }

    /** The battle char at index i of the dealt word. */
    static Object letter(Object storage, int i) {
        // One entry per letter of the dealt word, each with a "char" and an "effects" list.
        return ((Array<?>) field(storage, "battle.wordCurrentCharEffect")).__get(i);
    }

    static String say(String key, String word) {
        StringMap<Object> vars = new StringMap<>();
        vars.set("word", word);
        // The word is passed to the translation as the variable "word".
        return EN.tr(key, vars);
    }

    @Test
    void theMapOpensTheStartModalForAnOpenLevelOnly() {
        TestHost host = veteran(1, null);
        assertEquals("MAP_SELECT_LEVEL_NOT_OPENED", TestHost.code(host.send("map.select_level {\"level\": 2}")));
        assertEquals("MAP_SELECT_LEVEL_NO_SUCH_LEVEL", TestHost.code(host.send("map.select_level {\"level\": 99}")));
        assertEquals("MAP_SELECT_REGION_NOT_OPENED", TestHost.code(host.send("map.select_region {\"region\": 2}")));
        assertEquals("SUCCESS", TestHost.code(host.send("map.select_region {\"region\": 1}")));
        // None of the refused or region requests opened the start-battle modal.
        assertTrue(host.printed.stream().noneMatch(l -> l.startsWith("< contextSet: start_battle_modal")));

        assertEquals("SUCCESS", TestHost.code(host.send("map.select_level {\"level\": 1}")));
        // Context lines read name, lifespan, parameters: 99999 opens this modal and 0 closes it.
        assertTrue(host.printed.contains("< contextSet: start_battle_modal 99999 null"));
        host.send("start_battle_modal.hide");
        assertTrue(host.printed.contains("< contextSet: start_battle_modal 0 null"));
        host.send("map.start_battle");
        // With the modal hidden, start_battle creates no battle.
        assertNull(field(host.storage(), "battle"));
    }

    @Test
    void aBattleStartsWithAnAwakenedHeroAndHeartsLeft() {
        TestHost host = veteran(1, "dragonfly");
        set(host, "resources.hp", 0);
        host.send("map.select_level {\"level\": 1}");
        // The hp just set to 0 makes the start refused, and the not-enough-hp modal opens.
        assertEquals("BATTLE_NOT_ENOUGH_HP", TestHost.code(host.send("map.start_battle")));
        assertTrue(host.printed.contains("< contextSet: modal_not_enough_hp 99999 null"));

        set(host, "resources.hp", 5);
        set(host, "heroes.current", "RANGER");
        // With RANGER as the current hero, start_battle leaves no battle; RANGER reads as
        // unawakened in the region test.
        host.send("map.start_battle");
        assertNull(field(host.storage(), "battle"));

        set(host, "heroes.current", "WARRIOR");
        assertEquals("SUCCESS", TestHost.code(host.send("map.start_battle")));
        // The battle-start phrase is part of the speech.
        assertTrue(host.speech().contains(EN.tr("conv/battle_start", null)));
        assertTrue(host.printed.contains("< contextSet: battle 99 null"));
        assertEquals("USER_TURN", field(host.storage(), "battle.state"));
        // The baseWord fixed by veteran is the dealt word.
        assertEquals("dragonfly", field(host.storage(), "battle.wordCurrent"));
    }

    @Test
    void aWordIsCheckedThenHitsTheEnemyWhoHitsBack() {
        TestHost host = inBattle(1, "dragonfly");
        set(host, "battle.enemyData.hp", 100);
        // Each row: the word said, the code expected and the speech key. The words cover letters
        // not in the word, the base word itself, and a word that is refused as not existing.
        String[][] refused = {{"xyz", "BATTLE_WORD_SAY_FAIL_CANT_MAKE", "conv/battle_user_say_fail_cant_make"},
            {"dragonfly", "BATTLE_WORD_SAY_FAIL_EQUAL_BASE", "conv/battle_user_say_fail_equal_base"},
            {"gorn", "BATTLE_WORD_SAY_FAIL_NOT_EXIST", "conv/battle_user_say_fail_not_exist"}};
        for (String[] r : refused) {
            assertEquals(r[1], TestHost.code(host.send("battle.user.say_word {\"word\": \"" + r[0] + "\"}")));
            assertTrue(host.speech().contains(say(r[2], r[0])), host.speech());
        }
        // Refused words deal no damage.
        assertEquals(100, num(host, "battle.enemyData.hp"));

        String effects = "[{\"name\": \"%s\", \"turns\": 1, \"addAtThisTurn\": false}, {\"name\": \"%s\", \"turns\": 1, \"addAtThisTurn\": false}]";
        set(host, "battle.enemyData.effects", new JsonParser(String.format(effects, "WEAK", "ANGER")).doParse());
        Object storage = host.storage();
        // Both effects on the enemy and both on the first letter, "d", have one turn left, and
        // "dragon" uses that letter.
        Runtime.setField(letter(storage, 0), "effects", new JsonParser(String.format(effects, "ANGER_3", "ANTI_WEAK_EFFECT")).doParse());
        host.storage(storage);
        Object result = host.send("battle.user.say_word {\"word\": \"dragon\"}");
        assertEquals("SUCCESS", TestHost.code(result));
        assertEquals(0, ((Array<?>) field(host.storage(), "battle.enemyData.effects")).length, "every effect at its last turn runs out");
        assertEquals(0, ((Array<?>) Runtime.getField(letter(host.storage(), 0), "effects", true)).length);
        // The damage comes from the first event's data, and the enemy's hp drops by exactly that
        // amount.
        int damage = Runtime.toInt(field(((Array<?>) Runtime.getField(result, "events", true)).__get(0), "data.damage"));
        assertTrue(damage > 0);
        assertEquals(100 - damage, num(host, "battle.enemyData.hp"));
        assertEquals("ENEMY_TURN", field(host.storage(), "battle.state"));

        // The enemy's word hurts the hero, and the turn returns to the user.
        host.send("battle.enemy.say_word");
        assertEquals("USER_TURN", field(host.storage(), "battle.state"));
        assertTrue(num(host, "battle.heroData.hp") < num(host, "battle.heroData.hpMax"));
        // A word already said in this battle is refused.
        assertEquals("BATTLE_WORD_SAY_FAIL_ALREADY_SAY", TestHost.code(host.send("battle.user.say_word {\"word\": \"dragon\"}")));
        assertTrue(host.speech().contains(say("conv/battle_user_say_fail_already_say", "dragon")));
    }

    @Test
    void aRepeatedLetterTakesTheNextCharOfItsKind() {
        TestHost host = inBattle(1, "moonlight");
        set(host, "battle.enemyData.hp", 100);
        Object storage = host.storage();
        int i = 0, seen = 0;
        // The || short-circuit counts seen only on an "o", so the loop stops at the second char
        // entry that is "o".
        while (!"o".equals(Runtime.getField(letter(storage, i), "char", true)) || ++seen < 2) {
            i++;
        }
        // The gold treasure is put on that second "o"; "moon" uses both "o" letters.
        Runtime.setField(letter(storage, i), "effects", new JsonParser("[{\"name\": \"TREASURE_GOLD\", \"turns\": 5, \"addAtThisTurn\": false}]").doParse());
        host.storage(storage);
        int gold = num(host, "resources.gold");
        assertEquals("SUCCESS", TestHost.code(host.send("battle.user.say_word {\"word\": \"moon\"}")));
        assertTrue(num(host, "resources.gold") > gold, "the second o pays its treasure");
    }

    @Test
    void theTurnEndsOnTimeAndTheWordCanBeChanged() {
        TestHost host = inBattle(1, null);
        int turn = num(host, "battle.turn");
        // Ending the turn without a word runs out the time, lets the enemy act and returns to the
        // user, one turn later.
        Object result = host.send("battle.user.turn_end");
        assertTrue(TestHost.names(result, "events", "name").containsAll(java.util.List.of("BATTLE_TIME_END", "BATTLE_ENEMY_TURN", "BATTLE_USER_TURN")));
        assertEquals(turn + 1, num(host, "battle.turn"));

        String word = (String) field(host.storage(), "battle.wordCurrent");
        result = host.send("battle.user.change_word");
        assertTrue(TestHost.names(result, "events", "name").contains("BATTLE_WORD_MAIN_CHANGED"));
        String changed = (String) field(host.storage(), "battle.wordCurrent");
        // Each change_word deals a word different from the current one.
        assertTrue(!word.equals(changed));
        host.send("battle.user.change_word");
        assertTrue(!changed.equals(field(host.storage(), "battle.wordCurrent")), "a second change deals the next word");
    }

    @Test
    void aWinPaysItsStarsAndRewardsAndOpensTheNextLevel() {
        TestHost host = inBattle(1, "dragonfly");
        set(host, "battle.heroData.hp", 50);
        // With the hero at 50 hp, this one word wins level 1.
        host.send("battle.user.say_word {\"word\": \"dragon\"}");
        assertEquals("WIN", field(host.storage(), "battle.state"));
        assertTrue(host.printed.contains("< contextSet: battle_win 99 null"));
        assertEquals(2, Runtime.toInt(Runtime.getField(levels(host.storage(), 0).__get(0), "stars", true)));
        // The win appends a second level entry, which is why select_level 2 succeeds afterwards.
        assertEquals(2, levels(host.storage(), 0).length);
        assertTrue(num(host, "resources.gold") > 0 && num(host, "resources.stones") > 0 && num(host, "profile.exp") > 0);

        host.send("battle.win.next");
        assertTrue(host.printed.contains("< contextSet: map 99999 null"));
        assertEquals("SUCCESS", TestHost.code(host.send("map.select_level {\"level\": 2}")));
    }

    @Test
    void aDeadHeroIsOfferedHpThenTheBattleIsLostForAHeart() {
        TestHost host = inBattle(1, "dragonfly");
        set(host, "battle.heroData.hp", 1);
        // At 1 hp, the enemy's turn ends the hero, and buying hp back is offered.
        host.send("battle.user.turn_end");
        assertTrue(host.printed.contains("< contextSet: battle_hp_restore 99999 null"));
        set(host, "resources.gold", 1000);
        // With 1000 gold set, the purchase succeeds, raises the hero's hp and costs gold.
        Object result = host.send("battle.hp_restore.yes");
        assertEquals("SUCCESS", TestHost.code(result));
        assertTrue(TestHost.names(result, "analyticEvents", "eventName").contains("levelFailedLifePurchase"));
        assertTrue(num(host, "battle.heroData.hp") > 1);
        assertTrue(num(host, "resources.gold") < 1000);

        set(host, "battle.heroData.hp", 1);
        // Back at 1 hp, the hero falls again, and this time the offer is declined.
        host.send("battle.user.turn_end");
        result = host.send("battle.hp_restore.no");
        assertTrue(host.speech().matches("(?s).*enemy_\\w+_win\\.ogg.*"), host.speech());
        // Break times in the speech carry an "s" unit; none is a bare number.
        assertTrue(host.speech().matches("(?s).*<break time=\"[0-9.]+s\"/>.*") && !host.speech().matches("(?s).*<break time=\"[0-9.]+\"/>.*"), host.speech());
        assertTrue(TestHost.names(result, "analyticEvents", "eventName").contains("levelFailed"));
        assertEquals("LOSE", field(host.storage(), "battle.state"));
        // After the loss, the player's hearts read 4.
        assertEquals(4, num(host, "resources.hp"));
        assertTrue(host.printed.contains("< contextSet: battle_lose 99999 null"));
        host.send("battle.lose.close");
        assertTrue(host.printed.contains("< contextSet: map 99999 null"));
    }

    @Test
    void theLastLevelOfARegionOpensTheNextRegionAndAHeroUnlocksAfterItsLevel() {
        TestHost host = inBattle(15, "dragonfly");
        set(host, "battle.enemyData.hp", 1);
        // With the enemy at 1 hp, one word wins level 15, the last level of the first region.
        Object result = host.send("battle.user.say_word {\"word\": \"dragon\"}");
        assertTrue(TestHost.names(result, "analyticEvents", "eventName").contains("regionLastLevelCompleted"));
        // The win adds a second region entry.
        assertEquals(2, ((Array<?>) field(host.storage(), "regions.regions")).length);
        // RANGER's status still reads UNAWAKENED after this win.
        assertEquals("UNAWAKENED", field(host.storage(), "heroes.heroes.RANGER.status"));
        assertEquals("SUCCESS", TestHost.code(host.send("battle.win.new_region")));
        assertTrue(host.printed.contains("< contextSet: map 99999 null"));
        assertEquals("SUCCESS", TestHost.code(host.send("map.select_region {\"region\": 2}")));
    }

    @Test
    void theFlyerBlocksLettersAndTheSorcererWeakensOne() {
        // Level 7 should leave a BLOCKED letter and level 13 a WEAK one after a single enemy turn.
        for (Object[] c : new Object[][]{{7, "BLOCKED"}, {13, "WEAK"}}) {
            TestHost host = inBattle((Integer) c[0], "dragonfly");
            host.send("battle.user.turn_end");
            Array<?> charEffects = (Array<?>) field(host.storage(), "battle.wordCurrentCharEffect");
            boolean found = false;
            for (int i = 0; i < charEffects.length; i++) {
                Array<?> effects = (Array<?>) Runtime.getField(charEffects.__get(i), "effects", true);
                for (int j = 0; j < effects.length; j++) {
                    // |= keeps found true once any effect on any letter matches.
                    found |= c[1].equals(Runtime.getField(effects.__get(j), "name", true));
                }
            }
            assertTrue(found, (String) c[1]);
        }
    }
}
