/*
 * Binds the drawing-board layout to typed fields. inflate builds the view tree from
 * R.layout.activity_drawing_board and hands its root to bind, which looks up each required child
 * by resource ID in a fixed order and passes them all to the private constructor. bind can also be
 * called directly on a tree inflated elsewhere. Nine of the children are included sub-layouts, and
 * each is wrapped in its own binding class instead of being stored as a plain view. Every field is
 * final and set once, so an instance describes one view tree, and a missing child stops
 * construction with a NullPointerException naming its ID.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;

/**
 * Implements ViewBinding so generic code can reach the inflated tree through getRoot without
 * knowing the concrete layout type.
 */
public final class ActivityDrawingBoardBinding implements ViewBinding {

  /**
   * The root is private and exposed only through getRoot, whose return type is narrowed to
   * AutoRelativeLayout so callers need no cast.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout btnAdd;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnChex;

  @NonNull
  public final AutoRelativeLayout btnColor;

  @NonNull
  public final ImageView btnFanchex;

  @NonNull
  public final AutoRelativeLayout btnHand;

  @NonNull
  public final AutoRelativeLayout btnLayer;

  @NonNull
  public final AutoRelativeLayout btnPaint;

  @NonNull
  public final AutoRelativeLayout btnSelect;

  @NonNull
  public final AutoRelativeLayout btnSetting;

  @NonNull
  public final AutoRelativeLayout btnText;

  @NonNull
  public final AutoRelativeLayout btnTianc;

  @NonNull
  public final AutoRelativeLayout btnTiaoj;

  @NonNull
  public final AutoRelativeLayout btnTux;

  @NonNull
  public final AutoRelativeLayout btnXiangp;

  @NonNull
  public final AutoRelativeLayout doodleContainer;

  @NonNull
  public final AutoRelativeLayout exampleImageContainer;

  /**
   * Included sub-layout: the field holds the nested binding built from the included view, so its
   * children are reached through that binding's own fields rather than by searching the tree
   * again; the same holds for every LayoutBoard*Binding field here.
   */
  @NonNull
  public final LayoutBoardAddBinding layoutBoardAdd;

  @NonNull
  public final LayoutBoardBgBinding layoutBoardBg;

  @NonNull
  public final LayoutBoardColorBinding layoutBoardColor;

  /**
   * Unlike the neighbouring layoutBoard fields, this one is a plain view and not a nested binding,
   * so it is used directly as a container.
   */
  @NonNull
  public final AutoRelativeLayout layoutBoardContent;

  @NonNull
  public final LayoutBoardInputBinding layoutBoardInput;

  @NonNull
  public final LayoutBoardPenStyleBinding layoutBoardPenStyle;

  @NonNull
  public final LayoutBoardPolygonBinding layoutBoardPolygon;

  @NonNull
  public final LayoutBoardSeekbarBinding layoutBoardSeekbar;

  @NonNull
  public final LayoutBoardSettingBinding layoutBoardSetting;

  @NonNull
  public final LayoutBoardStickerBinding layoutBoardSticker;

  @NonNull
  public final AutoRelativeLayout layoutPanel;

  @NonNull
  public final AutoLinearLayout layoutRight;

  @NonNull
  public final AutoConstraintLayout layoutTitle;

  @NonNull
  public final ColorFiltButton resetBoardBtn;

  /**
   * Private so that instances only come from bind, which has already checked that every argument
   * was found in the tree; the constructor does no checks of its own and only stores the
   * references.
   */
  private ActivityDrawingBoardBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout btnAdd, @NonNull ImageView btnBack, @NonNull ImageView btnChex,
      @NonNull AutoRelativeLayout btnColor, @NonNull ImageView btnFanchex,
      @NonNull AutoRelativeLayout btnHand, @NonNull AutoRelativeLayout btnLayer,
      @NonNull AutoRelativeLayout btnPaint, @NonNull AutoRelativeLayout btnSelect,
      @NonNull AutoRelativeLayout btnSetting, @NonNull AutoRelativeLayout btnText,
      @NonNull AutoRelativeLayout btnTianc, @NonNull AutoRelativeLayout btnTiaoj,
      @NonNull AutoRelativeLayout btnTux, @NonNull AutoRelativeLayout btnXiangp,
      @NonNull AutoRelativeLayout doodleContainer,
      @NonNull AutoRelativeLayout exampleImageContainer,
      @NonNull LayoutBoardAddBinding layoutBoardAdd, @NonNull LayoutBoardBgBinding layoutBoardBg,
      @NonNull LayoutBoardColorBinding layoutBoardColor,
      @NonNull AutoRelativeLayout layoutBoardContent,
      @NonNull LayoutBoardInputBinding layoutBoardInput,
      @NonNull LayoutBoardPenStyleBinding layoutBoardPenStyle,
      @NonNull LayoutBoardPolygonBinding layoutBoardPolygon,
      @NonNull LayoutBoardSeekbarBinding layoutBoardSeekbar,
      @NonNull LayoutBoardSettingBinding layoutBoardSetting,
      @NonNull LayoutBoardStickerBinding layoutBoardSticker,
      @NonNull AutoRelativeLayout layoutPanel, @NonNull AutoLinearLayout layoutRight,
      @NonNull AutoConstraintLayout layoutTitle, @NonNull ColorFiltButton resetBoardBtn) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnChex = btnChex;
    this.btnColor = btnColor;
    this.btnFanchex = btnFanchex;
    this.btnHand = btnHand;
    this.btnLayer = btnLayer;
    this.btnPaint = btnPaint;
    this.btnSelect = btnSelect;
    this.btnSetting = btnSetting;
    this.btnText = btnText;
    this.btnTianc = btnTianc;
    this.btnTiaoj = btnTiaoj;
    this.btnTux = btnTux;
    this.btnXiangp = btnXiangp;
    this.doodleContainer = doodleContainer;
    this.exampleImageContainer = exampleImageContainer;
    this.layoutBoardAdd = layoutBoardAdd;
    this.layoutBoardBg = layoutBoardBg;
    this.layoutBoardColor = layoutBoardColor;
    this.layoutBoardContent = layoutBoardContent;
    this.layoutBoardInput = layoutBoardInput;
    this.layoutBoardPenStyle = layoutBoardPenStyle;
    this.layoutBoardPolygon = layoutBoardPolygon;
    this.layoutBoardSeekbar = layoutBoardSeekbar;
    this.layoutBoardSetting = layoutBoardSetting;
    this.layoutBoardSticker = layoutBoardSticker;
    this.layoutPanel = layoutPanel;
    this.layoutRight = layoutRight;
    this.layoutTitle = layoutTitle;
    this.resetBoardBtn = resetBoardBtn;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater generates no LayoutParams for the root from a container,
   * and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityDrawingBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawingBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true. The parent only supplies the
    // root's LayoutParams, and attaching is done by hand below, so the call returns the inflated
    // root itself rather than the parent for bind to search.
    View root = inflater.inflate(R.layout.activity_drawing_board, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree with this layout. Each lookup searches the root's children
   * and their descendants, the root is cast only at the end, and the binding keeps references to
   * the given views.
   */
  @NonNull
  public static ActivityDrawingBoardBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block, so after any break it still holds the ID of the
    // lookup that failed, which the error message reports.
    int id;
    // The labeled block serves as a single failure exit: a lookup that returns null breaks out,
    // skipping the return, and control falls to the exception below. Lookups run in the order
    // written and stop at the first missing view, so only that one ID is reported even if several
    // are absent.
    missingId: {
      id = R.id.btn_add;
      // findChildViewById returns null when no view under rootView has this ID. Its generic result
      // is cast to the variable's type, so a view of the wrong class throws ClassCastException
      // here rather than taking the missing-ID path.
      AutoRelativeLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_chex;
      ImageView btnChex = ViewBindings.findChildViewById(rootView, id);
      if (btnChex == null) {
        break missingId;
      }

      id = R.id.btn_color;
      AutoRelativeLayout btnColor = ViewBindings.findChildViewById(rootView, id);
      if (btnColor == null) {
        break missingId;
      }

      id = R.id.btn_fanchex;
      ImageView btnFanchex = ViewBindings.findChildViewById(rootView, id);
      if (btnFanchex == null) {
        break missingId;
      }

      id = R.id.btn_hand;
      AutoRelativeLayout btnHand = ViewBindings.findChildViewById(rootView, id);
      if (btnHand == null) {
        break missingId;
      }

      id = R.id.btn_layer;
      AutoRelativeLayout btnLayer = ViewBindings.findChildViewById(rootView, id);
      if (btnLayer == null) {
        break missingId;
      }

      id = R.id.btn_paint;
      AutoRelativeLayout btnPaint = ViewBindings.findChildViewById(rootView, id);
      if (btnPaint == null) {
        break missingId;
      }

      id = R.id.btn_select;
      AutoRelativeLayout btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      AutoRelativeLayout btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_text;
      AutoRelativeLayout btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.btn_tianc;
      AutoRelativeLayout btnTianc = ViewBindings.findChildViewById(rootView, id);
      if (btnTianc == null) {
        break missingId;
      }

      id = R.id.btn_tiaoj;
      AutoRelativeLayout btnTiaoj = ViewBindings.findChildViewById(rootView, id);
      if (btnTiaoj == null) {
        break missingId;
      }

      id = R.id.btn_tux;
      AutoRelativeLayout btnTux = ViewBindings.findChildViewById(rootView, id);
      if (btnTux == null) {
        break missingId;
      }

      id = R.id.btn_xiangp;
      AutoRelativeLayout btnXiangp = ViewBindings.findChildViewById(rootView, id);
      if (btnXiangp == null) {
        break missingId;
      }

      id = R.id.doodle_container;
      AutoRelativeLayout doodleContainer = ViewBindings.findChildViewById(rootView, id);
      if (doodleContainer == null) {
        break missingId;
      }

      id = R.id.example_image_container;
      AutoRelativeLayout exampleImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (exampleImageContainer == null) {
        break missingId;
      }

      id = R.id.layout_board_add;
      // Looked up as a plain View, then handed to the sub-layout's own bind only after the null
      // check. An absent include is therefore reported under this method's ID before any nested
      // binding is built.
      View layoutBoardAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoardAdd == null) {
        break missingId;
      }
      LayoutBoardAddBinding binding_layoutBoardAdd = LayoutBoardAddBinding.bind(layoutBoardAdd);

      id = R.id.layout_board_bg;
      View layoutBoardBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoardBg == null) {
        break missingId;
      }
      LayoutBoardBgBinding binding_layoutBoardBg = LayoutBoardBgBinding.bind(layoutBoardBg);

      id = R.id.layout_board_color;
      View layoutBoardColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoardColor == null) {
        break missingId;
      }
      LayoutBoardColorBinding binding_layoutBoardColor = LayoutBoardColorBinding.bind(layoutBoardColor);

      id = R.id.layout_board_content;
      AutoRelativeLayout layoutBoardContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoardContent == null) {
        break missingId;
      }

      id = R.id.layout_board_input;
      View layoutBoardInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoardInput == null) {
        break missingId;
      }
      LayoutBoardInputBinding binding_layoutBoardInput = LayoutBoardInputBinding.bind(layoutBoardInput);

      id = R.id.layout_board_pen_style;
      View layoutBoardPenStyle = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoardPenStyle == null) {
        break missingId;
      }
      LayoutBoardPenStyleBinding binding_layoutBoardPenStyle = LayoutBoardPenStyleBinding.bind(layoutBoardPenStyle);

      id = R.id.layout_board_polygon;
      View layoutBoardPolygon = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoardPolygon == null) {
        break missingId;
      }
      LayoutBoardPolygonBinding binding_layoutBoardPolygon = LayoutBoardPolygonBinding.bind(layoutBoardPolygon);

      id = R.id.layout_board_seekbar;
      View layoutBoardSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoardSeekbar == null) {
        break missingId;
      }
      LayoutBoardSeekbarBinding binding_layoutBoardSeekbar = LayoutBoardSeekbarBinding.bind(layoutBoardSeekbar);

      id = R.id.layout_board_setting;
      View layoutBoardSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoardSetting == null) {
        break missingId;
      }
      LayoutBoardSettingBinding binding_layoutBoardSetting = LayoutBoardSettingBinding.bind(layoutBoardSetting);

      id = R.id.layout_board_sticker;
      View layoutBoardSticker = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoardSticker == null) {
        break missingId;
      }
      LayoutBoardStickerBinding binding_layoutBoardSticker = LayoutBoardStickerBinding.bind(layoutBoardSticker);

      id = R.id.layout_panel;
      AutoRelativeLayout layoutPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanel == null) {
        break missingId;
      }

      id = R.id.layout_right;
      AutoLinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layout_title;
      AutoConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.reset_board_btn;
      ColorFiltButton resetBoardBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBoardBtn == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout's root to be an
      // AutoRelativeLayout; a tree with another root type throws ClassCastException here, after
      // all lookups have passed.
      return new ActivityDrawingBoardBinding((AutoRelativeLayout) rootView, btnAdd, btnBack,
          btnChex, btnColor, btnFanchex, btnHand, btnLayer, btnPaint, btnSelect, btnSetting,
          btnText, btnTianc, btnTiaoj, btnTux, btnXiangp, doodleContainer, exampleImageContainer,
          binding_layoutBoardAdd, binding_layoutBoardBg, binding_layoutBoardColor,
          layoutBoardContent, binding_layoutBoardInput, binding_layoutBoardPenStyle,
          binding_layoutBoardPolygon, binding_layoutBoardSeekbar, binding_layoutBoardSetting,
          binding_layoutBoardSticker, layoutPanel, layoutRight, layoutTitle, resetBoardBtn);
    }
    // Reached only through a break. getResourceName turns the failed ID into its full resource
    // name, so for example a missing btn_back gives a message ending in id/btn_back, which points
    // at the XML entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
