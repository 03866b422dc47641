/*
 * Binds the item_ls_share_dialog layout: an AutoLinearLayout root holding one ImageFilterView icon
 * and one label TextView. The inflate overloads inflate the layout and delegate to bind. bind
 * finds the icon and then the text by id, and throws a NullPointerException naming the first one
 * that is absent.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;

public final class ItemLsShareDialogBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageFilterView itemLsShareIcon;

  @NonNull
  public final TextView itemLsShareText;

  private ItemLsShareDialogBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ImageFilterView itemLsShareIcon, @NonNull TextView itemLsShareText) {
    this.rootView = rootView;
    this.itemLsShareIcon = itemLsShareIcon;
    this.itemLsShareText = itemLsShareText;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLsShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params unless attachToParent is true, and then it
   * must not be null, since addView is called on it.
   */
  @NonNull
  public static ItemLsShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ls_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLsShareDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      // The icon is checked before the text, so if both are absent the message names
      // item_ls_share_icon.
      id = R.id.item_ls_share_icon;
      ImageFilterView itemLsShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemLsShareIcon == null) {
        break missingId;
      }

      id = R.id.item_ls_share_text;
      TextView itemLsShareText = ViewBindings.findChildViewById(rootView, id);
      if (itemLsShareText == null) {
        break missingId;
      }

      // The root is cast here, so a root of another class throws ClassCastException even when both
      // children exist.
      return new ItemLsShareDialogBinding((AutoLinearLayout) rootView, itemLsShareIcon,
          itemLsShareText);
    }
    // Converts the id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
