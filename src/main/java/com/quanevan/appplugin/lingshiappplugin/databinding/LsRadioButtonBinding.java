/*
 * Binds the ls_radio_button layout, an AutoLinearLayout holding an ImageView and a TextView, to
 * typed fields. inflate creates the views and calls bind. bind looks up radio_btn_selected and
 * then radio_btn_tv, and builds the binding only if both exist. Otherwise it throws with the
 * missing id's resource name.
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

public final class LsRadioButtonBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView radioBtnSelected;

  @NonNull
  public final TextView radioBtnTv;

  private LsRadioButtonBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ImageView radioBtnSelected, @NonNull TextView radioBtnTv) {
    this.rootView = rootView;
    this.radioBtnSelected = radioBtnSelected;
    this.radioBtnTv = radioBtnTv;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params for the root without attaching it. An attachToParent of true
    // requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.ls_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsRadioButtonBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // If radio_btn_selected is present but radio_btn_tv is not, id has already been reassigned to
    // R.id.radio_btn_tv. The message therefore names the text view.
    missingId: {
      id = R.id.radio_btn_selected;
      ImageView radioBtnSelected = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnSelected == null) {
        break missingId;
      }

      id = R.id.radio_btn_tv;
      TextView radioBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnTv == null) {
        break missingId;
      }

      // The cast needs rootView to be an AutoLinearLayout; otherwise a ClassCastException is
      // thrown.
      return new LsRadioButtonBinding((AutoLinearLayout) rootView, radioBtnSelected, radioBtnTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
