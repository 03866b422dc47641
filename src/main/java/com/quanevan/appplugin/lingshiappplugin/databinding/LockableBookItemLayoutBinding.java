/*
 * Binds the lockable_book_item_layout layout, rooted at an AutoRelativeLayout, to seventeen typed
 * child views. These include text views, four RTextView views, image views, a lock view with a
 * container layout, an index view and a plain view. Both inflate overloads build the tree and call
 * bind. bind resolves the children one by one, in the same alphabetical order as the fields, and
 * constructs the binding only after every lookup succeeds. At the first absent id, bind throws a
 * NullPointerException carrying that id's resource name, so it never returns a partly filled
 * binding.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.AutoFitView.AutofitTextView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.IndexView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LockView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundImageView;
import com.ruffian.library.widget.RTextView;

public final class LockableBookItemLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutofitTextView ageRangeTv;

  @NonNull
  public final RoundImageView baseCover;

  @NonNull
  public final TextView baseTitleBottom;

  @NonNull
  public final TextView baseTitleTop;

  @NonNull
  public final RTextView bookBaseHasExercise;

  @NonNull
  public final RTextView bookBaseHasVideo;

  @NonNull
  public final RTextView booksContentFlag;

  @NonNull
  public final RTextView canTestView;

  @NonNull
  public final AutoLinearLayout childLayout;

  @NonNull
  public final ColorFiltImageView collectBtn;

  @NonNull
  public final ColorFiltImageView deleteBtn;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View grayView;

  /**
   * Holds the IndexView found under R.id.index.
   */
  @NonNull
  public final IndexView index;

  @NonNull
  public final LockView lockView;

  /**
   * lockView and lockViewContainer are found by two separate lookups from the root. The code does
   * not check that one sits inside the other.
   */
  @NonNull
  public final AutoRelativeLayout lockViewContainer;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView viewContinue;

  /**
   * Seventeen children plus the root are passed by position. Several parameters share a type: four
   * RTextView, two ColorFiltImageView and two ImageView. Two of the same type can be swapped
   * without a compile error, so the argument order in bind must match this list exactly.
   */
  private LockableBookItemLayoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutofitTextView ageRangeTv, @NonNull RoundImageView baseCover,
      @NonNull TextView baseTitleBottom, @NonNull TextView baseTitleTop,
      @NonNull RTextView bookBaseHasExercise, @NonNull RTextView bookBaseHasVideo,
      @NonNull RTextView booksContentFlag, @NonNull RTextView canTestView,
      @NonNull AutoLinearLayout childLayout, @NonNull ColorFiltImageView collectBtn,
      @NonNull ColorFiltImageView deleteBtn, @NonNull View grayView, @NonNull IndexView index,
      @NonNull LockView lockView, @NonNull AutoRelativeLayout lockViewContainer,
      @NonNull ImageView moreIcon, @NonNull ImageView viewContinue) {
    this.rootView = rootView;
    this.ageRangeTv = ageRangeTv;
    this.baseCover = baseCover;
    this.baseTitleBottom = baseTitleBottom;
    this.baseTitleTop = baseTitleTop;
    this.bookBaseHasExercise = bookBaseHasExercise;
    this.bookBaseHasVideo = bookBaseHasVideo;
    this.booksContentFlag = booksContentFlag;
    this.canTestView = canTestView;
    this.childLayout = childLayout;
    this.collectBtn = collectBtn;
    this.deleteBtn = deleteBtn;
    this.grayView = grayView;
    this.index = index;
    this.lockView = lockView;
    this.lockViewContainer = lockViewContainer;
    this.moreIcon = moreIcon;
    this.viewContinue = viewContinue;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockableBookItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockableBookItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root. With attachToParent true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.lockable_book_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockableBookItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // The seventeen lookups run in sequence and the block exits at the first null. With both
    // collect_btn and more_icon missing, the exception names collect_btn, the tenth lookup, and
    // the last seven ids are never searched.
    missingId: {
      id = R.id.age_range_tv;
      AutofitTextView ageRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (ageRangeTv == null) {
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

      id = R.id.base_title_top;
      TextView baseTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleTop == null) {
        break missingId;
      }

      id = R.id.book_base_has_exercise;
      RTextView bookBaseHasExercise = ViewBindings.findChildViewById(rootView, id);
      if (bookBaseHasExercise == null) {
        break missingId;
      }

      id = R.id.book_base_has_video;
      RTextView bookBaseHasVideo = ViewBindings.findChildViewById(rootView, id);
      if (bookBaseHasVideo == null) {
        break missingId;
      }

      id = R.id.books_content_flag;
      RTextView booksContentFlag = ViewBindings.findChildViewById(rootView, id);
      if (booksContentFlag == null) {
        break missingId;
      }

      id = R.id.can_test_view;
      RTextView canTestView = ViewBindings.findChildViewById(rootView, id);
      if (canTestView == null) {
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

      id = R.id.gray_view;
      // Because the declared type is View, this lookup accepts any view carrying the gray_view id,
      // whatever its class.
      View grayView = ViewBindings.findChildViewById(rootView, id);
      if (grayView == null) {
        break missingId;
      }

      id = R.id.index;
      IndexView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.lock_view;
      LockView lockView = ViewBindings.findChildViewById(rootView, id);
      if (lockView == null) {
        break missingId;
      }

      id = R.id.lock_view_container;
      AutoRelativeLayout lockViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (lockViewContainer == null) {
        break missingId;
      }

      id = R.id.more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.view_continue;
      ImageView viewContinue = ViewBindings.findChildViewById(rootView, id);
      if (viewContinue == null) {
        break missingId;
      }

      // The cast requires an AutoRelativeLayout root. The arguments follow the constructor's
      // parameter order, so adding a child means updating the field, the constructor and this call
      // together.
      return new LockableBookItemLayoutBinding((AutoRelativeLayout) rootView, ageRangeTv, baseCover,
          baseTitleBottom, baseTitleTop, bookBaseHasExercise, bookBaseHasVideo, booksContentFlag,
          canTestView, childLayout, collectBtn, deleteBtn, grayView, index, lockView,
          lockViewContainer, moreIcon, viewContinue);
    }
    // This is reached only through a break. getResourceName turns the stored int id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
