/*
 * Enemy turn that, on alternate turns and only when the word has room, blocks one letter through
 * the word model. That block is wrapped in skill use, start and end events tagged
 * ENEMY_DRAKE_FLYER with the enemy's data id. Whether or not the skill fires, the turn then falls
 * through to BaseAI.turn. So the ordinary attack happens on every turn and always comes after any
 * block.
 */
package shared.project.ai;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;

import shared.base.event.EventHelper;
import shared.project.model.World;
import shared.project.model.battle.BattleEnemyModel;

public class DrakeFlyerAI extends BaseAI {

    public DrakeFlyerAI(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }
    
    public DrakeFlyerAI() {
        super(EmptyObject.EMPTY);
        __hx_ctor_shared_project_ai_DrakeFlyerAI(this);
    }

    protected static void __hx_ctor_shared_project_ai_DrakeFlyerAI(DrakeFlyerAI ai) {
        BaseAI.__hx_ctor_shared_project_ai_BaseAI(ai);
    }

    @Override
    public void turn(World world, BattleEnemyModel model) {
        Object storage = world.storageGet();
        if (haxe.lang.Runtime.getField(storage, "battle", true) == null) {
            throw HaxeException.wrap("not in battle");
        }

        // Model data is only needed for its id in the skill events, but it is checked on every
        // turn. A model without data therefore throws even on turns when the skill would not fire.
        Object modelData = model.modelDataGet();
        if (modelData == null) {
            throw HaxeException.wrap("no data");
        }

        // every second turn, block chars if there is room for it
        if (((((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(storage, "battle", true), "turn", true) + 1) % 2) == 0) && world.battleModel.wordModel.charEffectsHavePlace("BLOCKED", false)) {
            // The parity test sends turn 1 into the skill because 1+1 is even, and skips turn 2.
            // The skill also needs charEffectsHavePlace to report room for BLOCKED. Use, start and
            // end are emitted in that order around the effect.
            EventHelper.unitSkillUse(world, "enemy", "ENEMY_DRAKE_FLYER", haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(modelData, "id", true)));
            EventHelper.unitSkillStart(world, "enemy", "ENEMY_DRAKE_FLYER", haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(modelData, "id", true)));
            // Blocks one random letter that is not blocked yet, for 4 turns.
            world.battleModel.wordModel.charEffectsAddAtRandomPlace("BLOCKED", 4, false);
            EventHelper.unitSkillEnd(world, "enemy", "ENEMY_DRAKE_FLYER", haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(modelData, "id", true)));
        }

        super.turn(world, model);
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        if (field != null) {
            switch (field) {
                case "turn":
                {
                    // Only turn is resolved here. Invoking it by name still goes through
                    // BaseAI.__hx_invokeField, whose virtual call reaches this override.
                    return new Closure(this, "turn");
                }

            }
        }

        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

}
