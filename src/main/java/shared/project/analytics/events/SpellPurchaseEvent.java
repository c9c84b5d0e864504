/*
 * Builds the spell-purchase analytics event: SpellCommon's helper receives the spell and battle
 * context, and this class adds the purchased amount and the name spellPurchase. It also overrides
 * the Haxe reflection hooks so amount can be read, written and listed by name. Each hook handles
 * only "amount" and passes every other name, and a null name, to the SpellCommon version.
 */
package shared.project.analytics.events;

import haxe.lang.EmptyObject;
import haxe.root.Array;

import shared.project.analytics.events.common.SpellCommon;

public class SpellPurchaseEvent extends SpellCommon {
    /**
     * Stored as an int, so reflective writes of fractional values are truncated.
     */
    public int amount;

    /**
     * Runs no helper, so amount stays 0 and eventName is not assigned here.
     */
    public SpellPurchaseEvent(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }
    public SpellPurchaseEvent(Object data,
                              String spellName,
                              String battleIdx,
                              int battleTry,
                              int battleNumber,
                              int turnsAmountCurrent,
                              String spellType,
                              double healthAmount,
                              int amount) {
        super(EmptyObject.EMPTY);
        __hx_ctor_shared_project_analytics_events_SpellPurchaseEvent(this, data, spellName, battleIdx, battleTry, battleNumber, turnsAmountCurrent, spellType, healthAmount, amount);

    }

    protected static void __hx_ctor_shared_project_analytics_events_SpellPurchaseEvent(SpellPurchaseEvent event, Object data, String spellName, String battleIdx, int battleTry, int battleNumber, int turnsAmountCurrent, String spellType, double healthAmount, int amount) {
        SpellCommon.__hx_ctor_shared_project_analytics_events_common_SpellCommon(event, data, spellName, battleIdx, battleTry, battleNumber, turnsAmountCurrent, spellType, healthAmount);
        // Set separately because SpellCommon's helper takes no amount parameter.
        event.amount = amount;
        event.eventName = "spellPurchase";
    }

    /**
     * Float path for reflective writes. The Java cast truncates toward zero: 3.7 stores 3 and -3.7
     * stores -3. NaN stores 0, and values beyond the int range clamp to Integer.MAX_VALUE or
     * MIN_VALUE.
     */
    @Override
    public double __hx_setField_f(String field, double __hx_value, boolean handleProperties) {
        boolean tmp = true;
        if (field != null) {
            switch (field) {
                case "amount": {
                        int unused = 0;
                        int tmp1 = ((int) (__hx_value));
                        this.amount = tmp1;
                        // Returns the value as passed rather than the stored int, so setting 3.7
                        // returns 3.7 while amount holds 3.
                        return __hx_value;
                    }

                default:{
                        return super.__hx_setField_f(field, __hx_value, handleProperties);
                    }
            }
        } else {
            return super.__hx_setField_f(field, __hx_value, handleProperties);
        }
    }
    /**
     * Object path for reflective writes; Runtime.toInt converts the value, and the original object
     * is what gets returned.
     */
    @Override
    public Object __hx_setField(String field, Object __hx_value, boolean handleProperties) {
        boolean tmp = true;
        if (field != null) {
            switch (field) {
                case "amount": {
                        int unused = 0;
                        int tmp1 = haxe.lang.Runtime.toInt(__hx_value);
                        this.amount = tmp1;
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
    /**
     * Returns amount boxed as an Integer; the three flags matter only for names handed on to
     * SpellCommon.
     */
    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean fieldIsDynamic, boolean handleProperties) {
        boolean tmp = true;
        if (field != null) {
            switch (field) {
                case "amount": {
                        int unused = 0;
                        return this.amount;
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
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
        boolean tmp = true;
        if (field != null) {
            switch (field) {
                case "amount": {
                        int unused = 0;
                        // Widens the int to a double, so a stored 3 reads back as 3.0.
                        double tmp1 = ((double) (((int) (this.amount))));
                        return tmp1;
                    }

                default:{
                        double tmp2 = super.__hx_getField_f(field, throwErrors, handleProperties);
                        return tmp2;
                    }
            }
        } else {
            double tmp2 = super.__hx_getField_f(field, throwErrors, handleProperties);
            return tmp2;
        }
    }
    @Override
    public void __hx_getFields(Array<String> baseArr) {
        // Pushed before the parent's names, so amount precedes SpellCommon's fields in the array.
        baseArr.push("amount");
        super.__hx_getFields(baseArr);
    }
}
