package com.salesforce.api;

import com.salesforce.api.exception.InvalidTypeException;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Entity class represents Salesforce Object
 *
 */
public class Entity {
    String type = null;
    String id = null;
    // actual field data storage is 1 level deep collection
    // keys are field names (Strings) and values are Object values.
    // BLOB field values are byte []
    Map<String, Object> values = null;

    /**
     * Create an Entity with a type, field list, and Id
     * @param type
     * @param id
     * @param values
     * @throws InvalidTypeException
     */
    public Entity(String type, String id, Map<String, Object> values) throws InvalidTypeException {
        // The id may be null, as it is for records that are not yet inserted.
        this.id = id;
        // A type that is null, empty or only whitespace is rejected; the rest of this class relies
        // on type never being null.
        if (type == null || type.trim().length() <= 0) 
            throw new InvalidTypeException(1111, "null or invalid type: " + type);
        else this.type = type;
        
        if (values == null)
            this.values = new HashMap<String, Object>();
        else
            this.values = values;
    }

    /**
     * Create an Entity with a type and Id
     * @param type
     * @param id
     */
    public Entity(String type, String id) throws InvalidTypeException {
        this(type, id, null);
    }

    /**
     * Creates an Entity with a type and field list
     * @param type
     * @param values
     */
    public Entity(String type, Map<String, Object> values) throws InvalidTypeException {
        this(type, null, values);
    }

    /**
     * Creates an Entity with a type
     * @param type
     */
    public Entity(String type) throws InvalidTypeException {
        this(type, null, null);
    }

    /**
     * Sets a String field
     * @param field
     * @param value
     * @return true if the set succeeded
     */
    public boolean set(String field, String value) {
        return set(field, (Object) value);
    }
    
    public boolean set(String field, Integer value) {
        return set(field, (Object) value);
    }
    
    public boolean set(String field, Double value) {
        return set(field, (Object) value);
    }
    
    public boolean set(String field, Boolean value) {
        return set(field, (Object) value);
    }
    
    public boolean set(String field, Date value) {
        return set(field, (Object) value);
    }
    
    public boolean set(String field, byte[] bytes) {
        return set(field, (Object) bytes);
    }
    
    /*
     * Stores any value type without type checking.
     */
    private boolean set(String field, Object o) {
        // A null value is stored as an explicit entry, not removed, so the key still appears in
        // getFields.
        values.put(field, o);
        return true;
    }
    
    public String getType() {
        return this.type;
    }
    
    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;     
    }

    /**
     * Get this Entity's field Map.
     * Use get( String fieldName) instead for getting
     * single field values.
     *
     * @return Map containing the fields
     */
    public Map<String, Object> getFields() {
        // This returns the live map, not a copy; changing it changes this entity.
        return values;
    }
    
    public void setFieldMap(Map<String, Object> values) {
        // A null argument is replaced with an empty map, so values is never null.
        if (values != null) {
            this.values = values;
        } else {
            this.values = new HashMap<String, Object>();
        }
    }
    
    public Object get(String field) {
        return values.get(field);
    }

    public Object remove(String field) { return values.remove(field); }

    public String toString()
    {
        StringBuilder buff = new StringBuilder();
        buff.append("Entity Type: " + this.getType());
        buff.append("\nEntity ID: " + this.getId());
        if (this.getFields() != null)
        {
            // get a Set of entries (key and value pairs)
            Iterator iter = this.getFields().entrySet().iterator();
            // iterate over each element in the Set of Map.Entries
            while (iter.hasNext())
            {
                // set key and value to "next" Object from the Iterator
                Map.Entry pair = (Map.Entry)iter.next();
                Object key = pair.getKey();
                Object value = pair.getValue();
                buff.append("\n");
                if (key != null) buff.append(key.toString());
                buff.append(": ");
                if (value != null) buff.append(value.toString());
            }
        }
        return buff.toString();
    }


}
