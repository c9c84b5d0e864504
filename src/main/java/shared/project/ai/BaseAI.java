/*
 * Default enemy behaviour for a battle: an empty pre-battle hook and a turn that records an enemy
 * move and emits an attack event against the hero. Subclasses override turn or beforeBattle and
 * call back into these versions. Callers that work by name reach both methods through
 * __hx_getField, which returns a Closure bound to this object. They can also use __hx_invokeField,
 * which casts the argument array and calls the method virtually, so a subclass override is what
 * runs.
 */
package shared.project.ai;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.root.Array;

import shared.project.model.World;
import shared.project.model.battle.BattleEnemyModel;
import shared.project.model.battle.BattleUtils;

public class BaseAI extends HxObject {

    /**
     * Leaves the object uninitialized. Subclass constructors pass EmptyObject.EMPTY here and then
     * run the static init helpers themselves, so each helper runs once per object.
     */
    public BaseAI(EmptyObject empty) {
    }
    
    public BaseAI() {
        __hx_ctor_shared_project_ai_BaseAI(this);
    }

    protected static void __hx_ctor_shared_project_ai_BaseAI(BaseAI ai) {
    }

    /**
     * Does nothing here; DrakeThugAI extends it to set up its model.
     */
    public void beforeBattle(World world, BattleEnemyModel model) {
    }

    public void turn(World world, BattleEnemyModel model) {
        Object storage = world.storageGet();
        // Outside a battle storage.battle is null, and the turn throws before any state is
        // touched.
        if (haxe.lang.Runtime.getField(storage, "battle", true) == null) {
            throw HaxeException.wrap("not in battle");
        }

        // The recorded word is "enemy:" plus the battle turn cast to int, so on turn 3 it is
        // "enemy:3".
        String word = "enemy:" + ((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(storage, "battle", true), "turn", true));
        // Damage comes from the enemy model, the current level's hero and the enemy's attack
        // value. It is computed before the word is pushed to battle.wordsPlayed and is sent as a
        // double in the damage field of BATTLE_UNIT_ATTACK.
        int attack = BattleUtils.attack(model, world.battleModel.levelModelGet().heroModel, model.attackGet(), null, null);
        ((Array<Object>) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(storage, "battle", true), "wordsPlayed", true)).push(new DynamicObject(new String[]{ "word" }, new Object[]{ word }, new String[]{  }, new double[]{  }));
        world.eventEmit(haxe.lang.Runtime.toString("BATTLE_UNIT_ATTACK"), new DynamicObject(new String[]{ "source", "target" }, new Object[]{ "enemy", "hero" }, new String[]{ "damage" }, new double[]{ ((double) (attack) ) }));
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        if (field != null) {
            switch (field) {
                case "beforeBattle":
                {
                    return new Closure(this, "beforeBattle");
                }

                case "turn":
                {
                    return new Closure(this, "turn");
                }

            }
        }

        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    @Override
    public Object __hx_invokeField(String field, Object[] dynargs) {
        if (field != null) {
            switch (field) {
                case "beforeBattle":
                {
                    // dynargs must hold a World at index 0 and a BattleEnemyModel at index 1; any
                    // other type fails with ClassCastException.
                    this.beforeBattle(((World) (dynargs[0]) ), ((BattleEnemyModel) (dynargs[1]) ));
                    return null;
                }

                case "turn":
                {
                    this.turn(((World) (dynargs[0]) ), ((BattleEnemyModel) (dynargs[1]) ));
                    return null;
                }

            }
        }

        return super.__hx_invokeField(field, dynargs);
    }

}
