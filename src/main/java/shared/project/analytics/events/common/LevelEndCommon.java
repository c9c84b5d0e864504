/*
 * Final level event: it adds two treasure-turn flags stored as Strings and fills in the turn count
 * it inherits. Its initializer runs the LevelPreEndCommon, LevelCommon and DtdAnalyticsEvent chain
 * and then stores the flags and turnsAmount. Only the Object accessors are overridden, because
 * both new fields are Strings; numeric access to turnsAmount is served by LevelPreEndCommon's
 * overrides.
 */
package shared.project.analytics.events.common;

import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

public class LevelEndCommon extends LevelPreEndCommon {
	/**
	 * Leaves the flags null and turnsAmount 0.
	 */
	public LevelEndCommon( EmptyObject empty ) {
		super(EmptyObject.EMPTY);
	}
	
	public LevelEndCommon( Object startData, String eventName, String battleIdx, int battleTry, int battleNumber, String isTreasureLeafsTurn, String isTreasureCoinsTurn, int turnsAmount ) {
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_analytics_events_common_LevelEndCommon(this, startData, eventName, battleIdx, battleTry, battleNumber, isTreasureLeafsTurn, isTreasureCoinsTurn, turnsAmount);
	}
	
	/**
	 * The parent chain sets turnsAmount to 0, so the argument is written afterwards; if it were
	 * written before the chain call, it would be reset to 0.
	 */
	protected static void __hx_ctor_shared_project_analytics_events_common_LevelEndCommon( shared.project.analytics.events.common.LevelEndCommon instance, Object startData, String eventName, String battleIdx, int battleTry, int battleNumber, String isTreasureLeafsTurn, String isTreasureCoinsTurn, int turnsAmount ) {
		shared.project.analytics.events.common.LevelPreEndCommon.__hx_ctor_shared_project_analytics_events_common_LevelPreEndCommon(instance, startData, eventName, battleIdx, battleTry, battleNumber);
		instance.isTreasureLeafsTurn =  isTreasureLeafsTurn ;
		instance.isTreasureCoinsTurn =  isTreasureCoinsTurn ;
		instance.turnsAmount = ((int) (turnsAmount) );
	}
	
	
	/**
	 * The flags are held as Strings, not booleans, so they are stored and reported as the text the
	 * caller passed.
	 */
	public String isTreasureLeafsTurn;
	
	public String isTreasureCoinsTurn;
	
	@Override
	public Object __hx_setField( String field, Object value, boolean handleProperties ) {
		if (field == null) {
			return super.__hx_setField(field, value, handleProperties);
		}
		
		switch (field) {
			case "isTreasureCoinsTurn":
			{
				
				{
					// The value is converted with Runtime.toString; the caller gets the
					// unconverted argument back.
					this.isTreasureCoinsTurn =  Runtime.toString(value) ;
					return value;
				}
				
			}
			
			
			case "isTreasureLeafsTurn":
			{
				
				{
					this.isTreasureLeafsTurn =  Runtime.toString(value) ;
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
		
		// turnsAmount has no case here; a read of it is answered by LevelPreEndCommon's override.
		switch (field) {
			case "isTreasureCoinsTurn":
			{
				return this.isTreasureCoinsTurn;
			}
			
			
			case "isTreasureLeafsTurn":
			{
				return this.isTreasureLeafsTurn;
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public void __hx_getFields( Array<String> baseArr ) {
		// The full list for this event is isTreasureCoinsTurn, isTreasureLeafsTurn, turnsAmount,
		// battleNumber, battleTry, battleIdx, eventName, userLevel, intentIdx, session, then
		// HxObject's names.
		baseArr.push("isTreasureCoinsTurn");
		baseArr.push("isTreasureLeafsTurn");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
