/*
 * Wraps a shared dynamic record for a resource-carrying unit and reads and writes its
 * "roadPartIdx", "id", "resources" and "resourceLvl" fields by name through the Haxe runtime.
 * Moving writes the new road index and then fires a unit-move event and a caravan-move event.
 * Loading works only on an empty unit standing on the resource castle's road part, and adds an
 * amount from UnitConfig.resourceScale. Unloading works only on a loaded unit at the unload
 * position, and moves the carried amount into the player's money. The __hx_ methods expose the
 * same fields and methods by name to dynamic callers.
 */
package shared.project.model.units;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import shared.base.event.EventHelper;
import shared.project.configs.UnitConfig;
import shared.project.model.IBasicUnit;
import shared.project.model.LevelModel;
import shared.project.model.World;

public class ResourceUnitModel extends HxObject implements IBasicUnit
{
    /**
     * All getters and mutators go through this record by field name, so any change shows up for
     * every other holder of the same record.
     */
    public Object struct;
    public World world;

    /**
     * Leaves struct and world null, so both must be assigned before any other method runs or the
     * field lookups fail.
     */
    public ResourceUnitModel(EmptyObject empty)
    {
    }

    public ResourceUnitModel(Object struct, World world)
    {
        __hx_ctor_shared_project_model_units_ResourceUnitModel(this, struct, world);
    }

    protected static void __hx_ctor_shared_project_model_units_ResourceUnitModel(ResourceUnitModel model, Object struct,
            World world)
    {
        model.struct = struct;
        model.world = world;
    }

    public Object getPos()
    {
        // The road index is read as a double and truncated by the int cast, then resolved to a
        // road part object through the level model.
        return world.levelModel.roadsFindPartById((int) haxe.lang.Runtime.getField_f(struct, "roadPartIdx", true));
    }

    public boolean canMove()
    {
        return true;
    }

    /**
     * No range check is made on the index, and it is written before the events fire, so a listener
     * that calls getPos sees the new road part.
     */
    public void move(int roadPartIdx)
    {
        haxe.lang.Runtime.setField_f(struct, "roadPartIdx", roadPartIdx);
        EventHelper.levelUnitMove(world, this.getId(), roadPartIdx);
        EventHelper.levelCaravanMove(world, this.getId(), roadPartIdx);
    }

    public int getId()
    {
        return (int) haxe.lang.Runtime.getField_f(struct, "id", true);
    }

    public int getResources()
    {
        return (int) haxe.lang.Runtime.getField_f(struct, "resources", true);
    }

    public boolean canLoad()
    {
        LevelModel level = world.levelModel;

        // Both conditions must hold: the unit is empty and its road index equals the castle
        // position's idx. For example, with resources 0, castle idx 5 and roadPartIdx 5 it returns
        // true; at roadPartIdx 4, or with resources 10, it returns false.
        return (int) haxe.lang.Runtime.getField_f(struct, "resources", true) == 0
                && (int) haxe.lang.Runtime.getField_f(level.getResourceCastlePos(), "idx", true)
                == (int) haxe.lang.Runtime.getField_f(struct, "roadPartIdx", true);
    }

    public void loadResources()
    {
        if(canLoad())
        {
            // Because canLoad requires zero resources, the sum equals the scale entry for
            // resourceLvl. For example, resourceLvl 2 with a scale entry of 30 gives 30.
            haxe.lang.Runtime.setField_f(struct, "resources",
                    (int) haxe.lang.Runtime.getField_f(struct, "resources", true)
                    + haxe.lang.Runtime.toInt(UnitConfig.resourceScale.__get(
                    (int) haxe.lang.Runtime.getField_f(struct, "resourceLvl", true))));
            // The load event fires only after the new amount is stored.
            EventHelper.levelCaravanLoad(world, (int) haxe.lang.Runtime.getField_f(struct, "id", true));
        }
    }

    public boolean canUnload()
    {
        LevelModel level = world.levelModel;

        // Holds only for a unit carrying more than zero, standing on the road part whose index
        // matches the unload position's idx.
        return (int) haxe.lang.Runtime.getField_f(struct, "resources", true) > 0
                && (int) haxe.lang.Runtime.getField_f(level.getUnloadPos(), "idx", true)
                == (int) haxe.lang.Runtime.getField_f(struct, "roadPartIdx", true);
    }

    public void unloadResources()
    {
        if(canUnload())
        {
            // The event fires before the money and resource fields change, so listeners still read
            // the carried amount from the record.
            EventHelper.levelCaravanUnLoad(world, (int) haxe.lang.Runtime.getField_f(struct, "id", true));
            // The player record is reached through the world storage's "level" object.
            Object player = haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(world.storageGet(), "level", true),
                    "player", true);
            // Money 100 plus 30 carried gives 130; the carried amount is zeroed on the next line,
            // so a second call finds canUnload false.
            haxe.lang.Runtime.setField_f(player, "money",
                    (int) haxe.lang.Runtime.getField_f(player, "money", true)
                    + (int) haxe.lang.Runtime.getField_f(struct, "resources", true));
            haxe.lang.Runtime.setField_f(struct, "resources", 0.0);
        }
    }

    public Object getStruct()
    {
        return struct;
    }

    // Reflective field and method access used by the Haxe runtime.

    @Override
    public double __hx_setField_f(String field, double value, boolean handleProperties)
    {
        // Only "struct" is handled here and it takes the boxed value itself; "world" and every
        // other name go to the superclass.
        if (field != null)
        {
            switch (field)
            {
                case "struct":
                    struct = value;
                    return value;
                default:
                    break;
            }
        }
        return super.__hx_setField_f(field, value, handleProperties);
    }

    /**
     * Both instance fields are set here, and the value passed to "world" must be a World or the
     * cast throws.
     */
    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        if (field != null)
        {
            switch (field)
            {
                case "struct":
                    struct = value;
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

    /**
     * Field names return the stored values, while method names return a Closure bound to this
     * instance so a dynamic caller can invoke it later; unknown names go to the superclass.
     */
    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        if (field != null)
        {
            switch (field)
            {
                case "getResources":
                    return new Closure(this, "getResources");
                case "getPos":
                    return new Closure(this, "getPos");
                case "struct":
                    return struct;
                case "loadResources":
                    return new Closure(this, "loadResources");
                case "unloadResources":
                    return new Closure(this, "unloadResources");
                case "move":
                    return new Closure(this, "move");
                case "canUnload":
                    return new Closure(this, "canUnload");
                case "getId":
                    return new Closure(this, "getId");
                case "world":
                    return world;
                case "canLoad":
                    return new Closure(this, "canLoad");
                case "canMove":
                    return new Closure(this, "canMove");
                case "getStruct":
                    return new Closure(this, "getStruct");
                default:
                    break;
            }
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
    {
        if (field != null)
        {
            switch (field)
            {
                case "struct":
                    return haxe.lang.Runtime.toDouble(struct);
                default:
                    break;
            }
        }
        return super.__hx_getField_f(field, throwErrors, handleProperties);
    }

    /**
     * Dispatches by name. The void methods return null, and move uses only args[0], converted with
     * Runtime.toInt.
     */
    @Override
    public Object __hx_invokeField(String field, Object[] args)
    {
        if (field != null)
        {
            switch (field)
            {
                case "getResources":
                    return getResources();
                case "getPos":
                    return getPos();
                case "loadResources":
                    loadResources();
                    return null;
                case "unloadResources":
                    unloadResources();
                    return null;
                case "move":
                    move(haxe.lang.Runtime.toInt(args[0]));
                    return null;
                case "canUnload":
                    return canUnload();
                case "getId":
                    return getId();
                case "canLoad":
                    return canLoad();
                case "canMove":
                    return canMove();
                case "getStruct":
                    return getStruct();
                default:
                    break;
            }
        }
        return super.__hx_invokeField(field, args);
    }

    @Override
    public void __hx_getFields(Array<String> fields)
    {
        // The two instance fields are listed ahead of whatever the superclass adds.
        fields.push("world");
        fields.push("struct");
        super.__hx_getFields(fields);
    }

}
