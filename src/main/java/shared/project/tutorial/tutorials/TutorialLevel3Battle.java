/*
 * Runs a three-part battle tutorial: say_word, then enemy_attack, then win, with the current part
 * read from def.currentPart. canProcessIntent decides which intents may run in each part.
 * postProcessIntentUpdate advances the part or completes the tutorial after an intent has run, and
 * onPartChanged voices the prompt for the part just entered. In say_word the user must say one
 * word taken from a localized tooltip, and a fallback replays a hint naming that word. onCompleted
 * then starts the level3Map tutorial.
 */
package shared.project.tutorial.tutorials;

public class TutorialLevel3Battle extends shared.project.tutorial.tutorials.TutorialBase{
	/**
	 * Allocates without any tutorial setup; only the world-taking constructor registers ID and
	 * PARTS with the base.
	 */
	public    TutorialLevel3Battle(haxe.lang.EmptyObject empty){
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	public    TutorialLevel3Battle(shared.project.model.World world){
		super(haxe.lang.EmptyObject.EMPTY);
		shared.project.tutorial.tutorials.TutorialLevel3Battle.__hx_ctor_shared_project_tutorial_tutorials_TutorialLevel3Battle(this, world);
	}
	
	
	protected static   void __hx_ctor_shared_project_tutorial_tutorials_TutorialLevel3Battle(shared.project.tutorial.tutorials.TutorialLevel3Battle tutorial, shared.project.model.World world){
		shared.project.tutorial.tutorials.TutorialBase.__hx_ctor_shared_project_tutorial_tutorials_TutorialBase(tutorial, world, shared.project.tutorial.tutorials.TutorialLevel3Battle.ID, shared.project.tutorial.tutorials.TutorialLevel3Battle.PARTS);
	}
	
	
	/**
	 * Default state record: not completed, no current part yet, this tutorial's ID, and an empty
	 * needCompletedTutorials list.
	 */
	public static   java.lang.Object createTypeDef(){
		java.lang.Object def = ( new haxe.lang.DynamicObject(new java.lang.String[]{"completed", "currentPart", "id", "needCompletedTutorials"}, new java.lang.Object[]{false, null, shared.project.tutorial.tutorials.TutorialLevel3Battle.ID, new haxe.root.Array<java.lang.String>(new java.lang.String[]{})}, new java.lang.String[]{}, new double[]{}) );
		return def;
	}
	
	
	/**
	 * In say_word only battle.user.say_word passes, and only when data is non-null and its word
	 * field equals the tooltip word. In enemy_attack only battle.enemy.say_word passes, and in win
	 * either say_word intent passes. When no part matches, for example while currentPart is still
	 * null, every intent passes.
	 */
	@Override public   boolean canProcessIntent(java.lang.String intent, java.lang.Object data){
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel3Battle.PART_SAY_WORD, "id", true)))) {
			// The expected word comes from the same localization key that sayWaitWord and sayWrong
			// use, so the prompt and this check agree.
			TutorialWordsHelper helper = new TutorialWordsHelper(haxe.lang.Runtime.toString(this.world.getLocalization("tutorial/level_3_battle_word_tooltip", null)));
			if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("battle.user.say_word"))) {
				// Null data is rejected without being read, so a say_word intent with no payload
				// cannot pass this part.
				return (( (data != null) ) ? (haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(data, "word", true), helper.getTooltip(this.world))) : (false));
			} else {
				return false;
			}
		}
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel3Battle.PART_ENEMY_ATTACK, "id", true)))) {
			return haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("battle.enemy.say_word"));
		} else {
			if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel3Battle.PART_WIN, "id", true)))) {
				if (!(haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("battle.user.say_word")))) {
					return haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("battle.enemy.say_word"));
				}
				return true;
			}
			return true;
		}
	}
	
	
	/**
	 * Asks for the word: the tooltip word is put under the key word in a map, which fills the
	 * level_3_battle_1 text.
	 */
	public   void sayWaitWord(){
		TutorialWordsHelper helper = new TutorialWordsHelper(haxe.lang.Runtime.toString(this.world.getLocalization("tutorial/level_3_battle_word_tooltip", null)));
		haxe.ds.StringMap map = new haxe.ds.StringMap();
		map.set("word", helper.getTooltip(this.world));
		this.world.speechBuilderTutorial.textRepeat(this.world.i18n.tr("tutorial/level_3_battle_1", map), 1, 1.0);
	}
	
	
	/**
	 * Uses the same word substitution as sayWaitWord, but looks up the _wrong key through
	 * getLocalizationSafe.
	 */
	public   void sayWrong(){
		TutorialWordsHelper helper = new TutorialWordsHelper(haxe.lang.Runtime.toString(this.world.getLocalization("tutorial/level_3_battle_word_tooltip", null)));
		haxe.ds.StringMap map = new haxe.ds.StringMap();
		map.set("word", helper.getTooltip(this.world));
		this.world.speechBuilderTutorial.textRepeat(this.world.getLocalizationSafe("tutorial/level_3_battle_1_wrong", map), 1, 1.0);
	}
	
	
	/**
	 * A fallback during say_word replays the hint whatever the result; every other step here acts
	 * only when result is SUCCESS.
	 */
	@Override public   void postProcessIntentUpdate(java.lang.String intent, java.lang.String result){
		if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("main.fallback"))) {
			if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel3Battle.PART_SAY_WORD, "id", true)))) {
				this.sayWrong();
			}
		}
		if (haxe.lang.Runtime.valEq(result, haxe.lang.Runtime.toString("SUCCESS"))) {
			// Fetched before any part change, but only battle.state is read, further down.
			java.lang.Object storage = this.world.storageGet();
			if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel3Battle.PART_SAY_WORD, "id", true)))) {
				if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("battle.user.say_word"))) {
					this.changeToNextPart();
				}
			}
			// currentPart is read again, so a change made just above is seen. A successful user
			// say_word in say_word moves the part on once; this branch then needs
			// battle.enemy.say_word, so the part cannot move twice in one call.
			if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel3Battle.PART_ENEMY_ATTACK, "id", true)))) {
				if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("battle.enemy.say_word"))) {
					this.changeToNextPart();
				}
			}
			// Completion does not depend on the part: any successful user say_word that leaves
			// storage.battle.state equal to WIN completes the tutorial. A missing battle record
			// skips the check.
			if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("battle.user.say_word"))) {
				if (haxe.lang.Runtime.getField(storage, "battle", true) != null) {
					if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(storage, "battle", true), "state", true)), haxe.lang.Runtime.toString("WIN"))) {
						this.complete(null);
					}
				}
			}
		}
	}
	
	
	@Override public   void onStarted(){
		super.onStarted();
	}
	
	
	/**
	 * Runs after the base handling. Entering say_word pauses for 1.5 before asking for the word,
	 * entering win says level_3_battle_2, and enemy_attack gets no prompt here.
	 */
	@Override public   void onPartChanged(java.lang.String part){
		super.onPartChanged(part);
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel3Battle.PART_SAY_WORD, "id", true)))) {
			this.world.speechBuilderTutorial.breakTime(1.5);
			this.sayWaitWord();
		} else {
			if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel3Battle.PART_WIN, "id", true)))) {
				this.world.speechBuilderTutorial.textRepeat(this.world.i18n.tr("tutorial/level_3_battle_2", null), 1, 1.0);
			}
		}
	}
	
	
	/**
	 * Chains straight into the level3Map tutorial.
	 */
	@Override public   void onCompleted(){
		super.onCompleted();
		this.world.tutorialsModel.level3Map.start();
	}
	
	
	// Dynamic access for the Haxe runtime: methods of this class are returned as closures.
	@Override public   java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties){
		if (field != null) {
			switch (field) {
				case "sayWrong":case "sayWaitWord":case "onCompleted":case "canProcessIntent":case "onStarted":case "postProcessIntentUpdate":case "onPartChanged":
				{
					return new haxe.lang.Closure(this, field);
				}
				
			}
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * Switches on the name's hash and then compares the full name, so another name with the same
	 * hash falls through to the superclass. The two prompt methods take no arguments, are called
	 * directly and return null; the overridden callbacks go through slowCallField with dynargs.
	 */
	@Override public   java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs){
		switch (field.hashCode()) {
			case -1998750590:
			{
				if (field.equals("sayWrong")) {
					this.sayWrong();
					return null;
				}
				break;
			}
			
			
			case -1721495766:
			{
				if (field.equals("sayWaitWord")) {
					this.sayWaitWord();
					return null;
				}
				break;
			}
			
			
			case -1433717972:
			case -1042263045:
			case -560905822:
			case 146499028:
			case 2016827362:
			{
				if (field.equals("onCompleted") || field.equals("onPartChanged") || field.equals("onStarted") || field.equals("postProcessIntentUpdate") || field.equals("canProcessIntent")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				break;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * A part record holds only an id, and every part check in this class compares that id string
	 * with def.currentPart.
	 */
	public static   java.lang.Object PART_SAY_WORD= ( new haxe.lang.DynamicObject(new java.lang.String[]{"id"}, new java.lang.Object[]{"say_word"}, new java.lang.String[]{}, new double[]{}) );;
	
	public static   java.lang.Object PART_ENEMY_ATTACK= ( new haxe.lang.DynamicObject(new java.lang.String[]{"id"}, new java.lang.Object[]{"enemy_attack"}, new java.lang.String[]{}, new double[]{}) );;
	
	public static   java.lang.Object PART_WIN= ( new haxe.lang.DynamicObject(new java.lang.String[]{"id"}, new java.lang.Object[]{"win"}, new java.lang.String[]{}, new double[]{}) );;
	
	/**
	 * Part order handed to the base.
	 */
	public static   haxe.root.Array<java.lang.Object> PARTS= new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{shared.project.tutorial.tutorials.TutorialLevel3Battle.PART_SAY_WORD, shared.project.tutorial.tutorials.TutorialLevel3Battle.PART_ENEMY_ATTACK, shared.project.tutorial.tutorials.TutorialLevel3Battle.PART_WIN});;
	
	public static  java.lang.String ID = "Level3Battle";;
	
}
