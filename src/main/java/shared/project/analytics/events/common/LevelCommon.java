/*
 * Analytics event for one battle, adding a battle id string, a try count and a battle number to
 * the shared fields. Its static initializer runs DtdAnalyticsEvent's setup on startData and then
 * stores the three battle values. LevelPreEndCommon, and through it LevelEndCommon, extends this
 * class and calls this initializer inside its own chain. The accessors cover all three battle
 * fields for Object access and only the two ints for numeric access.
 */
package shared.project.analytics.events.common;

import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

public class LevelCommon extends DtdAnalyticsEvent {
	/**
	 * No setup runs; battleIdx stays null and the two ints stay 0.
	 */
	public LevelCommon( EmptyObject empty ) {
		super(EmptyObject.EMPTY);
	}
	
	public LevelCommon( Object startData, String eventName, String battleIdx, int battleTry, int battleNumber ) {
		// super gets EmptyObject.EMPTY so that the parent constructor stays inert and only the
		// static chain initializes.
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_analytics_events_common_LevelCommon(this, startData, eventName, battleIdx, battleTry, battleNumber);
	}
	
	/**
	 * Parent setup runs first; battleIdx keeps the caller's String reference and the two ints are
	 * stored without checks.
	 */
	protected static void __hx_ctor_shared_project_analytics_events_common_LevelCommon( shared.project.analytics.events.common.LevelCommon instance, Object startData, String eventName, String battleIdx, int battleTry, int battleNumber ) {
		shared.project.analytics.events.common.DtdAnalyticsEvent.__hx_ctor_shared_project_analytics_events_common_DtdAnalyticsEvent(instance, startData);
		instance.battleIdx =  battleIdx ;
		instance.battleTry = ((int) (battleTry) );
		instance.battleNumber = ((int) (battleNumber) );
	}
	
	
	public String battleIdx;
	
	public int battleTry;
	
	public int battleNumber;
	
	@Override
	public double __hx_setField_f( String field, double value, boolean handleProperties ) {
		if (field == null) {
			// Guards the switch, which throws on a null String.
			return super.__hx_setField_f(field, value, handleProperties);
		}
		
		// battleIdx is missing because it is a String, so a numeric write to it goes to
		// DtdAnalyticsEvent and then to HxObject.
		switch (field) {
			case "battleNumber":
			{
				
				{
					// The cast truncates toward zero, so 2.6 stores battle number 2; the original
					// double is returned.
					this.battleNumber = ((int) (value) );
					return value;
				}
				
			}
			
			
			case "battleTry":
			{
				
				{
					this.battleTry = ((int) (value) );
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
			case "battleIdx":
			{
				
				{
					// Runtime.toString converts the incoming value before it is stored as the
					// battle id.
					this.battleIdx =  Runtime.toString(value) ;
					return value;
				}
				
			}
			
			
			case "battleNumber":
			{
				
				{
					// Runtime.toInt converts the boxed value, and the unconverted argument is
					// returned.
					this.battleNumber = ((int) (Runtime.toInt(value)) );
					return value;
				}
				
			}
			
			
			case "battleTry":
			{
				
				{
					this.battleTry = ((int) (Runtime.toInt(value)) );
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
			case "battleIdx":
			{
				return this.battleIdx;
			}
			
			
			case "battleNumber":
			{
				// Autoboxed to Integer for the Object return type.
				return this.battleNumber;
			}
			
			
			case "battleTry":
			{
				return this.battleTry;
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
		
		// Only the int fields are listed; battleIdx read numerically falls through to the parent.
		switch (field) {
			case "battleNumber":
			{
				return ((double) (this.battleNumber) );
			}
			
			
			case "battleTry":
			{
				return ((double) (this.battleTry) );
			}
			
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public void __hx_getFields( Array<String> baseArr ) {
		// For a LevelCommon the full list is battleNumber, battleTry, battleIdx, then eventName,
		// userLevel, intentIdx, session, then HxObject's names.
		baseArr.push("battleNumber");
		baseArr.push("battleTry");
		baseArr.push("battleIdx");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
