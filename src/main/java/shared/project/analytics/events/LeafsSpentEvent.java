/*
 * Records leaves spent, with the amount and the spend source, alongside the current and total leaf
 * amounts handled by LeafsCommon. The static initializer runs the LeafsCommon initializer first,
 * stores the two local fields, and sets eventName to "leafsSpent" last so that name is kept. The
 * reflective overrides cover only leafsAmountSpent and leafsSpentSource and hand every other name,
 * null included, to the superclass.
 */
package shared.project.analytics.events;

import haxe.lang.EmptyObject;
import haxe.root.Array;

import shared.project.analytics.events.common.LeafsCommon;

public class LeafsSpentEvent extends LeafsCommon {
   public int leafsAmountSpent;
   public String leafsSpentSource;

   protected static void __hx_ctor_shared_project_analytics_events_LeafsSpentEvent(LeafsSpentEvent _hx_this, Object data, int leafsAmountCurrent, int leafsAmountAll, int leafsAmountSpent, String leafsSpentSource) {
      LeafsCommon.__hx_ctor_shared_project_analytics_events_common_LeafsCommon(_hx_this, data, leafsAmountCurrent, leafsAmountAll);
      _hx_this.leafsAmountSpent = leafsAmountSpent;
      _hx_this.leafsSpentSource = leafsSpentSource;
      _hx_this.eventName = "leafsSpent";
   }

   /**
    * Runs neither initializer, so leafsAmountSpent stays 0 and leafsSpentSource stays null until
    * set by name.
    */
   public LeafsSpentEvent(EmptyObject empty) {
      super(EmptyObject.EMPTY);
   }

   public LeafsSpentEvent(Object data, int leafsAmountCurrent, int leafsAmountAll, int leafsAmountSpent, String leafsSpentSource) {
      super(EmptyObject.EMPTY);
      __hx_ctor_shared_project_analytics_events_LeafsSpentEvent(this, data, leafsAmountCurrent, leafsAmountAll, leafsAmountSpent, leafsSpentSource);
   }

   /**
    * Truncates toward zero when storing, so 7.5 becomes 7 while 7.5 is returned. The string field
    * is not accepted on this numeric path and falls to the superclass.
    */
   @Override
   public double __hx_setField_f(String field, double value, boolean handleProperties) {
      if ("leafsAmountSpent".equals(field)) {
         this.leafsAmountSpent = (int)value;
         return value;
      } else {
         return super.__hx_setField_f(field, value, handleProperties);
      }
   }

   /**
    * Runtime.toInt and Runtime.toString convert the incoming value; the value is returned as
    * passed in, not as stored.
    */
   @Override
   public Object __hx_setField(String field, Object value, boolean handleProperties) {
      if (field != null) {
         switch(field) {
         case "leafsAmountSpent":
            this.leafsAmountSpent = haxe.lang.Runtime.toInt(value);
            return value;
         case "leafsSpentSource":
            this.leafsSpentSource = haxe.lang.Runtime.toString(value);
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
         case "leafsAmountSpent":
            return this.leafsAmountSpent;
         case "leafsSpentSource":
            return this.leafsSpentSource;
         default:
            break;
         }
      }
      return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
   }

   /**
    * Serves leafsAmountSpent widened to double; a null name fails the equals test and goes to the
    * superclass.
    */
   @Override
   public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
      return "leafsAmountSpent".equals(field) ? (double)this.leafsAmountSpent : super.__hx_getField_f(field, throwErrors, handleProperties);
   }

   /**
    * Local names go into the array first, followed by whatever the superclass adds.
    */
   @Override
   public void __hx_getFields(Array<String> baseArr) {
      baseArr.push("leafsSpentSource");
      baseArr.push("leafsAmountSpent");
      super.__hx_getFields(baseArr);
   }
}
