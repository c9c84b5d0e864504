/*
 * Drives a one-step tutorial that opens the start-battle modal for the stored map level and waits
 * for the player to answer it. The World constructor passes ID and PARTS to TutorialBase. Its only
 * part, start_level, narrows the accepted intents to "map.start_battle", rewrites a yes answer
 * into that intent, and completes the tutorial once it succeeds. A no answer is swapped for the
 * leave-confirm modal, and an unmatched answer replays a hint. Every hook tests def.currentPart
 * against the part's id, so all behaviour stays inactive outside start_level.
 */
package shared.project.tutorial.tutorials;

public class TutorialLevel3StartBattle extends shared.project.tutorial.tutorials.TutorialBase{
	/**
	 * Passes the EMPTY marker up and does no setup, so world, def and parts stay unset until a
	 * static constructor helper is run on the instance.
	 */
	public TutorialLevel3StartBattle(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public TutorialLevel3StartBattle(shared.project.model.World world) {
		super(haxe.lang.EmptyObject.EMPTY);
		// Runs only after super(EMPTY) returns, so the base object exists before TutorialBase
		// fills it in with this tutorial's ID and PARTS.
		shared.project.tutorial.tutorials.TutorialLevel3StartBattle.__hx_ctor_shared_project_tutorial_tutorials_TutorialLevel3StartBattle(this, world);
	}
	
	
	protected static void __hx_ctor_shared_project_tutorial_tutorials_TutorialLevel3StartBattle(shared.project.tutorial.tutorials.TutorialLevel3StartBattle tutorial, shared.project.model.World world) {
		shared.project.tutorial.tutorials.TutorialBase.__hx_ctor_shared_project_tutorial_tutorials_TutorialBase(tutorial, world, shared.project.tutorial.tutorials.TutorialLevel3StartBattle.ID, shared.project.tutorial.tutorials.TutorialLevel3StartBattle.PARTS);
	}
	
	
	/**
	 * Builds a fresh progress record: not completed, no current part, this ID, and an empty
	 * needCompletedTutorials list, so it names no other tutorial as a prerequisite.
	 */
	public static java.lang.Object createTypeDef() {
		return new haxe.lang.DynamicObject(new String[]{"completed", "currentPart", "id", "needCompletedTutorials"}, new java.lang.Object[]{false, null, shared.project.tutorial.tutorials.TutorialLevel3StartBattle.ID, new haxe.root.Array<java.lang.String>(new java.lang.String[]{  })}, new java.lang.String[]{}, new double[]{});
	}
	
	
	public static java.lang.String ID = "Level3StartBattle";
	public static java.lang.Object PART_START_LEVEL = new haxe.lang.DynamicObject(new java.lang.String[]{"id"}, new java.lang.Object[]{"start_level"}, new java.lang.String[]{}, new double[]{});
	/**
	 * Holds a single part, so start_level is both the first and the last part.
	 */
	public static haxe.root.Array<java.lang.Object> PARTS = new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{shared.project.tutorial.tutorials.TutorialLevel3StartBattle.PART_START_LEVEL});
	@Override
	public boolean canProcessNo() {
		// Both sides go through Runtime.toString before valEq, so the check compares the stored
		// part id as a string with "start_level".
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(this.def, "currentPart", true)) )), haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel3StartBattle.PART_START_LEVEL, "id", true)) )))) {
			return true;
		}
		
		// Outside start_level, a no answer is not handled by this tutorial.
		return false;
	}
	
	
	@Override
	public boolean canProcessIntent(java.lang.String intent, java.lang.Object data) {
		// While in start_level, only "map.start_battle" passes; for example "map.select_level"
		// returns false.
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(this.def, "currentPart", true)) )), haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel3StartBattle.PART_START_LEVEL, "id", true)) )))) {
			return haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("map.start_battle"));
		}
		
		// Outside start_level, this tutorial does not restrict any intent.
		return true;
	}
	
	
	/**
	 * Uses getLocalizationSafe rather than getLocalization for the hint text and passes 1 and 1 to
	 * textRepeat.
	 */
	public void sayWrong() {
		this.world.speechBuilderTutorial.textRepeat(this.world.getLocalizationSafe("tutorial/level_3_start_3_wrong", null), ((int) (1) ), ((double) (1) ));
	}
	
	
	@Override
	public void postProcessIntentUpdate(java.lang.String intent, java.lang.String result) {
		// The three checks below are independent and run in order on every processed intent; each
		// one re-reads currentPart.
		if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("main.fallback")) && haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(this.def, "currentPart", true)) )), haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel3StartBattle.PART_START_LEVEL, "id", true)) )))) {
			this.sayWrong();
		}
		
		// The no intent is replaced only after it reports "SUCCESS", and only in start_level.
		if ((haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(this.def, "currentPart", true)) )), haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel3StartBattle.PART_START_LEVEL, "id", true)) )))) && haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("tutorial.no")) && haxe.lang.Runtime.valEq(result, haxe.lang.Runtime.toString("SUCCESS"))) {
			this.world.tutorialsModel.replaceCurrentIntent(haxe.lang.Runtime.toString("modal.main_leave_confirm.show"), null);
		}
		
		// Completion needs both the start_battle intent and a "SUCCESS" result. A failed attempt
		// leaves the tutorial in start_level.
		if ((haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(this.def, "currentPart", true)) )), haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel3StartBattle.PART_START_LEVEL, "id", true)) )))) && haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("map.start_battle")) && haxe.lang.Runtime.valEq(result, haxe.lang.Runtime.toString("SUCCESS"))) {
			this.complete(null);
		}
		
	}
	
	
	@Override
	public void onStarted() {
		// Base start handling runs first, then the storage write, so the modal opens with the
		// updated regions.currentLevel.
		super.onStarted();
		// set the stored map level, then open the start-battle modal
		haxe.lang.Runtime.setField_f(haxe.lang.Runtime.getField(this.world.storageGet(), "regions", true), "currentLevel", ((double) (2) ));
		this.world.mapModel.showStartBattleModal();
	}
	
	
	@Override
	public void onPartChanged(java.lang.String id) {
		// The base call comes first so that def.currentPart already holds the new part when it is
		// tested below.
		super.onPartChanged(id);
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(this.def, "currentPart", true)) )), haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel3StartBattle.PART_START_LEVEL, "id", true)) )))) {
			// Queues three localized lines on the tutorial speech builder: a 0.33 break before the
			// first and a break of 3 before each of the others. Each call returns the builder,
			// which allows the chain.
			this.world.speechBuilderTutorial.breakTime(0.33).text(this.world.getLocalization("tutorial/level_3_start_1", null)).breakTime(((double) (3) )).text(this.world.getLocalization("tutorial/level_3_start_2", null)).breakTime(((double) (3) )).text(this.world.getLocalization("tutorial/level_3_start_3", null));
		}
		
	}
	
	
	@Override
	public java.lang.Object replaceIntent(java.lang.String intent, java.lang.Object data) {
		// Yes is rewritten only in start_level. Outside that part, or for any other intent, the
		// intent and data come back unchanged.
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(this.def, "currentPart", true)) )), haxe.lang.Runtime.toString(( (java.lang.Object) (haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel3StartBattle.PART_START_LEVEL, "id", true)) )))) {
			if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("tutorial.yes"))) {
				// The rewritten result has only an "intent" field, so any data sent with
				// "tutorial.yes" is dropped.
				return new haxe.lang.DynamicObject(new String[]{"intent"}, new java.lang.Object[]{haxe.lang.Runtime.toString("map.start_battle")}, new java.lang.String[]{}, new double[]{});
			}
			
		}
		
		return new haxe.lang.DynamicObject(new String[]{"data", "intent"}, new java.lang.Object[]{data, intent}, new java.lang.String[]{}, new double[]{});
	}
	
	
	@Override
	public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		{
			// Reflective field lookup: a switch on the name's hashCode picks a candidate, and
			// equals confirms it before a Closure bound to this instance is returned.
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
					
					
					case -1843744096:
					{
						if (fieldName.equals("canProcessNo")) {
							return new haxe.lang.Closure(this, "canProcessNo");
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
					
					
					case 774307440:
					{
						if (fieldName.equals("replaceIntent")) {
							return new haxe.lang.Closure(this, "replaceIntent");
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
		
		// Unmatched names, a null name and hash collisions fall through to TutorialBase.
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override
	public java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs) {
		{
			java.lang.String fieldName = ((java.lang.String) (field) );
			// Reflective call: sayWrong is invoked directly and returns null because it has no
			// value.
			int hash = fieldName.hashCode();
			switch (hash) {
				case -1998750590:
				{
					if (fieldName.equals("sayWrong")) {
						this.sayWrong();
						return null;
					}
					
					break;
				}
				
				
				case -1843744096:
				case -1042263045:
				case -560905822:
				case 146499028:
				case 774307440:
				case 2016827362:
				{
					if (hash == 774307440 && field.equals("replaceIntent") || hash == 2016827362 && field.equals("onPartChanged") || hash == -560905822 && field.equals("onStarted") || hash == 146499028 && field.equals("postProcessIntentUpdate") || hash == -1042263045 && field.equals("canProcessIntent") || field.equals("canProcessNo")) {
						// The other methods take arguments from dynargs, so they go through
						// Runtime.slowCallField instead of a typed call.
						return haxe.lang.Runtime.slowCallField(this, field, dynargs);
					}
					
					break;
				}
				
				
			}
			
		}
		
		// Names this class does not declare are resolved by TutorialBase.
		return super.__hx_invokeField(field, dynargs);
	}
	
	
}
