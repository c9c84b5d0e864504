/*
 * Builds the spell-use analytics event. SpellCommon's helper takes the spell name, battle index,
 * try, number, turns, spell type and health. This class adds three per-spell counts (double,
 * joker, hint) and then names the event spellUse. The reflection overrides let those counts be
 * read, written and listed by name; each switches on the three names and sends any other name, or
 * null, to SpellCommon.
 */
package shared.project.analytics.events;

import haxe.lang.EmptyObject;
import haxe.root.Array;

import shared.project.analytics.events.common.SpellCommon;

public class SpellUseEvent extends SpellCommon {
    /**
     * Counts reported with each use; the EmptyObject constructor leaves all three at 0.
     */
    public int spellDoubleAmount;
    public int spellJokerAmount;
    public int spellHintAmount;

    /**
     * Sets neither the counts nor an event name.
     */
    public SpellUseEvent(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }
    public SpellUseEvent(Object data,
                         String spellName,
                         String battleIdx,
                         int battleTry,
                         int battleNumber,
                         int turnsAmountCurrent,
                         String spellType,
                         double healthAmount,
                         int spellDoubleAmount,
                         int spellJokerAmount,
                         int spellHintAmount) {
        // super receives EmptyObject.EMPTY, the same value the empty constructor uses, and the
        // real setup follows in the static helper.
        super(EmptyObject.EMPTY);
        __hx_ctor_shared_project_analytics_events_SpellUseEvent(this, data, spellName, battleIdx, battleTry, battleNumber, turnsAmountCurrent, spellType, healthAmount, spellDoubleAmount, spellJokerAmount, spellHintAmount);

    }

    /**
     * Runs the parent helper first, then the three counts, then eventName. The counts are plain
     * positional ints, so swapping joker and hint at a call site still compiles and reports the
     * wrong numbers.
     */
    protected static void __hx_ctor_shared_project_analytics_events_SpellUseEvent(SpellUseEvent event, Object data, String spellName, String battleIdx, int battleTry, int battleNumber, int turnsAmountCurrent, String spellType, double healthAmount, int spellDoubleAmount, int spellJokerAmount, int spellHintAmount) {
        SpellCommon.__hx_ctor_shared_project_analytics_events_common_SpellCommon(event, data, spellName, battleIdx, battleTry, battleNumber, turnsAmountCurrent, spellType, healthAmount);
        event.spellDoubleAmount = spellDoubleAmount;
        event.spellJokerAmount = spellJokerAmount;
        event.spellHintAmount = spellHintAmount;
        event.eventName = "spellUse";
    }

    /**
     * Float writes use a Java narrowing cast: writing 2.5 to spellHintAmount stores 2 but returns
     * 2.5.
     */
    @Override
    public double __hx_setField_f(String field, double __hx_value, boolean handleProperties) {
        boolean tmp = true;
        if (field != null) {
            // Matching is exact and case-sensitive, so a name like spellhintamount misses all
            // three cases and reaches SpellCommon.
            switch (field) {
                case "spellDoubleAmount": {
                        int unused = 0;
                        int tmp1 = ((int) (__hx_value));
                        this.spellDoubleAmount = tmp1;
                        return __hx_value;
                    }

                case "spellHintAmount": {
                        int unused = 0;
                        int tmp2 = ((int) (__hx_value));
                        this.spellHintAmount = tmp2;
                        return __hx_value;
                    }

                case "spellJokerAmount": {
                        int unused = 0;
                        int tmp3 = ((int) (__hx_value));
                        this.spellJokerAmount = tmp3;
                        return __hx_value;
                    }

                // Names not listed here, such as the SpellCommon fields, are resolved by the
                // parent.
                default:{
                        return super.__hx_setField_f(field, __hx_value, handleProperties);
                    }
            }
        } else {
            return super.__hx_setField_f(field, __hx_value, handleProperties);
        }
    }
    /**
     * Object writes convert with Runtime.toInt and, like the float path, return the argument
     * rather than the stored int.
     */
    @Override
    public Object __hx_setField(String field, Object __hx_value, boolean handleProperties) {
        boolean tmp = true;
        if (field != null) {
            switch (field) {
                case "spellDoubleAmount": {
                        int unused = 0;
                        int tmp1 = haxe.lang.Runtime.toInt(__hx_value);
                        this.spellDoubleAmount = tmp1;
                        return __hx_value;
                    }

                case "spellHintAmount": {
                        int unused = 0;
                        int tmp2 = haxe.lang.Runtime.toInt(__hx_value);
                        this.spellHintAmount = tmp2;
                        return __hx_value;
                    }

                case "spellJokerAmount": {
                        int unused = 0;
                        int tmp3 = haxe.lang.Runtime.toInt(__hx_value);
                        this.spellJokerAmount = tmp3;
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
     * Reads box the int, so callers receive an Integer; throwErrors and fieldIsDynamic are only
     * passed through to the parent.
     */
    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean fieldIsDynamic, boolean handleProperties) {
        boolean tmp = true;
        if (field != null) {
            switch (field) {
                case "spellDoubleAmount": {
                        int unused = 0;
                        return this.spellDoubleAmount;
                    }

                case "spellHintAmount": {
                        int unused = 0;
                        return this.spellHintAmount;
                    }

                case "spellJokerAmount": {
                        int unused = 0;
                        return this.spellJokerAmount;
                    }

                default:{
                        return super.__hx_getField(field, throwErrors, fieldIsDynamic, handleProperties);
                    }
            }
        } else {
            return super.__hx_getField(field, throwErrors, fieldIsDynamic, handleProperties);
        }
    }
    /**
     * Reads in float contexts widen the stored int, so a spellJokerAmount of 4 returns 4.0.
     */
    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
        boolean tmp = true;
        if (field != null) {
            switch (field) {
                case "spellDoubleAmount": {
                        int unused = 0;
                        double tmp1 = ((double) (((int) (this.spellDoubleAmount))));
                        return tmp1;
                    }

                case "spellHintAmount": {
                        int unused = 0;
                        double tmp2 = ((double) (((int) (this.spellHintAmount))));
                        return tmp2;
                    }

                case "spellJokerAmount": {
                        int unused = 0;
                        double tmp3 = ((double) (((int) (this.spellJokerAmount))));
                        return tmp3;
                    }

                default:{
                        double tmp4 = super.__hx_getField_f(field, throwErrors, handleProperties);
                        return tmp4;
                    }
            }
        } else {
            double tmp4 = super.__hx_getField_f(field, throwErrors, handleProperties);
            return tmp4;
        }
    }
    @Override
    public void __hx_getFields(Array<String> baseArr) {
        // Names are pushed in reverse declaration order (hint, joker, double) and ahead of the
        // parent's, so code relying on array positions sees that order.
        baseArr.push("spellHintAmount");
        baseArr.push("spellJokerAmount");
        baseArr.push("spellDoubleAmount");
        super.__hx_getFields(baseArr);
    }
}
