package shared.project.analytics.events;

import haxe.lang.EmptyObject;

import shared.project.analytics.events.common.TutorialCommon;

/**
 * Tutorial start event; it carries only the tutorial name.
 */
public class TutorialStartEvent extends TutorialCommon {
    public TutorialStartEvent(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }
    public TutorialStartEvent(Object __hx_isogram, String tutorialName){
        super(EmptyObject.EMPTY);
        __hx_ctor_shared_project_analytics_events_TutorialStartEvent(this, __hx_isogram, tutorialName);
    }

    protected static void __hx_ctor_shared_project_analytics_events_TutorialStartEvent(TutorialStartEvent event, Object __hx_isogram, String tutorialName) {
        TutorialCommon.__hx_ctor_shared_project_analytics_events_common_TutorialCommon(event, __hx_isogram, tutorialName);
        // Written after the base helper so this name is the one sent.
        event.eventName = "tutorialStart";
    }
}
