/*
 * Gives typed access to the views of the tab_button_select_lessons layout. Callers either inflate
 * the layout through one of two overloads or pass an existing root to bind; inflate always ends in
 * bind. bind demands four children found by id in a fixed order, throws naming the first one
 * absent, and returns an immutable instance whose tabView field is the root itself, which must be
 * an AutoRelativeLayout.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;

public final class TabButtonSelectLessonsBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ColorFiltButton tabBtn;

  @NonNull
  public final TextView tabBtnReddotBig;

  @NonNull
  public final TextView tabBtnReddotOnly;

  @NonNull
  public final Button tabCursor;

  /**
   * Alias of rootView, set from the same cast root in bind.
   */
  @NonNull
  public final AutoRelativeLayout tabView;

  private TabButtonSelectLessonsBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ColorFiltButton tabBtn, @NonNull TextView tabBtnReddotBig,
      @NonNull TextView tabBtnReddotOnly, @NonNull Button tabCursor,
      @NonNull AutoRelativeLayout tabView) {
    this.rootView = rootView;
    this.tabBtn = tabBtn;
    this.tabBtnReddotBig = tabBtnReddotBig;
    this.tabBtnReddotOnly = tabBtnReddotOnly;
    this.tabCursor = tabCursor;
    this.tabView = tabView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabButtonSelectLessonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is detached and has no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabButtonSelectLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create fitting layout params while attachToRoot stays
    // false; attaching is handled by the next step.
    View root = inflater.inflate(R.layout.tab_button_select_lessons, parent, false);
    if (attachToParent) {
      // Parent must be non-null whenever attachToParent is true. The attach happens before bind,
      // so a failed bind leaves the root already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabButtonSelectLessonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.tab_btn;
      // Returns null when no view with this id exists under rootView; a wrong view class throws
      // ClassCastException on assignment.
      ColorFiltButton tabBtn = ViewBindings.findChildViewById(rootView, id);
      if (tabBtn == null) {
        break missingId;
      }

      id = R.id.tab_btn_reddot_big;
      TextView tabBtnReddotBig = ViewBindings.findChildViewById(rootView, id);
      if (tabBtnReddotBig == null) {
        break missingId;
      }

      id = R.id.tab_btn_reddot_only;
      TextView tabBtnReddotOnly = ViewBindings.findChildViewById(rootView, id);
      if (tabBtnReddotOnly == null) {
        break missingId;
      }

      id = R.id.tab_cursor;
      Button tabCursor = ViewBindings.findChildViewById(rootView, id);
      if (tabCursor == null) {
        break missingId;
      }

      // Root type is checked only here, after all children were found; a non-AutoRelativeLayout
      // root throws ClassCastException.
      AutoRelativeLayout tabView = (AutoRelativeLayout) rootView;

      return new TabButtonSelectLessonsBinding((AutoRelativeLayout) rootView, tabBtn,
          tabBtnReddotBig, tabBtnReddotOnly, tabCursor, tabView);
    }
    // id holds the first lookup that failed, e.g. tab_btn_reddot_big when it and tab_cursor are
    // both absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
