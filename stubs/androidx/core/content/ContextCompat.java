// Stand-in for androidx.core:core (an AAR from Google's Maven repository, not served here): the
// helpers the code calls, answered by the platform's own Context methods.
package androidx.core.content;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Process;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

public class ContextCompat {
    protected ContextCompat() {
    }

    @ColorInt
    public static int getColor(@NonNull Context context, @ColorRes int id) {
        return context.getColor(id);
    }

    public static ColorStateList getColorStateList(@NonNull Context context, @ColorRes int id) {
        return context.getColorStateList(id);
    }

    public static int checkSelfPermission(@NonNull Context context, @NonNull String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
