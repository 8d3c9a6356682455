// Stand-in for kotlinx.coroutines.internal.LockFreeLinkedListNode: hands on to the node class of
// kotlinx-coroutines-core.
package app.threadcontext;

public class LockFreeLinkedListNode extends kotlinx.coroutines.internal.LockFreeLinkedListNode {
}
