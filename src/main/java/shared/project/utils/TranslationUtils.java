/*
 * Builds a map for an event name. If MageType_Impl_.getByName resolves the name to a mage, the map
 * holds that mage's current power from the player model. Any other name yields an empty map.
 */
package shared.project.utils;

import haxe.ds.StringMap;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

import shared.project.enums._UnitType.MageType_Impl_;
import shared.project.model.World;

public class TranslationUtils extends HxObject {
	public TranslationUtils(EmptyObject empty) {
	}

	public TranslationUtils() {
		__hx_ctor_shared_project_utils_TranslationUtils(this);
	}

	protected static void __hx_ctor_shared_project_utils_TranslationUtils(TranslationUtils utils) {
	}

	public static StringMap<Object> getSpellCostMap(String event, World world) {
		String mage = MageType_Impl_.getByName(event);
		if (mage != null) {
			StringMap<Object> costMap = new StringMap<Object>();

			// The key is the event name plus "_cost", so "fire" gives "fire_cost".
			costMap.set((("" + ((String) event)) + "") + "_cost", world.levelModel
					.playerModel.mageGetPower(mage));

			return ((StringMap<Object>) (costMap));
		} else {
			return ((StringMap<Object>) (new StringMap<Object>()));
		}
	}
}
