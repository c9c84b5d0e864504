/*
 * Builds a static table when the class loads that maps each of six effect ids to a DynamicObject
 * record holding that id and an infinity flag. Instances carry no state.
 */
package shared.project.prototypes;

import haxe.IMap;
import haxe.ds.StringMap;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

public class Effects extends HxObject
{
    public static IMap<String, Object> EFFECTS;

    static
    {
        // Value arrays follow this order, so every record is id first, infinity second.
        String[] effectFields = new String[]{"id", "infinity"};

        IMap effects = new StringMap<Object>();
        effects.set("BOOSTER_DOUBLE_DAMAGE_EFFECT", new DynamicObject(effectFields,
                new Object[]{"BOOSTER_DOUBLE_DAMAGE_EFFECT", Boolean.TRUE}, new String[0], new double[0]));
        effects.set("BOOSTER_ANY_CHAR_EFFECT", new DynamicObject(effectFields,
                new Object[]{"BOOSTER_ANY_CHAR_EFFECT", Boolean.TRUE}, new String[0], new double[0]));
        // WEAK and ANGER are the only entries whose infinity flag is false.
        effects.set("WEAK", new DynamicObject(effectFields,
                new Object[]{"WEAK", Boolean.FALSE}, new String[0], new double[0]));
        effects.set("ONE_MORE_TURN_EFFECT", new DynamicObject(effectFields,
                new Object[]{"ONE_MORE_TURN_EFFECT", Boolean.TRUE}, new String[0], new double[0]));
        effects.set("ANGER", new DynamicObject(effectFields,
                new Object[]{"ANGER", Boolean.FALSE}, new String[0], new double[0]));
        effects.set("IMMUNE_WORDS_WITH_LENGTH", new DynamicObject(effectFields,
                new Object[]{"IMMUNE_WORDS_WITH_LENGTH", Boolean.TRUE}, new String[0], new double[0]));
        EFFECTS = effects;
    }

    public Effects(EmptyObject empty)
    {
    }

    public Effects()
    {
        __hx_ctor_shared_project_prototypes_Effects(this);
    }

    protected static void __hx_ctor_shared_project_prototypes_Effects(Effects effects)
    {
    }

}
