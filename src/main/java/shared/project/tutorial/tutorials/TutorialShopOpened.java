/*
 * Runs a short shop tutorial: it starts whenever a "shop" context exists, speaks the opened text
 * on entering its first part, and then needs two handled intents to finish. The first intent, of
 * any kind and with any result, moves it from opened to wait_close, and the next one completes it,
 * while canProcessIntent lets every intent through.
 */
package shared.project.tutorial.tutorials;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

import shared.project.model.World;

public class TutorialShopOpened
  extends TutorialBase
{
  public static String ID = "ShopOpened";
  
  public static Object PART_OPENED = new DynamicObject(new String[] { "id" }, new Object[] { "opened" }, new String[0], new double[0]);
  public static Object PART_WAIT_CLOSE = new DynamicObject(new String[] { "id" }, new Object[] { "wait_close" }, new String[0], new double[0]);
  public static Array<Object> PARTS = new Array(new Object[] { PART_OPENED, PART_WAIT_CLOSE });
  
  /**
   * Initial record with the fixed "ShopOpened" id: not completed, no current part and no
   * prerequisites.
   */
  public static Object createTypeDef()
  {
    return new DynamicObject(new String[] { "completed", "currentPart", "id", "needCompletedTutorials" }, new Object[] { Boolean.valueOf(false), null, ID, new Array(new String[0]) }, new String[0], new double[0]);
  }
  
  public void onPartChanged(String part)
  {
    super.onPartChanged(part);
    // Only the opened part has speech; entering wait_close says nothing.
    if (Runtime.valEq(Runtime.toString(Runtime.getField(def, "currentPart", true)), Runtime.toString(Runtime.getField(PART_OPENED, "id", true)))) {
      world.speechBuilderTutorial.text(world.i18n.tr("tutorial/shop_opened_1", null));
    }
  }
  
  public boolean canProcessIntent(String intent, Object data)
  {
    return true;
  }
  
  public void postProcessIntentUpdate(String intent, String result)
  {
    // The result is not checked, so a failed or fallback intent advances the tutorial too.
    if (Runtime.valEq(Runtime.toString(Runtime.getField(def, "currentPart", true)), Runtime.toString(Runtime.getField(PART_OPENED, "id", true)))) {
      changeToNextPart();
    } else if (Runtime.valEq(Runtime.toString(Runtime.getField(def, "currentPart", true)), Runtime.toString(Runtime.getField(PART_WAIT_CLOSE, "id", true)))) {
      complete(null);
    }
  }
  
  /**
   * Both arguments are ignored; the start depends only on the shop context.
   */
  public void checkAndStart(String intent, Object data)
  {
    if (this.world.contextExist(Runtime.toString("shop"))) {
      start();
    }
  }
  
  /**
   * Does no setup; the World constructor below is the one that runs the base initialisation.
   */
  public TutorialShopOpened(EmptyObject empty)
  {
    super(EmptyObject.EMPTY);
  }
  
  public TutorialShopOpened(World world)
  {
    super(EmptyObject.EMPTY);
    __hx_ctor_shared_project_tutorial_tutorials_TutorialShopOpened(this, world);
  }
  
  protected static void __hx_ctor_shared_project_tutorial_tutorials_TutorialShopOpened(TutorialShopOpened tutorial, World world)
  {
    TutorialBase.__hx_ctor_shared_project_tutorial_tutorials_TutorialBase(tutorial, world, ID, PARTS);
  }
  
  /**
   * Exposes the four overridden methods as bound Closures for reflective lookup; everything else
   * goes to the base class.
   */
  public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
  {
    if (field != null) {
      switch (field)
      {
      case "canProcessIntent": 
        return new Closure(this, "canProcessIntent");
      case "checkAndStart": 
        return new Closure(this, "checkAndStart");
      case "onPartChanged": 
        return new Closure(this, "onPartChanged");
      case "postProcessIntentUpdate": 
        return new Closure(this, "postProcessIntentUpdate");
      }
    }
    return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
  }
}
