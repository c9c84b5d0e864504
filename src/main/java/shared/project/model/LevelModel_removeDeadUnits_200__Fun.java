/*
 * Predicate that is true for a battle unit that is not alive.
 */
package shared.project.model;

public  class LevelModel_removeDeadUnits_200__Fun extends haxe.lang.Function {
	public    LevelModel_removeDeadUnits_200__Fun() {
		super(1, 0);
	}
	
	
	public   java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object unit) {
		{
			// Negates isAlive on the unit cast to BattleUnitModel, so what counts as dead is
			// whatever that method decides.
			return  ! (unit == haxe.lang.Runtime.undefined ? ((shared.project.model.units.BattleUnitModel) ((java.lang.Object) (__fn_float1) )) : ((shared.project.model.units.BattleUnitModel) ((shared.project.model.units.BattleUnitModel) (unit) ))).isAlive();
		}
		
	}
	
	
	public static  LevelModel_removeDeadUnits_200__Fun __hx_current;
	
}
