/*
 * A sort comparator for objects that carry a "char" field. It looks up each char's cost in
 * WordUtils.CHARACTERS_COST and returns 1, -1 or 0 so that the costlier char comes first. A char
 * with no cost entry logs a warning and counts as cost 0, so it sorts after every char with a
 * positive cost.
 */
package shared.project.model.battle;

import haxe.Log;
import haxe.ds.StringMap;
import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.Runtime;

import shared.project.utils.WordUtils;

public class WordModel_charsGetTopChars_467__Fun extends Function {
	public WordModel_charsGetTopChars_467__Fun() {
		// The first argument of the Function constructor is the number of parameters, which is 2
		// here, one for each object being compared.
		super(2, 1);
	}

	// Orders chars by their cost, highest first
	@Override
	public double __hx_invoke2_f(double __fn_float1, Object __fn_dyn1, double __fn_float2, Object __fn_dyn2) {
		// Each argument comes in as a double slot and an Object slot. When the Object slot holds
		// Runtime.undefined, the value was passed through the double slot, so it is boxed from
		// there.
		Object second = ((__fn_dyn2 == Runtime.undefined) ? (__fn_float2) : (__fn_dyn2));
		Object first = ((__fn_dyn1 == Runtime.undefined) ? (__fn_float1) : (__fn_dyn1));
		// Passing true asks the runtime to raise an error when the "char" field is missing, so
		// only objects that have a "char" field can be compared.
		String charAChar = Runtime.toString(Runtime.getField(first, "char", true));
		Object char_StringKeyVal = ((StringMap) WordUtils.CHARACTERS_COST).get(charAChar);
		int charAValue;
		// A char missing from the cost map logs a warning and falls back to cost 0. The comparison
		// itself still goes ahead.
		if (Runtime.eq(char_StringKeyVal, null)) {
			Log.trace.__hx_invoke2_o(((double) (0)), (("WARNING: no cost for char:" + charAChar)), ((double) (0)),
					new DynamicObject(new String[]{"className", "fileName", "methodName"},
							new Object[]{"shared.project.utils.WordUtils",
									"shared/src/shared/project/utils/WordUtils.hx", "characterPowerGet"},
							new String[]{"lineNumber"}, new double[]{((double) (172))}));
			charAValue = ((int) (0));
		} else {
			charAValue = ((int) (Runtime.toInt(char_StringKeyVal)));
		}
		String charAChar1 = Runtime.toString(Runtime.getField(second, "char", true));
		Object char_StringKeyVal1 = ((StringMap) WordUtils.CHARACTERS_COST).get(charAChar1);
		int charAValue1;
		if (Runtime.eq(char_StringKeyVal1, null)) {
			Log.trace.__hx_invoke2_o(((double) (0)), (("WARNING: no cost for char:" + charAChar1)), ((double) (0)),
					new DynamicObject(new String[]{"className", "fileName", "methodName"},
							new Object[]{"shared.project.utils.WordUtils",
									"shared/src/shared/project/utils/WordUtils.hx", "characterPowerGet"},
							new String[]{"lineNumber"}, new double[]{((double) (172))}));
			charAValue1 = ((int) (0));
		} else {
			charAValue1 = ((int) (Runtime.toInt(char_StringKeyVal1)));
		}
		// With costs of 3 for first and 5 for second, 3 < 5 returns 1, which places second ahead
		// of first and gives the highest-first order.
		if ((charAValue < charAValue1)) {
			return ((double) (1));
		} else {
			// Both costs are looked up a second time instead of reusing charAValue and
			// charAValue1. A char with no cost entry therefore logs its warning twice whenever
			// this branch runs.
			String charAChar2 = Runtime.toString(Runtime.getField(first, "char", true));
			Object char_StringKeyVal2 = ((StringMap) WordUtils.CHARACTERS_COST).get(charAChar2);
			int charAValue2;
			if (Runtime.eq(char_StringKeyVal2, null)) {
				Log.trace.__hx_invoke2_o(((double) (0)), (("WARNING: no cost for char:" + charAChar2)), ((double) (0)),
						new DynamicObject(new String[]{"className", "fileName", "methodName"},
								new Object[]{"shared.project.utils.WordUtils",
										"shared/src/shared/project/utils/WordUtils.hx", "characterPowerGet"},
								new String[]{"lineNumber"}, new double[]{((double) (172))}));
				charAValue2 = ((int) (0));
			} else {
				charAValue2 = ((int) (Runtime.toInt(char_StringKeyVal2)));
			}
			String charAChar3 = Runtime.toString(Runtime.getField(second, "char", true));
			Object char_StringKeyVal3 = ((StringMap) WordUtils.CHARACTERS_COST).get(charAChar3);
			int charAValue3;
			if (Runtime.eq(char_StringKeyVal3, null)) {
				Log.trace.__hx_invoke2_o(((double) (0)), (("WARNING: no cost for char:" + charAChar3)), ((double) (0)),
						new DynamicObject(new String[]{"className", "fileName", "methodName"},
								new Object[]{"shared.project.utils.WordUtils",
										"shared/src/shared/project/utils/WordUtils.hx", "characterPowerGet"},
								new String[]{"lineNumber"}, new double[]{((double) (172))}));
				charAValue3 = ((int) (0));
			} else {
				charAValue3 = ((int) (Runtime.toInt(char_StringKeyVal3)));
			}
			// With costs 5 and 3, this returns -1 and keeps first ahead. Equal costs, such as 4
			// and 4, or two unknown chars that both count as 0, return 0.
			if ((charAValue2 > charAValue3)) {
				return ((double) (-1));
			} else {
				return ((double) (0));
			}
		}
	}

	public static WordModel_charsGetTopChars_467__Fun __hx_current;
}
