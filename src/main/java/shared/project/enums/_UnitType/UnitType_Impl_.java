/*
 * Lists every unit type string in one shared array.
 */
package shared.project.enums._UnitType;

import haxe.root.Array;

public final class UnitType_Impl_ {
	public static Array<String> ALL_TYPES = new Array<>(new String[]{"KNIGHT", "ARCHER", "SHIELD", "SPEARMAN", "MAGE", "CASTLE"});
}
