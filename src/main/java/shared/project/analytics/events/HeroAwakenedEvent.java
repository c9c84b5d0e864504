/*
 * Analytics event for a hero awakening. The init helper passes data to DtdAnalyticsEvent's helper,
 * stores the hero type along with leaf and coin figures given as arguments, and names the event
 * "heroAwakened". The five int fields can be reached through both the numeric and the object
 * access paths. heroType appears only on the object paths, and names not matched here go to the
 * parent.
 */
package shared.project.analytics.events;

import haxe.root.Array;

import shared.project.analytics.events.common.DtdAnalyticsEvent;

public class HeroAwakenedEvent extends DtdAnalyticsEvent
{
	
	/**
	 * Hero type as a string, the only field here that is not numeric.
	 */
	public String heroType;
	public int leafsSpent;
	public int leafsAmountCurrent;
	public int leafsAmountAll;
	/**
	 * The coin figures are fields of this class and are matched directly by the access overrides
	 * below.
	 */
	public int coinsAmountAll;
	public int coinsAmountCurrent;
	
	
	/**
	 * EMPTY marker form: nothing is set until the static helper runs.
	 */
	public HeroAwakenedEvent(haxe.lang.EmptyObject empty)
	{
		
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	/**
	 * The argument order differs from the field order: leafsSpent comes before heroType, and
	 * coinsAmountCurrent before coinsAmountAll. Swapping two of the int arguments would still
	 * compile and would store the wrong figures.
	 */
	public HeroAwakenedEvent(Object data, int leafsSpent, String heroType, int leafsAmountCurrent, int leafsAmountAll, int coinsAmountCurrent, int coinsAmountAll)
	{
		super(haxe.lang.EmptyObject.EMPTY);
		__hx_ctor_shared_project_analytics_events_HeroAwakenedEvent(this, data, leafsSpent, heroType, leafsAmountCurrent, leafsAmountAll, coinsAmountCurrent, coinsAmountAll);
	}
	
	
	/**
	 * The parent helper runs before any field here is set, and eventName comes last, so it
	 * replaces any value the parent assigned.
	 */
	protected static void __hx_ctor_shared_project_analytics_events_HeroAwakenedEvent(shared.project.analytics.events.HeroAwakenedEvent __hx_this, Object data, int leafsSpent, String heroType, int leafsAmountCurrent, int leafsAmountAll, int coinsAmountCurrent, int coinsAmountAll)
	{
		shared.project.analytics.events.common.DtdAnalyticsEvent.__hx_ctor_shared_project_analytics_events_common_DtdAnalyticsEvent(__hx_this, data);
		__hx_this.leafsSpent = leafsSpent;
		__hx_this.heroType = heroType;
		__hx_this.leafsAmountCurrent = leafsAmountCurrent;
		__hx_this.leafsAmountAll = leafsAmountAll;
		
		__hx_this.coinsAmountCurrent = coinsAmountCurrent;
		__hx_this.coinsAmountAll = coinsAmountAll;
		__hx_this.eventName = "heroAwakened";
	}
	
	
	/**
	 * All five int fields share this numeric write path. Each cast drops the fraction, so
	 * leafsSpent written as 10.9 stores 10 and returns 10.9.
	 */
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		int __temp_executeDef208 = 1;
		if (field != null)
		{
			switch (field)
			{
				case "leafsSpent":
				{
					__temp_executeDef208 = 0;
					this.leafsSpent = ((int) (value) );
					return value;
				}
				
				case "leafsAmountCurrent":
				{
					__temp_executeDef208 = 0;
					this.leafsAmountCurrent = ((int) (value) );
					return value;
				}
				
				case "leafsAmountAll":
				{
					__temp_executeDef208 = 0;
					this.leafsAmountAll = ((int) (value) );
					return value;
				}
				
				case "coinsAmountCurrent":
				{
					__temp_executeDef208 = 0;
					this.coinsAmountCurrent = ((int) (value) );
					return value;
				}
				
				case "coinsAmountAll":
				{
					__temp_executeDef208 = 0;
					this.coinsAmountAll = ((int) (value) );
					return value;
				}
				
				default:
				{
					__temp_executeDef208 = 1;
				}
				
			}
			
		}
		
		
		if (__temp_executeDef208 != 0)
		{
			return super.__hx_setField_f(field, value, handleProperties);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	/**
	 * Object write path: the ints go through Runtime.toInt and heroType through Runtime.toString.
	 * The value passed in is returned unchanged.
	 */
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		int __temp_executeDef209 = 1;
		if (field != null)
		{
			switch (field)
			{
				case "leafsSpent":
				{
					__temp_executeDef209 = 0;
					this.leafsSpent = haxe.lang.Runtime.toInt(value);
					return value;
				}
				
				case "heroType":
				{
					__temp_executeDef209 = 0;
					this.heroType = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				case "leafsAmountCurrent":
				{
					__temp_executeDef209 = 0;
					this.leafsAmountCurrent = haxe.lang.Runtime.toInt(value);
					return value;
				}
				
				case "leafsAmountAll":
				{
					__temp_executeDef209 = 0;
					this.leafsAmountAll = haxe.lang.Runtime.toInt(value);
					return value;
				}
				
				case "coinsAmountCurrent":
				{
					__temp_executeDef209 = 0;
					this.coinsAmountCurrent = haxe.lang.Runtime.toInt(value);
					return value;
				}
				
				case "coinsAmountAll":
				{
					__temp_executeDef209 = 0;
					this.coinsAmountAll = haxe.lang.Runtime.toInt(value);
					return value;
				}
				
				default:
				{
					__temp_executeDef209 = 1;
				}
				
			}
			
		}
		
		
		if (__temp_executeDef209 != 0)
		{
			return super.__hx_setField(field, value, handleProperties);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	/**
	 * Each int is returned boxed as an Integer; null or unknown names skip the switch and reach
	 * the parent.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		int __temp_executeDef210 = 1;
		if (field != null)
		{
			switch (field)
			{
				case "leafsSpent":
				{
					__temp_executeDef210 = 0;
					return this.leafsSpent;
				}
				
				case "heroType":
				{
					__temp_executeDef210 = 0;
					return this.heroType;
				}
				
				case "leafsAmountCurrent":
				{
					__temp_executeDef210 = 0;
					return this.leafsAmountCurrent;
				}
				
				case "leafsAmountAll":
				{
					__temp_executeDef210 = 0;
					return this.leafsAmountAll;
				}
				
				case "coinsAmountCurrent":
				{
					__temp_executeDef210 = 0;
					return this.coinsAmountCurrent;
				}
				
				case "coinsAmountAll":
				{
					__temp_executeDef210 = 0;
					return this.coinsAmountAll;
				}
				
				default:
				{
					__temp_executeDef210 = 1;
				}
				
			}
			
		}
		
		
		if (__temp_executeDef210 != 0)
		{
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	/**
	 * Widens the matched int to double, so 25 leaves as 25.0; heroType is not numeric and falls to
	 * the parent.
	 */
	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		int __temp_executeDef211 = 1;
		if (field != null)
		{
			switch (field)
			{
				case "leafsSpent":
				{
					__temp_executeDef211 = 0;
					return ((double) (this.leafsSpent) );
				}
				
				case "leafsAmountCurrent":
				{
					__temp_executeDef211 = 0;
					return ((double) (this.leafsAmountCurrent) );
				}
				
				case "leafsAmountAll":
				{
					__temp_executeDef211 = 0;
					return ((double) (this.leafsAmountAll) );
				}
				
				case "coinsAmountCurrent":
				{
					__temp_executeDef211 = 0;
					return ((double) (this.coinsAmountCurrent) );
				}
				
				case "coinsAmountAll":
				{
					__temp_executeDef211 = 0;
					return ((double) (this.coinsAmountAll) );
				}
				
				default:
				{
					__temp_executeDef211 = 1;
				}
				
			}
			
		}
		
		
		if (__temp_executeDef211 != 0)
		{
			return super.__hx_getField_f(field, throwErrors, handleProperties);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	/**
	 * Pushes the six names in the reverse of the order the init helper assigns them, from
	 * coinsAmountAll back to leafsSpent, and then the parent appends its own.
	 */
	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		{
			baseArr.push("coinsAmountAll");
		}
		
		{
			baseArr.push("coinsAmountCurrent");
		}
		
		{
			baseArr.push("leafsAmountAll");
		}
		
		{
			baseArr.push("leafsAmountCurrent");
		}
		
		{
			baseArr.push("heroType");
		}
		
		{
			baseArr.push("leafsSpent");
		}
		
		super.__hx_getFields(baseArr);
	}
	
	
}
