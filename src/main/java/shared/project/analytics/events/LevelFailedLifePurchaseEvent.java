/*
 * Records a life purchase after a failed level, under the name "levelFailedLifePurchase". It
 * builds on LevelPreEndCommon and has no fields or reflective overrides of its own, so all access
 * by name goes to the superclass.
 */
package shared.project.analytics.events;

import haxe.lang.EmptyObject;

import shared.project.analytics.events.common.LevelPreEndCommon;

public class LevelFailedLifePurchaseEvent extends LevelPreEndCommon {
   /**
    * turnsAmount is not passed to the LevelPreEndCommon initializer, so it is assigned here
    * afterwards. It is an inherited field, not one declared in this class.
    */
   protected static void __hx_ctor_shared_project_analytics_events_LevelFailedLifePurchaseEvent(LevelFailedLifePurchaseEvent _hx_this, Object data, String levelId, String battleIdx, int battleTry, int battleNumber, int turnsAmount) {
      LevelPreEndCommon.__hx_ctor_shared_project_analytics_events_common_LevelPreEndCommon(_hx_this, data, levelId, battleIdx, battleTry, battleNumber);
      _hx_this.turnsAmount = turnsAmount;
      _hx_this.eventName = "levelFailedLifePurchase";
   }

   public LevelFailedLifePurchaseEvent(EmptyObject empty) {
      super(EmptyObject.EMPTY);
   }

   public LevelFailedLifePurchaseEvent(Object data, String levelId, String battleIdx, int battleTry, int battleNumber, int turnsAmount) {
      super(EmptyObject.EMPTY);
      __hx_ctor_shared_project_analytics_events_LevelFailedLifePurchaseEvent(this, data, levelId, battleIdx, battleTry, battleNumber, turnsAmount);
   }
}
