/*
 * Binds the activity_videoplayer_tx layout, holding only its AutoRelativeLayout root with no child
 * fields. The inflate overloads inflate the layout and hand the root to bind, which checks it for
 * null and casts it.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;

public final class ActivityVideoplayerTxBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  private ActivityVideoplayerTxBinding(@NonNull AutoRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoplayerTxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoplayerTxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own view; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_videoplayer_tx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoplayerTxBinding bind(@NonNull View rootView) {
    // No child lookup exists to fail first, so a null root is rejected here with the parameter
    // name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top element is not an AutoRelativeLayout.
    return new ActivityVideoplayerTxBinding((AutoRelativeLayout) rootView);
  }
}
