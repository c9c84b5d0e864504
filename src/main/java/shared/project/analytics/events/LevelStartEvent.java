/*
 * Records the start of a level as an analytics event named "levelStart", adding troll, hero,
 * spell, currency, heart and battle values to what LevelCommon keeps. The public constructor calls
 * the superclass with EMPTY and then runs the static helper, which fills the LevelCommon part
 * before this class's fields. Three boolean flags are not kept as fields of their own; they are
 * folded into the single addMechanics text. The four __hx_ field methods let callers read, write
 * and list these fields by name, and hand any name they don't match to the superclass.
 */
package shared.project.analytics.events;

import haxe.root.Std;

import shared.project.analytics.events.common.LevelCommon;

/**
 * Each public field here must also appear in the by-name setters, the getters and __hx_getFields;
 * a field left out of them can't be reached by name, and a request for it falls through to the
 * superclass.
 */
public class LevelStartEvent extends LevelCommon {

	public String trollType;
	public int trollLevel;
	public String heroType;
	/**
	 * Three lines of "name: value" text built in the constructor helper; the individual flags are
	 * not stored anywhere else on this object.
	 */
	public String addMechanics;
	public int spellDoubleAmount;
	public int spellJokerAmount;
	public int spellHintAmount;
	public int heroWarriorLevel;
	public int heroRangerLevel;
	public int heroShamanLevel;
	public int leafsAmountCurrent;
	public int coinsAmountCurrent;
	public int heartsCurrent;
	public int battlePrev;
	public int battleLast;

	/**
	 * Skips the field helper, so every field of this class keeps its Java default (null or 0)
	 * until it is set later, for example through __hx_setField.
	 */
	public LevelStartEvent(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}

	public LevelStartEvent(Object data, String sessionId, String battleIdx, int battleTry,
			int battleNumber, String trollType, int trollLevel, String heroType, boolean isWordChange,
			boolean isTreasureLeafs, boolean isTreasureCoins, int spellDoubleAmount, int spellJokerAmount,
			int spellHintAmount, int heroWarriorLevel, int heroRangerLevel, int heroShamanLevel, int leafsAmountCurrent,
			int coinsAmountCurrent, int heartsCurrent, int battlePrev, int battleLast) {
		// The superclass is entered through its EMPTY form, and the base values are filled
		// afterward by the helper, which calls the LevelCommon helper itself.
		super(haxe.lang.EmptyObject.EMPTY);
		__hx_ctor_shared_project_analytics_events_LevelStartEvent(this, data, sessionId, battleIdx, battleTry,
				battleNumber, trollType, trollLevel, heroType, isWordChange, isTreasureLeafs, isTreasureCoins,
				spellDoubleAmount, spellJokerAmount, spellHintAmount, heroWarriorLevel, heroRangerLevel, heroShamanLevel,
				leafsAmountCurrent, coinsAmountCurrent, heartsCurrent, battlePrev, battleLast);
	}

	/**
	 * Fills new_me in two steps: the LevelCommon helper stores data, sessionId, battleIdx,
	 * battleTry and battleNumber, then the assignments below copy the level values.
	 */
	protected static void __hx_ctor_shared_project_analytics_events_LevelStartEvent(LevelStartEvent new_me,
			Object data, String sessionId, String battleIdx, int battleTry, int battleNumber,
			String trollType, int trollLevel, String heroType, boolean isWordChange, boolean isTreasureLeafs,
			boolean isTreasureCoins, int spellDoubleAmount, int spellJokerAmount, int spellHintAmount,
			int heroWarriorLevel, int heroRangerLevel, int heroShamanLevel, int leafsAmountCurrent,
			int coinsAmountCurrent, int heartsCurrent, int battlePrev, int battleLast) {
		LevelCommon.__hx_ctor_shared_project_analytics_events_common_LevelCommon(new_me, data, sessionId, battleIdx,
				battleTry, battleNumber);
		new_me.trollType = trollType;
		new_me.trollLevel = trollLevel;
		new_me.heroType = heroType;
		// The flags arrive as word change, leafs, coins but are written as word change, coins,
		// leafs. With isWordChange true, isTreasureLeafs false and isTreasureCoins true the text
		// is "isWordChange: true\nisTreasureCoins: true\nisTreasureLeafs: false", lines split by
		// newlines with none at the end.
		new_me.addMechanics = (((((((("isWordChange: " + Std.string(isWordChange)) + "\nisTreasureCoins: ")
				+ Std.string(isTreasureCoins)) + "\nisTreasureLeafs: ") + Std.string(isTreasureLeafs)))));
		new_me.spellDoubleAmount = spellDoubleAmount;
		new_me.spellJokerAmount = spellJokerAmount;
		new_me.spellHintAmount = spellHintAmount;
		new_me.heroWarriorLevel = heroWarriorLevel;
		new_me.heroRangerLevel = heroRangerLevel;
		new_me.heroShamanLevel = heroShamanLevel;
		new_me.leafsAmountCurrent = leafsAmountCurrent;
		new_me.coinsAmountCurrent = coinsAmountCurrent;
		new_me.heartsCurrent = heartsCurrent;
		new_me.battlePrev = battlePrev;
		new_me.battleLast = battleLast;
		// Assigned after the base helper has run, so "levelStart" is the name the object is left
		// with.
		new_me.eventName = "levelStart";
	}

	/**
	 * Numeric setter for the int fields only. The (int) cast drops the fraction toward zero, so
	 * 3.7 stores 3 and -3.7 stores -3, while the unrounded double is what gets returned. The
	 * String fields and unknown names go to the superclass.
	 */
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		// A null name skips the switch, because switching on a null String throws a
		// NullPointerException, and goes straight to the superclass.
		if (field != null) {
			switch (field) {
			case "coinsAmountCurrent": {
				this.coinsAmountCurrent = (int) value;
				return value;
			}

			case "heartsCurrent": {
				this.heartsCurrent = (int) value;
				return value;
			}

			case "heroRangerLevel": {
				this.heroRangerLevel = (int) value;
				return value;
			}

			case "heroShamanLevel": {
				this.heroShamanLevel = (int) value;
				return value;
			}

			case "heroWarriorLevel": {
				this.heroWarriorLevel = (int) value;
				return value;
			}

			case "leafsAmountCurrent": {
				this.leafsAmountCurrent = (int) value;
				return value;
			}

			case "spellDoubleAmount": {
				this.spellDoubleAmount = (int) value;
				return value;
			}

			case "spellHintAmount": {
				this.spellHintAmount = (int) value;
				return value;
			}

			case "spellJokerAmount": {
				this.spellJokerAmount = (int) value;
				return value;
			}

			case "trollLevel": {
				this.trollLevel = (int) value;
				return value;
			}

			case "battlePrev": {
				this.battlePrev = (int) value;
				return value;
			}

			case "battleLast": {
				this.battleLast = (int) value;
				return value;
			}

			default: {
				break;
			}
			}
		}
		return super.__hx_setField_f(field, value, handleProperties);
	}

	/**
	 * Object setter covering the three String fields as well as the int ones, converting through
	 * haxe.lang.Runtime.toString and toInt. It returns the argument as passed in, not the
	 * converted field value.
	 */
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		if (field != null) {
			switch (field) {
			case "addMechanics": {
				this.addMechanics = haxe.lang.Runtime.toString(value);
				return value;
			}

			case "coinsAmountCurrent": {
				this.coinsAmountCurrent = haxe.lang.Runtime.toInt(value);
				return value;
			}

			case "heartsCurrent": {
				this.heartsCurrent = haxe.lang.Runtime.toInt(value);
				return value;
			}

			case "heroRangerLevel": {
				this.heroRangerLevel = haxe.lang.Runtime.toInt(value);
				return value;
			}

			case "heroShamanLevel": {
				this.heroShamanLevel = haxe.lang.Runtime.toInt(value);
				return value;
			}

			case "heroType": {
				this.heroType = haxe.lang.Runtime.toString(value);
				return value;
			}

			case "heroWarriorLevel": {
				this.heroWarriorLevel = haxe.lang.Runtime.toInt(value);
				return value;
			}

			case "leafsAmountCurrent": {
				this.leafsAmountCurrent = haxe.lang.Runtime.toInt(value);
				return value;
			}

			case "spellDoubleAmount": {
				this.spellDoubleAmount = haxe.lang.Runtime.toInt(value);
				return value;
			}

			case "spellHintAmount": {
				this.spellHintAmount = haxe.lang.Runtime.toInt(value);
				return value;
			}

			case "spellJokerAmount": {
				this.spellJokerAmount = haxe.lang.Runtime.toInt(value);
				return value;
			}

			case "trollLevel": {
				this.trollLevel = haxe.lang.Runtime.toInt(value);
				return value;
			}

			case "trollType": {
				this.trollType = haxe.lang.Runtime.toString(value);
				return value;
			}

			case "battlePrev": {
				this.battlePrev = haxe.lang.Runtime.toInt(value);
				return value;
			}

			case "battleLast": {
				this.battleLast = haxe.lang.Runtime.toInt(value);
				return value;
			}

			default: {
				break;
			}
			}
		}
		return super.__hx_setField(field, value, handleProperties);
	}

	/**
	 * Returns the named field as an Object, so int fields come back boxed as Integer; throwErrors
	 * and isCheck only matter for names passed on to the superclass.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field != null) {
			switch (field) {
			case "addMechanics": {
				return this.addMechanics;
			}

			case "coinsAmountCurrent": {
				return this.coinsAmountCurrent;
			}

			case "heartsCurrent": {
				return this.heartsCurrent;
			}

			case "heroRangerLevel": {
				return this.heroRangerLevel;
			}

			case "heroShamanLevel": {
				return this.heroShamanLevel;
			}

			case "heroType": {
				return this.heroType;
			}

			case "heroWarriorLevel": {
				return this.heroWarriorLevel;
			}

			case "leafsAmountCurrent": {
				return this.leafsAmountCurrent;
			}

			case "spellDoubleAmount": {
				return this.spellDoubleAmount;
			}

			case "spellHintAmount": {
				return this.spellHintAmount;
			}

			case "spellJokerAmount": {
				return this.spellJokerAmount;
			}

			case "trollLevel": {
				return this.trollLevel;
			}

			case "trollType": {
				return this.trollType;
			}

			case "battlePrev": {
				return this.battlePrev;
			}

			case "battleLast": {
				return this.battleLast;
			}

			default: {
				break;
			}
			}
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	/**
	 * Double getter for the int fields only, each widened exactly, so 5 becomes 5.0; heroType,
	 * trollType and addMechanics are not matched here and go to the superclass.
	 */
	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		if (field != null) {
			switch (field) {
			case "coinsAmountCurrent": {
				return this.coinsAmountCurrent;
			}

			case "heartsCurrent": {
				return this.heartsCurrent;
			}

			case "heroRangerLevel": {
				return this.heroRangerLevel;
			}

			case "heroShamanLevel": {
				return this.heroShamanLevel;
			}

			case "heroWarriorLevel": {
				return this.heroWarriorLevel;
			}

			case "leafsAmountCurrent": {
				return this.leafsAmountCurrent;
			}

			case "spellDoubleAmount": {
				return this.spellDoubleAmount;
			}

			case "spellHintAmount": {
				return this.spellHintAmount;
			}

			case "spellJokerAmount": {
				return this.spellJokerAmount;
			}

			case "trollLevel": {
				return this.trollLevel;
			}

			case "battlePrev": {
				return this.battlePrev;
			}

			case "battleLast": {
				return this.battleLast;
			}

			default: {
				break;
			}
			}
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}

	/**
	 * Appends this class's 15 names, in reverse order of declaration, before the superclass adds
	 * its own, so these names come first in baseArr.
	 */
	@Override
	public void __hx_getFields(haxe.root.Array<String> baseArr) {
		baseArr.push("battleLast");
		baseArr.push("battlePrev");
		baseArr.push("heartsCurrent");
		baseArr.push("coinsAmountCurrent");
		baseArr.push("leafsAmountCurrent");
		baseArr.push("heroShamanLevel");
		baseArr.push("heroRangerLevel");
		baseArr.push("heroWarriorLevel");
		baseArr.push("spellHintAmount");
		baseArr.push("spellJokerAmount");
		baseArr.push("spellDoubleAmount");
		baseArr.push("addMechanics");
		baseArr.push("heroType");
		baseArr.push("trollLevel");
		baseArr.push("trollType");
		super.__hx_getFields(baseArr);
	}
}
