/*
 * Builds a speech-markup string in SSML form by appending fragments to a single string, str, and
 * then finishing it once. The text, breakTime, textRepeat, mark and sound methods each append and
 * return this, so calls chain. build closes the markup, buildText returns the body without the
 * wrapper, and either one sets builed. After that, every appending or finishing call throws
 * "already build". The dynamic-access overrides let the Haxe runtime read and write both fields
 * and call each method by name.
 */
package shared.base.utils;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;

public class SpeechBuilder extends HxObject
{
	
	public SpeechBuilder(EmptyObject empty)
	{}
	
	public SpeechBuilder()
	{
		__hx_ctor_shared_base_utils_SpeechBuilder(this);
	}
	
	protected static void __hx_ctor_shared_base_utils_SpeechBuilder(SpeechBuilder __hx_this)
	{
		__hx_this.builed = false;
        __hx_this.str = "";
        
		// Every base builder starts with the seven-character <speak> prefix that isEmpty and
		// buildText depend on.
		__hx_this.str = "<speak>";
		__hx_this.builed = false;
	}
	
	/**
	 * Set by build or buildText; while it is true, every appending or finishing method throws.
	 */
	public boolean builed;
	/**
	 * The markup accumulated so far; the subclass and dynamic writes can replace it wholesale.
	 */
	public String str;
	
	public SpeechBuilder text(String text)
	{
		if (this.builed)
		{
			throw HaxeException.wrap("already build");
		}
		
		// A space comes before each fragment, so text("hi") then text("there") gives "<speak> hi
		// there".
		this.str += " " + text;
		
		return this;
	}
	
	/**
	 * Unlike text, no leading space is added; 1.5 appends <break time="1.5s"/>. Subclasses
	 * override this, and textRepeat reaches an override through ordinary dispatch.
	 */
	public SpeechBuilder breakTime(double time)
	{
		if (this.builed)
		{
			throw HaxeException.wrap("already build");
		}
		
		// Time is written as the number of seconds with an "s" unit suffix.
		this.str += "<break time=\"" + haxe.lang.Runtime.toString(time) + "s\"/>";
		
		return this;
	}
	
	/**
	 * Says the text, then repeats it repeatCount more times, each after a pause of pauseTime
	 * seconds: textRepeat("a", 1, 1.0) gives text "a", a 1 s break and text "a" again.
	 */
	public SpeechBuilder textRepeat(String text, int repeatCount, double pauseTime)
	{
		// Checked up front so that a built builder throws before any fragment is appended.
		if (this.builed)
		{
			throw HaxeException.wrap("already build");
		}
		
		this.text(text);
		// A repeatCount of zero or less skips the loop, leaving a single utterance with no break.
		for (int i = 0; i < repeatCount; i++)
		{
			// breakTime is a virtual call, so a subclass's break format applies here too.
			this.breakTime(pauseTime).text(text);
		}
		
		return this;
	}
	
	/**
	 * A named point in the speech, e.g. "enemy_turn", that the client can wait for.
	 */
	public SpeechBuilder mark(String name)
	{
		if (this.builed)
		{
			throw HaxeException.wrap("already build");
		}
		
		this.str += "<mark name=\"" + name + "\"/>";
		
		return this;
	}
	
	public SpeechBuilder sound(String url)
	{
		if (this.builed)
		{
			throw HaxeException.wrap("already build");
		}
		
		// Like mark and breakTime, this adds no space, so the tag sits directly after the previous
		// fragment; url fills the src attribute as given.
		this.str += "<audio src=\"" + url + "\"/>";
		
		return this;
	}
	
	public String build()
	{
		if (this.builed)
		{
			throw HaxeException.wrap("already build");
		}
		// The flag is set before the closing tag is appended, so this instance can't be extended
		// or finished again, and a second build throws.
		this.builed = true;
		this.str += "</speak>";
		
		return this.str;
	}
	
	public String buildText()
	{
		if (this.builed)
		{
			throw HaxeException.wrap("already build");
		}
		// Finishes without appending </speak>, so str itself is left without a closing tag.
		this.builed = true;
		
		// skip the leading "<speak>" tag
		String ret = StringExt.substring(this.str, 7, null);
		
		// For str "<speak> hi" this returns " hi", keeping the space that text added.
		return ret;
	}
	
	public boolean isEmpty()
	{
		// Three states count as empty: a fresh base builder ("<speak>"), one finished by build
		// with nothing added ("<speak></speak>"), and a fresh subclass builder whose str starts as
		// "". A builder holding only a break or a mark is not empty, and builed is not consulted.
		if (haxe.lang.Runtime.valEq(this.str, "<speak>") || haxe.lang.Runtime.valEq(this.str, "<speak></speak>") || haxe.lang.Runtime.valEq(this.str, ""))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
        boolean __temp_executeDef_1 = true;
        if (field != null)
        {
            // Matched names store the converted value and return the original object; the cast
            // means a builed value must be a Boolean, or a ClassCastException is thrown.
            switch (field)
            {
                case "str":  {
                    
                    __temp_executeDef_1 = false;
                    this.str = haxe.lang.Runtime.toString(value);
                }  break;
                
                case "builed":  {
                    
                    __temp_executeDef_1 = false;
                    this.builed = haxe.lang.Runtime.toBool((Boolean) value);
                }  break;
                
                default:
                    break;
            }
        }
        
        
        if (__temp_executeDef_1)
        {
            return super.__hx_setField(field, value, handleProperties);
        }
        else
        {
            return value;
        }
        
        
    }
	
	
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
        boolean __temp_executeDef_1 = true;
        if (field != null)
        {
            // Field names return current values, and method names return a Closure holding this
            // builder and that method name.
            switch (field)
            {
                case "str":  {
                    
                    __temp_executeDef_1 = false;
                    return this.str;
                }
                
                case "isEmpty":  {
                    
                    __temp_executeDef_1 = false;
                    return new Closure(this, "isEmpty");
                }
                
                case "builed":  {
                    
                    __temp_executeDef_1 = false;
                    return this.builed;
                }
                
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
                
                case "text":  {
                    
                    __temp_executeDef_1 = false;
                    return new Closure(this, "text");
                }
                
                case "textRepeat":  {
                    
                    __temp_executeDef_1 = false;
                    return new Closure(this, "textRepeat");
                }
                
                case "mark":  {
                    
                    __temp_executeDef_1 = false;
                    return new Closure(this, "mark");
                }
                
                case "sound":  {
                    
                    __temp_executeDef_1 = false;
                    return new Closure(this, "sound");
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
	
	
	@Override
	public Object __hx_invokeField(String field, Object[] dynargs)
	{
        boolean __temp_executeDef_1 = true;
        if (field != null)
        {
            // Arguments arrive untyped and are converted with the Runtime helpers; each is read by
            // index, so textRepeat needs indices 0 to 2 present or an
            // ArrayIndexOutOfBoundsException is thrown.
            switch (field)
            {
                case "isEmpty":  {
                    
                    __temp_executeDef_1 = false;
                    return this.isEmpty();
                }
                
                case "build":  {
                    
                    __temp_executeDef_1 = false;
                    return this.build();
                }
                
                case "buildText":  {
                    
                    __temp_executeDef_1 = false;
                    return this.buildText();
                }
                
                case "breakTime":  {
                    
                    __temp_executeDef_1 = false;
                    return this.breakTime(haxe.lang.Runtime.toDouble(dynargs[0]));
                }
                
                case "text":  {
                    
                    __temp_executeDef_1 = false;
                    return this.text(haxe.lang.Runtime.toString(dynargs[0]));
                }
                
                case "textRepeat":  {
                    
                    __temp_executeDef_1 = false;
                    return this.textRepeat(haxe.lang.Runtime.toString(dynargs[0]), haxe.lang.Runtime.toInt(dynargs[1]), haxe.lang.Runtime.toDouble(dynargs[2]));
                }
                
                case "mark":  {
                    
                    __temp_executeDef_1 = false;
                    return this.mark(haxe.lang.Runtime.toString(dynargs[0]));
                }
                
                case "sound":  {
                    
                    __temp_executeDef_1 = false;
                    return this.sound(haxe.lang.Runtime.toString(dynargs[0]));
                }
                
                default:
                    break;
            }
        }
        
        
        if (__temp_executeDef_1)
        {
            return super.__hx_invokeField(field, dynargs);
        }
        else
        {
            return null;
        }
        
        
    }
	
	
	@Override public void __hx_getFields(Array<String> baseArr)
	{
		// Only the two data fields are listed, ahead of the superclass's names; the methods are
		// not.
		baseArr.push("builed");
		baseArr.push("str");
		
		super.__hx_getFields(baseArr);
	}
	
	
}
