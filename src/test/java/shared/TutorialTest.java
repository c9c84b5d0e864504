/*
 * Walks the tutorials through their parts by sending intents and reading
 * tutorials.<id>.currentPart and .completed from storage. Each test builds its player with
 * player(), which marks the chosen tutorials completed and opens levels, so the test begins at the
 * tutorial it exercises. baseWord and BattleTest.set then fix the battle word, enemy hp or
 * resources so that the intended step can happen. Finishing one tutorial often moves the next one
 * to its first part, which the tests check right after. A wrong intent during a tutorial is
 * answered with that part's wrong text.
 */
package shared;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static shared.BattleTest.field;
import static shared.BattleTest.levels;
import static shared.BattleTest.set;

import haxe.format.JsonParser;
import haxe.lang.DynamicObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Reflect;
import host.TestHost;
import jsoni18n.I18n;
import org.junit.jupiter.api.Test;
import shared.base.Localization;

class TutorialTest {
    private static final I18n EN = Localization.getI18n("en");

    private static String part(TestHost host, String id) {
        return Runtime.toString(field(host.storage(), "tutorials." + id + ".currentPart"));
    }

    private static boolean done(TestHost host, String id) {
        // The cast and the unboxing on return throw if a tutorial has no completed value.
        return (Boolean) field(host.storage(), "tutorials." + id + ".completed");
    }

    private static void baseWord(TestHost host, String word) {
        set(host, "testData", new DynamicObject(new String[]{"baseWord"}, new Object[]{word}, new String[0], new double[0]));
    }

    /** A new player's storage after the given tutorials, with the first levels open. */
    private static TestHost player(int openLevels, String... completed) {
        TestHost host = new TestHost("en");
        host.send("main.welcome");
        Object storage = host.storage();
        for (String id : completed) {
            // The tutorials named in completed are marked done before any level is played.
            Runtime.setField(Reflect.field(Runtime.getField(storage, "tutorials", true), id), "completed", true);
        }
        Array<Object> levels = levels(storage, 0);
        // The first level gets three stars, then copies of a starred, played level are appended
        // until the region holds openLevels levels. Starting from one level, player(4) adds three;
        // if openLevels is not above the current count, nothing is added.
        Runtime.setField_f(levels.__get(0), "stars", 3);
        while (levels.length < openLevels) {
            levels.push(new JsonParser("{\"opened\": null, \"stars\": 3, \"playCount\": 1, \"changeWordCount\": 0}").doParse());
        }
        host.storage(storage);
        return host;
    }

    @Test
    void theFirstBattlesAreTaughtStepByStepAndLeadToTheHelp() {
        TestHost host = player(2);
        baseWord(host, "dragon");
        host.send("map.select_level {\"level\": 2}");
        host.send("map.start_battle");
        assertEquals("say_word", part(host, "Level2Battle"));
        assertTrue(host.speech().contains(EN.tr("tutorial/level_2_battle_say_1", null)));
        // Each step moves Level2Battle one part on: the user's word, then the enemy's word. With
        // the enemy at 1 hp, the second word wins and completes the lesson, leaving
        // Level2NextBattle at next_level.
        host.send("battle.user.say_word {\"word\": \"road\"}");
        assertEquals("enemy_attack", part(host, "Level2Battle"));
        host.send("battle.enemy.say_word");
        assertEquals("say_word_2", part(host, "Level2Battle"));
        set(host, "battle.enemyData.hp", 1);
        host.send("battle.user.say_word {\"word\": \"drag\"}");
        assertTrue(done(host, "Level2Battle"));
        assertEquals("next_level", part(host, "Level2NextBattle"));

        // Yes sets the map context and brings Level3StartBattle to start_level; the second yes
        // starts the castle battle and completes that lesson.
        host.send("tutorial.yes");
        assertTrue(host.printed.contains("< contextSet: map 99999 null"));
        assertEquals("start_level", part(host, "Level3StartBattle"));
        baseWord(host, "castle");
        host.send("tutorial.yes");
        assertTrue(done(host, "Level3StartBattle"));
        assertEquals("say_word", part(host, "Level3Battle"));
        host.send("battle.user.say_word {\"word\": \"cast\"}");
        host.send("battle.enemy.say_word");
        set(host, "battle.enemyData.hp", 1);
        // With the enemy at 1 hp the word salt wins level 3, and Level3Map's yes then opens the
        // Help tutorial.
        host.send("battle.user.say_word {\"word\": \"salt\"}");
        assertEquals("map", part(host, "Level3Map"));
        host.send("tutorial.yes");
        assertEquals("open", part(host, "Help"));
    }

    @Test
    void helpOpensOnMainHelpAndClosesOnItsHide() {
        TestHost host = player(3, "Level2Battle", "Level2NextBattle", "Level3StartBattle", "Level3Battle");
        host.send("webapp.load_done");
        assertEquals("open", part(host, "Help"));
        host.send("map.select_level {\"level\": 1}");
        // Choosing a level while Help waits for main.help is answered with Help's wrong text.
        assertTrue(host.speech().contains(EN.tr("tutorial/help_open_1_wrong", null)), host.speech());
        host.send("main.help {\"question\": \"how_to_play\"}");
        assertEquals("close", part(host, "Help"));
        host.send("main.help.hide");
        // Hiding the help ends the Help tutorial and brings Level4StartBattle to start_level.
        assertTrue(done(host, "Help"));
        assertEquals("start_level", part(host, "Level4StartBattle"));
    }

    @Test
    void theFourthAndFifthBattlesTeachTheBoosterAndTheHeroUpgrade() {
        TestHost host = player(4, "Level2Battle", "Level2NextBattle", "Level3StartBattle", "Level3Battle", "Level3Map", "Help");
        host.send("webapp.load_done");
        assertEquals("start_level", part(host, "Level4StartBattle"));
        host.send("tutorial.yes");
        baseWord(host, "dragonfly");
        host.send("map.start_battle");
        assertEquals("use_booster", part(host, "Level4Battle"));
        // Double damage moves the level 4 lesson from use_booster to say_word, and with the enemy
        // at 1 hp one word wins.
        host.send("battle.booster.double_damage");
        assertEquals("say_word", part(host, "Level4Battle"));
        set(host, "battle.enemyData.hp", 1);
        host.send("battle.user.say_word {\"word\": \"dragon\"}");
        assertEquals("map", part(host, "Level4Win"));
        host.send("tutorial.yes");
        assertEquals("open_modal", part(host, "UpgradeHero"));
        set(host, "resources.stones", 100);
        // With 100 stones, two yes answers upgrade the warrior to level 2 and a third yes
        // completes UpgradeHero.
        host.send("tutorial.yes");
        host.send("tutorial.yes");
        assertEquals(2, Runtime.toInt(field(host.storage(), "heroes.heroes.WARRIOR.level")));
        host.send("tutorial.yes");
        assertTrue(done(host, "UpgradeHero"));
        assertEquals("select_level", part(host, "Level5SelectLevel"));
        host.send("map.select_level {\"level\": 5}");
        host.send("map.start_battle");
        assertEquals("start_battle", part(host, "Level5Battle"));
    }

    @Test
    void theBoosterTutorialsTakeTheTwoBattlesAfterTheFifth() {
        TestHost host = player(7, "Level2Battle", "Level2NextBattle", "Level3StartBattle", "Level3Battle", "Level3Map", "Help",
            "Level4StartBattle", "Level4Battle", "Level4Win", "UpgradeHero", "Level5SelectLevel", "Level5Battle");
        host.send("map.select_level {\"level\": 6}");
        host.send("map.start_battle");
        assertEquals("use_booster", part(host, "BattleBoosterAnyChar"));
        host.send("battle.booster.any_char");
        assertEquals("after_use_booster", part(host, "BattleBoosterAnyChar"));
        set(host, "battle.enemyData.hp", 1);
        // Saying the first three letters of the battle's current word wins at 1 enemy hp; the turn
        // end sent after it finishes BattleBoosterAnyChar.
        host.send("battle.user.say_word {\"word\": \"" + field(host.storage(), "battle.wordCurrent").toString().substring(0, 3) + "\"}");
        host.send("battle.user.turn_end");
        assertTrue(done(host, "BattleBoosterAnyChar"), part(host, "BattleBoosterAnyChar"));

        // After a new welcome, playing level 6 again starts BattleBoosterTooltip.
        host.send("main.welcome");
        host.send("map.select_level {\"level\": 6}");
        host.send("map.start_battle");
        assertEquals("use_booster", part(host, "BattleBoosterTooltip"));
        // A word said instead of using the tooltip booster gets that part's wrong text.
        host.send("battle.user.say_word {\"word\": \"xyz\"}");
        assertTrue(host.speech().contains(EN.tr("tutorial/battle_booster_tooltip_1_wrong", null)), host.speech());
        host.send("battle.booster.tooltip");
        assertEquals("after_use_booster", part(host, "BattleBoosterTooltip"));
    }

    @Test
    void theRangerIsAwakenedAndSelectedWithTheirTutorials() {
        // With no tutorials marked done, showing the unlocked-hero modal for an unawakened Ranger
        // starts AwakeHeroRanger.
        TestHost host = player(7);
        set(host, "heroes.heroes.RANGER.status", "UNAWAKENED");
        set(host, "resources.stones", 100);
        host.send("modal.hero_unlocked.show");
        assertEquals("open_collections", part(host, "AwakeHeroRanger"));
        host.send("tutorial.yes");
        assertEquals("awake_ranger", part(host, "AwakeHeroRanger"));
        host.send("hero.awake {\"hero\": \"RANGER\"}");
        assertTrue(done(host, "AwakeHeroRanger"));
        host.send("hero.upgrade_scene.hide");

        // Choosing level 7 after the awakening starts SelectHeroRANGER, and selecting the Ranger
        // moves it to part_play.
        host.send("map.select_level {\"level\": 7}");
        assertEquals("part_select", part(host, "SelectHeroRANGER"));
        host.send("hero.select {\"hero\": \"RANGER\"}");
        assertEquals("part_play", part(host, "SelectHeroRANGER"));
        // Unrelated input leaves the lesson at part_play; yes then completes it and the battle
        // uses the Ranger.
        host.send("nonsense");
        assertEquals("part_play", part(host, "SelectHeroRANGER"));
        host.send("tutorial.yes");
        assertTrue(done(host, "SelectHeroRANGER"));
        assertEquals("RANGER", field(host.storage(), "battle.heroName"));
    }

    @Test
    void theSelectHeroLessonOutlivesAFailingCheckAndIsEndedByNo() {
        // AwakeHeroRanger is marked done while the Ranger is still unawakened, so selecting the
        // Ranger sends SelectHeroRANGER to part_awake.
        TestHost host = player(7, "AwakeHeroRanger");
        set(host, "heroes.heroes.RANGER.status", "UNAWAKENED");
        set(host, "resources.stones", 100);
        host.send("map.select_level {\"level\": 7}");
        host.send("hero.select {\"hero\": \"RANGER\"}");
        assertEquals("part_awake", part(host, "SelectHeroRANGER"));
        // hero.select with no hero is handled as main.fallback without a processError, and the
        // lesson stays at part_awake.
        Object result = host.send("hero.select");
        assertFalse(TestHost.names(result, "analyticEvents", "eventName").contains("processError"));
        assertTrue(TestHost.names(result, "analyticEvents", "name").contains("main.fallback"));
        assertEquals("part_awake", part(host, "SelectHeroRANGER"));
        host.send("hero.awake {\"hero\": \"RANGER\"}");
        assertEquals("part_play", part(host, "SelectHeroRANGER"));
        // Answering no at part_play speaks the go-to-map text and still completes the lesson.
        host.send("tutorial.no");
        assertTrue(host.speech().contains(EN.tr("tutorial/go_to_map_text", null)), host.speech());
        assertTrue(done(host, "SelectHeroRANGER"));
    }

    @Test
    void theShopTutorialSpeaksOnceAndTheSecondRegionIsShown() {
        TestHost host = player(1);
        host.send("shop.show");
        assertTrue(host.speech().contains(EN.tr("tutorial/shop_opened_1", null)), host.speech());
        host.send("shop.hide");
        assertTrue(done(host, "ShopOpened"));

        // A second region with one open level is appended, and the next request starts
        // CompleteRegion1 at show. Selecting a level does not complete it; selecting region 2
        // does.
        Object storage = host.storage();
        ((Array<Object>) field(storage, "regions.regions")).push(new JsonParser("{\"lastLevelOpened\": null, \"levels\": [{\"opened\": true, \"stars\": 0, \"playCount\": 0, \"changeWordCount\": 0}]}").doParse());
        host.storage(storage);
        host.send("main.keep_working");
        assertEquals("show", part(host, "CompleteRegion1"));
        host.send("map.select_level {\"level\": 1}");
        assertFalse(done(host, "CompleteRegion1"));
        host.send("map.select_region {\"region\": \"2\"}");
        assertTrue(done(host, "CompleteRegion1"));
    }

    @Test
    void yesAndNoAnswerTheActiveTutorialAndAWrongIntentGetsItsWrongText() {
        TestHost host = player(3, "Level2Battle");
        host.send("main.keep_working");
        Object storage = host.storage();
        // Level2NextBattle is put at next_level and the battle_win context is set, as if level 2
        // had just been won.
        Runtime.setField(field(storage, "tutorials.Level2NextBattle"), "currentPart", "next_level");
        host.storage(storage);
        host.context("battle_win");
        host.send("map.select_level {\"level\": 1}");
        assertTrue(host.speech().contains(EN.tr("tutorial/level_2_win_say_1_wrong", null)), host.speech());
        host.send("tutorial.yes");
        assertEquals("start_level", part(host, "Level3StartBattle"));
        // No opens the leave-confirm modal without moving Level3StartBattle on. After the modal is
        // hidden, yes completes the lesson and the battle begins at USER_TURN.
        host.send("tutorial.no");
        assertTrue(host.printed.contains("< contextSet: modal_main_leave_confirm 99999 null"));
        assertEquals("start_level", part(host, "Level3StartBattle"));
        host.send("modal.main_leave_confirm.hide");
        host.send("tutorial.yes");
        assertTrue(done(host, "Level3StartBattle"));
        assertEquals("USER_TURN", field(host.storage(), "battle.state"));
    }
}
