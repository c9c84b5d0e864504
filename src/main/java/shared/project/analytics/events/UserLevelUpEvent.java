/*
 * Builds the user-level-up analytics event with the three hero levels and the current leafs and
 * coins. Unlike the region events it extends DtdAnalyticsEvent directly, whose helper receives
 * only data, so all five values are stored here. The reflection overrides expose the five int
 * fields by name for both Object and double access. Any other name, and a null one, falls through
 * to DtdAnalyticsEvent. The static helper runs the parent helper before setting fields and
 * eventName.
 */
package shared.project.analytics.events;

import haxe.lang.EmptyObject;
import haxe.root.Array;

import shared.project.analytics.events.common.DtdAnalyticsEvent;

public class UserLevelUpEvent extends DtdAnalyticsEvent {
    /**
     * Level of each hero as passed by the caller; plain ints with no range check, so any value is
     * recorded as given.
     */
    public int heroWarriorLevel;
    public int heroRangerLevel;
    public int heroShamanLevel;
    /**
     * Currency amounts passed by the caller, stored unchanged and reachable by name through the
     * reflection overrides.
     */
    public int leafsAmountCurrent;
    public int coinsAmountCurrent;

    /**
     * Runs no helper: all five fields stay 0 and eventName is not assigned here.
     */
    public UserLevelUpEvent(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }

    public UserLevelUpEvent(Object data,
                            int heroWarriorLevel,
                            int heroRangerLevel,
                            int heroShamanLevel,
                            int leafsAmountCurrent,
                            int coinsAmountCurrent
    ) {
        // super gets EmptyObject.EMPTY, the same value the empty constructor uses, and all real
        // setup happens in the helper call that follows.
        super(EmptyObject.EMPTY);
        __hx_ctor_shared_project_analytics_events_UserLevelUpEvent(
                this,
                data,
                heroWarriorLevel,
                heroRangerLevel,
                heroShamanLevel,
                leafsAmountCurrent,
                coinsAmountCurrent
        );
    }

    /**
     * Protected and static, following the pattern the other events use to call their parents'
     * helpers, so a subclass helper can chain to it on an already-allocated object.
     */
    protected static void __hx_ctor_shared_project_analytics_events_UserLevelUpEvent(UserLevelUpEvent event,
                                                                                     Object data,
                                                                                     int heroWarriorLevel,
                                                                                     int heroRangerLevel,
                                                                                     int heroShamanLevel,
                                                                                     int leafsAmountCurrent,
                                                                                     int coinsAmountCurrent
    ) {
        // Parent setup runs first and the assignments follow it, so if the parent helper stores an
        // eventName, the one below replaces it.
        DtdAnalyticsEvent.__hx_ctor_shared_project_analytics_events_common_DtdAnalyticsEvent(event, data);

        // Copied one-to-one with matching names, so arguments swapped at the call site are not
        // caught here.
        event.heroWarriorLevel = heroWarriorLevel;
        event.heroRangerLevel = heroRangerLevel;
        event.heroShamanLevel = heroShamanLevel;
        event.leafsAmountCurrent = leafsAmountCurrent;
        event.coinsAmountCurrent = coinsAmountCurrent;

        event.eventName = "userLevelUp";
    }

    /**
     * Float writes cast the double to int, so 5.9 stores 5 and NaN stores 0, while the original
     * double is returned.
     */
    @Override
    public double __hx_setField_f(String field, double __hx_value, boolean handleProperties) {
        boolean tmp = true;
        // A null name skips the switch, which would throw on a null String, and goes straight to
        // the parent.
        if (field != null) {
            switch (field) {
                case "heroWarriorLevel": {
                        int unused = 0;
                        int tmp1 = ((int) (__hx_value));
                        this.heroWarriorLevel = tmp1;
                        return __hx_value;
                    }

                case "heroRangerLevel": {
                        int unused = 0;
                        int tmp2 = ((int) (__hx_value));
                        this.heroRangerLevel = tmp2;
                        return __hx_value;
                    }

                case "heroShamanLevel": {
                        int unused = 0;
                        int tmp3 = ((int) (__hx_value));
                        this.heroShamanLevel = tmp3;
                        return __hx_value;
                    }

                case "leafsAmountCurrent": {
                    int unused = 0;
                    // The local name tmp3 is reused across cases; each case body is its own braced
                    // block, so the declarations do not clash.
                    int tmp3 = ((int) (__hx_value));
                    this.leafsAmountCurrent = tmp3;
                    return __hx_value;
                }

                case "coinsAmountCurrent": {
                    int unused = 0;
                    int tmp3 = ((int) (__hx_value));
                    this.coinsAmountCurrent = tmp3;
                    return __hx_value;
                }

                // Unknown names go to DtdAnalyticsEvent, so its fields can still be set through
                // this override.
                default:{
                        return super.__hx_setField_f(field, __hx_value, handleProperties);
                    }
            }
        } else {
            return super.__hx_setField_f(field, __hx_value, handleProperties);
        }
    }
    /**
     * Object writes convert with Runtime.toInt and return the argument as passed, not the
     * converted int.
     */
    @Override
    public Object __hx_setField(String field, Object __hx_value, boolean handleProperties) {
        boolean tmp = true;
        if (field != null) {
            switch (field) {
                case "heroWarriorLevel": {
                        int unused = 0;
                        int tmp1 = haxe.lang.Runtime.toInt(__hx_value);
                        this.heroWarriorLevel = tmp1;
                        return __hx_value;
                    }

                case "heroRangerLevel": {
                        int unused = 0;
                        int tmp2 = haxe.lang.Runtime.toInt(__hx_value);
                        this.heroRangerLevel = tmp2;
                        return __hx_value;
                    }

                case "heroShamanLevel": {
                        int unused = 0;
                        int tmp3 = haxe.lang.Runtime.toInt(__hx_value);
                        this.heroShamanLevel = tmp3;
                        return __hx_value;
                    }

                case "leafsAmountCurrent": {
                    int unused = 0;
                    int tmp3 = haxe.lang.Runtime.toInt(__hx_value);
                    this.leafsAmountCurrent = tmp3;
                    return __hx_value;
                }

                case "coinsAmountCurrent": {
                    int unused = 0;
                    int tmp3 = haxe.lang.Runtime.toInt(__hx_value);
                    this.coinsAmountCurrent = tmp3;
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
     * Reads return the int boxed as an Integer; a field that was never set reads 0.
     */
    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean fieldIsDynamic, boolean handleProperties) {
        boolean tmp = true;
        if (field != null) {
            switch (field) {
                case "heroWarriorLevel": {
                        int unused = 0;
                        return this.heroWarriorLevel;
                    }

                case "heroRangerLevel": {
                        int unused = 0;
                        return this.heroRangerLevel;
                    }

                case "heroShamanLevel": {
                        int unused = 0;
                        return this.heroShamanLevel;
                    }

                case "leafsAmountCurrent": {
                    int unused = 0;
                    return this.leafsAmountCurrent;
                }

                case "coinsAmountCurrent": {
                    int unused = 0;
                    return this.coinsAmountCurrent;
                }
                // Any other name, including those of DtdAnalyticsEvent, is resolved by the parent
                // with the same flags.
                default:{
                        return super.__hx_getField(field, throwErrors, fieldIsDynamic, handleProperties);
                    }
            }
        } else {
            return super.__hx_getField(field, throwErrors, fieldIsDynamic, handleProperties);
        }
    }
    /**
     * Double reads widen the stored int, so a heroRangerLevel of 12 returns 12.0.
     */
    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
        boolean tmp = true;
        if (field != null) {
            switch (field) {
                case "heroWarriorLevel": {
                        int unused = 0;
                        double tmp1 = ((double) (((int) (this.heroWarriorLevel))));
                        return tmp1;
                    }

                case "heroRangerLevel": {
                        int unused = 0;
                        double tmp2 = ((double) (((int) (this.heroRangerLevel))));
                        return tmp2;
                    }

                case "heroShamanLevel": {
                        int unused = 0;
                        double tmp3 = ((double) (((int) (this.heroShamanLevel))));
                        return tmp3;
                    }

                case "leafsAmountCurrent": {
                    int unused = 0;
                    double tmp3 = ((double) (((int) (this.leafsAmountCurrent))));
                    return tmp3;
                }

                case "coinsAmountCurrent": {
                    int unused = 0;
                    double tmp3 = ((double) (((int) (this.coinsAmountCurrent))));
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
        // Pushed in reverse declaration order, coins first and heroWarriorLevel last, then the
        // parent's names. A new field needs a push here and a case in all four accessors to be
        // reachable by name.
        baseArr.push("coinsAmountCurrent");
        baseArr.push("leafsAmountCurrent");
        baseArr.push("heroShamanLevel");
        baseArr.push("heroRangerLevel");
        baseArr.push("heroWarriorLevel");
        super.__hx_getFields(baseArr);
    }
}
