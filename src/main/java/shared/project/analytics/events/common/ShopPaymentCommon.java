/*
 * Adds a string, inAppSetId, to the shop event that carries the last battle. The caller supplies
 * it, and it is set after the ShopCommonWithLastLevel chain has initialized from data. Only the
 * Object-based setter, the Object-based getter and the name list are overridden, so numeric access
 * to inAppSetId falls through to the parent.
 */
package shared.project.analytics.events.common;

import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

public class ShopPaymentCommon extends ShopCommonWithLastLevel {
	public ShopPaymentCommon(EmptyObject empty) { 
		super(EmptyObject.EMPTY);
	}
	public ShopPaymentCommon(Object data, int leafsAmountCurrent, int coinsAmountCurrent, String inAppSetId) {
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_analytics_events_common_ShopPaymentCommon(this, data, leafsAmountCurrent, coinsAmountCurrent, inAppSetId);
	}
	protected static void __hx_ctor_shared_project_analytics_events_common_ShopPaymentCommon(ShopPaymentCommon self, Object data, int leafsAmountCurrent, int coinsAmountCurrent, String inAppSetId) {
		ShopCommonWithLastLevel.__hx_ctor_shared_project_analytics_events_common_ShopCommonWithLastLevel(self, data, leafsAmountCurrent, coinsAmountCurrent);
		self.inAppSetId = inAppSetId;
	}
	public String inAppSetId;
	
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		if (field != null) {
			switch (field) {
			case "inAppSetId":
				// Runtime.toString converts the passed object for storage, while the original
				// object is what gets returned.
				this.inAppSetId = Runtime.toString(value);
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
			case "inAppSetId":
				return this.inAppSetId;
			default:
				break;
			}
		}
		return super.__hx_getField(field,throwErrors,isCheck,handleProperties);
	}
	

	/**
	 * inAppSetId comes first, followed by battleLast and then the shop counters.
	 */
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("inAppSetId");
		super.__hx_getFields(baseArr);
	}
		
}
