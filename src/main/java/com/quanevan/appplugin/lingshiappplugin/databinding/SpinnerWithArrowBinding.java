/*
 * Binds the arrow image and text view of the spinner_with_arrow layout, whose root is an
 * AutoLinearLayout. inflate builds the tree and passes its root to bind. bind looks up
 * spinner_arrow and then spinner_text, and either returns a binding holding both or throws, naming
 * the first ID not found. The fields are the same as those of SpinnerWithArrow2Binding, but this
 * class is tied to a different layout resource.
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

public final class SpinnerWithArrowBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView spinnerArrow;

  @NonNull
  public final TextView spinnerText;

  private SpinnerWithArrowBinding(@NonNull AutoLinearLayout rootView,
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
  public static SpinnerWithArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerWithArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below so that root is bound; an attaching inflate would return
    // parent instead.
    View root = inflater.inflate(R.layout.spinner_with_arrow, parent, false);
    // Requires a non-null parent whenever attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerWithArrowBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // id holds the ID being searched, so after a break it names the missing view.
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

      return new SpinnerWithArrowBinding((AutoLinearLayout) rootView, spinnerArrow, spinnerText);
    }
    // Builds the message from the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
