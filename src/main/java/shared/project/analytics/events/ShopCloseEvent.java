/*
 * Records a shop close: the data constructor routes data and the two currency amounts through
 * ShopCommon's helper, then names the event shopClose.
 */
package shared.project.analytics.events;

import haxe.lang.EmptyObject;

import shared.project.analytics.events.common.ShopCommon;

/**
 * Analytics event for closing a shop, carrying the current leafs and coins from ShopCommon.
 */
public class ShopCloseEvent extends ShopCommon {
    public ShopCloseEvent(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }
    public ShopCloseEvent(Object data, int leafsAmountCurrent, int coinsAmountCurrent) {
        super(EmptyObject.EMPTY);
        __hx_ctor_shared_project_analytics_events_ShopCloseEvent(this, data, leafsAmountCurrent, coinsAmountCurrent);

    }

    protected static void __hx_ctor_shared_project_analytics_events_ShopCloseEvent(ShopCloseEvent event, Object data, int leafsAmountCurrent, int coinsAmountCurrent) {
        ShopCommon.__hx_ctor_shared_project_analytics_events_common_ShopCommon(event, data, leafsAmountCurrent, coinsAmountCurrent);
        // Placed after the parent helper so that shopClose is the final value of eventName.
        event.eventName = "shopClose";
    }
}
