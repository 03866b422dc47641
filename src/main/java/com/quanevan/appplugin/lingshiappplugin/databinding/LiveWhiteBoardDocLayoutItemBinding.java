/*
 * Wraps the live_white_board_doc_layout_item layout and gives typed access to its AutoLinearLayout
 * root and three children: an image, a nested linear layout and a text view. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each child by id and builds the
 * binding only when all three are found. Callers then reach the children through the public final
 * fields and the root through getRoot.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;

public final class LiveWhiteBoardDocLayoutItemBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ColorFiltImageView itemImage;

  @NonNull
  public final AutoLinearLayout itemParent;

  @NonNull
  public final AppCompatTextView itemText;

  private LiveWhiteBoardDocLayoutItemBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ColorFiltImageView itemImage, @NonNull AutoLinearLayout itemParent,
      @NonNull AppCompatTextView itemText) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemParent = itemParent;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveWhiteBoardDocLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveWhiteBoardDocLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while leaving the attach to the branch below. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.live_white_board_doc_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveWhiteBoardDocLayoutItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // Lookups run in the order item_image, item_parent, item_text. Each assignment to id comes
    // before its lookup, so a failed lookup leaves id naming that child. For example, a missing
    // item_text leaves id equal to R.id.item_text for the message.
    missingId: {
      id = R.id.item_image;
      ColorFiltImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_parent;
      AutoLinearLayout itemParent = ViewBindings.findChildViewById(rootView, id);
      if (itemParent == null) {
        break missingId;
      }

      id = R.id.item_text;
      AppCompatTextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be an AutoLinearLayout; any other type throws
      // ClassCastException here.
      return new LiveWhiteBoardDocLayoutItemBinding((AutoLinearLayout) rootView, itemImage,
          itemParent, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
