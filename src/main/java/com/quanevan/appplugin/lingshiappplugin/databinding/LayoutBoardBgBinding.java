/*
 * Binds the layout_board_bg layout, an AutoRelativeLayout root holding two ColorFiltButton views
 * and three RecyclerView views. inflate builds the tree from the layout and passes the root to
 * bind. bind looks up all five children in a fixed order and constructs the binding only when each
 * one is found. This class sets nothing on the lists or buttons; configuring them is left to the
 * caller through the public fields.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;

public final class LayoutBoardBgBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ColorFiltButton bgBtnClose;

  @NonNull
  public final ColorFiltButton bgBtnSure;

  /**
   * The three RecyclerView fields share a type, so only the ids used in bind keep them apart.
   */
  @NonNull
  public final RecyclerView boardBgPicRecycler;

  @NonNull
  public final RecyclerView boardBgRecycler;

  @NonNull
  public final RecyclerView boardTitleRecycler;

  /**
   * Private; its only caller is bind, after all five lookups succeed.
   */
  private LayoutBoardBgBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ColorFiltButton bgBtnClose, @NonNull ColorFiltButton bgBtnSure,
      @NonNull RecyclerView boardBgPicRecycler, @NonNull RecyclerView boardBgRecycler,
      @NonNull RecyclerView boardTitleRecycler) {
    this.rootView = rootView;
    this.bgBtnClose = bgBtnClose;
    this.bgBtnSure = bgBtnSure;
    this.boardBgPicRecycler = boardBgPicRecycler;
    this.boardBgRecycler = boardBgRecycler;
    this.boardTitleRecycler = boardTitleRecycler;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoardBgBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the view is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoardBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false makes inflate return the layout root instead of the parent. The addView
    // below attaches it on request, and a null parent there throws.
    View root = inflater.inflate(R.layout.layout_board_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoardBgBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in the order bg_btn_close, bg_btn_sure, board_bg_pic_recycler,
    // board_bg_recycler, board_title_recycler. The first null breaks out with id still set to that
    // lookup.
    missingId: {
      id = R.id.bg_btn_close;
      ColorFiltButton bgBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (bgBtnClose == null) {
        break missingId;
      }

      id = R.id.bg_btn_sure;
      ColorFiltButton bgBtnSure = ViewBindings.findChildViewById(rootView, id);
      if (bgBtnSure == null) {
        break missingId;
      }

      id = R.id.board_bg_pic_recycler;
      RecyclerView boardBgPicRecycler = ViewBindings.findChildViewById(rootView, id);
      if (boardBgPicRecycler == null) {
        break missingId;
      }

      id = R.id.board_bg_recycler;
      RecyclerView boardBgRecycler = ViewBindings.findChildViewById(rootView, id);
      if (boardBgRecycler == null) {
        break missingId;
      }

      id = R.id.board_title_recycler;
      RecyclerView boardTitleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (boardTitleRecycler == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not an AutoRelativeLayout.
      return new LayoutBoardBgBinding((AutoRelativeLayout) rootView, bgBtnClose, bgBtnSure,
          boardBgPicRecycler, boardBgRecycler, boardTitleRecycler);
    }
    // getResourceName maps the int id to a name, so a missing board_title_recycler is reported by
    // its full resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
