/*
 * Binds the item_music_courseware layout to typed fields for its eleven required child views,
 * rooted at an AutoRelativeLayout. It adds a cover-background container to the music-course item's
 * children and types flag and label as RTextView. The inflate overloads inflate the layout and
 * pass the view to bind. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first id not found.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.IndexView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundImageView;
import com.ruffian.library.widget.RTextView;

public final class ItemMusicCoursewareBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it by casting the view it received.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Looked up first, so a layout missing it reports arl_cover_bg even when other ids are also
   * absent.
   */
  @NonNull
  public final AutoRelativeLayout arlCoverBg;

  @NonNull
  public final RoundImageView baseCover;

  @NonNull
  public final TextView baseTitleBottom;

  @NonNull
  public final TextView baseTitleDesc;

  @NonNull
  public final AutoRelativeLayout childLayout;

  @NonNull
  public final ColorFiltImageView deleteBtn;

  /**
   * RTextView here, not ImageView as in the music-course item; if the view under this id is of
   * another class, the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RTextView flag;

  @NonNull
  public final RTextView label;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ColorFiltImageView shareBtn;

  @NonNull
  public final IndexView sortIndexView;

  /**
   * Private; bind is the only caller and has checked each looked-up argument for null.
   */
  private ItemMusicCoursewareBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout arlCoverBg, @NonNull RoundImageView baseCover,
      @NonNull TextView baseTitleBottom, @NonNull TextView baseTitleDesc,
      @NonNull AutoRelativeLayout childLayout, @NonNull ColorFiltImageView deleteBtn,
      @NonNull RTextView flag, @NonNull RTextView label, @NonNull ImageView moreIcon,
      @NonNull ColorFiltImageView shareBtn, @NonNull IndexView sortIndexView) {
    this.rootView = rootView;
    this.arlCoverBg = arlCoverBg;
    this.baseCover = baseCover;
    this.baseTitleBottom = baseTitleBottom;
    this.baseTitleDesc = baseTitleDesc;
    this.childLayout = childLayout;
    this.deleteBtn = deleteBtn;
    this.flag = flag;
    this.label = label;
    this.moreIcon = moreIcon;
    this.shareBtn = shareBtn;
    this.sortIndexView = sortIndexView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicCoursewareBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: with a null parent, nothing is added and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicCoursewareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; passing parent only shapes the root's layout params, and the
    // explicit addView below attaches it, needing a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_music_courseware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be an AutoRelativeLayout with all eleven ids among its descendants; a different
   * root class fails at the cast when constructing the binding.
   */
  @NonNull
  public static ItemMusicCoursewareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A break leaves id at the failed lookup. Example: if both flag and label are missing, six
    // lookups succeed, id becomes R.id.flag, and label is never checked, so it is reported only
    // after flag is restored.
    missingId: {
      id = R.id.arl_cover_bg;
      AutoRelativeLayout arlCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (arlCoverBg == null) {
        break missingId;
      }

      id = R.id.base_cover;
      RoundImageView baseCover = ViewBindings.findChildViewById(rootView, id);
      if (baseCover == null) {
        break missingId;
      }

      id = R.id.base_title_bottom;
      TextView baseTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleBottom == null) {
        break missingId;
      }

      id = R.id.base_title_desc;
      TextView baseTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleDesc == null) {
        break missingId;
      }

      id = R.id.child_layout;
      AutoRelativeLayout childLayout = ViewBindings.findChildViewById(rootView, id);
      if (childLayout == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ColorFiltImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.flag;
      RTextView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.label;
      RTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ColorFiltImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.sort_index_view;
      IndexView sortIndexView = ViewBindings.findChildViewById(rootView, id);
      if (sortIndexView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new ItemMusicCoursewareBinding((AutoRelativeLayout) rootView, arlCoverBg, baseCover,
          baseTitleBottom, baseTitleDesc, childLayout, deleteBtn, flag, label, moreIcon, shareBtn,
          sortIndexView);
    }
    // getResourceName turns the failed id into its package-qualified name, which the exception
    // message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
