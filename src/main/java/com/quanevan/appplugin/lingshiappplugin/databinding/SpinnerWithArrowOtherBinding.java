/*
 * Wraps the spinner_with_arrow_other layout so callers get its ImageView and TextView as typed
 * fields under an AutoLinearLayout root. Either inflate overload builds the view tree and hands it
 * to bind. Bind looks up both children by id, in order, and builds the object only when both are
 * found. A missing child ends in an exception that names its id.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;

public final class SpinnerWithArrowOtherBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView spinnerArrow;

  @NonNull
  public final TextView spinnerText;

  private SpinnerWithArrowOtherBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ImageView spinnerArrow, @NonNull TextView spinnerText) {
    this.rootView = rootView;
    this.spinnerArrow = spinnerArrow;
    this.spinnerText = spinnerText;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerWithArrowOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerWithArrowOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while the
    // attaching is left to the check below. When attachToParent is true, addView is called on
    // parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.spinner_with_arrow_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerWithArrowOtherBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Any break out of this block skips the return and falls through to the throw, with id still
    // holding the view that was not found.
    missingId: {
      id = R.id.spinner_arrow;
      ImageView spinnerArrow = ViewBindings.findChildViewById(rootView, id);
      if (spinnerArrow == null) {
        break missingId;
      }

      id = R.id.spinner_text;
      TextView spinnerText = ViewBindings.findChildViewById(rootView, id);
      if (spinnerText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an AutoLinearLayout.
      return new SpinnerWithArrowOtherBinding((AutoLinearLayout) rootView, spinnerArrow,
          spinnerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
