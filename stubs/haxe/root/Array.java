// Stand-in for the Haxe runtime (haxe.root.Array): Haxe's growable array. An index out of
// range reads null; length is a public field and iterator() a public method, which the
// reflective paths of Runtime find (Reflect.hasField(a, "length"), Lambda's "iterator").
package haxe.root;

import haxe.lang.Function;
import haxe.lang.Runtime;

/**
 * Only these members exist here; Haxe's Array also has splice, slice, join, map, filter, insert,
 * unshift and reverse.
 */
public class Array<T> {
    public int length;
    private Object[] items;

    public Array() {
        items = new Object[8];
    }

    /** The values are copied, so any value may be stored later whatever the given array's type. */
    public Array(T[] nativeArray) {
        items = java.util.Arrays.copyOf(nativeArray, Math.max(nativeArray.length, 8), Object[].class);
        length = nativeArray.length;
    }

    @SuppressWarnings("unchecked")
    public T __get(int i) {
        return i < 0 || i >= length ? null : (T) items[i];
    }

    /** Writing past the end grows the array; the gap reads null. */
    public T __set(int i, T value) {
        if (i >= length) {
            grow(i + 1);
            length = i + 1;
        }
        items[i] = value;
        return value;
    }

    public int push(T x) {
        grow(length + 1);
        items[length++] = x;
        return length;
    }

    public T pop() {
        T x = __get(length - 1);
        if (length > 0) {
            items[--length] = null;
        }
        return x;
    }

    public T shift() {
        T x = __get(0);
        if (length > 0) {
            removeAt(0);
        }
        return x;
    }

    /** Removes the first item equal to x (Runtime.eq). */
    public boolean remove(T x) {
        int i = indexOf(x, null);
        if (i >= 0) {
            removeAt(i);
        }
        return i >= 0;
    }

    /** Runtime.eq comparison, so strings match by value; a negative fromIndex counts from the end. */
    public int indexOf(T x, Object fromIndex) {
        int i = fromIndex == null ? 0 : Runtime.toInt(fromIndex);
        for (i = i < 0 ? Math.max(length + i, 0) : i; i < length; i++) {
            if (Runtime.eq(items[i], x)) {
                return i;
            }
        }
        return -1;
    }

    public Array<T> copy() {
        Array<T> a = new Array<>();
        a.items = java.util.Arrays.copyOf(items, Math.max(length, 8));
        a.length = length;
        return a;
    }

    public Array<T> concat(Array<T> other) {
        Array<T> a = copy();
        for (int i = 0; i < other.length; i++) {
            a.push(other.__get(i));
        }
        return a;
    }

    /** A stable sort; cmp(a, b) < 0 puts a first. */
    public void sort(Function cmp) {
        haxe.ds.ArraySort.sort(this, cmp);
    }

    public java.util.Iterator<T> iterator() {
        return new java.util.Iterator<T>() {
            private int i;

            @Override
            public boolean hasNext() {
                return i < length;
            }

            @Override
            public T next() {
                return __get(i++);
            }
        };
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < length; i++) {
            sb.append(i > 0 ? "," : "").append(Std.string(items[i]));
        }
        return sb.append(']').toString();
    }

    private void grow(int n) {
        if (n > items.length) {
            items = java.util.Arrays.copyOf(items, Math.max(n, items.length * 2));
        }
    }

    private void removeAt(int i) {
        System.arraycopy(items, i + 1, items, i, length - i - 1);
        items[--length] = null;
    }
}
