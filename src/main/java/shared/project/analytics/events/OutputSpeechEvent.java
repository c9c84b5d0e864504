/*
 * Carries a speech text as the analytics event "outputSpeech", built the same way as the response
 * event: custom goes to the DtdAnalyticsEvent helper and the text is stored in data.
 */
package shared.project.analytics.events;

import shared.project.analytics.events.common.DtdAnalyticsEvent;

public class OutputSpeechEvent extends DtdAnalyticsEvent {

	public String data;

	/**
	 * Leaves data null and skips the helper, so eventName is not set to "outputSpeech" by this
	 * class.
	 */
	public OutputSpeechEvent(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}

	public OutputSpeechEvent(Object custom, String data) {
		super(haxe.lang.EmptyObject.EMPTY);
		__hx_ctor_shared_project_analytics_events_OutputSpeechEvent(this, custom, data);
	}

	protected static void __hx_ctor_shared_project_analytics_events_OutputSpeechEvent(OutputSpeechEvent new_me,
			Object custom, String data) {
		DtdAnalyticsEvent.__hx_ctor_shared_project_analytics_events_common_DtdAnalyticsEvent(new_me, custom);
		new_me.data = data;
		new_me.eventName = "outputSpeech";
	}

	/**
	 * Converts with Runtime.toString before storing; a null or unmatched name reaches the
	 * superclass.
	 */
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		if (field != null) {
			switch (field) {
			case "data": {
				this.data = haxe.lang.Runtime.toString(value);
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

			default: {
				break;
			}
			}
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	/**
	 * Adds "data" ahead of the superclass names in baseArr.
	 */
	@Override
	public void __hx_getFields(haxe.root.Array<String> baseArr) {
		baseArr.push("data");
		super.__hx_getFields(baseArr);
	}
}
