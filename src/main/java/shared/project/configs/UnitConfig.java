/*
 * Holds a static table of per-level unit stats for six unit types, a lookup that maps an id string
 * to one of those type names, and a separate five-entry resourceScale array. The static
 * initializer fills both statics once, before any caller can read them. unitTypeGetById returns
 * exactly the keys the table was filled with, so any non-null result it gives is a valid key into
 * scalesByUnitType. Instances hold no state.
 */
package shared.project.configs;

public class UnitConfig extends haxe.lang.HxObject
{
	static
	{
		// Each value is a DynamicObject with four five-entry integer arrays as object fields
		// (attackByLevel, costByLevel, hpByLevel and rewardByLevel) plus attackRange, stored
		// separately as a double field. For example, ARCHER costs 125 and rewards 75 at every
		// entry, with attackRange 2.0.
		UnitConfig.scalesByUnitType = ((haxe.ds.StringMap<Object>) (new haxe.ds.StringMap<Object>()));
		UnitConfig.scalesByUnitType.set(haxe.lang.Runtime.toString("KNIGHT"), (new haxe.lang.DynamicObject(new java.lang.String[]{"attackByLevel", "costByLevel", "hpByLevel", "rewardByLevel"}, new java.lang.Object[]{(new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{2, 2, 2, 2, 2})), (new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{100, 100, 100, 100, 100})), (new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{2, 2, 2, 2, 2})), (new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{50, 50, 50, 50, 50}))}, new java.lang.String[]{"attackRange"}, new double[]{1.0})));
		UnitConfig.scalesByUnitType.set(haxe.lang.Runtime.toString("ARCHER"), (new haxe.lang.DynamicObject(new java.lang.String[]{"attackByLevel", "costByLevel", "hpByLevel", "rewardByLevel"}, new java.lang.Object[]{(new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{1, 1, 1, 1, 1})), (new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{125, 125, 125, 125, 125})), (new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{2, 2, 2, 2, 2})), (new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{75, 75, 75, 75, 75}))}, new java.lang.String[]{"attackRange"}, new double[]{2.0})));
		UnitConfig.scalesByUnitType.set(haxe.lang.Runtime.toString("SHIELD"), (new haxe.lang.DynamicObject(new java.lang.String[]{"attackByLevel", "costByLevel", "hpByLevel", "rewardByLevel"}, new java.lang.Object[]{(new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{2, 2, 2, 2, 2})), (new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{200, 200, 200, 200, 200})), (new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{4, 4, 4, 4, 4})), (new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{100, 100, 100, 100, 100}))}, new java.lang.String[]{"attackRange"}, new double[]{1.0})));
		UnitConfig.scalesByUnitType.set(haxe.lang.Runtime.toString("SPEARMAN"), (new haxe.lang.DynamicObject(new java.lang.String[]{"attackByLevel", "costByLevel", "hpByLevel", "rewardByLevel"}, new java.lang.Object[]{(new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{2, 2, 2, 2, 2})), (new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{250, 250, 250, 250, 250})), (new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{3, 3, 3, 3, 3})), (new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{150, 150, 150, 150, 150}))}, new java.lang.String[]{"attackRange"}, new double[]{1.0})));
		// MAGE and ARCHER are the only types with attackRange 2.0; the other four use 1.0.
		UnitConfig.scalesByUnitType.set(haxe.lang.Runtime.toString("MAGE"), (new haxe.lang.DynamicObject(new java.lang.String[]{"attackByLevel", "costByLevel", "hpByLevel", "rewardByLevel"}, new java.lang.Object[]{(new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{3, 3, 3, 3, 3})), (new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{400, 400, 400, 400, 400})), (new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{4, 4, 4, 4, 4})), (new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{250, 250, 250, 250, 250}))}, new java.lang.String[]{"attackRange"}, new double[]{2.0})));
		// CASTLE has zero at every costByLevel and rewardByLevel entry and 50 hp at each entry,
		// far above the 2 to 4 hp of the other types.
		UnitConfig.scalesByUnitType.set(haxe.lang.Runtime.toString("CASTLE"), (new haxe.lang.DynamicObject(new java.lang.String[]{"attackByLevel", "costByLevel", "hpByLevel", "rewardByLevel"}, new java.lang.Object[]{(new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{1, 1, 1, 1, 1})), (new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{0, 0, 0, 0, 0})), (new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{50, 50, 50, 50, 50})), (new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{0, 0, 0, 0, 0}))}, new java.lang.String[]{"attackRange"}, new double[]{1.0})));
		
		// Unlike the per-type arrays, resourceScale is not tied to any unit type and grows 10, 20,
		// 40, 50, 60; nothing in this class reads it.
		UnitConfig.resourceScale = (new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{10, 20, 40, 50, 60}));
	}
	
	
	/**
	 * Skips the constructor body; since the class has no instance fields, the result matches new
	 * UnitConfig().
	 */
	public UnitConfig(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public UnitConfig()
	{
		shared.project.configs.UnitConfig.__hx_ctor_shared_project_configs_UnitConfig(this);
	}
	
	
	/**
	 * Empty because all configuration lives in static fields.
	 */
	protected static void __hx_ctor_shared_project_configs_UnitConfig(shared.project.configs.UnitConfig config)
	{
	}
	
	
	/**
	 * Compares id by value with the six type names in order and returns the matching name. The
	 * match is case-sensitive, so "archer" yields null, as does any unknown id. The test order
	 * differs from the table's insertion order, but this has no effect because each name is tested
	 * exactly once.
	 */
	public static java.lang.String unitTypeGetById(java.lang.String id)
	{
		if (haxe.lang.Runtime.valEq(id, "ARCHER"))
		{
			return haxe.lang.Runtime.toString("ARCHER");
		}
		else if (haxe.lang.Runtime.valEq(id, "KNIGHT"))
		{
			return haxe.lang.Runtime.toString("KNIGHT");
		}
		else if (haxe.lang.Runtime.valEq(id, "SHIELD"))
		{
			return haxe.lang.Runtime.toString("SHIELD");
		}
		else if (haxe.lang.Runtime.valEq(id, "SPEARMAN"))
		{
			return haxe.lang.Runtime.toString("SPEARMAN");
		}
		else if (haxe.lang.Runtime.valEq(id, "MAGE"))
		{
			return haxe.lang.Runtime.toString("MAGE");
		}
		else if (haxe.lang.Runtime.valEq(id, "CASTLE"))
		{
			return haxe.lang.Runtime.toString("CASTLE");
		}
		else
		{
			return null;
		}
	}
	
	
	/**
	 * Keyed by the six names unitTypeGetById can return; public and non-final, so a write from
	 * elsewhere changes what every reader sees.
	 */
	public static haxe.IMap<String, Object> scalesByUnitType;
	
	public static haxe.root.Array<java.lang.Object> resourceScale;
	
}
