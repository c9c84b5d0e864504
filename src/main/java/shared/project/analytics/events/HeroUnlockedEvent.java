/*
 * Records that a hero type was unlocked. eventName is fixed to "heroUnlocked" after the
 * DtdAnalyticsEvent initializer has run on the data object. Only the getter, setter and field-list
 * overrides for heroType are defined here; numeric access by name is left entirely to the
 * superclass.
 */
package shared.project.analytics.events;

import haxe.lang.EmptyObject;
import haxe.root.Array;

import shared.project.analytics.events.common.DtdAnalyticsEvent;

public class HeroUnlockedEvent extends DtdAnalyticsEvent {
   public String heroType;

   /**
    * eventName is set after the parent initializer so that this name is the one that remains.
    */
   protected static void __hx_ctor_shared_project_analytics_events_HeroUnlockedEvent(HeroUnlockedEvent _hx_this, Object data, String heroType) {
      DtdAnalyticsEvent.__hx_ctor_shared_project_analytics_events_common_DtdAnalyticsEvent(_hx_this, data);
      _hx_this.heroType = heroType;
      _hx_this.eventName = "heroUnlocked";
   }

   /**
    * Runs neither initializer; heroType stays null until it is set by name.
    */
   public HeroUnlockedEvent(EmptyObject empty) {
      super(EmptyObject.EMPTY);
   }

   public HeroUnlockedEvent(Object data, String heroType) {
      super(EmptyObject.EMPTY);
      __hx_ctor_shared_project_analytics_events_HeroUnlockedEvent(this, data, heroType);
   }

   /**
    * The value is converted with Runtime.toString before it is stored, and returned as given. A
    * null or other name goes to the superclass.
    */
   @Override
   public Object __hx_setField(String field, Object value, boolean handleProperties) {
      if (field != null) {
         switch(field) {
         case "heroType":
            this.heroType = haxe.lang.Runtime.toString(value);
            return value;
         default:
            break;
         }
      }
      return super.__hx_setField(field, value, handleProperties);
   }

   @Override
   public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
      if (field != null) {
         switch(field) {
         case "heroType":
            return this.heroType;
         default:
            break;
         }
      }
      return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
   }

   @Override
   public void __hx_getFields(Array<String> baseArr) {
      baseArr.push("heroType");
      super.__hx_getFields(baseArr);
   }
}
