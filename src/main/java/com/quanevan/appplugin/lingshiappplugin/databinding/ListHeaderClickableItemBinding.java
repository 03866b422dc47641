/*
 * Holds the views of the list_header_clickable_item layout: its AutoRelativeLayout root, one
 * ImageView and one TextView. Both inflate overloads end in bind, which finds each child by id and
 * either builds the holder or throws, naming the first id it could not find.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;

public final class ListHeaderClickableItemBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView listHeaderClickableItemImg;

  @NonNull
  public final TextView listHeaderClickableItemTv;

  private ListHeaderClickableItemBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView listHeaderClickableItemImg, @NonNull TextView listHeaderClickableItemTv) {
    this.rootView = rootView;
    this.listHeaderClickableItemImg = listHeaderClickableItemImg;
    this.listHeaderClickableItemTv = listHeaderClickableItemTv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderClickableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderClickableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params. Attaching is done
    // by hand below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_header_clickable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderClickableItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Lookups run in a fixed order and leave the block at the first null. If only the text view is
    // absent, id equals R.id.list_header_clickable_item_tv when the message is built.
    missingId: {
      id = R.id.list_header_clickable_item_img;
      ImageView listHeaderClickableItemImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listHeaderClickableItemImg == null) {
        break missingId;
      }

      id = R.id.list_header_clickable_item_tv;
      TextView listHeaderClickableItemTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listHeaderClickableItemTv == null) {
        break missingId;
      }

      // Requires the layout root to be an AutoRelativeLayout, or the cast throws
      // ClassCastException.
      return new ListHeaderClickableItemBinding((AutoRelativeLayout) rootView,
          listHeaderClickableItemImg, listHeaderClickableItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
