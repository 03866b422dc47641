/*
 * Binds the grid_cell_select_book layout to typed final fields, one per required child view,
 * covering text views, image views, nested layouts and a plain View. inflate builds the layout and
 * forwards its root to bind, and bind may also be called directly on a root inflated elsewhere.
 * bind looks up twenty-one children by id in a fixed order, stops at the first one that is absent
 * and throws with its resource name, so a constructed binding never holds a null field. The root
 * itself is stored twice, as the private rootView returned by getRoot and as the public
 * gridCellMediaLayout.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.custom.RAutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.AutoFitView.AutofitTextView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class GridCellSelectBookBinding implements ViewBinding {
  /**
   * Held privately and handed out by getRoot; the same instance as gridCellMediaLayout.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutofitTextView ageRangeTv;

  @NonNull
  public final ImageView baseAvatar;

  @NonNull
  public final RImageView baseCover;

  @NonNull
  public final AutoLinearLayout baseLayout;

  @NonNull
  public final RAutoLinearLayout baseSimpleItemContentContainer;

  @NonNull
  public final TextView baseTitleBottom;

  @NonNull
  public final TextView baseTitleTop;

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

  /**
   * Typed as plain View, so the lookup accepts any view class carrying this id.
   */
  @NonNull
  public final View grayView;

  @NonNull
  public final ColorFiltImageView gridCellAction;

  @NonNull
  public final ImageView gridCellFlag;

  /**
   * Assigned from the root by a cast in bind, not found by id, so it never triggers the
   * missing-view exception.
   */
  @NonNull
  public final AutoRelativeLayout gridCellMediaLayout;

  @NonNull
  public final TextView gridItemRedDotBig;

  @NonNull
  public final TextView gridItemRedDotonly;

  @NonNull
  public final ColorFiltImageView ivRelatedVideoView;

  @NonNull
  public final AutoRelativeLayout lockViewContainer;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final AutoRelativeLayout relatedVideoLockContainer;

  /**
   * Private; bind is the only caller and passes arguments in this exact positional order, so
   * adding a view means changing the parameter list and that call together.
   */
  private GridCellSelectBookBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutofitTextView ageRangeTv, @NonNull ImageView baseAvatar,
      @NonNull RImageView baseCover, @NonNull AutoLinearLayout baseLayout,
      @NonNull RAutoLinearLayout baseSimpleItemContentContainer, @NonNull TextView baseTitleBottom,
      @NonNull TextView baseTitleTop, @NonNull RTextView bookBaseHasExercise,
      @NonNull RTextView bookBaseHasVideo, @NonNull RTextView bookBasePaidSign,
      @NonNull RTextView booksContentFlag, @NonNull RTextView canTestView, @NonNull View grayView,
      @NonNull ColorFiltImageView gridCellAction, @NonNull ImageView gridCellFlag,
      @NonNull AutoRelativeLayout gridCellMediaLayout, @NonNull TextView gridItemRedDotBig,
      @NonNull TextView gridItemRedDotonly, @NonNull ColorFiltImageView ivRelatedVideoView,
      @NonNull AutoRelativeLayout lockViewContainer, @NonNull ImageView moreIcon,
      @NonNull AutoRelativeLayout relatedVideoLockContainer) {
    this.rootView = rootView;
    this.ageRangeTv = ageRangeTv;
    this.baseAvatar = baseAvatar;
    this.baseCover = baseCover;
    this.baseLayout = baseLayout;
    this.baseSimpleItemContentContainer = baseSimpleItemContentContainer;
    this.baseTitleBottom = baseTitleBottom;
    this.baseTitleTop = baseTitleTop;
    this.bookBaseHasExercise = bookBaseHasExercise;
    this.bookBaseHasVideo = bookBaseHasVideo;
    this.bookBasePaidSign = bookBasePaidSign;
    this.booksContentFlag = booksContentFlag;
    this.canTestView = canTestView;
    this.grayView = grayView;
    this.gridCellAction = gridCellAction;
    this.gridCellFlag = gridCellFlag;
    this.gridCellMediaLayout = gridCellMediaLayout;
    this.gridItemRedDotBig = gridItemRedDotBig;
    this.gridItemRedDotonly = gridItemRedDotonly;
    this.ivRelatedVideoView = ivRelatedVideoView;
    this.lockViewContainer = lockViewContainer;
    this.moreIcon = moreIcon;
    this.relatedVideoLockContainer = relatedVideoLockContainer;
  }

  /**
   * Returns the root as AutoRelativeLayout rather than View, narrowing the ViewBinding return
   * type; every call gives back the same instance.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent from which to build the root's layout params.
   */
  @NonNull
  public static GridCellSelectBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used during inflation only to supply layout params for the new root.
   */
  @NonNull
  public static GridCellSelectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_cell_select_book, parent, false);
    // Attaching here instead of through the inflater keeps the inflated root, not the parent, as
    // the view handed to bind; parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id about to be searched before searching, so whichever lookup fails
   * leaves its own id behind for the message after the block.
   */
  @NonNull
  public static GridCellSelectBookBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported when several views are absent: with both
    // base_cover and more_icon missing, the break at base_cover fires first and only base_cover is
    // named.
    missingId: {
      id = R.id.age_range_tv;
      // findChildViewById searches within rootView and returns null rather than throwing when no
      // view has the id, which lets each step fall through to its break.
      AutofitTextView ageRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (ageRangeTv == null) {
        break missingId;
      }

      id = R.id.base_avatar;
      ImageView baseAvatar = ViewBindings.findChildViewById(rootView, id);
      if (baseAvatar == null) {
        break missingId;
      }

      id = R.id.base_cover;
      RImageView baseCover = ViewBindings.findChildViewById(rootView, id);
      if (baseCover == null) {
        break missingId;
      }

      id = R.id.base_layout;
      AutoLinearLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.base_simple_item_content_container;
      RAutoLinearLayout baseSimpleItemContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseSimpleItemContentContainer == null) {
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

      id = R.id.gray_view;
      View grayView = ViewBindings.findChildViewById(rootView, id);
      if (grayView == null) {
        break missingId;
      }

      id = R.id.grid_cell_action;
      ColorFiltImageView gridCellAction = ViewBindings.findChildViewById(rootView, id);
      if (gridCellAction == null) {
        break missingId;
      }

      id = R.id.grid_cell_flag;
      ImageView gridCellFlag = ViewBindings.findChildViewById(rootView, id);
      if (gridCellFlag == null) {
        break missingId;
      }

      // Needs the root to be an AutoRelativeLayout; another root type throws ClassCastException
      // here, after the first fifteen lookups have passed.
      AutoRelativeLayout gridCellMediaLayout = (AutoRelativeLayout) rootView;

      id = R.id.grid_item_red_dot_big;
      TextView gridItemRedDotBig = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRedDotBig == null) {
        break missingId;
      }

      id = R.id.grid_item_red_dotonly;
      TextView gridItemRedDotonly = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRedDotonly == null) {
        break missingId;
      }

      id = R.id.iv_related_video_view;
      ColorFiltImageView ivRelatedVideoView = ViewBindings.findChildViewById(rootView, id);
      if (ivRelatedVideoView == null) {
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

      id = R.id.related_video_lock_container;
      AutoRelativeLayout relatedVideoLockContainer = ViewBindings.findChildViewById(rootView, id);
      if (relatedVideoLockContainer == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups found a view; the root is cast again for the
      // rootView parameter.
      return new GridCellSelectBookBinding((AutoRelativeLayout) rootView, ageRangeTv, baseAvatar,
          baseCover, baseLayout, baseSimpleItemContentContainer, baseTitleBottom, baseTitleTop,
          bookBaseHasExercise, bookBaseHasVideo, bookBasePaidSign, booksContentFlag, canTestView,
          grayView, gridCellAction, gridCellFlag, gridCellMediaLayout, gridItemRedDotBig,
          gridItemRedDotonly, ivRelatedVideoView, lockViewContainer, moreIcon,
          relatedVideoLockContainer);
    }
    // Runs only after a break; getResourceName turns the failing id into its full resource name,
    // for example one ending in id/lock_view_container when that container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
