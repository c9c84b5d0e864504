/*
 * Runs a three-part battle tutorial that first waits for the user to say a word, then for the
 * enemy's word, and then accepts either. canProcessIntent filters incoming intents by the part id
 * held in def's "currentPart". postProcessIntentUpdate advances the part on successful intents and
 * completes the tutorial once a user word leaves the battle in state WIN. onPartChanged speaks the
 * prompt for each new part, and onCompleted starts level2NextBattle. The dynamic field methods
 * expose these methods by name.
 */
package shared.project.tutorial.tutorials;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.Runtime;
import haxe.root.Array;

import shared.project.model.World;

public class TutorialLevel2Battle extends TutorialBase {
    public static String ID                 = "Level2Battle";

    /**
     * Each part is a dynamic object with a single field, id, and every method compares that id
     * with def's currentPart.
     */
    public static Object PART_SAY_WORD       = new DynamicObject(new String[] {"id"}, new Object[] {"say_word"}, new String[0], new double[0]);
    public static Object PART_ENEMY_ATTACK   = new DynamicObject(new String[] {"id"}, new Object[] {"enemy_attack"}, new String[0], new double[0]);
    public static Object PART_SAY_WORD_2       = new DynamicObject(new String[] {"id"}, new Object[] {"say_word_2"}, new String[0], new double[0]);

    /**
     * PARTS goes to the base constructor together with ID.
     */
    public static Array<Object> PARTS        = new Array<>(new Object[] {
                    PART_SAY_WORD,
                    PART_ENEMY_ATTACK,
                    PART_SAY_WORD_2
    });

    /**
     * Runs only the base empty constructor, so no world, ID or parts are set here; the World
     * constructor below does that setup through the static helper.
     */
    public TutorialLevel2Battle(haxe.lang.EmptyObject empty) {
        super(haxe.lang.EmptyObject.EMPTY);
    }

    public TutorialLevel2Battle(final World world) {
        super(haxe.lang.EmptyObject.EMPTY);
        shared.project.tutorial.tutorials.TutorialLevel2Battle.__hx_ctor_shared_project_tutorial_tutorials_TutorialLevel2Battle(this, world);
    }

    /**
     * Passes the world, ID and PARTS to the base initializer, which is where the tutorial receives
     * its parts.
     */
    protected static void __hx_ctor_shared_project_tutorial_tutorials_TutorialLevel2Battle(final shared.project.tutorial.tutorials.TutorialLevel2Battle tutorial, final World world) {
        TutorialBase.__hx_ctor_shared_project_tutorial_tutorials_TutorialBase(tutorial, world, ID, PARTS);
    }

    public static Object createTypeDef() {
        // Fresh state: not completed, no current part yet, and an empty needCompletedTutorials
        // list.
        Object def = new DynamicObject(new String[] {"completed", "currentPart", "id", "needCompletedTutorials"}, new Object[] {false, null, ID, new Array(new String[] {})}, new String[0], new double[0]);

        return def;
    }


    /**
     * Gates each intent by the current part. For example, with currentPart "enemy_attack",
     * "battle.user.say_word" returns false, so only the enemy's word can go through.
     */
    @Override public boolean canProcessIntent(String intent, Object data) {
        if (Runtime.valEq(Runtime.getField(def, "currentPart", true), Runtime.getField(PART_SAY_WORD, "id", true))) {
            return Runtime.valEq(intent, "battle.user.say_word");
        } else if (Runtime.valEq(Runtime.getField(def, "currentPart", true), Runtime.getField(PART_ENEMY_ATTACK, "id", true))) {
            return Runtime.valEq(intent, "battle.enemy.say_word");
        } else if (Runtime.valEq(Runtime.getField(def, "currentPart", true), Runtime.getField(PART_SAY_WORD_2, "id", true))) {
            return Runtime.valEq(intent, "battle.user.say_word") || Runtime.valEq(intent, "battle.enemy.say_word");
        }

        // When currentPart matches no part, such as null before the first part is set, nothing is
        // blocked.
        return true;
    }

    public void sayWaitWord() {
        this.world.speechBuilderTutorial.textRepeat(this.world.i18n.tr("tutorial/level_2_battle_say_1", null), 1, 1.0D);
    }

    public void sayWaitWord2() {
        // The battle entry may be missing from storage; turn then stays 0 and no hint is spoken.
        Object battle = Runtime.getField(this.world.storageGet(), "battle", true);
        int turn = 0;

        if (battle != null) {
            // getField_f yields a double, and the cast truncates it to an int turn number.
            turn = (int) Runtime.getField_f(battle, "turn", true);
        }

        // The word hint is only repeated on selected turns
        if((turn == 2) || (turn == 4) || (turn == 7)) {
            TutorialWordsHelper tWHWordTooltip = new TutorialWordsHelper(Runtime.toString(this.world.getLocalization("tutorial/level_2_battle_word_tooltip", null)));

            StringMap map = new StringMap();
            map.set("word_tooltip", tWHWordTooltip.getTooltip(this.world));
            this.world.speechBuilderTutorial.textRepeat(this.world.i18n.tr("tutorial/level_2_battle_say_2", map),
                1, 1.0D);
        }
    }


    /**
     * Only SUCCESS states act. The two part checks need different intents, so one intent advances
     * at most one part, even though the second check reads currentPart after the first may have
     * changed it.
     */
    @Override public void postProcessIntentUpdate(String intent, String state) {
        if (Runtime.valEq(state, "SUCCESS")) {
            Object storage = this.world.storageGet();

            if (Runtime.valEq(Runtime.getField(def, "currentPart", true), Runtime.getField(PART_SAY_WORD, "id", true)) && Runtime.valEq(intent, "battle.user.say_word")) {
                changeToNextPart();
            }

            if (Runtime.valEq(Runtime.getField(def, "currentPart", true), Runtime.getField(PART_ENEMY_ATTACK, "id", true)) && Runtime.valEq(intent, "battle.enemy.say_word")) {
                changeToNextPart();
            }

            // The win check ignores the current part: any successful user word that leaves
            // battle.state at "WIN" completes the tutorial.
            if (Runtime.valEq(intent, "battle.user.say_word")) {
                if (Runtime.getField(storage, "battle", true) != null) {
                    if (Runtime.valEq(Runtime.getField(Runtime.getField(storage, "battle", true), "state", true), "WIN")) {
                        complete(null);
                    }
                }
            }
        }
    }

    @Override public void onStarted() {
        super.onStarted();
    }

    @Override public void onPartChanged(String oldPart) {
        super.onPartChanged(oldPart);

        // Entering say_word waits 4.5 before the prompt, and say_word_2 waits 1.0. enemy_attack
        // gets no prompt.
        if (Runtime.valEq(Runtime.getField(def, "currentPart", true), Runtime.getField(PART_SAY_WORD, "id", true))) {
            world.speechBuilderTutorial.breakTime(4.5d);
            sayWaitWord();
        } else if (Runtime.valEq(Runtime.getField(def, "currentPart", true), Runtime.getField(PART_SAY_WORD_2, "id", true))) {
            world.speechBuilderTutorial.breakTime(1.0d);
            sayWaitWord2();
        }
    }

    @Override public void onCompleted() {
        super.onCompleted();


        // Completion hands over directly to the next tutorial in the chain.
        this.world.tutorialsModel.level2NextBattle.start();
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        // The listed names return a Closure bound to this. Null and other names fall through to
        // the base class.
        if (field != null) {
            switch (field) {
                case "sayWaitWord2":
                case "sayWaitWord":
                case "onCompleted":
                case "canProcessIntent":
                case "onStarted":
                case "postProcessIntentUpdate":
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
        // The two parameterless say methods are called directly. Methods that take arguments or
        // return a value are routed through Runtime.slowCallField, and unknown names go to the
        // base class.
        switch (field) {
            case "sayWaitWord2":
                sayWaitWord2();
                return null;
            case "sayWaitWord":
                sayWaitWord();
                return null;
            case "onCompleted":
            case "onPartChanged":
            case "onStarted":
            case "postProcessIntentUpdate":
            case "canProcessIntent":
                return Runtime.slowCallField(this, field, args);
            default:
                return super.__hx_invokeField(field, args);
        }
    }
}
