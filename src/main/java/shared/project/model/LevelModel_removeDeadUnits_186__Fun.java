/*
 * Predicate matching counters that belong to one captured unit.
 */
package shared.project.model;

public  class LevelModel_removeDeadUnits_186__Fun extends haxe.lang.Function {
	public    LevelModel_removeDeadUnits_186__Fun(java.lang.Object unit) {
		super(1, 0);
		// Kept for each later call to compare ids against.
		this.unit = unit;
	}
	
	
	public   java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object counter) {
		{
			// Both sides truncate to int, so unitId 4.0 matches id 4.
			return ( (int) haxe.lang.Runtime.getField_f(( counter == haxe.lang.Runtime.undefined ? java.lang.Double.valueOf(__fn_float1) : counter ), "unitId", true)) == ( (int) haxe.lang.Runtime.getField_f(unit, "id", true));
		}
		
	}
	
	
	public   java.lang.Object unit;
	
}
