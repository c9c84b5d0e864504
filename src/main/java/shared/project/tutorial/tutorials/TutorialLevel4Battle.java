/*
 * Guides the player through a first battle with a booster, as four parts in PARTS order:
 * wait_battle, use_booster, say_word, win. canProcessIntent limits the intents each part accepts.
 * postProcessIntentUpdate moves to the next part when the expected intent is seen. onPartChanged
 * queues the spoken prompt for the new part. onStarted resets the stored double-damage boosters
 * before play. A stored battle state of "WIN" completes the tutorial, and onCompleted then starts
 * the level4Win tutorial on tutorialsModel.
 */
package shared.project.tutorial.tutorials;

public class TutorialLevel4Battle extends shared.project.tutorial.tutorials.TutorialBase{
	/**
	 * Passes the EMPTY marker up and skips all setup, so the instance is not usable until a static
	 * constructor helper runs.
	 */
	public TutorialLevel4Battle(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public TutorialLevel4Battle(shared.project.model.World world) {
		super(haxe.lang.EmptyObject.EMPTY);
		// Runs after super(EMPTY), so TutorialBase fills in the existing object with this
		// tutorial's ID and its four parts.
		shared.project.tutorial.tutorials.TutorialLevel4Battle.__hx_ctor_shared_project_tutorial_tutorials_TutorialLevel4Battle(this, world);
	}
	
	
	protected static void __hx_ctor_shared_project_tutorial_tutorials_TutorialLevel4Battle(shared.project.tutorial.tutorials.TutorialLevel4Battle tutorial, shared.project.model.World world) {
		shared.project.tutorial.tutorials.TutorialBase.__hx_ctor_shared_project_tutorial_tutorials_TutorialBase(tutorial, world, shared.project.tutorial.tutorials.TutorialLevel4Battle.ID, shared.project.tutorial.tutorials.TutorialLevel4Battle.PARTS);
	}
	
	
	public static java.lang.Object createTypeDef() {
		// New progress record: not completed, no current part, this ID, and an empty
		// needCompletedTutorials list.
		return new haxe.lang.DynamicObject(new String[]{"completed", "currentPart", "id", "needCompletedTutorials"}, new java.lang.Object[]{false, null, shared.project.tutorial.tutorials.TutorialLevel4Battle.ID, new haxe.root.Array<java.lang.String>(new java.lang.String[]{  })}, new java.lang.String[]{}, new double[]{});
	}
	
	
	public static java.lang.String ID = "Level4Battle";
	public static java.lang.Object PART_WAIT_BATTLE = new haxe.lang.DynamicObject(new java.lang.String[]{"id"}, new java.lang.Object[]{"wait_battle"}, new java.lang.String[]{}, new double[]{});
	public static java.lang.Object PART_USE_BOOSTER = new haxe.lang.DynamicObject(new java.lang.String[]{"id"}, new java.lang.Object[]{"use_booster"}, new java.lang.String[]{}, new double[]{});
	public static java.lang.Object PART_SAY_WORD = new haxe.lang.DynamicObject(new java.lang.String[]{"id"}, new java.lang.Object[]{"say_word"}, new java.lang.String[]{}, new double[]{});
	public static java.lang.Object PART_WIN = new haxe.lang.DynamicObject(new java.lang.String[]{"id"}, new java.lang.Object[]{"win"}, new java.lang.String[]{}, new double[]{});
	/**
	 * The array order is the part order that changeToNextPart walks through, so reordering it
	 * changes the tutorial's flow.
	 */
	public static haxe.root.Array<java.lang.Object> PARTS = new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{shared.project.tutorial.tutorials.TutorialLevel4Battle.PART_WAIT_BATTLE, shared.project.tutorial.tutorials.TutorialLevel4Battle.PART_USE_BOOSTER, shared.project.tutorial.tutorials.TutorialLevel4Battle.PART_SAY_WORD, shared.project.tutorial.tutorials.TutorialLevel4Battle.PART_WIN});
	@Override
	public boolean canProcessIntent(java.lang.String intent, java.lang.Object data) {
		// Each branch is an allow-list for one part. In win, or when no part is set, the final
		// return accepts everything.
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(this.def, "currentPart", true)) )), haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel4Battle.PART_WAIT_BATTLE, "id", true)) )))) {
			return ( (( (boolean) (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("map.select_level")) ) )) || (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("map.start_battle"))) );
		}
		else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(this.def, "currentPart", true)) )), haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel4Battle.PART_USE_BOOSTER, "id", true)) )))) {
			// In use_booster the player may use double damage or end the turn, and the enemy's
			// word must still pass.
			return ( (( (boolean) (( (( (boolean) (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("battle.booster.double_damage")) ) )) || (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("battle.user.turn_end"))) )) )) || (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("battle.enemy.say_word"))) );
		}
		else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(this.def, "currentPart", true)) )), haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel4Battle.PART_SAY_WORD, "id", true)) )))) {
			// In say_word only the two word intents pass. For example,
			// "battle.booster.double_damage" returns false here.
			return ( (( (boolean) (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("battle.user.say_word")) ) )) || (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("battle.enemy.say_word"))) );
		}
		
		return true;
	}
	
	
	public void sayUseBooster() {
		// Uses world.i18n.tr directly, while sayWrong uses getLocalizationSafe.
		this.world.speechBuilderTutorial.textRepeat(this.world.i18n.tr("tutorial/level_4_battle_1", null), ((int) (1) ), ((double) (1) ));
	}
	
	
	public void sayWrong() {
		this.world.speechBuilderTutorial.textRepeat(this.world.getLocalizationSafe("tutorial/level_4_battle_1_wrong", null), ((int) (1) ), ((double) (1) ));
	}
	
	
	@Override
	public void postProcessIntentUpdate(java.lang.String intent, java.lang.String result) {
		// Storage is read once here and used only by the win check at the end.
		java.lang.Object storage = this.world.storageGet();
		// The hint check runs before the part checks below, so a fallback in use_booster replays
		// the hint and does not advance.
		if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("main.fallback")) && haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(this.def, "currentPart", true)) )), haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel4Battle.PART_USE_BOOSTER, "id", true)) )))) {
			this.sayWrong();
		}
		
		// The checks run in sequence against the live currentPart. Each one needs a different
		// intent, so one intent moves the tutorial forward by at most one part. For example, a
		// successful "map.start_battle" in wait_battle moves to use_booster, and the next check
		// then fails its intent test.
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(this.def, "currentPart", true)) )), haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel4Battle.PART_WAIT_BATTLE, "id", true)) )))) {
			if ((haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("map.start_battle"))) && haxe.lang.Runtime.valEq(result, haxe.lang.Runtime.toString("SUCCESS"))) {
				this.changeToNextPart();
			}
			
		}
		
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(this.def, "currentPart", true)) )), haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel4Battle.PART_USE_BOOSTER, "id", true)) )))) {
			// The booster counts only when it reports "SUCCESS"; a failed use keeps the tutorial
			// in use_booster.
			if ((haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("battle.booster.double_damage"))) && haxe.lang.Runtime.valEq(result, haxe.lang.Runtime.toString("SUCCESS"))) {
				this.changeToNextPart();
			}
			
		}
		
		// Any user word while in say_word advances the part. The result is not checked here.
		if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("battle.user.say_word")) && haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(this.def, "currentPart", true)) )), haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel4Battle.PART_SAY_WORD, "id", true)) )))) {
			this.changeToNextPart();
		}
		
		// The win check does not depend on the current part. Whenever the stored battle reports
		// state "WIN", complete is called, even if the parts were not all reached.
		if (haxe.lang.Runtime.getField(storage, "battle", true) != null) {
			if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(storage, "battle", true), "state", true)) )), haxe.lang.Runtime.toString("WIN"))) {
				this.complete(null);
			}
			
		}
		
	}
	
	
	@Override
	public void onStarted() {
		super.onStarted();
		// reset the stored double-damage boosters to the configured initial value
		java.lang.Object boosters = haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.world.storageGet(), "resources", true), "boosters", true);
		// The configured initial counts are held in a map under GameConfig.INITIAL_VALUES.BOOSTERS
		// and looked up by the key "DOUBLE_DAMAGE".
		java.lang.Object doubleDamageCount = ((haxe.IMap) (haxe.lang.Runtime.getField(shared.project.configs.GameConfig.INITIAL_VALUES, "BOOSTERS", true)) ).get(haxe.lang.Runtime.toString("DOUBLE_DAMAGE"));
		// Replaces the whole DOUBLE_DAMAGE entry with a new object that has only a count field, so
		// any other fields the stored entry had are dropped.
		haxe.lang.Runtime.setField(boosters, "DOUBLE_DAMAGE", new haxe.lang.DynamicObject(new java.lang.String[]{"count"}, new java.lang.Object[]{doubleDamageCount}, new java.lang.String[]{}, new double[]{}));
	}
	
	
	@Override
	public void onPartChanged(java.lang.String id) {
		// The base call runs first so that def.currentPart is the new part when it is tested
		// below.
		super.onPartChanged(id);
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(this.def, "currentPart", true)) )), haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel4Battle.PART_USE_BOOSTER, "id", true)) )))) {
			// Queues a 3.5 break before the booster prompt, so the prompt is spoken after a pause.
			this.world.speechBuilderTutorial.breakTime(3.5);
			this.sayUseBooster();
		}
		
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(this.def, "currentPart", true)) )), haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel4Battle.PART_SAY_WORD, "id", true)) )))) {
			// The say_word prompt is spoken right away with no break. wait_battle and win queue no
			// speech of their own.
			this.world.speechBuilderTutorial.textRepeat(this.world.i18n.tr("tutorial/level_4_battle_2", null), ((int) (1) ), ((double) (1) ));
		}
		
	}
	
	
	@Override
	public void onCompleted() {
		// Base completion runs before the next tutorial starts, so the two tutorials are never
		// both active in this tutorial's own state.
		super.onCompleted();
		this.world.tutorialsModel.level4Win.start();
	}
	
	
	@Override
	public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		{
			// Reflective lookup: the name's hashCode picks a case, and equals confirms it before a
			// Closure over this instance is returned.
			java.lang.String fieldName = ((java.lang.String) (field) );
			if (fieldName != null) {
				switch (fieldName.hashCode()) {
					case -1998750590:
					{
						if (fieldName.equals("sayWrong")) {
							return new haxe.lang.Closure(this, "sayWrong");
						}
						
						break;
					}
					
					
					case -1991074220:
					{
						if (fieldName.equals("sayUseBooster")) {
							return new haxe.lang.Closure(this, "sayUseBooster");
						}
						
						break;
					}
					
					
					case -1433717972:
					{
						if (fieldName.equals("onCompleted")) {
							return new haxe.lang.Closure(this, "onCompleted");
						}
						
						break;
					}
					
					
					case -1042263045:
					{
						if (fieldName.equals("canProcessIntent")) {
							return new haxe.lang.Closure(this, "canProcessIntent");
						}
						
						break;
					}
					
					
					case -560905822:
					{
						if (fieldName.equals("onStarted")) {
							return new haxe.lang.Closure(this, "onStarted");
						}
						
						break;
					}
					
					
					case 146499028:
					{
						if (fieldName.equals("postProcessIntentUpdate")) {
							return new haxe.lang.Closure(this, "postProcessIntentUpdate");
						}
						
						break;
					}
					
					
					case 2016827362:
					{
						if (fieldName.equals("onPartChanged")) {
							return new haxe.lang.Closure(this, "onPartChanged");
						}
						
						break;
					}
					
					
				}
				
			}
			
		}
		
		// Names not declared here, a null name and hash collisions fall back to TutorialBase.
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override
	public java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs) {
		{
			java.lang.String fieldName = ((java.lang.String) (field) );
			int hash = fieldName.hashCode();
			// sayWrong and sayUseBooster take no arguments, so they are called directly and return
			// null.
			switch (hash) {
				case -1998750590:
				{
					if (fieldName.equals("sayWrong")) {
						this.sayWrong();
						return null;
					}
					
					break;
				}
				
				
				case -1991074220:
				{
					if (fieldName.equals("sayUseBooster")) {
						this.sayUseBooster();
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
					if (hash == -1433717972 && field.equals("onCompleted") || hash == 2016827362 && field.equals("onPartChanged") || hash == -560905822 && field.equals("onStarted") || hash == 146499028 && field.equals("postProcessIntentUpdate") || field.equals("canProcessIntent")) {
						// Methods with parameters or overrides are routed through
						// Runtime.slowCallField with the dynargs array.
						return haxe.lang.Runtime.slowCallField(this, field, dynargs);
					}
					
					break;
				}
				
				
			}
			
		}
		
		// Any name this class does not declare is handled by TutorialBase.
		return super.__hx_invokeField(field, dynargs);
	}
	
	
}
