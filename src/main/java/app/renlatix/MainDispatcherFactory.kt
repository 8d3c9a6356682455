/*
 * Builds one main-thread MainDispatcher when the object is initialized, by wrapping a Handler on
 * the main looper in HandlerDispatcher. createMainHandler prefers an asynchronous handler. From
 * API 28 it calls Handler.createAsync by reflection, and before that it uses a three-argument
 * constructor. It falls back to a plain Handler when that constructor is missing.
 */
package app.renlatix

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/** Holds the main-thread dispatcher, backed by an asynchronous handler on the main looper when possible. */
internal object MainDispatcherFactory {

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Any Throwable thrown during setup leaves dispatcher null, so object initialization does not
     * fail.
     */
    val dispatcher: MainDispatcher? = try {
        val mainLooper = Looper.getMainLooper()
        val handler = HandlerDispatcher(createMainHandler(mainLooper, true))
        handler
    } catch (e: Throwable) {
        null
    }

    fun createMainHandler(looper: Looper, async: Boolean): Handler {
        if (async) {
            if (Build.VERSION.SDK_INT >= 28) {
                // Reflection errors on this branch are not caught here; when called from the
                // dispatcher initializer, they make dispatcher null.
                val method = Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                )
                return method.invoke(null, looper) as Handler
            } else {
                return try {
                    // Hidden constructor that creates an asynchronous handler on older releases
                    val constructor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    constructor.newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    // A synchronous handler is used when the asynchronous constructor does not
                    // exist.
                    Handler(looper)
                }
            }
        }
        return Handler(looper)
    }

}
