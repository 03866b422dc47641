/*
 * Binds the page-preview list layout, an AutoRelativeLayout root holding a no-data
 * AutoLinearLayout and a RecyclerView of page entries. bind resolves both children by id, no-data
 * view first, and returns the binding only when both exist. Both views are held at once, so
 * showing one or the other is left to whoever uses the binding.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;

public final class CellPagePreviewListviewBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout allNoData;

  @NonNull
  public final RecyclerView rvPagesTextList;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private CellPagePreviewListviewBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout allNoData, @NonNull RecyclerView rvPagesTextList) {
    this.rootView = rootView;
    this.allNoData = allNoData;
    this.rvPagesTextList = rvPagesTextList;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPagePreviewListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root receives no parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPagePreviewListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here. When attachToParent is true, the addView below attaches the root,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_page_preview_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPagePreviewListviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first: if both children are missing, the error names all_no_data, not
      // rv_pages_text_list.
      id = R.id.all_no_data;
      AutoLinearLayout allNoData = ViewBindings.findChildViewById(rootView, id);
      if (allNoData == null) {
        break missingId;
      }

      id = R.id.rv_pages_text_list;
      RecyclerView rvPagesTextList = ViewBindings.findChildViewById(rootView, id);
      if (rvPagesTextList == null) {
        break missingId;
      }

      // The cast requires an AutoRelativeLayout root; another root type throws ClassCastException.
      return new CellPagePreviewListviewBinding((AutoRelativeLayout) rootView, allNoData,
          rvPagesTextList);
    }
    // The message carries the full resource name of the id left in id by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
