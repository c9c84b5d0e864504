/*
 * Holds the player's hit points, gold, stones and booster counts in the "resources" object of
 * this.ds and changes them through checked add, spend and set operations. Gold, stone and booster
 * changes emit a world event carrying an anyTutorials flag from tutorialsModel, the source and the
 * amount. Gold and stone changes, and hit point gains, also report to AnalyticsHelper. The
 * __hx_getField and __hx_invokeField overrides expose these methods by name to dynamic callers,
 * and any other name goes on to BaseProjectModel.
 */
package shared.project.model.resources;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;
import haxe.root.Reflect;
import haxe.root.Std;

import shared.base.utils.MathUtils;
import shared.project.analytics.AnalyticsHelper;
import shared.project.configs.GameConfig;
import shared.project.model.base.BaseProjectModel;

public class ResourcesModel extends BaseProjectModel
{

	/**
	 * Uses a strict comparison, so it is true only while hp is below GameConfig.MAX_HP. The stored
	 * hp is read as a double and truncated to int.
	 */
	public boolean hpCanRestore()
	{
		return ((int) Runtime.getField_f(Runtime.getField(this.ds, "resources", true), "hp", true)) < GameConfig.MAX_HP;
	}

	public boolean hpIsMax()
	{
		return ((int) Runtime.getField_f(Runtime.getField(this.ds, "resources", true), "hp", true)) == GameConfig.MAX_HP;
	}

	public void hpAdd(int value, String source)
	{
		// A negative value lowers hp, and hpSet applies the limits. For example, hp 1 plus -3
		// calls hpSet(-2), which clamps to 0.
		this.hpSet((((int) Runtime.getField_f(Runtime.getField(this.ds, "resources", true), "hp", true)) + value), source);
	}

	public void hpSet(int value, String source)
	{
		// Clamps the value into the range 0 to MAX_HP before anything else. Hit points set through
		// this method therefore never leave that range, which lets hpIsMax use plain equality.
		value = ((int) MathUtils.clamp(value, 0.0, GameConfig.MAX_HP));
		final int prevHP = ((int) Runtime.getField_f(Runtime.getField(this.ds, "resources", true), "hp", true));
		// The gain is measured after clamping, so only what is actually gained is reported. With a
		// cap of 5, hp 3 and a request of 10 give a gain of 2.
		final int hpGetValue = value - prevHP;
		if (hpGetValue > 0)
		{
			// Analytics runs only on an increase and before the store is written, so the hp it
			// reads is still the previous value.
			AnalyticsHelper.sendHeartsGetEvent(this.world, ((int) Runtime.getField_f(Runtime.getField(this.ds, "resources", true), "hp", true)), hpGetValue, source);
		}
		Runtime.setField_f(Runtime.getField(this.ds, "resources", true), "hp", value);
	}

	public boolean goldCanSpend(int amount)
	{
		// Does not reject a negative amount, which always passes this check. The spend methods
		// reject it separately.
		return ((int) Runtime.getField_f(Runtime.getField(this.ds, "resources", true), "gold", true)) >= amount;
	}

	public void goldSpend(int amount, String source)
	{
		// The affordability check runs first. A negative amount passes it and is then stopped by
		// the sign check below.
		if (!this.goldCanSpend(amount))
		{
			throw HaxeException.wrap("not enought gold");
		}
		if (amount < 0)
		{
			throw HaxeException.wrap("gold should be positive or 0");
		}
		// Math.max keeps the stored gold at zero or above. The value goes through a double and
		// back to int.
		Runtime.setField_f(Runtime.getField(this.ds, "resources", true), "gold", (int) Math.max((((int) Runtime.getField_f(Runtime.getField(this.ds, "resources", true), "gold", true)) - amount),
				0.0));
		// Emitted after the new balance is stored, so listeners see the reduced gold. The amount
		// is sent in the double field group.
		this.world.eventEmit("GOLD_SPEND", new DynamicObject(new String[] { "anyTutorials", "source" }, new Object[] { ((shared.project.model.World) (this.world)).tutorialsModel.noActiveTutorsAndBattlesDone(), source }, new String[] { "amount" }, new double[] { amount }));
		AnalyticsHelper.sendCoinsSpendEvent(this.world, amount, source);
	}

	public void goldAdd(int amount, String source)
	{
		// Zero is allowed and still emits GOLD_ADD and sends analytics.
		if (amount < 0)
		{
			throw HaxeException.wrap("can't add value lower 0");
		}
		Runtime.setField_f(Runtime.getField(this.ds, "resources", true), "gold", ((int) Runtime.getField_f(Runtime.getField(this.ds, "resources", true), "gold", true)) + amount);
		// goldAll is a running total of gold added. Spending never lowers it.
		Runtime.setField_f(Runtime.getField(this.ds, "resources", true), "goldAll", ((int) Runtime.getField_f(Runtime.getField(this.ds, "resources", true), "goldAll", true)) + amount);
		this.world.eventEmit("GOLD_ADD", new DynamicObject(new String[] { "anyTutorials", "source" }, new Object[] { ((shared.project.model.World) (this.world)).tutorialsModel.noActiveTutorsAndBattlesDone(), source }, new String[] { "amount" }, new double[] { amount }));
		AnalyticsHelper.sendCoinsGetEvent(this.world, amount, source);
	}

	public void stonesAdd(int amount, String source)
	{
		if (amount < 0)
		{
			throw HaxeException.wrap("can't add value lower 0");
		}
		// Works like goldAdd: stones and the running total stonesAll both grow by the amount.
		Runtime.setField_f(Runtime.getField(this.ds, "resources", true), "stones", ((int) Runtime.getField_f(Runtime.getField(this.ds, "resources", true), "stones", true)) + amount);
		Runtime.setField_f(Runtime.getField(this.ds, "resources", true), "stonesAll", ((int) Runtime.getField_f(Runtime.getField(this.ds, "resources", true), "stonesAll", true)) + amount);
		this.world.eventEmit("STONES_ADD", new DynamicObject(new String[] { "anyTutorials", "source" }, new Object[] { ((shared.project.model.World) (this.world)).tutorialsModel.noActiveTutorsAndBattlesDone(), source }, new String[] { "amount" }, new double[] { amount }));
		AnalyticsHelper.sendLeafsGetEvent(this.world, amount, source);
	}

	public boolean stonesCanSpend(int amount)
	{
		return ((int) Runtime.getField_f(Runtime.getField(this.ds, "resources", true), "stones", true)) >= amount;
	}

	public void stonesSpend(int amount, String source)
	{
		if (!this.stonesCanSpend(amount))
		{
			throw HaxeException.wrap("not enought stones");
		}
		if (amount < 0)
		{
			throw HaxeException.wrap("stones should be positive or 0");
		}
		// As in goldSpend, the balance is held at zero or above after the checks above have
		// passed.
		Runtime.setField_f(Runtime.getField(this.ds, "resources", true), "stones", (int) Math
				.max((((int) Runtime.getField_f(Runtime.getField(this.ds, "resources", true), "stones", true)) - amount), 0.0));
		this.world.eventEmit("STONES_SPEND", new DynamicObject(new String[] { "anyTutorials", "source" }, new Object[] { ((shared.project.model.World) (this.world)).tutorialsModel.noActiveTutorsAndBattlesDone(), source }, new String[] { "amount" }, new double[] { amount }));
		AnalyticsHelper.sendLeafsSpendEvent(this.world, amount, source);
	}

	public void boostersAdd(String name, int amount, String source)
	{
		if (amount < 0)
		{
			throw HaxeException.wrap("booster amount should be positive or 0");
		}
		// The booster must already exist under its name in resources.boosters. An unknown name
		// throws instead of creating an entry.
		Object boosterData = Reflect.field(Runtime.getField(Runtime.getField(this.ds, "resources", true), "boosters", true), Std.string(name));
		if (boosterData == null)
		{
			throw HaxeException.wrap("no data for booster:" + name);
		}
		// The event is emitted before count is updated, so listeners still see the old count.
		// Unlike the gold and stone methods, no analytics event is sent.
		this.world.eventEmit("BOOSTER_ADD", new DynamicObject(new String[] { "anyTutorials", "name", "source" }, new Object[] { ((shared.project.model.World) (this.world)).tutorialsModel.noActiveTutorsAndBattlesDone(), Std.string(name), source }, new String[] { "amount" }, new double[] { amount }));
		Runtime.setField_f(boosterData, "count", ((int) Runtime.getField_f(boosterData, "count", true)) + amount);
	}


	/**
	 * Builds an instance without running the world setup. The world constructor reuses this path
	 * and then calls the static initializer, so subclasses can chain the same two steps.
	 */
	public ResourcesModel(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	public ResourcesModel(shared.project.model.World world)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_model_resources_ResourcesModel(this, world);
	}

	/**
	 * Passes the world on to BaseProjectModel's initializer. This class adds no setup of its own.
	 */
	protected static void __hx_ctor_shared_project_model_resources_ResourcesModel(ResourcesModel model, shared.project.model.World world)
	{
		BaseProjectModel.__hx_ctor_shared_project_model_base_BaseProjectModel(model, world);
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		// Each listed method name returns a Closure bound to this instance. A null or unlisted
		// field falls through to the superclass lookup.
		if (field != null)
		{
			switch (field)
			{
				case "boostersAdd":
					return new Closure(this, "boostersAdd");
				case "goldCanSpend":
					return new Closure(this, "goldCanSpend");
				case "hpCanRestore":
					return new Closure(this, "hpCanRestore");
				case "goldSpend":
					return new Closure(this, "goldSpend");
				case "stonesCanSpend":
					return new Closure(this, "stonesCanSpend");
				case "hpAdd":
					return new Closure(this, "hpAdd");
				case "hpSet":
					return new Closure(this, "hpSet");
				case "goldAdd":
					return new Closure(this, "goldAdd");
				case "stonesSpend":
					return new Closure(this, "stonesSpend");
				case "hpIsMax":
					return new Closure(this, "hpIsMax");
				case "stonesAdd":
					return new Closure(this, "stonesAdd");
				default:
					break;
			}
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public Object __hx_invokeField(String field, Object[] args)
	{
		// Converts each argument with Runtime.toInt or Runtime.toString in parameter order. Void
		// methods return null and boolean results are boxed. The args array needs at least as many
		// entries as the method has parameters, or indexing it fails.
		if (field != null)
		{
			switch (field)
			{
				case "boostersAdd":
					boostersAdd(Runtime.toString(args[0]), Runtime.toInt(args[1]), Runtime.toString(args[2]));
					return null;
				case "goldCanSpend":
					return goldCanSpend(Runtime.toInt(args[0]));
				case "hpCanRestore":
					return hpCanRestore();
				case "goldSpend":
					goldSpend(Runtime.toInt(args[0]), Runtime.toString(args[1]));
					return null;
				case "stonesCanSpend":
					return stonesCanSpend(Runtime.toInt(args[0]));
				case "hpAdd":
					hpAdd(Runtime.toInt(args[0]), Runtime.toString(args[1]));
					return null;
				case "hpSet":
					hpSet(Runtime.toInt(args[0]), Runtime.toString(args[1]));
					return null;
				case "goldAdd":
					goldAdd(Runtime.toInt(args[0]), Runtime.toString(args[1]));
					return null;
				case "stonesSpend":
					stonesSpend(Runtime.toInt(args[0]), Runtime.toString(args[1]));
					return null;
				case "hpIsMax":
					return hpIsMax();
				case "stonesAdd":
					stonesAdd(Runtime.toInt(args[0]), Runtime.toString(args[1]));
					return null;
				default:
					break;
			}
		}
		return super.__hx_invokeField(field, args);
	}
	
}
