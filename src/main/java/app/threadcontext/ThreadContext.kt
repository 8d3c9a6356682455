/*
 * Saves and restores thread-local state for the ThreadContextElement entries of a coroutine
 * context. updateThreadContext returns one of three forms: noThreadElements, a single element's
 * old value, or a filled ThreadLocalState. restoreThreadContext must receive exactly that returned
 * value.
 */
package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

val noThreadElements = Symbol("NO_THREAD_ELEMENTS")

private val countElementsFn: (Any?, CoroutineContext.Element) -> Any? = ElementCounter.instance
private val findUpdaterFn: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? = ElementFinder.instance
private val updateStateFn: (ThreadLocalState, CoroutineContext.Element) -> ThreadLocalState = ElementUpdater.instance

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // The single-element case is recognised by elimination, since the state is then that element's
    // raw old value; the element is found again by folding.
    when {
        oldState === noThreadElements -> return
        oldState is ThreadLocalState -> oldState.restore(context)
        else -> (context.fold<ThreadContextElement<*>?>(null, findUpdaterFn) as ThreadContextElement<Any?>)
            .restoreThreadContext(context, oldState)
    }
}

internal fun countElements(context: CoroutineContext): Any {
    val obj = context.fold<Any?>(0, countElementsFn)
    return obj!!
}

internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState is treated as an already computed countElements result.
    val obj = oldState ?: countElements(context)
    return when {
        obj == 0 -> noThreadElements
        obj is Int -> context.fold(
            ThreadLocalState(context, obj as Int), updateStateFn
        )
        else -> (obj as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}
