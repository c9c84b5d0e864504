/*
 * Variant of SpeechBuilder whose output has no <speak> wrapper and whose breaks are written in
 * whole milliseconds. It keeps every appending method of the base class and overrides only the
 * break format and the two finishing methods. The shared builed flag therefore still allows just
 * one finish.
 */
package shared.base.utils;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;

public class SpeechBuilderSber extends SpeechBuilder
{
	
	/**
	 * Passes the empty marker up so the base initializer does not run, leaving str null and builed
	 * false.
	 */
	public SpeechBuilderSber(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
	
	public SpeechBuilderSber()
	{
		// The empty-marker super call skips the base constructor body, so initialization runs
		// once, through the static initializer below.
		super(haxe.lang.EmptyObject.EMPTY);
		__hx_ctor_shared_base_utils_SpeechBuilderSber(this);
	}
	
	protected static void __hx_ctor_shared_base_utils_SpeechBuilderSber(SpeechBuilderSber __hx_this)
	{
		// Runs the base setup first and then replaces its <speak> prefix with an empty string, so
		// fragments start the result directly; text still adds its leading space, e.g. text("hi")
		// gives " hi".
		SpeechBuilder.__hx_ctor_shared_base_utils_SpeechBuilder(__hx_this);
		__hx_this.str = "";
        
		__hx_this.builed = false;
	}
	
	
	@Override
	public String build()
	{
		if (this.builed)
		{
			throw HaxeException.wrap("already build");
		}
		// Sets the flag and returns str with nothing added, so build and buildText yield the same
		// string here.
		this.builed = true;
		this.str += "";
		
		return this.str;
	}
	
	@Override
	public SpeechBuilder breakTime(double time)
	{
		if (this.builed)
		{
			throw HaxeException.wrap("already build");
		}
		
		// seconds to whole milliseconds
		int timeMS = (int) Math.ceil(time * 1000);
		// Worked values: 0.25 s gives 250 ms, and 0.0001 s rounds up to 1 ms. Zero or negative
		// times add no tag at all, so textRepeat with a pause of 0 joins its repeats with spaces
		// only.
		if (timeMS > 0)
		{
			this.str += "<break time=\"" + timeMS + "ms\"/>";
		}
		
		return this;
	}
	
	@Override
	public String buildText()
	{
		if (this.builed)
		{
			throw HaxeException.wrap("already build");
		}
		this.builed = true;
		
		// The whole of str is returned, since there is no prefix to strip.
		return this.str;
	}
	
	
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
        boolean __temp_executeDef_1 = true;
        if (field != null)
        {
            // Only the three overridden methods are matched, each returning a Closure over this
            // instance; other names fall through to SpeechBuilder's lookup.
            switch (field)
            {
                case "build":  {
                    
                    __temp_executeDef_1 = false;
                    return new Closure(this, "build");
                }
                
                case "buildText":  {
                    
                    __temp_executeDef_1 = false;
                    return new Closure(this, "buildText");
                }
                
                case "breakTime":  {
                    
                    __temp_executeDef_1 = false;
                    return new Closure(this, "breakTime");
                }
                
                default:
                    break;
            }
        }
        
        
        if (__temp_executeDef_1)
        {
            return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
        }
        else
        {
            throw HaxeException.wrap(null);
        }
        
        
    }
	
}
