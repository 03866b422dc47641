/*
 * Binds the fragment_read_v2 layout, exposing its root AutoLinearLayout and nine required children
 * as final fields. Compared with the dialog layout, it adds two more ColorFiltButtons. Both
 * inflate overloads load the layout detached, optionally add it to a parent, and then pass the
 * root to bind. bind is the only path to the private constructor, and it checks children one at a
 * time in a fixed order. An instance therefore exists only when all nine were found, while a
 * layout lacking any one of them throws with the name of the first absent id. Callers must keep
 * the layout root an AutoLinearLayout, since bind casts it.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoFrameLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.TabMenu;

public final class FragmentReadV2Binding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ColorFiltButton cfbConfirm;

  @NonNull
  public final ColorFiltButton cfbSearch;

  @NonNull
  public final ColorFiltButton chooseTopic;

  @NonNull
  public final ColorFiltButton ivHeadSelectBookFold;

  @NonNull
  public final AutoFrameLayout layoutFrame;

  @NonNull
  public final AutoRelativeLayout rightSubviewContainer;

  @NonNull
  public final ColorFiltButton submit;

  @NonNull
  public final TabMenu tabMenu;

  @NonNull
  public final TextView titleLeftText;

  /**
   * Only bind invokes this, passing the nine children in the same order they were looked up, so
   * each field is non-null for the life of the object.
   */
  private FragmentReadV2Binding(@NonNull AutoLinearLayout rootView,
      @NonNull ColorFiltButton cfbConfirm, @NonNull ColorFiltButton cfbSearch,
      @NonNull ColorFiltButton chooseTopic, @NonNull ColorFiltButton ivHeadSelectBookFold,
      @NonNull AutoFrameLayout layoutFrame, @NonNull AutoRelativeLayout rightSubviewContainer,
      @NonNull ColorFiltButton submit, @NonNull TabMenu tabMenu, @NonNull TextView titleLeftText) {
    this.rootView = rootView;
    this.cfbConfirm = cfbConfirm;
    this.cfbSearch = cfbSearch;
    this.chooseTopic = chooseTopic;
    this.ivHeadSelectBookFold = ivHeadSelectBookFold;
    this.layoutFrame = layoutFrame;
    this.rightSubviewContainer = rightSubviewContainer;
    this.submit = submit;
    this.tabMenu = tabMenu;
    this.titleLeftText = titleLeftText;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, which means the root's layout params from the XML are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that root is the layout's own top view, and addView
    // then attaches it when asked. This keeps bind's input the same in both cases. A null parent
    // combined with attachToParent true would fail in addView.
    View root = inflater.inflate(R.layout.fragment_read_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadV2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of their ids. The first null result breaks out with id
    // naming that view and skips the rest. If only chooseTopic is absent, for example, cfbConfirm
    // and cfbSearch are found, id is left at R.id.chooseTopic, and ivHeadSelectBookFold through
    // titleLeftText are never searched.
    missingId: {
      id = R.id.cfb_Confirm;
      ColorFiltButton cfbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cfbConfirm == null) {
        break missingId;
      }

      id = R.id.cfb_search;
      ColorFiltButton cfbSearch = ViewBindings.findChildViewById(rootView, id);
      if (cfbSearch == null) {
        break missingId;
      }

      id = R.id.chooseTopic;
      ColorFiltButton chooseTopic = ViewBindings.findChildViewById(rootView, id);
      if (chooseTopic == null) {
        break missingId;
      }

      id = R.id.iv_head_select_book_fold;
      ColorFiltButton ivHeadSelectBookFold = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadSelectBookFold == null) {
        break missingId;
      }

      id = R.id.layout_frame;
      AutoFrameLayout layoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrame == null) {
        break missingId;
      }

      id = R.id.right_subview_container;
      AutoRelativeLayout rightSubviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightSubviewContainer == null) {
        break missingId;
      }

      id = R.id.submit;
      ColorFiltButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tab_menu;
      TabMenu tabMenu = ViewBindings.findChildViewById(rootView, id);
      if (tabMenu == null) {
        break missingId;
      }

      id = R.id.title_left_text;
      TextView titleLeftText = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftText == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast of rootView to AutoLinearLayout
      // throws ClassCastException if the layout root has another type.
      return new FragmentReadV2Binding((AutoLinearLayout) rootView, cfbConfirm, cfbSearch,
          chooseTopic, ivHeadSelectBookFold, layoutFrame, rightSubviewContainer, submit, tabMenu,
          titleLeftText);
    }
    // Builds the message from the resource name of the id left by the failed lookup, so the report
    // shows the id's name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
