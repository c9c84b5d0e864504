package shared.project.analytics.events;

import haxe.lang.EmptyObject;

import shared.project.analytics.events.common.ShopCommonWithLastLevel;

/**
 * Shop open event; unlike ShopCloseEvent it takes a stage id and goes through
 * ShopCommonWithLastLevel.
 */
public class ShopOpenEvent extends ShopCommonWithLastLevel {
    public ShopOpenEvent(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }
    /**
     * The first int is a stage id, not a shop id as in ShopCloseEvent.
     */
    public ShopOpenEvent(Object __hx_isogram, int stageId, int shopOption) {
        super(EmptyObject.EMPTY);
        __hx_ctor_shared_project_analytics_events_ShopOpenEvent(this, __hx_isogram, stageId, shopOption);

    }

    protected static void __hx_ctor_shared_project_analytics_events_ShopOpenEvent(ShopOpenEvent event, Object __hx_isogram, int stageId, int shopOption) {
        ShopCommonWithLastLevel.__hx_ctor_shared_project_analytics_events_common_ShopCommonWithLastLevel(event, __hx_isogram, stageId, shopOption);
        // Assigned after the base helper so the base cannot overwrite it.
        event.eventName = "shopOpen";
    }
}
