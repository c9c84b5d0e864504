/*
 * Defines a one-part tutorial whose single part, "show", displays the intro comics and then hands
 * over to the level-1 battle tutorial. While "show" is current, it accepts only the comics' next
 * intent. On the load-done intent it opens the comics context and sends the translated text.
 * intentNext removes that context, completes this tutorial and starts the battle tutorial.
 * createTypeDef builds a fresh definition record with this id and the state fields the base class
 * reads.
 */
package shared.project.tutorial;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;
import haxe.root.Array;

import shared.project.model.World;

public class TutorialIntroComics1 extends TutorialBase {
	public static String ID = "IntroComics1";
	/**
	 * A single part means start moves straight to "show", and completion is the only transition
	 * that follows.
	 */
	public static Array<Object> PARTS = new Array<>(new Object[]{new DynamicObject(new String[]{"id"},
			new Object[]{"show"}, new String[0], new double[0])});

	public TutorialIntroComics1(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public TutorialIntroComics1(World world) {
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_tutorial_TutorialIntroComics1(this, world);
	}

	protected static void __hx_ctor_shared_project_tutorial_TutorialIntroComics1(TutorialIntroComics1 comics,
			World world) {
		TutorialBase.__hx_ctor_shared_project_tutorial_TutorialBase(comics, world, ID, PARTS);
	}

	/**
	 * The default state is not completed and not started, so canStart is true;
	 * needCompletedTutorials starts empty.
	 */
	public static Object createTypeDef() {
		return new DynamicObject(new String[]{"completed", "currentPart", "id", "needCompletedTutorials"},
				new Object[]{Boolean.valueOf(false), null, ID, new Array<>(new String[0])}, new String[0],
				new double[0]);
	}

	@Override
	public boolean canProcessIntent(String intent) {
		// while the comics is shown only the "next" intent is accepted
		if (Runtime.valEq(Runtime.toString(Runtime.getField(def, "currentPart", true)), "show")) {
			return Runtime.valEq(intent, "tutorial.comics.intro_1_next");
		}
		return true;
	}

	@Override
	public void postProcessIntentUpdate(String intent, String content) {
		if (Runtime.valEq(Runtime.toString(Runtime.getField(def, "currentPart", true)), "show")
				&& Runtime.valEq(intent, "webapp.load_done")) {
			world.contextChange("tutorial_comics_intro_1", null, null);
			world.speechBuilderTutorial.text(world.i18n.tr("tutorial/intro_comics_1", null));
		}
	}

	/**
	 * Throws "assert" if the comics context was never opened. Completion is not silent, so
	 * TUTORIAL_COMPLETED fires before the next tutorial's start.
	 */
	public void intentNext() {
		if (!world.contextExist("tutorial_comics_intro_1")) {
			throw HaxeException.wrap("assert");
		}
		world.contextDelete("tutorial_comics_intro_1");
		complete(null);
		world.tutorialsModel.level1Battle.start();
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "intentNext":
					return new Closure(this, "intentNext");
				case "canProcessIntent":
					return new Closure(this, "canProcessIntent");
				case "postProcessIntentUpdate":
					return new Closure(this, "postProcessIntentUpdate");
				default:
					break;
			}
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public Object __hx_invokeField(String field, Object[] dynargs) {
		// "intentNext" exists only in this subclass, so it is dispatched directly here.
		switch (field) {
			case "intentNext":
				intentNext();
				return null;
			case "postProcessIntentUpdate":
			case "canProcessIntent":
				// resolved dynamically by the runtime
				return Runtime.slowCallField(this, field, dynargs);
			default:
				break;
		}
		return super.__hx_invokeField(field, dynargs);
	}
}
