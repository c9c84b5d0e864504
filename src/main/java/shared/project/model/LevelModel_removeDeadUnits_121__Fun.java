package shared.project.model;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class LevelModel_removeDeadUnits_121__Fun extends haxe.lang.Function
{
	public LevelModel_removeDeadUnits_121__Fun()
	{
		super(1, 0);
		
	}
	
	
	public java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1)
	{
		// The unit comes from the dynamic slot unless that slot is undefined.
		shared.project.model.units.BattleUnitModel unit = (((__fn_dyn1 == haxe.lang.Runtime.undefined)) ? (((shared.project.model.units.BattleUnitModel) (java.lang.Object) (java.lang.Double) (java.lang.Object) __fn_float1)) : (((shared.project.model.units.BattleUnitModel) __fn_dyn1)));
		// The liveness rule lives in BattleUnitModel.isAlive, not in this check.
		return ( ! (unit.isAlive()) );
	}
	
	
	public static LevelModel_removeDeadUnits_121__Fun __hx_current;
	
}
