/*
 * Turns game state into analytics events and hands each one to world.trackAnalyticEvent. Most
 * events are built from storage.stat plus values read at call time: resources, the battle, the
 * region model, hero levels and booster counts. What an event reports therefore depends on whether
 * the caller updates state before or after the call. Tutorial progress is mapped to numbers:
 * tutorNameToStep gives each tutorial a base step and getStep adds an offset, with two special
 * cases. sendTutorialEvent then sends the result with the time in seconds and the user level.
 */
package shared.project.analytics;

import haxe.ds.StringMap;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Std;

import shared.project.analytics.events.CoinsGetEvent;
import shared.project.analytics.events.CoinsSpentEvent;
import shared.project.analytics.events.GameLaunchEvent;
import shared.project.analytics.events.HeartsGetEvent;
import shared.project.analytics.events.HeroAwakenedEvent;
import shared.project.analytics.events.HeroLevelUpEvent;
import shared.project.analytics.events.HeroUnlockedEvent;
import shared.project.analytics.events.InputRequestRawEvent;
import shared.project.analytics.events.LeafsGetEvent;
import shared.project.analytics.events.LeafsSpentEvent;
import shared.project.analytics.events.LevelFailedEvent;
import shared.project.analytics.events.LevelFailedLifePurchaseEvent;
import shared.project.analytics.events.LevelStartEvent;
import shared.project.analytics.events.LevelWinEvent;
import shared.project.analytics.events.OutputResponseEvent;
import shared.project.analytics.events.OutputSpeechEvent;
import shared.project.analytics.events.ProcessErrorEvent;
import shared.project.analytics.events.ProcessIntentEvent;
import shared.project.analytics.events.RegionLastBattleCompletedEvent;
import shared.project.analytics.events.RegionLastBattleUnlockedEvent;
import shared.project.analytics.events.ShopCloseEvent;
import shared.project.analytics.events.ShopOpenEvent;
import shared.project.analytics.events.ShopSetOpenEvent;
import shared.project.analytics.events.SpellPurchaseEvent;
import shared.project.analytics.events.SpellUseEvent;
import shared.project.analytics.events.TutorialFinishEvent;
import shared.project.analytics.events.TutorialPartChangedEvent;
import shared.project.analytics.events.TutorialStartEvent;
import shared.project.analytics.events.UserLevelUpEvent;
import shared.project.analytics.events.predefined.GameSessionEvent;
import shared.project.analytics.events.predefined.NewLevelEvent;
import shared.project.analytics.events.predefined.PlayerInfoEvent;
import shared.project.analytics.events.predefined.TutorialEvent;
import shared.project.boosters.Booster;
import shared.project.boosters.Boosters;
import shared.project.model.RegionModel;
import shared.project.model.World;
import shared.project.model.battle.LevelModel;
import shared.project.prototypes.Enemies;
import shared.project.prototypes.Heroes;

/**
 * Container for methods to send analytics events
 */
public class AnalyticsHelper extends HxObject {

    /**
     * Intents whose raw speech sendInputRequestRawEvent drops; the current world.intent is looked
     * up here with indexOf.
     */
    public static Array<String> intentExclusions;

    /**
     * Base tutorial step for each tutorial name, stored as boxed ints. getStep adds an offset to
     * the base, and a name missing from this map gets no numbered tutorial event.
     */
    public static StringMap<Object> tutorNameToStep;

    static {
        AnalyticsHelper.intentExclusions = new Array<String>(new String[]{ haxe.lang.Runtime.toString("main.keep_working") });

        // Bases are 100 apart, so an offset from 0 to 99 stays inside its tutorial's block. For
        // example, Level2Battle gives 203 for part 3 and 299 when finished.
        StringMap<Object> steps = new StringMap<Object>();
        steps.set("Level1Battle", 100);
        steps.set("Level2Battle", 200);
        steps.set("Level3Battle", 300);
        steps.set("Help", 400);
        steps.set("Level4Battle", 500);
        steps.set("Level5Battle", 600);
        AnalyticsHelper.tutorNameToStep = steps;
    }

    /**
     * Every member is static, so instances carry no state and the init helper is empty.
     */
    public AnalyticsHelper(EmptyObject empty) {
    }

    public AnalyticsHelper() {
        __hx_ctor_shared_project_analytics_AnalyticsHelper(this);
    }

    protected static void __hx_ctor_shared_project_analytics_AnalyticsHelper(AnalyticsHelper helper) {
    }

    /**
     * A null slots object is sent as an empty string; any other value is converted with
     * Std.string.
     */
    public static void sendProcessIntentEvent(World world, String intent, Object slotsJSON) {
        String slots = ((slotsJSON != null) ? Std.string(slotsJSON) : "");
        // Each event takes the storage.stat object as its first argument, read again from storage
        // on every call.
        world.trackAnalyticEvent(new ProcessIntentEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), Std.string(intent), slots));
    }

    public static void sendGameLaunchEvent(World world) {
        Object storage = world.storageGet();
        world.trackAnalyticEvent(new GameLaunchEvent(haxe.lang.Runtime.getField(storage, "stat", true), "Not implemented.", "Not implemented."));
    }

    /**
     * The part-changed event goes out first. A null part name throws instead, before any event is
     * sent, and a null part id is sent as an empty string.
     */
    public static void sendTutorialPartChangedEvent(World world, String tutorialName, String tutorialPartID, String tutorialPartName, int tutorialStep) {
        String partID = ((tutorialPartID != null) ? tutorialPartID : "");
        if (tutorialPartName != null) {
            world.trackAnalyticEvent(new TutorialPartChangedEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), partID, tutorialPartName, tutorialName));
        } else {
            throw HaxeException.wrap("no_current_tutorial_part_data");
        }

        // A numbered step follows only for a mapped tutorial, a step other than -1 and a name
        // other than Level1Battle. For example, Level3Battle with step 2 sends 302, while step -1
        // or any Level1Battle part sends no step.
        if (((AnalyticsHelper.tutorNameToStep).exists(tutorialName) && (!(((tutorialStep == -1)) || haxe.lang.Runtime.valEq(tutorialName, "Level1Battle"))))) {
            AnalyticsHelper.sendTutorialEvent(world, AnalyticsHelper.getStep(tutorialName, tutorialStep));
        }

    }

    /**
     * For mapped tutorials the finish event is followed by the step at offset 99. Level1Battle
     * gives 199, and Level5Battle gives -2 through getStep's special case.
     */
    public static void sendTutorialFinishedEvent(World world, String tutorialName) {
        world.trackAnalyticEvent(new TutorialFinishEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), tutorialName));
        if ((AnalyticsHelper.tutorNameToStep).exists(tutorialName)) {
            AnalyticsHelper.sendTutorialEvent(world, AnalyticsHelper.getStep(tutorialName, 99));
        }

    }

    /**
     * Sends only the start event; no numbered step goes out when a tutorial begins.
     */
    public static void sendTutorialStartedEvent(World world, String tutorialName) {
        world.trackAnalyticEvent(new TutorialStartEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), tutorialName));
    }

    public static void sendGameSessionEvent(World world) {
        // The timestamp is epoch milliseconds divided by 1000 and rounded, so 1500 ms becomes 2.
        // The second value is the literal 0, and the user level is cast to int.
        world.trackAnalyticEvent(new GameSessionEvent(((int) (Math.round(( (Date.now()).date.getTimeInMillis() / 1000.0 ))) ), ((int) (0) ), ((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), "userLevel", true)) )));
    }

    public static void sendPlayerInfoEvent(World world) {
        // Same rounded seconds as the session event, followed by stat.userLevel cast to int.
        Object storage = world.storageGet();
        world.trackAnalyticEvent(new PlayerInfoEvent(((int) (Math.round(( (Date.now()).date.getTimeInMillis() / 1000.0 ))) ), ((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(storage, "stat", true), "userLevel", true)) )));
    }

    /**
     * The event takes the error before the intent, the reverse order of this method's parameters.
     */
    public static void sendProcessErrorEvent(World world, String intent, String error) {
        world.trackAnalyticEvent(new ProcessErrorEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), error, intent));
    }

    public static void sendOutputResponseEvent(World world, String response) {
        world.trackAnalyticEvent(new OutputResponseEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), response));
    }

    public static void sendInputRequestRawEvent(World world, String speech) {
        // indexOf gives -1 only when the current intent is not excluded, so speech under
        // main.keep_working is not tracked.
        if ((AnalyticsHelper.intentExclusions).indexOf(world.intent, null) == -1) {
            world.trackAnalyticEvent(new InputRequestRawEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), speech));
        }

    }

    public static void sendOutputSpeechEvent(World world, String speech) {
        world.trackAnalyticEvent(new OutputSpeechEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), speech));
    }

    /**
     * Step, time in rounded seconds and stat.userLevel are the only fields. The step can be
     * negative because of getStep's special cases.
     */
    public static void sendTutorialEvent(World world, int step) {
        world.trackAnalyticEvent(new TutorialEvent(step, ((int) (Math.round(( (Date.now()).date.getTimeInMillis() / 1000.0 ))) ), ((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), "userLevel", true)) )));
    }

    /**
     * Returns the tutorial's base step plus the offset; for example, Help with offset 2 gives 402.
     * Level1Battle with -1 returns -1, and Level5Battle with 99 returns -2, before the map is
     * read. An unmapped name throws no_steps_defined_for_tutor_ followed by the name.
     */
    public static int getStep(String tutorialName, int offset) {
        if ((haxe.lang.Runtime.valEq(tutorialName, "Level1Battle") && (offset == -1))) {
            return -1;
        }

        if ((haxe.lang.Runtime.valEq(tutorialName, "Level5Battle") && (offset == 99))) {
            return -2;
        }

        Object rawStep = (AnalyticsHelper.tutorNameToStep).get(tutorialName);
        if (haxe.lang.Runtime.eq(rawStep, null)) {
            throw HaxeException.wrap(("no_steps_defined_for_tutor_" + tutorialName));
        }

        // Runtime.plus adds the boxed base and the int offset as numbers, and toInt turns the sum
        // back into an int.
        return haxe.lang.Runtime.toInt(haxe.lang.Runtime.plus(rawStep, offset));
    }

    /**
     * Sent after the gold is added, so the amounts already include it. Current is resources.gold,
     * all is resources.goldAll (every coin ever received).
     */
    public static void sendCoinsGetEvent(World world, int amount, String source) {
        // CoinsCommon takes (current, all); the event passes its first two ints to it in that order.
        world.trackAnalyticEvent(new CoinsGetEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), AnalyticsHelper.resource(world, "gold"), AnalyticsHelper.resource(world, "goldAll"), amount, source));
    }

    /**
     * Same fields as sendCoinsGetEvent. gold and goldAll are read when the method is called, so
     * they reflect the spend only if the caller has already deducted it.
     */
    public static void sendCoinsSpendEvent(World world, int amount, String source) {
        world.trackAnalyticEvent(new CoinsSpentEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), AnalyticsHelper.resource(world, "gold"), AnalyticsHelper.resource(world, "goldAll"), amount, source));
    }

    /**
     * Unlike the coin events, the source comes before the two heart counts, and both counts come
     * from the caller rather than from storage.
     */
    public static void sendHeartsGetEvent(World world, int heartsCurrent, int heartsValue, String source) {
        world.trackAnalyticEvent(new HeartsGetEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), source, heartsCurrent, heartsValue));
    }

    /**
     * Leafs are the stones of storage: current is resources.stones, all is resources.stonesAll.
     */
    public static void sendLeafsGetEvent(World world, int amount, String source) {
        // Current and all-time stones come before amount and source, the same order the coin
        // events use.
        world.trackAnalyticEvent(new LeafsGetEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), AnalyticsHelper.resource(world, "stones"), AnalyticsHelper.resource(world, "stonesAll"), amount, source));
    }

    /**
     * Works like sendLeafsGetEvent; stones and stonesAll are the values at call time.
     */
    public static void sendLeafsSpendEvent(World world, int amount, String source) {
        world.trackAnalyticEvent(new LeafsSpentEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), AnalyticsHelper.resource(world, "stones"), AnalyticsHelper.resource(world, "stonesAll"), amount, source));
    }

    /**
     * Carries only the stat object and the hero name.
     */
    public static void sendHeroUnlockedEvent(World world, String heroName) {
        world.trackAnalyticEvent(new HeroUnlockedEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), heroName));
    }

    /**
     * Sent after the stones are spent but before the hero level is raised, so the new level is the
     * stored one plus 1.
     */
    public static void sendHeroLevelUpEvent(World world, int leafsSpent, String heroName) {
        // After the leafs spent and the hero name come the new level, then stones, stonesAll, gold
        // and goldAll. A hero stored at level 2 is reported at level 3.
        world.trackAnalyticEvent(new HeroLevelUpEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), leafsSpent, heroName, Heroes.getLevel(world, heroName) + 1, AnalyticsHelper.resource(world, "stones"), AnalyticsHelper.resource(world, "stonesAll"), AnalyticsHelper.resource(world, "gold"), AnalyticsHelper.resource(world, "goldAll")));
    }

    /**
     * Same fields as the level-up event, minus the level number.
     */
    public static void sendHeroAwakenedEvent(World world, int leafsSpent, String heroName) {
        world.trackAnalyticEvent(new HeroAwakenedEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), leafsSpent, heroName, AnalyticsHelper.resource(world, "stones"), AnalyticsHelper.resource(world, "stonesAll"), AnalyticsHelper.resource(world, "gold"), AnalyticsHelper.resource(world, "goldAll")));
    }

    /**
     * Level events describe the battle in storage: battleIdx is its level id as text, battleNumber
     * the one-based level number the player says on the map, battleTry the level's play count.
     * The start event goes out before the play count is raised, so its try is the count plus 1.
     */
    public static void sendLevelStartEvent(World world, LevelModel levelModel) {
        Object storage = world.storageGet();
        Object stat = haxe.lang.Runtime.getField(storage, "stat", true);
        Object battle = haxe.lang.Runtime.getField(storage, "battle", true);
        // The stored level id is cast to int. battleIdx is its text form and battleNumber adds 1,
        // so id 4 is sent as "4" and 5.
        int levelId = ((int) (haxe.lang.Runtime.getField_f(battle, "levelId", true)) );
        // Besides the level fields, it sends the enemy name and level, the hero name from storage,
        // and the level model's word-change and treasure flags. It also sends the three booster
        // counts, the WARRIOR, RANGER and SHAMAN levels, stones, gold and hp, and stat's
        // battlePrev and battleLast.
        world.trackAnalyticEvent(new LevelStartEvent(stat, "levelStart", Std.string(levelId), world.regionModel.levelGetPlayCount(levelId) + 1, levelId + 1,
                Enemies.getCurrentLevelEnemyName(world), Enemies.getCurrentLevelEnemyLevel(world), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(battle, "heroName", true)),
                levelModel.isWordChange(), levelModel.isTreasureLeafs(), levelModel.isTreasureCoins(),
                AnalyticsHelper.boosterCount(world, Boosters.DOUBLE_DAMAGE), AnalyticsHelper.boosterCount(world, Boosters.ANY_CHAR), AnalyticsHelper.boosterCount(world, Boosters.TOOLTIP),
                Heroes.getLevel(world, "WARRIOR"), Heroes.getLevel(world, "RANGER"), Heroes.getLevel(world, "SHAMAN"),
                AnalyticsHelper.resource(world, "stones"), AnalyticsHelper.resource(world, "gold"), AnalyticsHelper.resource(world, "hp"),
                ((int) (haxe.lang.Runtime.getField_f(stat, "battlePrev", true)) ), ((int) (haxe.lang.Runtime.getField_f(stat, "battleLast", true)) )));
    }

    /**
     * Sent after the level is completed: the current stars are the level's stored best, health is
     * the hero's hp left. The treasure flags tell whether the word still held a treasure at the end.
     */
    public static void sendLevelWinEvent(World world) {
        Object storage = world.storageGet();
        Object battle = haxe.lang.Runtime.getField(storage, "battle", true);
        int levelId = ((int) (haxe.lang.Runtime.getField_f(battle, "levelId", true)) );
        RegionModel regionModel = world.regionModel;
        // The play count is sent as stored, without the +1 of the start event. The turn is cast to
        // int, then come the level's stars, starsCountAll and the hero's hp cast to int.
        world.trackAnalyticEvent(new LevelWinEvent(haxe.lang.Runtime.getField(storage, "stat", true), "levelWin", Std.string(levelId), regionModel.levelGetPlayCount(levelId), levelId + 1,
                AnalyticsHelper.wordHasEffect(battle, "TREASURE_LEAFS"), AnalyticsHelper.wordHasEffect(battle, "TREASURE_GOLD"), ((int) (haxe.lang.Runtime.getField_f(battle, "turn", true)) ),
                regionModel.levelGetStars(levelId), regionModel.starsCountAll(), ((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(battle, "heroData", true), "hp", true)) )));
    }

    /**
     * A battle is lost only to the enemy of the level, whose name is given as the cause.
     */
    public static void sendLevelLoseEvent(World world) {
        Object storage = world.storageGet();
        Object battle = haxe.lang.Runtime.getField(storage, "battle", true);
        int levelId = ((int) (haxe.lang.Runtime.getField_f(battle, "levelId", true)) );
        // Starts with the same fields as the win event, ending with the turn and the enemy name
        // from Enemies.
        world.trackAnalyticEvent(new LevelFailedEvent(haxe.lang.Runtime.getField(storage, "stat", true), "levelFailed", Std.string(levelId), world.regionModel.levelGetPlayCount(levelId), levelId + 1,
                AnalyticsHelper.wordHasEffect(battle, "TREASURE_LEAFS"), AnalyticsHelper.wordHasEffect(battle, "TREASURE_GOLD"), ((int) (haxe.lang.Runtime.getField_f(battle, "turn", true)) ),
                Enemies.getCurrentLevelEnemyName(world)));
    }

    public static void sendLevelLoseLifePurchaseEvent(World world) {
        Object storage = world.storageGet();
        Object battle = haxe.lang.Runtime.getField(storage, "battle", true);
        int levelId = ((int) (haxe.lang.Runtime.getField_f(battle, "levelId", true)) );
        // Adds only the battle turn, cast to int, to the shared level fields.
        world.trackAnalyticEvent(new LevelFailedLifePurchaseEvent(haxe.lang.Runtime.getField(storage, "stat", true), "levelFailedLifePurchase", Std.string(levelId), world.regionModel.levelGetPlayCount(levelId), levelId + 1,
                ((int) (haxe.lang.Runtime.getField_f(battle, "turn", true)) )));
    }

    /**
     * The "lu" event with the id of the level just opened and the time in whole seconds.
     */
    public static void sendNewLevelEvent(World world, int levelId) {
        // Unlike most events it carries no stat object, only the level id and the rounded time in
        // seconds.
        world.trackAnalyticEvent(new NewLevelEvent(levelId, ((int) (Math.round(( (Date.now()).date.getTimeInMillis() / 1000.0 ))) )));
    }

    /**
     * The last level of a region was bought; battleUnlockNumber is its level id.
     */
    public static void sendRegionLastLevelUnlockedEvent(World world, int levelId) {
        // Hero levels, stones, gold and hp are read at call time. levelId comes from the caller,
        // not from the region model.
        world.trackAnalyticEvent(new RegionLastBattleUnlockedEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true),
                Heroes.getLevel(world, "WARRIOR"), Heroes.getLevel(world, "RANGER"), Heroes.getLevel(world, "SHAMAN"),
                AnalyticsHelper.resource(world, "stones"), AnalyticsHelper.resource(world, "gold"), AnalyticsHelper.resource(world, "hp"),
                levelId, world.regionModel.starsCountAll()));
    }

    /**
     * The current level is the region's last one, just completed; battleUnlockNumber is its id.
     */
    public static void sendRegionLastLevelCompletedEvent(World world) {
        RegionModel regionModel = world.regionModel;
        // The level id is whatever the region model treats as current when this is called.
        world.trackAnalyticEvent(new RegionLastBattleCompletedEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true),
                Heroes.getLevel(world, "WARRIOR"), Heroes.getLevel(world, "RANGER"), Heroes.getLevel(world, "SHAMAN"),
                AnalyticsHelper.resource(world, "stones"), AnalyticsHelper.resource(world, "gold"), AnalyticsHelper.resource(world, "hp"),
                regionModel.levelGetCurrentId(), regionModel.starsCountAll()));
    }

    /**
     * Shop events carry the current leafs (stones) and coins (gold); the open event also reads
     * stat.battleLast.
     */
    public static void sendShopOpenEvent(World world) {
        world.trackAnalyticEvent(new ShopOpenEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), AnalyticsHelper.resource(world, "stones"), AnalyticsHelper.resource(world, "gold")));
    }

    public static void sendShopCloseEvent(World world) {
        // Same fields as the open event: stones, then gold, at call time.
        world.trackAnalyticEvent(new ShopCloseEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), AnalyticsHelper.resource(world, "stones"), AnalyticsHelper.resource(world, "gold")));
    }

    /**
     * The set id is the shop intent that chose it, e.g. "shop.items.stones.pack1".
     */
    public static void sendShopSetOpenEvent(World world, String inAppSetId) {
        // Adds the set id after the current stones and gold.
        world.trackAnalyticEvent(new ShopSetOpenEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), AnalyticsHelper.resource(world, "stones"), AnalyticsHelper.resource(world, "gold"), inAppSetId));
    }

    /**
     * Spell events are sent in battle only; they carry the battle fields of the level events, the
     * current turn, the booster name as spell type and the hero's hp.
     */
    public static void sendSpellPurchaseEvent(World world, String boosterName, int amount) {
        Object storage = world.storageGet();
        Object battle = haxe.lang.Runtime.getField(storage, "battle", true);
        int levelId = ((int) (haxe.lang.Runtime.getField_f(battle, "levelId", true)) );
        // The hero's hp goes in as the raw stored number here, while the win event casts it to
        // int. amount is passed as given.
        world.trackAnalyticEvent(new SpellPurchaseEvent(haxe.lang.Runtime.getField(storage, "stat", true), "spellPurchase", Std.string(levelId), world.regionModel.levelGetPlayCount(levelId), levelId + 1,
                ((int) (haxe.lang.Runtime.getField_f(battle, "turn", true)) ), boosterName, haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(battle, "heroData", true), "hp", true), amount));
    }

    /**
     * Sent after the booster is used, so the counts are those left: DOUBLE_DAMAGE, ANY_CHAR (the
     * joker) and TOOLTIP (the hint).
     */
    public static void sendSpellUseEvent(World world, Booster booster) {
        Object storage = world.storageGet();
        Object battle = haxe.lang.Runtime.getField(storage, "battle", true);
        int levelId = ((int) (haxe.lang.Runtime.getField_f(battle, "levelId", true)) );
        // The booster name comes from booster.getName(). The three counts follow in the fixed
        // order DOUBLE_DAMAGE, ANY_CHAR, TOOLTIP, whichever booster was used.
        world.trackAnalyticEvent(new SpellUseEvent(haxe.lang.Runtime.getField(storage, "stat", true), "spellUse", Std.string(levelId), world.regionModel.levelGetPlayCount(levelId), levelId + 1,
                ((int) (haxe.lang.Runtime.getField_f(battle, "turn", true)) ), booster.getName(), haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(battle, "heroData", true), "hp", true),
                AnalyticsHelper.boosterCount(world, Boosters.DOUBLE_DAMAGE), AnalyticsHelper.boosterCount(world, Boosters.ANY_CHAR), AnalyticsHelper.boosterCount(world, Boosters.TOOLTIP)));
    }

    /**
     * Sent once stat.userLevel holds the new profile level.
     */
    public static void sendUserLevelUpEvent(World world) {
        // Hero levels, stones and gold are read at call time; the new user level travels inside
        // the stat object.
        world.trackAnalyticEvent(new UserLevelUpEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true),
                Heroes.getLevel(world, "WARRIOR"), Heroes.getLevel(world, "RANGER"), Heroes.getLevel(world, "SHAMAN"),
                AnalyticsHelper.resource(world, "stones"), AnalyticsHelper.resource(world, "gold")));
    }

    /**
     * An int counter of storage "resources": gold, goldAll, stones, stonesAll or hp.
     */
    private static int resource(World world, String name) {
        // The int cast drops any fraction of the stored number, so 12.9 becomes 12.
        return ((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(world.storageGet(), "resources", true), name, true)) );
    }

    private static int boosterCount(World world, Booster booster) {
        // Reads the count field of the booster's struct for this world and casts it to int.
        return ((int) (haxe.lang.Runtime.getField_f(booster.getBoosterStruct(world), "count", true)) );
    }

    /**
     * "true" when a char of the battle word carries the effect, e.g. TREASURE_GOLD, else "false".
     */
    private static String wordHasEffect(Object battle, String effectName) {
        boolean found = false;
        // A null char list or a null effect list counts as empty, which gives "false".
        Array chars = ((Array) (haxe.lang.Runtime.getField(battle, "wordCurrentCharEffect", true)) );
        for (int i = 0; (chars != null) && (i < chars.length); i++) {
            Array effects = ((Array) (haxe.lang.Runtime.getField(chars.__get(i), "effects", true)) );
            for (int j = 0; (effects != null) && (j < effects.length); j++) {
                // The scan does not stop at the first match. found stays true once set, and names
                // are compared as strings.
                found = found || haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(effects.__get(j), "name", true)), effectName);
            }
        }
        // Std.string turns the boolean into the text the level events carry, "true" or "false".
        return Std.string(found);
    }

}
