// Stand-in for the node reference of kotlinx.coroutines' lock-free list (internal there): holds
// the node it points at.
package app.threadcontext;

public final class NodeRef {
    public final LockFreeLinkedListNode node;

    public NodeRef(LockFreeLinkedListNode node) {
        this.node = node;
    }
}
