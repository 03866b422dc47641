/*
 * Holds the views of the item_share_category_2_readarea layout: an AutoRelativeLayout root with a
 * TextView and a CheckBox under it. inflate builds the layout and calls bind. bind finds both
 * children by id and, if either is absent, throws a NullPointerException naming the first absent
 * one. Instances come only from bind, so both public fields are set whenever a caller has a
 * binding.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;

public final class ItemShareCategory2ReadareaBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final TextView shareToReadAreaCategoryName;

  /**
   * The view at share_to_read_status must be a CheckBox or a subclass; otherwise the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox shareToReadStatus;

  /**
   * Private; bind is the only caller.
   */
  private ItemShareCategory2ReadareaBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull TextView shareToReadAreaCategoryName, @NonNull CheckBox shareToReadStatus) {
    this.rootView = rootView;
    this.shareToReadAreaCategoryName = shareToReadAreaCategoryName;
    this.shareToReadStatus = shareToReadStatus;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareCategory2ReadareaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareCategory2ReadareaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done separately so that root stays the layout's own root. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.item_share_category_2_readarea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareCategory2ReadareaBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.share_to_read_area_category_name;
      TextView shareToReadAreaCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (shareToReadAreaCategoryName == null) {
        break missingId;
      }

      // Checked second, so if the name view is also missing, the error names
      // share_to_read_area_category_name, because that lookup breaks out first.
      id = R.id.share_to_read_status;
      CheckBox shareToReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (shareToReadStatus == null) {
        break missingId;
      }

      return new ItemShareCategory2ReadareaBinding((AutoRelativeLayout) rootView,
          shareToReadAreaCategoryName, shareToReadStatus);
    }
    // Resolves the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
