/*
 * Connects the multi_select_task_type_cell tree to typed fields for one cell. inflate creates the
 * tree and passes its root to bind. bind looks up four descendant views in a fixed order and, on
 * the first null, throws a NullPointerException naming that id. Otherwise it builds a holder of
 * final fields that callers use together with getRoot.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.custom.RAutoLinearLayout;
import com.ruffian.library.widget.RImageView;

/**
 * This class implements a {@link ViewBinding} to provide direct access to the views
 * that are part of the {@code R.layout.multi_select_task_type_cell} layout file.
 *
 * @see ViewBinding
 */
@SuppressWarnings("ClassCanBeRecord")
public final class MultiSelectTaskTypeCellBinding implements ViewBinding {
  /**
   * Set from the view passed to bind by a cast, so getRoot returns that same reference.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final RImageView baseCover;

  @NonNull
  public final RAutoLinearLayout baseSimpleItemContentContainer;

  @NonNull
  public final TextView baseTitleBottom;

  @NonNull
  public final ImageView viewIconBg;

  private MultiSelectTaskTypeCellBinding(@NonNull AutoLinearLayout rootView,
      @NonNull RImageView baseCover, @NonNull RAutoLinearLayout baseSimpleItemContentContainer,
      @NonNull TextView baseTitleBottom, @NonNull ImageView viewIconBg) {
    this.rootView = rootView;
    this.baseCover = baseCover;
    this.baseSimpleItemContentContainer = baseSimpleItemContentContainer;
    this.baseTitleBottom = baseTitleBottom;
    this.viewIconBg = viewIconBg;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller adds getRoot() somewhere.
   */
  @NonNull
  public static MultiSelectTaskTypeCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiSelectTaskTypeCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is this layout's root, which bind
    // needs. Attaching, when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.multi_select_task_type_cell, parent, false);
    // This step requires a non-null parent when attachToParent is true. The root is added before
    // bind checks its children, so a failed bind still leaves it inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiSelectTaskTypeCellBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress. A null result jumps past the return with
    // that id intact, so only the first missing view, in this order, is reported.
    missingId: {
      id = R.id.base_cover;
      RImageView baseCover = ViewBindings.findChildViewById(rootView, id);
      if (baseCover == null) {
        break missingId;
      }

      id = R.id.base_simple_item_content_container;
      RAutoLinearLayout baseSimpleItemContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseSimpleItemContentContainer == null) {
        break missingId;
      }

      id = R.id.base_title_bottom;
      TextView baseTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleBottom == null) {
        break missingId;
      }

      id = R.id.view_icon_bg;
      ImageView viewIconBg = ViewBindings.findChildViewById(rootView, id);
      if (viewIconBg == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root of another type raises
      // ClassCastException here rather than the missing-view exception.
      return new MultiSelectTaskTypeCellBinding((AutoLinearLayout) rootView, baseCover,
          baseSimpleItemContentContainer, baseTitleBottom, viewIconBg);
    }
    // The message ends with the full resource name. For example, if view_icon_bg is the first view
    // absent, the name ends in :id/view_icon_bg after the app package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
