/*
 * Carries turnsAmountCurrent, spellType and healthAmount alongside the level fields that
 * LevelCommon fills. The static initializer forwards the data object, level name, battle index,
 * try and number to the LevelCommon initializer, then sets its own three fields. The two numeric
 * fields are handled on both the numeric and Object reflection paths. spellType, being a string,
 * appears only on the Object path, and other names go to LevelCommon.
 */
package shared.project.analytics.events.common;

import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

public class SpellCommon extends LevelCommon {
	public SpellCommon(EmptyObject empty) { 
		super(EmptyObject.EMPTY);
	}
	public SpellCommon(Object data, String levelName, String battleIdx, int battleTry, int battleNumber, int turnsAmountCurrent, String spellType, double healthAmount) {
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_analytics_events_common_SpellCommon(this, data, levelName, battleIdx, battleTry, battleNumber, turnsAmountCurrent, spellType, healthAmount);
	}
	protected static void __hx_ctor_shared_project_analytics_events_common_SpellCommon(SpellCommon self, Object data, String levelName, String battleIdx, int battleTry, int battleNumber, int turnsAmountCurrent, String spellType, double healthAmount) {
		LevelCommon.__hx_ctor_shared_project_analytics_events_common_LevelCommon(self, data, levelName, battleIdx, battleTry, battleNumber);
		self.turnsAmountCurrent = turnsAmountCurrent;
		self.spellType = spellType;
		self.healthAmount = healthAmount;
	}
	public int turnsAmountCurrent;
	public String spellType;
	public double healthAmount;
	
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		if (field != null) {
			switch (field) {
			case "healthAmount":
				// healthAmount is a double and is stored as given, unlike turnsAmountCurrent just
				// below, whose cast truncates 3.7 to 3.
				this.healthAmount = value;
				return value;
			case "turnsAmountCurrent":
				this.turnsAmountCurrent = (int)value;
				return value;
			default:
				break;
			}
		}
		return super.__hx_setField_f(field,value,handleProperties);
	}

	
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		if (field != null) {
			switch (field) {
			case "healthAmount":
				this.healthAmount = Runtime.toDouble(value);
				return value;
			case "spellType":
				this.spellType = Runtime.toString(value);
				return value;
			case "turnsAmountCurrent":
				this.turnsAmountCurrent = Runtime.toInt(value);
				return value;
			default:
				break;
			}
		}
		return super.__hx_setField(field,value,handleProperties);
	}
	
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field != null) {
			switch (field) {
			case "healthAmount":
				return this.healthAmount;
			case "spellType":
				return this.spellType;
			case "turnsAmountCurrent":
				return this.turnsAmountCurrent;
			default:
				break;
			}
		}
		return super.__hx_getField(field,throwErrors,isCheck,handleProperties);
	}
	
	/**
	 * spellType has no case here, so a numeric read of it is handled by LevelCommon.
	 */
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		if (field != null) {
			switch (field) {
			case "healthAmount":
				return this.healthAmount;
			case "turnsAmountCurrent":
				return this.turnsAmountCurrent;
			default:
				break;
			}
		}
		return super.__hx_getField_f(field,throwErrors,handleProperties);
	}
	
	/**
	 * The three spell names precede those added by LevelCommon.
	 */
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("healthAmount");
		baseArr.push("spellType");
		baseArr.push("turnsAmountCurrent");
		super.__hx_getFields(baseArr);
	}
		
}
