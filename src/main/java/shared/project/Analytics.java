/*
 * Collects analytics events in memory as a list of records, each keyed by category, event, label
 * and value. trackEvent appends one record per call, in call order. The dynamic-access overrides
 * let the Haxe runtime read or replace the list and call trackEvent by name, with the last two
 * arguments optional.
 */
package shared.project;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

public class Analytics extends HxObject
{
	
	/**
	 * Leaves events null, so trackEvent throws a NullPointerException until events is assigned,
	 * directly or through __hx_setField.
	 */
	public Analytics(EmptyObject empty)
	{
	}
	
	
	public Analytics()
	{
		Analytics.__hx_ctor_shared_project_Analytics(this);
	}
	
	
	protected static void __hx_ctor_shared_project_Analytics(Analytics __hx_this)
	{
		__hx_this.events = new Array<Object>();
	}
	
	
	public Array<Object> events;
	
	public void trackEvent(String category, String event, String label, Object value)
	{
		// Each call pushes a new DynamicObject with those four keys as object fields and no
		// numeric fields; repeated identical calls add separate entries.
		this.events.push(new DynamicObject(new String[]{"category", "event", "label", "value"}, new Object[]{category, event, label, value}, new String[]{}, new double[]{}));
	}
	
	
	@SuppressWarnings("unchecked")
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "events":
				{
					// The whole list is replaced by the cast value, and earlier records are not
					// merged in.
					this.events = ((Array<Object>) (value) );
					return value;
				}
				
				default:
					break;
			}
		}
		
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "trackEvent":
				{
					return new Closure(this, "trackEvent");
				}
				
				
				case "events":
				{
					return this.events;
				}
				
				default:
					break;
			}
		}
		
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	@Override public Object __hx_invokeField(String field, Object[] dynargs)
	{
		if (field != null)
		{
			switch (field)
			{
				case "trackEvent":
				{
					// category and event are read unconditionally, so at least two arguments are
					// needed; label and value become null when dynargs is shorter, and the call
					// returns null.
					this.trackEvent(haxe.lang.Runtime.toString(dynargs[0]), haxe.lang.Runtime.toString(dynargs[1]), haxe.lang.Runtime.toString(( dynargs.length > 2 ) ? dynargs[2] : null), ( dynargs.length > 3 ) ? dynargs[3] : null);
					return null;
				}
				
				default:
					break;
			}
		}
		
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	@Override public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("events");
		super.__hx_getFields(baseArr);
	}
	
}
