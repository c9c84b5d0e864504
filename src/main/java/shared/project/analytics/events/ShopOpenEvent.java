/*
 * Records a shop opening: the helper forwards data, leafs and coins to ShopCommonWithLastLevel's
 * helper and then sets the name shopOpen, in that order.
 */
package shared.project.analytics.events;

import haxe.lang.EmptyObject;

import shared.project.analytics.events.common.ShopCommonWithLastLevel;

/**
 * Shop open event; unlike ShopCloseEvent it goes through ShopCommonWithLastLevel, which also
 * records battleLast.
 */
public class ShopOpenEvent extends ShopCommonWithLastLevel {
    public ShopOpenEvent(EmptyObject empty) {
        // Skips the helper, so no currency values or event name are stored by this constructor.
        super(EmptyObject.EMPTY);
    }
    public ShopOpenEvent(Object data, int leafsAmountCurrent, int coinsAmountCurrent) {
        super(EmptyObject.EMPTY);
        __hx_ctor_shared_project_analytics_events_ShopOpenEvent(this, data, leafsAmountCurrent, coinsAmountCurrent);

    }

    protected static void __hx_ctor_shared_project_analytics_events_ShopOpenEvent(ShopOpenEvent event, Object data, int leafsAmountCurrent, int coinsAmountCurrent) {
        ShopCommonWithLastLevel.__hx_ctor_shared_project_analytics_events_common_ShopCommonWithLastLevel(event, data, leafsAmountCurrent, coinsAmountCurrent);
        // Set after the parent helper so this name wins over any it assigns.
        event.eventName = "shopOpen";
    }
}
