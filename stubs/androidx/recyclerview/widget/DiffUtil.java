// Stand-in for androidx.recyclerview's DiffUtil (recyclerview is not served here): the item
// callback, and a diff of two lists (longest common run of same items by areItemsTheSame) that
// reports removals, insertions and changed contents (with getChangePayload) to a ListUpdateCallback.
package androidx.recyclerview.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class DiffUtil {
    private DiffUtil() {
    }

    public abstract static class ItemCallback<T> {
        public abstract boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem);

        public abstract boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem);

        @Nullable
        public Object getChangePayload(@NonNull T oldItem, @NonNull T newItem) {
            return null;
        }
    }

    /** Works out the updates that turn oldList into newList and reports them in order. */
    static <T> void dispatchDiff(List<T> oldList, List<T> newList, ItemCallback<T> callback, ListUpdateCallback updates) {
        int n = oldList.size(), m = newList.size();
        // lcs[i][j]: length of the longest common run of oldList[i..] and newList[j..].
        int[][] lcs = new int[n + 1][m + 1];
        for (int i = n - 1; i >= 0; i--) {
            for (int j = m - 1; j >= 0; j--) {
                lcs[i][j] = callback.areItemsTheSame(oldList.get(i), newList.get(j))
                        ? lcs[i + 1][j + 1] + 1 : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
            }
        }
        // Walk forward; pos is the position in the list as updated so far.
        int i = 0, j = 0, pos = 0;
        while (i < n || j < m) {
            if (i < n && j < m && callback.areItemsTheSame(oldList.get(i), newList.get(j))
                    && lcs[i][j] == lcs[i + 1][j + 1] + 1) {
                T oldItem = oldList.get(i), newItem = newList.get(j);
                if (!callback.areContentsTheSame(oldItem, newItem)) {
                    updates.onChanged(pos, 1, callback.getChangePayload(oldItem, newItem));
                }
                i++;
                j++;
                pos++;
            } else if (j < m && (i == n || lcs[i][j + 1] >= lcs[i + 1][j])) {
                updates.onInserted(pos, 1);
                j++;
                pos++;
            } else {
                updates.onRemoved(pos, 1);
                i++;
            }
        }
    }
}
