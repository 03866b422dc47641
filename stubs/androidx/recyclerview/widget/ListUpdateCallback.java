// Stand-in for androidx.recyclerview's ListUpdateCallback (recyclerview is not served here).
package androidx.recyclerview.widget;

import androidx.annotation.Nullable;

public interface ListUpdateCallback {
    void onInserted(int position, int count);

    void onRemoved(int position, int count);

    void onChanged(int position, int count, @Nullable Object payload);
}
