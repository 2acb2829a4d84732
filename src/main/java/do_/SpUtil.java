/*
 * Stores and reads strings in one private SharedPreferences file. A key that is absent reads back
 * as an empty string, so callers never see null.
 */
package do_;

import android.content.Context;

/**
 * The statistics SDK's stored ids.
 */
public final class SpUtil {
    private static final String NAME = "statistics_sp";

    private SpUtil() {
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        String value = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
        return value == null ? "" : value;
    }
}
