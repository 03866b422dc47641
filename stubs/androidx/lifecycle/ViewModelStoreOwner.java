// Stand-in for androidx.lifecycle:lifecycle-viewmodel (an AAR from Google's Maven repository, not on
// the class path here).
package androidx.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
