/*
 * Binds the header_title_left_back layout to typed references for its title TextView and
 * ColorFiltImageView back button. inflate builds the tree and calls bind, which looks up
 * header_title_tv and then title_left_back_btn. bind either returns a holder or throws, naming the
 * first id not found.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;

public final class HeaderTitleLeftBackBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final TextView headerTitleTv;

  @NonNull
  public final ColorFiltImageView titleLeftBackBtn;

  /**
   * Private; bind creates instances only after both lookups return non-null views.
   */
  private HeaderTitleLeftBackBinding(@NonNull AutoLinearLayout rootView,
      @NonNull TextView headerTitleTv, @NonNull ColorFiltImageView titleLeftBackBtn) {
    this.rootView = rootView;
    this.headerTitleTv = headerTitleTv;
    this.titleLeftBackBtn = titleLeftBackBtn;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTitleLeftBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTitleLeftBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the inflater returns the layout root; attaching, if
    // requested, is done right after and needs a non-null parent.
    View root = inflater.inflate(R.layout.header_title_left_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTitleLeftBackBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // With only title_left_back_btn missing, the title lookup succeeds, id is then set to
    // title_left_back_btn, and that is the name reported.
    missingId: {
      id = R.id.header_title_tv;
      TextView headerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleTv == null) {
        break missingId;
      }

      id = R.id.title_left_back_btn;
      ColorFiltImageView titleLeftBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftBackBtn == null) {
        break missingId;
      }

      return new HeaderTitleLeftBackBinding((AutoLinearLayout) rootView, headerTitleTv,
          titleLeftBackBtn);
    }
    // The name has the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
