/*
 * Records a failed level. It adds a failure cause to the level, battle, try, treasure-turn and
 * turn-count values that LevelEndCommon takes. The static initializer passes those seven values
 * and data to the LevelEndCommon initializer, stores failCause, then sets eventName to
 * "levelFailed". This class overrides neither numeric method, so all numeric access by name goes
 * to the superclass.
 */
package shared.project.analytics.events;

import haxe.lang.EmptyObject;
import haxe.root.Array;

import shared.project.analytics.events.common.LevelEndCommon;

public class LevelFailedEvent extends LevelEndCommon {
   public String failCause;

   /**
    * isTreasureLeafsTurn and isTreasureCoinsTurn are Strings, not booleans, and they sit next to
    * each other, so callers must keep their order. battleIdx is a String while battleNumber is an
    * int.
    */
   protected static void __hx_ctor_shared_project_analytics_events_LevelFailedEvent(LevelFailedEvent _hx_this, Object data, String levelId, String battleIdx, int battleTry, int battleNumber, String isTreasureLeafsTurn, String isTreasureCoinsTurn, int turnsAmount, String failCause) {
      LevelEndCommon.__hx_ctor_shared_project_analytics_events_common_LevelEndCommon(_hx_this, data, levelId, battleIdx, battleTry, battleNumber, isTreasureLeafsTurn, isTreasureCoinsTurn, turnsAmount);
      _hx_this.failCause = failCause;
      _hx_this.eventName = "levelFailed";
   }

   public LevelFailedEvent(EmptyObject empty) {
      super(EmptyObject.EMPTY);
   }

   public LevelFailedEvent(Object data, String levelId, String battleIdx, int battleTry, int battleNumber, String isTreasureLeafsTurn, String isTreasureCoinsTurn, int turnsAmount, String failCause) {
      super(EmptyObject.EMPTY);
      __hx_ctor_shared_project_analytics_events_LevelFailedEvent(this, data, levelId, battleIdx, battleTry, battleNumber, isTreasureLeafsTurn, isTreasureCoinsTurn, turnsAmount, failCause);
   }

   /**
    * Calling equals on the literal sends a null name to the superclass instead of throwing. The
    * value is converted with Runtime.toString and returned unconverted.
    */
   @Override
   public Object __hx_setField(String field, Object value, boolean handleProperties) {
      if ("failCause".equals(field)) {
         this.failCause = haxe.lang.Runtime.toString(value);
         return value;
      } else {
         return super.__hx_setField(field, value, handleProperties);
      }
   }

   @Override
   public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
      return "failCause".equals(field) ? this.failCause : super.__hx_getField(field, throwErrors, isCheck, handleProperties);
   }

   @Override
   public void __hx_getFields(Array<String> baseArr) {
      baseArr.push("failCause");
      super.__hx_getFields(baseArr);
   }
}
