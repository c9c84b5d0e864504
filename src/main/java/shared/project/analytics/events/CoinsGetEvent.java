/*
 * Analytics event for coins gained. Its init helper runs CoinsCommon's helper for the shared data
 * and coin totals, then stores the amount gained and its source and sets the event name
 * "coinsGet". Four field-access overrides give the Haxe runtime read and write access by name to
 * the two new fields, as double or as object. Any other name, including null, is passed on to
 * CoinsCommon, so inherited fields stay reachable the same way.
 */
package shared.project.analytics.events;

import haxe.root.Array;

import shared.project.analytics.events.common.CoinsCommon;

public class CoinsGetEvent extends CoinsCommon
{
	/**
	 * Coins gained in this event, as an int; the numeric access paths cast it to and from double.
	 */
	public int coinsAmountGet;

	public String coinsGetSource;
	
	/**
	 * Builds the object with no fields set, passing the same EMPTY marker upward; only the static
	 * helper below fills the fields.
	 */
	public CoinsGetEvent(haxe.lang.EmptyObject empty)
	{
		
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public CoinsGetEvent(Object data, int coinsAmountCurrent, int coinsAmountAll, int coinsAmountGet, String coinsGetSource)
	{
		super(haxe.lang.EmptyObject.EMPTY);
		__hx_ctor_shared_project_analytics_events_CoinsGetEvent(this, data, coinsAmountCurrent, coinsAmountAll, coinsAmountGet, coinsGetSource);
	}
	
	/**
	 * CoinsCommon's helper runs before this class's fields are set; eventName is assigned last, so
	 * it replaces any name the parent helper set.
	 */
	protected static void __hx_ctor_shared_project_analytics_events_CoinsGetEvent(shared.project.analytics.events.CoinsGetEvent __hx_this, Object data, int coinsAmountCurrent, int coinsAmountAll, int coinsAmountGet, String coinsGetSource)
	{
		shared.project.analytics.events.common.CoinsCommon.__hx_ctor_shared_project_analytics_events_common_CoinsCommon(__hx_this, data, coinsAmountCurrent, coinsAmountAll);
		__hx_this.coinsAmountGet = coinsAmountGet;
		__hx_this.coinsGetSource = coinsGetSource;
		__hx_this.eventName = "coinsGet";
	}
	
	
	/**
	 * Numeric write path: only coinsAmountGet is handled, because coinsGetSource is a String. The
	 * cast truncates toward zero, so writing 7.9 stores 7, yet 7.9 is what the caller gets back.
	 */
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		int __temp_executeDef188 = 1;
		if (field != null)
		{
			switch (field)
			{
				case "coinsAmountGet":
				{
					__temp_executeDef188 = 0;
					this.coinsAmountGet = ((int) (value) );
					return value;
				}
				
				default:
				{
					__temp_executeDef188 = 1;
				}
				
			}
			
		}
		
		
		if (__temp_executeDef188 != 0)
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
		int __temp_executeDef189 = 1;
		if (field != null)
		{
			switch (field)
			{
				case "coinsAmountGet":
				{
					__temp_executeDef189 = 0;
					// Runtime.toInt turns the boxed value into an int, and the original object,
					// not the converted int, is returned.
					this.coinsAmountGet = haxe.lang.Runtime.toInt(value);
					return value;
				}
				
				case "coinsGetSource":
				{
					__temp_executeDef189 = 0;
					this.coinsGetSource = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				default:
				{
					__temp_executeDef189 = 1;
				}
				
			}
			
		}
		
		
		if (__temp_executeDef189 != 0)
		{
			return super.__hx_setField(field, value, handleProperties);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	/**
	 * Returns the int field boxed as an Integer; throwErrors and isCheck only matter for names
	 * passed to the parent.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		int __temp_executeDef190 = 1;
		if (field != null)
		{
			switch (field)
			{
				case "coinsAmountGet":
				{
					__temp_executeDef190 = 0;
					return this.coinsAmountGet;
				}
				
				case "coinsGetSource":
				{
					__temp_executeDef190 = 0;
					return this.coinsGetSource;
				}
				
				default:
				{
					__temp_executeDef190 = 1;
				}
				
			}
			
		}
		
		
		if (__temp_executeDef190 != 0)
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
		int __temp_executeDef191 = 1;
		if (field != null)
		{
			switch (field)
			{
				case "coinsAmountGet":
				{
					__temp_executeDef191 = 0;
					return ((double) (this.coinsAmountGet) );
				}
				
				default:
				{
					__temp_executeDef191 = 1;
				}
				
			}
			
		}
		
		
		if (__temp_executeDef191 != 0)
		{
			return super.__hx_getField_f(field, throwErrors, handleProperties);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	/**
	 * Pushes this class's names before the parent's, so the list starts with subclass fields in
	 * reverse declaration order.
	 */
	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		{
			baseArr.push("coinsGetSource");
		}
		
		{
			baseArr.push("coinsAmountGet");
		}
		
		super.__hx_getFields(baseArr);
	}
	
	
}
