// Stand-in for cn.forward.androids (not on Maven Central): its log helper, written to android.util.Log.
package cn.forward.androids.utils;

import android.util.Log;

public class LogUtil {
    private LogUtil() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
