// Stand-in for androidx.lifecycle:lifecycle-livedata-core (an AAR from Google's Maven repository, not
// on the class path here).
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
