/*
 * Builds the analytics event for unlocking the last battle of a region. It mirrors the completed
 * variant: the constructor goes through super(EmptyObject.EMPTY) and then the static helper. The
 * helper runs RegionLastCommon's helper with all nine values before naming the event.
 */
package shared.project.analytics.events;

import haxe.lang.EmptyObject;

import shared.project.analytics.events.common.RegionLastCommon;

public class RegionLastBattleUnlockedEvent extends RegionLastCommon {
    /**
     * The argument is not used; no helper runs, so the object keeps default field values and no
     * event name.
     */
    public RegionLastBattleUnlockedEvent(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }
    public RegionLastBattleUnlockedEvent(Object data,
                                         int heroWarriorLevel,
                                         int heroRangerLevel,
                                         int heroShamanLevel,
                                         int leafsAmountCurrent,
                                         int coinsAmountCurrent,
                                         int heartsCurrent,
                                         int battleUnlockNumber,
                                         int starsAmountAll) {
        super(EmptyObject.EMPTY);
        __hx_ctor_shared_project_analytics_events_RegionLastBattleUnlockedEvent(this, data, heroWarriorLevel, heroRangerLevel, heroShamanLevel, leafsAmountCurrent, coinsAmountCurrent, heartsCurrent, battleUnlockNumber, starsAmountAll);

    }

    protected static void __hx_ctor_shared_project_analytics_events_RegionLastBattleUnlockedEvent(RegionLastBattleUnlockedEvent event, Object data, int heroWarriorLevel, int heroRangerLevel, int heroShamanLevel, int leafsAmountCurrent, int coinsAmountCurrent, int heartsCurrent, int battleUnlockNumber, int starsAmountAll) {
        RegionLastCommon.__hx_ctor_shared_project_analytics_events_common_RegionLastCommon(event, data, heroWarriorLevel, heroRangerLevel, heroShamanLevel, leafsAmountCurrent, coinsAmountCurrent, heartsCurrent, battleUnlockNumber, starsAmountAll);
        // Set last so it replaces any name the parent helper stored. The text uses Level where the
        // class uses Battle, and renaming the class leaves it unchanged.
        event.eventName = "regionLastLevelUnlocked";
    }
}
