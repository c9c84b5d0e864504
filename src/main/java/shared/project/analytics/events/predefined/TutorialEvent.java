/*
 * Holds one tutorial analytics record with a step, a timestamp, a level and a fixed event name,
 * and lets the Haxe runtime access those fields by string name. The int constructor fills every
 * field through the static helper. The EmptyObject constructor leaves the ints at 0 and the name
 * null. Each get and set override switches on the field name and forwards unmatched names to
 * HxObject.
 */
package shared.project.analytics.events.predefined;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;

import shared.project.analytics.events.common.DtdAnalyticsBaseEvent;

public class TutorialEvent extends HxObject implements DtdAnalyticsBaseEvent
{
	/**
	 * Arguments come as step, timestamp, level, so call sites must keep that order; all three are
	 * ints, so swapped arguments still compile.
	 */
	public TutorialEvent(int step, int timestamp, int level)
	{
		__hx_ctor_shared_project_analytics_events_predefined_TutorialEvent(this, step, timestamp, level);
	}
	
	
	protected static void __hx_ctor_shared_project_analytics_events_predefined_TutorialEvent(TutorialEvent __hx_this, int step, int timestamp, int level)
	{
		__hx_this.step = step;
		__hx_this.timestamp = timestamp;
		__hx_this.level = level;
		// The event name is assigned last and only in this helper, never by the EmptyObject
		// constructor.
		__hx_this.eventName = "tr";
	}
	
	public TutorialEvent(EmptyObject empty)
	{
	}
	
	
	public int step;
	public int timestamp;
	public int level;
	public String eventName;
	
	
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		// A null field name becomes the empty string, which no case matches, so it reaches the
		// superclass.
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
			case "step":
			{
				this.step = Runtime.toInt(value);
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
		switch (field == null ? "" : field)
		{
			case "timestamp":
			{
				this.timestamp = (int) (value);
				return value;
			}
			case "step":
			{
				// Truncates toward zero, and a double outside int range saturates, so 1e10 stores
				// Integer.MAX_VALUE.
				this.step = (int) (value);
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
			case "step":
			{
				// Returned autoboxed as Integer; __hx_getField_f returns the same value widened to
				// double.
				return this.step;
			}
			case "timestamp":
			{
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
			case "step":
			{
				return (double) (this.step);
			}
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
		baseArr.push("level");
		baseArr.push("timestamp");
		baseArr.push("step");
		// The superclass appends its names after eventName, level, timestamp and step.
		super.__hx_getFields(baseArr);
	}
}
