/*
 * Holds typed references to the views in the book_item_layout_select_book tree, including a paid
 * sign and an exam count alongside the cover, title, flags and buttons. inflate builds the tree
 * from the layout resource and passes it to bind, and callers may also call bind directly on a
 * view they already have. bind resolves every child by id before it constructs anything. An
 * instance therefore exists only when all lookups succeeded; otherwise bind throws, naming the
 * first id it could not find. After construction the binding only stores the references.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.custom.RAutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.AutoFitView.AutofitTextView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.IndexView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

/**
 * A view binding class for the layout file {@code R.layout.book_item_layout_select_book}.
 */
public final class BookItemLayoutSelectBookBinding implements ViewBinding {
  /**
   * Root of the tree given to bind, cast to AutoRelativeLayout and exposed through getRoot.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Each public field below is a descendant of the root that bind located by its id. bind never
   * constructs the binding while any of them is null, which backs the NonNull marks.
   */
  @NonNull
  public final AutofitTextView ageRangeTv;

  /**
   * Typed as RImageView, so the view under base_cover in this layout must be of that class or bind
   * throws ClassCastException.
   */
  @NonNull
  public final RImageView baseCover;

  @NonNull
  public final TextView baseTitleBottom;

  @NonNull
  public final RTextView bookBaseHasExercise;

  @NonNull
  public final RTextView bookBaseHasVideo;

  @NonNull
  public final RTextView bookBasePaidSign;

  @NonNull
  public final RTextView booksContentFlag;

  @NonNull
  public final RTextView canTestView;

  @NonNull
  public final ImageView cellCompleteStatus;

  @NonNull
  public final AutoLinearLayout childLayout;

  @NonNull
  public final RAutoConstraintLayout clLearningNow;

  @NonNull
  public final ColorFiltImageView collectBtn;

  @NonNull
  public final ColorFiltImageView deleteBtn;

  @NonNull
  public final RTextView examCount;

  @NonNull
  public final View grayView;

  @NonNull
  public final IndexView index;

  @NonNull
  public final ImageView ivLearningNow;

  @NonNull
  public final AutoRelativeLayout lockViewContainer;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView tvLearningNow;

  /**
   * Private, so the only way to obtain an instance is bind, which has already found and checked
   * every argument; the constructor just stores them.
   */
  private BookItemLayoutSelectBookBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutofitTextView ageRangeTv, @NonNull RImageView baseCover,
      @NonNull TextView baseTitleBottom, @NonNull RTextView bookBaseHasExercise,
      @NonNull RTextView bookBaseHasVideo, @NonNull RTextView bookBasePaidSign,
      @NonNull RTextView booksContentFlag, @NonNull RTextView canTestView,
      @NonNull ImageView cellCompleteStatus, @NonNull AutoLinearLayout childLayout,
      @NonNull RAutoConstraintLayout clLearningNow, @NonNull ColorFiltImageView collectBtn,
      @NonNull ColorFiltImageView deleteBtn, @NonNull RTextView examCount, @NonNull View grayView,
      @NonNull IndexView index, @NonNull ImageView ivLearningNow,
      @NonNull AutoRelativeLayout lockViewContainer, @NonNull ImageView moreIcon,
      @NonNull TextView tvLearningNow) {
    this.rootView = rootView;
    this.ageRangeTv = ageRangeTv;
    this.baseCover = baseCover;
    this.baseTitleBottom = baseTitleBottom;
    this.bookBaseHasExercise = bookBaseHasExercise;
    this.bookBaseHasVideo = bookBaseHasVideo;
    this.bookBasePaidSign = bookBasePaidSign;
    this.booksContentFlag = booksContentFlag;
    this.canTestView = canTestView;
    this.cellCompleteStatus = cellCompleteStatus;
    this.childLayout = childLayout;
    this.clLearningNow = clLearningNow;
    this.collectBtn = collectBtn;
    this.deleteBtn = deleteBtn;
    this.examCount = examCount;
    this.grayView = grayView;
    this.index = index;
    this.ivLearningNow = ivLearningNow;
    this.lockViewContainer = lockViewContainer;
    this.moreIcon = moreIcon;
    this.tvLearningNow = tvLearningNow;
  }

  /**
   * Returns the object bind cast, already typed as AutoRelativeLayout.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no layout params from a container until it is added
   * to one.
   */
  @NonNull
  public static BookItemLayoutSelectBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, so parent only supplies layout params, and the root is added
   * here when attachToParent is set. Setting attachToParent with a null parent makes
   * parent.addView throw a NullPointerException.
   */
  @NonNull
  public static BookItemLayoutSelectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_item_layout_select_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a required view is missing the root has already been
    // attached to parent by the time the exception leaves.
    return bind(root);
  }

  /**
   * Requires an AutoRelativeLayout root with every listed id among its descendants. Lookups follow
   * the order the fields are declared and stop at the first null. For example, with both
   * book_base_paid_sign and examCount missing, only book_base_paid_sign is named.
   */
  @NonNull
  public static BookItemLayoutSelectBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.age_range_tv;
      // findChildViewById searches only below the root. Its generic result is assigned straight to
      // the declared type, so a view with the right id but the wrong class throws
      // ClassCastException rather than counting as missing.
      AutofitTextView ageRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (ageRangeTv == null) {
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

      id = R.id.book_base_paid_sign;
      RTextView bookBasePaidSign = ViewBindings.findChildViewById(rootView, id);
      if (bookBasePaidSign == null) {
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

      id = R.id.cell_complete_status;
      ImageView cellCompleteStatus = ViewBindings.findChildViewById(rootView, id);
      if (cellCompleteStatus == null) {
        break missingId;
      }

      id = R.id.child_layout;
      AutoLinearLayout childLayout = ViewBindings.findChildViewById(rootView, id);
      if (childLayout == null) {
        break missingId;
      }

      id = R.id.cl_learning_now;
      RAutoConstraintLayout clLearningNow = ViewBindings.findChildViewById(rootView, id);
      if (clLearningNow == null) {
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

      // The id resource is named examCount as it stands; the message on failure uses that name.
      id = R.id.examCount;
      RTextView examCount = ViewBindings.findChildViewById(rootView, id);
      if (examCount == null) {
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

      id = R.id.iv_learning_now;
      ImageView ivLearningNow = ViewBindings.findChildViewById(rootView, id);
      if (ivLearningNow == null) {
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

      id = R.id.tv_learning_now;
      TextView tvLearningNow = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningNow == null) {
        break missingId;
      }

      // The root cast comes after all children were found, so a missing child is reported before a
      // wrong root type could throw ClassCastException.
      return new BookItemLayoutSelectBookBinding((AutoRelativeLayout) rootView, ageRangeTv,
          baseCover, baseTitleBottom, bookBaseHasExercise, bookBaseHasVideo, bookBasePaidSign,
          booksContentFlag, canTestView, cellCompleteStatus, childLayout, clLearningNow, collectBtn,
          deleteBtn, examCount, grayView, index, ivLearningNow, lockViewContainer, moreIcon,
          tvLearningNow);
    }
    // Reached only by a break, with id holding the failing id. getResourceName converts it to the
    // full resource name for the message, and the failure is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
