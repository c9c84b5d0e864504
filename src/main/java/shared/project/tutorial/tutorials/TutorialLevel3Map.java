/*
 * Runs a one-part tutorial, map, which waits for the user to confirm after a battle win. While in
 * map, replaceIntent turns tutorial.yes into battle.win.map and canProcessIntent lets only
 * battle.win.map through. postProcessIntentUpdate then completes the tutorial, and a fallback
 * instead replays a hint. onCompleted starts the help tutorial.
 */
package shared.project.tutorial.tutorials;

public class TutorialLevel3Map extends shared.project.tutorial.tutorials.TutorialBase{
	/**
	 * Allocates without setup; only the world-taking constructor registers ID and PARTS with the
	 * base.
	 */
	public    TutorialLevel3Map(haxe.lang.EmptyObject empty){
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	public    TutorialLevel3Map(shared.project.model.World world){
		super(haxe.lang.EmptyObject.EMPTY);
		shared.project.tutorial.tutorials.TutorialLevel3Map.__hx_ctor_shared_project_tutorial_tutorials_TutorialLevel3Map(this, world);
	}
	
	
	protected static   void __hx_ctor_shared_project_tutorial_tutorials_TutorialLevel3Map(shared.project.tutorial.tutorials.TutorialLevel3Map tutorial, shared.project.model.World world){
		shared.project.tutorial.tutorials.TutorialBase.__hx_ctor_shared_project_tutorial_tutorials_TutorialBase(tutorial, world, shared.project.tutorial.tutorials.TutorialLevel3Map.ID, shared.project.tutorial.tutorials.TutorialLevel3Map.PARTS);
	}
	
	
	/**
	 * Default state record: not completed, no current part, this ID, and an empty
	 * needCompletedTutorials list.
	 */
	public static   java.lang.Object createTypeDef(){
		java.lang.Object def = ( new haxe.lang.DynamicObject(new java.lang.String[]{"completed", "currentPart", "id", "needCompletedTutorials"}, new java.lang.Object[]{false, null, shared.project.tutorial.tutorials.TutorialLevel3Map.ID, new haxe.root.Array<java.lang.String>(new java.lang.String[]{})}, new java.lang.String[]{}, new double[]{}) );
		return def;
	}
	
	
	/**
	 * In map only battle.win.map passes; outside it, for example while currentPart is still null,
	 * every intent passes.
	 */
	@Override public   boolean canProcessIntent(java.lang.String intent, java.lang.Object data){
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel3Map.PART_MAP, "id", true)))) {
			return haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("battle.win.map"));
		}
		return true;
	}
	
	
	public   void sayWaitNextLevel(){
		this.world.speechBuilderTutorial.textRepeat(this.world.i18n.tr("tutorial/level_3_win_say_1", null), 1, 1.0);
	}
	
	
	/**
	 * Looks up its text through getLocalizationSafe, while sayWaitNextLevel uses i18n.tr.
	 */
	public   void sayWrong(){
		this.world.speechBuilderTutorial.textRepeat(this.world.getLocalizationSafe("tutorial/level_3_win_say_1_wrong", null), 1, 1.0);
	}
	
	
	/**
	 * The result is never checked, so battle.win.map during map completes the tutorial even when
	 * its result is not SUCCESS. A fallback intent only takes the first branch, so it never
	 * completes the tutorial.
	 */
	@Override public   void postProcessIntentUpdate(java.lang.String intent, java.lang.String result){
		if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("main.fallback"))) {
			if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel3Map.PART_MAP, "id", true)))) {
				this.sayWrong();
			}
		} else {
			if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("battle.win.map"))) {
				if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel3Map.PART_MAP, "id", true)))) {
					this.complete(null);
				}
			}
		}
	}
	
	
	/**
	 * Entering map voices the level_3_win_say_1 prompt after the base handling.
	 */
	@Override public   void onPartChanged(java.lang.String part){
		super.onPartChanged(part);
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel3Map.PART_MAP, "id", true)))) {
			this.sayWaitNextLevel();
		}
	}
	
	
	/**
	 * Hands over to the help tutorial.
	 */
	@Override public   void onCompleted(){
		super.onCompleted();
		this.world.tutorialsModel.help.start();
	}
	
	
	/**
	 * Returns a record whose intent and data fields replace the incoming ones. For example,
	 * tutorial.yes while in map becomes intent battle.win.map with no data field, which
	 * canProcessIntent then accepts. Every other case returns the given intent and data unchanged.
	 */
	@Override public   java.lang.Object replaceIntent(java.lang.String intent, java.lang.Object data){
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialLevel3Map.PART_MAP, "id", true)))) {
			if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("tutorial.yes"))) {
				return ( new haxe.lang.DynamicObject(new java.lang.String[]{"intent"}, new java.lang.Object[]{"battle.win.map"}, new java.lang.String[]{}, new double[]{}) );
			}
		}
		return ( new haxe.lang.DynamicObject(new java.lang.String[]{"data", "intent"}, new java.lang.Object[]{data, intent}, new java.lang.String[]{}, new double[]{}) );
	}
	
	
	// Dynamic access for the Haxe runtime: methods of this class are returned as closures.
	@Override public   java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties){
		if (field != null) {
			switch (field) {
				case "sayWrong":case "sayWaitNextLevel":case "onCompleted":case "canProcessIntent":case "postProcessIntentUpdate":case "replaceIntent":case "onPartChanged":
				{
					return new haxe.lang.Closure(this, field);
				}
				
			}
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * Dispatches on the hash and then the full name, so a hash match with a different name falls
	 * through to the superclass. sayWrong and sayWaitNextLevel are called directly and return
	 * null; the overridden callbacks go through slowCallField.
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
			
			
			case -1655256015:
			{
				if (field.equals("sayWaitNextLevel")) {
					this.sayWaitNextLevel();
					return null;
				}
				break;
			}
			
			
			case -1433717972:
			case -1042263045:
			case 146499028:
			case 774307440:
			case 2016827362:
			{
				if (field.equals("replaceIntent") || field.equals("onCompleted") || field.equals("onPartChanged") || field.equals("postProcessIntentUpdate") || field.equals("canProcessIntent")) {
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
	 * The only part; every check in this class compares def.currentPart with its id, map.
	 */
	public static   java.lang.Object PART_MAP= ( new haxe.lang.DynamicObject(new java.lang.String[]{"id"}, new java.lang.Object[]{"map"}, new java.lang.String[]{}, new double[]{}) );;
	
	/**
	 * Single-entry part list passed to the base constructor.
	 */
	public static   haxe.root.Array<java.lang.Object> PARTS= new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{shared.project.tutorial.tutorials.TutorialLevel3Map.PART_MAP});;
	
	public static  java.lang.String ID = "Level3Map";;
	
}
