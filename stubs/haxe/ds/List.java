// Stand-in for the Haxe runtime (haxe.ds.List): a singly linked list; h is the head node.
// iterator() is public, which the reflective path of Runtime.callField finds.
package haxe.ds;

import haxe.ds._List.ListNode;

public class List<T> {
    public ListNode<T> h;
    private ListNode<T> q;

    public List() {
    }

    /** Appends x. */
    public void add(T x) {
        ListNode<T> node = new ListNode<>(x, null);
        if (h == null) {
            h = node;
        } else {
            q.next = node;
        }
        q = node;
    }

    /** Removes the first item equal to x (Runtime.eq); false when there is none. */
    public boolean remove(T x) {
        ListNode<T> prev = null;
        for (ListNode<T> l = h; l != null; prev = l, l = l.next) {
            if (haxe.lang.Runtime.eq(l.item, x)) {
                if (prev == null) {
                    h = l.next;
                } else {
                    prev.next = l.next;
                }
                if (q == l) {
                    q = prev;
                }
                return true;
            }
        }
        return false;
    }

    public java.util.Iterator<T> iterator() {
        return new java.util.Iterator<T>() {
            private ListNode<T> node = h;

            @Override
            public boolean hasNext() {
                return node != null;
            }

            @Override
            public T next() {
                T x = node.item;
                node = node.next;
                return x;
            }
        };
    }
}
