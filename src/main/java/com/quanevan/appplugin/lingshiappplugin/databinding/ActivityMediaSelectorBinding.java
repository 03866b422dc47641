/*
 * Binds the media selector layout to typed fields. inflate creates the tree from
 * R.layout.activity_media_selector and passes its root to bind, which finds each required child by
 * ID in a fixed order and hands them to the private constructor. One field is not looked up at all
 * but is the root itself, so it and getRoot return the same object. A missing child stops binding
 * with a NullPointerException naming the first absent ID.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;

public final class ActivityMediaSelectorBinding implements ViewBinding {

  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoRelativeLayout mediaSelectorBottom;

  /**
   * Holds the root view itself, so changes made through this field apply to the whole tree
   * returned by getRoot.
   */
  @NonNull
  public final AutoLinearLayout mediaSelectorContainer;

  @NonNull
  public final TextView mediaSelectorImgNums;

  @NonNull
  public final TextView mediaSelectorSureBtn;

  @NonNull
  public final TextView mediaSelectoroBackBtn;

  @NonNull
  public final AutoRelativeLayout pulltorefreshContainer;

  @NonNull
  public final RefreshRecyclerView selectorGridview;

  private ActivityMediaSelectorBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoRelativeLayout mediaSelectorBottom,
      @NonNull AutoLinearLayout mediaSelectorContainer, @NonNull TextView mediaSelectorImgNums,
      @NonNull TextView mediaSelectorSureBtn, @NonNull TextView mediaSelectoroBackBtn,
      @NonNull AutoRelativeLayout pulltorefreshContainer,
      @NonNull RefreshRecyclerView selectorGridview) {
    this.rootView = rootView;
    this.mediaSelectorBottom = mediaSelectorBottom;
    this.mediaSelectorContainer = mediaSelectorContainer;
    this.mediaSelectorImgNums = mediaSelectorImgNums;
    this.mediaSelectorSureBtn = mediaSelectorSureBtn;
    this.mediaSelectoroBackBtn = mediaSelectoroBackBtn;
    this.pulltorefreshContainer = pulltorefreshContainer;
    this.selectorGridview = selectorGridview;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root; a true attachToParent needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_media_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // media_selector_bottom is checked first, so it is the ID reported when several are absent.
      // The container after it is taken by a cast rather than a lookup, so it never takes the
      // missing-ID path, but a root of another type throws ClassCastException before the later
      // lookups run.
      id = R.id.media_selector_bottom;
      AutoRelativeLayout mediaSelectorBottom = ViewBindings.findChildViewById(rootView, id);
      if (mediaSelectorBottom == null) {
        break missingId;
      }

      // The container is the root view itself
      AutoLinearLayout mediaSelectorContainer = (AutoLinearLayout) rootView;

      id = R.id.media_selector_img_nums;
      TextView mediaSelectorImgNums = ViewBindings.findChildViewById(rootView, id);
      if (mediaSelectorImgNums == null) {
        break missingId;
      }

      id = R.id.media_selector_sure_btn;
      TextView mediaSelectorSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (mediaSelectorSureBtn == null) {
        break missingId;
      }

      id = R.id.media_selectoro_back_btn;
      TextView mediaSelectoroBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (mediaSelectoroBackBtn == null) {
        break missingId;
      }

      id = R.id.pulltorefresh_container;
      AutoRelativeLayout pulltorefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (pulltorefreshContainer == null) {
        break missingId;
      }

      id = R.id.selector_gridview;
      // The assignment casts whatever view carries this ID, so it must be a RefreshRecyclerView in
      // the XML; any other class throws ClassCastException here instead of reaching the missing-ID
      // exit.
      RefreshRecyclerView selectorGridview = ViewBindings.findChildViewById(rootView, id);
      if (selectorGridview == null) {
        break missingId;
      }

      return new ActivityMediaSelectorBinding((AutoLinearLayout) rootView, mediaSelectorBottom,
          mediaSelectorContainer, mediaSelectorImgNums, mediaSelectorSureBtn, mediaSelectoroBackBtn,
          pulltorefreshContainer, selectorGridview);
    }
    // Reached only through a break; id still holds the failed lookup, and getResourceName renders
    // it as its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
