/*
 * Keeps eight integer counters as public fields and lets dynamic code read, write and list them by
 * their string names through the Haxe reflection hooks. The Java constructor passes
 * EmptyObject.EMPTY up the chain and then calls the static initializer, which runs the
 * DtdAnalyticsEvent initializer before copying the counters. Each accessor matches its own names
 * in a string switch. It hands a null name or any other name to the parent, so inherited fields
 * stay reachable through the same calls.
 */
package shared.project.analytics.events.common;

import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

/**
 * Analytics event carrying hero levels, current leaf, coin and heart amounts, battle unlock number
 * and total stars, on top of what the parent reads from the data object.
 */
public class RegionLastCommon extends DtdAnalyticsEvent {
	/**
	 * Builds a bare instance: no initializer runs, so all eight counters stay 0 and no data object
	 * is read.
	 */
	public RegionLastCommon(EmptyObject empty) { 
		super(EmptyObject.EMPTY);
	}
	
	public RegionLastCommon(Object data, int heroWarriorLevel, int heroRangerLevel, int heroShamanLevel, int leafsAmountCurrent, int coinsAmountCurrent, int heartsCurrent, int battleUnlockNumber, int starsAmountAll) {
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_analytics_events_common_RegionLastCommon(this, data, heroWarriorLevel, heroRangerLevel, heroShamanLevel, leafsAmountCurrent, coinsAmountCurrent, heartsCurrent, battleUnlockNumber, starsAmountAll);
	}
	
	/**
	 * Does the real construction. The parent initializer must run first on the same instance. The
	 * eight ints are then copied exactly as passed, with no range checks.
	 */
	protected static void __hx_ctor_shared_project_analytics_events_common_RegionLastCommon(RegionLastCommon self, Object data, int heroWarriorLevel, int heroRangerLevel, int heroShamanLevel, int leafsAmountCurrent, int coinsAmountCurrent, int heartsCurrent, int battleUnlockNumber, int starsAmountAll) {
		DtdAnalyticsEvent.__hx_ctor_shared_project_analytics_events_common_DtdAnalyticsEvent(self, data);
		self.heroWarriorLevel = heroWarriorLevel;
		self.heroRangerLevel = heroRangerLevel;
		self.heroShamanLevel = heroShamanLevel;
		self.leafsAmountCurrent = leafsAmountCurrent;
		self.coinsAmountCurrent = coinsAmountCurrent;
		self.heartsCurrent = heartsCurrent;
		self.battleUnlockNumber = battleUnlockNumber;
		self.starsAmountAll = starsAmountAll;
	}
	
	/**
	 * Each field name doubles as the string key in the five reflection methods below, so renaming
	 * one needs the same change in every switch and in __hx_getFields.
	 */
	public int heroWarriorLevel;
	public int heroRangerLevel;
	public int heroShamanLevel;
	public int leafsAmountCurrent;
	public int coinsAmountCurrent;
	public int heartsCurrent;
	public int battleUnlockNumber;
	public int starsAmountAll;
	
	/**
	 * The double is cast to int, which truncates toward zero, so 7.9 stores 7 and -2.5 stores -2.
	 * NaN stores 0, and values beyond the int range clamp to Integer.MAX_VALUE or
	 * Integer.MIN_VALUE.
	 */
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		if (field != null) {
			switch (field) {
			case "battleUnlockNumber":
				this.battleUnlockNumber = (int)value;
				// Returns the incoming double, not the stored int, so setting 7.9 gives back 7.9
				// while the field holds 7.
				return value;
			case "coinsAmountCurrent":
				this.coinsAmountCurrent = (int)value;
				return value;
			case "heartsCurrent":
				this.heartsCurrent = (int)value;
				return value;
			case "heroRangerLevel":
				this.heroRangerLevel = (int)value;
				return value;
			case "heroShamanLevel":
				this.heroShamanLevel = (int)value;
				return value;
			case "heroWarriorLevel":
				this.heroWarriorLevel = (int)value;
				return value;
			case "leafsAmountCurrent":
				this.leafsAmountCurrent = (int)value;
				return value;
			case "starsAmountAll":
				this.starsAmountAll = (int)value;
				return value;
			default:
				break;
			}
		}
		// Reached for a null name or any name not matched above, and the parent decides what
		// happens with it.
		return super.__hx_setField_f(field,value,handleProperties);
	}

	
	/**
	 * Runtime.toInt converts the object before it is stored, and the original object, not the
	 * converted int, is returned.
	 */
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		if (field != null) {
			switch (field) {
			case "battleUnlockNumber":
				this.battleUnlockNumber = Runtime.toInt(value);
				return value;
			case "coinsAmountCurrent":
				this.coinsAmountCurrent = Runtime.toInt(value);
				return value;
			case "heartsCurrent":
				this.heartsCurrent = Runtime.toInt(value);
				return value;
			case "heroRangerLevel":
				this.heroRangerLevel = Runtime.toInt(value);
				return value;
			case "heroShamanLevel":
				this.heroShamanLevel = Runtime.toInt(value);
				return value;
			case "heroWarriorLevel":
				this.heroWarriorLevel = Runtime.toInt(value);
				return value;
			case "leafsAmountCurrent":
				this.leafsAmountCurrent = Runtime.toInt(value);
				return value;
			case "starsAmountAll":
				this.starsAmountAll = Runtime.toInt(value);
				return value;
			default:
				break;
			}
		}
		return super.__hx_setField(field,value,handleProperties);
	}
	
	/**
	 * The int is returned boxed as an Integer. The throwErrors, isCheck and handleProperties flags
	 * only take effect for names passed on to the parent.
	 */
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field != null) {
			switch (field) {
			case "battleUnlockNumber":
				return this.battleUnlockNumber;
			case "coinsAmountCurrent":
				return this.coinsAmountCurrent;
			case "heartsCurrent":
				return this.heartsCurrent;
			case "heroRangerLevel":
				return this.heroRangerLevel;
			case "heroShamanLevel":
				return this.heroShamanLevel;
			case "heroWarriorLevel":
				return this.heroWarriorLevel;
			case "leafsAmountCurrent":
				return this.leafsAmountCurrent;
			case "starsAmountAll":
				return this.starsAmountAll;
			default:
				break;
			}
		}
		return super.__hx_getField(field,throwErrors,isCheck,handleProperties);
	}
	
	/**
	 * The int widens to double exactly, so a stored 42 is returned as 42.0.
	 */
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		if (field != null) {
			switch (field) {
			case "battleUnlockNumber":
				return this.battleUnlockNumber;
			case "coinsAmountCurrent":
				return this.coinsAmountCurrent;
			case "heartsCurrent":
				return this.heartsCurrent;
			case "heroRangerLevel":
				return this.heroRangerLevel;
			case "heroShamanLevel":
				return this.heroShamanLevel;
			case "heroWarriorLevel":
				return this.heroWarriorLevel;
			case "leafsAmountCurrent":
				return this.leafsAmountCurrent;
			case "starsAmountAll":
				return this.starsAmountAll;
			default:
				break;
			}
		}
		return super.__hx_getField_f(field,throwErrors,handleProperties);
	}
	
	/**
	 * Appends this class's names in reverse declaration order, then lets the parent add its own,
	 * so subclass fields come ahead of inherited ones.
	 */
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("starsAmountAll");
		baseArr.push("battleUnlockNumber");
		baseArr.push("heartsCurrent");
		baseArr.push("coinsAmountCurrent");
		baseArr.push("leafsAmountCurrent");
		baseArr.push("heroShamanLevel");
		baseArr.push("heroRangerLevel");
		baseArr.push("heroWarriorLevel");
		super.__hx_getFields(baseArr);
	}

}
