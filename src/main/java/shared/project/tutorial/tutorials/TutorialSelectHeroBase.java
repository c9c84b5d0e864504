/*
 * Drives a three-part tutorial for one named hero: select it, awaken it, then play a battle. Each
 * part has a string id that is compared with def.currentPart, so every method branches on that
 * shared field rather than on local state. onPartChanged queues the speech for a part, or skips a
 * part whose goal is already met, and canProcessIntent filters which intents may pass in each
 * part. replaceIntent turns a "yes" during play into a battle start, and postProcessIntentUpdate
 * advances or completes the tutorial on successful results. checkAndStart starts the tutorial only
 * while a battle-start modal is open against a matching enemy.
 */
package shared.project.tutorial.tutorials;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Std;

import shared.project.model.World;
import shared.project.prototypes.Enemies;
import shared.project.prototypes.Heroes;

public class TutorialSelectHeroBase
  extends TutorialBase
{
  /**
   * Prefix of the tutorial id; the hero name is appended to it, so a RANGER instance gets the id
   * "SelectHeroRANGER".
   */
  public static String ID = "SelectHero";
  /**
   * Hero name, set once by the constructor helper; it feeds every hero-specific translation key
   * and the enemy match in checkAndStart.
   */
  public String name;
  
  public String getHeroName()
  {
    return name;
  }
  
  public void saySelect()
  {
    // The key is built from the hero name, e.g. "tutorial/select_hero_select_RANGER"; the awake
    // and play lines below follow the same pattern.
    world.speechBuilderTutorial.text(world.i18n.tr("tutorial/select_hero_select_" + Std.string(getHeroName()), null));
  }
  
  public void sayAwake()
  {
    world.speechBuilderTutorial.text(world.i18n.tr("tutorial/select_hero_awake_" + Std.string(getHeroName()), null));
  }
  
  public void sayPlay()
  {
    world.speechBuilderTutorial.text(world.i18n.tr("tutorial/select_hero_play_" + Std.string(getHeroName()), null));
  }
  
  public void sayToMap()
  {
    world.speechBuilderTutorial.text(world.i18n.tr("tutorial/go_to_map_text", null));
  }
  
  public void sayWrong()
  {
    // Unlike the other lines, this one is fetched through getLocalizationSafe; for a RANGER the
    // key is "tutorial/select_hero_play_RANGER_wrong".
    world.speechBuilderTutorial.text(world.getLocalizationSafe("tutorial/select_hero_play_" + Std.string(getHeroName()) + "_wrong", null));
  }
  
  public static Object PART_SELECT = new DynamicObject(new String[] { "id" }, new Object[] { "part_select" }, new String[0], new double[0]);
  public static Object PART_AWAKE = new DynamicObject(new String[] { "id" }, new Object[] { "part_awake" }, new String[0], new double[0]);
  public static Object PART_PLAY = new DynamicObject(new String[] { "id" }, new Object[] { "part_play" }, new String[0], new double[0]);
  /**
   * Part ids in the order select, awake, play, passed to the base constructor as this tutorial's
   * part list.
   */
  public static Array<Object> PARTS = new Array(new Object[] { PART_SELECT, PART_AWAKE, PART_PLAY });
  
  /**
   * Builds the initial stored record: not completed, no current part, no prerequisite tutorials,
   * and an id built the same way as in the constructor so the two match.
   */
  public static Object createTypeDef(String name)
  {
    String id = ID + Std.string(name);
    return new DynamicObject(new String[] { "completed", "currentPart", "id", "needCompletedTutorials" }, new Object[] { Boolean.valueOf(false), null, id, new Array(new String[0]) }, new String[0], new double[0]);
  }
  
  /**
   * "tutorial.no" is accepted only in the play part.
   */
  public boolean canProcessNo()
  {
    return Runtime.valEq(Runtime.toString(Runtime.getField(def, "currentPart", true)), Runtime.toString(Runtime.getField(PART_PLAY, "id", true)));
  }
  
  /**
   * Outside the select and awake parts every intent is allowed. In select, only a hero.select that
   * names this hero passes; missing data or any other intent is rejected.
   */
  public boolean canProcessIntent(String intent, Object data)
  {
    if (Runtime.valEq(Runtime.toString(Runtime.getField(def, "currentPart", true)), Runtime.toString(Runtime.getField(PART_SELECT, "id", true)))) {
      if (Runtime.valEq(intent, Runtime.toString("hero.select"))) {
        if (data != null) {
          // Compares the stringified name with data.hero, so data {hero: "RANGER"} passes for a
          // RANGER tutorial and {hero: "SHAMAN"} does not.
          return Runtime.eq(Std.string(getHeroName()), Runtime.getField(data, "hero", true));
        }
      }
      return false;
    }
    if (Runtime.valEq(Runtime.toString(Runtime.getField(def, "currentPart", true)), Runtime.toString(Runtime.getField(PART_AWAKE, "id", true)))) {
      if ((Runtime.valEq(intent, Runtime.toString("hero.awake"))) && (data != null)) {
        return Runtime.eq(Std.string(getHeroName()), Runtime.getField(data, "hero", true));
      }
      // In the awake part a hero.select for WARRIOR is also let through, whatever this tutorial's
      // hero is.
      if ((Runtime.valEq(intent, Runtime.toString("hero.select"))) && 
        (data != null) && (Runtime.eq(Runtime.getField(data, "hero", true), "WARRIOR")))
      {
        return true;
      }
      return false;
    }
    return true;
  }
  
  /**
   * Runs after an intent has been handled, and a result of "SUCCESS" is the only value that moves
   * the tutorial on. At most one of the select, awake or play branches acts per call, because the
   * first two form an else-if chain and the two play checks exclude each other by intent.
   */
  public void postProcessIntentUpdate(String intent, String result)
  {
    // A fallback during play only adds the "_wrong" line.
    if ((Runtime.valEq(intent, Runtime.toString("main.fallback"))) && (Runtime.valEq(Runtime.toString(Runtime.getField(def, "currentPart", true)), Runtime.toString(Runtime.getField(PART_PLAY, "id", true)))))
    {
      sayWrong();
    }
    if ((Runtime.valEq(Runtime.toString(Runtime.getField(def, "currentPart", true)), Runtime.toString(Runtime.getField(PART_SELECT, "id", true)))) && 
      (Runtime.valEq(intent, Runtime.toString("hero.select"))) && (Runtime.valEq(result, Runtime.toString("SUCCESS")))) {
      // Select advances only on a successful hero.select, which canProcessIntent has already
      // limited to this hero.
      changeToNextPart();
    } else if ((Runtime.valEq(Runtime.toString(Runtime.getField(def, "currentPart", true)), Runtime.toString(Runtime.getField(PART_AWAKE, "id", true)))) && ((Runtime.valEq(intent, Runtime.toString("hero.select"))) || (Runtime.valEq(intent, Runtime.toString("hero.awake")))) && (Runtime.valEq(result, Runtime.toString("SUCCESS")))) {
      // Awake advances on the success of either hero.awake or hero.select, which are the two
      // intents canProcessIntent accepts in this part.
      changeToNextPart();
    } else {
      // Both play branches complete on any successful intent but a fallback. "tutorial.no" also
      // queues the go-to-map text before completing.
      if ((Runtime.valEq(Runtime.toString(Runtime.getField(def, "currentPart", true)), Runtime.toString(Runtime.getField(PART_PLAY, "id", true)))) && (Runtime.valEq(intent, Runtime.toString("tutorial.no"))) && (Runtime.valEq(result, Runtime.toString("SUCCESS")))) {
        sayToMap();
        complete(null);
      }
      if ((Runtime.valEq(Runtime.toString(Runtime.getField(def, "currentPart", true)), Runtime.toString(Runtime.getField(PART_PLAY, "id", true)))) && (!Runtime.valEq(intent, Runtime.toString("tutorial.no"))) && (!Runtime.valEq(intent, Runtime.toString("main.fallback"))) && (Runtime.valEq(result, Runtime.toString("SUCCESS")))) {
        complete(null);
      }
    }
  }
  
  public void onPartChanged(String part)
  {
    super.onPartChanged(part);
    // Each part check reads def.currentPart again instead of using the part argument.
    if (Runtime.valEq(Runtime.toString(Runtime.getField(def, "currentPart", true)), Runtime.toString(Runtime.getField(PART_SELECT, "id", true))))
    {
      // Skip the select step when the hero is already the current one
      if (Runtime.valEq(Runtime.toString(Runtime.getField(Runtime.getField(world.storageGet(), "heroes", true), "current", true)), getHeroName())) {
        // Returning here also skips the awake and play checks below for this call, so the skipped
        // part queues no speech.
        changeToNextPart();
        return;
      }
      saySelect();
    }
    if (Runtime.valEq(Runtime.toString(Runtime.getField(def, "currentPart", true)), Runtime.toString(Runtime.getField(PART_AWAKE, "id", true)))) {
      // The same skip applies to awake: a hero whose status is already AWAKENED moves straight on
      // without the awake line.
      if (Runtime.valEq(Heroes.getStatus(world, getHeroName()), Runtime.toString("AWAKENED")))
      {
        changeToNextPart();
        return;
      }
      sayAwake();
    }
    if (Runtime.valEq(Runtime.toString(Runtime.getField(def, "currentPart", true)), Runtime.toString(Runtime.getField(PART_PLAY, "id", true)))) {
      sayPlay();
    }
  }
  
  public void checkAndStart(String intent, Object data)
  {
    // Nothing starts unless the start_battle_modal context exists. Then the current level's enemy
    // must pair with this hero, DRAKE_FLYER with RANGER or DRAKE_SORCERER with SHAMAN, so any
    // other hero never starts here.
    if (this.world.contextExist(Runtime.toString("start_battle_modal"))) {
      String enemyId = Runtime.toString(Runtime.getField(Enemies.getCurrentLevelEnemy(this.world), "id", true));
      if ((Runtime.valEq(enemyId, "DRAKE_FLYER")) && (Runtime.valEq(name, Runtime.toString("RANGER")))) {
        start();
      }
      if ((Runtime.valEq(enemyId, "DRAKE_SORCERER")) && (Runtime.valEq(name, Runtime.toString("SHAMAN")))) {
        start();
      }
    }
  }
  
  public Object replaceIntent(String intent, Object data)
  {
    if ((Runtime.valEq(Runtime.toString(Runtime.getField(def, "currentPart", true)), Runtime.toString(Runtime.getField(PART_PLAY, "id", true)))) && 
      (Runtime.valEq(intent, Runtime.toString("tutorial.yes")))) {
      // The rewritten intent carries no data field.
      return new DynamicObject(new String[] { "intent" }, new Object[] { Runtime.toString("map.start_battle") }, new String[0], new double[0]);
    }
    // In every other case the intent and data pass through unchanged in a new wrapper.
    return new DynamicObject(new String[] { "data", "intent" }, new Object[] { data, intent }, new String[0], new double[0]);
  }
  
  /**
   * A bare constructor that does no setup; name and the base fields stay unset.
   */
  public TutorialSelectHeroBase(EmptyObject empty)
  {
    super(EmptyObject.EMPTY);
  }
  
  public TutorialSelectHeroBase(World world, String name)
  {
    super(EmptyObject.EMPTY);
    __hx_ctor_shared_project_tutorial_tutorials_TutorialSelectHeroBase(this, world, name);
  }
  
  protected static void __hx_ctor_shared_project_tutorial_tutorials_TutorialSelectHeroBase(TutorialSelectHeroBase tutorial, World world, String name)
  {
    // Base initialisation runs first with the derived id and PARTS, and only then is name stored.
    TutorialBase.__hx_ctor_shared_project_tutorial_tutorials_TutorialBase(tutorial, world, ID + Std.string(name), PARTS);
    tutorial.name = name;
  }
  
  /**
   * A reflective write to "name" is stored as a string; every other field goes to the base class.
   */
  public Object __hx_setField(String field, Object value, boolean handleProperties)
  {
    if (field != null) {
      switch (field)
      {
      case "name": 
        this.name = Runtime.toString(value);
        return value;
      }
    }
    return super.__hx_setField(field, value, handleProperties);
  }
  
  /**
   * Reflective reads return name directly and each method as a Closure bound to this instance;
   * unknown names fall through to the base class.
   */
  public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
  {
    if (field != null) {
      switch (field)
      {
      case "canProcessIntent": 
        return new Closure(this, "canProcessIntent");
      case "name": 
        return this.name;
      case "checkAndStart": 
        return new Closure(this, "checkAndStart");
      case "getHeroName": 
        return new Closure(this, "getHeroName");
      case "onPartChanged": 
        return new Closure(this, "onPartChanged");
      case "postProcessIntentUpdate": 
        return new Closure(this, "postProcessIntentUpdate");
      case "replaceIntent": 
        return new Closure(this, "replaceIntent");
      case "sayAwake": 
        return new Closure(this, "sayAwake");
      case "saySelect": 
        return new Closure(this, "saySelect");
      case "sayPlay": 
        return new Closure(this, "sayPlay");
      case "sayToMap": 
        return new Closure(this, "sayToMap");
      case "sayWrong": 
        return new Closure(this, "sayWrong");
      }
    }
    return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
  }
  
  public Object __hx_invokeField(String field, Object[] dynargs)
  {
    // The say methods and getHeroName are called directly, and names not listed here go to the
    // base class.
    switch (field)
    {
    // Overridable methods are dispatched dynamically
    case "replaceIntent": 
    case "onPartChanged": 
    case "postProcessIntentUpdate": 
    case "canProcessIntent": 
    case "checkAndStart": 
      return Runtime.slowCallField(this, field, dynargs);
    case "getHeroName": 
      return getHeroName();
    case "saySelect": 
      saySelect();
      return null;
    case "sayAwake": 
      sayAwake();
      return null;
    case "sayToMap": 
      sayToMap();
      return null;
    case "sayWrong": 
      sayWrong();
      return null;
    case "sayPlay": 
      sayPlay();
      return null;
    }
    return super.__hx_invokeField(field, dynargs);
  }
  
  public void __hx_getFields(Array<String> baseArr)
  {
    // Registers name before the base class adds its own fields.
    baseArr.push("name");
    super.__hx_getFields(baseArr);
  }
}
