/*
 * Runs a one-part tutorial after the level 2 win that waits for the user to confirm moving on.
 * replaceIntent rewrites "tutorial.yes" into "battle.win.next", which is the only intent
 * canProcessIntent lets through while in the next_level part. postProcessIntentUpdate then
 * completes on that intent, repeats a correction on "main.fallback", and swaps a refusal for the
 * leave confirmation modal. On completion it starts level3StartBattle.
 */
package shared.project.tutorial.tutorials;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.Runtime;
import haxe.root.Array;

import shared.project.model.World;

public class TutorialLevel2NextBattle extends TutorialBase {
    public static String ID                   = "Level2NextBattle";

    /**
     * The tutorial's only part, whose id is matched against def's currentPart throughout.
     */
    public static Object PART_NEXT_LEVEL      = new DynamicObject(new String[] {"id"}, new Object[] {"next_level"}, new String[0], new double[0]);

    public static Array<Object> PARTS         = new Array<>(new Object[] {
                    PART_NEXT_LEVEL
    });

    public TutorialLevel2NextBattle(haxe.lang.EmptyObject empty) {
        super(haxe.lang.EmptyObject.EMPTY);
    }

    /**
     * Initializes the base with this tutorial's ID and single-part list through the static helper.
     */
    public TutorialLevel2NextBattle(final World world) {
        super(haxe.lang.EmptyObject.EMPTY);
        shared.project.tutorial.tutorials.TutorialLevel2NextBattle.__hx_ctor_shared_project_tutorial_tutorials_TutorialLevel2NextBattle(this, world);
    }

    protected static void __hx_ctor_shared_project_tutorial_tutorials_TutorialLevel2NextBattle(final shared.project.tutorial.tutorials.TutorialLevel2NextBattle tutorial, final World world) {
        TutorialBase.__hx_ctor_shared_project_tutorial_tutorials_TutorialBase(tutorial, world, ID, PARTS);
    }

    public static Object createTypeDef() {
        // Fresh state: not completed, no current part, and no prerequisite tutorials listed.
        Object def = new DynamicObject(new String[] {"completed", "currentPart", "id", "needCompletedTutorials"}, new Object[] {false, null, ID, new Array(new String[] {})}, new String[0], new double[0]);

        return def;
    }

    /**
     * Reports that a "no" can be handled only while the next_level part is active. The
     * "tutorial.no" branch in postProcessIntentUpdate relies on this same condition.
     */
    @Override public boolean canProcessNo() {
        if (Runtime.valEq(Runtime.getField(def, "currentPart", true), Runtime.getField(PART_NEXT_LEVEL, "id", true))) {
            return true;
        }

        return false;
    }

    @Override public boolean canProcessIntent(String intent, Object data) {
        // Inside next_level, everything except "battle.win.next" is rejected. Outside it, nothing
        // is blocked.
        if (Runtime.valEq(Runtime.getField(def, "currentPart", true), Runtime.getField(PART_NEXT_LEVEL, "id", true))) {
            return Runtime.valEq(intent, "battle.win.next");
        }

        return true;
    }

    public void sayWaitNextLevel() {
        this.world.speechBuilderTutorial.textRepeat(this.world.i18n.tr("tutorial/level_2_win_say_1", null), 1, 1.0D);
    }

    public void sayWrong() {
        // Unlike sayWaitNextLevel, this uses getLocalizationSafe rather than i18n.tr for its text.
        this.world.speechBuilderTutorial.textRepeat(this.world.getLocalizationSafe("tutorial/level_2_win_say_1_wrong", null), 1, 1.0D);
    }


    /**
     * Unlike the level 2 battle, this branches on the intent alone and never checks state. Every
     * branch also requires the next_level part.
     */
    @Override public void postProcessIntentUpdate(String intent, String state) {
        if (Runtime.valEq(intent, "main.fallback")) {
            if (Runtime.valEq(Runtime.getField(def, "currentPart", true), Runtime.getField(PART_NEXT_LEVEL, "id", true))) {
                sayWrong();
            }
        } else if (Runtime.valEq(intent, "battle.win.next")) {
            if (Runtime.valEq(Runtime.getField(def, "currentPart", true), Runtime.getField(PART_NEXT_LEVEL, "id", true))) {
                complete(null);
            }
        } else if (Runtime.valEq(intent, "tutorial.no")) {
            if (Runtime.valEq(Runtime.getField(def, "currentPart", true), Runtime.getField(PART_NEXT_LEVEL, "id", true))) {
                // Declining the next level opens the leave confirmation modal
                world.tutorialsModel.replaceCurrentIntent("modal.main_leave_confirm.show", null);
            }
        }
    }

    @Override public void onPartChanged(String oldPart) {
        super.onPartChanged(oldPart);

        // The prompt is spoken only on entering next_level.
        if (Runtime.valEq(Runtime.getField(def, "currentPart", true), Runtime.getField(PART_NEXT_LEVEL, "id", true))) {
            sayWaitNextLevel();
        }
    }

    @Override public void onCompleted() {
        super.onCompleted();

        // Completion starts the level 3 battle tutorial, continuing the chain.
        world.tutorialsModel.level3StartBattle.start();
    }

    @Override
    public Object replaceIntent(String intent, Object intentData) {
        // For example, "tutorial.yes" in next_level becomes {intent: "battle.win.next"} with no
        // data field. That is the intent this part accepts and completes on.
        if (Runtime.valEq(Runtime.getField(def, "currentPart", true), Runtime.getField(PART_NEXT_LEVEL, "id", true))) {
            if (Runtime.valEq(intent, "tutorial.yes")) {
                return new DynamicObject(new String[] {"intent"}, new Object[]{"battle.win.next"}, new String[0], new double[0]);
            }
        }

        // Any other intent, or any intent outside next_level, comes back unchanged together with
        // its original data.
        return new DynamicObject(new String[] {"data", "intent"}, new Object[]{intentData, intent}, new String[0], new double[0]);
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        // Returns a bound Closure for each listed method name. Null or unlisted names are resolved
        // by the base class.
        if (field != null) {
            switch (field) {
                case "sayWrong":
                case "canProcessNo":
                case "sayWaitNextLevel":
                case "onCompleted":
                case "canProcessIntent":
                case "postProcessIntentUpdate":
                case "replaceIntent":
                case "onPartChanged":
                    return new Closure(this, field);
                default:
                    break;
            }
        }

        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    @Override
    public Object __hx_invokeField(String field, Object[] args) {
        // The two prompt methods take no arguments and are called directly. The rest go through
        // Runtime.slowCallField with the given args, and unknown names are passed to the base
        // class.
        switch (field) {
            case "sayWrong":
                sayWrong();
                return null;
            case "sayWaitNextLevel":
                sayWaitNextLevel();
                return null;
            case "replaceIntent":
            case "onCompleted":
            case "onPartChanged":
            case "postProcessIntentUpdate":
            case "canProcessIntent":
            case "canProcessNo":
                return Runtime.slowCallField(this, field, args);
            default:
                return super.__hx_invokeField(field, args);
        }
    }
}
