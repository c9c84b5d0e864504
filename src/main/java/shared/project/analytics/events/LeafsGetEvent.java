/*
 * Records leaves received, with the amount and the source, on top of the current and total leaf
 * amounts taken by LeafsCommon. Reflective access here handles only leafsAmountGet and
 * leafsGetSource. leafsAmountCurrent and leafsAmountAll are passed to the constructor, but they
 * are read and written by name through the superclass overrides.
 */
package shared.project.analytics.events;

import haxe.lang.EmptyObject;
import haxe.root.Array;

import shared.project.analytics.events.common.LeafsCommon;

public class LeafsGetEvent extends LeafsCommon {
   public int leafsAmountGet;
   public String leafsGetSource;

   /**
    * The LeafsCommon initializer runs first with leafsAmountCurrent and leafsAmountAll, then the
    * local fields are set, and eventName is overwritten with "leafsGet".
    */
   protected static void __hx_ctor_shared_project_analytics_events_LeafsGetEvent(LeafsGetEvent _hx_this, Object data, int leafsAmountCurrent, int leafsAmountAll, int leafsAmountGet, String leafsGetSource) {
      LeafsCommon.__hx_ctor_shared_project_analytics_events_common_LeafsCommon(_hx_this, data, leafsAmountCurrent, leafsAmountAll);
      _hx_this.leafsAmountGet = leafsAmountGet;
      _hx_this.leafsGetSource = leafsGetSource;
      _hx_this.eventName = "leafsGet";
   }

   /**
    * Runs neither initializer, so leafsAmountGet stays 0 and leafsGetSource stays null; nothing in
    * this class sets eventName on this path.
    */
   public LeafsGetEvent(EmptyObject empty) {
      super(EmptyObject.EMPTY);
   }

   public LeafsGetEvent(Object data, int leafsAmountCurrent, int leafsAmountAll, int leafsAmountGet, String leafsGetSource) {
      super(EmptyObject.EMPTY);
      __hx_ctor_shared_project_analytics_events_LeafsGetEvent(this, data, leafsAmountCurrent, leafsAmountAll, leafsAmountGet, leafsGetSource);
   }

   /**
    * Only leafsAmountGet is numeric here. "leafsAmountGet".equals(field) is false for null, so no
    * separate null check is needed. A value of 12.8 stores 12 but returns 12.8.
    */
   @Override
   public double __hx_setField_f(String field, double value, boolean handleProperties) {
      if ("leafsAmountGet".equals(field)) {
         this.leafsAmountGet = (int)value;
         return value;
      } else {
         return super.__hx_setField_f(field, value, handleProperties);
      }
   }

   /**
    * Runtime.toInt and Runtime.toString convert the incoming value; the caller gets back the value
    * as passed, not as stored.
    */
   @Override
   public Object __hx_setField(String field, Object value, boolean handleProperties) {
      if (field != null) {
         switch(field) {
         case "leafsAmountGet":
            this.leafsAmountGet = haxe.lang.Runtime.toInt(value);
            return value;
         case "leafsGetSource":
            this.leafsGetSource = haxe.lang.Runtime.toString(value);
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
         case "leafsAmountGet":
            return this.leafsAmountGet;
         case "leafsGetSource":
            return this.leafsGetSource;
         default:
            break;
         }
      }
      return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
   }

   /**
    * Returns leafsAmountGet as a double. A request for leafsAmountCurrent or leafsAmountAll is
    * answered by the superclass.
    */
   @Override
   public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
      return "leafsAmountGet".equals(field) ? (double)this.leafsAmountGet : super.__hx_getField_f(field, throwErrors, handleProperties);
   }

   /**
    * The two local names are pushed first, then the superclass appends its own.
    */
   @Override
   public void __hx_getFields(Array<String> baseArr) {
      baseArr.push("leafsGetSource");
      baseArr.push("leafsAmountGet");
      super.__hx_getFields(baseArr);
   }
}
