package do_;

import android.util.Log;

/**
 * The statistics SDK's log, silent unless debug is on.
 */
public final class Logger {
    private static boolean debug;

    private Logger() {
    }

    public static void setDebug(boolean value) {
        debug = value;
    }

    public static void log(String msg) {
        if (debug) {
            Log.d("statistics", msg);
        }
    }
}
