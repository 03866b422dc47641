package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycling;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.IDynamicNewView;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.ISkinUpdate;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.attr.base.AttrFactory;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.iMarkLanguageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.loader.SkinInflaterFactory;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.loader.SkinManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Base activity of the skinnable screens: its layouts are inflated through a SkinInflaterFactory,
 * views can be registered for skinning, and all are re-skinned when SkinManager
 * reports a skin change. It is also the LifecycleOwner presenters observe.
 */
public class SkinBaseFragmentActivity extends Activity
        implements IDynamicNewView, iMarkLanguageView, ISkinUpdate, LifecycleOwner {

    private SkinInflaterFactory mSkinInflaterFactory;
    private final ActivityLifecycle mLifecycle = new ActivityLifecycle(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // SkinManager reads through the application context; nothing else in the app sets it up.
        if (SkinManager.getInstance().getContext() == null) {
            SkinManager.getInstance().init(this);
        }
        // Installed before super.onCreate so every layout this activity inflates goes through it.
        // Only views marked skin:enable="true" are skinned from XML; others are registered in code.
        mSkinInflaterFactory = new SkinInflaterFactory(false, null);
        mSkinInflaterFactory.setAppCompatActivity(this);
        getLayoutInflater().setFactory2(mSkinInflaterFactory);
        super.onCreate(savedInstanceState);
        SkinManager.getInstance().attach(this);
        mLifecycle.handle(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycle.handle(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLifecycle.handle(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        mLifecycle.handle(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mLifecycle.handle(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mLifecycle.handle(Lifecycle.Event.ON_DESTROY);
        SkinManager.getInstance().detach(this);
        mSkinInflaterFactory.clean();
        super.onDestroy();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    /**
     * Views inflated or registered after this read their resources through the given setting.
     */
    public void setSkinSetting(SkinSetting skinSetting) {
        mSkinInflaterFactory.setSkinSetting(skinSetting);
    }

    @Override
    public void onThemeUpdate() {
        mSkinInflaterFactory.applySkin();
    }

    @Override
    public void dynamicAddView(View view, String attrName, int attrValueResId) {
        mSkinInflaterFactory.dynamicAddSkinEnableView(this, view, attrName, attrValueResId);
    }

    @Override
    public void setThemeBackground(View view, int attrRid) {
        dynamicAddView(view, AttrFactory.BACKGROUND_ATTR, attrRid);
    }

    @Override
    public void setThemeBackground(int viewId, int attrRid) {
        setThemeBackground(findViewById(viewId), attrRid);
    }

    @Override
    public void setText(TextView view, int attrRid) {
        dynamicAddView(view, AttrFactory.TEXT_ATTR, attrRid);
    }

    @Override
    public void setText(int viewId, int attrRid) {
        setText((TextView) findViewById(viewId), attrRid);
    }

    @Override
    public void setThemeImageResource(int imageViewId, int attrRid) {
        setThemeImageResource((ImageView) findViewById(imageViewId), attrRid);
    }

    @Override
    public void setThemeImageResource(View imageView, int attrRid) {
        dynamicAddView(imageView, AttrFactory.SRC_ATTR, attrRid);
    }

    @Override
    public void setThemeTextColor(TextView colorTextView, int attrRid) {
        dynamicAddView(colorTextView, AttrFactory.TEXT_COLOR_ATTR, attrRid);
    }

    /**
     * The activity's lifecycle as androidx.lifecycle sees it (lifecycle-runtime is not served
     * here): observers, including @OnLifecycleEvent ones, get each event the activity passes.
     */
    private static class ActivityLifecycle extends Lifecycle {
        private final LifecycleOwner mOwner;
        private final Map<LifecycleObserver, LifecycleEventObserver> mObservers = new HashMap<>();
        private State mState = State.INITIALIZED;

        ActivityLifecycle(LifecycleOwner owner) {
            mOwner = owner;
        }

        @Override
        public void addObserver(@NonNull LifecycleObserver observer) {
            if (mObservers.containsKey(observer) || mState == State.DESTROYED) {
                return;
            }
            LifecycleEventObserver eventObserver = Lifecycling.lifecycleEventObserver(observer);
            mObservers.put(observer, eventObserver);
            // A late observer is brought up to the current state.
            State reached = State.INITIALIZED;
            while (reached.compareTo(mState) < 0) {
                Event up = Event.upTo(nextState(reached));
                eventObserver.onStateChanged(mOwner, up);
                reached = up.getTargetState();
            }
        }

        @Override
        public void removeObserver(@NonNull LifecycleObserver observer) {
            mObservers.remove(observer);
        }

        @NonNull
        @Override
        public State getCurrentState() {
            return mState;
        }

        void handle(Event event) {
            mState = event.getTargetState();
            for (LifecycleEventObserver observer : new java.util.ArrayList<>(mObservers.values())) {
                observer.onStateChanged(mOwner, event);
            }
            if (mState == State.DESTROYED) {
                mObservers.clear();
            }
        }

        private static State nextState(State state) {
            switch (state) {
                case INITIALIZED:
                    return State.CREATED;
                case CREATED:
                    return State.STARTED;
                default:
                    return State.RESUMED;
            }
        }
    }
}
