package shared.project.analytics.events;

import haxe.lang.EmptyObject;

import shared.project.analytics.events.common.ShopPaymentCommon;

/**
 * Event for opening a shop bundle; here the shop id is a String while the placement and bundle are
 * ints.
 */
public class ShopSetOpenEvent extends ShopPaymentCommon {
    public ShopSetOpenEvent(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }
    public ShopSetOpenEvent(Object __hx_isogram, int bundleId, int shopPlacement, String shopId) {
        super(EmptyObject.EMPTY);
        __hx_ctor_shared_project_analytics_events_ShopSetOpenEvent(this, __hx_isogram, bundleId, shopPlacement, shopId);

    }

    /**
     * The parameter order bundleId, shopPlacement, shopId must match the ShopPaymentCommon helper
     * exactly.
     */
    protected static void __hx_ctor_shared_project_analytics_events_ShopSetOpenEvent(ShopSetOpenEvent event, Object __hx_isogram, int bundleId, int shopPlacement, String shopId) {
        ShopPaymentCommon.__hx_ctor_shared_project_analytics_events_common_ShopPaymentCommon(event, __hx_isogram, bundleId, shopPlacement, shopId);
        // Set after the base helper so this name is the one sent.
        event.eventName = "shopSetOpen";
    }
}
