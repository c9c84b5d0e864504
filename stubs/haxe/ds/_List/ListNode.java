// Stand-in for the Haxe runtime (haxe.ds._List.ListNode): a node of haxe.ds.List.
package haxe.ds._List;

public class ListNode<T> {
    public T item;
    public ListNode<T> next;

    public ListNode(T item, ListNode<T> next) {
        this.item = item;
        this.next = next;
    }
}
