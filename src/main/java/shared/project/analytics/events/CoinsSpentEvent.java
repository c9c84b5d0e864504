/*
 * Analytics event for coins spent, built the same way as the gain event. CoinsCommon's init helper
 * stores the shared data and coin totals, and then this class adds the amount spent, its source
 * and the event name "coinsSpent". Four overrides let the Haxe runtime read and write the two new
 * fields by name, as double or as object. Names they do not match go up to CoinsCommon.
 */
package shared.project.analytics.events;

import haxe.root.Array;

import shared.project.analytics.events.common.CoinsCommon;

public class CoinsSpentEvent extends CoinsCommon
{
	/**
	 * Spent amount as an int; the double write path drops any fractional part.
	 */
	public int coinsAmountSpent;

	public String coinsSpentSource;
	
	/**
	 * Skip-init constructor: it passes EMPTY upward and leaves every field at its Java default (0
	 * or null) until the helper runs.
	 */
	public CoinsSpentEvent(haxe.lang.EmptyObject empty)
	{
		
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * An empty super call comes first, and then the protected static helper does the real
	 * initialization. A subclass helper can call it the same way this one calls CoinsCommon's.
	 */
	public CoinsSpentEvent(Object data, int coinsAmountCurrent, int coinsAmountAll, int coinsAmountSpent, String coinsSpentSource)
	{
		super(haxe.lang.EmptyObject.EMPTY);
		__hx_ctor_shared_project_analytics_events_CoinsSpentEvent(this, data, coinsAmountCurrent, coinsAmountAll, coinsAmountSpent, coinsSpentSource);
	}
	
	/**
	 * The parent helper sets the shared fields first; eventName is written afterwards, so this
	 * name wins over any value the parent set.
	 */
	protected static void __hx_ctor_shared_project_analytics_events_CoinsSpentEvent(shared.project.analytics.events.CoinsSpentEvent __hx_this, Object data, int coinsAmountCurrent, int coinsAmountAll, int coinsAmountSpent, String coinsSpentSource)
	{
		shared.project.analytics.events.common.CoinsCommon.__hx_ctor_shared_project_analytics_events_common_CoinsCommon(__hx_this, data, coinsAmountCurrent, coinsAmountAll);
		__hx_this.coinsAmountSpent = coinsAmountSpent;
		__hx_this.coinsSpentSource = coinsSpentSource;
		__hx_this.eventName = "coinsSpent";
	}
	
	
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		int __temp_executeDef192 = 1;
		if (field != null)
		{
			switch (field)
			{
				case "coinsAmountSpent":
				{
					__temp_executeDef192 = 0;
					// The cast drops the fraction, so 3.5 becomes 3, while the unmodified 3.5 is
					// returned to the caller.
					this.coinsAmountSpent = ((int) (value) );
					return value;
				}
				
				default:
				{
					__temp_executeDef192 = 1;
				}
				
			}
			
		}
		
		
		if (__temp_executeDef192 != 0)
		{
			return super.__hx_setField_f(field, value, handleProperties);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		int __temp_executeDef193 = 1;
		if (field != null)
		{
			switch (field)
			{
				case "coinsAmountSpent":
				{
					__temp_executeDef193 = 0;
					// Object path: Runtime.toInt converts the boxed value, and the value passed in
					// is what is returned.
					this.coinsAmountSpent = haxe.lang.Runtime.toInt(value);
					return value;
				}
				
				case "coinsSpentSource":
				{
					__temp_executeDef193 = 0;
					this.coinsSpentSource = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				default:
				{
					__temp_executeDef193 = 1;
				}
				
			}
			
		}
		
		
		if (__temp_executeDef193 != 0)
		{
			return super.__hx_setField(field, value, handleProperties);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	/**
	 * Null or unmatched names go to the parent with throwErrors, isCheck and handleProperties
	 * unchanged.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		int __temp_executeDef194 = 1;
		if (field != null)
		{
			switch (field)
			{
				case "coinsAmountSpent":
				{
					__temp_executeDef194 = 0;
					return this.coinsAmountSpent;
				}
				
				case "coinsSpentSource":
				{
					__temp_executeDef194 = 0;
					return this.coinsSpentSource;
				}
				
				default:
				{
					__temp_executeDef194 = 1;
				}
				
			}
			
		}
		
		
		if (__temp_executeDef194 != 0)
		{
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		int __temp_executeDef195 = 1;
		if (field != null)
		{
			switch (field)
			{
				case "coinsAmountSpent":
				{
					__temp_executeDef195 = 0;
					// Widens the int to double for callers on the numeric path, so 12 is returned
					// as 12.0.
					return ((double) (this.coinsAmountSpent) );
				}
				
				default:
				{
					__temp_executeDef195 = 1;
				}
				
			}
			
		}
		
		
		if (__temp_executeDef195 != 0)
		{
			return super.__hx_getField_f(field, throwErrors, handleProperties);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	/**
	 * Appends coinsSpentSource and then coinsAmountSpent to the caller's array, and then lets
	 * CoinsCommon add its own names.
	 */
	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		{
			baseArr.push("coinsSpentSource");
		}
		
		{
			baseArr.push("coinsAmountSpent");
		}
		
		super.__hx_getFields(baseArr);
	}
	
	
}
