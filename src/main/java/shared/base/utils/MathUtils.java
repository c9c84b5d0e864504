/*
 * Numeric helper that limits a value to a range.
 */
package shared.base.utils;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

public class MathUtils extends HxObject
{
	public MathUtils(EmptyObject empty)
	{}
	
	public MathUtils()
	{
		__hx_ctor_shared_base_utils_MathUtils(this);
	}
	
	protected static void __hx_ctor_shared_base_utils_MathUtils(MathUtils __hx_this)
	{
	}
	
	/**
	 * clamp(5, 0, 3): max(0, 5) = 5, then min(5, 3) = 3; if min exceeds max, max is returned.
	 */
	public static double clamp(double x, double min, double max)
	{
		return Math.min(Math.max(min, x), max);
	}
	
	
}
