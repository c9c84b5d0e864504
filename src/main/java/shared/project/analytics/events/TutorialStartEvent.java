/*
 * Builds the tutorial-started event by running TutorialCommon's helper with data and the name,
 * then setting tutorialStart.
 */
package shared.project.analytics.events;

import haxe.lang.EmptyObject;

import shared.project.analytics.events.common.TutorialCommon;

public class TutorialStartEvent extends TutorialCommon {
    /**
     * No helper runs, so the tutorial name and the event name stay unset.
     */
    public TutorialStartEvent(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }
    public TutorialStartEvent(Object data, String name){
        super(EmptyObject.EMPTY);
        __hx_ctor_shared_project_analytics_events_TutorialStartEvent(this, data, name);
    }

    protected static void __hx_ctor_shared_project_analytics_events_TutorialStartEvent(TutorialStartEvent event, Object data, String name) {
        TutorialCommon.__hx_ctor_shared_project_analytics_events_common_TutorialCommon(event, data, name);
        event.eventName = "tutorialStart";
    }
}
