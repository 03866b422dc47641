/*
 * Wraps the layout_wb_lesson_page_controller_new view tree in typed references to eight child
 * views and its AutoLinearLayout root. Both inflate overloads end in bind, which looks up each
 * child by id in a fixed order. It builds the binding only when all eight are found; otherwise it
 * throws, naming the first id that was not found. Every field is final, so callers keep one
 * binding and reach views through its fields instead of repeating lookups.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;

public final class LayoutWbLessonPageControllerNewBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final TextView opwNavigationBtn;

  @NonNull
  public final AutoLinearLayout pageController;

  @NonNull
  public final TextView wbLessonCurPagesNumber;

  @NonNull
  public final ColorFiltImageView wbLessonNextPage;

  @NonNull
  public final LinearLayout wbLessonNumberLl;

  @NonNull
  public final AutoLinearLayout wbLessonPageContainer;

  @NonNull
  public final TextView wbLessonPagesNumber;

  @NonNull
  public final ColorFiltImageView wbLessonPrePage;

  /**
   * Private, so the only way to get an instance is through bind, after every argument has been
   * found non-null.
   */
  private LayoutWbLessonPageControllerNewBinding(@NonNull AutoLinearLayout rootView,
      @NonNull TextView opwNavigationBtn, @NonNull AutoLinearLayout pageController,
      @NonNull TextView wbLessonCurPagesNumber, @NonNull ColorFiltImageView wbLessonNextPage,
      @NonNull LinearLayout wbLessonNumberLl, @NonNull AutoLinearLayout wbLessonPageContainer,
      @NonNull TextView wbLessonPagesNumber, @NonNull ColorFiltImageView wbLessonPrePage) {
    this.rootView = rootView;
    this.opwNavigationBtn = opwNavigationBtn;
    this.pageController = pageController;
    this.wbLessonCurPagesNumber = wbLessonCurPagesNumber;
    this.wbLessonNextPage = wbLessonNextPage;
    this.wbLessonNumberLl = wbLessonNumberLl;
    this.wbLessonPageContainer = wbLessonPageContainer;
    this.wbLessonPagesNumber = wbLessonPagesNumber;
    this.wbLessonPrePage = wbLessonPrePage;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWbLessonPageControllerNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWbLessonPageControllerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params for the root, while attaching
    // is left to the check below. When attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_wb_lesson_page_controller_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWbLessonPageControllerNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that failed. For
    // example, if opw_navigation_btn is found but pageController is not, the exception names
    // pageController, and the later six lookups never run.
    missingId: {
      id = R.id.opw_navigation_btn;
      TextView opwNavigationBtn = ViewBindings.findChildViewById(rootView, id);
      if (opwNavigationBtn == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the inflated root is not an AutoLinearLayout, even
      // when all eight children were found.
      return new LayoutWbLessonPageControllerNewBinding((AutoLinearLayout) rootView, opwNavigationBtn,
          pageController, wbLessonCurPagesNumber, wbLessonNextPage, wbLessonNumberLl,
          wbLessonPageContainer, wbLessonPagesNumber, wbLessonPrePage);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
