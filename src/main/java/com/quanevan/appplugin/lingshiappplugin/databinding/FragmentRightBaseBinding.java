/*
 * Binds the fragment_right_base layout, whose AutoRelativeLayout root holds six ViewStub
 * placeholders, a divider view and an AutoLinearLayout. The inflate overloads load the layout and
 * pass its root to bind, which requires every one of the eight children and returns a binding only
 * when all are present. The stub fields let callers choose later which stub to inflate. Because
 * ViewStub.inflate replaces a stub in its parent, a stub field keeps pointing at a stub that is no
 * longer in the tree once it has been inflated. The inflated content is reached through inflate's
 * return value, not through these fields.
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

public final class FragmentRightBaseBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ViewStub bottomLayoutFbr;

  @NonNull
  public final ViewStub containerStub;

  /**
   * Typed as a plain View, so whatever widget the layout uses for this id passes the lookup
   * without a cast.
   */
  @NonNull
  public final View dividerBelowHeader;

  @NonNull
  public final ViewStub gridviewStub;

  @NonNull
  public final ViewStub headerFbr;

  @NonNull
  public final ViewStub listHeaderFbr;

  @NonNull
  public final ViewStub listviewStub;

  @NonNull
  public final ViewStub recyclerviewStub;

  @NonNull
  public final AutoLinearLayout rightParent;

  /**
   * Called only from bind once all eight children have been found, so no field is ever null.
   */
  private FragmentRightBaseBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ViewStub bottomLayoutFbr, @NonNull ViewStub containerStub,
      @NonNull View dividerBelowHeader, @NonNull ViewStub gridviewStub,
      @NonNull ViewStub headerFbr, @NonNull ViewStub listHeaderFbr, @NonNull ViewStub listviewStub,
      @NonNull ViewStub recyclerviewStub, @NonNull AutoLinearLayout rightParent) {
    this.rootView = rootView;
    this.bottomLayoutFbr = bottomLayoutFbr;
    this.containerStub = containerStub;
    this.dividerBelowHeader = dividerBelowHeader;
    this.gridviewStub = gridviewStub;
    this.headerFbr = headerFbr;
    this.listHeaderFbr = listHeaderFbr;
    this.listviewStub = listviewStub;
    this.recyclerviewStub = recyclerviewStub;
    this.rightParent = rightParent;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRightBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRightBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that root is this layout's own AutoRelativeLayout and not a parent
    // returned by an attaching inflate. The optional addView below handles attaching, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_right_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRightBaseBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in a fixed order, and the first null exits the block with id set to
    // that view. For example, if listview_stub is missing, the five earlier views have been found,
    // id equals R.id.listview_stub, and recyclerview_stub and right_parent are not searched. The
    // stubs must still be in the hierarchy when bind runs, because an inflated stub is gone from
    // its parent and its lookup can no longer return it as a ViewStub.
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

      // Runs only when all eight lookups succeeded; the cast requires the layout root to be an
      // AutoRelativeLayout.
      return new FragmentRightBaseBinding((AutoRelativeLayout) rootView, bottomLayoutFbr,
          containerStub, dividerBelowHeader, gridviewStub, headerFbr, listHeaderFbr, listviewStub,
          recyclerviewStub, rightParent);
    }
    // Reports the resource name of the first id that was not found, taken from the id variable
    // left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
