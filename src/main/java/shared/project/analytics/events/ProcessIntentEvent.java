/*
 * Logs an intent being processed as the analytics event "processIntent", storing its name and a
 * data string next to the custom object handed to the DtdAnalyticsEvent helper. Reading and
 * writing by name covers name and data; other names reach the superclass.
 */
package shared.project.analytics.events;

import shared.project.analytics.events.common.DtdAnalyticsEvent;

public class ProcessIntentEvent extends DtdAnalyticsEvent {

	public String name;
	public String data;

	public ProcessIntentEvent(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}

	/**
	 * custom goes to the base helper, while name and data are kept as String fields of this class.
	 */
	public ProcessIntentEvent(Object custom, String name, String data) {
		super(haxe.lang.EmptyObject.EMPTY);
		__hx_ctor_shared_project_analytics_events_ProcessIntentEvent(this, custom, name, data);
	}

	protected static void __hx_ctor_shared_project_analytics_events_ProcessIntentEvent(ProcessIntentEvent new_me,
			Object custom, String name, String data) {
		DtdAnalyticsEvent.__hx_ctor_shared_project_analytics_events_common_DtdAnalyticsEvent(new_me, custom);
		new_me.name = name;
		new_me.data = data;
		new_me.eventName = "processIntent";
	}

	/**
	 * Both cases convert the value with Runtime.toString before storing it and return the
	 * unconverted argument.
	 */
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		if (field != null) {
			switch (field) {
			case "data": {
				this.data = haxe.lang.Runtime.toString(value);
				return value;
			}

			case "name": {
				this.name = haxe.lang.Runtime.toString(value);
				return value;
			}

			default: {
				break;
			}
			}
		}
		return super.__hx_setField(field, value, handleProperties);
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field != null) {
			switch (field) {
			case "data": {
				return this.data;
			}

			case "name": {
				return this.name;
			}

			default: {
				break;
			}
			}
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	/**
	 * Pushes data then name, ahead of the superclass names.
	 */
	@Override
	public void __hx_getFields(haxe.root.Array<String> baseArr) {
		baseArr.push("data");
		baseArr.push("name");
		super.__hx_getFields(baseArr);
	}
}
