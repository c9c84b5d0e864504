/*
 * Level event that adds a turn count to the battle fields of LevelCommon. Its static initializer
 * sets turnsAmount to 0 and then runs LevelCommon's chain, so an event built through this class
 * always reports zero turns. LevelEndCommon runs this initializer before it writes its own turn
 * count. The four accessors expose turnsAmount by name for both numeric and Object access and pass
 * other names up the chain.
 */
package shared.project.analytics.events.common;

import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

public class LevelPreEndCommon extends LevelCommon {
	/**
	 * Does no setup; turnsAmount is 0 only through Java's default.
	 */
	public LevelPreEndCommon( EmptyObject empty ) {
		super(EmptyObject.EMPTY);
	}
	
	public LevelPreEndCommon( Object startData, String eventName, String battleIdx, int battleTry, int battleNumber ) {
		// EmptyObject.EMPTY keeps LevelCommon's constructor inert, so the static chain below does
		// all the setup once.
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_analytics_events_common_LevelPreEndCommon(this, startData, eventName, battleIdx, battleTry, battleNumber);
	}
	
	protected static void __hx_ctor_shared_project_analytics_events_common_LevelPreEndCommon( shared.project.analytics.events.common.LevelPreEndCommon instance, Object startData, String eventName, String battleIdx, int battleTry, int battleNumber ) {
		// Gives turnsAmount an explicit 0 before the parent chain runs; LevelEndCommon relies on
		// writing its own value only after this whole call returns.
		instance.turnsAmount = 0;
		shared.project.analytics.events.common.LevelCommon.__hx_ctor_shared_project_analytics_events_common_LevelCommon(instance, startData, eventName, battleIdx, battleTry, battleNumber);
	}
	
	
	public int turnsAmount;
	
	@Override
	public double __hx_setField_f( String field, double value, boolean handleProperties ) {
		if (field == null) {
			// Needed because a String switch throws on null.
			return super.__hx_setField_f(field, value, handleProperties);
		}
		
		switch (field) {
			case "turnsAmount":
			{
				
				{
					// The cast truncates, so 5.8 turns stores 5; the double argument is returned.
					this.turnsAmount = ((int) (value) );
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
			case "turnsAmount":
			{
				
				{
					// Runtime.toInt converts the boxed value, and the unconverted argument is
					// returned.
					this.turnsAmount = ((int) (Runtime.toInt(value)) );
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
			case "turnsAmount":
			{
				return this.turnsAmount;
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
		
		switch (field) {
			case "turnsAmount":
			{
				// Exact widening to double, so 5 reads as 5.0.
				return ((double) (this.turnsAmount) );
			}
			
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public void __hx_getFields( Array<String> baseArr ) {
		// Pushed before LevelCommon's names, after any names LevelEndCommon adds.
		baseArr.push("turnsAmount");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
