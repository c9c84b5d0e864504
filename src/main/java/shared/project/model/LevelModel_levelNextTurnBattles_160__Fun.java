package shared.project.model;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class LevelModel_levelNextTurnBattles_160__Fun extends haxe.lang.Function
{
	public LevelModel_levelNextTurnBattles_160__Fun()
	{
		// The second constructor value matches this class overriding the double-returning
		// invoke2_f entry rather than the object one.
		super(2, 1);
		
	}
	
	
	public double __hx_invoke2_f(double __fn_float1, java.lang.Object __fn_dyn1, double __fn_float2, java.lang.Object __fn_dyn2)
	{
		shared.project.model.units.BattleUnitModel a2 = (((__fn_dyn2 == haxe.lang.Runtime.undefined)) ? (((shared.project.model.units.BattleUnitModel) (java.lang.Object) (java.lang.Double) (java.lang.Object) __fn_float2)) : (((shared.project.model.units.BattleUnitModel) __fn_dyn2)));
		shared.project.model.units.BattleUnitModel a1 = (((__fn_dyn1 == haxe.lang.Runtime.undefined)) ? (((shared.project.model.units.BattleUnitModel) (java.lang.Object) (java.lang.Double) (java.lang.Object) __fn_float1)) : (((shared.project.model.units.BattleUnitModel) __fn_dyn1)));
		// For example, a1 movable and a2 not gives -1; the reverse gives 1; two movable units give
		// 0.
		if (( a1.canMove() && ( ! (a2.canMove()) ) ))
		{
			return -1;
		}
		else
		{
			if (( ( ! (a1.canMove()) ) && a2.canMove() ))
			{
				return 1;
			}
			else
			{
				return 0;
			}
			
		}
		
	}
	
	
	// Static slot typed as this class; the comparator captures no state, so one instance can serve
	// every call.
	public static LevelModel_levelNextTurnBattles_160__Fun __hx_current;
	
}
