/*
 * Wraps the item_seek_help_user layout, whose root is an AutoLinearLayout, together with three
 * child views found by id. Both inflate overloads end in bind, and bind can also be called on a
 * view that is already inflated. Lookups run in a fixed order (item_container, iv_left_btn,
 * tv_name). The first one that comes back empty aborts with a NullPointerException naming that id.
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

public final class ItemSeekHelpUserBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoLinearLayout itemContainer;

  /**
   * Typed as ColorFiltImageView, so the view declared at iv_left_btn must be that class or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ColorFiltImageView ivLeftBtn;

  @NonNull
  public final TextView tvName;

  private ItemSeekHelpUserBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoLinearLayout itemContainer, @NonNull ColorFiltImageView ivLeftBtn,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.ivLeftBtn = ivLeftBtn;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeekHelpUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeekHelpUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The explicit addView below performs the
    // attach and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_seek_help_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeekHelpUserBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and lands on the error path, with id holding
    // whichever lookup failed.
    missingId: {
      id = R.id.item_container;
      AutoLinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.iv_left_btn;
      ColorFiltImageView ivLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBtn == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSeekHelpUserBinding((AutoLinearLayout) rootView, itemContainer, ivLeftBtn,
          tvName);
    }
    // getResourceName turns the int id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
