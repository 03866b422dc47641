// Stand-in for androidx.lifecycle:lifecycle-viewmodel (an AAR from Google's Maven repository, not on
// the class path here): a model kept by its owner's ViewModelStore until the owner is finished.
package androidx.lifecycle;

public abstract class ViewModel {
}
