/*
 * Chooses the main word for a battle and keeps a list of letter structs {char, effects, idx} under
 * the battle's wordCurrentCharEffect, one per letter in the stored word order. wordChangeCurrent
 * builds that list from a word picked by wordGetStart; wordChangeCurrentBattleMechanics later
 * swaps in new letters but keeps each slot's effects. Played words are matched against the structs
 * to trigger effects on the letters and their neighbours, and word power is the sum of per-letter
 * costs adjusted by effects. Effects are {name, turns, addAtThisTurn} objects; every change to
 * turns goes through charEffectAddTurns, which emits an event and drops the effect once turns
 * reach zero or below. Many battle methods throw "no battle" when ds has no battle, and
 * __hx_getField and __hx_invokeField route name-based calls to these methods.
 */
package shared.project.model.battle;

/**
 * Storage is typed as a plain Object, so every field of ds, storage and the level data is read and
 * written by name through haxe.lang.Runtime.
 */
public class WordModel extends shared.project.model.base.BaseProjectModelWithStorage<java.lang.Object>
{
	/**
	 * Creates an instance without running any setup; the two-argument constructor follows this
	 * with the static initializer.
	 */
	public  WordModel(haxe.lang.EmptyObject empty)
	{
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * The superclass is built empty first, and the static initializer then runs the base setup
	 * with world and ds.
	 */
	public  WordModel(shared.project.model.World world, java.lang.Object ds)
	{
		super(haxe.lang.EmptyObject.EMPTY);
		shared.project.model.battle.WordModel.__hx_ctor_shared_project_model_battle_WordModel(this, world, ds);
	}
	
	
	/**
	 * Holds no state of its own and only forwards world and ds to the base initializer.
	 */
	protected static void __hx_ctor_shared_project_model_battle_WordModel(shared.project.model.battle.WordModel model, shared.project.model.World world, java.lang.Object ds)
	{
		shared.project.model.base.BaseProjectModelWithStorage.__hx_ctor_shared_project_model_base_BaseProjectModelWithStorage(model, world, ds);
	}
	
	
	/**
	 * Returns the level's word as a trimmed string; length is an optional number, and when it is
	 * given the method prefers a word of exactly that many characters.
	 */
	public  java.lang.String wordGetStart(java.lang.Object length)
	{
		// A testData.baseWord overrides the normal choice and is returned at once, untrimmed and
		// without regard to length.
		if ((haxe.lang.Runtime.getField(this.ds, "testData", true) != null))
		{
			if ((haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "testData", true), "baseWord", true) != null))
			{
				return haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "testData", true), "baseWord", true));
			}
			
			
		}
		
		
		// The level prototype may carry its own words list; when it does not, the server's
		// levelAvailableWords is used below.
		java.lang.Object level = ((shared.project.model.World) this.world).battleModel.levelPrototypeGet();
		@SuppressWarnings(value={"unchecked"})
		haxe.root.Array<java.lang.String> wordsOfPrototype = ((haxe.root.Array<java.lang.String>) (haxe.lang.Runtime.getField(level, "words", true)) );
		haxe.root.Array<java.lang.String> words = null;
		if ((wordsOfPrototype != null))
		{
			// Shuffling a copy keeps the prototype's own list in its stored order.
			words = ((haxe.root.Array<java.lang.String>) (wordsOfPrototype.copy()) );
			// seeded by profile and level, so the order stays the same for this player and level
			seedyrng.Random rndFixed = new seedyrng.Random(null, null);
			// The seed string is the profile uuid, an underscore and the level id, e.g. uuid "abc"
			// and level 12 give "abc_12", so repeated calls produce the same order and wordIdx
			// keeps pointing at the same word.
			rndFixed.setStringSeed(( (( (( haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "profile", true), "uuid", true)) + "_" )) + ((int) (haxe.lang.Runtime.getField_f(this.storage, "levelId", true)) ) )) + "" ));
			rndFixed.shuffle(words);
		}
		
		
		// Reached only when the level prototype had no words list.
		if ((words == null))
		{
			@SuppressWarnings(value={"unchecked"})
			haxe.root.Array<java.lang.String> available = ((haxe.root.Array<java.lang.String>) (haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(((shared.project.model.World) this.world).storageGet(), "serverStruct", true), "levelAvailableWords", true)) );
			// A missing list and an empty one raise different messages.
			if ((available == null))
			{
				throw haxe.lang.HaxeException.wrap("server levels not set");
			}
			
			
			if ((available.length == 0))
			{
				throw haxe.lang.HaxeException.wrap("words list is empty");
			}
			
			
			words = available;
			// Same seed as the prototype branch, so both sources are ordered per player and level.
			seedyrng.Random rndFixed = new seedyrng.Random(null, null);
			rndFixed.setStringSeed(( (( (( haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "profile", true), "uuid", true)) + "_" )) + ((int) (haxe.lang.Runtime.getField_f(this.storage, "levelId", true)) ) )) + "" ));
			rndFixed.shuffle(available);
		}
		
		
		java.lang.String word = null;
		// The index comes from the region model for this level id and is reduced modulo the list
		// size below, e.g. 5 words and wordIdx 7 select index 2.
		int wordIdx = ((shared.project.model.World) this.world).regionModel.levelGetWordIdx(((int) (haxe.lang.Runtime.getField_f(this.storage, "levelId", true)) ));
		// With no length requested, the indexed word is taken directly.
		if (haxe.lang.Runtime.eq(length, null))
		{
			word = words.__get(( wordIdx % words.length ));
		}
		else 
		{
			// Scans forward from the slot after the level's word index to the end of the list;
			// with 5 words and wordIdx = 7 the scan covers indices 3 and 4.
			int i = ( ( wordIdx + 1 ) % words.length );
			int l = words.length;
			while (( i < l ))
			{
				java.lang.String w = words.__get(i++);
				// Runtime.eq compares the int length with the dynamic length argument as numbers.
				if (haxe.lang.Runtime.eq(w.length(), length))
				{
					word = w;
					break;
				}
				
				
			}
			
			
			// Wraps round: scans indices 0 up to but not including wordIdx % length, so the slot
			// wordIdx % length itself is never tested here. A match in this pass overwrites one from
			// the forward pass, so the earliest index in this range wins over the forward result.
			int j = ( wordIdx % words.length );
			{
				int k = 0;
				while (( k < j ))
				{
					java.lang.String w = words.__get(k++);
					if (haxe.lang.Runtime.eq(w.length(), length))
					{
						word = w;
						break;
					}
					
					
				}
				
				
			}
			
			
			// When neither pass finds a word of that length, the indexed word is used, so the
			// result can have a different length than requested.
			if (( word == null ))
			{
				word = words.__get(( wordIdx % words.length ));
			}
			
			
		}
		
		
		// Surrounding whitespace of list entries is removed before the word is returned.
		word = haxe.lang.Runtime.toString(word).trim();
		return word;
	}
	
	
	/**
	 * fromChar defaults to 0; the decision itself comes from WordUtils.wordCanMake, fed with only
	 * the letters that are not blocked.
	 */
	public  boolean wordCanMake(java.lang.String word, java.lang.Object fromChar)
	{
		int from;
		if (( fromChar == null ))
		{
			from = 0;
		}
		else 
		{
			from = haxe.lang.Runtime.toInt(fromChar);
		}
		
		
		// Checked here so an absent battle fails before the letter structs are read.
		if ((haxe.lang.Runtime.getField(this.ds, "battle", true) == null))
		{
			throw haxe.lang.HaxeException.wrap("no battle");
		}
		
		
		return shared.project.utils.WordUtils.wordCanMake(this.wordWithoutBlocked(), word, from);
	}
	
	
	/**
	 * After wordChangeCurrent this is the mixed letter order, not necessarily the word as picked.
	 */
	public  java.lang.String wordGet()
	{
		if ((haxe.lang.Runtime.getField(this.ds, "battle", true) == null))
		{
			throw haxe.lang.HaxeException.wrap("no battle");
		}
		
		
		return haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "battle", true), "wordCurrent", true));
	}
	
	
	/**
	 * Letters are joined in struct order, leaving out those with an active BLOCKED effect; structs
	 * c, a, t with a blocked give "ct".
	 */
	public  java.lang.String wordWithoutBlocked()
	{
		if ((haxe.lang.Runtime.getField(this.ds, "battle", true) == null))
		{
			throw haxe.lang.HaxeException.wrap("no battle");
		}
		
		
		java.lang.String res = "";
		{
			// This reads the list from storage, while most other methods read it from ds.battle.
			haxe.root.Array<java.lang.Object> ref = ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(this.storage, "wordCurrentCharEffect", true)) );
			int idx = 0;
			while (( idx < ref.length ))
			{
				java.lang.Object letter = ref.__get(idx);
				idx = ( idx + 1 );
				// charEffectsHave counts BLOCKED only while its turns are above 0.
				if ( ! (this.charEffectsHave(letter, haxe.lang.Runtime.toString("BLOCKED"))) )
				{
					res = ( res + haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(letter, "char", true)) );
				}
				
				
			}
			
			
		}
		
		
		return res;
	}
	
	
	/**
	 * Prices a single letter described by JSON of the form {char, effects:[{effect_name, turns}]}
	 * without touching the battle's letters.
	 */
	public  int countCostFake(java.lang.String json)
	{
		java.lang.Object parsed = new haxe.format.JsonParser(haxe.lang.Runtime.toString(json)).doParse();
		// The letter is detached from the word, so its idx is -1 in the events that charEffectsAdd
		// emits.
		java.lang.Object letter = new haxe.lang.DynamicObject(new java.lang.String[]{"char", "effects"}, new java.lang.Object[]{haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(parsed, "char", true)), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{})}, new java.lang.String[]{"idx"}, new double[]{-1.0});
		{
			haxe.root.Array<java.lang.Object> ref = ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(parsed, "effects", true)) );
			int idx = 0;
			while (( idx < ref.length ))
			{
				java.lang.Object effectData = ref.__get(idx);
				idx = ( idx + 1 );
				{
					// effect_name is mapped through CharEffects.STRING_TO_NAME to an effect id; an
					// unknown name throws with that name.
					java.lang.String effectId = haxe.lang.Runtime.toString(((haxe.ds.StringMap) (shared.project.prototypes.CharEffects.STRING_TO_NAME) ).get(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(effectData, "effect_name", true))));
					if ((effectId == null))
					{
						throw haxe.lang.HaxeException.wrap(( "no effect with name:" + haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(effectData, "effect_name", true)) ));
					}
					
					
					// A repeated effect name sums its turns into one effect, and turns of 0 or
					// below remove it again at once.
					this.charEffectsAdd(letter, effectId, ((int) (haxe.lang.Runtime.getField_f(effectData, "turns", true)) ));
				}
				
				
			}
			
			
		}
		
		
		// The result is the same integer power that a letter in the battle with these effects
		// would have.
		return this.wordCountCharPower(letter);
	}
	
	
	/**
	 * Starts a fresh main word: any effects on the previous letters are discarded and wordsPlayed
	 * is emptied.
	 */
	public  void wordChangeCurrent()
	{
		if ((haxe.lang.Runtime.getField(this.ds, "battle", true) == null))
		{
			throw haxe.lang.HaxeException.wrap("no battle");
		}
		
		
		// No length is passed, so the word at the level's word index is used.
		java.lang.String word = this.wordGetStart(null);
		java.lang.String message = ( "no word:" + (  (( (( (java.lang.Object)( ((java.lang.Object) (word) ) )) )) )  ) );
		// Throws when no word came back; message is built beforehand with the word appended.
		if ((word == null))
		{
			if ((message == null))
			{
				message = "assert";
			}
			
			
			throw haxe.lang.HaxeException.wrap(message);
		}
		
		
		// The old word is captured before it is overwritten so the event can report it as
		// word_prev.
		java.lang.String prevWord = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "battle", true), "wordCurrent", true));
		haxe.lang.Runtime.setField(haxe.lang.Runtime.getField(this.ds, "battle", true), "wordCurrent", word);
		// New empty arrays replace the old ones, so nothing carries over from the previous word.
		haxe.lang.Runtime.setField(haxe.lang.Runtime.getField(this.ds, "battle", true), "wordsPlayed", new haxe.root.Array<java.lang.Object>());
		haxe.lang.Runtime.setField(haxe.lang.Runtime.getField(this.ds, "battle", true), "wordCurrentCharEffect", new haxe.root.Array<java.lang.Object>());
		haxe.root.Array<java.lang.String> letters = new haxe.root.Array<java.lang.String>();
		{
			int idx = 0;
			// The length is read from the just-stored word, so the letter list has one entry per
			// character.
			int len = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "battle", true), "wordCurrent", true)).length();
			while (( idx < len ))
			{
				int i = idx++;
				letters.push(haxe.lang.StringExt.charAt(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "battle", true), "wordCurrent", true)), i));
			}
			
			
		}
		
		
		// Letters are mixed only when the level prototype's mixWord is true and testData does not
		// turn it off; no testData, or a null shuffleWord, allows the shuffle, and only a false
		// shuffleWord blocks it.
		if ((haxe.lang.Runtime.toBool(( (java.lang.Boolean)( ((java.lang.Boolean) (haxe.lang.Runtime.getField(((shared.project.model.World) this.world).battleModel.levelPrototypeGet(), "mixWord", true)) ) ) )) && (haxe.lang.Runtime.toBool(( ( (haxe.lang.Runtime.getField(this.ds, "testData", true) == null) || haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "testData", true), "shuffleWord", true), null) )) || haxe.lang.Runtime.toBool(( (java.lang.Boolean)( ((java.lang.Boolean) (haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "testData", true), "shuffleWord", true)) ) ) ))))))
		{
			haxe.root.Random.shuffle(((haxe.root.Array) (letters) ));
		}
		
		
		java.lang.String mixedWord = "";
		{
			int idx = 0;
			int len = letters.length;
			while (( idx < len ))
			{
				int i = idx++;
				// Each struct gets idx equal to its position in the mixed order, so "cat" mixed to
				// "tca" yields structs t(0), c(1), a(2).
				java.lang.String ch = letters.__get(i);
				((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "battle", true), "wordCurrentCharEffect", true)) ).push(new haxe.lang.DynamicObject(new java.lang.String[]{"char", "effects"}, new java.lang.Object[]{ch, new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{})}, new java.lang.String[]{"idx"}, new double[]{((double) (i) )}));
				mixedWord = ( mixedWord + (  (( (( (java.lang.Object)( ((java.lang.Object) (ch) ) )) )) )  ) );
			}
			
			
		}
		
		
		// The stored word and the struct list now share the same order, which wordWithoutBlocked,
		// charEffectsIndexOfChar and wordPlayed rely on.
		haxe.lang.Runtime.setField(haxe.lang.Runtime.getField(this.ds, "battle", true), "wordCurrent", mixedWord);
		java.lang.String currentWord = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "battle", true), "wordCurrent", true));
		java.lang.Object event = new haxe.lang.DynamicObject(new java.lang.String[]{"word", "word_prev"}, new java.lang.Object[]{currentWord, prevWord}, new java.lang.String[]{}, new double[]{});
		// Listeners receive the mixed word and the previous word.
		this.world.eventEmit(haxe.lang.Runtime.toString("BATTLE_WORD_MAIN_CHANGED"), event);
	}
	
	
	/**
	 * Reports the level prototype's changeWord flag, read through the world's storage; without a
	 * battle it is false.
	 */
	public  boolean wordChangeCurrentBattleMechanicsNeedLevels()
	{
		if ((haxe.lang.Runtime.getField(((shared.project.model.World) this.world).storageGet(), "battle", true) != null))
		{
			return haxe.lang.Runtime.toBool(( (java.lang.Boolean)( ((java.lang.Boolean) (haxe.lang.Runtime.getField(((shared.project.model.World) this.world).battleModel.levelPrototypeGet(), "changeWord", true)) ) ) ));
		}
		
		
		return false;
	}
	
	
	/**
	 * Replaces the letters of the main word during a battle while keeping the existing structs,
	 * their idx and effects, then counts the change on the level struct and emits its own event.
	 */
	public  void wordChangeCurrentBattleMechanics()
	{
		if ((haxe.lang.Runtime.getField(this.ds, "battle", true) == null))
		{
			throw haxe.lang.HaxeException.wrap("no battle");
		}
		
		
		// The replacement comes from the same selection as a normal word change, with no length
		// requested.
		java.lang.String word = this.wordGetStart(null);
		// Proceeds only when there is no current word or the new word has its length; a different
		// length throws "assert". The char structs below are reused by index, so their count has
		// to match the new word's length.
		if ( ! (( (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "battle", true), "wordCurrent", true)) != null) && ( word.length() != haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "battle", true), "wordCurrent", true)).length() )) ))
		{
			// Inside the allowed branch a missing word still throws, with the word appended to the
			// message.
			java.lang.String message = ( "no word:" + (  (( (( (java.lang.Object)( ((java.lang.Object) (word) ) )) )) )  ) );
			if ((word == null))
			{
				if ((message == null))
				{
					message = "assert";
				}
				
				
				throw haxe.lang.HaxeException.wrap(message);
			}
			
			
		}
		else 
		{
			// Reached when a current word exists and the new word's length differs from it.
			throw haxe.lang.HaxeException.wrap("assert");
		}
		
		
		// Captured before the overwrite, as in wordChangeCurrent.
		java.lang.String prevWord = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "battle", true), "wordCurrent", true));
		haxe.lang.Runtime.setField(haxe.lang.Runtime.getField(this.ds, "battle", true), "wordCurrent", word);
		haxe.root.Array<java.lang.String> letters = new haxe.root.Array<java.lang.String>();
		{
			int idx = 0;
			int len = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "battle", true), "wordCurrent", true)).length();
			while (( idx < len ))
			{
				int i = idx++;
				letters.push(haxe.lang.StringExt.charAt(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "battle", true), "wordCurrent", true)), i));
			}
			
			
		}
		
		
		// Same mixing rule as in wordChangeCurrent: the level's mixWord and testData.shuffleWord
		// decide it.
		if ((haxe.lang.Runtime.toBool(( (java.lang.Boolean)( ((java.lang.Boolean) (haxe.lang.Runtime.getField(((shared.project.model.World) this.world).battleModel.levelPrototypeGet(), "mixWord", true)) ) ) )) && (haxe.lang.Runtime.toBool(( ( (haxe.lang.Runtime.getField(this.ds, "testData", true) == null) || haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "testData", true), "shuffleWord", true), null) )) || haxe.lang.Runtime.toBool(( (java.lang.Boolean)( ((java.lang.Boolean) (haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "testData", true), "shuffleWord", true)) ) ) ))))))
		{
			haxe.root.Random.shuffle(((haxe.root.Array) (letters) ));
		}
		
		
		java.lang.String mixedWord = "";
		{
			int idx = 0;
			int len = letters.length;
			while (( idx < len ))
			{
				int i = idx++;
				// For example, a BLOCKED effect on slot 1 of "tca" stays on slot 1 whatever letter
				// the new word puts there.
				java.lang.String ch = letters.__get(i);
				// the char structs keep their effects, only their letters are replaced
				haxe.lang.Runtime.setField(((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "battle", true), "wordCurrentCharEffect", true)) ).__get(i), "char", ch);
				mixedWord = ( mixedWord + (  (( (( (java.lang.Object)( ((java.lang.Object) (ch) ) )) )) )  ) );
			}
			
			
		}
		
		
		// The mixed letters become the stored word, matching the struct order.
		haxe.lang.Runtime.setField(haxe.lang.Runtime.getField(this.ds, "battle", true), "wordCurrent", mixedWord);
		java.lang.String currentWord = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "battle", true), "wordCurrent", true));
		java.lang.Object event = new haxe.lang.DynamicObject(new java.lang.String[]{"word", "word_prev"}, new java.lang.Object[]{currentWord, prevWord}, new java.lang.String[]{}, new double[]{});
		// The level struct is found by regions.currentLevel, not by the storage levelId used in
		// wordGetStart; when none is found the counter is left alone.
		java.lang.Object levelStruct = ((shared.project.model.World) this.world).regionModel.levelGetStruct(((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(((shared.project.model.World) this.world).storageGet(), "regions", true), "currentLevel", true)) ));
		if ((levelStruct != null))
		{
			haxe.lang.Runtime.setField_f(levelStruct, "changeWordCount", ( ((int) (haxe.lang.Runtime.getField_f(levelStruct, "changeWordCount", true)) ) + 1 ));
		}
		
		
		// The event is emitted after changeWordCount has been updated.
		this.world.eventEmit(haxe.lang.Runtime.toString("BATTLE_WORD_MAIN_CHANGED_BATTLE_MECHANICS"), event);
	}
	
	
	/**
	 * Maps each letter of the word to the first struct with the same char that is not BLOCKED. A
	 * struct is removed once matched, so a repeated letter maps to the next matching struct.
	 * Letters with no match are dropped, so the result can be shorter than the word.
	 */
	public  haxe.root.Array<java.lang.Object> wordGetPlayedBattleChars(java.lang.String word)
	{
		// Battle state is read from the world's storage here, not from ds.
		java.lang.Object ds = ((shared.project.model.World) this.world).storageGet();
		if ((haxe.lang.Runtime.getField(ds, "battle", true) == null))
		{
			throw haxe.lang.HaxeException.wrap("no battle");
		}
		
		
		// A world without a battle model is treated as no battle as well.
		if ((((shared.project.model.World) this.world).battleModel == null))
		{
			throw haxe.lang.HaxeException.wrap("no battle");
		}
		
		
		haxe.root.Array<java.lang.Object> res = new haxe.root.Array<java.lang.Object>();
		// The played word is lower-cased before it is compared with the struct chars.
		word = word.toLowerCase();
		// Matches are removed from this copy only; the stored list keeps all its structs. Played
		// "tat" against t(0), c(1), a(2) returns [t(0), a(2)], because the second t finds nothing
		// left.
		haxe.root.Array<java.lang.Object> chars = ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(ds, "battle", true), "wordCurrentCharEffect", true)) ).copy();
		{
			int idx = 0;
			int len = word.length();
			while (( idx < len ))
			{
				int i = idx++;
				java.lang.String ch = haxe.lang.StringExt.charAt(word, i);
				java.lang.Object found = null;
				{
					int j = 0;
					while (( j < chars.length ))
					{
						java.lang.Object candidate = chars.__get(j);
						j = ( j + 1 );
						if (( (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(candidate, "char", true)), ch)) && ! (this.charEffectsHave(candidate, haxe.lang.Runtime.toString("BLOCKED"))) ))
						{
							found = candidate;
							// each battle char is used only once
							chars.remove(candidate);
							break;
						}
						
						
					}
					
					
				}
				
				
				if ((found != null))
				{
					res.push(found);
				}
				
				
			}
			
			
		}
		
		
		return res;
	}
	
	
	/**
	 * Applies the effects of a played word: each matched letter runs its own played effects, and
	 * the letters directly before and after it in the stored order run their near-play effects.
	 */
	public  void wordPlayed(java.lang.String word)
	{
		haxe.root.Array<java.lang.Object> chars = this.wordGetPlayedBattleChars(word);
		{
			int idx = 0;
			while (( idx < chars.length ))
			{
				java.lang.Object ch = chars.__get(idx);
				idx = ( idx + 1 );
				// Runs before the neighbours are looked up, so the letter's own effects are
				// handled first.
				this.charEffectsPlayed(ch);
				// Neighbours are found by the struct's idx, so they are the letters adjacent in
				// the mixed word, not in the played word.
				java.lang.Object nearLeft = ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(this.storage, "wordCurrentCharEffect", true)) ).__get(( ((int) (haxe.lang.Runtime.getField_f(ch, "idx", true)) ) - 1 ));
				java.lang.Object nearRight = ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(this.storage, "wordCurrentCharEffect", true)) ).__get(( ((int) (haxe.lang.Runtime.getField_f(ch, "idx", true)) ) + 1 ));
				// The null checks cover the first and last letters, where one side has no
				// neighbour; a letter next to two played letters gets its near-play effects
				// applied twice.
				if ((nearLeft != null))
				{
					this.charEffectsNearPlay(nearLeft);
				}
				
				
				if ((nearRight != null))
				{
					this.charEffectsNearPlay(nearRight);
				}
				
				
			}
			
			
		}
		
		
	}
	
	
	/**
	 * Base cost comes from WordUtils.CHARACTERS_COST for the char. WEAK subtracts its turns with a
	 * floor of 0, ANTI_WEAK_EFFECT adds 5 only when WEAK is present, and ANGER_3 adds 3. Cost 4
	 * with WEAK 6, ANTI_WEAK_EFFECT and ANGER_3 gives max(-2, 0) = 0, then 5, then 8.
	 */
	public  int wordCountCharPower(java.lang.Object letter)
	{
		java.lang.String ch = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(letter, "char", true));
		java.lang.Object power = ((haxe.ds.StringMap) (shared.project.utils.WordUtils.CHARACTERS_COST) ).get(ch);
		double result = 0.0;
		// A char missing from the cost table is logged as a warning and priced at 0 before
		// effects.
		if (haxe.lang.Runtime.eq(power, null))
		{
			haxe.Log.trace.__hx_invoke2_o(0.0, ( "WARNING: no cost for char:" + ch ), 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"shared.project.utils.WordUtils", "shared/src/shared/project/utils/WordUtils.hx", "characterPowerGet"}, new java.lang.String[]{"lineNumber"}, new double[]{172.0}) );
		}
		else 
		{
			result = haxe.lang.Runtime.toDouble(power);
		}
		
		
		// Effects are looked up through the world's battle model, and by name only, so their turns
		// value does not matter here.
		java.lang.Object weakEff = ((shared.project.model.World) this.world).battleModel.wordModel.charEffectsFind(letter, haxe.lang.Runtime.toString("WEAK"));
		java.lang.Object antiWeakEff = ((shared.project.model.World) this.world).battleModel.wordModel.charEffectsFind(letter, haxe.lang.Runtime.toString("ANTI_WEAK_EFFECT"));
		java.lang.Object aggr3Eff = ((shared.project.model.World) this.world).battleModel.wordModel.charEffectsFind(letter, haxe.lang.Runtime.toString("ANGER_3"));
		if ((weakEff != null))
		{
			result = ( java.lang.Math.max(( (( (( result ) - ((int) (haxe.lang.Runtime.getField_f(weakEff, "turns", true)) ) )) )), ( ((double) (0) ) )) );
			if ((antiWeakEff != null))
			{
				result = ( result + 5 );
			}
			
			
		}
		
		
		if ((aggr3Eff != null))
		{
			result = ( result + 3 );
		}
		
		
		// Floor then int cast gives the integer power.
		return ((int) (java.lang.Math.floor(result)) );
	}
	
	
	/**
	 * Sums the power of every letter of the word using the current letter structs of the given
	 * world, whether or not the letters are blocked.
	 */
	public  int wordCountPowerBattle(java.lang.String word, shared.project.model.World world)
	{
		java.lang.Object ds = world.storageGet();
		if ((haxe.lang.Runtime.getField(ds, "battle", true) == null))
		{
			throw haxe.lang.HaxeException.wrap("no battle");
		}
		
		
		if ((world.battleModel == null))
		{
			throw haxe.lang.HaxeException.wrap("no battle");
		}
		
		
		// Lower-cased so it compares like wordGetPlayedBattleChars.
		word = word.toLowerCase();
		int res = 0;
		haxe.root.Array<java.lang.Object> chars = ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(ds, "battle", true), "wordCurrentCharEffect", true)) ).copy();
		{
			int idx = 0;
			int len = word.length();
			while (( idx < len ))
			{
				int i = idx++;
				java.lang.String ch = haxe.lang.StringExt.charAt(word, i);
				java.lang.Object found = null;
				{
					int j = 0;
					while (( j < chars.length ))
					{
						java.lang.Object candidate = chars.__get(j);
						j = ( j + 1 );
						// Unlike wordGetPlayedBattleChars, there is no BLOCKED check, so a blocked
						// struct still supplies its effects to the power.
						if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(candidate, "char", true)), ch))
						{
							found = candidate;
							// each battle char counts only once
							chars.remove(candidate);
							break;
						}
						
						
					}
					
					
				}
				
				
				// A letter with no struct left is priced as a bare letter with no effects and idx
				// -1; with structs t, c, a the word "tact" uses three structs and one bare t.
				if ((found == null))
				{
					haxe.root.Array<java.lang.Object> effects = new haxe.root.Array<java.lang.Object>();
					found = new haxe.lang.DynamicObject(new java.lang.String[]{"char", "effects"}, new java.lang.Object[]{ch, effects}, new java.lang.String[]{"idx"}, new double[]{-1});
				}
				
				
				// Every character of the word adds to the total, matched or not.
				res = ( res + this.wordCountCharPower(found) );
			}
			
			
		}
		
		
		return res;
	}
	
	
	/**
	 * Adds an effect with the given turns to one randomly chosen letter and returns that effect,
	 * or null when no letter qualifies; anyChar false limits the choice to letters where the
	 * effect is not active.
	 */
	public  java.lang.Object charEffectsAddAtRandomPlace(java.lang.String id, int turns, java.lang.Object anyChar)
	{
		// by default every char is a candidate, otherwise only chars without this effect
		boolean useAll = (( anyChar == null )) || haxe.lang.Runtime.toBool(( (java.lang.Boolean)( ((java.lang.Boolean) (anyChar) ) ) ));
		if ((haxe.lang.Runtime.getField(this.ds, "battle", true) == null))
		{
			throw haxe.lang.HaxeException.wrap("no battle");
		}
		
		
		haxe.root.Array<java.lang.Object> chars = null;
		if (useAll)
		{
			// The stored list is used directly; it is only read, never modified, in this method.
			chars = ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "battle", true), "wordCurrentCharEffect", true)) );
		}
		else 
		{
			haxe.root.Array<java.lang.Object> temp = new haxe.root.Array<java.lang.Object>();
			{
				int idx = 0;
				haxe.root.Array<java.lang.Object> ref = ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "battle", true), "wordCurrentCharEffect", true)) );
				while (( idx < ref.length ))
				{
					java.lang.Object letter = ref.__get(idx);
					idx = ( idx + 1 );
					// A letter whose effect of this id has 0 turns counts as free.
					if ( ! (this.charEffectsHave(letter, id)) )
					{
						temp.push(letter);
					}
					
					
				}
				
				
			}
			
			
			chars = temp;
		}
		
		
		java.lang.Object rndChar = null;
		{
			haxe.root.Array<java.lang.Object> candidates = null;
			if ((chars != null))
			{
				// Lambda.array builds an array from the chosen letters before one of them is
				// picked.
				candidates = haxe.root.Lambda.array(chars);
			}
			
			
			// The index is floor(n * r) with r from Math.random in [0, 1), so it lies between 0
			// and n-1; with n = 3 and r = 0.7 it is floor(2.1) = 2. An empty list yields null.
			rndChar = (( (candidates == null) )) ? ( ((java.lang.Object) (null) ) ) : ( (( (( (( (candidates.length > 0) )) ? (candidates.__get(((int) (java.lang.Math.floor(( ( (( candidates.length - 1 )) + 1 ) * ((double) (java.lang.Math.random()) )) )) ))) : (null) )) )) );
		}
		
		
		if ((rndChar != null))
		{
			// If the chosen letter already has the effect, its turns are extended rather than a
			// second copy added.
			return this.charEffectsAdd(rndChar, id, turns);
		}
		
		
		return null;
	}
	
	
	/**
	 * Uses the same candidate rule as charEffectsAddAtRandomPlace and reports whether it would
	 * find a letter; with anyChar left null this is true whenever the word has letters.
	 */
	public  boolean charEffectsHavePlace(java.lang.String id, java.lang.Object anyChar)
	{
		boolean useAll = (( anyChar == null )) || haxe.lang.Runtime.toBool(( (java.lang.Boolean)( ((java.lang.Boolean) (anyChar) ) ) ));
		if ((haxe.lang.Runtime.getField(this.ds, "battle", true) == null))
		{
			throw haxe.lang.HaxeException.wrap("no battle");
		}
		
		
		haxe.root.Array<java.lang.Object> chars = null;
		if (useAll)
		{
			chars = ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "battle", true), "wordCurrentCharEffect", true)) );
		}
		else 
		{
			haxe.root.Array<java.lang.Object> temp = new haxe.root.Array<java.lang.Object>();
			{
				int idx = 0;
				haxe.root.Array<java.lang.Object> ref = ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "battle", true), "wordCurrentCharEffect", true)) );
				while (( idx < ref.length ))
				{
					java.lang.Object letter = ref.__get(idx);
					idx = ( idx + 1 );
					if ( ! (this.charEffectsHave(letter, id)) )
					{
						temp.push(letter);
					}
					
					
				}
				
				
			}
			
			
			chars = temp;
		}
		
		
		return ( chars.length > 0 );
	}
	
	
	/**
	 * Returns the position of the first struct whose char equals ch, which is also its position in
	 * the mixed word, or -1 when none matches.
	 */
	public  int charEffectsIndexOfChar(java.lang.String ch)
	{
		if ((haxe.lang.Runtime.getField(this.ds, "battle", true) == null))
		{
			throw haxe.lang.HaxeException.wrap("no battle");
		}
		
		
		int idx = 0;
		int len = ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "battle", true), "wordCurrentCharEffect", true)) ).length;
		while (( idx < len ))
		{
			int i = idx++;
			if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "battle", true), "wordCurrentCharEffect", true)) ).__get(i), "char", true)), ch))
			{
				return i;
			}
			
			
		}
		
		
		return -1;
	}
	
	
	/**
	 * An effect counts only while its turns are above 0.
	 */
	public  boolean charEffectsHave(java.lang.Object letter, java.lang.String id)
	{
		java.lang.Object effect = this.charEffectsFind(letter, id);
		if ((effect == null))
		{
			return false;
		}
		
		
		return ( ((int) (haxe.lang.Runtime.getField_f(effect, "turns", true)) ) > 0 );
	}
	
	
	/**
	 * Subtracts the effect's full turns so charEffectAddTurns brings it to 0, drops it and reports
	 * the removal with the given source; an absent effect does nothing.
	 */
	public  void charEffectsRemove(java.lang.Object letter, java.lang.String id, java.lang.String source)
	{
		java.lang.Object effect = this.charEffectsFind(letter, id);
		if ((effect != null))
		{
			this.charEffectAddTurns(letter, effect, ( -(((int) (haxe.lang.Runtime.getField_f(effect, "turns", true)) )) ), source);
		}
		
		
	}
	
	
	/**
	 * Returns the first effect on the letter whose name equals id, whatever its turns; searching
	 * needs the effects field to pass the Reflect.hasField check for length, otherwise the result
	 * is null.
	 */
	public  java.lang.Object charEffectsFind(java.lang.Object letter, java.lang.String id)
	{
		if (haxe.root.Reflect.hasField(((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(letter, "effects", true)) ), "length"))
		{
			{
				haxe.root.Array<java.lang.Object> ref = ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(letter, "effects", true)) );
				int idx = 0;
				while (( idx < ref.length ))
				{
					java.lang.Object effect = ref.__get(idx);
					idx = ( idx + 1 );
					if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(effect, "name", true)), id))
					{
						return effect;
					}
					
					
				}
				
				
			}
			
			
		}
		
		
		return null;
	}
	
	
	/**
	 * Looks up the static definition of an effect id in CharEffects.EFFECTS. An unknown id throws,
	 * so end of turn, played and near-play handling all fail on effects with unregistered names.
	 */
	public  java.lang.Object charEffectsGetPrototype(java.lang.String id)
	{
		java.lang.Object prototype = shared.project.prototypes.CharEffects.EFFECTS.get(id);
		if ((prototype == null))
		{
			throw haxe.lang.HaxeException.wrap(( "no prototype for effect:" + id ));
		}
		
		
		return prototype;
	}
	
	
	/**
	 * A new effect starts at 0 turns with addAtThisTurn set, and the requested turns are then
	 * added through charEffectAddTurns so the addition is reported. Adding WEAK 2 and then WEAK 3
	 * leaves one WEAK with 5 turns, and its addAtThisTurn is not reset by the second add.
	 */
	public  java.lang.Object charEffectsAdd(java.lang.Object letter, java.lang.String id, int turns)
	{
		java.lang.Object effect = this.charEffectsFind(letter, id);
		if ((effect == null))
		{
			effect = new haxe.lang.DynamicObject(new java.lang.String[]{"addAtThisTurn", "name"}, new java.lang.Object[]{true, id}, new java.lang.String[]{"turns"}, new double[]{0.0});
			((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(letter, "effects", true)) ).push(effect);
		}
		
		
		this.charEffectAddTurns(letter, effect, turns, null);
		return effect;
	}
	
	
	/**
	 * Every change to an effect's turns passes through here: the total is updated, EventHelper is
	 * told the letter's idx, the effect name, the delta and the source, and the effect leaves the
	 * letter's list once turns are 0 or below.
	 */
	public  void charEffectAddTurns(java.lang.Object letter, java.lang.Object effect, int turns, java.lang.String source)
	{
		haxe.lang.Runtime.setField_f(effect, "turns", ( ((int) (haxe.lang.Runtime.getField_f(effect, "turns", true)) ) + turns ));
		// The event is emitted before any removal, so a removal is also reported.
		shared.base.event.EventHelper.charEffectAddTurns(this.world, ((int) (haxe.lang.Runtime.getField_f(letter, "idx", true)) ), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(effect, "name", true)), turns, source);
		// Removing from the live effects list means callers walking that list while calling this
		// can have entries shift under them.
		if (( ((int) (haxe.lang.Runtime.getField_f(effect, "turns", true)) ) <= 0 ))
		{
			((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(letter, "effects", true)) ).remove(effect);
		}
		
		
	}
	
	
	/**
	 * Applies the same turn delta to every effect on the letter, emitting one event each.
	 */
	public  void charEffectsAddTurns(java.lang.Object letter, int turns)
	{
		{
			haxe.root.Array<java.lang.Object> ref = ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(letter, "effects", true)) );
			int idx = 0;
			while (( idx < ref.length ))
			{
				java.lang.Object effect = ref.__get(idx);
				idx = ( idx + 1 );
				this.charEffectAddTurns(letter, effect, turns, null);
			}
			
			
		}
		
		
	}
	
	
	/**
	 * Ends a turn for every letter: an effect added this turn only loses its flag, while an older,
	 * non-infinite effect loses one turn. An effect added with 2 turns keeps 2 at the end of its
	 * first turn, has 1 at the next end and is removed at the one after.
	 */
	public  void charsEffectsEndTurn()
	{
		if ((haxe.lang.Runtime.getField(this.ds, "battle", true) == null))
		{
			throw haxe.lang.HaxeException.wrap("no battle");
		}
		
		
		{
			haxe.root.Array<java.lang.Object> ref = ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "battle", true), "wordCurrentCharEffect", true)) );
			int idx = 0;
			while (( idx < ref.length ))
			{
				java.lang.Object letter = ref.__get(idx);
				idx = ( idx + 1 );
				{
					haxe.root.Array<java.lang.Object> effects = ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(letter, "effects", true)) ).copy();
					int j = 0;
					while (( j < effects.length ))
					{
						java.lang.Object effect = effects.__get(j);
						j = ( j + 1 );
						// The prototype is fetched for every effect, including fresh ones, so an
						// unknown effect name throws here.
						java.lang.Object prototype = this.charEffectsGetPrototype(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(effect, "name", true)));
						if ( ! (haxe.lang.Runtime.toBool(( (java.lang.Boolean)( ((java.lang.Boolean) (haxe.lang.Runtime.getField(effect, "addAtThisTurn", true)) ) ) ))) )
						{
							// Effects whose prototype is marked infinity keep their turns.
							if ( ! (haxe.lang.Runtime.toBool(( (java.lang.Boolean)( ((java.lang.Boolean) (haxe.lang.Runtime.getField(prototype, "infinity", true)) ) ) ))) )
							{
								// A copy is walked because an effect at 0 is dropped from the
								// stored list.
								this.charEffectAddTurns(letter, effect, -1, null);
							}
							
							
						}
						else 
						{
							// effects added during this turn start counting down from the next one
							haxe.lang.Runtime.setField(effect, "addAtThisTurn", false);
						}
						
						
					}
					
					
				}
				
				
			}
			
			
		}
		
		
	}
	
	
	/**
	 * Runs a played letter's effects: prototypes with unlockPlayIt lose one turn, and treasure
	 * effects pay out and are removed with source "heroGet".
	 */
	public  void charEffectsPlayed(java.lang.Object letter)
	{
		{
			haxe.root.Array<java.lang.Object> ref = ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(letter, "effects", true)) );
			int idx = 0;
			while (( idx < ref.length ))
			{
				java.lang.Object effect = ref.__get(idx);
				idx = ( idx + 1 );
				java.lang.Object prototype = this.charEffectsGetPrototype(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(effect, "name", true)));
				// unlockPlayIt effects count down once per play of their letter.
				if (haxe.lang.Runtime.toBool(( (java.lang.Boolean)( ((java.lang.Boolean) (haxe.lang.Runtime.getField(prototype, "unlockPlayIt", true)) ) ) )))
				{
					this.charEffectAddTurns(letter, effect, -1, null);
				}
				
				
				// Gold is floor(max(1, level stones reward × BUTTERFLY_GOLD_COEF)); with 10 stones
				// and a coefficient of 0.5 that is 5, and with 1 stone it is still 1.
				if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(effect, "name", true)), haxe.lang.Runtime.toString("TREASURE_GOLD")))
				{
					// The level is resolved from regions.currentLevel for its rewards.
					java.lang.Object level = shared.project.prototypes.Regions.getLevelByLevelID(this.world, ((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(((shared.project.model.World) this.world).storageGet(), "regions", true), "currentLevel", true)) ));
					int coins = ((int) (java.lang.Math.floor(java.lang.Math.max(1.0, ( ((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(level, "rewards", true), "all", true), "stones", true)) ) * shared.project.configs.GameConfig.BUTTERFLY_GOLD_COEF )))) );
					((shared.project.model.World) this.world).resourcesModel.goldAdd(coins, "treasure_coins");
					this.charEffectsRemove(letter, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(effect, "name", true)), "heroGet");
				}
				else 
				{
					// Leafs use the same formula with BUTTERFLY_LEAFS_COEF and are credited
					// through stonesAdd.
					if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(effect, "name", true)), haxe.lang.Runtime.toString("TREASURE_LEAFS")))
					{
						java.lang.Object level = shared.project.prototypes.Regions.getLevelByLevelID(this.world, ((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(((shared.project.model.World) this.world).storageGet(), "regions", true), "currentLevel", true)) ));
						int leafs = ((int) (java.lang.Math.floor(java.lang.Math.max(1.0, ( ((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(level, "rewards", true), "all", true), "stones", true)) ) * shared.project.configs.GameConfig.BUTTERFLY_LEAFS_COEF )))) );
						((shared.project.model.World) this.world).resourcesModel.stonesAdd(leafs, "treasure_leafs");
						this.charEffectsRemove(letter, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(effect, "name", true)), "heroGet");
					}
					
					
				}
				
				
			}
			
			
		}
		
		
	}
	
	
	/**
	 * Called for the letters next to a played letter; it removes every effect whose prototype has
	 * unlockPlayNear, with a null source.
	 */
	public  void charEffectsNearPlay(java.lang.Object letter)
	{
		{
			haxe.root.Array<java.lang.Object> ref = ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(letter, "effects", true)) );
			int idx = 0;
			while (( idx < ref.length ))
			{
				java.lang.Object effect = ref.__get(idx);
				idx = ( idx + 1 );
				java.lang.Object prototype = this.charEffectsGetPrototype(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(effect, "name", true)));
				if (haxe.lang.Runtime.toBool(( (java.lang.Boolean)( ((java.lang.Boolean) (haxe.lang.Runtime.getField(prototype, "unlockPlayNear", true)) ) ) )))
				{
					this.charEffectsRemove(letter, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(effect, "name", true)), null);
				}
				
				
			}
			
			
		}
		
		
	}
	
	
	/**
	 * Collects letter structs from storage whose effects list is non-empty, in stored order.
	 */
	public  haxe.root.Array<java.lang.Object> charGetAllWithEffect()
	{
		haxe.root.Array<java.lang.Object> res = new haxe.root.Array<java.lang.Object>();
		{
			haxe.root.Array<java.lang.Object> ref = ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(this.storage, "wordCurrentCharEffect", true)) );
			int idx = 0;
			while (( idx < ref.length ))
			{
				java.lang.Object letter = ref.__get(idx);
				idx = ( idx + 1 );
				if (( ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(letter, "effects", true)) ).length > 0 ))
				{
					res.push(letter);
				}
				
				
			}
			
			
		}
		
		
		return res;
	}
	
	
	/**
	 * Gives every letter a new empty effects list without going through charEffectAddTurns, so no
	 * events are emitted.
	 */
	public  void charEffectsClear()
	{
		{
			haxe.root.Array<java.lang.Object> ref = ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(this.storage, "wordCurrentCharEffect", true)) );
			int idx = 0;
			while (( idx < ref.length ))
			{
				java.lang.Object letter = ref.__get(idx);
				idx = ( idx + 1 );
				haxe.lang.Runtime.setField(letter, "effects", new haxe.root.Array<java.lang.Object>());
			}
			
			
		}
		
		
	}
	
	
	/**
	 * Returns a sorted copy of the letter structs; the stored order and each idx stay as they are,
	 * and the comparator instance is created once and kept in its __hx_current field.
	 */
	public  haxe.root.Array<java.lang.Object> charsGetTopChars()
	{
		haxe.root.Array<java.lang.Object> chars = ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(this.storage, "wordCurrentCharEffect", true)) ).copy();
		chars.sort(WordModel_charsGetTopChars_467__Fun.__hx_current != null ? WordModel_charsGetTopChars_467__Fun.__hx_current : (WordModel_charsGetTopChars_467__Fun.__hx_current = new WordModel_charsGetTopChars_467__Fun()));
		return chars;
	}
	
	
	/**
	 * Each name known here yields a Closure bound to this instance so dynamic callers can call the
	 * method later; a null or unknown name goes to the superclass.
	 */
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (( field != null ))
		{
			switch (field)
			{

				case "charsGetTopChars":
				{
				
					return new haxe.lang.Closure(this, "charsGetTopChars");
				
				}

				case "countCostFake":
				{
				
					return new haxe.lang.Closure(this, "countCostFake");
				
				}

				case "charEffectsClear":
				{
				
					return new haxe.lang.Closure(this, "charEffectsClear");
				
				}

				case "charEffectsNearPlay":
				{
				
					return new haxe.lang.Closure(this, "charEffectsNearPlay");
				
				}

				case "charEffectsAddAtRandomPlace":
				{
				
					return new haxe.lang.Closure(this, "charEffectsAddAtRandomPlace");
				
				}

				case "wordChangeCurrentBattleMechanicsNeedLevels":
				{
				
					return new haxe.lang.Closure(this, "wordChangeCurrentBattleMechanicsNeedLevels");
				
				}

				case "charEffectsFind":
				{
				
					return new haxe.lang.Closure(this, "charEffectsFind");
				
				}

				case "charEffectsHavePlace":
				{
				
					return new haxe.lang.Closure(this, "charEffectsHavePlace");
				
				}

				case "charEffectsHave":
				{
				
					return new haxe.lang.Closure(this, "charEffectsHave");
				
				}

				case "charEffectsRemove":
				{
				
					return new haxe.lang.Closure(this, "charEffectsRemove");
				
				}

				case "charEffectsAddTurns":
				{
				
					return new haxe.lang.Closure(this, "charEffectsAddTurns");
				
				}

				case "charEffectsGetPrototype":
				{
				
					return new haxe.lang.Closure(this, "charEffectsGetPrototype");
				
				}

				case "charEffectAddTurns":
				{
				
					return new haxe.lang.Closure(this, "charEffectAddTurns");
				
				}

				case "charEffectsAdd":
				{
				
					return new haxe.lang.Closure(this, "charEffectsAdd");
				
				}

				case "charGetAllWithEffect":
				{
				
					return new haxe.lang.Closure(this, "charGetAllWithEffect");
				
				}

				case "charEffectsIndexOfChar":
				{
				
					return new haxe.lang.Closure(this, "charEffectsIndexOfChar");
				
				}

				case "charEffectsPlayed":
				{
				
					return new haxe.lang.Closure(this, "charEffectsPlayed");
				
				}

				case "wordChangeCurrent":
				{
				
					return new haxe.lang.Closure(this, "wordChangeCurrent");
				
				}

				case "wordChangeCurrentBattleMechanics":
				{
				
					return new haxe.lang.Closure(this, "wordChangeCurrentBattleMechanics");
				
				}

				case "wordCountCharPower":
				{
				
					return new haxe.lang.Closure(this, "wordCountCharPower");
				
				}

				case "wordWithoutBlocked":
				{
				
					return new haxe.lang.Closure(this, "wordWithoutBlocked");
				
				}

				case "wordPlayed":
				{
				
					return new haxe.lang.Closure(this, "wordPlayed");
				
				}

				case "wordCanMake":
				{
				
					return new haxe.lang.Closure(this, "wordCanMake");
				
				}

				case "wordGetStart":
				{
				
					return new haxe.lang.Closure(this, "wordGetStart");
				
				}

				case "wordCountPowerBattle":
				{
				
					return new haxe.lang.Closure(this, "wordCountPowerBattle");
				
				}

				case "wordGet":
				{
				
					return new haxe.lang.Closure(this, "wordGet");
				
				}

				case "wordGetPlayedBattleChars":
				{
				
					return new haxe.lang.Closure(this, "wordGetPlayedBattleChars");
				
				}

				default:
				{
					break;
				}

			}
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * Calls a method by name with an argument array: missing optional trailing arguments become
	 * null, so defaults apply, numbers and strings are converted from the dynamic values, and void
	 * methods return null.
	 */
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs)
	{
		if (( field != null ))
		{
			switch (field)
			{

				case "charsGetTopChars":
				{
				
					return this.charsGetTopChars();
				
				}

				case "countCostFake":
				{
				
					return this.countCostFake(haxe.lang.Runtime.toString(dynargs[0]));
				
				}

				case "charEffectsClear":
				{
				
					this.charEffectsClear();
					return null;
				
				}

				case "charEffectsNearPlay":
				{
				
					this.charEffectsNearPlay(dynargs[0]);
					return null;
				
				}

				case "charEffectsAddAtRandomPlace":
				{
				
					// With only two arguments anyChar is null, so every letter is a candidate.
					return this.charEffectsAddAtRandomPlace(haxe.lang.Runtime.toString(dynargs[0]), haxe.lang.Runtime.toInt(dynargs[1]), ( dynargs.length > 2 ) ? dynargs[2] : null);
				
				}

				case "wordChangeCurrentBattleMechanicsNeedLevels":
				{
				
					return this.wordChangeCurrentBattleMechanicsNeedLevels();
				
				}

				case "charEffectsFind":
				{
				
					return this.charEffectsFind(dynargs[0], haxe.lang.Runtime.toString(dynargs[1]));
				
				}

				case "charEffectsHavePlace":
				{
				
					return this.charEffectsHavePlace(haxe.lang.Runtime.toString(dynargs[0]), ( dynargs.length > 1 ) ? dynargs[1] : null);
				
				}

				case "charEffectsHave":
				{
				
					return this.charEffectsHave(dynargs[0], haxe.lang.Runtime.toString(dynargs[1]));
				
				}

				case "charEffectsRemove":
				{
				
					// A missing source is passed on as null.
					this.charEffectsRemove(dynargs[0], haxe.lang.Runtime.toString(dynargs[1]), haxe.lang.Runtime.toString(( dynargs.length > 2 ) ? dynargs[2] : null));
					return null;
				
				}

				case "charEffectsAddTurns":
				{
				
					this.charEffectsAddTurns(dynargs[0], haxe.lang.Runtime.toInt(dynargs[1]));
					return null;
				
				}

				case "charEffectsGetPrototype":
				{
				
					return this.charEffectsGetPrototype(haxe.lang.Runtime.toString(dynargs[0]));
				
				}

				case "charEffectAddTurns":
				{
				
					this.charEffectAddTurns(dynargs[0], dynargs[1], haxe.lang.Runtime.toInt(dynargs[2]), haxe.lang.Runtime.toString(( dynargs.length > 3 ) ? dynargs[3] : null));
					return null;
				
				}

				case "charEffectsAdd":
				{
				
					return this.charEffectsAdd(dynargs[0], haxe.lang.Runtime.toString(dynargs[1]), haxe.lang.Runtime.toInt(dynargs[2]));
				
				}

				case "charGetAllWithEffect":
				{
				
					return this.charGetAllWithEffect();
				
				}

				case "charEffectsIndexOfChar":
				{
				
					return this.charEffectsIndexOfChar(haxe.lang.Runtime.toString(dynargs[0]));
				
				}

				case "charEffectsPlayed":
				{
				
					this.charEffectsPlayed(dynargs[0]);
					return null;
				
				}

				case "wordChangeCurrent":
				{
				
					this.wordChangeCurrent();
					return null;
				
				}

				case "wordChangeCurrentBattleMechanics":
				{
				
					this.wordChangeCurrentBattleMechanics();
					return null;
				
				}

				case "wordCountCharPower":
				{
				
					return this.wordCountCharPower(dynargs[0]);
				
				}

				case "wordWithoutBlocked":
				{
				
					return this.wordWithoutBlocked();
				
				}

				case "wordPlayed":
				{
				
					this.wordPlayed(haxe.lang.Runtime.toString(dynargs[0]));
					return null;
				
				}

				case "wordCanMake":
				{
				
					return this.wordCanMake(haxe.lang.Runtime.toString(dynargs[0]), ( dynargs.length > 1 ) ? dynargs[1] : null);
				
				}

				case "wordGetStart":
				{
				
					// Called with no arguments, wordGetStart receives a null length and returns
					// the indexed word.
					return this.wordGetStart(( dynargs.length > 0 ) ? dynargs[0] : null);
				
				}

				case "wordCountPowerBattle":
				{
				
					return this.wordCountPowerBattle(haxe.lang.Runtime.toString(dynargs[0]), ((shared.project.model.World) (dynargs[1]) ));
				
				}

				case "wordGet":
				{
				
					return this.wordGet();
				
				}

				case "wordGetPlayedBattleChars":
				{
				
					return this.wordGetPlayedBattleChars(haxe.lang.Runtime.toString(dynargs[0]));
				
				}

				default:
				{
					break;
				}

			}
			
		}
		
		// Names not handled here are passed to the superclass.
		return super.__hx_invokeField(field, dynargs);
	}
	
	
}
