/*
 * Records a hero level-up for analytics: the hero type, its new level, the leaves spent, and the
 * current and all-time leaf and coin amounts. The full constructor hands all setup to a static
 * initializer. That initializer runs the DtdAnalyticsEvent initializer with the data object,
 * copies each argument into a field, and then fixes eventName. The other overrides expose the same
 * fields by name through the Haxe runtime's reflective get/set calls. Each handles this class's
 * names and passes any other name to the superclass.
 */
package shared.project.analytics.events;

import haxe.lang.EmptyObject;
import haxe.root.Array;

import shared.project.analytics.events.common.DtdAnalyticsEvent;

public class HeroLevelUpEvent extends DtdAnalyticsEvent {
   public int leafsSpent;
   public String heroType;
   public int heroLevelNew;
   public int leafsAmountCurrent;
   public int leafsAmountAll;
   public int coinsAmountCurrent;
   public int coinsAmountAll;

   /**
    * Order matters here. The parent initializer runs before the fields are copied, and eventName
    * is assigned last, so "heroLevelUp" is the value left even if the parent initializer set a
    * name of its own.
    */
   protected static void __hx_ctor_shared_project_analytics_events_HeroLevelUpEvent(HeroLevelUpEvent _hx_this, Object data, int leafsSpent, String heroType, int heroLevelNew, int leafsAmountCurrent, int leafsAmountAll, int coinsAmountCurrent, int coinsAmountAll) {
      DtdAnalyticsEvent.__hx_ctor_shared_project_analytics_events_common_DtdAnalyticsEvent(_hx_this, data);
      _hx_this.leafsSpent = leafsSpent;
      _hx_this.heroType = heroType;
      _hx_this.heroLevelNew = heroLevelNew;
      _hx_this.leafsAmountCurrent = leafsAmountCurrent;
      _hx_this.leafsAmountAll = leafsAmountAll;
      _hx_this.coinsAmountCurrent = coinsAmountCurrent;
      _hx_this.coinsAmountAll = coinsAmountAll;
      _hx_this.eventName = "heroLevelUp";
   }

   /**
    * Runs neither initializer, so the fields declared here stay at Java defaults (0 and null)
    * until they are set by name through the setters below.
    */
   public HeroLevelUpEvent(EmptyObject empty) {
      super(EmptyObject.EMPTY);
   }

   /**
    * Passes EmptyObject.EMPTY to super and leaves all real setup, including the parent's
    * initialization with data, to the static initializer.
    */
   public HeroLevelUpEvent(Object data, int leafsSpent, String heroType, int heroLevelNew, int leafsAmountCurrent, int leafsAmountAll, int coinsAmountCurrent, int coinsAmountAll) {
      super(EmptyObject.EMPTY);
      __hx_ctor_shared_project_analytics_events_HeroLevelUpEvent(this, data, leafsSpent, heroType, heroLevelNew, leafsAmountCurrent, leafsAmountAll, coinsAmountCurrent, coinsAmountAll);
   }

   /**
    * Numeric setter. Each int field takes the double truncated toward zero, so 3.9 stores 3 and
    * -2.7 stores -2, yet the caller gets back the original 3.9. heroType is absent because it is
    * not numeric, so it goes to the superclass along with any unknown name.
    */
   @Override
   public double __hx_setField_f(String field, double value, boolean handleProperties) {
      // A null name skips the switch, which would throw NullPointerException on a null String, and
      // falls through to the superclass.
      if (field != null) {
         switch(field) {
         case "coinsAmountAll":
            this.coinsAmountAll = (int)value;
            return value;
         case "coinsAmountCurrent":
            this.coinsAmountCurrent = (int)value;
            return value;
         case "heroLevelNew":
            this.heroLevelNew = (int)value;
            return value;
         case "leafsAmountAll":
            this.leafsAmountAll = (int)value;
            return value;
         case "leafsAmountCurrent":
            this.leafsAmountCurrent = (int)value;
            return value;
         case "leafsSpent":
            this.leafsSpent = (int)value;
            return value;
         default:
            break;
         }
      }
      return super.__hx_setField_f(field, value, handleProperties);
   }

   /**
    * Generic setter. Runtime.toInt and Runtime.toString convert the boxed value to the field's
    * type, but the unconverted value is what gets returned.
    */
   @Override
   public Object __hx_setField(String field, Object value, boolean handleProperties) {
      if (field != null) {
         switch(field) {
         case "coinsAmountAll":
            this.coinsAmountAll = haxe.lang.Runtime.toInt(value);
            return value;
         case "coinsAmountCurrent":
            this.coinsAmountCurrent = haxe.lang.Runtime.toInt(value);
            return value;
         case "heroLevelNew":
            this.heroLevelNew = haxe.lang.Runtime.toInt(value);
            return value;
         case "heroType":
            this.heroType = haxe.lang.Runtime.toString(value);
            return value;
         case "leafsAmountAll":
            this.leafsAmountAll = haxe.lang.Runtime.toInt(value);
            return value;
         case "leafsAmountCurrent":
            this.leafsAmountCurrent = haxe.lang.Runtime.toInt(value);
            return value;
         case "leafsSpent":
            this.leafsSpent = haxe.lang.Runtime.toInt(value);
            return value;
         default:
            break;
         }
      }
      return super.__hx_setField(field, value, handleProperties);
   }

   /**
    * The int fields come back autoboxed as Integer. Any name not listed here, null included, is
    * resolved by the superclass.
    */
   @Override
   public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
      if (field != null) {
         switch(field) {
         case "coinsAmountAll":
            return this.coinsAmountAll;
         case "coinsAmountCurrent":
            return this.coinsAmountCurrent;
         case "heroLevelNew":
            return this.heroLevelNew;
         case "heroType":
            return this.heroType;
         case "leafsAmountAll":
            return this.leafsAmountAll;
         case "leafsAmountCurrent":
            return this.leafsAmountCurrent;
         case "leafsSpent":
            return this.leafsSpent;
         default:
            break;
         }
      }
      return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
   }

   /**
    * Numeric fields are widened to double, so heroLevelNew 5 gives 5.0. heroType is not served
    * here, so a request for it goes to the superclass.
    */
   @Override
   public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
      if (field != null) {
         switch(field) {
         case "coinsAmountAll":
            return (double)this.coinsAmountAll;
         case "coinsAmountCurrent":
            return (double)this.coinsAmountCurrent;
         case "heroLevelNew":
            return (double)this.heroLevelNew;
         case "leafsAmountAll":
            return (double)this.leafsAmountAll;
         case "leafsAmountCurrent":
            return (double)this.leafsAmountCurrent;
         case "leafsSpent":
            return (double)this.leafsSpent;
         default:
            break;
         }
      }
      return super.__hx_getField_f(field, throwErrors, handleProperties);
   }

   /**
    * This class's names are appended before super is called, so in the resulting array they come
    * ahead of any names the superclass adds.
    */
   @Override
   public void __hx_getFields(Array<String> baseArr) {
      baseArr.push("coinsAmountAll");
      baseArr.push("coinsAmountCurrent");
      baseArr.push("leafsAmountAll");
      baseArr.push("leafsAmountCurrent");
      baseArr.push("heroLevelNew");
      baseArr.push("heroType");
      baseArr.push("leafsSpent");
      super.__hx_getFields(baseArr);
   }
}
