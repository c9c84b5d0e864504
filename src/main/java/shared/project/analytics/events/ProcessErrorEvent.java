/*
 * Reports a processing failure as the analytics event "processError", keeping an error message and
 * a stack text alongside what DtdAnalyticsEvent holds. The constructor helper runs the base helper
 * with data first, then sets the event name and both strings; the by-name methods handle error and
 * stack and pass every other name up.
 */
package shared.project.analytics.events;

import shared.project.analytics.events.common.DtdAnalyticsEvent;

public class ProcessErrorEvent extends DtdAnalyticsEvent {

	public String error;
	public String stack;

	public ProcessErrorEvent(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}

	/**
	 * error and stack are stored as passed, with no check for null or empty text.
	 */
	public ProcessErrorEvent(Object data, String error, String stack) {
		super(haxe.lang.EmptyObject.EMPTY);
		__hx_ctor_shared_project_analytics_events_ProcessErrorEvent(this, data, error, stack);
	}

	protected static void __hx_ctor_shared_project_analytics_events_ProcessErrorEvent(ProcessErrorEvent new_me,
			Object data, String error, String stack) {
		DtdAnalyticsEvent.__hx_ctor_shared_project_analytics_events_common_DtdAnalyticsEvent(new_me, data);
		new_me.eventName = "processError";
		new_me.error = error;
		new_me.stack = stack;
	}

	/**
	 * Both cases store Runtime.toString of the value and return the unconverted argument.
	 */
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		if (field != null) {
			switch (field) {
			case "error": {
				this.error = haxe.lang.Runtime.toString(value);
				return value;
			}

			case "stack": {
				this.stack = haxe.lang.Runtime.toString(value);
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
			case "error": {
				return this.error;
			}

			case "stack": {
				return this.stack;
			}

			default: {
				break;
			}
			}
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	/**
	 * Pushes stack then error, ahead of the superclass names.
	 */
	@Override
	public void __hx_getFields(haxe.root.Array<String> baseArr) {
		baseArr.push("stack");
		baseArr.push("error");
		super.__hx_getFields(baseArr);
	}
}
