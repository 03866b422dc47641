/*
 * Binds the large teaching-item layout, rooted at an AutoRelativeLayout, to seven descendants: a
 * child container, a margin view, an action image, two text views for author and title, a round
 * image view and a reviewed label. inflate loads the layout and passes its root to bind. bind
 * checks the ids in a fixed order, starting with child_container and ending with tv_reviewed, and
 * creates the binding only when all seven resolve. A missing view ends the search with a
 * NullPointerException that carries its resource name.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundImageView;

public final class LayoutTeachingItemBigBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout childContainer;

  /**
   * This field is declared as a plain View, so any view type with the margin_view id satisfies the
   * lookup.
   */
  @NonNull
  public final View marginView;

  @NonNull
  public final ColorFiltImageView teachingAction;

  @NonNull
  public final TextView teachingAutorTv;

  @NonNull
  public final RoundImageView teachingImgv;

  @NonNull
  public final TextView teachingTitleTv;

  @NonNull
  public final TextView tvReviewed;

  private LayoutTeachingItemBigBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout childContainer, @NonNull View marginView,
      @NonNull ColorFiltImageView teachingAction, @NonNull TextView teachingAutorTv,
      @NonNull RoundImageView teachingImgv, @NonNull TextView teachingTitleTv,
      @NonNull TextView tvReviewed) {
    this.rootView = rootView;
    this.childContainer = childContainer;
    this.marginView = marginView;
    this.teachingAction = teachingAction;
    this.teachingAutorTv = teachingAutorTv;
    this.teachingImgv = teachingImgv;
    this.teachingTitleTv = teachingTitleTv;
    this.tvReviewed = tvReviewed;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeachingItemBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeachingItemBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams while inflate returns the layout root. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_teaching_item_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeachingItemBigBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.child_container;
      // findChildViewById searches each child's whole subtree, so views nested inside
      // child_container are still found by the lookups that follow.
      AutoRelativeLayout childContainer = ViewBindings.findChildViewById(rootView, id);
      if (childContainer == null) {
        break missingId;
      }

      id = R.id.margin_view;
      View marginView = ViewBindings.findChildViewById(rootView, id);
      if (marginView == null) {
        break missingId;
      }

      id = R.id.teaching_action;
      ColorFiltImageView teachingAction = ViewBindings.findChildViewById(rootView, id);
      if (teachingAction == null) {
        break missingId;
      }

      id = R.id.teaching_autor_tv;
      TextView teachingAutorTv = ViewBindings.findChildViewById(rootView, id);
      if (teachingAutorTv == null) {
        break missingId;
      }

      id = R.id.teaching_imgv;
      RoundImageView teachingImgv = ViewBindings.findChildViewById(rootView, id);
      if (teachingImgv == null) {
        break missingId;
      }

      id = R.id.teaching_title_tv;
      TextView teachingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (teachingTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_reviewed;
      TextView tvReviewed = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewed == null) {
        break missingId;
      }

      // The root must be an AutoRelativeLayout, or this cast throws ClassCastException after all
      // seven lookups pass.
      return new LayoutTeachingItemBigBinding((AutoRelativeLayout) rootView, childContainer,
          marginView, teachingAction, teachingAutorTv, teachingImgv, teachingTitleTv, tvReviewed);
    }
    // id still holds the id that failed. For example, if only tv_reviewed is missing, the six
    // earlier lookups succeed and the message ends in "id/tv_reviewed".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
