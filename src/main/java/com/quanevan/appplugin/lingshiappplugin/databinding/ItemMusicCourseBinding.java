/*
 * Binds the item_music_course layout to typed fields for its ten required child views, rooted at
 * an AutoRelativeLayout. The inflate overloads create the view and send it to bind. bind looks up
 * each child by id in a fixed order and builds the binding only if all of them are present. At the
 * first missing child it throws a NullPointerException carrying that id's resource name, so no
 * partly filled binding is ever returned.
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

public final class ItemMusicCourseBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind supplies it by casting the view it was given.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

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
   * Typed as ImageView here, while the courseware item binds the same id as an RTextView; if the
   * layout changes this view's class, the field type must change with it or the lookup throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView flag;

  @NonNull
  public final ImageView label;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ColorFiltImageView shareBtn;

  @NonNull
  public final IndexView sortIndexView;

  /**
   * Called only from bind, after every argument has passed its null check.
   */
  private ItemMusicCourseBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull RoundImageView baseCover, @NonNull TextView baseTitleBottom,
      @NonNull TextView baseTitleDesc, @NonNull AutoRelativeLayout childLayout,
      @NonNull ColorFiltImageView deleteBtn, @NonNull ImageView flag, @NonNull ImageView label,
      @NonNull ImageView moreIcon, @NonNull ColorFiltImageView shareBtn,
      @NonNull IndexView sortIndexView) {
    this.rootView = rootView;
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
  public static ItemMusicCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: no parent is used and nothing is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; parent only supplies layout params. The addView below does
    // any attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_music_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any AutoRelativeLayout whose descendants carry all ten ids; a root of another class
   * fails at the cast in the return statement.
   */
  @NonNull
  public static ItemMusicCourseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // id records the id being searched when a break happens. Example: if share_btn is missing, the
    // first eight lookups succeed, id is R.id.share_btn, and sort_index_view is never looked up.
    missingId: {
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
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.label;
      ImageView label = ViewBindings.findChildViewById(rootView, id);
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

      return new ItemMusicCourseBinding((AutoRelativeLayout) rootView, baseCover, baseTitleBottom,
          baseTitleDesc, childLayout, deleteBtn, flag, label, moreIcon, shareBtn, sortIndexView);
    }
    // Reached only when a lookup returned null; the resource name turns the numeric id into
    // readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
