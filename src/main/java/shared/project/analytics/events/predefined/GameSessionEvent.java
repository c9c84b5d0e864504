/*
 * Holds one game-session analytics record with a timestamp, a length, a level and a fixed event
 * name, and lets the Haxe dynamic runtime read and write those fields by string name. The int
 * constructor fills every field through the static helper. The EmptyObject constructor leaves them
 * at Java defaults. Each get and set override switches on the field name and hands names it does
 * not know to HxObject.
 */
package shared.project.analytics.events.predefined;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;

import shared.project.analytics.events.common.DtdAnalyticsBaseEvent;

public class GameSessionEvent extends HxObject implements DtdAnalyticsBaseEvent
{
	public GameSessionEvent(int timestamp, int length, int level)
	{
		__hx_ctor_shared_project_analytics_events_predefined_GameSessionEvent(this, timestamp, length, level);
	}
	
	
	protected static void __hx_ctor_shared_project_analytics_events_predefined_GameSessionEvent(GameSessionEvent __hx_this, int timestamp, int length, int level)
	{
		__hx_this.timestamp = timestamp;
		__hx_this.length = length;
		__hx_this.level = level;
		// The name is the same for every instance built from ints; the EmptyObject constructor
		// never sets it, so there it stays null until assigned.
		__hx_this.eventName = "gs";
	}
	
	public GameSessionEvent(EmptyObject empty)
	{
	}
	
	
	public int timestamp;
	public int level;
	/**
	 * Declared as Object, so it holds a boxed Integer after construction but a boxed Double after
	 * __hx_setField_f; writing 2.5 keeps 2.5 here, while the same write to level stores 2.
	 */
	public Object length;
	public String eventName;
	
	
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		// A null name becomes the empty string, which matches no case and so falls through to the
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
				// Runtime.toInt converts the dynamic value, but the method returns the original
				// argument, not the converted int.
				this.timestamp = Runtime.toInt(value);
				return value;
			}
			case "level":
			{
				this.level = Runtime.toInt(value);
				return value;
			}
			case "length":
			{
				this.length = (value);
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
				// The narrowing cast truncates toward zero, so 3.9 stores 3 and -3.9 stores -3.
				this.timestamp = (int) (value);
				return value;
			}
			case "level":
			{
				this.level = (int) (value);
				return value;
			}
			case "length":
			{
				this.length = (value);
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
				return this.timestamp;
			}
			case "length":
			{
				return this.length;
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
			case "length":
			{
				return Runtime.toDouble(this.length);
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
		baseArr.push("length");
		baseArr.push("timestamp");
		// This class's names go into the caller's array before the superclass appends its own.
		super.__hx_getFields(baseArr);
	}
}
