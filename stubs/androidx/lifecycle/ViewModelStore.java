// Stand-in for androidx.lifecycle:lifecycle-viewmodel (an AAR from Google's Maven repository, not on
// the class path here): the models of one owner, by key; clear() drops them all.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class ViewModelStore {
    private final Map<String, ViewModel> map = new HashMap<>();

    public final void put(String key, ViewModel viewModel) {
        map.put(key, viewModel);
    }

    public final ViewModel get(String key) {
        return map.get(key);
    }

    public final void clear() {
        map.clear();
    }
}
