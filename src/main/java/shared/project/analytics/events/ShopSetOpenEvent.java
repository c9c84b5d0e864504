package shared.project.analytics.events;

import haxe.lang.EmptyObject;

import shared.project.analytics.events.common.ShopPaymentCommon;

/**
 * Event for opening a shop bundle; it adds the in-app set id (a String) to the current leafs and
 * coins.
 */
public class ShopSetOpenEvent extends ShopPaymentCommon {
    public ShopSetOpenEvent(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }
    public ShopSetOpenEvent(Object data, int leafsAmountCurrent, int coinsAmountCurrent, String inAppSetId) {
        super(EmptyObject.EMPTY);
        __hx_ctor_shared_project_analytics_events_ShopSetOpenEvent(this, data, leafsAmountCurrent, coinsAmountCurrent, inAppSetId);

    }

    /**
     * The parameter order leafsAmountCurrent, coinsAmountCurrent, inAppSetId must match the
     * ShopPaymentCommon helper exactly.
     */
    protected static void __hx_ctor_shared_project_analytics_events_ShopSetOpenEvent(ShopSetOpenEvent event, Object data, int leafsAmountCurrent, int coinsAmountCurrent, String inAppSetId) {
        ShopPaymentCommon.__hx_ctor_shared_project_analytics_events_common_ShopPaymentCommon(event, data, leafsAmountCurrent, coinsAmountCurrent, inAppSetId);
        // Set after the base helper so this name is the one sent.
        event.eventName = "shopSetOpen";
    }
}
