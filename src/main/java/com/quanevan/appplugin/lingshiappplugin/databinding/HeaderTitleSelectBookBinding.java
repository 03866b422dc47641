/*
 * Binds the header_title_select_book layout to typed references for its title TextView and
 * ColorFiltImageView back button. The flow runs from inflate, which builds the tree, to bind,
 * which resolves header_title_tv and then title_left_back_btn. bind then either constructs the
 * holder or throws.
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

public final class HeaderTitleSelectBookBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final TextView headerTitleTv;

  @NonNull
  public final ColorFiltImageView titleLeftBackBtn;

  /**
   * Called only by bind, after both views were found, so all fields are non-null.
   */
  private HeaderTitleSelectBookBinding(@NonNull AutoLinearLayout rootView,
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
  public static HeaderTitleSelectBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTitleSelectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root; attaching happens afterwards, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.header_title_select_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTitleSelectBookBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // A failed lookup breaks to the throw with id set to the id that failed; when both lookups
    // succeed, the block returns before reaching the throw.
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

      // ClassCastException results if the inflated root is not an AutoLinearLayout.
      return new HeaderTitleSelectBookBinding((AutoLinearLayout) rootView, headerTitleTv,
          titleLeftBackBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
