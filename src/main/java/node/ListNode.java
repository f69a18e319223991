package node;

/**
 * Singly linked node that holds only a reference to the next node.
 */
public class ListNode {
    public ListNode next;
}
