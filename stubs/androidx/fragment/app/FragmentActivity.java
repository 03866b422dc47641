// Stand-in for androidx.fragment (an AAR from Google's Maven repository, not served here): the base
// of the app's activities (SkinBaseFragmentActivity). No screen hosts a fragment, so it adds
// nothing to ComponentActivity.
package androidx.fragment.app;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
}
