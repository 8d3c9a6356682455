/*
 * Stores each updated ThreadContextElement with its old value, in call order. restore then undoes
 * them newest first, so the updates unwind in reverse.
 */
package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

internal class ThreadLocalState(
    val context: CoroutineContext,
    size: Int,
) {
    private var index = 0
    /**
     * Both arrays are sized by the element count; appending beyond that size throws
     * ArrayIndexOutOfBoundsException.
     */
    private val values: Array<Any?> = arrayOfNulls(size)
    private val updaters: Array<ThreadContextElement<Any?>?> = arrayOfNulls(size)

    fun append(ctx: ThreadContextElement<Any?>, value: Any?) {
        values[index] = value
        updaters[index++] = ctx
    }

    fun restore(context: CoroutineContext) {
        for (i in updaters.indices.reversed()) {
            updaters[i]!!.restoreThreadContext(context, values[i])
        }
    }
}
