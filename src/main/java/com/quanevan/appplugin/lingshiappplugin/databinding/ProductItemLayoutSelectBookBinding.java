/*
 * Holds typed references to the thirteen named child views of the product_item_layout_select_book
 * layout, whose root is an AutoRelativeLayout. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up each child by ID in a fixed order and either returns a fully
 * filled binding or throws, naming the first ID it could not find. The constructor is private and
 * reached only from bind after every null check, so no field of a binding is ever null and callers
 * can use each public view directly.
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
 * 绘本产品项目布局，选择器物品 view 绑定对象。
 */
public final class ProductItemLayoutSelectBookBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout arlCoverBg;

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
  public final ColorFiltImageView deleteBtn;

  @NonNull
  public final RTextView flagCfiv;

  @NonNull
  public final View grayView;

  @NonNull
  public final IndexView index;

  @NonNull
  public final TextView tvTeacherTag;

  /**
   * Private, so bind is the only way to build an instance; it stores each view as given, and bind
   * has already checked every one for null.
   */
  private ProductItemLayoutSelectBookBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout arlCoverBg, @NonNull RImageView baseCover,
      @NonNull TextView baseTitleBottom, @NonNull TextView baseTitleTime,
      @NonNull TextView bookRedDotTv, @NonNull TextView booksContentFlag,
      @NonNull AutoLinearLayout childLayout, @NonNull ColorFiltImageView collectBtn,
      @NonNull ColorFiltImageView deleteBtn, @NonNull RTextView flagCfiv, @NonNull View grayView,
      @NonNull IndexView index, @NonNull TextView tvTeacherTag) {
    this.rootView = rootView;
    this.arlCoverBg = arlCoverBg;
    this.baseCover = baseCover;
    this.baseTitleBottom = baseTitleBottom;
    this.baseTitleTime = baseTitleTime;
    this.bookRedDotTv = bookRedDotTv;
    this.booksContentFlag = booksContentFlag;
    this.childLayout = childLayout;
    this.collectBtn = collectBtn;
    this.deleteBtn = deleteBtn;
    this.flagCfiv = flagCfiv;
    this.grayView = grayView;
    this.index = index;
    this.tvTeacherTag = tvTeacherTag;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemLayoutSelectBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemLayoutSelectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but never lets the inflater attach, so parent only supplies layout params for
    // the root. Attaching by hand below keeps root, not parent, as the view that gets bound; an
    // attaching inflate would return parent instead.
    View root = inflater.inflate(R.layout.product_item_layout_select_book, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemLayoutSelectBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup so that the throw at the end names the right view. If
      // base_cover is absent, for example, the second check breaks out with id still equal to
      // R.id.base_cover, and the message ends in id/base_cover.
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

      id = R.id.delete_btn;
      ColorFiltImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.flag_cfiv;
      RTextView flagCfiv = ViewBindings.findChildViewById(rootView, id);
      if (flagCfiv == null) {
        break missingId;
      }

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

      id = R.id.tv_teacher_tag;
      TextView tvTeacherTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherTag == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast of rootView happens here, after
      // the searches, so a root of the wrong type that also lacks a child reports the missing ID;
      // a root of the wrong type that has every child fails with ClassCastException instead.
      return new ProductItemLayoutSelectBookBinding((AutoRelativeLayout) rootView, arlCoverBg,
          baseCover, baseTitleBottom, baseTitleTime, bookRedDotTv, booksContentFlag, childLayout,
          collectBtn, deleteBtn, flagCfiv, grayView, index, tvTeacherTag);
    }
    // Turns the numeric ID of the failed lookup into its full resource name, such as one ending in
    // id/gray_view, so the error says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
