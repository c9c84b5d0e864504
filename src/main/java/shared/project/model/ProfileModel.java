/*
 * Tracks the player's profile level and experience in storage under "profile" and grants level-up
 * rewards. The level table is the config's profileLevels array, and its length is the highest
 * level. levelAddExp adds experience and calls levelCheckLvlUp, which repeats levelUp while the
 * stored experience covers the next requirement. Each levelUp subtracts the cost, raises the
 * level, copies it to stat.userLevel, sends an analytics event and adds the gold, stones and
 * boosters from the new level's reward through world.resourcesModel.
 */
package shared.project.model;

import haxe.IMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;

import shared.Configs;
import shared.project.analytics.AnalyticsHelper;
import shared.project.model.base.BaseProjectModel;

public class ProfileModel     extends BaseProjectModel{

	public int levelGetMax(){
		return ( ((Array)(haxe.lang.Runtime.getField(Configs.getConfigByWorld( this.world), "profileLevels", true))).length);
	}
	/**
	 * At max when the stored level is at least the table length, e.g. 3 or more with three
	 * entries.
	 */
	public boolean levelIsMax(){
		return ( ((int)(haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(this.ds, "profile", true), "level", true))) >= this.levelGetMax() );
	}
	/**
	 * Experience needed for the next level, or 0 at max level.
	 */
	public int levelGetNeedExp(){
		if (this.levelIsMax()) {
			return 0;
		}
		// Indexes by the current level itself, which is the same entry levelGetConfig(level + 1)
		// returns: the next level's data.
		Object levelData = ((Array)(haxe.lang.Runtime.getField(Configs.getConfigByWorld( this.world), "profileLevels", true))).__get(((int)(haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(this.ds, "profile", true), "level", true))));
		if ((levelData == null)) {
			throw HaxeException.wrap(("no data for level:" + ((int)(haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(this.ds, "profile", true), "level", true)))));
		}
		return ((int)(haxe.lang.Runtime.getField_f(levelData, "exp", true)));
	}
	/**
	 * One-based: level 1 reads profileLevels[0].
	 */
	public Object levelGetConfig( int level){
		Object levelData = ((Array)(haxe.lang.Runtime.getField(Configs.getConfigByWorld( this.world), "profileLevels", true))).__get((level - 1));
		if ((levelData == null)) {
			throw HaxeException.wrap(("no data for level:" + level));
		}
		return levelData;
	}
	/**
	 * Silently ignores experience at max level; below max a non-positive amount throws before
	 * anything is stored.
	 */
	public void levelAddExp( int amount){
		if (this.levelIsMax()) {
			return ;
		}
		if ((amount <= 0)) {
			throw HaxeException.wrap("exp can't be zero or lower");
		}
		Object profile = haxe.lang.Runtime.getField(this.ds, "profile", true);
		haxe.lang.Runtime.setField_f(profile, "exp", ( ((int)(haxe.lang.Runtime.getField_f(profile, "exp", true))) + amount ));
		this.levelCheckLvlUp();
	}
	/**
	 * Spends needExp for one level: level 1, exp 120, need 100 becomes level 2 with 20 left, and
	 * the reward comes from levelGetConfig(2).
	 */
	public void levelUp(){
		int needExp = this.levelGetNeedExp();
		if (this.levelIsMax()) {
			throw HaxeException.wrap("can't lvl up.Already max level");
		}
		if ((( (int)(haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(this.ds, "profile", true), "exp", true))) < needExp)) {
			throw HaxeException.wrap("can't lvl up. Not enough exp");
		}
		Object profile = haxe.lang.Runtime.getField(this.ds, "profile", true);
		haxe.lang.Runtime.setField_f(profile, "level", ( ((int)(haxe.lang.Runtime.getField_f(profile, "level", true))) + 1 ));
		profile = haxe.lang.Runtime.getField(this.ds, "profile", true);
		haxe.lang.Runtime.setField_f(profile, "exp", ( ((int)(haxe.lang.Runtime.getField_f(profile, "exp", true))) - needExp));
		// Read after the increment, so the reward is the one for the level just reached.
		Object payloadConfig = this.levelGetConfig( ((int)(haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(this.ds, "profile", true), "level", true))));
		haxe.lang.Runtime.setField_f(haxe.lang.Runtime.getField(this.ds, "stat", true), "userLevel", ((int)(haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(this.ds, "profile", true), "level", true))));
		AnalyticsHelper.sendUserLevelUpEvent( this.world);
		Object reward = haxe.lang.Runtime.getField(payloadConfig, "reward", true);
		((shared.project.model.World)( this.world)).resourcesModel.goldAdd( ((int)(haxe.lang.Runtime.getField_f(reward, "gold", true))), "user_levelup_reward");
		((shared.project.model.World)( this.world)).resourcesModel.stonesAdd( ((int)(haxe.lang.Runtime.getField_f(reward, "stones", true))), "user_levelup_reward");
		{
			// Each booster key in the reward map is granted with its count from the same map.
			Object boosterTypes = ((IMap)(haxe.lang.Runtime.getField(reward, "booster", true))).keys();
			while ( haxe.lang.Runtime.toBool(((Boolean)(haxe.lang.Runtime.callField(boosterTypes, "hasNext", null)))) ){
				String field = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(boosterTypes, "next", null));
				int count = haxe.lang.Runtime.toInt(((IMap)(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(payloadConfig, "reward", true), "booster", true))).get( field));
				((shared.project.model.World)( this.world)).resourcesModel.boostersAdd( field, count, "user_levelup_reward");
			}
		}
	}
	/**
	 * Caps the stored level at the table length, e.g. level 5 with three entries is set back to 3;
	 * below max it levels up repeatedly until exp falls short.
	 */
	public void levelCheckLvlUp(){
		if (this.levelIsMax()) {
			haxe.lang.Runtime.setField_f(haxe.lang.Runtime.getField(this.ds, "profile", true), "level", this.levelGetMax());
			return ;
		}
		int needExp = this.levelGetNeedExp();
		while ((( ((int)(haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(this.ds, "profile", true), "exp", true))) >= needExp))){
			this.levelUp();
			// Stops before levelGetNeedExp runs at max, leaving any leftover experience in place.
			if (this.levelIsMax()) {
				break;
			}
			needExp = this.levelGetNeedExp();
		}
	}
	/**
	 * Builds the base with the empty constructor, then runs BaseProjectModel's world setup.
	 */
	public ProfileModel(shared.project.model.World world){
		super(haxe.lang.EmptyObject.EMPTY);
		__hx_ctor_shared_project_model_ProfileModel(this, world);
	}
	protected static void __hx_ctor_shared_project_model_ProfileModel(ProfileModel model, shared.project.model.World world){
		BaseProjectModel.__hx_ctor_shared_project_model_base_BaseProjectModel(model, world);
	}
	/**
	 * Returns a Closure bound to this object for each level method name, and passes other names to
	 * the superclass.
	 */
	@SuppressWarnings("unchecked")
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties){
		if (field != null) {
			switch (field) {
				case "levelGetNeedExp":
				{
					return new Closure(this, "levelGetNeedExp");
				}
				
				
				case "levelUp":
				{
					return new Closure(this, "levelUp");
				}
				
				
				case "levelIsMax":
				{
					return new Closure(this, "levelIsMax");
				}
				
				
				case "levelCheckLvlUp":
				{
					return new Closure(this, "levelCheckLvlUp");
				}
				
				
				case "levelGetConfig":
				{
					return new Closure(this, "levelGetConfig");
				}
				
				
				case "levelAddExp":
				{
					return new Closure(this, "levelAddExp");
				}
				
				
				case "levelGetMax":
				{
					return new Closure(this, "levelGetMax");
				}
				
				
				default:
					break;
			}
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	/**
	 * Calls the named level method, converting the single argument with Runtime.toInt where one is
	 * taken; void methods return null.
	 */
	@SuppressWarnings("unchecked")
	public Object __hx_invokeField(String field, Object[] dynargs){
		if (field != null) {
			switch (field) {
				case "levelGetNeedExp":
				{
					return this.levelGetNeedExp();
				}
				
				
				case "levelUp":
				{
					this.levelUp();
					return null;
				}
				
				
				case "levelIsMax":
				{
					return this.levelIsMax();
				}
				
				
				case "levelCheckLvlUp":
				{
					this.levelCheckLvlUp();
					return null;
				}
				
				
				case "levelGetConfig":
				{
					return this.levelGetConfig(haxe.lang.Runtime.toInt(dynargs[0]));
				}
				
				
				case "levelAddExp":
				{
					this.levelAddExp(haxe.lang.Runtime.toInt(dynargs[0]));
					return null;
				}
				
				
				case "levelGetMax":
				{
					return this.levelGetMax();
				}
				
				
				default:
					break;
			}
		}
		return super.__hx_invokeField(field, dynargs);
	}
	public ProfileModel(haxe.lang.EmptyObject empty){
		super(haxe.lang.EmptyObject.EMPTY);
	}
}
