// Stand-in for androidx.recyclerview's AsyncListDiffer (recyclerview is not served here): a
// submitted list is diffed against the current one on a background thread; on the main thread
// the new list becomes current, the updates go to the callback and then the commit callback runs.
// A newer submission makes an older pending one void.
package androidx.recyclerview.widget;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncListDiffer<T> {
    private static final ExecutorService DIFF_EXECUTOR = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "AsyncListDiffer");
        thread.setDaemon(true);
        return thread;
    });

    private final ListUpdateCallback mUpdateCallback;
    private final AsyncDifferConfig<T> mConfig;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private List<T> mReadOnlyList = Collections.emptyList();
    private int mMaxScheduledGeneration;

    public AsyncListDiffer(@NonNull ListUpdateCallback listUpdateCallback, @NonNull AsyncDifferConfig<T> config) {
        mUpdateCallback = listUpdateCallback;
        mConfig = config;
    }

    @NonNull
    public List<T> getCurrentList() {
        return mReadOnlyList;
    }

    public void submitList(@Nullable List<T> newList, @Nullable Runnable commitCallback) {
        final int generation = ++mMaxScheduledGeneration;
        final List<T> oldList = mReadOnlyList;
        if (newList == oldList) {
            if (commitCallback != null) {
                commitCallback.run();
            }
            return;
        }
        if (newList == null || oldList.isEmpty()) {
            List<T> list = newList == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(newList));
            int oldSize = oldList.size();
            mReadOnlyList = list;
            if (oldSize > 0) {
                mUpdateCallback.onRemoved(0, oldSize);
            }
            if (!list.isEmpty()) {
                mUpdateCallback.onInserted(0, list.size());
            }
            if (commitCallback != null) {
                commitCallback.run();
            }
            return;
        }
        final List<T> target = Collections.unmodifiableList(new ArrayList<>(newList));
        DIFF_EXECUTOR.execute(() -> {
            List<Runnable> updates = new ArrayList<>();
            DiffUtil.dispatchDiff(oldList, target, mConfig.getDiffCallback(), new ListUpdateCallback() {
                @Override
                public void onInserted(int position, int count) {
                    updates.add(() -> mUpdateCallback.onInserted(position, count));
                }

                @Override
                public void onRemoved(int position, int count) {
                    updates.add(() -> mUpdateCallback.onRemoved(position, count));
                }

                @Override
                public void onChanged(int position, int count, Object payload) {
                    updates.add(() -> mUpdateCallback.onChanged(position, count, payload));
                }
            });
            mMainHandler.post(() -> {
                if (generation != mMaxScheduledGeneration) {
                    return;
                }
                mReadOnlyList = target;
                for (Runnable update : updates) {
                    update.run();
                }
                if (commitCallback != null) {
                    commitCallback.run();
                }
            });
        });
    }
}
