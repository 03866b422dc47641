// Stand-in for androidx.fragment (an AAR from Google's Maven repository, not served here): the
// lifecycle methods BaseKtFragment overrides. No screen of the app hosts a fragment, so there is
// no FragmentManager here.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Fragment {
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
