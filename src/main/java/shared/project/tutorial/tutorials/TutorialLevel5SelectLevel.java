/*
 * Runs a two-step map tutorial: the player first selects a level, then starts its battle. The base
 * initializer receives ID and PARTS, and `this.def` holds the shared state; its currentPart field
 * drives every decision here. canProcessIntent filters player intents by the current part,
 * postProcessIntentUpdate advances or completes on successful intents, and onPartChanged speaks
 * the select-level prompt. Completing this tutorial starts the level5Battle tutorial.
 */
package shared.project.tutorial.tutorials;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.root.Array;

import shared.project.model.World;

/**
 * Level 5<br/>
 * Select level step
 */
public class TutorialLevel5SelectLevel extends TutorialBase {

        /**
         * Passed to the base initializer and written as the id in createTypeDef, so both use the
         * same key.
         */
        public static String ID = "Level5SelectLevel";
        /**
         * A part is just an object with an id field, and the handlers compare that id, as a
         * string, with def.currentPart.
         */
        public static Object PART_SELECT_LEVEL = new DynamicObject(new String[]{"id"}, new Object[]{"select_level"}, new String[0], new double[0]);

        public static Object PART_PLAY_LEVEL = new DynamicObject(new String[]{"id"}, new Object[]{"play_level"}, new String[0], new double[0]);

        /**
         * Given to the base in this order; the handlers assume select_level comes first, since a
         * SUCCESS there calls changeToNextPart and only the play_level handler completes the
         * tutorial.
         */
        public static Array<Object> PARTS = new Array(new Object[]{TutorialLevel5SelectLevel.PART_SELECT_LEVEL, TutorialLevel5SelectLevel.PART_PLAY_LEVEL});

        /**
         * Does no initialization of its own; only the World constructor runs the init helper
         * below.
         */
        public TutorialLevel5SelectLevel(EmptyObject empty) {
                super(EmptyObject.EMPTY);
        }

        /**
         * Two-phase construction: the base constructor with EMPTY, then the static helper that
         * binds world, ID and PARTS.
         */
        public TutorialLevel5SelectLevel(World world) {
                super(EmptyObject.EMPTY);
                __hx_ctor_shared_project_tutorial_tutorials_TutorialLevel5SelectLevel(this, world);
        }

        /**
         * Static and taking the instance explicitly, so the same setup can be run on an object
         * built through the EMPTY constructor.
         */
        protected static void __hx_ctor_shared_project_tutorial_tutorials_TutorialLevel5SelectLevel(TutorialLevel5SelectLevel tutorial, World world) {
                TutorialBase.__hx_ctor_shared_project_tutorial_tutorials_TutorialBase(tutorial, world, ID, TutorialLevel5SelectLevel.PARTS);
        }

        /**
         * Starting def: not completed, no current part, and an empty needCompletedTutorials list.
         */
        public static Object createTypeDef() {
                return new DynamicObject(new String[]{"completed", "currentPart", "id", "needCompletedTutorials"}, new Object[]{false, null, ID, new Array(new String[0])}, new String[0], new double[0]);
        }

        @Override
        public boolean canProcessIntent(String intent, Object data) {
                // While in select_level, only "map.select_level" is allowed; for example,
                // "map.start_battle" at this point returns false.
                if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(TutorialLevel5SelectLevel.PART_SELECT_LEVEL, "id", true)))) {
                        return haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("map.select_level"));
                } else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(TutorialLevel5SelectLevel.PART_PLAY_LEVEL, "id", true)))) {
                        return haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("map.start_battle"));
                }

                // Any other currentPart, including the null set by createTypeDef, blocks nothing.
                return true;
        }

        public void saySelectLevel() {
                // Same i18n key each time, so calls from the fallback path and from onPartChanged
                // give one prompt.
                this.world.speechBuilderTutorial.textRepeat(this.world.i18n.tr("tutorial/level_5_map_select_level_say_1", null), 1, 1.0);
        }

        @Override
        public void postProcessIntentUpdate(String intent, String status) {
                // A "main.fallback" intent during select_level repeats the prompt, whatever its
                // status.
                if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("main.fallback")) && haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(TutorialLevel5SelectLevel.PART_SELECT_LEVEL, "id", true)))) {
                        this.saySelectLevel();
                }

                // The three checks are separate ifs, but each needs a different intent, so one
                // call can act at most once even after changeToNextPart alters currentPart.
                if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(TutorialLevel5SelectLevel.PART_SELECT_LEVEL, "id", true))) && haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("map.select_level")) && haxe.lang.Runtime.valEq(status, haxe.lang.Runtime.toString("SUCCESS"))) {
                        this.changeToNextPart();
                }

                // A successful battle start in play_level is the last step; complete is given
                // null.
                if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(TutorialLevel5SelectLevel.PART_PLAY_LEVEL, "id", true))) && haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("map.start_battle")) && haxe.lang.Runtime.valEq(status, haxe.lang.Runtime.toString("SUCCESS"))) {
                        this.complete(null);
                }

            }

        /**
         * Left empty: the prompt comes from onPartChanged when select_level becomes current.
         */
        @Override
        public void onStarted() {
        }

        @Override
        public void onPartChanged(String id) {
                // The base runs first, and def.currentPart is then read rather than the id
                // argument.
                super.onPartChanged(id);
                // Only select_level has a prompt; entering play_level says nothing.
                if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(TutorialLevel5SelectLevel.PART_SELECT_LEVEL, "id", true)))) {
                        this.saySelectLevel();
                }

            }

        @Override
        public void onCompleted() {
                // Chains into the next tutorial held on world.tutorialsModel.
                this.world.tutorialsModel.level5Battle.start();
        }

        @Override
        public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
                // A switch on a null String would throw NullPointerException, so null goes
                // straight to the base.
                if (field == null) {
                        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
                }
                switch(field) {
                case "canProcessIntent":{
                        // Each overridden method name yields a Closure bound to this instance, so
                        // dynamic lookups reach these overrides instead of the base versions.
                        return new Closure(this, "canProcessIntent");
                                    }
                case "onCompleted":{
                        return new Closure(this, "onCompleted");
                                    }
                case "onPartChanged":{
                        return new Closure(this, "onPartChanged");
                                    }
                case "onStarted":{
                        return new Closure(this, "onStarted");
                                    }
                case "postProcessIntentUpdate":{
                        return new Closure(this, "postProcessIntentUpdate");
                                    }
                case "saySelectLevel":{
                        return new Closure(this, "saySelectLevel");
                                    }
                default:{
                        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
                                    }
                }
            }

        @Override
        public Object __hx_invokeField(String field, Object[] dynargs) {
                // Dispatches on String.hashCode, then confirms with equals, so a different name
                // with the same hash falls through to the base.
                switch(field.hashCode()) {
                case 146499028:{
                        if (field.equals("postProcessIntentUpdate")) {
                                return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                        }
                        break;
                                     }
                case -395505923:{
                        if (field.equals("saySelectLevel")) {
                                // The only method without arguments is called directly; it returns
                                // void, so null is returned.
                                this.saySelectLevel();
                                return null;
                        }
                        break;
                                     }
                case 2016827362:{
                        if (field.equals("onPartChanged")) {
                                // Methods that take arguments are forwarded with the raw dynargs
                                // through slowCallField.
                                return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                        }
                        break;
                                 }
                case -1042263045:{
                        if (field.equals("canProcessIntent")) {
                                return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                        }
                        break;
                                 }
                case -1433717972:{
                        if (field.equals("onCompleted")) {
                                return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                        }
                        break;
                                 }
                case -560905822:{
                        if (field.equals("onStarted")) {
                                return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                        }
                        break;
                                 }
                }

                // Names not matched here, or hash matches that fail equals, go to the base.
                return super.__hx_invokeField(field, dynargs);
            }

}
