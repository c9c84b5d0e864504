// Stand-in for the Haxe runtime (haxe.ds.ObjectMap): a map keyed by object identity.
package haxe.ds;

public class ObjectMap<K, V> {
    private final java.util.Map<K, V> map = new java.util.IdentityHashMap<>();

    public ObjectMap() {
    }

    /** null when k is missing. */
    public V get(K k) {
        return map.get(k);
    }

    public void set(K k, V v) {
        map.put(k, v);
    }
}
