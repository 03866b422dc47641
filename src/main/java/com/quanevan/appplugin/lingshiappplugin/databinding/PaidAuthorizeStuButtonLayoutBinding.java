/*
 * Binds the paid_authorize_stu_button_layout resource, whose root is an AutoRelativeLayout, to a
 * binding that holds that root and its one required ImageView. inflate creates the tree and passes
 * it to bind, which searches for iv_icon_tag under the root and throws a NullPointerException
 * naming that ID if it is absent.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;

public final class PaidAuthorizeStuButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivIconTag;

  private PaidAuthorizeStuButtonLayoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView ivIconTag) {
    this.rootView = rootView;
    this.ivIconTag = ivIconTag;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaidAuthorizeStuButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaidAuthorizeStuButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when asked for, happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.paid_authorize_stu_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaidAuthorizeStuButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup in the block, a break here always means iv_icon_tag was missing.
    missingId: {
      id = R.id.iv_icon_tag;
      ImageView ivIconTag = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTag == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an AutoRelativeLayout.
      return new PaidAuthorizeStuButtonLayoutBinding((AutoRelativeLayout) rootView, ivIconTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
