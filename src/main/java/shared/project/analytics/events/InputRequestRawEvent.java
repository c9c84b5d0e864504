/*
 * Wraps a raw input request, held as a String, in an analytics event named "inputRequestRawEvent".
 * Construction runs the DtdAnalyticsEvent initializer first, then stores the string and sets the
 * event name. The overrides let the data field be read, written and listed by name, and hand every
 * other name to the superclass.
 */
package shared.project.analytics.events;

import haxe.lang.EmptyObject;
import haxe.root.Array;

import shared.project.analytics.events.common.DtdAnalyticsEvent;

public class InputRequestRawEvent extends DtdAnalyticsEvent {
   public String data;

   /**
    * The first argument, amplitude, is what the parent initializer receives as its data object.
    * Only the second argument, a String, lands in this class's data field.
    */
   protected static void __hx_ctor_shared_project_analytics_events_InputRequestRawEvent(InputRequestRawEvent _hx_this, Object amplitude, String data) {
      DtdAnalyticsEvent.__hx_ctor_shared_project_analytics_events_common_DtdAnalyticsEvent(_hx_this, amplitude);
      _hx_this.data = data;
      _hx_this.eventName = "inputRequestRawEvent";
   }

   public InputRequestRawEvent(EmptyObject empty) {
      super(EmptyObject.EMPTY);
   }

   public InputRequestRawEvent(Object amplitude, String data) {
      super(EmptyObject.EMPTY);
      __hx_ctor_shared_project_analytics_events_InputRequestRawEvent(this, amplitude, data);
   }

   /**
    * A value given for "data" is converted with Runtime.toString before it is stored. A null field
    * name skips the switch and goes to the superclass.
    */
   @Override
   public Object __hx_setField(String field, Object value, boolean handleProperties) {
      if (field != null) {
         switch(field) {
         case "data":
            this.data = haxe.lang.Runtime.toString(value);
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
         case "data":
            return this.data;
         default:
            break;
         }
      }
      return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
   }

   @Override
   public void __hx_getFields(Array<String> baseArr) {
      baseArr.push("data");
      super.__hx_getFields(baseArr);
   }
}
