/*
 * Holds one shared instance of each booster type, built once by the static initializer when the
 * class loads; the instances hold no state beyond name, since their counts live in world storage.
 */
package shared.project.boosters;

import haxe.lang.HxObject;

public class Boosters extends HxObject {
	public Boosters(haxe.lang.EmptyObject empty) {
	}
	
	
	public Boosters() {
		shared.project.boosters.Boosters.__hx_ctor_shared_project_boosters_Boosters(this);
	}
	
	
	protected static void __hx_ctor_shared_project_boosters_Boosters(shared.project.boosters.Boosters boosters) {
	}
	
	
	public static shared.project.boosters.BoosterTooltip TOOLTIP;
	
	public static shared.project.boosters.BoosterAnyChar ANY_CHAR;
	
	public static shared.project.boosters.BoosterDoubleDamage DOUBLE_DAMAGE;
	
	static {
		// Each constructor sets the booster's storage key.
		shared.project.boosters.Boosters.TOOLTIP = new shared.project.boosters.BoosterTooltip();
		shared.project.boosters.Boosters.ANY_CHAR = new shared.project.boosters.BoosterAnyChar();
		shared.project.boosters.Boosters.DOUBLE_DAMAGE = new shared.project.boosters.BoosterDoubleDamage();
	}
	
	
}
