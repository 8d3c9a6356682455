// Stand-in for kotlinx-coroutines-android's main dispatcher base (not served as a jar here): a
// MainCoroutineDispatcher of kotlinx-coroutines-core.
package app.renlatix;

import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class MainDispatcher extends MainCoroutineDispatcher {
}
