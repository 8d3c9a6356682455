/*
 * Builds deep links by appending a signal key to a base URL, and parses incoming links back into
 * the signal they name. parse handles only links that start with the SIGNAL prefix. Any other link
 * yields an instance whose rule stays null.
 */
package app.data;

import signal.Signal;
import signal.SignalUtils;

import android.util.Log;

public class DeepLinkParser {

    private static final String TAG = "g";

    /**
     * Stays null when the link lacks the prefix, or when it has several parameters and none of
     * them is a bare key.
     */
    private Signal rule;

    public static String getAppUrl() {
        return DeepLinkType.APP.getUrl();
    }

    public static String buildUrl(DeepLinkType deepLinkType, Signal signal) {
        return deepLinkType.getUrl() + signal.getKey();
    }

    public static DeepLinkParser parse(String link) {
        Log.i(TAG, "Parsing uri " + link);
        DeepLinkType deepLinkType = DeepLinkType.SIGNAL;
        if (link.startsWith(deepLinkType.getUrl())) {
            return parseDeepLink(link, deepLinkType);
        }
        return new DeepLinkParser();
    }

    private static DeepLinkParser parseDeepLink(String link, DeepLinkType deepLinkType) {
        DeepLinkParser deepLinkParser = new DeepLinkParser();
        String substring = link.substring(deepLinkType.getUrl().length());
        // With no '&', everything after the prefix is looked up as a name, so "prefix" + "abc"
        // looks up "abc", even if it contains '='.
        if (!substring.contains("&")) {
            Log.i(TAG, "Deep link contains one regleVue.");
            deepLinkParser.rule = SignalUtils.findByName(link.substring(deepLinkType.getUrl().length()));
            return deepLinkParser;
        }

        // Later bare keys overwrite earlier ones, and key=value pairs are skipped.
        for (String find : substring.split("&")) {
            Log.i(TAG, "Parsing deep link parameter " + find);
            String[] parts = find.split("=");
            // A parameter without a value names the signal
            if (parts.length == 1) {
                Log.i(TAG, "Parsing single key " + parts[0]);
                deepLinkParser.rule = SignalUtils.findByName(parts[0]);
            }
        }
        return deepLinkParser;
    }

    public Signal getRule() {
        return rule;
    }
}
