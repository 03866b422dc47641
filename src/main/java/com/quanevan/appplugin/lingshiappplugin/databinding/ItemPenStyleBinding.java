/*
 * Gives typed access to the views of the item_pen_style layout: inflate builds the view tree from
 * that layout and hands its root to bind, which looks up four child views by id and wraps them,
 * with the root, in one immutable binding. Instances come only from bind, which checks each lookup
 * before calling the private constructor, so every public view field is non-null once a caller
 * holds a binding. A missing child stops construction with an exception instead. Callers that
 * already hold an inflated view can call bind directly and skip inflation.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;

public final class ItemPenStyleBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout penContainer0;

  @NonNull
  public final ImageView penImg;

  @NonNull
  public final AutoLinearLayout penImgContainer;

  @NonNull
  public final TextView penTv;

  /**
   * Private so that bind, which checks each view first, is the only way to build an instance.
   */
  private ItemPenStyleBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout penContainer0, @NonNull ImageView penImg,
      @NonNull AutoLinearLayout penImgContainer, @NonNull TextView penTv) {
    this.rootView = rootView;
    this.penContainer0 = penContainer0;
    this.penImg = penImg;
    this.penImgContainer = penImgContainer;
    this.penTv = penTv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPenStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root gets no parent-derived layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPenStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent while
    // still returning the layout root itself rather than the parent, which is what bind needs.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_pen_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPenStyleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pen_container0;
      AutoLinearLayout penContainer0 = ViewBindings.findChildViewById(rootView, id);
      if (penContainer0 == null) {
        break missingId;
      }

      id = R.id.pen_img;
      ImageView penImg = ViewBindings.findChildViewById(rootView, id);
      if (penImg == null) {
        break missingId;
      }

      id = R.id.pen_img_container;
      AutoLinearLayout penImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (penImgContainer == null) {
        break missingId;
      }

      id = R.id.pen_tv;
      TextView penTv = ViewBindings.findChildViewById(rootView, id);
      if (penTv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // view passed in is not an AutoRelativeLayout.
      return new ItemPenStyleBinding((AutoRelativeLayout) rootView, penContainer0, penImg,
          penImgContainer, penTv);
    }
    // Only the first missing id is reported: if pen_img and pen_tv are both absent, the block
    // breaks at pen_img and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
