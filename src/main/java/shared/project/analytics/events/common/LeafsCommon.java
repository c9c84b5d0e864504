/*
 * Builds an analytics event for leaf amounts: a current count and an overall count, added to the
 * session, intent and level values that DtdAnalyticsEvent reads from startData. Setup runs through
 * static initializers in parent-first order, so the inherited values are in place before the two
 * leaf counts are written. The dynamic accessors expose the two counts by name, with numeric and
 * Object variants, and send unknown names up the chain.
 */
package shared.project.analytics.events.common;

import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

public class LeafsCommon extends DtdAnalyticsEvent {
	/**
	 * Skips setup; both leaf counts stay 0 unless they are written by name.
	 */
	public LeafsCommon( EmptyObject empty ) {
		super(EmptyObject.EMPTY);
	}
	
	public LeafsCommon( Object startData, int leafsAmountCurrent, int leafsAmountAll ) {
		// EmptyObject.EMPTY suppresses the parent's setup, so DtdAnalyticsEvent's initializer runs
		// once, from the static chain.
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_analytics_events_common_LeafsCommon(this, startData, leafsAmountCurrent, leafsAmountAll);
	}
	
	/**
	 * Parent setup reads startData first; the leaf counts are then stored unchecked, so a negative
	 * count is stored as it is.
	 */
	protected static void __hx_ctor_shared_project_analytics_events_common_LeafsCommon( shared.project.analytics.events.common.LeafsCommon instance, Object startData, int leafsAmountCurrent, int leafsAmountAll ) {
		shared.project.analytics.events.common.DtdAnalyticsEvent.__hx_ctor_shared_project_analytics_events_common_DtdAnalyticsEvent(instance, startData);
		instance.leafsAmountCurrent = leafsAmountCurrent;
		instance.leafsAmountAll = leafsAmountAll;
	}
	
	public int leafsAmountCurrent;
	
	public int leafsAmountAll;
	
	@Override
	public double __hx_setField_f( String field, double value, boolean handleProperties ) {
		// The null check must come before the switch, which would otherwise throw on a null
		// String.
		if (field == null) {
			return super.__hx_setField_f(field, value, handleProperties);
		}
		
		switch (field) {
			case "leafsAmountAll":
			{
				
				{
					// The cast truncates, so 8.9 stores 8; the method returns the untruncated
					// value.
					this.leafsAmountAll = ((int) (value) );
					return value;
				}
				
			}
			
			
			case "leafsAmountCurrent":
			{
				
				{
					this.leafsAmountCurrent = ((int) (value) );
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
			case "leafsAmountAll":
			{
				
				{
					// Runtime.toInt converts the boxed value; the argument itself is what comes
					// back.
					this.leafsAmountAll = ((int) (Runtime.toInt(value)) );
					return value;
				}
				
			}
			
			
			case "leafsAmountCurrent":
			{
				
				{
					this.leafsAmountCurrent = ((int) (Runtime.toInt(value)) );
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
			case "leafsAmountAll":
			{
				// The int is returned boxed as an Integer.
				return this.leafsAmountAll;
			}
			
			
			case "leafsAmountCurrent":
			{
				return this.leafsAmountCurrent;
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
			case "leafsAmountAll":
			{
				// Widening int to double is exact, so 7 reads back as 7.0.
				return ((double) (this.leafsAmountAll) );
			}
			
			
			case "leafsAmountCurrent":
			{
				return ((double) (this.leafsAmountCurrent) );
			}
			
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public void __hx_getFields( Array<String> baseArr ) {
		// These names come first, then DtdAnalyticsEvent's eventName, userLevel, intentIdx and
		// session, then HxObject's.
		baseArr.push("leafsAmountAll");
		baseArr.push("leafsAmountCurrent");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
