/*
 * Base analytics event that holds an event name and three counters shared by every subclass here.
 * Its static initializer copies session, intentIdx and userLevel out of a dynamic data object, and
 * each subclass initializer calls it before it sets its own fields. The four dynamic accessors map
 * field names to these members and hand every other name to HxObject, so they end the lookup chain
 * that each subclass extends with its own names.
 */
package shared.project.analytics.events.common;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;

public class DtdAnalyticsEvent extends HxObject implements shared.project.analytics.events.common.DtdAnalyticsBaseEvent {
	/**
	 * Leaves every field at its Java default, so subclasses can call it and keep all real setup in
	 * the static initializer.
	 */
	public DtdAnalyticsEvent( EmptyObject empty ) {
	}
	
	public DtdAnalyticsEvent( Object data ) {
		__hx_ctor_shared_project_analytics_events_common_DtdAnalyticsEvent(this, data);
	}
	
	
	/**
	 * Each counter is read by name with Runtime.getField_f and throwErrors set to true, and the
	 * returned double is truncated to int; for example, a startGameCounter of 4.0 becomes session
	 * 4. session is read from the key startGameCounter, not from a key named session.
	 */
	protected static void __hx_ctor_shared_project_analytics_events_common_DtdAnalyticsEvent( shared.project.analytics.events.common.DtdAnalyticsEvent instance, Object data ) {
		String eventName = "";
		instance.eventName = eventName;
		instance.session = ((int) (Runtime.getField_f(data, "startGameCounter", true)) );
		instance.intentIdx = ((int) (Runtime.getField_f(data, "intentIdx", true)) );
		instance.userLevel = ((int) (Runtime.getField_f(data, "userLevel", true)) );
	}
	
	
	public String eventName;
	
	public int session;
	
	public int intentIdx;
	
	public int userLevel;
	
	@Override
	public double __hx_setField_f( String field, double value, boolean handleProperties ) {
		// A null name goes straight to HxObject, because switching on a null String throws.
		if (field == null) {
			return super.__hx_setField_f(field, value, handleProperties);
		}
		
		// eventName has no case here because it is a String and this path carries only doubles, so
		// a numeric write to it reaches HxObject.
		switch (field) {
			case "intentIdx":
			{
				
				{
					// The (int) cast truncates toward zero; the original double is returned.
					this.intentIdx = ((int) (value) );
					return value;
				}
				
			}
			
			
			case "session":
			{
				
				{
					this.session = ((int) (value) );
					return value;
				}
				
			}
			
			
			case "userLevel":
			{
				
				{
					this.userLevel = ((int) (value) );
					return value;
				}
				
			}
			
			
			default:
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public Object __hx_setField( String field, Object value, boolean handleProperties ) {
		if (field == null) {
			return super.__hx_setField(field, value, handleProperties);
		}
		
		switch (field) {
			case "eventName":
			{
				
				{
					// The value is converted with Runtime.toString before it is stored, while the
					// caller gets back the unconverted argument.
					this.eventName =  Runtime.toString(value) ;
					return value;
				}
				
			}
			
			
			case "intentIdx":
			{
				
				{
					this.intentIdx = ((int) (Runtime.toInt(value)) );
					return value;
				}
				
			}
			
			
			case "session":
			{
				
				{
					this.session = ((int) (Runtime.toInt(value)) );
					return value;
				}
				
			}
			
			
			case "userLevel":
			{
				
				{
					this.userLevel = ((int) (Runtime.toInt(value)) );
					return value;
				}
				
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public Object __hx_getField( String field, boolean throwErrors, boolean isCheck, boolean handleProperties ) {
		if (field == null) {
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		
		switch (field) {
			case "eventName":
			{
				return this.eventName;
			}
			
			
			case "intentIdx":
			{
				// The int fields are autoboxed to Integer on this Object-returning path.
				return this.intentIdx;
			}
			
			
			case "session":
			{
				return this.session;
			}
			
			
			case "userLevel":
			{
				return this.userLevel;
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public double __hx_getField_f( String field, boolean throwErrors, boolean handleProperties ) {
		if (field == null) {
			return super.__hx_getField_f(field, throwErrors, handleProperties);
		}
		
		// Only the three int fields are listed, so a numeric read of eventName falls through to
		// HxObject.
		switch (field) {
			case "intentIdx":
			{
				return ((double) (this.intentIdx) );
			}
			
			
			case "session":
			{
				return ((double) (this.session) );
			}
			
			
			case "userLevel":
			{
				return ((double) (this.userLevel) );
			}
			
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public void __hx_getFields( Array<String> baseArr ) {
		// Subclasses push their own names before calling this, so these four always come after
		// theirs and before HxObject's.
		baseArr.push("eventName");
		baseArr.push("userLevel");
		baseArr.push("intentIdx");
		baseArr.push("session");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
