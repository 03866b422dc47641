/*
 * Inflates the layout_longer_btn_with_dots resource and binds an AutoRelativeLayout root with two
 * children, a TextView and a ColorFiltButton. Each inflate overload passes the inflated root to
 * bind. bind resolves both children in order and throws with the name of the first one absent. It
 * builds the binding through the private constructor only when both are found.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;

public final class LayoutLongerBtnWithDotsBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final TextView bigItemRdt;

  @NonNull
  public final ColorFiltButton longerBtn;

  private LayoutLongerBtnWithDotsBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull TextView bigItemRdt, @NonNull ColorFiltButton longerBtn) {
    this.rootView = rootView;
    this.bigItemRdt = bigItemRdt;
    this.longerBtn = longerBtn;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLongerBtnWithDotsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent drops the layout_ attributes of the XML root, so the view has no
    // layout params until a container gives it some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLongerBtnWithDotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the inflated root rather than the parent, so bind
    // receives the view it must search.
    View root = inflater.inflate(R.layout.layout_longer_btn_with_dots, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLongerBtnWithDotsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // id is set before each lookup; if big_item_rdt is present but longer_btn is not, the
      // exception names longer_btn.
      id = R.id.big_item_rdt;
      TextView bigItemRdt = ViewBindings.findChildViewById(rootView, id);
      if (bigItemRdt == null) {
        break missingId;
      }

      id = R.id.longer_btn;
      ColorFiltButton longerBtn = ViewBindings.findChildViewById(rootView, id);
      if (longerBtn == null) {
        break missingId;
      }

      // The cast requires an AutoRelativeLayout root and throws ClassCastException for any other
      // type, after both children were found.
      return new LayoutLongerBtnWithDotsBinding((AutoRelativeLayout) rootView, bigItemRdt,
          longerBtn);
    }
    // getResourceName maps the failed id to its package:type/entry name so the message identifies
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
