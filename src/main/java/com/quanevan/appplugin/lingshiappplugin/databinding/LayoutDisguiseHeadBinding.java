/*
 * Keeps typed references to the views of layout_disguise_head: two CircleImageViews, a
 * ColorFiltImageView, three TextViews, a shadow ImageView, a plain View under view_line_one and
 * the AutoConstraintLayout root. inflate always goes through bind. bind resolves eight children by
 * id, treats the root itself as rootLayout and passes all of them to the private constructor. A
 * binding is fixed to one view tree and exposes its root twice, once through getRoot and once
 * through the rootLayout field.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.CircleImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;

public final class LayoutDisguiseHeadBinding implements ViewBinding {
  @NonNull
  private final AutoConstraintLayout rootView;

  @NonNull
  public final CircleImageView backgroundIv;

  @NonNull
  public final ColorFiltImageView disguiseIv;

  @NonNull
  public final TextView hnTag;

  @NonNull
  public final TextView levelTestIv;

  @NonNull
  public final TextView newLevel;

  /**
   * The same object that getRoot returns; bind sets it with a cast, not an id lookup.
   */
  @NonNull
  public final AutoConstraintLayout rootLayout;

  @NonNull
  public final ImageView shadowIv;

  @NonNull
  public final CircleImageView sourceIv;

  /**
   * Typed only as View, so a view of any class under view_line_one satisfies this lookup, while
   * every other field needs its declared class or a subclass.
   */
  @NonNull
  public final View viewLineOne;

  private LayoutDisguiseHeadBinding(@NonNull AutoConstraintLayout rootView,
      @NonNull CircleImageView backgroundIv, @NonNull ColorFiltImageView disguiseIv,
      @NonNull TextView hnTag, @NonNull TextView levelTestIv, @NonNull TextView newLevel,
      @NonNull AutoConstraintLayout rootLayout, @NonNull ImageView shadowIv,
      @NonNull CircleImageView sourceIv, @NonNull View viewLineOne) {
    this.rootView = rootView;
    this.backgroundIv = backgroundIv;
    this.disguiseIv = disguiseIv;
    this.hnTag = hnTag;
    this.levelTestIv = levelTestIv;
    this.newLevel = newLevel;
    this.rootLayout = rootLayout;
    this.shadowIv = shadowIv;
    this.sourceIv = sourceIv;
    this.viewLineOne = viewLineOne;
  }

  @Override
  @NonNull
  public AutoConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDisguiseHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDisguiseHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root that bind expects; passing
    // attachToParent through would return parent instead.
    View root = inflater.inflate(R.layout.layout_disguise_head, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDisguiseHeadBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id holding the missing view's id.
    int id;
    // findChildViewById searches the root's children, not the root. When two children share an id,
    // the first match in child order wins.
    missingId: {
      id = R.id.background_iv;
      CircleImageView backgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIv == null) {
        break missingId;
      }

      id = R.id.disguise_iv;
      ColorFiltImageView disguiseIv = ViewBindings.findChildViewById(rootView, id);
      if (disguiseIv == null) {
        break missingId;
      }

      id = R.id.hn_tag;
      TextView hnTag = ViewBindings.findChildViewById(rootView, id);
      if (hnTag == null) {
        break missingId;
      }

      id = R.id.level_test_iv;
      TextView levelTestIv = ViewBindings.findChildViewById(rootView, id);
      if (levelTestIv == null) {
        break missingId;
      }

      id = R.id.new_level;
      TextView newLevel = ViewBindings.findChildViewById(rootView, id);
      if (newLevel == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so it can never cause the missing-view
      // error. A root of another type fails here with ClassCastException, and only after the five
      // lookups above have found their views.
      AutoConstraintLayout rootLayout = (AutoConstraintLayout) rootView;

      id = R.id.shadow_iv;
      ImageView shadowIv = ViewBindings.findChildViewById(rootView, id);
      if (shadowIv == null) {
        break missingId;
      }

      id = R.id.source_iv;
      CircleImageView sourceIv = ViewBindings.findChildViewById(rootView, id);
      if (sourceIv == null) {
        break missingId;
      }

      id = R.id.view_line_one;
      View viewLineOne = ViewBindings.findChildViewById(rootView, id);
      if (viewLineOne == null) {
        break missingId;
      }

      // The root is cast a second time here. Both casts give the same object, so rootView and
      // rootLayout always match.
      return new LayoutDisguiseHeadBinding((AutoConstraintLayout) rootView, backgroundIv,
          disguiseIv, hnTag, levelTestIv, newLevel, rootLayout, shadowIv, sourceIv, viewLineOne);
    }
    // If background_iv is missing, the message reads "Missing required view with ID:
    // <package>:id/background_iv", and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
