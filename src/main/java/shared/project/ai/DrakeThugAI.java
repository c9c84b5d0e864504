/*
 * Enemy that keeps BaseAI's turn unchanged and only extends the pre-battle hook. The hook gives
 * its model an IMMUNE_WORDS_WITH_LENGTH effect before any turn is played.
 */
package shared.project.ai;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;

import shared.project.model.World;
import shared.project.model.battle.BattleEnemyModel;

public class DrakeThugAI extends BaseAI {

    public DrakeThugAI(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }
    
    public DrakeThugAI() {
        super(EmptyObject.EMPTY);
        __hx_ctor_shared_project_ai_DrakeThugAI(this);
    }

    protected static void __hx_ctor_shared_project_ai_DrakeThugAI(DrakeThugAI ai) {
        BaseAI.__hx_ctor_shared_project_ai_BaseAI(ai);
    }

    @Override
    public void beforeBattle(World world, BattleEnemyModel model) {
        super.beforeBattle(world, model);
        // The effect is added after the base hook runs, with 3 as its value and null as the third
        // argument. It is set in the hook rather than in turn.
        model.effectsAdd("IMMUNE_WORDS_WITH_LENGTH", 3, null);
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        if (field != null) {
            switch (field) {
                case "beforeBattle":
                {
                    return new Closure(this, "beforeBattle");
                }

            }
        }

        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

}
