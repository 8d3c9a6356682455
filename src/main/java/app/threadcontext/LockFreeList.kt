/*
 * Holds a condition-false marker symbol and a helper that unwraps a NodeRef to its node, or
 * otherwise casts the object itself to a node.
 */
package app.threadcontext

private val conditionFalse = Symbol("CONDITION_FALSE")

internal fun conditionFalseMarker(): Any = conditionFalse

internal fun asNode(obj: Any?): LockFreeLinkedListNode {
    val nodeRef = obj as? NodeRef
    return nodeRef?.node ?: obj as LockFreeLinkedListNode
}
