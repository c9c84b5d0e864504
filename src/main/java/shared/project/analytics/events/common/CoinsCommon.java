/*
 * Builds an analytics event that carries two coin counts on top of the session, intent and level
 * values shared by every DtdAnalyticsEvent. The full constructor runs the parent's static
 * initializer first, which reads the shared values out of startData, and then stores the two
 * counts. The overridden accessors let the Haxe runtime read and write the counts by name and pass
 * any other name up to the parent, so inherited fields stay reachable through the same calls.
 */
package shared.project.analytics.events.common;

import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

public class CoinsCommon extends DtdAnalyticsEvent {
	/**
	 * Does no setup: both counts stay at Java's default of 0 until they are set by name or by the
	 * static initializer.
	 */
	public CoinsCommon( EmptyObject empty ) {
		super(EmptyObject.EMPTY);
	}
	
	/**
	 * Passing EmptyObject.EMPTY to super keeps the parent constructor from doing any setup, so the
	 * initializer chain below runs exactly once.
	 */
	public CoinsCommon( Object startData, int coinsAmountCurrent, int coinsAmountAll ) {
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_analytics_events_common_CoinsCommon(this, startData, coinsAmountCurrent, coinsAmountAll);
	}
	
	/**
	 * The parent's setup runs first, then the counts are stored as given, with no range or
	 * ordering check between current and all.
	 */
	protected static void __hx_ctor_shared_project_analytics_events_common_CoinsCommon( shared.project.analytics.events.common.CoinsCommon instance, Object startData, int coinsAmountCurrent, int coinsAmountAll ) {
		shared.project.analytics.events.common.DtdAnalyticsEvent.__hx_ctor_shared_project_analytics_events_common_DtdAnalyticsEvent(instance, startData);
		instance.coinsAmountCurrent = coinsAmountCurrent;
		instance.coinsAmountAll = coinsAmountAll;
	}
	
	public int coinsAmountCurrent;
	
	public int coinsAmountAll;
	
	@Override
	public double __hx_setField_f( String field, double value, boolean handleProperties ) {
		// A Java switch on a null String throws NullPointerException, so a null name is handed to
		// the parent before the switch.
		if (field == null) {
			return super.__hx_setField_f(field, value, handleProperties);
		}
		
		switch (field) {
			case "coinsAmountAll":
			{
				
				{
					// The cast truncates toward zero, so writing 12.7 stores 12, while the method
					// still returns the original 12.7.
					this.coinsAmountAll = ((int) (value) );
					return value;
				}
				
			}
			
			
			case "coinsAmountCurrent":
			{
				
				{
					this.coinsAmountCurrent = ((int) (value) );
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
			case "coinsAmountAll":
			{
				
				{
					// The value is converted with Runtime.toInt; the caller gets back the
					// unconverted argument, not the stored int.
					this.coinsAmountAll = ((int) (Runtime.toInt(value)) );
					return value;
				}
				
			}
			
			
			case "coinsAmountCurrent":
			{
				
				{
					this.coinsAmountCurrent = ((int) (Runtime.toInt(value)) );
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
			case "coinsAmountAll":
			{
				// The int is autoboxed to an Integer because this path returns Object.
				return this.coinsAmountAll;
			}
			
			
			case "coinsAmountCurrent":
			{
				return this.coinsAmountCurrent;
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
			case "coinsAmountAll":
			{
				return ((double) (this.coinsAmountAll) );
			}
			
			
			case "coinsAmountCurrent":
			{
				return ((double) (this.coinsAmountCurrent) );
			}
			
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public void __hx_getFields( Array<String> baseArr ) {
		// Own names are pushed before the parent's, so the list starts coinsAmountAll,
		// coinsAmountCurrent and continues with eventName, userLevel, intentIdx, session and
		// whatever HxObject adds.
		baseArr.push("coinsAmountAll");
		baseArr.push("coinsAmountCurrent");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
