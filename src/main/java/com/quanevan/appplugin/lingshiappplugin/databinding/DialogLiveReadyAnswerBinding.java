/*
 * Inflates or wraps the dialog_live_ready_answer layout and keeps only its AutoConstraintLayout
 * root, with no child view references. Both inflate overloads end in bind, the one place that
 * checks and casts the root.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;

public final class DialogLiveReadyAnswerBinding implements ViewBinding {
  @NonNull
  private final AutoConstraintLayout rootView;

  private DialogLiveReadyAnswerBinding(@NonNull AutoConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AutoConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveReadyAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveReadyAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so addView below is the only attach step. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_live_ready_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveReadyAnswerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not an AutoConstraintLayout.
    return new DialogLiveReadyAnswerBinding((AutoConstraintLayout) rootView);
  }
}
