/*
 * Drives a countdown that restores a bounded value step by step, keeping its state in a timer
 * struct taken from the storage. Subclasses supply the value's current level, maximum, setter and
 * step delay. update compares current to maximum, clears or starts the struct, and for each
 * elapsed delay adds restoreValueGet to the value. Time comes from storage.timers.time through
 * World.storageGet, not from the system clock, so the timer only advances as that field does.
 */
package shared.project.timers;

import haxe.lang.HxObject;

public class BaseTimer extends HxObject
{
	/**
	 * Allocates without setting world or timerStruct; subclasses take this path and then call the
	 * static constructor function themselves.
	 */
	public    BaseTimer(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public    BaseTimer(shared.project.model.World world, java.lang.Object timerStruct)
	{
		shared.project.timers.BaseTimer.__hx_ctor_shared_project_timers_BaseTimer(this, world, timerStruct);
	}
	
	
	protected static   void __hx_ctor_shared_project_timers_BaseTimer(shared.project.timers.BaseTimer timer, shared.project.model.World world, java.lang.Object timerStruct)
	{
		timer.world = world;
		timer.timerStruct = timerStruct;
	}
	
	
	public  shared.project.model.World world;
	
	/**
	 * Holds status, startTime, endTime and timeLeft; -1 in startTime or endTime marks a timer that
	 * is not running.
	 */
	public  java.lang.Object timerStruct;
	
	/**
	 * The default maximum 0 equals the default current value 0, so a bare BaseTimer is always at
	 * its maximum and update only clears its struct.
	 */
	public  int valueGetMax()
	{
		return 0;
	}
	
	
	public  double timerGetCurrentTime()
	{
		return haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField((this.world).storageGet(), "timers", true), "time", true);
	}
	
	
	public  int valueGetCurrent()
	{
		return 0;
	}
	
	
	public  void valueSet(int v)
	{
	}
	
	
	/**
	 * Amount added to the value each time a full delay elapses.
	 */
	public  int restoreValueGet()
	{
		return 1;
	}
	
	
	public  int delayGet()
	{
		return 0;
	}
	
	
	public  java.lang.Object getTimerStruct()
	{
		return this.timerStruct;
	}
	
	
	/**
	 * Time the user was away; update adds it to the endTime of a PAUSED timer when told the user
	 * left.
	 */
	public  double getTimerDelta()
	{
		return haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField((this.world).storageGet(), "timers", true), "timerDelta", true);
	}
	
	
	/**
	 * An omitted flag means the user did not leave. At or above the maximum the struct is cleared;
	 * below it the timer starts if unset, and each elapsed delay is applied by a recursive call
	 * until the value is full or endTime lies ahead.
	 */
	public  void update(java.lang.Object isUserLeft_null)
	{
		boolean isUserLeft = ( (haxe.lang.Runtime.eq(isUserLeft_null, null)) ? (false) : (haxe.lang.Runtime.toBool((( (java.lang.Boolean) isUserLeft_null )))) );
		int currentVal = this.valueGetCurrent();
		// Reaching the maximum resets the struct to the not-running shape, so the next drop below
		// the maximum starts a fresh period.
		if (( currentVal >= this.valueGetMax() ))
		{
			double endTime = -1.0;
			haxe.lang.Runtime.setField_f(this.timerStruct, "endTime", endTime);
			double startTime = -1.0;
			haxe.lang.Runtime.setField_f(this.timerStruct, "startTime", startTime);
			double timeLeft = 0.0;
			haxe.lang.Runtime.setField_f(this.timerStruct, "timeLeft", timeLeft);
		}
		else
		{
			// Either end at -1 means not running, so the period starts now and lasts delayGet.
			if (( ( ( haxe.lang.Runtime.getField_f(this.timerStruct, "endTime", true) == -1.0 ) || ( haxe.lang.Runtime.getField_f(this.timerStruct, "startTime", true) == -1.0 ) ) ))
			{
				double startTime = this.timerGetCurrentTime();
				haxe.lang.Runtime.setField_f(this.timerStruct, "startTime", startTime);
				double endTime = ( haxe.lang.Runtime.getField_f(this.timerStruct, "startTime", true) + ((double) (this.delayGet()) ) );
				haxe.lang.Runtime.setField_f(this.timerStruct, "endTime", endTime);
				double timeLeft = ((double) (this.delayGet()) );
				haxe.lang.Runtime.setField_f(this.timerStruct, "timeLeft", timeLeft);
			}
			
			// A paused timer is shifted forward by the time spent away
			if (( isUserLeft && haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.timerStruct, "status", true)), haxe.lang.Runtime.toString("PAUSED")) ))
			{
				// An unset endTime is left at -1 so the not-running marker survives.
				if (( ! (( haxe.lang.Runtime.getField_f(this.timerStruct, "endTime", true) == -1.0 )) ))
				{
					double endTime = ( haxe.lang.Runtime.getField_f(this.timerStruct, "endTime", true) + this.getTimerDelta() );
					haxe.lang.Runtime.setField_f(this.timerStruct, "endTime", endTime);
				}
				
			}
			
			// Only a WORK timer restores value; any other status skips this step.
			if (( haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.timerStruct, "status", true)), haxe.lang.Runtime.toString("WORK")) ))
			{
				if (( ( this.timerGetCurrentTime() >= haxe.lang.Runtime.getField_f(this.timerStruct, "endTime", true) ) ))
				{
					// The new period starts at the old endTime, not at now, so overshoot carries
					// over. With delay 60, value 5 of 10, endTime 60 and time 190, steps run at
					// 60, 120 and 180, leaving value 8, endTime 240 and timeLeft 50.
					double startTime = haxe.lang.Runtime.getField_f(this.timerStruct, "endTime", true);
					haxe.lang.Runtime.setField_f(this.timerStruct, "startTime", startTime);
					double endTime = ( haxe.lang.Runtime.getField_f(this.timerStruct, "startTime", true) + ((double) (this.delayGet()) ) );
					haxe.lang.Runtime.setField_f(this.timerStruct, "endTime", endTime);
					this.valueSet(( currentVal + this.restoreValueGet() ));
					// The recursive call rereads the value and passes no flag, so the away shift
					// is applied at most once per outer update.
					this.update(null);
				}
				
			}
			
			// If a recursive call cleared the struct, endTime is -1 here, the difference is
			// negative and the clamp leaves timeLeft at 0.
			double timeLeft = ( haxe.lang.Runtime.getField_f(this.timerStruct, "endTime", true) - this.timerGetCurrentTime() );
			haxe.lang.Runtime.setField_f(this.timerStruct, "timeLeft", java.lang.Math.max(timeLeft, 0.0));
		}
		
	}
	
	
	/**
	 * A number assigned to timerStruct by name is stored boxed; other names go to the parent
	 * class.
	 */
	@Override public   double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		if (( field != null ))
		{
			switch (field)
			{
				case "timerStruct":
				{
					this.timerStruct = ((java.lang.Object) (value) );
					return value;
				}
				
				
			}
			
		}
		
		return super.__hx_setField_f(field, value, handleProperties);
	}
	
	
	@Override public   java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		if (( field != null ))
		{
			switch (field)
			{
				case "timerStruct":
				{
					this.timerStruct = value;
					return value;
				}
				
				
				case "world":
				{
					this.world = ((shared.project.model.World) (value) );
					return value;
				}
				
				
			}
			
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	/**
	 * Method names return a closure bound to this timer and field names their value; any other
	 * name goes to the parent class.
	 */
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
				
				
				case "getTimerStruct":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getTimerStruct")) );
				}
				
				
				case "update":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "update")) );
				}
				
				
				case "valueGetCurrent":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "valueGetCurrent")) );
				}
				
				
				case "timerStruct":
				{
					return this.timerStruct;
				}
				
				
				case "timerGetCurrentTime":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "timerGetCurrentTime")) );
				}
				
				
				case "world":
				{
					return this.world;
				}
				
				
				case "delayGet":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "delayGet")) );
				}
				
				
				case "restoreValueGet":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "restoreValueGet")) );
				}
				
				
				case "getTimerDelta":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getTimerDelta")) );
				}
				
				
			}
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override public   double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		if (( field != null ))
		{
			switch (field)
			{
				case "timerStruct":
				{
					return ((double) (((double) haxe.lang.Runtime.toDouble(this.timerStruct)) ) );
				}
				
				
			}
			
		}
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	/**
	 * update receives null when no argument is passed, which it treats as false.
	 */
	@Override public   java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs)
	{
		if (( field != null ))
		{
			switch (field)
			{
				case "valueGetMax":
				{
					return this.valueGetMax();
				}
				
				
				case "valueSet":
				{
					this.valueSet(((int) (haxe.lang.Runtime.toInt(dynargs[0])) ));
					return null;
				}
				
				
				case "getTimerStruct":
				{
					return this.getTimerStruct();
				}
				
				
				case "update":
				{
					this.update(( (( (dynargs.length > 0) )) ? (((java.lang.Object) (dynargs[0]) )) : (((java.lang.Object) (null) )) ));
					return null;
				}
				
				
				case "valueGetCurrent":
				{
					return this.valueGetCurrent();
				}
				
				
				case "timerGetCurrentTime":
				{
					return this.timerGetCurrentTime();
				}
				
				
				case "delayGet":
				{
					return this.delayGet();
				}
				
				
				case "restoreValueGet":
				{
					return this.restoreValueGet();
				}
				
				
				case "getTimerDelta":
				{
					return this.getTimerDelta();
				}
				
				
			}
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * Adds this class's field names before the parent's.
	 */
	@Override public   void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("timerStruct");
		baseArr.push("world");
		super.__hx_getFields(baseArr);
	}
	
	
}
