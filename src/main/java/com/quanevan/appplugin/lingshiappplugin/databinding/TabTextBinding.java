/*
 * Gives typed access to the views of the tab_text layout, whose root is an AutoLinearLayout. Both
 * inflate overloads inflate it and pass the root to bind, which looks up four required children by
 * id in a fixed order and throws naming the first one absent. Unlike the tab button bindings, the
 * root is kept only in rootView, and no field aliases it.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;

public final class TabTextBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoConstraintLayout headerIndicatorContainer;

  @NonNull
  public final TextView headerIndicatorTv;

  @NonNull
  public final TextView headerIndicatorTvRedDot;

  /**
   * Declared as plain View, so any view class carrying this id is accepted without a cast failure.
   */
  @NonNull
  public final View tabSlideSelected;

  private TabTextBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoConstraintLayout headerIndicatorContainer,
      @NonNull TextView headerIndicatorTv, @NonNull TextView headerIndicatorTvRedDot,
      @NonNull View tabSlideSelected) {
    this.rootView = rootView;
    this.headerIndicatorContainer = headerIndicatorContainer;
    this.headerIndicatorTv = headerIndicatorTv;
    this.headerIndicatorTvRedDot = headerIndicatorTvRedDot;
    this.tabSlideSelected = tabSlideSelected;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root comes back detached, without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false; parent only guides layout params, and attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.tab_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.header_indicator_container;
      // A found view that is not an AutoConstraintLayout throws ClassCastException on this
      // assignment; no match gives null.
      AutoConstraintLayout headerIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.header_indicator_tv;
      TextView headerIndicatorTv = ViewBindings.findChildViewById(rootView, id);
      if (headerIndicatorTv == null) {
        break missingId;
      }

      id = R.id.header_indicator_tv_red_dot;
      TextView headerIndicatorTvRedDot = ViewBindings.findChildViewById(rootView, id);
      if (headerIndicatorTvRedDot == null) {
        break missingId;
      }

      // Last lookup; as a View any match passes, so only its absence triggers the break.
      id = R.id.tab_slide_selected;
      View tabSlideSelected = ViewBindings.findChildViewById(rootView, id);
      if (tabSlideSelected == null) {
        break missingId;
      }

      // The root cast to AutoLinearLayout happens only after all children are found and throws
      // ClassCastException for other root types.
      return new TabTextBinding((AutoLinearLayout) rootView, headerIndicatorContainer,
          headerIndicatorTv, headerIndicatorTvRedDot, tabSlideSelected);
    }
    // id is the lookup that failed, e.g. header_indicator_tv when the container was found but it
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
