/*
 * Regenerates player hp by binding BaseTimer to storage.timers.hpTimer: while hp is below MAX_HP
 * it gains one point for each HP_RESTORE_DELAY of storage time, written through the resources
 * model.
 */
package shared.project.timers;

public class HealthTimer extends shared.project.timers.BaseTimer
{
	public    HealthTimer(haxe.lang.EmptyObject empty)
	{
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public    HealthTimer(shared.project.model.World world)
	{
		super(haxe.lang.EmptyObject.EMPTY);
		shared.project.timers.HealthTimer.__hx_ctor_shared_project_timers_HealthTimer(this, world);
	}
	
	
	/**
	 * Reads timers.hpTimer at construction, so that entry, which initNewStorage creates, has to
	 * exist before this timer is built.
	 */
	protected static   void __hx_ctor_shared_project_timers_HealthTimer(shared.project.timers.HealthTimer timer, shared.project.model.World world)
	{
		shared.project.timers.BaseTimer.__hx_ctor_shared_project_timers_BaseTimer(timer, world, haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(world.storageGet(), "timers", true), "hpTimer", true));
	}
	
	
	@Override public   int valueGetMax()
	{
		return shared.project.configs.GameConfig.MAX_HP;
	}
	
	
	@Override public   void valueSet(int v)
	{
		// Writes hp through the resources model with the tag timer rather than into storage
		// directly.
		this.world.resourcesModel.hpSet(v, "timer");
	}
	
	
	@Override public   int valueGetCurrent()
	{
		// The stored number is cast to an int, dropping any fraction, so 7.9 is read as 7.
		return ((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(this.world.storageGet(), "resources", true), "hp", true)) );
	}
	
	
	@Override public   int delayGet()
	{
		return shared.project.configs.GameConfig.HP_RESTORE_DELAY;
	}
	
	
	@Override public   java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (( field != null ))
		{
			switch (field)
			{
				case "valueGetMax":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "valueGetMax")) );
				}
				
				
				case "valueSet":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "valueSet")) );
				}
				
				
				case "valueGetCurrent":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "valueGetCurrent")) );
				}
				
				
				case "delayGet":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "delayGet")) );
				}
				
				
			}
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
}
