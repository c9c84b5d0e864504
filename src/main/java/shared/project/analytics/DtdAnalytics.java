/*
 * Collects analytics events in memory. trackEvent appends to the events array in call order, and
 * getEvents returns that same array rather than a copy, so a caller holding it sees later pushes.
 * Only the no-arg constructor's init helper creates the array. The EmptyObject constructor leaves
 * it null, so trackEvent on such an instance throws NullPointerException until events is set.
 * Access by name can read or replace events and call both methods.
 */
package shared.project.analytics;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import shared.project.analytics.events.common.DtdAnalyticsBaseEvent;

public class DtdAnalytics extends HxObject {

    public DtdAnalytics(EmptyObject empty) {
    }
    
    public DtdAnalytics() {
        __hx_ctor_shared_project_analytics_DtdAnalytics(this);
    }

    protected static void __hx_ctor_shared_project_analytics_DtdAnalytics(DtdAnalytics analytics) {
        analytics.events = new Array<DtdAnalyticsBaseEvent>();
    }

    public Array<DtdAnalyticsBaseEvent> events;

    public void trackEvent(DtdAnalyticsBaseEvent event) {
        this.events.push(event);
    }

    public Array<DtdAnalyticsBaseEvent> getEvents() {
        return this.events;
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean throwErrors) {
        if (field != null) {
            switch (field) {
                case "events":
                {
                    // Replacing the array by name drops earlier events from what getEvents
                    // returns. A value that is not an Array throws ClassCastException here.
                    this.events = ((Array<DtdAnalyticsBaseEvent>) (value) );
                    return value;
                }

            }
        }

        return super.__hx_setField(field, value, throwErrors);
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        if (field != null) {
            switch (field) {
                case "events":
                {
                    return this.events;
                }

                case "trackEvent":
                {
                    return new Closure(this, "trackEvent");
                }

                case "getEvents":
                {
                    return new Closure(this, "getEvents");
                }

            }
        }

        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    @Override
    public Object __hx_invokeField(String field, Object[] dynargs) {
        if (field != null) {
            switch (field) {
                case "trackEvent":
                {
                    // dynargs[0] must be an analytics event; it is appended like any direct
                    // trackEvent call.
                    this.trackEvent(((DtdAnalyticsBaseEvent) (dynargs[0]) ));
                    return null;
                }

                case "getEvents":
                {
                    // Returns the stored array itself as the result of the call.
                    return this.getEvents();
                }

            }
        }

        return super.__hx_invokeField(field, dynargs);
    }

    @Override
    public void __hx_getFields(Array<String> baseArr) {
        // events is listed before the superclass adds its own field names.
        baseArr.push("events");
        super.__hx_getFields(baseArr);
    }

}
