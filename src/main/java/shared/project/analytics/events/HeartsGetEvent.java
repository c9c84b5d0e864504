/*
 * Analytics event for hearts gained. The init helper lets DtdAnalyticsEvent handle data, stores
 * the source and two heart counts taken from the arguments, and sets the event name "heartsGet".
 * Both int counts can be reached through the double and the object access paths, and the source
 * string only through the object paths. Names not matched here are sent to the parent.
 */
package shared.project.analytics.events;

import haxe.root.Array;

import shared.project.analytics.events.common.DtdAnalyticsEvent;

public class HeartsGetEvent extends DtdAnalyticsEvent
{
	/**
	 * Source string, stored exactly as given and reachable by name only on the object paths.
	 */
	public String heartsGetSource;
	/**
	 * Int count stored as passed; numeric writes cast it from double.
	 */
	public int heartsCurrent;
	public int heartsValue;
	
	
	/**
	 * Skip-init form used with EMPTY, which leaves the fields null and 0.
	 */
	public HeartsGetEvent(haxe.lang.EmptyObject empty)
	{
		
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public HeartsGetEvent(Object data, String heartsGetSource, int heartsCurrent, int heartsValue)
	{
		super(haxe.lang.EmptyObject.EMPTY);
		__hx_ctor_shared_project_analytics_events_HeartsGetEvent(this, data, heartsGetSource, heartsCurrent, heartsValue);
	}
	
	/**
	 * The parent helper runs first; eventName is written after it, so it replaces any value the
	 * parent set.
	 */
	protected static void __hx_ctor_shared_project_analytics_events_HeartsGetEvent(shared.project.analytics.events.HeartsGetEvent __hx_this, Object data, String heartsGetSource, int heartsCurrent, int heartsValue)
	{
		shared.project.analytics.events.common.DtdAnalyticsEvent.__hx_ctor_shared_project_analytics_events_common_DtdAnalyticsEvent(__hx_this, data);
		__hx_this.heartsGetSource = heartsGetSource;
		__hx_this.heartsCurrent = heartsCurrent;
		__hx_this.heartsValue = heartsValue;
		__hx_this.eventName = "heartsGet";
	}
	
	
	/**
	 * Numeric write for the two int fields. The cast truncates, so heartsValue written as 4.6
	 * stores 4, while 4.6 is returned.
	 */
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		int __temp_executeDef196 = 1;
		if (field != null)
		{
			switch (field)
			{
				case "heartsCurrent":
				{
					__temp_executeDef196 = 0;
					this.heartsCurrent = ((int) (value) );
					return value;
				}
				
				case "heartsValue":
				{
					__temp_executeDef196 = 0;
					this.heartsValue = ((int) (value) );
					return value;
				}
				
				default:
				{
					__temp_executeDef196 = 1;
				}
				
			}
			
		}
		
		
		if (__temp_executeDef196 != 0)
		{
			return super.__hx_setField_f(field, value, handleProperties);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	/**
	 * Object write path: the two counts go through Runtime.toInt and the source through
	 * Runtime.toString. The caller's value is returned unconverted.
	 */
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		int __temp_executeDef197 = 1;
		if (field != null)
		{
			switch (field)
			{
				case "heartsCurrent":
				{
					__temp_executeDef197 = 0;
					this.heartsCurrent = haxe.lang.Runtime.toInt(value);
					return value;
				}
				
				case "heartsValue":
				{
					__temp_executeDef197 = 0;
					this.heartsValue = haxe.lang.Runtime.toInt(value);
					return value;
				}
				
				case "heartsGetSource":
				{
					__temp_executeDef197 = 0;
					this.heartsGetSource = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				default:
				{
					__temp_executeDef197 = 1;
				}
				
			}
			
		}
		
		
		if (__temp_executeDef197 != 0)
		{
			return super.__hx_setField(field, value, handleProperties);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	/**
	 * Reads return the counts boxed as Integer and the source as it is stored. Names not matched
	 * here carry throwErrors and isCheck up to the parent.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		int __temp_executeDef198 = 1;
		if (field != null)
		{
			switch (field)
			{
				case "heartsCurrent":
				{
					__temp_executeDef198 = 0;
					return this.heartsCurrent;
				}
				
				case "heartsValue":
				{
					__temp_executeDef198 = 0;
					return this.heartsValue;
				}
				
				case "heartsGetSource":
				{
					__temp_executeDef198 = 0;
					return this.heartsGetSource;
				}
				
				default:
				{
					__temp_executeDef198 = 1;
				}
				
			}
			
		}
		
		
		if (__temp_executeDef198 != 0)
		{
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	/**
	 * Widens either count to double; heartsGetSource is absent because it is not numeric and falls
	 * to the parent.
	 */
	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		int __temp_executeDef199 = 1;
		if (field != null)
		{
			switch (field)
			{
				case "heartsCurrent":
				{
					__temp_executeDef199 = 0;
					return ((double) (this.heartsCurrent) );
				}
				
				case "heartsValue":
				{
					__temp_executeDef199 = 0;
					return ((double) (this.heartsValue) );
				}
				
				default:
				{
					__temp_executeDef199 = 1;
				}
				
			}
			
		}
		
		
		if (__temp_executeDef199 != 0)
		{
			return super.__hx_getField_f(field, throwErrors, handleProperties);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	/**
	 * Adds heartsValue, heartsCurrent and heartsGetSource in that order, the reverse of their
	 * declaration, and then the parent's names follow.
	 */
	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		{
			baseArr.push("heartsValue");
		}
		
		{
			baseArr.push("heartsCurrent");
		}
		
		{
			baseArr.push("heartsGetSource");
		}
		
		super.__hx_getFields(baseArr);
	}
	
	
}
