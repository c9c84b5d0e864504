// Stand-in for the Haxe runtime (haxe.ds.StringMap): a map with String keys, kept in
// insertion order.
package haxe.ds;

import haxe.IMap;
import haxe.ds._StringMap.StringMapKeyIterator;

public class StringMap<T> implements IMap<String, T> {
    private final java.util.Map<String, T> map = new java.util.LinkedHashMap<>();

    public StringMap() {
    }

    @Override
    public T get(String k) {
        return map.get(k);
    }

    @Override
    public void set(String k, T v) {
        map.put(k, v);
    }

    @Override
    public boolean exists(String k) {
        return map.containsKey(k);
    }

    @Override
    public Object keys() {
        return new StringMapKeyIterator<>(this);
    }

    @Override
    public Object iterator() {
        return map.values().iterator();
    }

    /** The keys as a Java iterator, which StringMapKeyIterator walks. */
    public java.util.Iterator<String> keyIterator() {
        return map.keySet().iterator();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (java.util.Map.Entry<String, T> e : map.entrySet()) {
            sb.append(sb.length() > 1 ? ", " : "").append(e.getKey()).append(" => ").append(haxe.root.Std.string(e.getValue()));
        }
        return sb.append('}').toString();
    }
}
