/*
 * Extends the shop event with battleLast, the one value here taken from the data object instead of
 * from an argument. Its initializer runs the ShopCommon initializer first, which in turn runs the
 * DtdAnalyticsEvent initializer. Only then is battleLast read, so the whole chain has processed
 * the same data beforehand. The reflection hooks add just this name and pass all others to
 * ShopCommon.
 */
package shared.project.analytics.events.common;

import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

public class ShopCommonWithLastLevel extends ShopCommon {
	public ShopCommonWithLastLevel(EmptyObject empty) { 
		super(EmptyObject.EMPTY);
	}
	/**
	 * Takes the same arguments as ShopCommon, and battleLast has no parameter because it comes
	 * from data.
	 */
	public ShopCommonWithLastLevel(Object data, int leafsAmountCurrent, int coinsAmountCurrent) {
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_analytics_events_common_ShopCommonWithLastLevel(this, data, leafsAmountCurrent, coinsAmountCurrent);
	}
	
	/**
	 * Runtime.getField_f yields a double that is cast to int, so a stored 4.9 becomes 4.
	 */
	protected static void __hx_ctor_shared_project_analytics_events_common_ShopCommonWithLastLevel(ShopCommonWithLastLevel self, Object data, int leafsAmountCurrent, int coinsAmountCurrent) {
		ShopCommon.__hx_ctor_shared_project_analytics_events_common_ShopCommon(self, data, leafsAmountCurrent, coinsAmountCurrent);
		// the last battle is read from the event data object rather than passed in
		self.battleLast = (int) Runtime.getField_f(data, "battleLast", true);
	}
	
	public int battleLast;
	
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		if (field != null) {
			switch (field) {
			case "battleLast":
				this.battleLast = (int)value;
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
			case "battleLast":
				this.battleLast = Runtime.toInt(value);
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
			case "battleLast":
				return this.battleLast;
			default:
				break;
			}
		}
		return super.__hx_getField(field,throwErrors,isCheck,handleProperties);
	}
	
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		if (field != null) {
			switch (field) {
			case "battleLast":
				return this.battleLast;
			default:
				break;
			}
		}
		return super.__hx_getField_f(field,throwErrors,handleProperties);
	}
	
	/**
	 * battleLast is listed ahead of the two shop counters and the names the parent chain adds.
	 */
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("battleLast");
		super.__hx_getFields(baseArr);
	}
		
}
