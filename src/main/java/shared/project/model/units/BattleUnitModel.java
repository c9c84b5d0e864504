/*
 * Holds the battle rules for one unit whose state lives entirely in a shared dynamic struct (hp,
 * levels, type, owner, road position). Reads and writes go straight to that struct, so any other
 * holder of it sees each change. Stats come from UnitConfig scale arrays chosen by the unit's type
 * and indexed by its hp or attack level. The world provides the level entry in storage for the ice
 * rule, road positions for distance, and the events sent after an attack or a move. The Haxe
 * reflection overrides expose the two fields and every method by name.
 */
package shared.project.model.units;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.root.Array;

import shared.base.event.EventHelper;
import shared.base.utils.MathUtils;
import shared.project.configs.UnitConfig;
import shared.project.model.IBattleUnit;
import shared.project.model.World;

// unit logic model for battle
public class BattleUnitModel extends HxObject implements IBattleUnit
{
    /**
     * Must be set before any rule method runs, since position, storage and events all go through
     * it.
     */
    public World world;
    /**
     * The unit's state object; it is used as-is, and takeDamage, takeHealing and move change it in
     * place.
     */
    public Object struct;

    /**
     * Leaves world and struct null; the subclass uses this so that it can run its own initialiser.
     */
    public BattleUnitModel(EmptyObject empty)
    {
    }

    public BattleUnitModel(Object struct, World world)
    {
        __hx_ctor_shared_project_model_units_BattleUnitModel(this, struct, world);
    }

    protected static void __hx_ctor_shared_project_model_units_BattleUnitModel(BattleUnitModel model, Object struct, World world)
    {
        // Stores the caller's struct without validating its fields.
        model.struct = struct;
        model.world = world;
    }

    public boolean canAttack(IBattleUnit target)
    {
        // A missing level entry in storage throws instead of allowing the attack.
        Object level = haxe.lang.Runtime.getField(this.world.storageGet(), "level", true);

        if (level == null) throw HaxeException.wrap("no level model for canMove");

        // Only units with ownerId above zero are frozen while the level's ice counter is positive;
        // units with owner 0 or below ignore ice.
        if (getOwnerId() > 0)
        {
            if ((int) haxe.lang.Runtime.getField_f(level, "ice", true) > 0)
            {
                return false;
            }
        }

        // For example, with distance 5 and attackRange 5 the target is in range, since the test is
        // inclusive.
        if (calculateDistance(target) <= (int) haxe.lang.Runtime.getField_f(struct, "attackRange", true))
        {
            // Units with the same owner never attack each other, however close they are.
            return getOwnerId() != target.getOwnerId();
        }

        return false;
    }

    public void attack(IBattleUnit target)
    {
        if (canAttack(target))
        {
            // Damage is applied before the attack event is sent, so listeners see the target's
            // reduced hp.
            target.takeDamage(calcDamage(target));
            EventHelper.levelUnitAttack(world, getId(), target.getId());
        }
    }

    public int calcDamage(IBattleUnit target)
    {
        // The result depends only on this unit's attackLvl, used as an index into the
        // attackByLevel array.
        return haxe.lang.Runtime.toInt(((Array) haxe.lang.Runtime.getField(getScales(), "attackByLevel", true))
                .__get((int) haxe.lang.Runtime.getField_f(struct, "attackLvl", true)));
    }

    public int calculateDistance(IBattleUnit target)
    {
        // Manhattan distance between road positions: from (2,3) to (5,1) it is |2-5| + |3-1| = 5.
        return (int) Math.round(Math.abs((double) ((int) haxe.lang.Runtime.getField_f(getPos(), "x", true)
                        - (int) haxe.lang.Runtime.getField_f(target.getPos(), "x", true))))
                + (int) Math.round(Math.abs((double) ((int) haxe.lang.Runtime.getField_f(getPos(), "y", true)
                        - (int) haxe.lang.Runtime.getField_f(target.getPos(), "y", true))));
    }

    @Override
    public void takeDamage(int value)
    {
        // Clamping to [0, current hp] means hp never goes below zero and a negative value cannot
        // raise it: hp 10 with value 15 gives 0, and with value -3 gives 10.
        int hp = (int) haxe.lang.Runtime.getField_f(struct, "hp", true);
        haxe.lang.Runtime.setField_f(struct, "hp", (int) Math.round(MathUtils.clamp(hp - value, 0.0, hp)));
    }

    public boolean isAlive()
    {
        return (int) haxe.lang.Runtime.getField_f(struct, "hp", true) > 0;
    }

    public void takeHealing(int value)
    {
        // Healing is capped at getMaxHp for the current hpLvl: hp 8 with max 10 and value 5 gives
        // 10.
        int hp = (int) haxe.lang.Runtime.getField_f(struct, "hp", true);
        haxe.lang.Runtime.setField_f(struct, "hp", (int) Math.round(MathUtils.clamp(hp + value, 0.0, getMaxHp())));
    }

    public int getReward()
    {
        // The reward is indexed by hpLvl, not attackLvl.
        return haxe.lang.Runtime.toInt(((Array) haxe.lang.Runtime.getField(getScales(), "rewardByLevel", true))
                .__get((int) haxe.lang.Runtime.getField_f(struct, "hpLvl", true)));
    }

    public Object getScales()
    {
        // getAttack is the only method here that checks this result for null before using it.
        return UnitConfig.scalesByUnitType.get(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(struct, "type", true)));
    }

    @Override
    public Object getPos()
    {
        // Turns the stored road index into the level's road-part object, whose x and y fields
        // calculateDistance reads.
        return world.levelModel.roadsFindPartById((int) haxe.lang.Runtime.getField_f(struct, "roadPartIdx", true));
    }

    public boolean canMove()
    {
        // Uses the same missing-level throw and ice rule as canAttack, but without the range and
        // owner tests.
        Object level = haxe.lang.Runtime.getField(this.world.storageGet(), "level", true);

        if (level == null) throw HaxeException.wrap("no level model for canMove");

        if (getOwnerId() > 0)
        {
            if ((int) haxe.lang.Runtime.getField_f(level, "ice", true) > 0)
            {
                return false;
            }
        }

        return true;
    }

    public void move(int where)
    {
        // Does not call canMove itself, so callers must check it before moving. The event is sent
        // after the new index is stored.
        haxe.lang.Runtime.setField_f(struct, "roadPartIdx", where);

        // trigger event on level
        EventHelper.levelUnitMove(world, getId(), where);
    }

    @Override
    public int getOwnerId()
    {
        return (int) haxe.lang.Runtime.getField_f(struct, "ownerId", true);
    }

    public String getType()
    {
        return haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(struct, "type", true));
    }

    @Override
    public int getId()
    {
        return (int) haxe.lang.Runtime.getField_f(struct, "id", true);
    }

    public Object getStruct()
    {
        return struct;
    }

    public int getHp()
    {
        return (int) haxe.lang.Runtime.getField_f(struct, "hp", true);
    }

    public int getMaxHp()
    {
        return haxe.lang.Runtime.toInt(((Array) haxe.lang.Runtime.getField(getScales(), "hpByLevel", true))
                .__get((int) haxe.lang.Runtime.getField_f(struct, "hpLvl", true)));
    }

    public int getAttack()
    {
        // Gives the same value as calcDamage but throws a clear error when the unit type has no
        // scales.
        Object config = getScales();

        if (config == null) throw HaxeException.wrap("no scales in getAttack");

        return haxe.lang.Runtime.toInt(((Array) haxe.lang.Runtime.getField(config, "attackByLevel", true))
                .__get((int) haxe.lang.Runtime.getField_f(struct, "attackLvl", true)));
    }

    @Override
    public double __hx_setField_f(String field, double value, boolean handleProperties)
    {
        // Numeric writes to "struct" replace the state object; any other name goes to HxObject.
        if ("struct".equals(field))
        {
            struct = value;
            return value;
        }

        return super.__hx_setField_f(field, value, handleProperties);
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        // Only "struct" and "world" are writable here, and "world" is cast to World, so any other
        // value type throws a ClassCastException.
        if (field != null)
        {
            switch (field)
            {
                case "struct":
                    this.struct = value;
                    return value;
                case "world":
                    world = (World) value;
                    return value;
                default:
                    break;
            }
        }

        return super.__hx_setField(field, value, handleProperties);
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        // Fields return their current objects; method names return a Closure bound to this unit,
        // so a subclass's overrides run when it is called.
        if (field != null)
        {
            switch (field)
            {
                case "struct":
                    return struct;
                case "world":
                    return world;
                case "takeHealing":
                case "takeDamage":
                case "attack":
                case "getPos":
                case "calculateDistance":
                case "canAttack":
                case "getType":
                case "getOwnerId":
                case "move":
                case "getHp":
                case "getId":
                case "getAttack":
                case "canMove":
                case "getReward":
                case "getScales":
                case "getStruct":
                case "calcDamage":
                case "getMaxHp":
                case "isAlive":
                    return new Closure(this, field);
                default:
                    break;
            }
        }

        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
    {
        if ("struct".equals(field))
        {
            return haxe.lang.Runtime.toDouble(struct);
        }

        return super.__hx_getField_f(field, throwErrors, handleProperties);
    }

    @Override
    public Object __hx_invokeField(String field, Object[] args)
    {
        if (field != null)
        {
            // Arguments are coerced (ints via Runtime.toInt, units cast to IBattleUnit), and void
            // methods return null.
            switch (field)
            {
                case "takeHealing":
                    takeHealing(haxe.lang.Runtime.toInt(args[0]));
                    return null;
                case "takeDamage":
                    takeDamage(haxe.lang.Runtime.toInt(args[0]));
                    return null;
                case "attack":
                    attack((IBattleUnit) args[0]);
                    return null;
                case "getPos":
                    return getPos();
                case "calculateDistance":
                    return calculateDistance((IBattleUnit) args[0]);
                case "canAttack":
                    return canAttack((IBattleUnit) args[0]);
                case "getType":
                    return getType();
                case "getOwnerId":
                    return getOwnerId();
                case "move":
                    move(haxe.lang.Runtime.toInt(args[0]));
                    return null;
                case "getHp":
                    return getHp();
                case "getId":
                    return getId();
                case "getAttack":
                    return getAttack();
                case "canMove":
                    return canMove();
                case "getReward":
                    return getReward();
                case "getScales":
                    return getScales();
                case "getStruct":
                    return getStruct();
                case "calcDamage":
                    return calcDamage((IBattleUnit) args[0]);
                case "getMaxHp":
                    return getMaxHp();
                case "isAlive":
                    return isAlive();
                default:
                    break;
            }
        }

        return super.__hx_invokeField(field, args);
    }

    @Override
    public void __hx_getFields(Array<String> fields)
    {
        // Lists this class's two fields ahead of those from the superclass.
        fields.push("world");
        fields.push("struct");
        super.__hx_getFields(fields);
    }
}
