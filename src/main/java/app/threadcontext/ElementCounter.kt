/*
 * Folding function for CoroutineContext.fold starting from 0 that counts ThreadContextElement
 * entries. The result is 0 when there are none, the element itself when there is exactly one, and
 * an Int count when there are two or more.
 */
package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/** Counts ThreadContextElement instances in a coroutine context; a single one is returned itself. */
internal class ElementCounter private constructor() : (Any?, CoroutineContext.Element) -> Any? {

    override fun invoke(p1: Any?, p2: CoroutineContext.Element): Any? {
        if (p2 is ThreadContextElement<*>) {
            val obj = p1 as? Int
            // After the first element, the accumulator is that element and not an Int, so it
            // counts as 1; a second element then yields 2.
            val currentCount = obj ?: 1
            val newCount = when {
                currentCount == 0 -> p2
                else -> currentCount + 1
            }
            return newCount
        }
        return p1
    }

    companion object {
        val instance = ElementCounter()
    }

}
