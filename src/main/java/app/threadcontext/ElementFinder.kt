/*
 * Folding function that yields the first ThreadContextElement found in a fold started from null.
 * Once an element is found, it is carried through unchanged, and the result stays null when the
 * context has none.
 */
package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/** Finds the first ThreadContextElement in the context. */
internal class ElementFinder private constructor() :
    (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? {

    override fun invoke(
        p1: ThreadContextElement<*>?,
        p2: CoroutineContext.Element
    ): ThreadContextElement<*>? {
        if (p1 != null) return p1
        return if (p2 is ThreadContextElement<*>) p2 else null
    }

    companion object {
        val instance = ElementFinder()
    }
}
