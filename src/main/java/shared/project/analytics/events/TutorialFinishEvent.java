/*
 * Builds the tutorial-finished event: TutorialCommon's helper takes data and the tutorial name,
 * and the name tutorialFinish is set afterwards.
 */
package shared.project.analytics.events;

import haxe.lang.EmptyObject;

import shared.project.analytics.events.common.TutorialCommon;

public class TutorialFinishEvent extends TutorialCommon {
    public TutorialFinishEvent(EmptyObject empty) {
        // Skips both helpers, so neither a tutorial name nor an event name is stored.
        super(EmptyObject.EMPTY);
    }
    public TutorialFinishEvent(Object data, String name){
        super(EmptyObject.EMPTY);
        __hx_ctor_shared_project_analytics_events_TutorialFinishEvent(this, data, name);
    }

    protected static void __hx_ctor_shared_project_analytics_events_TutorialFinishEvent(TutorialFinishEvent event, Object data, String name) {
        TutorialCommon.__hx_ctor_shared_project_analytics_events_common_TutorialCommon(event, data, name);
        event.eventName = "tutorialFinish";
    }
}
