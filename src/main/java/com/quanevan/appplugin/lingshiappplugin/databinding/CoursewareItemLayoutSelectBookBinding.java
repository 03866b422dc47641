/*
 * Holds typed references to the views of the courseware_item_layout_select_book resource. inflate
 * builds the tree from that layout and passes its root to bind, or bind is called directly on a
 * tree inflated elsewhere. bind looks up thirteen children by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Only when all are found does it cast
 * the root and call the private constructor. Several ids match those of courseware_item_layout but
 * resolve to different view classes here, such as base_cover as an RImageView.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.IndexView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

/**
 * 课件item页面的布局-viewbind
 */
public final class CoursewareItemLayoutSelectBookBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout arlCoverBg;

  /**
   * The generic lookup is cast to RImageView at the assignment in bind. If the layout declares
   * base_cover as an incompatible class, bind fails with ClassCastException rather than taking the
   * missing-id path.
   */
  @NonNull
  public final RImageView baseCover;

  @NonNull
  public final TextView baseTitleBottom;

  @NonNull
  public final TextView baseTitleTime;

  @NonNull
  public final TextView bookRedDotTv;

  @NonNull
  public final TextView booksContentFlag;

  @NonNull
  public final AutoLinearLayout childLayout;

  @NonNull
  public final ColorFiltImageView collectBtn;

  @NonNull
  public final RTextView flagCfiv;

  /**
   * Held as a plain View, so any widget class the layout uses for gray_view binds without a cast
   * failure.
   */
  @NonNull
  public final View grayView;

  @NonNull
  public final IndexView index;

  @NonNull
  public final ColorFiltImageView ivDelete;

  @NonNull
  public final ColorFiltImageView shareBtn;

  /**
   * Reached only from bind after all thirteen lookups succeeded; the references are stored
   * unchanged.
   */
  private CoursewareItemLayoutSelectBookBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout arlCoverBg, @NonNull RImageView baseCover,
      @NonNull TextView baseTitleBottom, @NonNull TextView baseTitleTime,
      @NonNull TextView bookRedDotTv, @NonNull TextView booksContentFlag,
      @NonNull AutoLinearLayout childLayout, @NonNull ColorFiltImageView collectBtn,
      @NonNull RTextView flagCfiv, @NonNull View grayView, @NonNull IndexView index,
      @NonNull ColorFiltImageView ivDelete, @NonNull ColorFiltImageView shareBtn) {
    this.rootView = rootView;
    this.arlCoverBg = arlCoverBg;
    this.baseCover = baseCover;
    this.baseTitleBottom = baseTitleBottom;
    this.baseTitleTime = baseTitleTime;
    this.bookRedDotTv = bookRedDotTv;
    this.booksContentFlag = booksContentFlag;
    this.childLayout = childLayout;
    this.collectBtn = collectBtn;
    this.flagCfiv = flagCfiv;
    this.grayView = grayView;
    this.index = index;
    this.ivDelete = ivDelete;
    this.shareBtn = shareBtn;
  }

  /**
   * Always returns the root that inflate created or that was handed to bind, never the parent it
   * was attached to.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursewareItemLayoutSelectBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursewareItemLayoutSelectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent lets the root receive that parent's layout params, while the
    // return value stays the layout's own root.
    View root = inflater.inflate(R.layout.courseware_item_layout_select_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so when a child is missing the exception is thrown after the
    // root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static CoursewareItemLayoutSelectBookBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.arl_cover_bg;
      AutoRelativeLayout arlCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (arlCoverBg == null) {
        break missingId;
      }

      id = R.id.base_cover;
      RImageView baseCover = ViewBindings.findChildViewById(rootView, id);
      if (baseCover == null) {
        break missingId;
      }

      id = R.id.base_title_bottom;
      TextView baseTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleBottom == null) {
        break missingId;
      }

      id = R.id.base_title_time;
      TextView baseTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleTime == null) {
        break missingId;
      }

      id = R.id.book_red_dot_tv;
      TextView bookRedDotTv = ViewBindings.findChildViewById(rootView, id);
      if (bookRedDotTv == null) {
        break missingId;
      }

      id = R.id.books_content_flag;
      TextView booksContentFlag = ViewBindings.findChildViewById(rootView, id);
      if (booksContentFlag == null) {
        break missingId;
      }

      id = R.id.child_layout;
      AutoLinearLayout childLayout = ViewBindings.findChildViewById(rootView, id);
      if (childLayout == null) {
        break missingId;
      }

      id = R.id.collect_btn;
      ColorFiltImageView collectBtn = ViewBindings.findChildViewById(rootView, id);
      if (collectBtn == null) {
        break missingId;
      }

      id = R.id.flag_cfiv;
      RTextView flagCfiv = ViewBindings.findChildViewById(rootView, id);
      if (flagCfiv == null) {
        break missingId;
      }

      // The lookup order decides the reported id. With gray_view and share_btn both absent, the
      // block breaks at gray_view, the tenth lookup, and share_btn is never searched.
      id = R.id.gray_view;
      View grayView = ViewBindings.findChildViewById(rootView, id);
      if (grayView == null) {
        break missingId;
      }

      id = R.id.index;
      IndexView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ColorFiltImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ColorFiltImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      // The cast to AutoRelativeLayout is the last check, made only after every child was found.
      return new CoursewareItemLayoutSelectBookBinding((AutoRelativeLayout) rootView, arlCoverBg,
          baseCover, baseTitleBottom, baseTitleTime, bookRedDotTv, booksContentFlag, childLayout,
          collectBtn, flagCfiv, grayView, index, ivDelete, shareBtn);
    }
    // The message ends with the full resource name of the id that caused the break, in the form
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
