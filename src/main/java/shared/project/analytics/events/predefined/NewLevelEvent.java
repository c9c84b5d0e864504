/*
 * Holds one level-up analytics record with a level, a timestamp and a fixed event name, and lets
 * the Haxe runtime read and write those fields by string name. The int constructor sets all three
 * through the static helper, while the EmptyObject constructor leaves them at 0 and null. Each
 * accessor switches on the name and hands unmatched names to HxObject.
 */
package shared.project.analytics.events.predefined;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;

import shared.project.analytics.events.common.DtdAnalyticsBaseEvent;

public class NewLevelEvent extends HxObject implements DtdAnalyticsBaseEvent
{
	public NewLevelEvent(int level, int timestamp)
	{
		__hx_ctor_shared_project_analytics_events_predefined_NewLevelEvent(this, level, timestamp);
	}
	
	
	protected static void __hx_ctor_shared_project_analytics_events_predefined_NewLevelEvent(NewLevelEvent __hx_this, int level, int timestamp)
	{
		__hx_this.level = level;
		__hx_this.timestamp = timestamp;
		// Only this helper assigns the name, so an instance made from EmptyObject has a null
		// eventName until a dynamic write sets it.
		__hx_this.eventName = "lu";
	}
	
	public NewLevelEvent(EmptyObject empty)
	{
	}
	
	
	public int timestamp;
	public int level;
	public String eventName;
	
	
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		// Mapping null to the empty string keeps the switch from throwing and sends the call to
		// the superclass.
		switch (field == null ? "" : field)
		{
			case "eventName":
			{
				this.eventName = (Runtime.toString(value));
				return value;
			}
			case "timestamp":
			{
				this.timestamp = Runtime.toInt(value);
				return value;
			}
			case "level":
			{
				this.level = Runtime.toInt(value);
				return value;
			}
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
	}
	
	@Override public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		// eventName has no numeric case, so a double written to it goes to the superclass; level
		// and timestamp are truncated, so 7.8 becomes 7.
		switch (field == null ? "" : field)
		{
			case "timestamp":
			{
				this.timestamp = (int) (value);
				return value;
			}
			case "level":
			{
				this.level = (int) (value);
				return value;
			}
			default:
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
		}
	}
	
	
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field == null ? "" : field)
		{
			case "eventName":
			{
				return this.eventName;
			}
			case "timestamp":
			{
				// The int is autoboxed to Integer for the dynamic caller.
				return this.timestamp;
			}
			case "level":
			{
				return this.level;
			}
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
	}
	
	
	@Override public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		switch (field == null ? "" : field)
		{
			case "timestamp":
			{
				return (double) (this.timestamp);
			}
			case "level":
			{
				return (double) (this.level);
			}
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
	}
	
	
	@Override public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("eventName");
		baseArr.push("timestamp");
		baseArr.push("level");
		// Appends eventName, timestamp and level to the caller's array, then lets the superclass
		// add its names.
		super.__hx_getFields(baseArr);
	}
}
