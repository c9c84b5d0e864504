package shared.project.analytics;

import haxe.ds.StringMap;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Std;

import shared.project.analytics.events.GameLaunchEvent;
import shared.project.analytics.events.InputRequestRawEvent;
import shared.project.analytics.events.OutputResponseEvent;
import shared.project.analytics.events.OutputSpeechEvent;
import shared.project.analytics.events.ProcessErrorEvent;
import shared.project.analytics.events.ProcessIntentEvent;
import shared.project.analytics.events.TutorialFinishEvent;
import shared.project.analytics.events.TutorialPartChangedEvent;
import shared.project.analytics.events.TutorialStartEvent;
import shared.project.analytics.events.predefined.GameSessionEvent;
import shared.project.analytics.events.predefined.PlayerInfoEvent;
import shared.project.analytics.events.predefined.TutorialEvent;
import shared.project.model.World;

/**
 * Container for methods to send analytics events
 */
public class AnalyticsHelper extends HxObject {

    /**
     * Intent names whose raw input is never tracked.
     */
    public static Array<String> intentExclusions;

    /**
     * Base analytics step for each tutorial. Part steps are base plus offset, e.g. "Level2Battle"
     * with step 5 gives 205.
     */
    public static StringMap<Object> tutorNameToStep;

    static {
        AnalyticsHelper.intentExclusions = new Array<String>(new String[]{ haxe.lang.Runtime.toString("main.keep_working") });

        StringMap<Object> steps = new StringMap<Object>();
        steps.set("Level1Battle", 100);
        steps.set("Level2Battle", 200);
        steps.set("Level3Battle", 300);
        steps.set("Help", 400);
        steps.set("Level4Battle", 500);
        steps.set("Level5Battle", 600);
        AnalyticsHelper.tutorNameToStep = steps;
    }

    public AnalyticsHelper(EmptyObject empty) {
    }

    public AnalyticsHelper() {
        __hx_ctor_shared_project_analytics_AnalyticsHelper(this);
    }

    protected static void __hx_ctor_shared_project_analytics_AnalyticsHelper(AnalyticsHelper helper) {
    }

    /**
     * Null slots become an empty string; otherwise they are sent as their string form.
     */
    public static void sendProcessIntentEvent(World world, String intent, Object slotsJSON) {
        String slots = ((slotsJSON != null) ? Std.string(slotsJSON) : "");
        world.trackAnalyticEvent(new ProcessIntentEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), Std.string(intent), slots));
    }

    public static void sendGameLaunchEvent(World world) {
        Object storage = world.storageGet();
        world.trackAnalyticEvent(new GameLaunchEvent(haxe.lang.Runtime.getField(storage, "stat", true), "Not implemented.", "Not implemented."));
    }

    /**
     * Throws "no_current_tutorial_part_data" when the part name is null, after the part ID has
     * defaulted to "". The step event is skipped for step -1, for tutorials that have no base
     * step, and always for "Level1Battle".
     */
    public static void sendTutorialPartChangedEvent(World world, String tutorialName, String tutorialPartID, String tutorialPartName, int tutorialStep) {
        String partID = ((tutorialPartID != null) ? tutorialPartID : "");
        if (tutorialPartName != null) {
            world.trackAnalyticEvent(new TutorialPartChangedEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), partID, tutorialPartName, tutorialName));
        } else {
            throw HaxeException.wrap("no_current_tutorial_part_data");
        }

        if (((AnalyticsHelper.tutorNameToStep).exists(tutorialName) && (!(((tutorialStep == -1)) || haxe.lang.Runtime.valEq(tutorialName, "Level1Battle"))))) {
            AnalyticsHelper.sendTutorialEvent(world, AnalyticsHelper.getStep(tutorialName, tutorialStep));
        }

    }

    /**
     * A finished tutorial sends offset 99, e.g. 399 for "Level3Battle", or -2 for "Level5Battle".
     */
    public static void sendTutorialFinishedEvent(World world, String tutorialName) {
        world.trackAnalyticEvent(new TutorialFinishEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), tutorialName));
        if ((AnalyticsHelper.tutorNameToStep).exists(tutorialName)) {
            AnalyticsHelper.sendTutorialEvent(world, AnalyticsHelper.getStep(tutorialName, 99));
        }

    }

    public static void sendTutorialStartedEvent(World world, String tutorialName) {
        world.trackAnalyticEvent(new TutorialStartEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), tutorialName));
    }

    /**
     * The timestamp is in whole seconds, rounded from milliseconds. The second argument is always
     * 0.
     */
    public static void sendGameSessionEvent(World world) {
        world.trackAnalyticEvent(new GameSessionEvent(((int) (Math.round(( (Date.now()).date.getTimeInMillis() / 1000.0 ))) ), ((int) (0) ), ((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), "userLevel", true)) )));
    }

    public static void sendPlayerInfoEvent(World world) {
        Object storage = world.storageGet();
        world.trackAnalyticEvent(new PlayerInfoEvent(((int) (Math.round(( (Date.now()).date.getTimeInMillis() / 1000.0 ))) ), ((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(storage, "stat", true), "userLevel", true)) )));
    }

    public static void sendProcessErrorEvent(World world, String intent, String error) {
        world.trackAnalyticEvent(new ProcessErrorEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), intent, error));
    }

    public static void sendOutputResponseEvent(World world, String responce) {
        world.trackAnalyticEvent(new OutputResponseEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), responce));
    }

    public static void sendInputRequestRawEvent(World world, String speach) {
        // Raw input is sent only when the current intent is not in intentExclusions.
        if ((AnalyticsHelper.intentExclusions).indexOf(world.intent, null) == -1) {
            world.trackAnalyticEvent(new InputRequestRawEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), speach));
        }

    }

    public static void sendOutputSpeechEvent(World world, String speach) {
        world.trackAnalyticEvent(new OutputSpeechEvent(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), speach));
    }

    /**
     * Sends the tutorial step with the current time in seconds and the user level from stat
     * storage.
     */
    public static void sendTutorialEvent(World world, int step) {
        world.trackAnalyticEvent(new TutorialEvent(step, ((int) (Math.round(( (Date.now()).date.getTimeInMillis() / 1000.0 ))) ), ((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(world.storageGet(), "stat", true), "userLevel", true)) )));
    }

    /**
     * Two fixed cases come before the table lookup: "Level1Battle" with -1 gives -1, and
     * "Level5Battle" with 99 gives -2. Any other name missing from the table throws.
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

        // The stored base plus the offset, e.g. 600 + 3 = 603.
        return haxe.lang.Runtime.toInt(haxe.lang.Runtime.plus(rawStep, offset));
    }

}
