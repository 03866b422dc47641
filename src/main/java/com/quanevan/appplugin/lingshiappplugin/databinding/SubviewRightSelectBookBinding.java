/*
 * Wraps the subview_right_select_book layout. Its AutoRelativeLayout root holds eight ViewStubs, a
 * divider View and three layouts that bind exposes as fields. Bind looks up all twelve ids in
 * alphabetical field order and builds the binding only if every one is found; otherwise it throws
 * naming the first missing id. The stubs are kept as stubs and nothing here inflates them, so
 * which list, grid or header content appears is decided by the callers that inflate them.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;

public final class SubviewRightSelectBookBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * ViewStub.inflate removes the stub from the hierarchy and puts the inflated view in its place.
   * After that, this and the other stub fields still point at the detached stub, so use the view
   * that inflate returns.
   */
  @NonNull
  public final ViewStub bottomLayoutFbr;

  @NonNull
  public final ViewStub containerStub;

  @NonNull
  public final View dividerBelowHeader;

  @NonNull
  public final ViewStub gridviewStub;

  @NonNull
  public final ViewStub headerFbr;

  /**
   * Unlike SubviewRightSelectLessonsBinding, this binding also requires header_fbr_layout and
   * right_subview_container, so a layout without them fails here.
   */
  @NonNull
  public final AutoRelativeLayout headerFbrLayout;

  @NonNull
  public final ViewStub listHeaderFbr;

  @NonNull
  public final ViewStub listviewStub;

  @NonNull
  public final ViewStub otherHeaderStub;

  @NonNull
  public final ViewStub recyclerviewStub;

  @NonNull
  public final AutoLinearLayout rightParent;

  @NonNull
  public final AutoRelativeLayout rightSubviewContainer;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private SubviewRightSelectBookBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ViewStub bottomLayoutFbr, @NonNull ViewStub containerStub,
      @NonNull View dividerBelowHeader, @NonNull ViewStub gridviewStub,
      @NonNull ViewStub headerFbr, @NonNull AutoRelativeLayout headerFbrLayout,
      @NonNull ViewStub listHeaderFbr, @NonNull ViewStub listviewStub,
      @NonNull ViewStub otherHeaderStub, @NonNull ViewStub recyclerviewStub,
      @NonNull AutoLinearLayout rightParent,
      @NonNull AutoRelativeLayout rightSubviewContainer) {
    this.rootView = rootView;
    this.bottomLayoutFbr = bottomLayoutFbr;
    this.containerStub = containerStub;
    this.dividerBelowHeader = dividerBelowHeader;
    this.gridviewStub = gridviewStub;
    this.headerFbr = headerFbr;
    this.headerFbrLayout = headerFbrLayout;
    this.listHeaderFbr = listHeaderFbr;
    this.listviewStub = listviewStub;
    this.otherHeaderStub = otherHeaderStub;
    this.recyclerviewStub = recyclerviewStub;
    this.rightParent = rightParent;
    this.rightSubviewContainer = rightSubviewContainer;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewRightSelectBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewRightSelectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, addView runs
    // below, so a null parent is then not allowed.
    View root = inflater.inflate(R.layout.subview_right_select_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewRightSelectBookBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // A break at any of the twelve checks skips the return and reaches the throw, with id naming
    // the lookup that failed. For example, if only right_parent is absent, the first ten checks
    // pass and the message names right_parent.
    missingId: {
      id = R.id.bottom_layout_fbr;
      ViewStub bottomLayoutFbr = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutFbr == null) {
        break missingId;
      }

      id = R.id.container_stub;
      ViewStub containerStub = ViewBindings.findChildViewById(rootView, id);
      if (containerStub == null) {
        break missingId;
      }

      id = R.id.divider_below_header;
      View dividerBelowHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerBelowHeader == null) {
        break missingId;
      }

      id = R.id.gridview_stub;
      ViewStub gridviewStub = ViewBindings.findChildViewById(rootView, id);
      if (gridviewStub == null) {
        break missingId;
      }

      id = R.id.header_fbr;
      ViewStub headerFbr = ViewBindings.findChildViewById(rootView, id);
      if (headerFbr == null) {
        break missingId;
      }

      id = R.id.header_fbr_layout;
      AutoRelativeLayout headerFbrLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerFbrLayout == null) {
        break missingId;
      }

      id = R.id.list_header_fbr;
      ViewStub listHeaderFbr = ViewBindings.findChildViewById(rootView, id);
      if (listHeaderFbr == null) {
        break missingId;
      }

      id = R.id.listview_stub;
      ViewStub listviewStub = ViewBindings.findChildViewById(rootView, id);
      if (listviewStub == null) {
        break missingId;
      }

      id = R.id.other_header_stub;
      ViewStub otherHeaderStub = ViewBindings.findChildViewById(rootView, id);
      if (otherHeaderStub == null) {
        break missingId;
      }

      id = R.id.recyclerview_stub;
      ViewStub recyclerviewStub = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewStub == null) {
        break missingId;
      }

      id = R.id.right_parent;
      AutoLinearLayout rightParent = ViewBindings.findChildViewById(rootView, id);
      if (rightParent == null) {
        break missingId;
      }

      id = R.id.right_subview_container;
      AutoRelativeLayout rightSubviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightSubviewContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an AutoRelativeLayout.
      return new SubviewRightSelectBookBinding((AutoRelativeLayout) rootView, bottomLayoutFbr,
          containerStub, dividerBelowHeader, gridviewStub, headerFbr, headerFbrLayout,
          listHeaderFbr, listviewStub, otherHeaderStub, recyclerviewStub, rightParent,
          rightSubviewContainer);
    }
    // getResourceName gives a package:type/entry string and throws Resources.NotFoundException for
    // an id that these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
