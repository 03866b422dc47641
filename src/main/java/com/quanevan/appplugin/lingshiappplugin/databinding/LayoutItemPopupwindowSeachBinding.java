/*
 * Inflates the layout_item_popupwindow_seach resource and holds typed references to its
 * AutoLinearLayout root and four child views, so callers can reach them without repeated lookups.
 * Both inflate overloads end in bind, which can also be called on a view inflated elsewhere. bind
 * looks up each required child in a fixed order, fails on the first one that is absent, and only
 * calls the private constructor once all four are found. Every field is final, so a binding never
 * changes after it is built.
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

public final class LayoutItemPopupwindowSeachBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView imgPitchOn;

  @NonNull
  public final TextView itemPopupTv;

  @NonNull
  public final TextView sheetMenuItemReadDot;

  @NonNull
  public final AppCompatImageView switchIcon;

  private LayoutItemPopupwindowSeachBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ImageView imgPitchOn, @NonNull TextView itemPopupTv,
      @NonNull TextView sheetMenuItemReadDot, @NonNull AppCompatImageView switchIcon) {
    this.rootView = rootView;
    this.imgPitchOn = imgPitchOn;
    this.itemPopupTv = itemPopupTv;
    this.sheetMenuItemReadDot = sheetMenuItemReadDot;
    this.switchIcon = switchIcon;
  }

  /**
   * Returns the exact view that bind received, which is the inflated layout root only when the
   * binding came from one of the inflate methods.
   */
  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater drops the layout_ attributes on the XML root, so the caller
   * must supply layout params when adding the view to a container.
   */
  @NonNull
  public static LayoutItemPopupwindowSeachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPopupwindowSeachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the new root rather than the parent,
    // and that root is what bind needs; a non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.layout_item_popupwindow_seach, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPopupwindowSeachBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming exactly the view that
    // failed; for example, if imgPitchOn is found but item_popup_tv is not, the message reports
    // item_popup_tv and the last two ids are never checked.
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

      // The cast requires the root to be an AutoLinearLayout; any other root type throws
      // ClassCastException here, after all four children were found.
      return new LayoutItemPopupwindowSeachBinding((AutoLinearLayout) rootView, imgPitchOn,
          itemPopupTv, sheetMenuItemReadDot, switchIcon);
    }
    // This line is reached only through a break, and getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
