/*
 * Binds the views of the activity_split_select_lesson_pages layout to typed final fields, so
 * callers can reach them without repeated lookups. Both inflate overloads inflate the layout and
 * pass its root to bind. bind can also be called directly on a root that is already inflated; it
 * looks up each required child by id and builds the binding through the private constructor. If a
 * child is missing, binding stops with a NullPointerException that names that id, so a returned
 * binding has every field set.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoFrameLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.custom.RAutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;

public final class ActivitySplitSelectLessonPagesBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. bind casts the root to AutoRelativeLayout, so the
   * layout's top element must be of that type or binding fails with ClassCastException.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ColorFiltImageView activityCloseBtn;

  @NonNull
  public final AutoRelativeLayout activityCloseGroupLayout;

  @NonNull
  public final TextView activityCloseTv;

  @NonNull
  public final ImageView baseSkinBackgroundImage;

  @NonNull
  public final AutoLinearLayout baseViewParentview;

  @NonNull
  public final RAutoLinearLayout listContainer;

  @NonNull
  public final AutoFrameLayout splitBaseClientLayout;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot refer
   * to one object.
   */
  @NonNull
  public final AutoRelativeLayout splitBaseLayoutBackground;

  @NonNull
  public final AutoLinearLayout splitBaseLeftContainer;

  @NonNull
  public final AutoFrameLayout splitBaseLeftLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which checks each view for null before passing
   * it in; the constructor only stores them.
   */
  private ActivitySplitSelectLessonPagesBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ColorFiltImageView activityCloseBtn,
      @NonNull AutoRelativeLayout activityCloseGroupLayout, @NonNull TextView activityCloseTv,
      @NonNull ImageView baseSkinBackgroundImage, @NonNull AutoLinearLayout baseViewParentview,
      @NonNull RAutoLinearLayout listContainer, @NonNull AutoFrameLayout splitBaseClientLayout,
      @NonNull AutoRelativeLayout splitBaseLayoutBackground,
      @NonNull AutoLinearLayout splitBaseLeftContainer,
      @NonNull AutoFrameLayout splitBaseLeftLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.activityCloseBtn = activityCloseBtn;
    this.activityCloseGroupLayout = activityCloseGroupLayout;
    this.activityCloseTv = activityCloseTv;
    this.baseSkinBackgroundImage = baseSkinBackgroundImage;
    this.baseViewParentview = baseViewParentview;
    this.listContainer = listContainer;
    this.splitBaseClientLayout = splitBaseClientLayout;
    this.splitBaseLayoutBackground = splitBaseLayoutBackground;
    this.splitBaseLeftContainer = splitBaseLeftContainer;
    this.splitBaseLeftLayout = splitBaseLeftLayout;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the layout's top view, which is the view callers attach to a window or container.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is attached nowhere and gets no layout params from
   * a container.
   */
  @NonNull
  public static ActivitySplitSelectLessonPagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplitSelectLessonPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params. Attaching is done by
    // hand below, which keeps root pointing at the layout's own top view; with true, inflate would
    // return parent instead.
    View root = inflater.inflate(R.layout.activity_split_select_lesson_pages, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplitSelectLessonPagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labeled block
    // leaves id holding the first child that was not found. Checks run in field order and stop at
    // the first failure.
    missingId: {
      id = R.id.activity_close_btn;
      ColorFiltImageView activityCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityCloseBtn == null) {
        break missingId;
      }

      id = R.id.activity_close_group_layout;
      AutoRelativeLayout activityCloseGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityCloseGroupLayout == null) {
        break missingId;
      }

      id = R.id.activity_close_tv;
      TextView activityCloseTv = ViewBindings.findChildViewById(rootView, id);
      if (activityCloseTv == null) {
        break missingId;
      }

      id = R.id.base_skin_background_image;
      ImageView baseSkinBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (baseSkinBackgroundImage == null) {
        break missingId;
      }

      id = R.id.base_view_parentview;
      AutoLinearLayout baseViewParentview = ViewBindings.findChildViewById(rootView, id);
      if (baseViewParentview == null) {
        break missingId;
      }

      id = R.id.list_container;
      RAutoLinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.split_base_client_layout;
      AutoFrameLayout splitBaseClientLayout = ViewBindings.findChildViewById(rootView, id);
      if (splitBaseClientLayout == null) {
        break missingId;
      }

      // No lookup here, because the root is the background layout. The cast throws
      // ClassCastException if the root is not an AutoRelativeLayout, but only after the seven
      // lookups above have succeeded.
      AutoRelativeLayout splitBaseLayoutBackground = (AutoRelativeLayout) rootView;

      id = R.id.split_base_left_container;
      AutoLinearLayout splitBaseLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (splitBaseLeftContainer == null) {
        break missingId;
      }

      id = R.id.split_base_left_layout;
      AutoFrameLayout splitBaseLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (splitBaseLeftLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the root is cast again for the rootView
      // field.
      return new ActivitySplitSelectLessonPagesBinding((AutoRelativeLayout) rootView,
          activityCloseBtn, activityCloseGroupLayout, activityCloseTv, baseSkinBackgroundImage,
          baseViewParentview, listContainer, splitBaseClientLayout, splitBaseLayoutBackground,
          splitBaseLeftContainer, splitBaseLeftLayout, tvTitle);
    }
    // Turns the numeric id into its full resource name for the message; for example, a layout
    // lacking tv_title gives a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
