/*
 * One-argument predicate over a BattleUnitModel that returns the negation of its isAlive(), so it
 * yields true for units that report themselves not alive.
 */
package shared.project.model;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public  class LevelModel_removeDeadUnits_284__Fun extends haxe.lang.Function
{
	public LevelModel_removeDeadUnits_284__Fun()
	{
		super(1, 0);
	}
	
	
	@Override public  java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1)
	{
		// The unit must come through the dynamic argument; a null there passes the cast and then
		// fails on the isAlive() call.
		shared.project.model.units.BattleUnitModel x = __fn_dyn1 == haxe.lang.Runtime.undefined ? (( shared.project.model.units.BattleUnitModel)(( java.lang.Object)(__fn_float1)) ) : (( shared.project.model.units.BattleUnitModel)(( shared.project.model.units.BattleUnitModel)(__fn_dyn1)) );
		return !x.isAlive();
	}
	
	
	public static  shared.project.model.LevelModel_removeDeadUnits_284__Fun __hx_current;
	
}
