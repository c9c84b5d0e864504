/*
 * Holds one player-info analytics record: a timestamp, a fixed event name and a StringMap of
 * attributes that the constructor seeds with the user level. The static helper builds a new map
 * for each constructed instance. The dynamic get and set overrides expose these three fields to
 * the Haxe runtime by name and pass every other name to HxObject.
 */
package shared.project.analytics.events.predefined;

import haxe.ds.StringMap;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;

import shared.project.analytics.events.common.DtdAnalyticsBaseEvent;

public class PlayerInfoEvent extends HxObject implements DtdAnalyticsBaseEvent
{
	public PlayerInfoEvent(int timestamp, int userLevel)
	{
		__hx_ctor_shared_project_analytics_events_predefined_PlayerInfoEvent(this, timestamp, userLevel);
	}
	
	
	protected static void __hx_ctor_shared_project_analytics_events_predefined_PlayerInfoEvent(PlayerInfoEvent __hx_this, int timestamp, int userLevel)
	{
		__hx_this.timestamp = timestamp;
		StringMap data = new StringMap();
		// Boxing makes the map store an Integer under the key userLevel; a userLevel of 5 yields a
		// map holding userLevel mapped to 5.
		Integer temp = userLevel;
		data.set("userLevel", temp);
		__hx_this.data = data;
		__hx_this.eventName = "pl";
	}
	
	/**
	 * Leaves data null, so callers must assign a map before reading entries from it.
	 */
	public PlayerInfoEvent(EmptyObject empty)
	{
	}
	
	
	public int timestamp;
	public StringMap data;
	public String eventName;
	
	
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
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
			case "data":
			{
				// A value that is neither null nor a StringMap makes the cast throw
				// ClassCastException; null is accepted and clears the map.
				return this.data = ((StringMap) value);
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
			// Only timestamp is numeric here, so a double written to data or eventName falls
			// through to the superclass.
			case "timestamp":
			{
				this.timestamp = (int) (value);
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
			case "data":
			{
				return this.data;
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
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
	}
	
	
	@Override public void __hx_getFields(Array<String> baseArr)
	{
		// Lists eventName, data and timestamp, then the superclass appends its own names.
		baseArr.push("eventName");
		baseArr.push("data");
		baseArr.push("timestamp");
		super.__hx_getFields(baseArr);
	}
}
