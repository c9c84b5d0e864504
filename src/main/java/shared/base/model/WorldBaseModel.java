/*
 * Holds one world's state: a storage object, a map of named contexts, a queue of emitted events
 * and an intent string that starts as main.fallback. eventEmit appends events as {name, data}
 * objects in call order, and eventGetAll reads them back until eventClear starts a new queue. Each
 * context carries a lifespan: contextChange stores a fresh entry under a key, contextDelete marks
 * the entry with lifespan 0, and contextExist treats such entries as absent. Models built on
 * BaseModel read storage from here through storageGet when they are constructed, so storageInit
 * should be called before they are built.
 */
package shared.base.model;

import haxe.IMap;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

public class WorldBaseModel<Storage> extends HxObject
{
	public    WorldBaseModel(final EmptyObject empty)
	{
	}
	
	
	public    WorldBaseModel(Storage ds)
	{
		shared.base.model.WorldBaseModel.__hx_ctor_shared_base_model_WorldBaseModel(((shared.base.model.WorldBaseModel<Storage>) (this) ), ((Storage) (ds) ));
		Object storage = null;
	}
	
	
	protected static <Storage_c>   void __hx_ctor_shared_base_model_WorldBaseModel(shared.base.model.WorldBaseModel<Storage_c> model, Storage_c ds)
	{
		model.storage = ds;
		// Both collections start empty rather than null, so contextExist, contextGetAll and
		// eventEmit work before contextInit or eventClear is called.
		model.contexts = new haxe.ds.StringMap();
		model.events = new Array();
		// Default intent until something sets it, for example through the reflective setter.
		model.intent = "main.fallback";
	}
	
	
	/**
	 * Empty hook, reachable dynamically by the name restore.
	 */
	public  void restore()
	{
	}
	
	
	/**
	 * A key mapped to a null context counts as absent, same as a missing key, and so does a
	 * context deleted in this request (lifespan 0).
	 */
	public    boolean contextExist(String key)
	{
		// get runs twice here, and the short-circuit keeps the lifespan from being read on a null
		// entry.
		if (( (shared.base.struct.ContextStruct) (this.contexts.get(key)) == null ) || ( (shared.base.struct.ContextStruct) (this.contexts.get(key)) ).lifespan == 0)
		{
			return false;
		}
		
		return true;
	}
	
	
	public    Array<shared.base.struct.ContextStruct> contextGetAll()
	{
		Array<shared.base.struct.ContextStruct> result = new Array();
		// The map's iterator yields values, not keys, and is driven by name through the dynamic
		// runtime. Entries come out in the map's own order without sorting, and deleted contexts
		// with lifespan 0 are included.
		Object iterator = this.contexts.iterator();
		while (haxe.lang.Runtime.toBool(((Boolean) (haxe.lang.Runtime.callField(iterator, "hasNext", null)) )))
		{
			shared.base.struct.ContextStruct context = ((shared.base.struct.ContextStruct) (haxe.lang.Runtime.callField(iterator, "next", null)) );
			result.push(context);
		}
		
		return result;
	}
	
	
	public    void contextInit(IMap<String, shared.base.struct.ContextStruct> contexts)
	{
		// Replaces the whole map by reference: entries set earlier through contextChange are
		// dropped, and later changes write into the supplied map.
		this.contexts = contexts;
	}
	
	
	/**
	 * A null lifespan defaults to 99999; the stored struct is always new, replacing any entry under
	 * the key.
	 */
	public    void contextChange(String key, Object lifespan, Object data)
	{
		// A non-null lifespan is converted with Runtime.toInt, so 3.7 becomes 3 under Haxe int rules.
		int lifespanValue = ( (( lifespan == null )) ? (99999) : (haxe.lang.Runtime.toInt(lifespan)) );
		// Storing under an existing key replaces the old struct. For example, calling with
		// lifespan 5 and then with null leaves one entry whose lifespan is 99999.
		this.contexts.set(key, new shared.base.struct.ContextStruct(key, lifespanValue, data));
	}
	
	
	/**
	 * The entry is not removed: it is replaced with lifespan 0 and null data, which tells the host to
	 * drop it; contextExist no longer finds it.
	 */
	public    void contextDelete(String key)
	{
		this.contextChange(key, 0, null);
	}
	
	
	public    void storageInit(Storage storage)
	{
		// Only replaces this reference, so models that already copied storage into ds keep the old
		// object.
		this.storage = storage;
	}
	
	
	public    Storage storageGet()
	{
		return this.storage;
	}
	
	
	public    void eventClear()
	{
		// Creates a new array rather than emptying the old one, so an array returned earlier by
		// eventGetAll still holds the events it had.
		this.events = new Array();
	}
	
	
	public    void eventEmit(String name, Object data)
	{
		// data may be null; the wrapper always has both keys, in the sorted order data then name.
		haxe.lang.DynamicObject event = new haxe.lang.DynamicObject(new String[]{"data", "name"}, new Object[]{data, name}, new String[]{}, new double[]{});
		this.events.push(event);
	}
	
	
	public    Array<Object> eventGetAll()
	{
		// Returns the live array, not a copy: events emitted later show up in it, and changes made
		// by the caller reach the queue.
		return this.events;
	}
	
	
	public  IMap<String, shared.base.struct.ContextStruct> contexts;
	
	public  Array<Object> events;
	
	public  String intent;
	
	public  Storage storage;
	
	@Override public  double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "storage":
				{
					this.storage = ((Storage) (Double.valueOf(value)) );
					return value;
				}
				
				
			}
		}
		
		return super.__hx_setField_f(field, value, handleProperties);
	}
	
	
	@Override public  Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "storage":
				{
					this.storage = ((Storage) (value) );
					return value;
				}
				
				
				case "events":
				{
					this.events = ((Array<Object>) (value) );
					return value;
				}
				
				
				case "intent":
				{
					// Any value is turned into its string form before it is stored as the intent.
					this.intent = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "contexts":
				{
					this.contexts = ((IMap<String, shared.base.struct.ContextStruct>) (value) );
					return value;
				}
				
				
			}
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	@Override public  Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "storage":
				{
					return this.storage;
				}
				
				
				case "events":
				{
					return this.events;
				}
				
				
				case "intent":
				{
					return this.intent;
				}
				
				
				case "contexts":
				{
					return this.contexts;
				}
				
				
				case "contextChange":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.HxObject) (this) ), ((String) ("contextChange") ))) );
				}
				
				
				case "storageInit":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.HxObject) (this) ), ((String) ("storageInit") ))) );
				}
				
				
				case "contextDelete":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.HxObject) (this) ), ((String) ("contextDelete") ))) );
				}
				
				
				case "contextGetAll":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.HxObject) (this) ), ((String) ("contextGetAll") ))) );
				}
				
				
				case "eventGetAll":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.HxObject) (this) ), ((String) ("eventGetAll") ))) );
				}
				
				
				case "contextInit":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.HxObject) (this) ), ((String) ("contextInit") ))) );
				}
				
				
				case "eventEmit":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.HxObject) (this) ), ((String) ("eventEmit") ))) );
				}
				
				
				case "storageGet":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.HxObject) (this) ), ((String) ("storageGet") ))) );
				}
				
				
				case "eventClear":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.HxObject) (this) ), ((String) ("eventClear") ))) );
				}
				
				
				case "contextExist":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.HxObject) (this) ), ((String) ("contextExist") ))) );
				}
				
				
				case "restore":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.HxObject) (this) ), ((String) ("restore") ))) );
				}
				
				
			}
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override public  double __hx_getField_f(String field, boolean throwErrors, boolean isCheck)
	{
		if (field != null)
		{
			switch (field)
			{
				case "storage":
				{
					return haxe.lang.Runtime.toDouble(this.storage);
				}
				
				
			}
		}
		
		return super.__hx_getField_f(field, throwErrors, isCheck);
	}
	
	
	@Override public  Object __hx_invokeField(String field, Object[] dynargs)
	{
		if (field != null)
		{
			switch (field)
			{
				case "contextChange":
				{
					// Missing lifespan and data arguments become null, so the lifespan falls back to
					// 99999.
					this.contextChange(haxe.lang.Runtime.toString(dynargs[0]), ( dynargs.length > 1 ) ? dynargs[1] : null, ( dynargs.length > 2 ) ? dynargs[2] : null);
					return null;
				}
				
				
				case "storageInit":
				{
					this.storageInit(((Storage) (dynargs[0]) ));
					return null;
				}
				
				
				case "contextDelete":
				{
					this.contextDelete(haxe.lang.Runtime.toString(dynargs[0]));
					return null;
				}
				
				
				case "contextGetAll":
				{
					return this.contextGetAll();
				}
				
				
				case "eventGetAll":
				{
					return this.eventGetAll();
				}
				
				
				case "contextInit":
				{
					this.contextInit(((IMap<String, shared.base.struct.ContextStruct>) (dynargs[0]) ));
					return null;
				}
				
				
				case "eventEmit":
				{
					// A missing second argument becomes null data, matching the payload-less
					// events.
					this.eventEmit(haxe.lang.Runtime.toString(dynargs[0]), ( dynargs.length > 1 ) ? dynargs[1] : null);
					return null;
				}
				
				
				case "storageGet":
				{
					return this.storageGet();
				}
				
				
				case "eventClear":
				{
					this.eventClear();
					return null;
				}
				
				
				case "contextExist":
				{
					// The boolean result is returned boxed as an Object.
					return this.contextExist(haxe.lang.Runtime.toString(dynargs[0]));
				}
				
				
				case "restore":
				{
					this.restore();
					return null;
				}
				
				
			}
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	@Override public  void __hx_getFields(Array<String> baseArr)
	{
		// Only the four data fields are listed. The methods are reachable by name through
		// __hx_getField but are not listed here.
		baseArr.push("intent");
		baseArr.push("events");
		baseArr.push("contexts");
		baseArr.push("storage");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
