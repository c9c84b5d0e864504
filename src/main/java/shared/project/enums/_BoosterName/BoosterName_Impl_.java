/*
 * Booster names as plain string constants, plus one shared array that lists them.
 */
package shared.project.enums._BoosterName;

import haxe.root.Array;

public final class BoosterName_Impl_ {

	public static String TOOLTIP = "TOOLTIP";
	public static String DOUBLE_DAMAGE = "DOUBLE_DAMAGE";
	public static String ANY_CHAR = "ANY_CHAR";

	/**
	 * The array order is not the order in which the fields are declared.
	 */
	public static Array<String> ALL_BOOSTER_NAMES = new Array<>(new String[]{TOOLTIP, ANY_CHAR, DOUBLE_DAMAGE});
}
