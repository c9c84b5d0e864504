/*
 * Checks whether the letters of one word can form another, and scores words by per-letter cost.
 * wordToCharsKey lowercases a word and sorts its characters, so anagrams share one key.
 * wordCanMake builds keys for both words and then runs the same merge pass as wordCanMakeSorted.
 * The Sorted variants need callers to pass input already in ascending order, and the Fast ones
 * take no wild cards. wordCountPower and characterPowerGet read the static CHARACTERS_COST table,
 * where a missing character logs a warning and counts 0.
 */
package shared.project.utils;

import haxe.Log;
import haxe.ds.StringMap;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;

public class WordUtils extends HxObject {
	public WordUtils(EmptyObject empty) {
	}

	public WordUtils() {
		__hx_ctor_shared_project_utils_WordUtils(this);
	}

	protected static void __hx_ctor_shared_project_utils_WordUtils(WordUtils utils) {
	}

	/**
	 * Lowercasing before sorting makes the key case-insensitive, so "Stop" and "pots" both give
	 * "opst". An empty word gives an empty key.
	 */
	public static String wordToCharsKey(String word) {
		word = word.toLowerCase();
		Array<String> wordChars = new Array<String>();
		int index = 0;
		int length = word.length();

		while (index < length) {
			int i = index++;

			wordChars.push(StringExt.charAt(word, i));
		}

		// the key is the word's characters in sorted order
		wordChars.sort(WordUtils_wordToCharsKey_31__Fun.__hx_current != null
				? WordUtils_wordToCharsKey_31__Fun.__hx_current
				: (WordUtils_wordToCharsKey_31__Fun.__hx_current = new WordUtils_wordToCharsKey_31__Fun()));

		String wordKey = "";
		{
			int charIndex = 0;

			while (charIndex < wordChars.length) {
				String chars = wordChars.__get(charIndex);
				charIndex++;

				wordKey = ("" + ((String) (wordKey)))
						+ ((String) (chars));
			}
		}

		return wordKey;
	}

	/**
	 * Both words become keys first, so no presorting is needed. A null wildCards counts as zero,
	 * and any other value goes through Runtime.toInt. A compareWord longer than word returns false
	 * before any wild card is considered.
	 */
	public static boolean wordCanMake(String word, String compareWord,
			Object wildCards) {
		int wildCardCount = ((wildCards == null) ? 0 : haxe.lang.Runtime
				.toInt(wildCards));

		word = WordUtils.wordToCharsKey(word);
		compareWord = WordUtils.wordToCharsKey(compareWord);

		int wildCardsLeft = wildCardCount;
		int currentIndex = 0;
		int validCharactersFound = 0;

		if (compareWord.length() > word.length()) {
			return false;
		}
		int compareIndex = 0;
		int compareLength = compareWord.length();

		while (compareIndex < compareLength) {
			int i = compareIndex++;
			int charCode = haxe.lang.Runtime.toInt(StringExt.charCodeAt(compareWord, i));

			// currentIndex only moves forward across all compareWord characters, so each word
			// character is used at most once. Smaller word characters are skipped as unused.
			while (currentIndex < word.length()) {
				int wordCharCode = haxe.lang.Runtime.toInt(StringExt.charCodeAt(word,
						currentIndex));
				currentIndex++;

				// For word "tac" (key "act") and "at", a matches first. For t, c is skipped and t
				// then matches, giving 2 of 2.
				if (charCode == wordCharCode) {
					validCharactersFound++;
					break;
				} else if (charCode < wordCharCode) {
					// the character is missing from the word: spend a wild card or fail
					if (wildCardsLeft == 0) {
						// Zeroing the count and jumping to the end stops the outer loop. With no
						// wild cards left, the final test is then false.
						validCharactersFound = 0;
						currentIndex = word.length();
					} else {
						// Stepping back leaves the larger word character unconsumed. With "adz",
						// "acd" and one wild card, c spends the card, and d still matches the
						// stepped-back d.
						currentIndex--;
						wildCardsLeft--;
						validCharactersFound++;
					}
					break;
				}
			}

			if (currentIndex >= word.length()) {
				break;
			}
		}

		// Leftover wild cards count too, so characters never reached when the scan ran off the end
		// of word can still be covered. With "abyz" against "abcd" and 2 wild cards, the scan runs
		// off the end after a and b, and 2 + 2 >= 4.
		return validCharactersFound + wildCardsLeft >= compareWord.length();
	}

	/**
	 * Wild-card-free pass over sorted strings. The first compareWord character that is smaller
	 * than the next word character is missing, so both loops stop and the result is false. An
	 * empty compareWord returns true.
	 */
	public static boolean wordCanMakeSortedFastChars(String word,
			String compareWord) {
		int wordIndex = 0;
		int compareLength = compareWord.length();
		int wordLength = word.length();
		int validCharactersFound = 0;

		if (compareLength > wordLength) {
			return false;
		}
		int compareIndex = 0;

		while (compareIndex < compareLength) {
			int i = compareIndex++;
			int charCode = (compareWord.length() > i) ? (int) compareWord
					.charAt(i) : -1;

			// scanIndex only bounds the number of iterations. The character actually read is at
			// wordIndex, which advances in step with it.
			int scanIndex = wordIndex;
			int scanEnd = wordLength;

			while (scanIndex < scanEnd) {
				scanIndex++;
				int charCode2 = (word.length() > wordIndex) ? (int) word.charAt(wordIndex) : -1;

				wordIndex++;

				if (charCode == charCode2) {
					validCharactersFound++;
					break;
				}

				if (charCode < charCode2) {
					// Jumping both indices to their ends leaves both loops with the count short of
					// compareLength.
					wordIndex = wordLength;
					compareIndex = compareLength;
					break;
				}
			}
		}

		return validCharactersFound >= compareWord.length();
	}

	/**
	 * Same check as wordCanMakeSortedFastChars, but over ascending arrays of character codes. [97,
	 * 116] against [97, 99, 116] matches 97, skips 99 and matches 116, giving true.
	 */
	public static boolean wordCanMakeSortedFast(Array<Object> word,
			Array<Object> compareWord) {
		int wordIndex = 0;
		int compareLength = compareWord.length;
		int wordLength = word.length;
		int validCharactersFound = 0;

		if (compareLength > wordLength) {
			return false;
		}
		int compareIndex = 0;

		while (compareIndex < compareLength) {
			int i = compareIndex++;
			int charCode = haxe.lang.Runtime.toInt(compareWord.__get(i));

			int scanIndex = wordIndex;
			int scanEnd = wordLength;

			while (scanIndex < scanEnd) {
				scanIndex++;
				int charCode2 = haxe.lang.Runtime.toInt(word.__get(wordIndex));

				wordIndex++;

				if (charCode == charCode2) {
					validCharactersFound++;
					break;
				}

				if (charCode < charCode2) {
					wordIndex = wordLength;
					compareIndex = compareLength;
					break;
				}
			}
		}

		return validCharactersFound >= compareWord.length;
	}

	/**
	 * Same pass as wordCanMake, but on the strings as given, with no lowercasing or sorting. Both
	 * must already be in ascending character order, and matching is by character code, so it is
	 * case-sensitive.
	 */
	public static boolean wordCanMakeSorted(String word, String compareWord,
			Object wildCards) {
		int wildCardsLeft = ((wildCards == null) ? 0 : haxe.lang.Runtime
				.toInt(wildCards));

		int currentIndex = 0;
		int validCharactersFound = 0;

		if (compareWord.length() > word.length()) {
			return false;
		}
		int compareIndex = 0;
		int compareLength = compareWord.length();

		while (compareIndex < compareLength) {
			int i = compareIndex++;
			int charCode = haxe.lang.Runtime.toInt(StringExt.charCodeAt(compareWord, i));

			while (currentIndex < word.length()) {
				int wordCharCode = haxe.lang.Runtime.toInt(StringExt.charCodeAt(word,
						currentIndex));
				currentIndex++;

				if (charCode == wordCharCode) {
					validCharactersFound++;
					break;
				} else if (charCode < wordCharCode) {
					// the character is missing from the word: spend a wild card or fail
					if (wildCardsLeft == 0) {
						validCharactersFound = 0;
						currentIndex = word.length();
					} else {
						currentIndex--;
						wildCardsLeft--;
						validCharactersFound++;
					}
					break;
				}
			}

			if (currentIndex >= word.length()) {
				break;
			}
		}

		return validCharactersFound + wildCardsLeft >= compareWord.length();
	}

	/**
	 * Lowercases first, so "Quiz" scores q 10 + u 1 + i 1 + z 10 = 22. Digits, spaces or other
	 * characters absent from the table log a warning and add 0. An empty word scores 0.
	 */
	public static int wordCountPower(String word) {
		word = word.toLowerCase();

		int power = 0;
		{
			int index = 0;
			int length = word.length();

			while (index < length) {
				int i = index++;
				String character = StringExt.charAt(word, i);

				Object characterPower = ((Object) (WordUtils.CHARACTERS_COST
						.get(((String) (character)))));

				if (haxe.lang.Runtime.eq(characterPower, null)) {
					Log.trace.__hx_invoke2_o(0.0,
							(("" + ((String) (("WARNING: no cost for char:"))))
									+ ((String) (character))), 0.0,
							new DynamicObject(
									new String[]{"className", "fileName",
											"methodName"},
									new Object[]{
											"shared.project.utils.WordUtils",
											"shared/src/shared/project/utils/WordUtils.hx",
											"characterPowerGet"},
									new String[]{"lineNumber"}, new double[]{172.0}));
					characterPower = 0;
				}

				power += haxe.lang.Runtime.toInt(characterPower);
			}
		}

		return power;
	}

	/**
	 * Returns each UTF-16 code unit of the input as an int, in its original order and case. Sort
	 * it before passing it to wordCanMakeSortedFast.
	 */
	public static Array<Object> stringToCharArray(String it) {
		Array<Object> chars = new Array<Object>();
		int index = 0;
		int length = it.length();

		while (index < length) {
			int i = index++;

			chars.push((it.length() > i) ? (int) it.charAt(i) : -1);
		}

		return chars;
	}

	/**
	 * Looks up the character with no lowercasing, so "A" logs the warning and returns 0 while "a"
	 * returns 1.
	 */
	public static int characterPowerGet(String character) {
		Object power = ((Object) (WordUtils.CHARACTERS_COST.get(character)));

		if (haxe.lang.Runtime.eq(power, null)) {
			Log.trace.__hx_invoke2_o(0.0, ("" + ((String) (((String) ("WARNING: no cost for char:")))) + ((String) (character))), 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"shared.project.utils.WordUtils", "shared/src/shared/project/utils/WordUtils.hx", "characterPowerGet"}, new String[]{"lineNumber"}, new double[]{172}));
			return 0;
		} else {
			return haxe.lang.Runtime.toInt(power);
		}
	}

	/**
	 * Maps each lowercase letter to a boxed integer cost, read through Runtime.toInt. It is filled
	 * once by the static initializer and shared by every lookup.
	 */
	public static StringMap<Object> CHARACTERS_COST;

	static {
		StringMap<Object> costs = new StringMap<Object>();

		Object costA = 1;

		costs.set("a", costA);

		Object costB = 3;

		costs.set("b", costB);

		Object costC = 3;

		costs.set("c", costC);

		Object costD = 2;

		costs.set("d", costD);

		Object costE = 1;

		costs.set("e", costE);

		Object costF = 4;

		costs.set("f", costF);

		Object costG = 2;

		costs.set("g", costG);

		Object costH = 4;

		costs.set("h", costH);

		Object costI = 1;

		costs.set("i", costI);

		Object costJ = 8;

		costs.set("j", costJ);

		Object costK = 5;

		costs.set("k", costK);

		Object costL = 1;

		costs.set("l", costL);

		Object costM = 3;

		costs.set("m", costM);

		Object costN = 1;

		costs.set("n", costN);

		Object costO = 1;

		costs.set("o", costO);

		Object costP = 3;

		costs.set("p", costP);

		Object costQ = 10;

		costs.set("q", costQ);

		Object costR = 1;

		costs.set("r", costR);

		Object costS = 1;

		costs.set("s", costS);

		Object costT = 1;

		costs.set("t", costT);

		Object costU = 1;

		costs.set("u", costU);

		Object costV = 4;

		costs.set("v", costV);

		Object costW = 4;

		costs.set("w", costW);

		Object costX = 8;

		costs.set("x", costX);

		Object costY = 4;

		costs.set("y", costY);

		Object costZ = 10;

		costs.set("z", costZ);

		// Cyrillic lowercase U+0430 to U+044F plus U+0451 follow. Uppercase forms are absent, so
		// only lowercased input finds them.
		Object costCyrA = 1;

		costs.set("\u0430", costCyrA);

		Object costCyrBe = 3;

		costs.set("\u0431", costCyrBe);

		Object costCyrVe = 1;

		costs.set("\u0432", costCyrVe);

		Object costCyrGe = 3;

		costs.set("\u0433", costCyrGe);

		Object costCyrDe = 2;

		costs.set("\u0434", costCyrDe);

		Object costCyrYe = 1;

		costs.set("\u0435", costCyrYe);

		Object costCyrYo = 3;

		costs.set("\u0451", costCyrYo);

		Object costCyrZhe = 5;

		costs.set("\u0436", costCyrZhe);

		Object costCyrZe = 5;

		costs.set("\u0437", costCyrZe);

		Object costCyrI = 1;

		costs.set("\u0438", costCyrI);

		Object costCyrShortI = 4;

		costs.set("\u0439", costCyrShortI);

		Object costCyrKa = 2;

		costs.set("\u043a", costCyrKa);

		Object costCyrEl = 2;

		costs.set("\u043b", costCyrEl);

		Object costCyrEm = 2;

		costs.set("\u043c", costCyrEm);

		Object costCyrEn = 1;

		costs.set("\u043d", costCyrEn);

		Object costCyrO = 1;

		costs.set("\u043e", costCyrO);

		Object costCyrPe = 2;

		costs.set("\u043f", costCyrPe);

		Object costCyrEr = 1;

		costs.set("\u0440", costCyrEr);

		Object costCyrEs = 1;

		costs.set("\u0441", costCyrEs);

		Object costCyrTe = 1;

		costs.set("\u0442", costCyrTe);

		Object costCyrU = 2;

		costs.set("\u0443", costCyrU);

		Object costCyrEf = 10;

		costs.set("\u0444", costCyrEf);

		Object costCyrKha = 5;

		costs.set("\u0445", costCyrKha);

		Object costCyrTse = 5;

		costs.set("\u0446", costCyrTse);

		Object costCyrChe = 5;

		costs.set("\u0447", costCyrChe);

		Object costCyrSha = 8;

		costs.set("\u0448", costCyrSha);

		Object costCyrShcha = 10;

		costs.set("\u0449", costCyrShcha);

		Object costCyrHardSign = 10;

		costs.set("\u044a", costCyrHardSign);

		Object costCyrYeru = 4;

		costs.set("\u044b", costCyrYeru);

		Object costCyrSoftSign = 3;

		costs.set("\u044c", costCyrSoftSign);

		Object costCyrE = 8;

		costs.set("\u044d", costCyrE);

		Object costCyrYu = 8;

		costs.set("\u044e", costCyrYu);

		Object costCyrYa = 3;

		costs.set("\u044f", costCyrYa);

		CHARACTERS_COST = ((StringMap<Object>) (costs));
	}
}
