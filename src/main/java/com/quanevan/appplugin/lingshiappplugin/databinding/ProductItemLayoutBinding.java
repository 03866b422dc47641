/*
 * Wraps the product_item_layout layout, exposing thirteen child views, among them a cover image,
 * title and time texts, collect and delete buttons, a flag, a gray overlay and an index view, as
 * typed fields. The inflate overloads build the tree and pass it to bind, which looks up every
 * child by ID in a fixed order. bind stops at the first ID that is missing and throws an error
 * naming it. When all thirteen are found, it casts the root and builds one immutable instance
 * through the private constructor. Callers then use the fields directly and getRoot for the row's
 * root view.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundImageView;
import com.ruffian.library.widget.RTextView;

public final class ProductItemLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout arlCoverBg;

  @NonNull
  public final RoundImageView baseCover;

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

  /**
   * Typed as the external RTextView class, so the view with ID flag_cfiv must be of that class or
   * a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final RTextView flagCfiv;

  /**
   * Typed as plain View, so any view class with ID gray_view is accepted.
   */
  @NonNull
  public final View grayView;

  @NonNull
  public final IndexView index;

  @NonNull
  public final TextView tvTeacherTag;

  /**
   * Private, so bind is the only place instances are created, and every field is then non-null.
   */
  private ProductItemLayoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout arlCoverBg, @NonNull RoundImageView baseCover,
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
  public static ProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and uses the parent, if any, only for layout params;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.product_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, from arl_cover_bg to tv_teacher_tag. The first null result
    // breaks out with id still set to that ID, so later views are not searched and only one
    // missing view is reported per call.
    missingId: {
      id = R.id.arl_cover_bg;
      // findChildViewById is generic and returns whatever view has the ID, so a view of a
      // different class than the declared type fails here with ClassCastException, not with the
      // missing-view error.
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

      // The local named index holds the IndexView found by R.id.index and is passed to the
      // constructor under the same name.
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

      // The root is cast only after all thirteen lookups succeed, so a root that is not an
      // AutoRelativeLayout throws ClassCastException here.
      return new ProductItemLayoutBinding((AutoRelativeLayout) rootView, arlCoverBg, baseCover,
          baseTitleBottom, baseTitleTime, bookRedDotTv, booksContentFlag, childLayout, collectBtn,
          deleteBtn, flagCfiv, grayView, index, tvTeacherTag);
    }
    // Converts the failing ID into its package:type/entry name; if delete_btn is the first missing
    // view, the message ends with id/delete_btn even when later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
