/*
 * Guides the player to awaken the RANGER hero in two parts, open_collections and then
 * awake_ranger, with the current one kept in def.currentPart. checkAndStart starts the tutorial on
 * the map when the game has loaded or the hero-unlocked modal shows, and only if awakening is
 * affordable. While it runs, canProcessIntent limits which intents each part allows, replaceIntent
 * turns "tutorial.yes" into opening the hero house, and postProcessIntentUpdate advances the part
 * or completes. onPartChanged speaks the hint for the new part.
 */
package shared.project.tutorial.tutorials;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;

import shared.project.model.World;
import shared.project.prototypes.Heroes;

public class TutorialAwakeHeroRanger extends TutorialBase
{
	/**
	 * Does no setup; the static __hx_ctor helper must run before use.
	 */
	public TutorialAwakeHeroRanger(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	public TutorialAwakeHeroRanger(World world)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_tutorial_tutorials_TutorialAwakeHeroRanger(this, world);
	}

	/**
	 * Hands the base class ID and PARTS, where open_collections is listed before awake_ranger.
	 */
	protected static void __hx_ctor_shared_project_tutorial_tutorials_TutorialAwakeHeroRanger(TutorialAwakeHeroRanger tutorial, World world)
	{
		TutorialBase.__hx_ctor_shared_project_tutorial_tutorials_TutorialBase(tutorial, world, TutorialAwakeHeroRanger.ID, TutorialAwakeHeroRanger.PARTS);
	}

	/**
	 * A fresh storage record: not completed, no current part, and no tutorials required first.
	 */
	public static Object createTypeDef()
	{
		return new DynamicObject(new String[]{"completed", "currentPart", "id", "needCompletedTutorials"}, new Object[]{false, null, TutorialAwakeHeroRanger.ID, new Array(new String[]{})}, new String[]{}, new double[]{});
	}

	/**
	 * Accepts "tutorial.no" only in the open_collections part.
	 */
	@Override
	public boolean canProcessNo()
	{
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(TutorialAwakeHeroRanger.PART_OPEN_COLLECTIONS, "id", true))))
		{
			return true;
		}
		return false;
	}

	/**
	 * In open_collections only three intents are allowed. In awake_ranger only awakening RANGER,
	 * leaving the upgrade scene or going to the map pass. With any other value of currentPart,
	 * including none, every intent passes. Example: awake_ranger and "hero.awake" with data.hero
	 * "SHAMAN" gives false.
	 */
	@Override
	public boolean canProcessIntent(String intent, Object data)
	{
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(TutorialAwakeHeroRanger.PART_OPEN_COLLECTIONS, "id", true))))
		{
			if (((((haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("hero.upgrade_scene.show")) || haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("modal.hero_unlocked.to_house"))))|| haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("modal.hero_unlocked.show")))))
			{
				return true;
			}
			return false;
		}
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(TutorialAwakeHeroRanger.PART_AWAKE_RANGER, "id", true))))
		{
			if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("hero.awake")))
			{
				// Null data is rejected before the hero field is read from it.
				if (data == null)
				{
					return false;
				}
				return haxe.lang.Runtime.toBool(haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(data, "hero", true), haxe.lang.Runtime.toString("RANGER")));
			}
			if (((haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("hero.upgrade_scene.hide")) || haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("main.to_map")))))
			{
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Each say method pushes localized text to the tutorial speech builder; sayWrong looks its
	 * text up through getLocalizationSafe instead of i18n.tr.
	 */
	public  void sayOpenHeroes()
	{
		this.world.speechBuilderTutorial.text(this.world.i18n.tr("tutorial/awake_hero_ranger_1", null));
	}

	public  void sayUnlockRanger()
	{
		this.world.speechBuilderTutorial.text(this.world.i18n.tr("tutorial/awake_hero_ranger_2", null));
	}

	public  void sayGoToMap()
	{
		this.world.speechBuilderTutorial.text(this.world.i18n.tr("tutorial/go_to_map_text", null));
	}

	public  void sayWrong()
	{
		this.world.speechBuilderTutorial.text(this.world.getLocalizationSafe("tutorial/awake_hero_ranger_1_wrong", null));
	}

	@Override
	public void postProcessIntentUpdate(String intent, String status)
	{
		// Throws when storage has no RANGER entry, so this method needs the hero record present.
		Object hero_ranger = haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.world.storageGet(), "heroes", true), "heroes", true), "RANGER", false);
		if (hero_ranger == null)
		{
			throw HaxeException.wrap("no hero ranger");
		}
		// "main.fallback" in the first part only speaks the hint and lets the remaining checks
		// run.
		if (((haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("main.fallback"))) && haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(TutorialAwakeHeroRanger.PART_OPEN_COLLECTIONS, "id", true)))))
		{
			this.sayWrong();
		}
		// The part advances only when the intent's status is "SUCCESS". The same intent then fails
		// the awake_ranger check below, which needs hide or to_map, though it can still complete
		// through the AWAKENED check.
		if (((haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(TutorialAwakeHeroRanger.PART_OPEN_COLLECTIONS, "id", true)))) && ((((haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("hero.upgrade_scene.show")) || haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("modal.hero_unlocked.to_house"))))) && haxe.lang.Runtime.valEq(status, haxe.lang.Runtime.toString("SUCCESS")))))
		{
			this.changeToNextPart();
		}
		// Declining in the first part speaks the go-to-map line, runs the modal-hide intent
		// through the model while the tutorial is still running, and only then completes.
		if (((((haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(TutorialAwakeHeroRanger.PART_OPEN_COLLECTIONS, "id", true)))) && haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("tutorial.no")))) && haxe.lang.Runtime.valEq(status, haxe.lang.Runtime.toString("SUCCESS"))))
		{
			this.sayGoToMap();
			this.world.tutorialsModel.replaceCurrentIntent(haxe.lang.Runtime.toString("modal.hero_unlocked.hide"), null);
			this.complete(null);
			return;
		}
		if (((haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(TutorialAwakeHeroRanger.PART_AWAKE_RANGER, "id", true)))) && ((((haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("hero.upgrade_scene.hide")))) || haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("main.to_map"))))))
		{
			this.complete(null);
			return;
		}
		// Completes in either part once storage shows RANGER as AWAKENED, for example after a
		// successful "hero.awake".
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(hero_ranger, "status", true)), haxe.lang.Runtime.toString("AWAKENED")))
		{
			this.complete(null);
			return;
		}
	}

	/**
	 * The base handling runs first, then the hint for the part now current is spoken.
	 */
	@Override
	public void onPartChanged(String oldPart)
	{
		super.onPartChanged(oldPart);
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(TutorialAwakeHeroRanger.PART_OPEN_COLLECTIONS, "id", true))))
		{
			this.sayOpenHeroes();
		}
		else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(TutorialAwakeHeroRanger.PART_AWAKE_RANGER, "id", true))))
		{
			this.sayUnlockRanger();
		}
	}

	/**
	 * Starts only for "webapp.load_done" or "modal.hero_unlocked.show". The map context is checked
	 * only for those two intents, and RANGER must be awakenable at its cost.
	 */
	@Override
	public void checkAndStart(String intent, Object data)
	{
		boolean onMap;
		boolean isTriggerIntent;
		if (!haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("webapp.load_done")))
		{
			isTriggerIntent = haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("modal.hero_unlocked.show"));
		}
		else
		{
			isTriggerIntent = true;
		}
		if (isTriggerIntent)
		{
			onMap = this.world.contextExist(haxe.lang.Runtime.toString("map"));
		}
		else
		{
			onMap = false;
		}
		if (((onMap && Heroes.canAwakeWithCost(this.world, haxe.lang.Runtime.toString("RANGER")))))
		{
			this.start();
		}
	}

	/**
	 * The "tutorial.yes" replacement carries only an intent and no data; any other intent comes
	 * back unchanged with its data.
	 */
	@Override
	public Object replaceIntent(String intent, Object data)
	{
		if (((haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(TutorialAwakeHeroRanger.PART_OPEN_COLLECTIONS, "id", true)))) && haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("tutorial.yes"))))
		{
			return new DynamicObject(new String[]{"intent"}, new Object[]{haxe.lang.Runtime.toString("modal.hero_unlocked.to_house")}, new String[]{}, new double[]{});
		}
		return new DynamicObject(new String[]{"data", "intent"}, new Object[]{data, intent}, new String[]{}, new double[]{});
	}

	/**
	 * Each method name returns a Closure bound to this instance; other names go to the superclass.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field == null){
			return super.__hx_getField(field,throwErrors,isCheck,handleProperties);
		}
		switch (field){
			case "sayOpenHeroes":
			{
				return (new Closure(this, "sayOpenHeroes"));
			}
			case "sayUnlockRanger":
			{
				return (new Closure(this, "sayUnlockRanger"));
			}
			case "sayGoToMap":
			{
				return (new Closure(this, "sayGoToMap"));
			}
			case "sayWrong":
			{
				return (new Closure(this, "sayWrong"));
			}
			case "canProcessNo":
			{
				return (new Closure(this, "canProcessNo"));
			}
			case "canProcessIntent":
			{
				return (new Closure(this, "canProcessIntent"));
			}
			case "postProcessIntentUpdate":
			{
				return (new Closure(this, "postProcessIntentUpdate"));
			}
			case "onPartChanged":
			{
				return (new Closure(this, "onPartChanged"));
			}
			case "checkAndStart":
			{
				return (new Closure(this, "checkAndStart"));
			}
			case "replaceIntent":
			{
				return (new Closure(this, "replaceIntent"));
			}
			
			default:
			{
				return super.__hx_getField(field,throwErrors,isCheck,handleProperties);
			}
		}
	}

	/**
	 * The say methods are called directly and return null, while the overridden methods are
	 * dispatched through Runtime.slowCallField.
	 */
	@Override public Object __hx_invokeField(String field, Object[] dynargs) {
		switch (field){
			case "sayOpenHeroes":
			{
				this.sayOpenHeroes();
				break;
			}
			case "sayUnlockRanger":
			{
				this.sayUnlockRanger();
				break;
			}
			case "sayGoToMap":
			{
				this.sayGoToMap();
				break;
			}
			case "sayWrong":
			{
				this.sayWrong();
				break;
			}
			case "canProcessNo":
			{
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			}
			case "canProcessIntent":
			{
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			}
			case "postProcessIntentUpdate":
			{
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			}
			case "onPartChanged":
			{
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			}
			case "checkAndStart":
			{
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			}
			case "replaceIntent":
			{
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			}
			
			default:
			{
				return super.__hx_invokeField(field,dynargs);
			}
		}
		return null;
	}

	/**
	 * Identifies this tutorial's storage record, and is also written into createTypeDef.
	 */
	public static String ID = "AwakeHeroRanger";

	/**
	 * Parts are compared by their "id" string against def.currentPart, not by object identity.
	 */
	public static Object PART_OPEN_COLLECTIONS = new DynamicObject(new String[]{"id"}, new Object[]{"open_collections"}, new String[]{}, new double[]{});

	public static Object PART_AWAKE_RANGER = new DynamicObject(new String[]{"id"}, new Object[]{"awake_ranger"}, new String[]{}, new double[]{});

	/**
	 * The part list handed to the base constructor, in the order they run.
	 */
	public static Array<Object> PARTS = new Array<Object>(new Object[]{TutorialAwakeHeroRanger.PART_OPEN_COLLECTIONS, TutorialAwakeHeroRanger.PART_AWAKE_RANGER});
}
