/*
 * Lists deep-link base URLs. SIGNAL is APP's URL followed by a query marker.
 */
package app.data;

public enum DeepLinkType {

    APP("https://deeplink.example/sig"),
    SIGNAL("https://deeplink.example/sig?");

    private final String url;

    DeepLinkType(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
