/*
 * Builds two static lookup tables when the class loads. EFFECTS maps each character effect id to a
 * DynamicObject record with id, infinity, unlockPlayIt and unlockPlayNear, and STRING_TO_NAME maps
 * the same six ids to themselves. Instances hold no state.
 */
package shared.project.prototypes;

import haxe.IMap;
import haxe.ds.StringMap;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

public class CharEffects extends HxObject
{
    public static IMap<String, Object> EFFECTS;

    public static StringMap<String> STRING_TO_NAME;

    static
    {
        // Each value array matches these names position by position. For example, WEAK has
        // infinity true with both unlock flags false, and BLOCKED has only unlockPlayNear true.
        String[] effectFields = new String[]{"id", "infinity", "unlockPlayIt", "unlockPlayNear"};

        // The map is filled through a local and assigned to the static field only when complete.
        IMap effects = new StringMap<Object>();
        effects.set("WEAK", new DynamicObject(effectFields,
                new Object[]{"WEAK", Boolean.TRUE, Boolean.FALSE, Boolean.FALSE}, new String[0], new double[0]));
        effects.set("BLOCKED", new DynamicObject(effectFields,
                new Object[]{"BLOCKED", Boolean.FALSE, Boolean.FALSE, Boolean.TRUE}, new String[0], new double[0]));
        effects.set("ANGER_3", new DynamicObject(effectFields,
                new Object[]{"ANGER_3", Boolean.FALSE, Boolean.FALSE, Boolean.FALSE}, new String[0], new double[0]));
        effects.set("ANTI_WEAK_EFFECT", new DynamicObject(effectFields,
                new Object[]{"ANTI_WEAK_EFFECT", Boolean.FALSE, Boolean.FALSE, Boolean.FALSE}, new String[0],
                new double[0]));
        effects.set("TREASURE_GOLD", new DynamicObject(effectFields,
                new Object[]{"TREASURE_GOLD", Boolean.FALSE, Boolean.FALSE, Boolean.FALSE}, new String[0],
                new double[0]));
        effects.set("TREASURE_LEAFS", new DynamicObject(effectFields,
                new Object[]{"TREASURE_LEAFS", Boolean.FALSE, Boolean.FALSE, Boolean.FALSE}, new String[0],
                new double[0]));
        EFFECTS = effects;

        // Every key maps to an identical string, so a lookup of an unknown key misses rather than
        // renaming it.
        StringMap<String> names = new StringMap<String>();
        names.set("WEAK", "WEAK");
        names.set("BLOCKED", "BLOCKED");
        names.set("ANGER_3", "ANGER_3");
        names.set("ANTI_WEAK_EFFECT", "ANTI_WEAK_EFFECT");
        names.set("TREASURE_GOLD", "TREASURE_GOLD");
        names.set("TREASURE_LEAFS", "TREASURE_LEAFS");
        STRING_TO_NAME = names;
    }

    /**
     * Takes no action; it exists only for the runtime's empty-construction path.
     */
    public CharEffects(EmptyObject empty)
    {
    }

    public CharEffects()
    {
        __hx_ctor_shared_project_prototypes_CharEffects(this);
    }

    protected static void __hx_ctor_shared_project_prototypes_CharEffects(CharEffects effects)
    {
    }
}
