/*
 * Keeps BaseAI's behaviour unchanged: the no-arg constructor runs only the base init helper, so
 * each turn is the plain enemy attack.
 */
package shared.project.ai;

import haxe.lang.EmptyObject;

public class DrakeSoldierAI extends BaseAI {

    public DrakeSoldierAI(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }
    
    public DrakeSoldierAI() {
        super(EmptyObject.EMPTY);
        __hx_ctor_shared_project_ai_DrakeSoldierAI(this);
    }

    protected static void __hx_ctor_shared_project_ai_DrakeSoldierAI(DrakeSoldierAI ai) {
        BaseAI.__hx_ctor_shared_project_ai_BaseAI(ai);
    }

}
