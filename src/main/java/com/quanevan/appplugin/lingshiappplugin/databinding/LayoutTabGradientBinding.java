/*
 * Binds the gradient tab layout, rooted at an AutoConstraintLayout, to the same three text view
 * ids that LayoutTabBinding uses (tvMsgRdt, tvMsgRdtBig, tv_title). It differs only in the layout
 * resource it inflates. inflate passes the new root to bind, which checks the ids in order and
 * constructs the binding only after all three are found. Otherwise it throws a
 * NullPointerException naming the first id that is absent.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;

public final class LayoutTabGradientBinding implements ViewBinding {
  @NonNull
  private final AutoConstraintLayout rootView;

  @NonNull
  public final TextView tvMsgRdt;

  @NonNull
  public final TextView tvMsgRdtBig;

  @NonNull
  public final TextView tvTitle;

  private LayoutTabGradientBinding(@NonNull AutoConstraintLayout rootView,
      @NonNull TextView tvMsgRdt, @NonNull TextView tvMsgRdtBig, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvMsgRdt = tvMsgRdt;
    this.tvMsgRdtBig = tvMsgRdtBig;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AutoConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabGradientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabGradientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams while inflate still returns the layout's own root.
    // Attaching happens afterwards through addView, so a true attachToParent must come with a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_tab_gradient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabGradientBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvMsgRdt;
      TextView tvMsgRdt = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgRdt == null) {
        break missingId;
      }

      id = R.id.tvMsgRdtBig;
      TextView tvMsgRdtBig = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgRdtBig == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be an AutoConstraintLayout; any other type throws ClassCastException after
      // the lookups succeed.
      return new LayoutTabGradientBinding((AutoConstraintLayout) rootView, tvMsgRdt, tvMsgRdtBig,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
