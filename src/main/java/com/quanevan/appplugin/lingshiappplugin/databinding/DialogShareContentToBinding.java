/*
 * Binds the dialog_share_content_to layout, an AutoLinearLayout root holding a title text in its
 * own container, a RefreshRecyclerView list and a CheckBox, to typed fields. inflate builds the
 * tree and passes it to bind. bind finds the four children by id in order and constructs the
 * binding only when all are present; otherwise it throws, naming the first missing id.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;

public final class DialogShareContentToBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final AutoRelativeLayout firstTitleContainer;

  @NonNull
  public final RefreshRecyclerView lvShareCategoriesToReadArea;

  @NonNull
  public final CheckBox shareToStatus;

  /**
   * Only bind calls this, after null-checking each argument, so every field is non-null.
   */
  private DialogShareContentToBinding(@NonNull AutoLinearLayout rootView,
      @NonNull TextView firstTitle, @NonNull AutoRelativeLayout firstTitleContainer,
      @NonNull RefreshRecyclerView lvShareCategoriesToReadArea,
      @NonNull CheckBox shareToStatus) {
    this.rootView = rootView;
    this.firstTitle = firstTitle;
    this.firstTitleContainer = firstTitleContainer;
    this.lvShareCategoriesToReadArea = lvShareCategoriesToReadArea;
    this.shareToStatus = shareToStatus;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareContentToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareContentToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_share_content_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareContentToBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A null lookup jumps past the return to the throw with id set to the view that failed. For
    // example, if only share_to_status is missing, the first three lookups pass and the message
    // names share_to_status.
    missingId: {
      id = R.id.first_title;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = R.id.first_title_container;
      AutoRelativeLayout firstTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstTitleContainer == null) {
        break missingId;
      }

      id = R.id.lv_share_categories_to_read_area;
      // The list is typed as RefreshRecyclerView, so a view of another class under this id throws
      // ClassCastException here instead of going down the missing-view path.
      RefreshRecyclerView lvShareCategoriesToReadArea = ViewBindings.findChildViewById(rootView, id);
      if (lvShareCategoriesToReadArea == null) {
        break missingId;
      }

      id = R.id.share_to_status;
      CheckBox shareToStatus = ViewBindings.findChildViewById(rootView, id);
      if (shareToStatus == null) {
        break missingId;
      }

      return new DialogShareContentToBinding((AutoLinearLayout) rootView, firstTitle,
          firstTitleContainer, lvShareCategoriesToReadArea, shareToStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message carries the full resource name, not the
    // bare integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
