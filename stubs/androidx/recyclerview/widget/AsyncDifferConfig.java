// Stand-in for androidx.recyclerview's AsyncDifferConfig (recyclerview is not served here): holds
// the item callback that AsyncListDiffer diffs with.
package androidx.recyclerview.widget;

import androidx.annotation.NonNull;

public final class AsyncDifferConfig<T> {
    private final DiffUtil.ItemCallback<T> mDiffCallback;

    AsyncDifferConfig(DiffUtil.ItemCallback<T> diffCallback) {
        mDiffCallback = diffCallback;
    }

    @NonNull
    public DiffUtil.ItemCallback<T> getDiffCallback() {
        return mDiffCallback;
    }

    public static final class Builder<T> {
        private final DiffUtil.ItemCallback<T> mDiffCallback;

        public Builder(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
            mDiffCallback = diffCallback;
        }

        @NonNull
        public AsyncDifferConfig<T> build() {
            return new AsyncDifferConfig<>(mDiffCallback);
        }
    }
}
