/*
 * Binds the lesson page-controller layout, rooted at an AutoLinearLayout, to ten descendant views.
 * These are a navigation text view, a nested page controller, current-page and page-count text
 * views, the pre-page and next-page images each inside its own AutoRelativeLayout container, a
 * number row and a page container. inflate loads the layout and passes its root to bind. bind
 * resolves the ten ids in a fixed order and constructs the binding only when every one is present.
 * The first absent id ends the search and is named in a NullPointerException.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;

public final class LayoutWbLessonPageControllerBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final TextView opwNavigationBtn;

  /**
   * This is a descendant found by id below the root, so it is a separate view from getRoot even
   * though both are AutoLinearLayouts.
   */
  @NonNull
  public final AutoLinearLayout pageController;

  @NonNull
  public final TextView wbLessonCurPagesNumber;

  @NonNull
  public final ColorFiltImageView wbLessonNextPage;

  @NonNull
  public final AutoRelativeLayout wbLessonNextPageContainer;

  /**
   * This is typed as a framework LinearLayout rather than an AutoLinearLayout, so the view behind
   * wb_lesson_number_ll must be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout wbLessonNumberLl;

  @NonNull
  public final AutoLinearLayout wbLessonPageContainer;

  @NonNull
  public final TextView wbLessonPagesNumber;

  @NonNull
  public final ColorFiltImageView wbLessonPrePage;

  @NonNull
  public final AutoRelativeLayout wbLessonPrePageContainer;

  private LayoutWbLessonPageControllerBinding(@NonNull AutoLinearLayout rootView,
      @NonNull TextView opwNavigationBtn, @NonNull AutoLinearLayout pageController,
      @NonNull TextView wbLessonCurPagesNumber, @NonNull ColorFiltImageView wbLessonNextPage,
      @NonNull AutoRelativeLayout wbLessonNextPageContainer,
      @NonNull LinearLayout wbLessonNumberLl, @NonNull AutoLinearLayout wbLessonPageContainer,
      @NonNull TextView wbLessonPagesNumber, @NonNull ColorFiltImageView wbLessonPrePage,
      @NonNull AutoRelativeLayout wbLessonPrePageContainer) {
    this.rootView = rootView;
    this.opwNavigationBtn = opwNavigationBtn;
    this.pageController = pageController;
    this.wbLessonCurPagesNumber = wbLessonCurPagesNumber;
    this.wbLessonNextPage = wbLessonNextPage;
    this.wbLessonNextPageContainer = wbLessonNextPageContainer;
    this.wbLessonNumberLl = wbLessonNumberLl;
    this.wbLessonPageContainer = wbLessonPageContainer;
    this.wbLessonPagesNumber = wbLessonPagesNumber;
    this.wbLessonPrePage = wbLessonPrePage;
    this.wbLessonPrePageContainer = wbLessonPrePageContainer;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWbLessonPageControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWbLessonPageControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams while inflate still returns the layout's root. Attaching is
    // left to addView, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_wb_lesson_page_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWbLessonPageControllerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order the constructor takes its arguments. When several views are
      // absent, only the earliest in this sequence is reported. For example, if both
      // wb_lesson_pages_number and wb_lesson_pre_page are missing, the exception names
      // wb_lesson_pages_number.
      id = R.id.opw_navigation_btn;
      TextView opwNavigationBtn = ViewBindings.findChildViewById(rootView, id);
      if (opwNavigationBtn == null) {
        break missingId;
      }

      // findChildViewById searches the full subtree under each child of the root, so this nested
      // controller and the views inside it resolve the same way as direct children.
      id = R.id.pageController;
      AutoLinearLayout pageController = ViewBindings.findChildViewById(rootView, id);
      if (pageController == null) {
        break missingId;
      }

      id = R.id.wb_lesson_cur_pages_number;
      TextView wbLessonCurPagesNumber = ViewBindings.findChildViewById(rootView, id);
      if (wbLessonCurPagesNumber == null) {
        break missingId;
      }

      id = R.id.wb_lesson_next_page;
      ColorFiltImageView wbLessonNextPage = ViewBindings.findChildViewById(rootView, id);
      if (wbLessonNextPage == null) {
        break missingId;
      }

      // The next-page image and its container are looked up separately. A layout that keeps the
      // image but drops its container id still fails here.
      id = R.id.wb_lesson_next_page_container;
      AutoRelativeLayout wbLessonNextPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (wbLessonNextPageContainer == null) {
        break missingId;
      }

      id = R.id.wb_lesson_number_ll;
      LinearLayout wbLessonNumberLl = ViewBindings.findChildViewById(rootView, id);
      if (wbLessonNumberLl == null) {
        break missingId;
      }

      id = R.id.wb_lesson_page_container;
      AutoLinearLayout wbLessonPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (wbLessonPageContainer == null) {
        break missingId;
      }

      id = R.id.wb_lesson_pages_number;
      TextView wbLessonPagesNumber = ViewBindings.findChildViewById(rootView, id);
      if (wbLessonPagesNumber == null) {
        break missingId;
      }

      id = R.id.wb_lesson_pre_page;
      ColorFiltImageView wbLessonPrePage = ViewBindings.findChildViewById(rootView, id);
      if (wbLessonPrePage == null) {
        break missingId;
      }

      id = R.id.wb_lesson_pre_page_container;
      AutoRelativeLayout wbLessonPrePageContainer = ViewBindings.findChildViewById(rootView, id);
      if (wbLessonPrePageContainer == null) {
        break missingId;
      }

      // The root must be an AutoLinearLayout; any other root type throws ClassCastException here,
      // after all ten lookups have succeeded.
      return new LayoutWbLessonPageControllerBinding((AutoLinearLayout) rootView, opwNavigationBtn,
          pageController, wbLessonCurPagesNumber, wbLessonNextPage, wbLessonNextPageContainer,
          wbLessonNumberLl, wbLessonPageContainer, wbLessonPagesNumber, wbLessonPrePage,
          wbLessonPrePageContainer);
    }
    // id holds the last id assigned before the break, which is the missing one. getResourceName
    // turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
