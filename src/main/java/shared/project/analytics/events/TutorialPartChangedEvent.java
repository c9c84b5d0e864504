/*
 * Builds the event sent when a tutorial moves from one part to another. The helper passes data and
 * the tutorial name to TutorialCommon, then stores both parts prefixed with that name, so each
 * value names its tutorial on its own. Only the Object reflection hooks are overridden, since both
 * added fields are strings.
 */
package shared.project.analytics.events;

import haxe.lang.EmptyObject;
import haxe.root.Array;

import shared.project.analytics.events.common.TutorialCommon;

public class TutorialPartChangedEvent extends TutorialCommon {
    /**
     * Both hold name + "_" + part; the EmptyObject constructor leaves them null.
     */
    public String prev;
    public String New;

    public TutorialPartChangedEvent(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }
    /**
     * Argument order is previous part, new part, then the tutorial name last.
     */
    public TutorialPartChangedEvent(Object data, String prevPart, String _newPart, String name){
        super(EmptyObject.EMPTY);
        __hx_ctor_shared_project_analytics_events_TutorialPartChangedEvent(this, data, prevPart, _newPart, name);
    }

    protected static void __hx_ctor_shared_project_analytics_events_TutorialPartChangedEvent(TutorialPartChangedEvent event, Object data, String prevPart, String _newPart, String name) {
        TutorialCommon.__hx_ctor_shared_project_analytics_events_common_TutorialCommon(event, data, name);
        // For name "intro" with parts "step1" and "step2", prev becomes "intro_step1" and New
        // becomes "intro_step2". Java concatenation writes a null part or name as the text null.
        event.prev = (name + "_" + prevPart);
        event.New = (name + "_" + _newPart);
        event.eventName = "tutorialPartChanged";
    }

    @Override
    public Object __hx_setField(String field, Object __hx_value, boolean handleProperties) {
        boolean tmp = true;
        if (field != null) {
            switch (field) {
                case "New": {
                        int unused = 0;
                        // Runtime.toString converts the value before storing; the unconverted
                        // argument is what gets returned.
                        String tmp1 = haxe.lang.Runtime.toString(__hx_value);
                        this.New = tmp1;
                        return __hx_value;
                    }

                case "prev": {
                        int unused = 0;
                        String tmp2 = haxe.lang.Runtime.toString(__hx_value);
                        this.prev = tmp2;
                        return __hx_value;
                    }

                default:{
                        return super.__hx_setField(field, __hx_value, handleProperties);
                    }
            }
        } else {
            return super.__hx_setField(field, __hx_value, handleProperties);
        }
    }
    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean fieldIsDynamic, boolean handleProperties) {
        boolean tmp = true;
        if (field != null) {
            switch (field) {
                case "New": {
                        int unused = 0;
                        return this.New;
                    }

                case "prev": {
                        int unused = 0;
                        return this.prev;
                    }

                default:{
                        return super.__hx_getField(field, throwErrors, fieldIsDynamic, handleProperties);
                    }
            }
        } else {
            return super.__hx_getField(field, throwErrors, fieldIsDynamic, handleProperties);
        }
    }
    @Override
    public void __hx_getFields(Array<String> baseArr) {
        // New is listed before prev, and both come ahead of TutorialCommon's names.
        baseArr.push("New");
        baseArr.push("prev");
        super.__hx_getFields(baseArr);
    }
}
