// Stand-in for the Haxe runtime (haxe.ds.ArraySort): a stable merge sort. The comparator is
// called as __hx_invoke2_f(0, a, 0, b); a negative result puts a before b.
package haxe.ds;

import haxe.lang.Function;
import haxe.root.Array;

public class ArraySort {
    @SuppressWarnings("unchecked")
    public static <T> void sort(Array<T> a, Function cmp) {
        Object[] items = new Object[a.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = a.__get(i);
        }
        mergeSort(items, new Object[items.length], 0, items.length, cmp);
        for (int i = 0; i < items.length; i++) {
            a.__set(i, (T) items[i]);
        }
    }

    private static void mergeSort(Object[] items, Object[] tmp, int from, int to, Function cmp) {
        if (to - from < 2) {
            return;
        }
        int mid = (from + to) >>> 1;
        mergeSort(items, tmp, from, mid, cmp);
        mergeSort(items, tmp, mid, to, cmp);
        System.arraycopy(items, from, tmp, from, to - from);
        for (int k = from, i = from, j = mid; k < to; k++) {
            boolean right = i >= mid || j < to && cmp.__hx_invoke2_f(0, tmp[j], 0, tmp[i]) < 0;
            items[k] = right ? tmp[j++] : tmp[i++];
        }
    }
}
