/*
 * Binds the fragment_read_dialog layout: its root AutoLinearLayout plus seven required children,
 * including a ColorFiltButton, an AutoRelativeLayout and a TextView beyond the four that the plain
 * read layout has. Both inflate overloads load the layout and pass the root to bind. bind resolves
 * every child by id in a fixed order and only then calls the private constructor. A caller that
 * holds an instance can therefore use every field without null checks, while a layout lacking any
 * of the seven ids fails at bind time with an exception naming the first id that was not found.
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

public final class FragmentReadDialogBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ColorFiltButton cfbConfirm;

  @NonNull
  public final ColorFiltButton cfbSearch;

  @NonNull
  public final ColorFiltButton ivHeadSelectBookFold;

  @NonNull
  public final AutoFrameLayout layoutFrame;

  @NonNull
  public final AutoRelativeLayout rightSubviewContainer;

  @NonNull
  public final TabMenu tabMenu;

  @NonNull
  public final TextView titleLeftText;

  /**
   * Private so that instances come only from bind, after every child has been found non-null; the
   * arguments keep the same order as the lookups in bind.
   */
  private FragmentReadDialogBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ColorFiltButton cfbConfirm, @NonNull ColorFiltButton cfbSearch,
      @NonNull ColorFiltButton ivHeadSelectBookFold, @NonNull AutoFrameLayout layoutFrame,
      @NonNull AutoRelativeLayout rightSubviewContainer, @NonNull TabMenu tabMenu,
      @NonNull TextView titleLeftText) {
    this.rootView = rootView;
    this.cfbConfirm = cfbConfirm;
    this.cfbSearch = cfbSearch;
    this.ivHeadSelectBookFold = ivHeadSelectBookFold;
    this.layoutFrame = layoutFrame;
    this.rightSubviewContainer = rightSubviewContainer;
    this.tabMenu = tabMenu;
    this.titleLeftText = titleLeftText;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent, leaving the caller to attach getRoot()
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the root is added manually below, so bind receives the
    // layout root rather than the parent that an attaching inflate would return. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_read_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block runs the seven lookups in order. Any null result jumps past the return
    // with id still set to the failed lookup. If cfb_search is absent, for example, cfb_Confirm
    // has already been found, id equals R.id.cfb_search, and the later five ids are never
    // searched.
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

      // Reached only when all seven lookups succeeded; the root cast assumes the layout root is an
      // AutoLinearLayout and throws ClassCastException otherwise.
      return new FragmentReadDialogBinding((AutoLinearLayout) rootView, cfbConfirm, cfbSearch,
          ivHeadSelectBookFold, layoutFrame, rightSubviewContainer, tabMenu, titleLeftText);
    }
    // Resolves the id left over from the failed lookup to its resource name so the exception text
    // names the missing view; the thrown type is NullPointerException even though nothing was
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
