// Stand-in for the 3D engine's logger (jPCT-AE Logger): levels 0 error, 1 warning, 2 message.
package object3d;

import android.util.Log;

public class Logger {

    private static int logLevel = 2;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void log(String msg, int type) {
        if (type > logLevel) return;
        // An error is only logged here, while jPCT-AE's Logger by default throws on one.
        if (type == 0) Log.e("object3d", msg);
        else if (type == 1) Log.w("object3d", msg);
        else Log.i("object3d", msg);
    }

    public static void info(String msg) {
        log(msg, 2);
    }

    public static void logException(Exception e, int type) {
        log(String.valueOf(e), type);
    }
}
