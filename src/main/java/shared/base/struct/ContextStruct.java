/*
 * Holds a named value with an integer lifespan and an untyped parameters payload, and exposes
 * those three fields to the Haxe runtime's access by name. Writes through __hx_setField convert
 * the value to the field's type, and reads through __hx_getField return the field as stored. The
 * _f variants move the same numeric-capable fields as doubles. Any other name, or a null name, is
 * passed on to HxObject.
 */
package shared.base.struct;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

public class ContextStruct extends HxObject
{
	/**
	 * Leaves name and parameters null and lifespan 0, because only the static initializer below
	 * assigns fields; they stay unset until written directly or through __hx_setField.
	 */
	public ContextStruct(EmptyObject empty)
	{}
	
	
	public ContextStruct(String name, int lifespan, Object parameters)
	{
		__hx_ctor_shared_base_struct_ContextStruct(this, name, lifespan, parameters);
	}
	
	/**
	 * Stores the arguments as given with no checks: a null name or parameters stays null, and
	 * lifespan may be any int, including zero or a negative value.
	 */
	protected static void __hx_ctor_shared_base_struct_ContextStruct(ContextStruct __hx_this, String name, int lifespan, Object parameters)
	{
		__hx_this.name = name;
		__hx_this.lifespan = lifespan;
		__hx_this.parameters = parameters;
	}
	
	public String name;
	public int lifespan;
	public Object parameters;
	
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
        boolean __temp_executeDef_1 = true;
        if (field != null)
        {
            // Matched names store a converted value but return the original value object, not the
            // converted field.
            switch (field)
            {
                case "name":  {
                    
                    this.name = haxe.lang.Runtime.toString(value);
                    return value;
                }
                
                case "parameters":  {
                    
                    this.parameters = value;
                    return value;
                }
                
                case "lifespan":  {
                    
                    this.lifespan = haxe.lang.Runtime.toInt(value);
                    return value;
                }
                
                default:
                    break;
            }
        }
        
        
        if (__temp_executeDef_1)
        {
            // Unmatched or null names go to HxObject's handling.
            return super.__hx_setField(field, value, handleProperties);
        }
        else
        {
            throw null;
        }
        
        
    }
	
	
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
        boolean __temp_executeDef_1 = true;
        if (field != null)
        {
            switch (field)
            {
                // Only the two fields that can hold a number are matched here; name is absent, so
                // a double write to name goes to HxObject.
                case "parameters":  {
                    
                    // The double is stored boxed as a Double, replacing whatever payload was
                    // there.
                    this.parameters = value;
                    return value;
                }
                
                case "lifespan":  {
                    
                    // The cast truncates toward zero, so 2.9 stores 2 and -2.9 stores -2, while
                    // the untruncated double is still returned.
                    this.lifespan = (int) value;
                    return value;
                }
                
                default:
                    break;
            }
        }
        
        
        if (__temp_executeDef_1)
        {
            return super.__hx_setField_f(field, value, handleProperties);
        }
        else
        {
            throw null;
        }
        
        
    }
	
	
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
        boolean __temp_executeDef_1 = true;
        if (field != null)
        {
            switch (field)
            {
                case "name":  {
                    
                    return this.name;
                }
                
                case "parameters":  {
                    
                    return this.parameters;
                }
                
                case "lifespan":  {
                    
                    return this.lifespan;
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
            throw null;
        }
        
        
    }
	
	
	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
        boolean __temp_executeDef_1 = true;
        if (field != null)
        {
            switch (field)
            {
                case "parameters":  {
                    
                    return haxe.lang.Runtime.toDouble(this.parameters);
                }
                
                case "lifespan":  {
                    
                    // Widening is exact for every int value.
                    return ((double) (this.lifespan) );
                }
                
                default:
                    break;
            }
        }
        
        
        if (__temp_executeDef_1)
        {
            return super.__hx_getField_f(field, throwErrors, handleProperties);
        }
        else
        {
            throw null;
        }
        
        
    }
	
	
	@Override public void __hx_getFields(Array<String> baseArr)
	{
		// Own names are added before the superclass's, so the array lists parameters, lifespan,
		// name, then whatever HxObject appends.
		baseArr.push("parameters");
		baseArr.push("lifespan");
		baseArr.push("name");
		
		super.__hx_getFields(baseArr);
	}
	
}
