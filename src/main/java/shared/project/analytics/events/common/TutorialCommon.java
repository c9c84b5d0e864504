/*
 * Adds a single string, name, to the DtdAnalyticsEvent fields. It is set from the constructor
 * after the parent initializer has processed the data object, and it is readable, writable and
 * listed under that name through the Haxe reflection hooks. Only the Object-based accessors are
 * overridden, so numeric access to any name goes straight to the parent.
 */
package shared.project.analytics.events.common;

import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

public class TutorialCommon extends DtdAnalyticsEvent {
	public TutorialCommon(EmptyObject empty) { 
		super(EmptyObject.EMPTY);
	}
	
	public TutorialCommon(Object data, String name) {
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_analytics_events_common_TutorialCommon(this, data, name);
	}
	protected static void __hx_ctor_shared_project_analytics_events_common_TutorialCommon(TutorialCommon self, Object data, String name) {
		DtdAnalyticsEvent.__hx_ctor_shared_project_analytics_events_common_DtdAnalyticsEvent(self, data);
		self.name = name;
	}
	public String name;
	
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		if (field != null) {
			switch (field) {
			case "name":
				// Stores the Runtime.toString result but returns the value exactly as passed.
				this.name = Runtime.toString(value);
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
			case "name":
				return this.name;
			default:
				break;
			}
		}
		return super.__hx_getField(field,throwErrors,isCheck,handleProperties);
	}
	

	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("name");
		super.__hx_getFields(baseArr);
	}
		
}
