/*
 * Stores two currency counters, leaves and coins, on an analytics event and makes them readable,
 * writable and listable by name through the Haxe reflection hooks. The Java constructor hands
 * EmptyObject.EMPTY to the parent and then calls the static initializer. That initializer runs the
 * DtdAnalyticsEvent initializer with the data object before storing the two counts. Names this
 * class does not know, and a null name, go on to the parent.
 */
package shared.project.analytics.events.common;

import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

public class ShopCommon extends DtdAnalyticsEvent {
	/**
	 * Leaves both counters at 0 and reads no data, and the subclass constructor calls this form to
	 * skip initialization here.
	 */
	public ShopCommon(EmptyObject empty) { 
		super(EmptyObject.EMPTY);
	}
	
	public ShopCommon(Object data, int leafsAmountCurrent, int coinsAmountCurrent) {
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_analytics_events_common_ShopCommon(this, data, leafsAmountCurrent, coinsAmountCurrent);
	}
	
	/**
	 * Static and protected so a subclass initializer can run it on its own instance, as
	 * ShopCommonWithLastLevel does, before setting its own fields.
	 */
	protected static void __hx_ctor_shared_project_analytics_events_common_ShopCommon(ShopCommon self, Object data, int leafsAmountCurrent, int coinsAmountCurrent) {
		DtdAnalyticsEvent.__hx_ctor_shared_project_analytics_events_common_DtdAnalyticsEvent(self, data);
		self.leafsAmountCurrent = leafsAmountCurrent;
		self.coinsAmountCurrent = coinsAmountCurrent;
	}
	
	
	public int leafsAmountCurrent;
	public int coinsAmountCurrent;
	
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		if (field != null) {
			switch (field) {
			case "coinsAmountCurrent":
				// Truncates toward zero, so 12.8 stores 12 while the method still returns 12.8.
				this.coinsAmountCurrent = (int)value;
				return value;
			case "leafsAmountCurrent":
				this.leafsAmountCurrent = (int)value;
				return value;
			default:
				break;
			}
		}
		return super.__hx_setField_f(field,value,handleProperties);
	}

	
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		if (field != null) {
			switch (field) {
			case "coinsAmountCurrent":
				this.coinsAmountCurrent = Runtime.toInt(value);
				return value;
			case "leafsAmountCurrent":
				this.leafsAmountCurrent = Runtime.toInt(value);
				return value;
			default:
				break;
			}
		}
		return super.__hx_setField(field,value,handleProperties);
	}
	
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field != null) {
			switch (field) {
			case "coinsAmountCurrent":
				return this.coinsAmountCurrent;
			case "leafsAmountCurrent":
				return this.leafsAmountCurrent;
			default:
				break;
			}
		}
		return super.__hx_getField(field,throwErrors,isCheck,handleProperties);
	}


	
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		if (field != null) {
			switch (field) {
			case "coinsAmountCurrent":
				return this.coinsAmountCurrent;
			case "leafsAmountCurrent":
				return this.leafsAmountCurrent;
			default:
				break;
			}
		}
		return super.__hx_getField_f(field,throwErrors,handleProperties);
	}
	
	/**
	 * Own names go in before the parent's.
	 */
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("coinsAmountCurrent");
		baseArr.push("leafsAmountCurrent");
		super.__hx_getFields(baseArr);
	}
}
