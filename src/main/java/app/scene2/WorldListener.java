/*
 * Callbacks a renderer uses to report loading, refresh, progress, reset, found hazards and signal
 * messages.
 */
package app.scene2;

import java.util.LinkedList;

import quiz.Explanation;

public interface WorldListener {
    void onMessagesListed(LinkedList list);
    void onZoomChanged(float value);
    void onRefresh();
    void onReset();
    void onHazardFound(Explanation hazard);
    void onLoadingStarted();
}
