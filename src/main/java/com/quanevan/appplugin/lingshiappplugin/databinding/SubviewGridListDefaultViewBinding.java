/*
 * Wraps the subview_grid_list_default_view layout and exposes seven views under its
 * AutoLinearLayout root: a ColorFiltButton, an AutoRelativeLayout, two TextViews, an ImageView and
 * two plain Views. Inflate creates the tree, then bind looks up each child by id in a fixed order.
 * The first id that is not found stops the lookup, and its resource name goes into the exception
 * message. The object is built only when all seven views are present, so every public field is
 * non-null.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;

public final class SubviewGridListDefaultViewBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * Each public view field is final and set once in the constructor, so holding the binding keeps
   * all seven view references reachable.
   */
  @NonNull
  public final ColorFiltButton gridListDefaultBtn;

  @NonNull
  public final AutoRelativeLayout gridListDefaultContainer;

  @NonNull
  public final TextView gridListDefaultContent;

  @NonNull
  public final TextView gridListDefaultHeader;

  @NonNull
  public final ImageView gridListDefaultImg;

  /**
   * Both placeholders are typed only as View, so callers need a cast to use any subclass methods.
   */
  @NonNull
  public final View gridListDefaultListHeadPlaceholder;

  @NonNull
  public final View gridListDefaultTopHeadPlaceholder;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private SubviewGridListDefaultViewBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ColorFiltButton gridListDefaultBtn,
      @NonNull AutoRelativeLayout gridListDefaultContainer,
      @NonNull TextView gridListDefaultContent, @NonNull TextView gridListDefaultHeader,
      @NonNull ImageView gridListDefaultImg, @NonNull View gridListDefaultListHeadPlaceholder,
      @NonNull View gridListDefaultTopHeadPlaceholder) {
    this.rootView = rootView;
    this.gridListDefaultBtn = gridListDefaultBtn;
    this.gridListDefaultContainer = gridListDefaultContainer;
    this.gridListDefaultContent = gridListDefaultContent;
    this.gridListDefaultHeader = gridListDefaultHeader;
    this.gridListDefaultImg = gridListDefaultImg;
    this.gridListDefaultListHeadPlaceholder = gridListDefaultListHeadPlaceholder;
    this.gridListDefaultTopHeadPlaceholder = gridListDefaultTopHeadPlaceholder;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewGridListDefaultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewGridListDefaultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true, addView is called
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.subview_grid_list_default_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any of the seven ids.
    return bind(root);
  }

  @NonNull
  public static SubviewGridListDefaultViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // The lookup order decides which id is reported when several are missing. For example, if both
    // the header and the image are absent, the header check breaks first and the message names
    // grid_list_default_header.
    missingId: {
      id = R.id.grid_list_default_btn;
      ColorFiltButton gridListDefaultBtn = ViewBindings.findChildViewById(rootView, id);
      if (gridListDefaultBtn == null) {
        break missingId;
      }

      id = R.id.grid_list_default_container;
      AutoRelativeLayout gridListDefaultContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridListDefaultContainer == null) {
        break missingId;
      }

      id = R.id.grid_list_default_content;
      TextView gridListDefaultContent = ViewBindings.findChildViewById(rootView, id);
      if (gridListDefaultContent == null) {
        break missingId;
      }

      id = R.id.grid_list_default_header;
      TextView gridListDefaultHeader = ViewBindings.findChildViewById(rootView, id);
      if (gridListDefaultHeader == null) {
        break missingId;
      }

      id = R.id.grid_list_default_img;
      ImageView gridListDefaultImg = ViewBindings.findChildViewById(rootView, id);
      if (gridListDefaultImg == null) {
        break missingId;
      }

      id = R.id.grid_list_default_list_head_placeholder;
      View gridListDefaultListHeadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (gridListDefaultListHeadPlaceholder == null) {
        break missingId;
      }

      id = R.id.grid_list_default_top_head_placeholder;
      View gridListDefaultTopHeadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (gridListDefaultTopHeadPlaceholder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an AutoLinearLayout, even after all
      // seven children were found.
      return new SubviewGridListDefaultViewBinding((AutoLinearLayout) rootView, gridListDefaultBtn,
          gridListDefaultContainer, gridListDefaultContent, gridListDefaultHeader,
          gridListDefaultImg, gridListDefaultListHeadPlaceholder, gridListDefaultTopHeadPlaceholder);
    }
    // getResourceName returns the full package:type/entry name. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
