/*
 * Records a won level as the analytics event "levelWin", adding two star counts and a health value
 * to what LevelEndCommon keeps. The public constructor calls the superclass with EMPTY, then the
 * static helper passes the battle values, the two treasure-turn strings and turnsAmount to the
 * LevelEndCommon helper before storing the three ints. The by-name getters and setters cover only
 * starsAmountCurrent, starsAmountAll and healthAmount; any other name, and a null name, is passed
 * to the superclass.
 */
package shared.project.analytics.events;

import shared.project.analytics.events.common.LevelEndCommon;

public class LevelWinEvent extends LevelEndCommon {

	public int starsAmountCurrent;
	public int starsAmountAll;
	public int healthAmount;

	/**
	 * Skips the helper, so starsAmountCurrent, starsAmountAll and healthAmount stay 0 and
	 * eventName is not set to "levelWin" by this class.
	 */
	public LevelWinEvent(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}

	public LevelWinEvent(Object data, String sessionId, String battleIdx, int battleTry,
			int battleNumber, String isTreasureLeafsTurn, String isTreasureCoinsTurn, int turnsAmount, int starsAmountCurrent,
			int starsAmountAll, int healthAmount) {
		super(haxe.lang.EmptyObject.EMPTY);
		__hx_ctor_shared_project_analytics_events_LevelWinEvent(this, data, sessionId, battleIdx, battleTry,
				battleNumber, isTreasureLeafsTurn, isTreasureCoinsTurn, turnsAmount, starsAmountCurrent, starsAmountAll, healthAmount);
	}

	protected static void __hx_ctor_shared_project_analytics_events_LevelWinEvent(LevelWinEvent new_me,
			Object data, String sessionId, String battleIdx, int battleTry, int battleNumber,
			String isTreasureLeafsTurn, String isTreasureCoinsTurn, int turnsAmount, int starsAmountCurrent, int starsAmountAll,
			int healthAmount) {
		LevelEndCommon.__hx_ctor_shared_project_analytics_events_common_LevelEndCommon(new_me, data, sessionId,
				battleIdx, battleTry, battleNumber, isTreasureLeafsTurn, isTreasureCoinsTurn, turnsAmount);
		new_me.starsAmountCurrent = starsAmountCurrent;
		new_me.starsAmountAll = starsAmountAll;
		new_me.healthAmount = healthAmount;
		// Set after the LevelEndCommon helper has run, so "levelWin" is the name the object is
		// left with.
		new_me.eventName = "levelWin";
	}

	/**
	 * The (int) cast truncates toward zero, so 4.9 stores 4 while 4.9 is what gets returned.
	 */
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		if (field != null) {
			switch (field) {
			case "healthAmount": {
				this.healthAmount = (int) value;
				return value;
			}

			case "starsAmountAll": {
				this.starsAmountAll = (int) value;
				return value;
			}

			case "starsAmountCurrent": {
				this.starsAmountCurrent = (int) value;
				return value;
			}

			default: {
				break;
			}
			}
		}
		return super.__hx_setField_f(field, value, handleProperties);
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		if (field != null) {
			switch (field) {
			case "healthAmount": {
				this.healthAmount = haxe.lang.Runtime.toInt(value);
				return value;
			}

			case "starsAmountAll": {
				this.starsAmountAll = haxe.lang.Runtime.toInt(value);
				return value;
			}

			case "starsAmountCurrent": {
				this.starsAmountCurrent = haxe.lang.Runtime.toInt(value);
				return value;
			}

			default: {
				break;
			}
			}
		}
		return super.__hx_setField(field, value, handleProperties);
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field != null) {
			switch (field) {
			case "healthAmount": {
				return this.healthAmount;
			}

			case "starsAmountAll": {
				return this.starsAmountAll;
			}

			case "starsAmountCurrent": {
				return this.starsAmountCurrent;
			}

			default: {
				break;
			}
			}
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		if (field != null) {
			switch (field) {
			case "healthAmount": {
				return this.healthAmount;
			}

			case "starsAmountAll": {
				return this.starsAmountAll;
			}

			case "starsAmountCurrent": {
				return this.starsAmountCurrent;
			}

			default: {
				break;
			}
			}
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}

	/**
	 * Pushes the three names before the superclass adds its own, so they lead baseArr.
	 */
	@Override
	public void __hx_getFields(haxe.root.Array<String> baseArr) {
		baseArr.push("healthAmount");
		baseArr.push("starsAmountAll");
		baseArr.push("starsAmountCurrent");
		super.__hx_getFields(baseArr);
	}
}
