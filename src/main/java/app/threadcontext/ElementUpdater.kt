/*
 * Folding function that calls updateThreadContext on each ThreadContextElement in the context. It
 * records each element, together with the old value it returned, in the passed ThreadLocalState,
 * and returns that same state object.
 */
package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/** Updates all ThreadContextElements. */
internal class ElementUpdater private constructor() :
    (ThreadLocalState, CoroutineContext.Element) -> ThreadLocalState {

    override fun invoke(p1: ThreadLocalState, p2: CoroutineContext.Element): ThreadLocalState {
        if (p2 is ThreadContextElement<*>) {
            // The unchecked cast lets the old value be stored as Any? and later handed back to
            // restoreThreadContext.
            val element = p2 as ThreadContextElement<Any?>
            val contextElement = element
            val value = contextElement.updateThreadContext(p1.context)
            p1.append(contextElement, value)
        }
        return p1
    }

    companion object {
        val instance = ElementUpdater()
    }
}
