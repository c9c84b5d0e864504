/*
 * Holds a static table of tuning values for four mage types and a lookup that turns an id string
 * into one of those type names. The static initializer fills the table once, so it is ready before
 * any caller reads scalesByMageType. Instances carry no state of their own.
 */
package shared.project.configs;

public class MageConfig extends haxe.lang.HxObject
{
	static
	{
		// Each entry is a DynamicObject whose object fields are three integer arrays: costByLevel,
		// power2ByLevel and powerByLevel. The empty name and double arrays give it no numeric
		// fields. Looking up a key that was never set, such as an unknown type, gives null from
		// the map.
		MageConfig.scalesByMageType = ((haxe.ds.StringMap<Object>) (new haxe.ds.StringMap<Object>()));
		MageConfig.scalesByMageType.set(haxe.lang.Runtime.toString("FIREBALL"), (new haxe.lang.DynamicObject(new java.lang.String[]{"costByLevel", "power2ByLevel", "powerByLevel"}, new java.lang.Object[]{(new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{90, 90, 90, 90, 90})), (new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{0, 0, 0, 0, 0})), (new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{1, 1, 1, 1, 1}))}, new java.lang.String[]{}, new double[]{})));
		MageConfig.scalesByMageType.set(haxe.lang.Runtime.toString("ICE"), (new haxe.lang.DynamicObject(new java.lang.String[]{"costByLevel", "power2ByLevel", "powerByLevel"}, new java.lang.Object[]{(new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{150, 150, 150, 150, 150})), (new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{0, 0, 0, 0, 0})), (new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{2, 2, 2, 2, 2}))}, new java.lang.String[]{}, new double[]{})));
		MageConfig.scalesByMageType.set(haxe.lang.Runtime.toString("CARAVAN"), (new haxe.lang.DynamicObject(new java.lang.String[]{"costByLevel", "power2ByLevel", "powerByLevel"}, new java.lang.Object[]{(new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{100, 150, 200, 999})), (new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{0, 0, 0, 0, 0})), (new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{1, 2, 3, 4}))}, new java.lang.String[]{}, new double[]{})));
		// MANA is the only type whose power2ByLevel is not all zeros; its values run from 100 to
		// 250.
		MageConfig.scalesByMageType.set(haxe.lang.Runtime.toString("MANA"), (new haxe.lang.DynamicObject(new java.lang.String[]{"costByLevel", "power2ByLevel", "powerByLevel"}, new java.lang.Object[]{(new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{75, 90, 150, 999})), (new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{100, 125, 150, 200, 250})), (new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{15, 20, 30, 40, 2}))}, new java.lang.String[]{}, new double[]{})));
	}
	
	
	/**
	 * Builds an instance without running the constructor body; with no fields to set, it ends in
	 * the same state as the no-argument constructor.
	 */
	public MageConfig(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public MageConfig()
	{
		shared.project.configs.MageConfig.__hx_ctor_shared_project_configs_MageConfig(this);
	}
	
	
	protected static void __hx_ctor_shared_project_configs_MageConfig(shared.project.configs.MageConfig config)
	{
	}
	
	
	/**
	 * Compares id by value with the four type names in turn and returns the matching name, which
	 * is a valid key into scalesByMageType. The match is case-sensitive, so "ICE" gives "ICE"
	 * while "ice" or any unknown id gives null.
	 */
	public static java.lang.String mageTypeGetById(java.lang.String id)
	{
		if (haxe.lang.Runtime.valEq(id, "FIREBALL"))
		{
			return haxe.lang.Runtime.toString("FIREBALL");
		}
		else if (haxe.lang.Runtime.valEq(id, "ICE"))
		{
			return haxe.lang.Runtime.toString("ICE");
		}
		else if (haxe.lang.Runtime.valEq(id, "CARAVAN"))
		{
			return haxe.lang.Runtime.toString("CARAVAN");
		}
		else if (haxe.lang.Runtime.valEq(id, "MANA"))
		{
			return haxe.lang.Runtime.toString("MANA");
		}
		else
		{
			return null;
		}
	}
	
	
	/**
	 * Keyed by the names that mageTypeGetById returns; set in the static initializer, and public
	 * and non-final, so any code can replace it or change its entries.
	 */
	public static haxe.IMap<String, Object> scalesByMageType;
	
}
