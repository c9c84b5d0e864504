/*
 * Runs a three-step guided lesson: open the hero upgrade screen, upgrade the warrior, then go back
 * to the map. The constructor hands ID and PARTS to the TutorialBase setup, and the step in
 * progress is read from def.currentPart by comparing it as a string with each part's "id". For the
 * current step, canProcessIntent decides which player intents pass and replaceIntent turns a plain
 * "tutorial.yes" into that step's action. After an intent runs, postProcessIntentUpdate either
 * calls changeToNextPart or calls complete, and onPartChanged speaks the new step's prompt.
 * Starting the lesson may top up a low profile's experience, and finishing it starts the level-5
 * selection lesson.
 */
package shared.project.tutorial.tutorials;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.root.Array;

import shared.project.model.World;

public class TutorialUpgradeHero extends TutorialBase {
	
	/**
	 * Given to the TutorialBase setup as this lesson's id, and also stored as "id" in the record
	 * that createTypeDef builds.
	 */
	public static String ID = "UpgradeHero";
	/**
	 * Each part is a record holding only an "id" string. Every part check in this class compares
	 * def.currentPart, turned into a string, with one of these ids.
	 */
	public static Object PART_OPEN_MODAL = new DynamicObject(new String[]{"id"},new Object[]{"open_modal"},new String[]{},new double[]{});
	public static Object PART_UPGRADE_WARRIOR = new DynamicObject(new String[]{"id"},new Object[]{"upgrade_warrior"},new String[]{},new double[]{});
	public static Object PART_BACK_TO_MAP = new DynamicObject(new String[]{"id"},new Object[]{"back_to_map"},new String[]{},new double[]{});
	/**
	 * The three parts in lesson order, given to the TutorialBase setup together with ID.
	 */
	public static Array<Object> PARTS = new Array<>(new Object[]{TutorialUpgradeHero.PART_OPEN_MODAL,TutorialUpgradeHero.PART_UPGRADE_WARRIOR,TutorialUpgradeHero.PART_BACK_TO_MAP});
	
	
	/**
	 * Builds the object with only the base's empty construction, without running the world-based
	 * setup below.
	 */
	public TutorialUpgradeHero(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}
	
	
	/**
	 * Does the empty base construction first, then the static setup that attaches the world, ID
	 * and PARTS.
	 */
	public TutorialUpgradeHero(World world) {
		super(EmptyObject.EMPTY);
		TutorialUpgradeHero.__hx_ctor_shared_project_tutorial_tutorials_TutorialUpgradeHero(this, world);
	}
	
	
	protected static void __hx_ctor_shared_project_tutorial_tutorials_TutorialUpgradeHero(shared.project.tutorial.tutorials.TutorialUpgradeHero __hx_this, shared.project.model.World world) {
		shared.project.tutorial.tutorials.TutorialBase.__hx_ctor_shared_project_tutorial_tutorials_TutorialBase(__hx_this, world, TutorialUpgradeHero.ID, TutorialUpgradeHero.PARTS);
	}
	
	
	/**
	 * Returns a new default record: not completed, no current part, this lesson's id and an empty
	 * prerequisite list. Each call creates its own array, so records never share a prerequisite
	 * list.
	 */
	public static Object createTypeDef() {
		{
			Object neededTutorials = ((Array<String>) (new Array<>(new String[]{})) );
			return new DynamicObject(new String[]{"completed", "currentPart", "id", "needCompletedTutorials"}, new Object[]{false, null, shared.project.tutorial.tutorials.TutorialUpgradeHero.ID, neededTutorials}, new String[]{}, new double[]{});
		}
	}
	
	
	/**
	 * Needs the base conditions first. After that, the last completed level record must have id 3.
	 * For example, if the last completed id is 4, the result is false. The field is read as a
	 * double and cast to int.
	 */
	@Override
	public boolean canStart() {
		boolean canStart = super.canStart();
		if (canStart) {
			return (int) haxe.lang.Runtime.getField_f((Object) this.world.regionModel.levelGetLastCompleted(), "id", true) == 3;
		}
		return canStart;
	}
	
	
	/**
	 * True only while the lesson is not completed and the current part is null, open_modal or
	 * upgrade_warrior. Once the part is back_to_map, or the lesson is completed, it returns false.
	 */
	public boolean canReset() {
		return (!(this.isCompleted())) && (((haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(this.def, "currentPart", true), null) || haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialUpgradeHero.PART_OPEN_MODAL, "id", true)))) || (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialUpgradeHero.PART_UPGRADE_WARRIOR, "id", true))))));
	}
	
	
	/**
	 * The "no" answer is accepted in every part.
	 */
	@Override
	public boolean canProcessNo() {
		return true;
	}
	
	
	/**
	 * Each part accepts only its own action. open_modal accepts "hero.upgrade_scene.show",
	 * upgrade_warrior accepts "hero.upgrade", and back_to_map accepts hiding the scene or
	 * "main.to_map". If the current part matches none of these, for example when it is null, every
	 * intent is allowed.
	 */
	@Override
	public boolean canProcessIntent(String intent, Object data) {
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialUpgradeHero.PART_OPEN_MODAL, "id", true)))) {
			return haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("hero.upgrade_scene.show"));
		}
		else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialUpgradeHero.PART_UPGRADE_WARRIOR, "id", true)))) {
			return haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("hero.upgrade"));
		}
		else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialUpgradeHero.PART_BACK_TO_MAP, "id", true)))) {
			return (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("hero.upgrade_scene.hide"))) || (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("main.to_map")));
		}
		return true;
	}
	
	
	/**
	 * Each prompt fetches its text through i18n.tr and passes it to the tutorial speech builder.
	 */
	public void sayOpenModal() {
		this.world.speechBuilderTutorial.text(this.world.i18n.tr("tutorial/upgrade_hero_say_1", null));
	}
	
	
	public void sayUpgradeWarrior() {
		this.world.speechBuilderTutorial.text(this.world.i18n.tr("tutorial/upgrade_hero_say_2", null));
	}
	
	
	public void sayBackToMap() {
		this.world.speechBuilderTutorial.text(this.world.i18n.tr("tutorial/upgrade_hero_say_3", null));
	}
	
	
	/**
	 * The "wrong" hints use getLocalizationSafe instead of i18n.tr and go through textRepeat, with
	 * the arguments 1 and 1.0 as given.
	 */
	public void sayOpenModalWrong() {
		this.world.speechBuilderTutorial.textRepeat(this.world.getLocalizationSafe("tutorial/upgrade_hero_say_1_wrong", null), 1, 1.0);
	}
	
	
	public void sayUpgradeWarriorWrong() {
		this.world.speechBuilderTutorial.textRepeat(this.world.getLocalizationSafe("tutorial/upgrade_hero_say_2_wrong", null), 1, 1.0);
	}
	
	
	public void sayBackToMapWrong() {
		this.world.speechBuilderTutorial.textRepeat(this.world.getLocalizationSafe("tutorial/upgrade_hero_say_3_wrong", null), 1, 1.0);
	}
	
	
	/**
	 * Used when the player declines, just before the lesson is completed.
	 */
	public void sayGoToMap() {
		this.world.speechBuilderTutorial.text(this.world.i18n.tr("tutorial/go_to_map_text", null));
	}
	
	
	/**
	 * Called after an intent has run, with its result status. The checks are separate ifs
	 * evaluated in order, and a step only counts when the status is exactly "SUCCESS".
	 */
	@Override
	public void postProcessIntentUpdate(String intent, String status) {
		// A fallback intent replays the current part's "wrong" hint. None of the later checks
		// match "main.fallback", so nothing else happens.
		if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("main.fallback"))) {
			if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialUpgradeHero.PART_OPEN_MODAL, "id", true)))) {
				this.sayOpenModalWrong();
			}
			else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialUpgradeHero.PART_UPGRADE_WARRIOR, "id", true)))) {
				this.sayUpgradeWarriorWrong();
			}
			else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialUpgradeHero.PART_BACK_TO_MAP, "id", true)))) {
				this.sayBackToMapWrong();
			}
		}
		// Opening the upgrade screen successfully moves on from the first part.
		if ((((haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialUpgradeHero.PART_OPEN_MODAL, "id", true)))) && (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("hero.upgrade_scene.show")))) && (haxe.lang.Runtime.valEq(status, haxe.lang.Runtime.toString("SUCCESS"))))) {
			this.changeToNextPart();
		}
		// Answering "no" on the first part skips the whole lesson: the player hears the go-to-map
		// line and the lesson completes.
		if ((((haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialUpgradeHero.PART_OPEN_MODAL, "id", true)))) && (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("tutorial.no")))) && (haxe.lang.Runtime.valEq(status, haxe.lang.Runtime.toString("SUCCESS"))))) {
			this.sayGoToMap();
			this.complete(null);
		}
		// In the warrior step, a "no" advances exactly like a real upgrade. The return keeps the
		// back_to_map checks below from reading a part that may already have changed; with
		// "tutorial.no" the check further down would match as well and complete the lesson on the
		// same intent.
		if (((((haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialUpgradeHero.PART_UPGRADE_WARRIOR, "id", true)))) && ((haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("hero.upgrade")) || haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("tutorial.no"))))) && (haxe.lang.Runtime.valEq(status, haxe.lang.Runtime.toString("SUCCESS")))))) {
			this.changeToNextPart();
			return;
		}
		// Hiding the upgrade scene or going to the map finishes the last part.
		if ((((haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialUpgradeHero.PART_BACK_TO_MAP, "id", true)))) && ((haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("hero.upgrade_scene.hide")) || haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("main.to_map"))))) && (haxe.lang.Runtime.valEq(status, haxe.lang.Runtime.toString("SUCCESS"))))) {
			this.complete(null);
		}
		// Declining on the last part also completes the lesson, after the go-to-map line.
		if ((((haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialUpgradeHero.PART_BACK_TO_MAP, "id", true)))) && (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("tutorial.no")))) && (haxe.lang.Runtime.valEq(status, haxe.lang.Runtime.toString("SUCCESS"))))) {
			this.sayGoToMap();
			this.complete(null);
		}
	}
	
	
	/**
	 * The next lesson, choosing the fifth level on the map, follows.
	 */
	@Override
	public void onCompleted() {
		// The base completion handling runs before the follow-up lesson is started.
		super.onCompleted();
		this.world.tutorialsModel.level5SelectLevel.start();
	}
	
	
	/**
	 * Runs the base start handling first. It then checks the stored profile's level.
	 */
	@Override
	public void onStarted() {
		super.onStarted();
		Object profile = haxe.lang.Runtime.getField(( (Object) (this.world.storageGet()) ), "profile", true);
		// A profile below level 2 gets exactly the experience it still needs for the next level
		if (( (int) (haxe.lang.Runtime.getField_f(profile, "level", true)) ) < 2) {
			// Reads the profile from storage again instead of using the local profile variable.
			// The amount added is levelGetNeedExp minus the current exp. For example, with a
			// result of 100 and 30 exp, levelAddExp receives 70.
			int missingExp = this.world.profileModel.levelGetNeedExp() - ((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(( (Object) (this.world.storageGet()) ), "profile", true), "exp", true)) );
			this.world.profileModel.levelAddExp(missingExp);
		}
	}
	
	
	/**
	 * After the base handling, speaks the prompt for the part stored in def.currentPart, not the
	 * partName argument. If the current part matches none of the three, nothing is spoken.
	 */
	@Override
	public void onPartChanged(String partName) {
		super.onPartChanged(partName);
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialUpgradeHero.PART_OPEN_MODAL, "id", true)))) {
			this.sayOpenModal();
		}
		else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialUpgradeHero.PART_UPGRADE_WARRIOR, "id", true)))) {
			this.sayUpgradeWarrior();
		}
		else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialUpgradeHero.PART_BACK_TO_MAP, "id", true)))) {
			this.sayBackToMap();
		}
	}
	
	
	/**
	 * Returns a record with "intent" and, where needed, "data". A "tutorial.yes" becomes the
	 * current part's action: in back_to_map it hides the scene, in upgrade_warrior it upgrades
	 * with hero "WARRIOR", and in open_modal it shows the scene. Any other intent, or a yes in an
	 * unmatched part, is passed back unchanged with its data.
	 */
	@Override
	public Object replaceIntent(String intent, Object data) {
		if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("tutorial.yes"))) {
			if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialUpgradeHero.PART_BACK_TO_MAP, "id", true)))) {
				return new DynamicObject(new String[]{"intent"},new Object[]{haxe.lang.Runtime.toString("hero.upgrade_scene.hide")},new String[]{},new double[]{});
			}
			else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialUpgradeHero.PART_UPGRADE_WARRIOR, "id", true)))) {
				return new DynamicObject(new String[]{"data", "intent"},new Object[]{new DynamicObject(new String[]{"hero"},new Object[]{haxe.lang.Runtime.toString("WARRIOR")},new String[]{},new double[]{}), haxe.lang.Runtime.toString("hero.upgrade")},new String[]{},new double[]{});
			}
			else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialUpgradeHero.PART_OPEN_MODAL, "id", true)))) {
				return new DynamicObject(new String[]{"intent"},new Object[]{haxe.lang.Runtime.toString("hero.upgrade_scene.show")},new String[]{},new double[]{});
			}
		}
		return new DynamicObject(new String[]{"data", "intent"},new Object[]{data, intent},new String[]{},new double[]{});
	}
	
	
	/**
	 * Gives Haxe dynamic field access a Closure bound to this object for each listed method name.
	 * A null name or any other name goes to the base lookup.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field == null) {
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		switch (field) {
			case "canReset":
			{
				return new Closure(this, "canReset");
			}
			
			
			case "canProcessIntent":
			{
				return new Closure(this, "canProcessIntent");
			}
			
			
			case "canStart":
			{
				return new Closure(this, "canStart");
			}
			
			
			case "canProcessNo":
			{
				return new Closure(this, "canProcessNo");
			}
			
			
			case "postProcessIntentUpdate":
			{
				return new Closure(this, "postProcessIntentUpdate");
			}
			
			
			case "onPartChanged":
			{
				return new Closure(this, "onPartChanged");
			}
			
			
			case "onStarted":
			{
				return new Closure(this, "onStarted");
			}
			
			
			case "replaceIntent":
			{
				return new Closure(this, "replaceIntent");
			}
			
			
			case "sayUpgradeWarrior":
			{
				return new Closure(this, "sayUpgradeWarrior");
			}
			
			
			case "sayOpenModal":
			{
				return new Closure(this, "sayOpenModal");
			}
			
			
			case "sayOpenModalWrong":
			{
				return new Closure(this, "sayOpenModalWrong");
			}
			
			
			case "sayUpgradeWarriorWrong":
			{
				return new Closure(this, "sayUpgradeWarriorWrong");
			}
			
			
			case "sayBackToMapWrong":
			{
				return new Closure(this, "sayBackToMapWrong");
			}
			
			
			case "sayGoToMap":
			{
				return new Closure(this, "sayGoToMap");
			}
			
			
			case "sayBackToMap":
			{
				return new Closure(this, "sayBackToMap");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Switches on the name's hashCode, then confirms with equals, because different strings can
	 * share a hash. canReset is called directly and the other value-returning methods go through
	 * slowCallField. The void say methods break out of the switch and reach the null return.
	 */
	@Override
	public java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynamicArgs) {
		switch (field.hashCode()) {
			case -1042263045:
			if (field.equals("canProcessIntent")) {
				return haxe.lang.Runtime.slowCallField(this, field, dynamicArgs);
			}
			else {
				return super.__hx_invokeField(field, dynamicArgs);
			}
			
			
			case 1920060014:
			if (field.equals("sayGoToMap")) {
				this.sayGoToMap();
			}
			else {
				return super.__hx_invokeField(field, dynamicArgs);
			}
			
			
			break;
			
			case -1843744096:
			if (field.equals("canProcessNo")) {
				return haxe.lang.Runtime.slowCallField(this, field, dynamicArgs);
			}
			else {
				return super.__hx_invokeField(field, dynamicArgs);
			}
			
			
			case 774307440:
			if (field.equals("replaceIntent")) {
				return haxe.lang.Runtime.slowCallField(this, field, dynamicArgs);
			}
			else {
				return super.__hx_invokeField(field, dynamicArgs);
			}
			
			
			case 684252888:
			if (field.equals("sayOpenModal")) {
				this.sayOpenModal();
			}
			else {
				return super.__hx_invokeField(field, dynamicArgs);
			}
			
			
			break;
			
			case -138866849:
			if (field.equals("canReset")) {
				return this.canReset();
			}
			else {
				return super.__hx_invokeField(field, dynamicArgs);
			}
			
			
			case -137513358:
			if (field.equals("canStart")) {
				return haxe.lang.Runtime.slowCallField(this, field, dynamicArgs);
			}
			else {
				return super.__hx_invokeField(field, dynamicArgs);
			}
			
			
			case 1788612572:
			if (field.equals("sayUpgradeWarriorWrong")) {
				this.sayUpgradeWarriorWrong();
			}
			else {
				return super.__hx_invokeField(field, dynamicArgs);
			}
			
			
			break;
			
			case -560905822:
			if (field.equals("onStarted")) {
				return haxe.lang.Runtime.slowCallField(this, field, dynamicArgs);
			}
			else {
				return super.__hx_invokeField(field, dynamicArgs);
			}
			
			
			case 2101384798:
			if (field.equals("sayBackToMapWrong")) {
				this.sayBackToMapWrong();
			}
			else {
				return super.__hx_invokeField(field, dynamicArgs);
			}
			
			
			break;
			
			case 2016827362:
			if (field.equals("onPartChanged")) {
				return haxe.lang.Runtime.slowCallField(this, field, dynamicArgs);
			}
			else {
				return super.__hx_invokeField(field, dynamicArgs);
			}
			
			
			case 137820241:
			if (field.equals("sayUpgradeWarrior")) {
				this.sayUpgradeWarrior();
			}
			else {
				return super.__hx_invokeField(field, dynamicArgs);
			}
			
			
			break;
			
			case 146499028:
			if (field.equals("postProcessIntentUpdate")) {
				return haxe.lang.Runtime.slowCallField(this, field, dynamicArgs);
			}
			else {
				return super.__hx_invokeField(field, dynamicArgs);
			}
			
			
			case 1571300789:
			if (field.equals("sayOpenModalWrong")) {
				this.sayOpenModalWrong();
			}
			else {
				return super.__hx_invokeField(field, dynamicArgs);
			}
			
			
			break;
			
			case 479520911:
			if (field.equals("sayBackToMap")) {
				this.sayBackToMap();
			}
			else {
				return super.__hx_invokeField(field, dynamicArgs);
			}
			
			
			break;
			
			default:
			{
				return super.__hx_invokeField(field, dynamicArgs);
			}
			
		}
		
		// The result of every void say method called by name.
		return null;
	}
	
	
}
