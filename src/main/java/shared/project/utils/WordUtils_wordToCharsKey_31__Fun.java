/*
 * Returns -1, 0 or 1 from String.compareTo on two elements, so single characters sort by code
 * unit. WordUtils.wordToCharsKey creates one lazily, caches it in __hx_current and passes it to
 * Array.sort.
 */
package shared.project.utils;

import haxe.lang.Function;

public class WordUtils_wordToCharsKey_31__Fun extends Function {
	public WordUtils_wordToCharsKey_31__Fun() {
		super(2, 1);
	}

	@Override
	public double __hx_invoke2_f(double firstFloat, Object first,
			double secondFloat, Object second) {
		// An undefined object argument means the value came in the numeric slot, so that double is
		// converted instead.
		Object firstChar = ((first == haxe.lang.Runtime.undefined) ? haxe.lang.Runtime
				.toString(firstFloat) : haxe.lang.Runtime.toString(first));

		Object secondChar = ((second == haxe.lang.Runtime.undefined) ? haxe.lang.Runtime
				.toString(secondFloat) : haxe.lang.Runtime.toString(second));

		return (haxe.lang.Runtime.compare(((Object) ((((String) (firstChar))
				.compareTo(((String) (secondChar)))))), 0) < 0) ? -1 : (haxe.lang.Runtime
				.compare(((Object) (((String) (firstChar)).compareTo(((String) (secondChar))))), 0) > 0) ? 1
				: 0;
	}

	public static WordUtils_wordToCharsKey_31__Fun __hx_current;
}
