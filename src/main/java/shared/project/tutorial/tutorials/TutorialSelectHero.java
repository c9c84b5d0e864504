/*
 * Guides the player to pick the hero matched to the current level's enemy, awaken that hero, then
 * start the battle. checkAndStart begins it only inside the "start_battle_modal" context and
 * against DRAKE_SORCERER or DRAKE_FLYER. getHeroName derives the hero from the enemy id, and each
 * prompt, intent check and skip test uses it. canProcessIntent restricts intents per part,
 * postProcessIntentUpdate advances or completes on SUCCESS, and onPartChanged skips any part the
 * player's state already satisfies before it speaks that part's prompt. All progress lives in
 * def.currentPart.
 */
package shared.project.tutorial.tutorials;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Std;

import shared.project.model.World;
import shared.project.prototypes.Enemies;
import shared.project.prototypes.Heroes;

/**
 * Tutorial select hero
 */
public class TutorialSelectHero extends TutorialBase {

        /**
         * Passed to the base initializer and used as the id in createTypeDef.
         */
        public static String ID = "SelectHero";
        public static Object PART_SELECT = new DynamicObject(new String[]{"id"}, new Object[]{"part_select"}, new String[0], new double[0]);

        public static Object PART_AWAKE = new DynamicObject(new String[]{"id"}, new Object[]{"part_awake"}, new String[0], new double[0]);

        public static Object PART_PLAY = new DynamicObject(new String[]{"id"}, new Object[]{"part_play"}, new String[0], new double[0]);

        /**
         * Order select, awake, play is what the handlers expect, since each SUCCESS in one part
         * calls changeToNextPart toward the next.
         */
        public static Array<Object> PARTS = new Array(new Object[]{TutorialSelectHero.PART_SELECT, TutorialSelectHero.PART_AWAKE, TutorialSelectHero.PART_PLAY});

        /**
         * No initialization; the World constructor runs the helper.
         */
        public TutorialSelectHero(EmptyObject empty) {
                super(EmptyObject.EMPTY);
        }

        public TutorialSelectHero(World world) {
                super(EmptyObject.EMPTY);
                __hx_ctor_shared_project_tutorial_tutorials_TutorialSelectHero(this, world);
        }

        /**
         * Static helper that binds world, ID and PARTS to an instance built through EMPTY.
         */
        protected static void __hx_ctor_shared_project_tutorial_tutorials_TutorialSelectHero(TutorialSelectHero tutorial, World world) {
                TutorialBase.__hx_ctor_shared_project_tutorial_tutorials_TutorialBase(tutorial, world, ID, TutorialSelectHero.PARTS);
        }

        /**
         * Fresh def: not completed, no current part, no required earlier tutorials.
         */
        public static Object createTypeDef() {
                return new DynamicObject(new String[]{"completed", "currentPart", "id", "needCompletedTutorials"}, new Object[]{false, null, ID, new Array(new String[0])}, new String[0], new double[0]);
        }

        @Override
        public void checkAndStart(String intent, Object data) {
                // Both conditions must hold: the modal context exists and the current level's
                // enemy is one of the two drakes; otherwise nothing happens and start is not
                // called.
                if (this.world.contextExist("start_battle_modal")) {
                        String enemyType = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(Enemies.getCurrentLevelEnemy(this.world), "id", true));
                        if (haxe.lang.Runtime.valEq(enemyType, "DRAKE_SORCERER") || haxe.lang.Runtime.valEq(enemyType, "DRAKE_FLYER")) {
                                this.start();
                        }

                }

            }

        /**
         * Maps enemy id to hero: DRAKE_FLYER gives "RANGER", DRAKE_SORCERER gives "SHAMAN", and
         * any other id also gives "RANGER". The enemy is looked up again on each call.
         */
        public String getHeroName() {
                String enemyType = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(Enemies.getCurrentLevelEnemy(this.world), "id", true));
                if (haxe.lang.Runtime.valEq(enemyType, "DRAKE_FLYER")) {
                        // This branch returns the same value as the final else.
                        return haxe.lang.Runtime.toString("RANGER");
                } else if (haxe.lang.Runtime.valEq(enemyType, "DRAKE_SORCERER")) {
                        return haxe.lang.Runtime.toString("SHAMAN");
                } else {
                        return haxe.lang.Runtime.toString("RANGER");
                }

            }

        public void saySelect() {
                // The hero name is appended to the key; against DRAKE_SORCERER this is
                // "tutorial/select_hero_select_SHAMAN".
                this.world.speechBuilderTutorial.text(this.world.i18n.tr("tutorial/select_hero_select_" + Std.string(this.getHeroName()), null));
        }

        public void sayAwake() {
                // Same pattern with the awake key, such as "tutorial/select_hero_awake_RANGER".
                this.world.speechBuilderTutorial.text(this.world.i18n.tr("tutorial/select_hero_awake_" + Std.string(this.getHeroName()), null));
        }

        public void sayPlay() {
                // Same pattern with the play key.
                this.world.speechBuilderTutorial.text(this.world.i18n.tr("tutorial/select_hero_play_" + Std.string(this.getHeroName()), null));
        }

        @Override
        public boolean canProcessIntent(String intent, Object data) {
                // In the select part, only "hero.select" with data whose hero equals getHeroName
                // passes. For example, against DRAKE_SORCERER, data {hero: "RANGER"} returns
                // false.
                if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(TutorialSelectHero.PART_SELECT, "id", true)))) {
                        // A null data is rejected before getField reads hero from it.
                        if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("hero.select")) && data != null) {
                                return haxe.lang.Runtime.eq(Std.string(this.getHeroName()), haxe.lang.Runtime.getField(data, "hero", true));
                        } else {
                                return false;
                        }

                } else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(TutorialSelectHero.PART_AWAKE, "id", true)))) {
                        // In the awake part, awakening the matched hero passes.
                        if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("hero.awake")) && data != null) {
                                return haxe.lang.Runtime.eq(Std.string(this.getHeroName()), haxe.lang.Runtime.getField(data, "hero", true));
                        } else if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("hero.select")) && data != null && haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(data, "hero", true), "WARRIOR")) {
                                return true;
                        } else {
                                return false;
                        }

                } else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(TutorialSelectHero.PART_PLAY, "id", true)))) {
                        // In the play part, only starting the battle is allowed.
                        return haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("map.start_battle"));
                } else {
                        // With no current part or an unknown one, every intent passes.
                        return true;
                }

            }

        @Override
        public void postProcessIntentUpdate(String intent, String status) {
                // The status must be "SUCCESS"; the hero is not checked again here, because
                // canProcessIntent already filtered it.
                if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(TutorialSelectHero.PART_SELECT, "id", true))) && haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("hero.select")) && haxe.lang.Runtime.valEq(status, haxe.lang.Runtime.toString("SUCCESS"))) {
                        // The else-if chain keeps a single call from advancing twice, since after
                        // this step currentPart is awake and the next test would otherwise match
                        // "hero.select".
                        this.changeToNextPart();
                } else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(TutorialSelectHero.PART_AWAKE, "id", true))) && (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("hero.select")) || haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("hero.awake"))) && haxe.lang.Runtime.valEq(status, haxe.lang.Runtime.toString("SUCCESS"))) {
                        this.changeToNextPart();
                }

                // This check needs "map.start_battle", so an intent that just moved into play
                // cannot complete in the same call.
                if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(TutorialSelectHero.PART_PLAY, "id", true))) && haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("map.start_battle")) && haxe.lang.Runtime.valEq(status, haxe.lang.Runtime.toString("SUCCESS"))) {
                        // Completion passes null; onCompleted below adds nothing.
                        this.complete(null);
                }

            }

        @Override
        public void onPartChanged(String id) {
                // The base handles the id first, and def.currentPart is then read.
                super.onPartChanged(id);
                if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(TutorialSelectHero.PART_SELECT, "id", true)))) {
                        // Reads heroes.current from world storage; if the hero is already
                        // selected, select is skipped and no prompt is spoken.
                        if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.world.storageGet(), "heroes", true), "current", true)), this.getHeroName())) {
                                this.changeToNextPart();
                                // Returning right after changeToNextPart stops the later checks in
                                // this call from reading the new currentPart and speaking or
                                // advancing again.
                                return;
                        } else {
                                this.saySelect();
                        }

                }

                if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(TutorialSelectHero.PART_AWAKE, "id", true)))) {
                        // If the hero's status is already "AWAKENED", awake is skipped the same
                        // way.
                        if (haxe.lang.Runtime.valEq(Heroes.getStatus(this.world, this.getHeroName()), haxe.lang.Runtime.toString("AWAKENED"))) {
                                this.changeToNextPart();
                                return;
                        } else {
                                this.sayAwake();
                        }

                }

                if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(TutorialSelectHero.PART_PLAY, "id", true)))) {
                        // The play part has no skip condition and always speaks its prompt.
                        this.sayPlay();
                }

            }

        /**
         * Left empty: finishing this tutorial starts no follow-up.
         */
        @Override
        public void onCompleted() {
        }

        @Override
        public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
                // A switch on a null String would throw NullPointerException, so null goes to the
                // base.
                if (field == null) {
                        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
                }
                switch(field) {
                case "canProcessIntent":{
                        // Each name this class defines or overrides yields a Closure bound to this
                        // instance; others go to the base.
                        return new Closure(this, "canProcessIntent");
                                    }
                case "checkAndStart":{
                        return new Closure(this, "checkAndStart");
                                    }
                case "getHeroName":{
                        return new Closure(this, "getHeroName");
                                    }
                case "onCompleted":{
                        return new Closure(this, "onCompleted");
                                    }
                case "onPartChanged":{
                        return new Closure(this, "onPartChanged");
                                    }
                case "postProcessIntentUpdate":{
                        return new Closure(this, "postProcessIntentUpdate");
                                    }
                case "sayAwake":{
                        return new Closure(this, "sayAwake");
                                    }
                case "saySelect":{
                        return new Closure(this, "saySelect");
                                    }
                case "sayPlay":{
                        return new Closure(this, "sayPlay");
                                    }
                default:{
                        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
                                    }
                }
            }

        @Override
        public Object __hx_invokeField(String field, Object[] dynargs) {
                // Dispatches on String.hashCode, then checks with equals; a colliding name that
                // fails equals falls through to the base.
                switch(field.hashCode()) {
                case -1958346553:{
                        if (field.equals("saySelect")) {
                                // The three say methods take no arguments and return void, so they
                                // are called directly and return null.
                                this.saySelect();
                                return null;
                        }
                        break;
                                 }
                case -2018932646:{
                        if (field.equals("sayAwake")) {
                                this.sayAwake();
                                return null;
                        }
                        break;
                                 }
                case 146499028:{
                        if (field.equals("postProcessIntentUpdate")) {
                                // Methods with arguments are forwarded with dynargs through
                                // slowCallField.
                                return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                        }
                        break;
                                     }
                case 2016827362:{
                        if (field.equals("onPartChanged")) {
                                return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                        }
                        break;
                                     }
                case 1458794267:{
                        if (field.equals("getHeroName")) {
                                // getHeroName takes no arguments and returns its string directly.
                                return this.getHeroName();
                        }
                        break;
                                     }
                case -1433717972:{
                        if (field.equals("onCompleted")) {
                                return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                        }
                        break;
                                 }
                case 1452845555:{
                        if (field.equals("checkAndStart")) {
                                return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                        }
                        break;
                                 }
                case 1874972095:{
                        if (field.equals("sayPlay")) {
                                this.sayPlay();
                                return null;
                        }
                        break;
                                 }
                case -1042263045:{
                        if (field.equals("canProcessIntent")) {
                                return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                        }
                        break;
                                 }
                }

                // Anything not handled above goes to the base.
                return super.__hx_invokeField(field, dynargs);
            }

}
