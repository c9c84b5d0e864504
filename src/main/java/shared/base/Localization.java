/*
 * Returns an I18n table for a locale, loading it on first use. "ru" gets the table built from the
 * localization_ru resource, and every other locale falls back to the English table from
 * localization_eng. Each table is loaded only once and cached in its static field.
 */
package shared.base;

import haxe.Resource;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

import jsoni18n.I18n;

public class Localization extends HxObject {
	public static I18n eng;
	public static I18n ru;
	
	public Localization( EmptyObject empty ) {
	}
	
	
	public Localization() {
		__hx_ctor_shared_base_Localization(this);
	}
	
	
	protected static void __hx_ctor_shared_base_Localization(shared.base.Localization localization) {
	}
	
	
	public static I18n getI18n(java.lang.String locale) {
		if (( haxe.lang.Runtime.valEq(locale, "ru") )) {
			{
				if (( shared.base.Localization.ru == null )) {
					shared.base.Localization.ru = new I18n();
					shared.base.Localization.ru.loadFromString(Resource.getString("localization_ru"), null);
				}
				
				return shared.base.Localization.ru;
			}
			
		}
		
		if (( shared.base.Localization.eng == null )) {
			shared.base.Localization.eng = new I18n();
			shared.base.Localization.eng.loadFromString(Resource.getString("localization_eng"), null);
		}
		
		return shared.base.Localization.eng;
	}
	
	
}
