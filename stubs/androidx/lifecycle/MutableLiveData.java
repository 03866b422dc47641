// Stand-in for androidx.lifecycle:lifecycle-livedata-core (an AAR from Google's Maven repository, not
// on the class path here): LiveData whose value anyone may post (postValue, from any thread).
package androidx.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void postValue(T value) {
        super.postValue(value);
    }
}
