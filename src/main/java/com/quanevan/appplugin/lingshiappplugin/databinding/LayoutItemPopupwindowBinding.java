/*
 * Binds layout_item_popupwindow: under an AutoLinearLayout root it holds an ImageView, an
 * AppCompatImageView and two text views, one of them under sheet_menu_item_read_dot. inflate
 * always ends in bind. bind resolves the four children by id and passes them, with the root, to
 * the private constructor. The fields and lookups match those of
 * LayoutItemPopupwindowDialogBinding; only the inflated layout resource differs.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;

public final class LayoutItemPopupwindowBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView imgPitchOn;

  @NonNull
  public final TextView itemPopupTv;

  @NonNull
  public final TextView sheetMenuItemReadDot;

  /**
   * Declared as AppCompatImageView, so the view under switch_icon must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView switchIcon;

  private LayoutItemPopupwindowBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ImageView imgPitchOn, @NonNull TextView itemPopupTv,
      @NonNull TextView sheetMenuItemReadDot, @NonNull AppCompatImageView switchIcon) {
    this.rootView = rootView;
    this.imgPitchOn = imgPitchOn;
    this.itemPopupTv = itemPopupTv;
    this.sheetMenuItemReadDot = sheetMenuItemReadDot;
    this.switchIcon = switchIcon;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root that bind casts; passing
    // attachToParent through would return parent instead.
    View root = inflater.inflate(R.layout.layout_item_popupwindow, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPopupwindowBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id holding the missing view's id.
    int id;
    // The lookups run in declaration order and stop at the first miss, so only one id is ever
    // reported.
    missingId: {
      id = R.id.imgPitchOn;
      ImageView imgPitchOn = ViewBindings.findChildViewById(rootView, id);
      if (imgPitchOn == null) {
        break missingId;
      }

      id = R.id.item_popup_tv;
      TextView itemPopupTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPopupTv == null) {
        break missingId;
      }

      id = R.id.sheet_menu_item_read_dot;
      TextView sheetMenuItemReadDot = ViewBindings.findChildViewById(rootView, id);
      if (sheetMenuItemReadDot == null) {
        break missingId;
      }

      id = R.id.switch_icon;
      AppCompatImageView switchIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an AutoLinearLayout.
      return new LayoutItemPopupwindowBinding((AutoLinearLayout) rootView, imgPitchOn, itemPopupTv,
          sheetMenuItemReadDot, switchIcon);
    }
    // If switch_icon is missing, the message reads "Missing required view with ID:
    // <package>:id/switch_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
