/*
 * Wraps the view tree of layout_class_list and keeps typed references to its no-data tip, top tab
 * menu, RecyclerView, SmartRefreshLayout and default text view. Both inflate overloads end in
 * bind. bind finds the five child views by id and builds the instance through the private
 * constructor. Callers can also call bind directly on a tree they inflated themselves. Every
 * reference is final, so a binding stays tied to the one tree it was built from, and getRoot hands
 * back that tree's AutoRelativeLayout root.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView.TabMenuTopWithUnLine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LayoutClassListBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * AutoRelativeLayout.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout allNoDataTip;

  @NonNull
  public final TabMenuTopWithUnLine llSelectToolbar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout srlMore;

  @NonNull
  public final TextView tvDefaultContent;

  private LayoutClassListBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout allNoDataTip, @NonNull TabMenuTopWithUnLine llSelectToolbar,
      @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout srlMore,
      @NonNull TextView tvDefaultContent) {
    this.rootView = rootView;
    this.allNoDataTip = allNoDataTip;
    this.llSelectToolbar = llSelectToolbar;
    this.recycleView = recycleView;
    this.srlMore = srlMore;
    this.tvDefaultContent = tvDefaultContent;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClassListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The inflater then returns the layout root rather than the
    // parent, which is what bind needs, and uses parent only to create layout params; any attach
    // happens by hand below.
    View root = inflater.inflate(R.layout.layout_class_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClassListBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id holding the missing view's id.
    int id;
    // The checks run in declaration order and stop at the first missing view, so only one id is
    // reported even when several are absent.
    missingId: {
      id = R.id.all_no_data_tip;
      AutoLinearLayout allNoDataTip = ViewBindings.findChildViewById(rootView, id);
      if (allNoDataTip == null) {
        break missingId;
      }

      id = R.id.ll_Select_toolbar;
      TabMenuTopWithUnLine llSelectToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llSelectToolbar == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.srl_more;
      SmartRefreshLayout srlMore = ViewBindings.findChildViewById(rootView, id);
      if (srlMore == null) {
        break missingId;
      }

      id = R.id.tv_default_content;
      TextView tvDefaultContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the tree passed in is not an
      // AutoRelativeLayout, for example a tree from another layout.
      return new LayoutClassListBinding((AutoRelativeLayout) rootView, allNoDataTip,
          llSelectToolbar, recycleView, srlMore, tvDefaultContent);
    }
    // If all_no_data_tip is missing, getResourceName gives a name of the form
    // <package>:id/all_no_data_tip, so the message reads "Missing required view with ID:
    // <package>:id/all_no_data_tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
