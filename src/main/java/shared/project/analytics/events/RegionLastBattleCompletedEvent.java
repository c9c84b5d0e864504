/*
 * Builds the analytics event for finishing the last battle of a region. The data constructor
 * passes EmptyObject.EMPTY to super and then calls the static helper. That helper hands the hero
 * levels, currency amounts, hearts, battle unlock number and star total unchanged to
 * RegionLastCommon's helper, and only then fixes the event name.
 */
package shared.project.analytics.events;

import haxe.lang.EmptyObject;

import shared.project.analytics.events.common.RegionLastCommon;

public class RegionLastBattleCompletedEvent extends RegionLastCommon {
    /**
     * Ignores its argument and runs no helper, so eventName and every inherited value stay at
     * their defaults.
     */
    public RegionLastBattleCompletedEvent(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }
    public RegionLastBattleCompletedEvent(Object data,
                                          int heroWarriorLevel,
                                          int heroRangerLevel,
                                          int heroShamanLevel,
                                          int leafsAmountCurrent,
                                          int coinsAmountCurrent,
                                          int heartsCurrent,
                                          int battleUnlockNumber,
                                          int starsAmountAll) {
        super(EmptyObject.EMPTY);
        __hx_ctor_shared_project_analytics_events_RegionLastBattleCompletedEvent(this, data, heroWarriorLevel, heroRangerLevel, heroShamanLevel, leafsAmountCurrent, coinsAmountCurrent, heartsCurrent, battleUnlockNumber, starsAmountAll);

    }

    protected static void __hx_ctor_shared_project_analytics_events_RegionLastBattleCompletedEvent(RegionLastBattleCompletedEvent event, Object data, int heroWarriorLevel, int heroRangerLevel, int heroShamanLevel, int leafsAmountCurrent, int coinsAmountCurrent, int heartsCurrent, int battleUnlockNumber, int starsAmountAll) {
        RegionLastCommon.__hx_ctor_shared_project_analytics_events_common_RegionLastCommon(event, data, heroWarriorLevel, heroRangerLevel, heroShamanLevel, leafsAmountCurrent, coinsAmountCurrent, heartsCurrent, battleUnlockNumber, starsAmountAll);
        // Assigned after the parent helper, so this is the name the event carries even if that
        // helper sets one. The string says Level rather than Battle and does not follow the class
        // name.
        event.eventName = "regionLastLevelCompleted";
    }
}
