/*
 * Enemy turn that, on alternate turns, adds a WEAK effect at a random char of the word. The effect
 * is bracketed by skill use, start and end events tagged ENEMY_DRAKE_SORCERER with the enemy's
 * data id. The turn then always runs BaseAI.turn for the normal attack. Unlike the flyer, it does
 * not first ask the word model whether there is room for the effect.
 */
package shared.project.ai;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;

import shared.base.event.EventHelper;
import shared.project.model.World;
import shared.project.model.battle.BattleEnemyModel;

public class DrakeSorcererAI extends BaseAI {

    public DrakeSorcererAI(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }
    
    public DrakeSorcererAI() {
        super(EmptyObject.EMPTY);
        __hx_ctor_shared_project_ai_DrakeSorcererAI(this);
    }

    protected static void __hx_ctor_shared_project_ai_DrakeSorcererAI(DrakeSorcererAI ai) {
        BaseAI.__hx_ctor_shared_project_ai_BaseAI(ai);
    }

    @Override
    public void turn(World world, BattleEnemyModel model) {
        Object storage = world.storageGet();
        if (haxe.lang.Runtime.getField(storage, "battle", true) == null) {
            throw HaxeException.wrap("not in battle");
        }

        // The data check runs on every turn, before the parity test, so a model without data
        // throws even on turns without the skill.
        Object modelData = model.modelDataGet();
        if (modelData == null) {
            throw HaxeException.wrap("no data");
        }

        // every second turn, weaken a random char
        if (((((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(storage, "battle", true), "turn", true) + 1) % 2) == 0)) {
            // Turn 1 gives (1+1) % 2 == 0 and fires the skill; turn 2 gives 1 and skips it.
            EventHelper.unitSkillUse(world, "enemy", "ENEMY_DRAKE_SORCERER", haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(modelData, "id", true)));
            EventHelper.unitSkillStart(world, "enemy", "ENEMY_DRAKE_SORCERER", haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(modelData, "id", true)));
            // Passes 1 and true where the flyer passes 4 and false. The end event after it is
            // emitted whatever this call changes.
            world.battleModel.wordModel.charEffectsAddAtRandomPlace("WEAK", 1, true);
            EventHelper.unitSkillEnd(world, "enemy", "ENEMY_DRAKE_SORCERER", haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(modelData, "id", true)));
        }

        super.turn(world, model);
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        if (field != null) {
            switch (field) {
                case "turn":
                {
                    // Only turn is resolved here; calls by name still go through
                    // BaseAI.__hx_invokeField, which reaches this override.
                    return new Closure(this, "turn");
                }

            }
        }

        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

}
