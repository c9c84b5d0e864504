package shared.project.analytics.events;

import haxe.lang.EmptyObject;

import shared.project.analytics.events.common.ShopCommon;

/**
 * Analytics event for closing a shop, carrying the shop id and option from ShopCommon.
 */
public class ShopCloseEvent extends ShopCommon {
    public ShopCloseEvent(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }
    /**
     * Construction happens in the static helper so subclasses can reuse the same steps.
     */
    public ShopCloseEvent(Object __hx_isogram, int shopId, int shopOption) {
        super(EmptyObject.EMPTY);
        __hx_ctor_shared_project_analytics_events_ShopCloseEvent(this, __hx_isogram, shopId, shopOption);

    }

    protected static void __hx_ctor_shared_project_analytics_events_ShopCloseEvent(ShopCloseEvent event, Object __hx_isogram, int shopId, int shopOption) {
        ShopCommon.__hx_ctor_shared_project_analytics_events_common_ShopCommon(event, __hx_isogram, shopId, shopOption);
        // Written last so it replaces any name set by ShopCommon.
        event.eventName = "shopClose";
    }
}
