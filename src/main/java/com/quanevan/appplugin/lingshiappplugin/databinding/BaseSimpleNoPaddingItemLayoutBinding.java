/*
 * Gives typed access to the seventeen child views of one layout whose root is an
 * AutoRelativeLayout: text views, image views, four RTextViews, layout containers and a plain
 * View. The views are looked up once in bind and stored in final public fields. Holding one
 * binding per inflated root avoids repeating those seventeen searches. Inflation and binding
 * follow one path: either inflate overload inflates the layout, optionally attaches it, and calls
 * bind. bind either returns a fully populated instance or throws with the name of the first id it
 * could not find.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundImageView;
import com.ruffian.library.widget.RTextView;

public final class BaseSimpleNoPaddingItemLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutofitTextView ageRangeTv;

  @NonNull
  public final ImageView baseAvatar;

  @NonNull
  public final RoundImageView baseCover;

  @NonNull
  public final AutoLinearLayout baseLayout;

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

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup; the other fields require
   * their exact declared class.
   */
  @NonNull
  public final View grayView;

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
   * Private; the only caller is bind, after all seventeen lookups have returned non-null views.
   */
  private BaseSimpleNoPaddingItemLayoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutofitTextView ageRangeTv, @NonNull ImageView baseAvatar,
      @NonNull RoundImageView baseCover, @NonNull AutoLinearLayout baseLayout,
      @NonNull TextView baseTitleBottom, @NonNull TextView baseTitleTop,
      @NonNull RTextView bookBaseHasExercise, @NonNull RTextView bookBaseHasVideo,
      @NonNull RTextView booksContentFlag, @NonNull RTextView canTestView,
      @NonNull View grayView, @NonNull TextView gridItemRedDotBig,
      @NonNull TextView gridItemRedDotonly, @NonNull ColorFiltImageView ivRelatedVideoView,
      @NonNull AutoRelativeLayout lockViewContainer, @NonNull ImageView moreIcon,
      @NonNull AutoRelativeLayout relatedVideoLockContainer) {
    this.rootView = rootView;
    this.ageRangeTv = ageRangeTv;
    this.baseAvatar = baseAvatar;
    this.baseCover = baseCover;
    this.baseLayout = baseLayout;
    this.baseTitleBottom = baseTitleBottom;
    this.baseTitleTop = baseTitleTop;
    this.bookBaseHasExercise = bookBaseHasExercise;
    this.bookBaseHasVideo = bookBaseHasVideo;
    this.booksContentFlag = booksContentFlag;
    this.canTestView = canTestView;
    this.grayView = grayView;
    this.gridItemRedDotBig = gridItemRedDotBig;
    this.gridItemRedDotonly = gridItemRedDotonly;
    this.ivRelatedVideoView = ivRelatedVideoView;
    this.lockViewContainer = lockViewContainer;
    this.moreIcon = moreIcon;
    this.relatedVideoLockContainer = relatedVideoLockContainer;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower AutoRelativeLayout type, returning the object
   * that bind cast.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseSimpleNoPaddingItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-generated layout params; the caller supplies params when adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSimpleNoPaddingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attaching is
    // deferred to the explicit addView.
    View root = inflater.inflate(R.layout.base_simple_no_padding_item_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSimpleNoPaddingItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each findChildViewById result is checked before the next lookup. A null result breaks out
    // with id set to that view's resource, so the error path always knows which view failed.
    missingId: {
      id = R.id.age_range_tv;
      // findChildViewById is generic, so a view with this id but of another class throws
      // ClassCastException on assignment rather than reaching the missing-view path.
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
      RoundImageView baseCover = ViewBindings.findChildViewById(rootView, id);
      if (baseCover == null) {
        break missingId;
      }

      id = R.id.base_layout;
      AutoLinearLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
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
      // These four lookups expect RTextView, so the layout must declare each of these ids with
      // that class.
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

      id = R.id.gray_view;
      // Any View subclass matches here because the local is declared as View.
      View grayView = ViewBindings.findChildViewById(rootView, id);
      if (grayView == null) {
        break missingId;
      }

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

      // The cast needs the layout's root element to be an AutoRelativeLayout, the type getRoot
      // returns; any other root throws ClassCastException.
      return new BaseSimpleNoPaddingItemLayoutBinding((AutoRelativeLayout) rootView, ageRangeTv,
          baseAvatar, baseCover, baseLayout, baseTitleBottom, baseTitleTop, bookBaseHasExercise,
          bookBaseHasVideo, booksContentFlag, canTestView, grayView, gridItemRedDotBig,
          gridItemRedDotonly, ivRelatedVideoView, lockViewContainer, moreIcon,
          relatedVideoLockContainer);
    }
    // Example: if the first sixteen lookups succeed and related_video_lock_container is absent, id
    // holds R.id.related_video_lock_container and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
