/*
 * Maps a mage name, matched case-insensitively, to its upper-case type string.
 */
package shared.project.enums._UnitType;

public final class MageType_Impl_ {

	public static String getByName(String name) {
		// A null name throws on toLowerCase, and unknown names return null.
		switch(name.toLowerCase()) {
			case "fireball": return "FIREBALL";
			case "ice": return "ICE";
			case "mana": return "MANA";
			case "caravan": return "CARAVAN";
			default: return null;
		}
	}
}
