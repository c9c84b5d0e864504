/*
 * Tracks a player's progress through regions and their levels. It reads fixed region and level
 * settings from Regions and Configs, and reads or changes the world's storage tree under
 * storageGet().regions. That tree holds a regions array of per-region records, and each record has
 * a levels array of per-level records with opened, stars, playCount and changeWordCount. Most
 * queries go through levelIsOpened and regionCanPlay, which combine stored records with hero
 * restrictions. levelCurrentCompleted is the main writer: it records stars for the level in
 * regions.currentLevel, then appends the next level's record or opens the next region, and returns
 * summed rewards. The __hx_getField and __hx_invokeField overrides expose each public method to
 * Haxe's dynamic access by name.
 */
package shared.project.model;

import haxe.IMap;
import haxe.Log;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;
import haxe.root.Array;

import shared.Configs;
import shared.project.analytics.AnalyticsHelper;
import shared.project.model.base.BaseProjectModel;
import shared.project.prototypes.Heroes;
import shared.project.prototypes.Regions;

public class RegionModel extends BaseProjectModel{

	/**
	 * Skips __hx_ctor_shared_project_model_RegionModel, so BaseProjectModel's initialiser never
	 * receives a World through this path.
	 */
	public RegionModel(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
	/**
	 * The usual way to build the model: the static constructor body below hands the world to the
	 * base initialiser, and every method here then reads the world through the inherited world
	 * field.
	 */
	public RegionModel(World world) 
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_model_RegionModel(this, world);
	}
	/**
	 * Holds the constructor logic apart from the Java constructor; it only forwards the world to
	 * BaseProjectModel's initialiser.
	 */
	protected static void __hx_ctor_shared_project_model_RegionModel(RegionModel This, World world)
	{
		BaseProjectModel.__hx_ctor_shared_project_model_base_BaseProjectModel(This, world);
	}

	// Completes every not yet fully starred level of the region with three stars, stopping at level 14
	public void regionsCheatsUnlockRegion(int regionId) 
	{
		// The stored levels array is then found through the config's id field, so the region must
		// already have a stored record from regionOpen.
		Object region = Regions.getRegionByRegionID(world, regionId);
		Array levelsStorage = (Array) Runtime.getField(((Array) Runtime.getField(Runtime.getField(((World) world).storageGet(), "regions", true), "regions",
		true)).__get((int) (int) Runtime.getField_f(region, "id", true)), "levels", true);
		{
			int idx = 0;
			Array levels = ((Array) (Array) Runtime.getField(region, "levels", true));
			// Walks the config levels in order; idx is advanced before the checks, so the break
			// below cannot loop forever.
			while ((idx < levels.length)) {
				Object levelConfig = levels.__get(idx);
				++idx;
				// The id check comes before any write, so level 14 itself is never completed by
				// this loop.
				if (((int) (int) Runtime.getField_f(levelConfig, "id", true)) == 14) {
					break;
				}
				// Stored level records are indexed by idxInRegion; a null record means
				// levelCurrentCompleted has not yet appended one for this level.
				Object levelStorage = levelsStorage.__get((int) (int) Runtime.getField_f(levelConfig, "idxInRegion", true));
				if (((levelStorage == null) || ((int) (int) Runtime.getField_f(levelStorage, "stars", true)) != 3) ) {
					// With no record, the level before it (id − 1) is completed first, and that
					// completion appends this level's record; for example, for id 7 without a
					// record, currentLevel becomes 6, completing 6 pushes the record for 7, and
					// then 7 itself is completed.
					if ((levelStorage == null)) 
					{
						Runtime.setField_f(Runtime.getField(((World) world).storageGet(), "regions", true), "currentLevel", ((int) (int) Runtime.getField_f(levelConfig, "id", true)) - 1);
						this.levelCurrentCompleted(3);
					}
					// Three stars are always passed; levelCurrentCompleted keeps the larger of old
					// and new stars, and the returned reward sum is dropped here, so this loop
					// grants no resources.
					Runtime.setField_f(Runtime.getField(((World) world).storageGet(), "regions", true), "currentLevel", ((int) (int) Runtime.getField_f(levelConfig, "id", true)));
					this.levelCurrentCompleted(3);
				}
			}
		}
	}

	
	/**
	 * A region counts as opened once its index is within 0..maxRegion of the config and regionOpen
	 * has stored a non-null record at that index.
	 */
	public  boolean regionIsOpened(int regionId)
	{
		if (regionId >= 0 && regionId <= (int) (int) Runtime.getField_f(this.getCongig(), "maxRegion", true)) {
			if (((((Array) (Array) Runtime.getField(Runtime.getField(((World) world).storageGet(), "regions", true), "regions", true)).__get(regionId)) == null) ) 
				return false;
			return true;
		}
		return false;
	}

	
	/**
	 * Returns the regions section of the world's config, which the methods here read for
	 * maxRegion, maxLevel and the regions array.
	 */
	public  Object getCongig()
	{
		return Runtime.getField(Configs.getConfigByWorld(world), "regions", true);
	}

	
	/**
	 * Playable means opened and passing every hero restriction; nearly every level query below
	 * depends on this.
	 */
	public  boolean regionCanPlay(int regionId)
	{
		if (this.regionIsOpened(regionId)) {
			return this.regionCheckRestricts(regionId);
		}
		return false;
	}

	
	/**
	 * Only checks the range and the hero restrictions, not whether the region is opened; an empty
	 * heroes map gives true.
	 */
	public  boolean regionCheckRestricts(int regionId)
	{
		if (regionId >= 0 && regionId <= ((int) ((int) Runtime.getField_f(this.getCongig(), "maxRegion", true)) )) {
			Object region = Regions.getRegionByRegionID(world, regionId);
			Object restricts = Runtime.getField(region, "restricts", true);
			{
				// The heroes map goes from hero name to the minimum hero level, and it is iterated
				// through Haxe's dynamic iterator with hasNext and next.
				Object h = ((IMap) Runtime.getField(restricts, "heroes", true)).keys();
				{
					while (Runtime.toBool((Boolean) Runtime.callField(h, "hasNext", null))) {
						String heroName = Runtime.toString(Runtime.callField(h, "next", null));
						Object heroLevel = ((IMap) Runtime.getField(restricts, "heroes", true)).get(heroName);
						// A key mapped to null throws a HaxeException with an empty message
						// instead of being skipped.
						if (Runtime.eq(heroLevel, null)) 
						{
							throw HaxeException.wrap("");
						}
						Object heroStruct = Heroes.getHeroStructByName(world, heroName);
						// Each restricted hero must have status AWAKENED; any other status fails
						// the whole region.
						if ((!Runtime.valEq(Runtime.toString(Runtime.getField(heroStruct, "status", true)), Runtime.toString("AWAKENED"))) ) {
							return false;
						}
						// A hero below the required level also fails; for example, a requirement
						// of 5 against a hero at level 4 returns false.
						if (((int) ((int) Runtime.getField_f(heroStruct, "level", true)) < ((int) Runtime.toInt(heroLevel))) ) {
							return false;
						}
					}
				}
			}
			return true;
		}
		return false;
	}

	
	public  void regionUnlockLastLevel(int _regionIdx)
	{
		if (_regionIdx < 0 && _regionIdx > (int) (int) Runtime.getField_f(this.getCongig(), "maxRegion", true)) {
			throw HaxeException.wrap("bad region");
		}
		// A region that is not playable makes this return silently, without spending gold.
		if ((!this.regionCanPlay(_regionIdx)) ) {
			return;
		}
		// The stored region record holds lastLevelOpened, the flag that this purchase sets.
		Object _r = ((Array) (Array) Runtime.getField(Runtime.getField(((World) world).storageGet(), "regions", true), "regions", true)).__get(_regionIdx);
		Regions.getRegionByRegionID(world, _regionIdx);
		// The target level id is 15 per region index plus 14; for example, region 2 gives 44.
		int _levelId = 15 * _regionIdx + 14;
		// Already bought: return, so gold is never charged twice.
		if (Runtime.eq(Runtime.getField(_r, "lastLevelOpened", true), true)) 
		{
			return;
		}
		// Nothing to buy if levelIsOpened already reports the level open, for example because
		// enough stars were collected.
		if (this.levelIsOpened(_levelId)) 
		{
			return;
		}
		// The level before the target must be open, so a purchase cannot skip ahead.
		if ((!this.levelIsOpened(_levelId - 1)) ) 
		{
			return;
		}
		// Costs 100 gold; when goldCanSpend refuses, nothing changes and no event is sent.
		if ((((World) world).resourcesModel.goldCanSpend(100)) ) {
			((World) world).resourcesModel.goldSpend(100, "level_unlock");
			// Once lastLevelOpened is true, levelIsOpened treats this region's final level as open
			// without checking the finalLevelStars total.
			Runtime.setField(_r, "lastLevelOpened", true);
			AnalyticsHelper.sendRegionLastLevelUnlockedEvent(world, _levelId);
		}
	}

	
	public  void regionOpen(int _regionIdx)
	{
		// Unlike regionUnlockLastLevel, an out-of-range index here throws.
		if (_regionIdx < 0 || _regionIdx > (int) (int) Runtime.getField_f(this.getCongig(), "maxRegion", true)) {
			throw HaxeException.wrap("bad region");
		}
		// Opening is idempotent: an already-opened region is left untouched.
		if (this.regionIsOpened(_regionIdx)) 
		{
			return;
		}
		// Regions must open in order; region 0 has no predecessor to check.
		if (_regionIdx != 0) 
		{
			if ((!this.regionIsOpened(_regionIdx - 1)) ) {
				throw HaxeException.wrap("prev region was not opened");
			}
		}
		if (((((Array) (Array) Runtime.getField(Runtime.getField(((World) world).storageGet(), "regions", true), "regions", true)).__get(_regionIdx)) == null) ) {
			// The new record is pushed, not set by index, so the index must equal the current
			// array length; this keeps stored regions densely indexed by region id.
			if ((_regionIdx != ((Array) (Array) Runtime.getField(Runtime.getField(((World) world).storageGet(), "regions", true), "regions", true)).length) ) {
				throw HaxeException.wrap("can't opened region.Bad regions len.");
			}
			// The region starts with its first level record already opened and zeroed, which is
			// why idxInRegion 0 lookups find a record.
			Object _l1 = new Array<Object>(new Object[]{new DynamicObject(new String[]{"opened"}, new Object[]{true}, new String[]{"changeWordCount", "playCount", "stars"}, new double[]{0.0, 0.0, 0.0})});
			// lastLevelOpened starts null, which levelIsOpened's Runtime.toBool reads as not
			// bought.
			Object _r = new DynamicObject(new String[]{"lastLevelOpened", "levels"}, new Object[]{null, _l1}, new String[0], new double[0]);
			((Array) Runtime.getField(Runtime.getField(((World) world).storageGet(), "regions", true), "regions", true)).push(_r);
			// A region config with no levels yields null here, and then no new-level event is
			// sent.
			Object firstLevelCfg = ((Array) Runtime.getField(Regions.getRegionByRegionID(world, _regionIdx), "levels", true)).__get(0);
			if (firstLevelCfg != null) 
			{
				AnalyticsHelper.sendNewLevelEvent(world, (int) (int) Runtime.getField_f(firstLevelCfg, "id", true));
			}
		}
	}

	
	/**
	 * Reads storage directly instead of going through levelIsOpened; levelIsOpened calls
	 * starsCountAll, which calls this method, so the two do not recurse.
	 */
	public  int starsGetForLevel(int id)
	{
		Object cfgLevel = Regions.getLevelByLevelID(world, id);
		if (( !this.regionCanPlay(((int) (int) Runtime.getField_f(Regions.getRegionByLevelID(world, id), "id", true))) )) 
		{
			return 0;
		}
		// The final level of a region always counts 0 here, so starsCountAll never includes
		// final-level stars; for example, with 15 levels, idxInRegion 14 returns 0.
		if (((int) (int) Runtime.getField_f(cfgLevel, "idxInRegion", true)) == ((Array) Runtime.getField(Regions.getRegionByLevelID(world, id), "levels", true)).length - 1) 
		{
			return 0;
		}
		// Regions are indexed by the config's regionId, and levels within them by idxInRegion.
		Object level = ((Array) Runtime.getField(((Array) (Array) Runtime.getField(Runtime.getField(((World) world).storageGet(), "regions", true), "regions", true)).__get((int) (int) Runtime.getField_f(cfgLevel, "regionId", true)), "levels", true)).__get((int) (int) Runtime.getField_f(cfgLevel, "idxInRegion", true));
		// Levels whose record has not been appended yet count as 0 stars.
		if ((level == null) ) {
			return 0;
		}
		return ((int) (int) Runtime.getField_f(level, "stars", true));
	}

	
	/**
	 * Totals stars across config regions 0..maxRegion, which is the sum levelIsOpened compares
	 * against finalLevelStars.
	 */
	public  int starsCountAll()
	{
		int all = 0;
		Object cfg = this.getCongig();
		{
			int regionIdx = 0;
			// The bound is maxRegion + 1 because maxRegion is an inclusive index.
			while ((regionIdx < ((int) (((int) Runtime.getField_f(cfg, "maxRegion", true)) + 1))) ) {
				int id = regionIdx++;
				Object r = ((Array) (Array) Runtime.getField(cfg, "regions", true)).__get(id);
				// Stops at the first unplayable region, so later regions add nothing even if
				// opened; for example, if regions 0 and 1 are playable and 2 is restricted, only 0
				// and 1 are summed.
				if ( !this.regionCanPlay(((int) (int) Runtime.getField_f(r, "id", true))) ) 
				break;
				{
					int levelIdx = 0;
					Array levels = ((Array) (Array) Runtime.getField(r, "levels", true));
					while ((levelIdx < levels.length)) {
						Object l = levels.__get(levelIdx);
						++levelIdx;
						all += this.starsGetForLevel(((int) (int) Runtime.getField_f(l, "id", true)));
					}
				}
			}
		}
		return all;
	}

	/*
	---------------------------------API----------------------------------
	*/
	public  int levelGetCurrentId()
	{
		// currentLevel is the stored level id that every levelCurrent* method works on.
		return ((int) (int) Runtime.getField_f(Runtime.getField(((World) world).storageGet(), "regions", true), "currentLevel", true));
	}

	/**
	 * Goes through levelGetLastUnlocked, so it throws when no region or level is unlocked.
	 */
	public  int levelGetLastId()
	{
		return ((int) (int) Runtime.getField_f(this.levelGetLastUnlocked(), "id", true));
	}

	
	/**
	 * Returns the id of the config from levelGetLastCompleted, which falls back to id 0 at the
	 * lowest.
	 */
	public  int levelGetLastCompletedId()
	{
		return ((int) (int) Runtime.getField_f(this.levelGetLastCompleted(), "id", true));
	}

	
	public  boolean levelIsOpenedNow(int id)
	{
		// Closed levels give false here before the record's opened flag is read.
		if ( !this.levelIsOpened(id) ) 
		return false;
		Object levelConfig = Regions.getLevelByLevelID(world, id);
		if ( !this.regionCanPlay(((int) (int) Runtime.getField_f(levelConfig, "regionId", true))) ) {
			throw HaxeException.wrap("can't complete level.It region is closed");
		}
		// Reports the stored record's opened flag, which is separate from levelIsOpened's rules.
		return Runtime.eq(Runtime.getField(((Array) Runtime.getField(((Array) (Array) Runtime.getField(Runtime.getField(((World) world).storageGet(), "regions", true), "regions", true)).__get((int) (int) Runtime.getField_f(levelConfig, "regionId", true)), "levels", true)).__get((int) (int) Runtime.getField_f(levelConfig, "idxInRegion", true)), "opened", true), true);
	}

	
	public  void levelOpenedNow(int id)
	{
		// Closed levels are ignored rather than rejected.
		if ( !this.levelIsOpened(id) ) 
		return;
		Object levelConfig = Regions.getLevelByLevelID(world, id);
		if ( !this.regionCanPlay(((int) (int) Runtime.getField_f(levelConfig, "regionId", true))) ) {
			throw HaxeException.wrap("can't complete level.It region is closed");
		}
		// Writes null into the record's opened field, after which levelIsOpenedNow reports false
		// for this level.
		Runtime.setField(((Array) Runtime.getField(((Array) (Array) Runtime.getField(Runtime.getField(((World) world).storageGet(), "regions", true), "regions", true)).__get((int) (int) Runtime.getField_f(levelConfig, "regionId", true)), "levels", true)).__get((int) (int) Runtime.getField_f(levelConfig, "idxInRegion", true)), "opened", null);
	}

	
	public  Object levelCurrentCompleted(int stars)
	{
		Object c = this.getCongig();
		// Stars must be 0..3; anything else throws "bad stars:" followed by the value.
		if (stars < 0 || stars > ((int) (3)) ) 
		{
			String message = "bad stars:" + stars;
			if ((message == null) ) 
			{
				message = "assert";
			}
			throw HaxeException.wrap(message);
		}
		// The level being completed is always the one in regions.currentLevel; callers set that
		// first, as regionsCheatsUnlockRegion does.
		Object levelConfig = Regions.getLevelByLevelID(world, ((int) (int) Runtime.getField_f(Runtime.getField(((World) world).storageGet(), "regions", true), "currentLevel", true)));
		if ( !this.regionCanPlay(((int) (int) Runtime.getField_f(levelConfig, "regionId", true))) ) {
			throw HaxeException.wrap("can't complete level.It region is closed");
		}
		Array _r = (Array) Runtime.getField(((Array) (Array) Runtime.getField(Runtime.getField(((World) world).storageGet(), "regions", true), "regions", true)).__get((int) (int) Runtime.getField_f(levelConfig, "regionId", true)), "levels", true);
		Object level = _r.__get((int) (int) Runtime.getField_f(levelConfig, "idxInRegion", true));
		// The old star count is kept so that only newly reached stars pay their rewards below.
		int _prev = ((int) (int) Runtime.getField_f(level, "stars", true));
		// Levels after the first must pass levelIsOpened; the first is covered by the
		// regionCanPlay check above.
		if (((int) (int) Runtime.getField_f(levelConfig, "idxInRegion", true)) != 0) {
			if ( !this.levelIsOpened(((int) (int) Runtime.getField_f(levelConfig, "id", true))) ) {
				throw HaxeException.wrap("can't complete not opened level");
			}
		}
		// Stars never go down: the stored value becomes the larger of old and new; for example,
		// old 2 and new 1 stay 2.
		Runtime.setField_f(level, "stars", ((int) java.lang.Math.ceil(Math.max(((double) ((int) Runtime.getField_f(level, "stars", true))), ((double) stars)))));
		// When a next level exists in the config, its record is appended only if storage has none
		// yet; for example, idxInRegion 3 with 4 stored records pushes the record at index 4.
		if ((((int) ((int) Runtime.getField_f(levelConfig, "idxInRegion", true)) + 1) < ((Array) Runtime.getField(Regions.getRegionByLevelID(world, ((int) (int) Runtime.getField_f(levelConfig, "regionId", true))), "levels", true)).length) ) {
			if ((((int) ((int) Runtime.getField_f(levelConfig, "idxInRegion", true)) + 1) >= _r.length) ) 
			{
				Log.trace.__hx_invoke2_o(0.0, "open level:" + ((int) (int) Runtime.getField_f(levelConfig, "id", true)), 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"shared.project.model.RegionModel", "shared/src/shared/project/model/RegionModel.hx", "levelCurrentCompleted"}, new String[]{"lineNumber"}, new double[]{200.0}));
				_r.push(new DynamicObject(new String[]{"opened"}, new Object[]{true}, new String[]{"changeWordCount", "playCount", "stars"}, new double[]{0.0, 0.0, 0.0}));
				// The new-level event carries the id of the level just completed.
				AnalyticsHelper.sendNewLevelEvent(world, ((int) (int) Runtime.getField_f(levelConfig, "id", true)));
			}
		}
		else if ((((int) ((int) Runtime.getField_f(levelConfig, "regionId", true)) < ((int) (int) Runtime.getField_f(c, "maxRegion", true))) && ( !this.regionIsOpened(((int) (int) Runtime.getField_f(levelConfig, "regionId", true)) + 1)) )) 
		{
			// Reached for a region's last level: if maxRegion allows another region and it is not
			// yet open, the event is sent and regionOpen runs, and that call's predecessor check
			// holds because this region passed regionCanPlay.
			AnalyticsHelper.sendRegionLastLevelCompletedEvent(world);
			this.regionOpen(((int) (int) Runtime.getField_f(levelConfig, "regionId", true)) + 1);
		}
		// The rewards config has an all entry paid on every completion and a stars array indexed
		// by star number.
		Object rewards = Runtime.getField(levelConfig, "rewards", true);
		// Totals start at zero, with exp, gold and stones stored as doubles on a dynamic object.
		Object sum = new DynamicObject(new String[0], new Object[0], new String[]{"exp", "gold", "stones"}, new double[]{0.0, 0.0, 0.0});
		Runtime.setField_f(sum, "gold", (double) (((int) Runtime.getField_f(sum, "gold", true)) + (int) Runtime.getField_f(Runtime.getField(rewards, "all", true), "gold", true)));
		Runtime.setField_f(sum, "exp", (double) (((int) Runtime.getField_f(sum, "exp", true)) + (int) Runtime.getField_f(Runtime.getField(rewards, "all", true), "exp", true)));
		Runtime.setField_f(sum, "stones", (double) (((int) Runtime.getField_f(sum, "stones", true)) + (int) Runtime.getField_f(Runtime.getField(rewards, "all", true), "stones", true)));
		// battleLast and battlePrev in stat are both set to the completed level's id.
		Runtime.setField_f(Runtime.getField(((World) world).storageGet(), "stat", true), "battleLast", ((int) (int) Runtime.getField_f(Runtime.getField(((World) world).storageGet(), "regions", true), "currentLevel", true)));
		Runtime.setField_f(Runtime.getField(((World) world).storageGet(), "stat", true), "battlePrev", ((int) (int) Runtime.getField_f(Runtime.getField(((World) world).storageGet(), "regions", true), "currentLevel", true)));
		{
			int next = _prev;
			int end = stars;
			// Adds stars entries from the old count up to the new one; for example, going from 1
			// to 3 stars adds entries 1 and 2, while replaying for 2 stars after 3 adds none.
			while ((next < end)) {
				int i = next++;
				Object starReward = ((Array) Runtime.getField(rewards, "stars", true)).__get(i);
				// A missing star entry throws, naming the level id and star index.
				if ((starReward == null) ) {
					throw HaxeException.wrap("no star reward for level:" + ((int) (int) Runtime.getField_f(levelConfig, "id", true)) + " stars:" + i);
				}
				Object starRewards = starReward;
				Runtime.setField_f(sum, "gold", (double) (((int) Runtime.getField_f(sum, "gold", true)) + (int) Runtime.getField_f(starRewards, "gold", true)));
				Runtime.setField_f(sum, "exp", (double) (((int) Runtime.getField_f(sum, "exp", true)) + (int) Runtime.getField_f(starRewards, "exp", true)));
				Runtime.setField_f(sum, "stones", (double) (((int) Runtime.getField_f(sum, "stones", true)) + (int) Runtime.getField_f(starRewards, "stones", true)));
			}
		}
		// Returns the totals without adding them to any resources.
		return sum;
	}

	/*
	 ---------------------------------Level----------------------------------
	*/
	public  int levelGetStars(int id)
	{
		Object cfgLevel = Regions.getLevelByLevelID(world, id);
		// Closed levels report 0; an open level's stars come from its stored record.
		if ((!this.levelIsOpened(id)) ) 
		{
			return 0;
		}
		Object resLevel = ((Array) (Array) Runtime.getField(((Array) (Array) Runtime.getField(Runtime.getField(((World) world).storageGet(), "regions", true), "regions", true)).__get((int) (int) Runtime.getField_f(cfgLevel, "regionId", true)), "levels", true)).__get((int) (int) Runtime.getField_f(cfgLevel, "idxInRegion", true));
		return ((int) (int) Runtime.getField_f(resLevel, "stars", true));
	}

	
	public  Object levelGetStruct(int id)
	{
		Object cfgLevel = Regions.getLevelByLevelID(world, id);
		// Gives the live storage record for an open level, or null when it is closed.
		if ((!this.levelIsOpened(id)) ) 
		{
			return null;
		}
		Object resLevel = ((Array) (Array) Runtime.getField(((Array) (Array) Runtime.getField(Runtime.getField(((World) world).storageGet(), "regions", true), "regions", true)).__get((int) (int) Runtime.getField_f(cfgLevel, "regionId", true)), "levels", true)).__get((int) (int) Runtime.getField_f(cfgLevel, "idxInRegion", true));
		return resLevel;
	}

	/*
	------------------------------Level Opened---------------------------------
	*/
	public  boolean levelIsOpened(int id)
	{
		// Ids outside 0..maxLevel are never open.
		if (id < 0 || id > ((int) (int) Runtime.getField_f(this.getCongig(), "maxLevel", true)) ) 
		{
			return false;
		}
		Object cfgRegion = Regions.getRegionByLevelID(world, id);
		// No level in an unplayable region is open, not even its first.
		if (( !this.regionCanPlay(((int) (int) Runtime.getField_f(cfgRegion, "id", true))) )) 
		{
			return false;
		}
		Object cfgLevel = Regions.getLevelByLevelID(world, id);
		Object resLevel = ((Array) (Array) Runtime.getField(((Array) (Array) Runtime.getField(Runtime.getField(((World) world).storageGet(), "regions", true), "regions", true)).__get((int) (int) Runtime.getField_f(cfgRegion, "id", true)), "levels", true)).__get((int) (int) Runtime.getField_f(cfgLevel, "idxInRegion", true));
		Object resRegion = ((Array) (Array) Runtime.getField(Runtime.getField(((World) world).storageGet(), "regions", true), "regions", true)).__get((int) (int) Runtime.getField_f(cfgRegion, "id", true));
		// Level 0 and the first level of every region are open once their region is playable.
		if ((id == 0) ) 
		{
			return true;
		}
		if ((((int) (int) Runtime.getField_f(cfgLevel, "idxInRegion", true) == 0)) ) 
		{
			return true;
		}
		Object prevResLevel = ((Array) (Array) Runtime.getField(((Array) (Array) Runtime.getField(Runtime.getField(((World) world).storageGet(), "regions", true), "regions", true)).__get((int) (int) Runtime.getField_f(cfgRegion, "id", true)), "levels", true)).__get((int) (int) Runtime.getField_f(cfgLevel, "idxInRegion", true) - 1);
		// Every other level needs at least one star on the level before it.
		if ((!(prevResLevel != null && (((int) (int) Runtime.getField_f(prevResLevel, "stars", true)) > 0))) ) 
		{
			return false;
		}
		// A region's final level opens either through the regionUnlockLastLevel purchase or when
		// starsCountAll reaches finalLevelStars; for example, 28 stars against 30 required keeps
		// it closed.
		if (((int) (int) Runtime.getField_f(cfgLevel, "idxInRegion", true)) == (((Array) (Array) Runtime.getField(cfgRegion, "levels", true)).length - 1)) 
		{
			if (( !Runtime.toBool((Boolean) Runtime.getField(resRegion, "lastLevelOpened", true)) )) {
				return this.starsCountAll() >= ((int) (int) Runtime.getField_f(cfgRegion, "finalLevelStars", true));
			}
			return true;
		}
		// Otherwise the level is open only once levelCurrentCompleted has appended its record.
		return resLevel != null;
	}

	
	public  int levelGetPlayCount(int id)
	{
		// The open check below uses id, while the count is read from the record of
		// regions.currentLevel.
		Object currentCfg = Regions.getLevelByLevelID(world, ((int) (int) Runtime.getField_f(Runtime.getField(((World) world).storageGet(), "regions", true), "currentLevel", true)));
		if ((this.levelIsOpened(id)) ) {
			Object level = ((Array) (Array) Runtime.getField(((Array) (Array) Runtime.getField(Runtime.getField(((World) world).storageGet(), "regions", true), "regions", true)).__get((int) (int) Runtime.getField_f(currentCfg, "regionId", true)), "levels", true)).__get((int) (int) Runtime.getField_f(currentCfg, "idxInRegion", true));
			return ((int) (int) Runtime.getField_f(level, "playCount", true));
		}
		return 0;
	}

	
	/**
	 * Returns playCount plus changeWordCount of the current level's record; for example, 2 plays
	 * and 1 change give 3.
	 */
	public  int levelGetWordIdx(int id)
	{
		Object currentCfg = Regions.getLevelByLevelID(world, ((int) (int) Runtime.getField_f(Runtime.getField(((World) world).storageGet(), "regions", true), "currentLevel", true)));
		if ((this.levelIsOpened(id)) ) {
			Object r = ((Array) (Array) Runtime.getField(((Array) (Array) Runtime.getField(Runtime.getField(((World) world).storageGet(), "regions", true), "regions", true)).__get((int) (int) Runtime.getField_f(currentCfg, "regionId", true)), "levels", true)).__get((int) (int) Runtime.getField_f(currentCfg, "idxInRegion", true));
			return ((int) (int) Runtime.getField_f(r, "playCount", true)) + ((int) (int) Runtime.getField_f(r, "changeWordCount", true));
		}
		return 0;
	}

	public  void levelIncreasePlayCount(int level)
	{
		// As in levelGetPlayCount, id only gates the call; the incremented record is the current
		// level's.
		Object currentCfg = Regions.getLevelByLevelID(world, ((int) (int) Runtime.getField_f(Runtime.getField(((World) world).storageGet(), "regions", true), "currentLevel", true)));
		if ((this.levelIsOpened(level)) ) {
			Object r = ((Array) (Array) Runtime.getField(((Array) (Array) Runtime.getField(Runtime.getField(((World) world).storageGet(), "regions", true), "regions", true)).__get((int) (int) Runtime.getField_f(currentCfg, "regionId", true)), "levels", true)).__get((int) (int) Runtime.getField_f(currentCfg, "idxInRegion", true));
			Runtime.setField_f(r, "playCount", ((int) ((int) Runtime.getField_f(r, "playCount", true)) + 1));
		}
		else 
		{
			// Unlike the getters, this throws for a closed level.
			throw HaxeException.wrap("can't increase for not opened level:" + level);
		}
	}

	 
	/**
	 * Finds the furthest open level by walking config regions and levels in order, stopping at the
	 * first failure.
	 */
	public  Object levelGetLastUnlocked()
	{
		Object region = null;
		{
			int regionIdx = 0;
			Array cfgRegions = ((Array) (Array) Runtime.getField(this.getCongig(), "regions", true));
			while ((regionIdx < cfgRegions.length)) {
				Object cfgRegion = cfgRegions.__get(regionIdx);
				++regionIdx;
				// Keeps the last playable region before the first unplayable one; opened regions
				// beyond that gap are ignored.
				if ( !this.regionCanPlay(((int) (int) Runtime.getField_f(cfgRegion, "id", true))) ) 
				break;
				{
					region = cfgRegion;
				}
			}
		}
		if ((region == null) ) 
		{
			// Throws when region 0 itself is not playable.
			throw HaxeException.wrap("no unlocked regions");
		}
		Object level = null;
		{
			int levelIdx = 0;
			Array cfgLevels = ((Array) (Array) Runtime.getField(region, "levels", true));
			while ((levelIdx < cfgLevels.length)) {
				Object cfgLevel = cfgLevels.__get(levelIdx);
				++levelIdx;
				// Within that region, keeps the last level before the first closed one.
				if ( !this.levelIsOpened(((int) (int) Runtime.getField_f(cfgLevel, "id", true))) ) 
				break;
				{
					level = cfgLevel;
				}
			}
		}
		if ((level == null) ) 
		{
			throw HaxeException.wrap("no unlocked levels");
		}
		return level;
	}

	
	public  Object levelGetLastCompleted()
	{
		// Starts from the last unlocked level and steps back one id when it has no stars yet; for
		// example, unlocked 7 with 0 stars gives 6.
		int level = (int) ((int) Runtime.getField_f(((World) world).regionModel.levelGetLastUnlocked(), "id", true));
		if ((((World) world).regionModel.levelGetStars(level) == 0)) 
		{
			--level;
		}
		// Level 0 with no stars would give -1, so it is clamped to 0.
		if ((level == -1) ) 
		{
			level = 0;
		}
		return Regions.getLevelByLevelID(world, level);
	}

	
	public  boolean levelCurrentNeedWordsFromDB()
	{
		// True when the current level's config has no words array.
		Object level = Regions.getLevelByLevelID(world, ((int) (int) Runtime.getField_f(Runtime.getField(((World) world).storageGet(), "regions", true), "currentLevel", true)));
		return (((Array) Runtime.getField(level, "words", true)) == null);
	}

	
	public  int levelCurrentWordMinLenght()
	{
		// This and the three getters below read the wordsConfig of the current level and throw "no
		// level config" when it is missing.
		Object levelConfig = Regions.getLevelByLevelID(world, ((int) (int) Runtime.getField_f(Runtime.getField(((World) world).storageGet(), "regions", true), "currentLevel", true)));
		if ((Runtime.getField(levelConfig, "wordsConfig", true) == null) ) {
			throw HaxeException.wrap("no level config");
		}
		return ((int) (int) Runtime.getField_f(Runtime.getField(levelConfig, "wordsConfig", true), "lengthMin", true));
	}

	
	public  int levelCurrentWordMaxLenght()
	{
		// Returns lengthMax from the same wordsConfig.
		Object levelConfig = Regions.getLevelByLevelID(world, ((int) (int) Runtime.getField_f(Runtime.getField(((World) world).storageGet(), "regions", true), "currentLevel", true)));
		if ((Runtime.getField(levelConfig, "wordsConfig", true) == null) ) {
			throw HaxeException.wrap("no level config");
		}
		return ((int) (int) Runtime.getField_f(Runtime.getField(levelConfig, "wordsConfig", true), "lengthMax", true));
	}

	
	public  double levelCurrentWordMinDiffucult()
	{
		// Difficulty bounds are returned as doubles, unlike the int length bounds.
		Object levelConfig = Regions.getLevelByLevelID(world, ((int) (int) Runtime.getField_f(Runtime.getField(((World) world).storageGet(), "regions", true), "currentLevel", true)));
		if ((Runtime.getField(levelConfig, "wordsConfig", true) == null) ) {
			throw HaxeException.wrap("no level config");
		}
		return (Runtime.getField_f(Runtime.getField(levelConfig, "wordsConfig", true), "difficultMin", true));
	}

	
	public  double levelCurrentWordMaxDiffucult()
	{
		// Returns difficultMax from the current level's wordsConfig.
		Object levelConfig = Regions.getLevelByLevelID(world, ((int) (int) Runtime.getField_f(Runtime.getField(((World) world).storageGet(), "regions", true), "currentLevel", true)));
		if ((Runtime.getField(levelConfig, "wordsConfig", true) == null) ) {
			throw HaxeException.wrap("no level config");
		}
		return (Runtime.getField_f(Runtime.getField(levelConfig, "wordsConfig", true), "difficultMax", true));
	}


    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        // Known method names return a Closure bound to this instance; null and unknown names fall
        // through to the parent.
        if (field != null) {
            switch (field) {
                case "regionOpen":
                    return new Closure(this, "regionOpen");
                case "levelOpenedNow":
                    return new Closure(this, "levelOpenedNow");
                case "regionCheckRestricts":
                    return new Closure(this, "regionCheckRestricts");
                case "levelCurrentNeedWordsFromDB":
                    return new Closure(this, "levelCurrentNeedWordsFromDB");
                case "levelGetStars":
                    return new Closure(this, "levelGetStars");
                case "levelCurrentWordMaxDiffucult":
                    return new Closure(this, "levelCurrentWordMaxDiffucult");
                case "regionUnlockLastLevel":
                    return new Closure(this, "regionUnlockLastLevel");
                case "levelGetPlayCount":
                    return new Closure(this, "levelGetPlayCount");
                case "regionCanPlay":
                    return new Closure(this, "regionCanPlay");
                case "levelCurrentCompleted":
                    return new Closure(this, "levelCurrentCompleted");
                case "levelCurrentWordMinDiffucult":
                    return new Closure(this, "levelCurrentWordMinDiffucult");
                case "levelGetWordIdx":
                    return new Closure(this, "levelGetWordIdx");
                case "levelGetLastCompleted":
                    return new Closure(this, "levelGetLastCompleted");
                case "getCongig":
                    return new Closure(this, "getCongig");
                case "levelIsOpenedNow":
                    return new Closure(this, "levelIsOpenedNow");
                case "levelIncreasePlayCount":
                    return new Closure(this, "levelIncreasePlayCount");
                case "levelGetLastUnlocked":
                    return new Closure(this, "levelGetLastUnlocked");
                case "levelIsOpened":
                    return new Closure(this, "levelIsOpened");
                case "regionsCheatsUnlockRegion":
                    return new Closure(this, "regionsCheatsUnlockRegion");
                case "levelCurrentWordMaxLenght":
                    return new Closure(this, "levelCurrentWordMaxLenght");
                case "levelGetLastCompletedId":
                    return new Closure(this, "levelGetLastCompletedId");
                case "starsGetForLevel":
                    return new Closure(this, "starsGetForLevel");
                case "levelGetLastId":
                    return new Closure(this, "levelGetLastId");
                case "starsCountAll":
                    return new Closure(this, "starsCountAll");
                case "levelGetCurrentId":
                    return new Closure(this, "levelGetCurrentId");
                case "levelCurrentWordMinLenght":
                    return new Closure(this, "levelCurrentWordMinLenght");
                case "levelGetStruct":
                    return new Closure(this, "levelGetStruct");
                case "regionIsOpened":
                    return new Closure(this, "regionIsOpened");
                default:
                    break;
            }
        }
        
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }
     @Override
    public Object __hx_invokeField(String field, Object[] dynargs) {
        // Calls methods by name with arguments converted by Runtime.toInt; methods that take an id
        // read dynargs[0], void methods return null, and unknown names go to the parent.
        if (field != null) {
            switch (field) {
                case "regionOpen":
                    this.regionOpen(haxe.lang.Runtime.toInt(dynargs[0]));
                    return null;
                case "levelOpenedNow":
                    this.levelOpenedNow(haxe.lang.Runtime.toInt(dynargs[0]));
                    return null;
                case "regionCheckRestricts":
                    return this.regionCheckRestricts((int) (haxe.lang.Runtime.toInt(dynargs[0])));
                case "levelCurrentNeedWordsFromDB":
                    return this.levelCurrentNeedWordsFromDB();
                case "levelGetStars":
                    return this.levelGetStars((int) (haxe.lang.Runtime.toInt(dynargs[0])));
                case "levelCurrentWordMaxDiffucult":
                    return this.levelCurrentWordMaxDiffucult();
                case "regionUnlockLastLevel":
                    this.regionUnlockLastLevel(haxe.lang.Runtime.toInt(dynargs[0]));
                    return null;
                case "levelGetPlayCount":
                    return this.levelGetPlayCount((int) (haxe.lang.Runtime.toInt(dynargs[0])));
                case "regionCanPlay":
                    return this.regionCanPlay((int) (haxe.lang.Runtime.toInt(dynargs[0])));
                case "levelCurrentCompleted":
                    return this.levelCurrentCompleted((int) (haxe.lang.Runtime.toInt(dynargs[0])));
                case "levelCurrentWordMinDiffucult":
                    return this.levelCurrentWordMinDiffucult();
                case "levelGetWordIdx":
                    return this.levelGetWordIdx((int) (haxe.lang.Runtime.toInt(dynargs[0])));
                case "levelGetLastCompleted":
                    return this.levelGetLastCompleted();
                case "getCongig":
                    return this.getCongig();
                case "levelIsOpenedNow":
                    return this.levelIsOpenedNow((int) (haxe.lang.Runtime.toInt(dynargs[0])));
                case "levelIncreasePlayCount":
                    this.levelIncreasePlayCount((int) (haxe.lang.Runtime.toInt(dynargs[0])));
                    return null;
                case "levelGetLastUnlocked":
                    return this.levelGetLastUnlocked();
                case "levelIsOpened":
                    return this.levelIsOpened((int) (haxe.lang.Runtime.toInt(dynargs[0])));
                case "regionsCheatsUnlockRegion":
                    this.regionsCheatsUnlockRegion((int) (haxe.lang.Runtime.toInt(dynargs[0])));
                    return null;
                case "levelCurrentWordMaxLenght":
                    return (int) (this.levelCurrentWordMaxLenght());
                case "levelGetLastCompletedId":
                    return this.levelGetLastCompletedId();
                case "starsGetForLevel":
                    return this.starsGetForLevel((int) (haxe.lang.Runtime.toInt(dynargs[0])));
                case "levelGetLastId":
                    return this.levelGetLastId();
                case "starsCountAll":
                    return this.starsCountAll();
                case "levelGetCurrentId":
                    return this.levelGetCurrentId();
                case "levelCurrentWordMinLenght":
                    return (int) (this.levelCurrentWordMinLenght());
                case "levelGetStruct":
                    return this.levelGetStruct((int) (haxe.lang.Runtime.toInt(dynargs[0])));
                case "regionIsOpened":
                    return this.regionIsOpened((int) (haxe.lang.Runtime.toInt(dynargs[0])));
                default:
                    break;
            }
        }
        
        return super.__hx_invokeField(field, dynargs);
    }

}
