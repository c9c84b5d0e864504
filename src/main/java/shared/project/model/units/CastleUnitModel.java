/*
 * Models a castle as a battle unit that never moves: it keeps all the attack, damage and reward
 * rules of BattleUnitModel and overrides only canMove and getStruct.
 */
package shared.project.model.units;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;

import shared.project.model.World;

public class CastleUnitModel extends BattleUnitModel
{
    public CastleUnitModel(EmptyObject empty)
    {
        super(EmptyObject.EMPTY);
    }

    public CastleUnitModel(Object struct, World world)
    {
        // Uses the EMPTY constructor so that the struct and world are set once, through the static
        // initialiser chain.
        super(EmptyObject.EMPTY);
        __hx_ctor_shared_project_model_units_CastleUnitModel(this, struct, world);
    }

    protected static void __hx_ctor_shared_project_model_units_CastleUnitModel(CastleUnitModel model, Object struct, World world)
    {
        BattleUnitModel.__hx_ctor_shared_project_model_units_BattleUnitModel(model, struct, world);
    }

    @Override
    public boolean canMove()
    {
        // Returns false without reading level storage, so a castle never throws the missing-level
        // error here.
        return false;
    }

    @Override
    public Object getStruct()
    {
        return struct;
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        if (field != null)
        {
            // Exposes the two overridden methods by name; every other lookup goes to
            // BattleUnitModel.
            switch (field)
            {
                case "canMove":
                case "getStruct":
                    return new Closure(this, field);
                default:
                    break;
            }
        }

        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }
}
