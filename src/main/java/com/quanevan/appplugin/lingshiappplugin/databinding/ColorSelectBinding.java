/*
 * Binds the colour-selection panel, an AutoLinearLayout root holding fifteen required children.
 * These are six black and six white swatch views, a close ImageButton, a view for the selected pen
 * colour and a ColorPickView. bind resolves every child by id in a fixed order and builds the
 * binding only when all fifteen are found. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.thirdParty.brush.ColorPickView;

public final class ColorSelectBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * Swatches are typed as plain View, so only View methods are available without a cast; the same
   * holds for the other eleven swatch fields.
   */
  @NonNull
  public final View colorBlack1;

  @NonNull
  public final View colorBlack2;

  @NonNull
  public final View colorBlack3;

  @NonNull
  public final View colorBlack4;

  @NonNull
  public final View colorBlack5;

  @NonNull
  public final View colorBlack6;

  @NonNull
  public final ImageButton colorSelectClosed;

  @NonNull
  public final View colorWhite1;

  @NonNull
  public final View colorWhite2;

  @NonNull
  public final View colorWhite3;

  @NonNull
  public final View colorWhite4;

  @NonNull
  public final View colorWhite5;

  @NonNull
  public final View colorWhite6;

  /**
   * A plain View as well, found like the swatches and required to exist.
   */
  @NonNull
  public final View penColorSelectedShow;

  /**
   * The only child typed as ColorPickView, so the view with this id in the layout must be that
   * class or a subclass.
   */
  @NonNull
  public final ColorPickView slateColorSelector;

  /**
   * Private and taking all fifteen children plus the root, so only bind creates instances, and
   * only after every lookup has succeeded.
   */
  private ColorSelectBinding(@NonNull AutoLinearLayout rootView, @NonNull View colorBlack1,
      @NonNull View colorBlack2, @NonNull View colorBlack3, @NonNull View colorBlack4,
      @NonNull View colorBlack5, @NonNull View colorBlack6,
      @NonNull ImageButton colorSelectClosed, @NonNull View colorWhite1, @NonNull View colorWhite2,
      @NonNull View colorWhite3, @NonNull View colorWhite4, @NonNull View colorWhite5,
      @NonNull View colorWhite6, @NonNull View penColorSelectedShow,
      @NonNull ColorPickView slateColorSelector) {
    this.rootView = rootView;
    this.colorBlack1 = colorBlack1;
    this.colorBlack2 = colorBlack2;
    this.colorBlack3 = colorBlack3;
    this.colorBlack4 = colorBlack4;
    this.colorBlack5 = colorBlack5;
    this.colorBlack6 = colorBlack6;
    this.colorSelectClosed = colorSelectClosed;
    this.colorWhite1 = colorWhite1;
    this.colorWhite2 = colorWhite2;
    this.colorWhite3 = colorWhite3;
    this.colorWhite4 = colorWhite4;
    this.colorWhite5 = colorWhite5;
    this.colorWhite6 = colorWhite6;
    this.penColorSelectedShow = penColorSelectedShow;
    this.slateColorSelector = slateColorSelector;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here regardless of the argument. The parent only supplies layout parameters,
    // and attaching is done separately.
    View root = inflater.inflate(R.layout.color_select, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorSelectBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all fifteen checks one shared error path. Each step stores its id
    // before searching, so after a break id names the view that failed.
    missingId: {
      // Black swatches are checked first, in order one to six, then the close button, then white
      // one to six, the selected-colour view and the picker. For example, if color_white_3 is
      // missing, the twelve earlier checks up to color_white_2 pass and the error names
      // color_white_3.
      id = R.id.color_black_1;
      View colorBlack1 = ViewBindings.findChildViewById(rootView, id);
      if (colorBlack1 == null) {
        break missingId;
      }

      id = R.id.color_black_2;
      View colorBlack2 = ViewBindings.findChildViewById(rootView, id);
      if (colorBlack2 == null) {
        break missingId;
      }

      id = R.id.color_black_3;
      View colorBlack3 = ViewBindings.findChildViewById(rootView, id);
      if (colorBlack3 == null) {
        break missingId;
      }

      id = R.id.color_black_4;
      View colorBlack4 = ViewBindings.findChildViewById(rootView, id);
      if (colorBlack4 == null) {
        break missingId;
      }

      id = R.id.color_black_5;
      View colorBlack5 = ViewBindings.findChildViewById(rootView, id);
      if (colorBlack5 == null) {
        break missingId;
      }

      id = R.id.color_black_6;
      View colorBlack6 = ViewBindings.findChildViewById(rootView, id);
      if (colorBlack6 == null) {
        break missingId;
      }

      // Checked after all six black swatches, so a missing close button is reported only if every
      // black swatch is present.
      id = R.id.color_select_closed;
      ImageButton colorSelectClosed = ViewBindings.findChildViewById(rootView, id);
      if (colorSelectClosed == null) {
        break missingId;
      }

      id = R.id.color_white_1;
      View colorWhite1 = ViewBindings.findChildViewById(rootView, id);
      if (colorWhite1 == null) {
        break missingId;
      }

      id = R.id.color_white_2;
      View colorWhite2 = ViewBindings.findChildViewById(rootView, id);
      if (colorWhite2 == null) {
        break missingId;
      }

      id = R.id.color_white_3;
      View colorWhite3 = ViewBindings.findChildViewById(rootView, id);
      if (colorWhite3 == null) {
        break missingId;
      }

      id = R.id.color_white_4;
      View colorWhite4 = ViewBindings.findChildViewById(rootView, id);
      if (colorWhite4 == null) {
        break missingId;
      }

      id = R.id.color_white_5;
      View colorWhite5 = ViewBindings.findChildViewById(rootView, id);
      if (colorWhite5 == null) {
        break missingId;
      }

      id = R.id.color_white_6;
      View colorWhite6 = ViewBindings.findChildViewById(rootView, id);
      if (colorWhite6 == null) {
        break missingId;
      }

      id = R.id.pen_color_selected_show;
      View penColorSelectedShow = ViewBindings.findChildViewById(rootView, id);
      if (penColorSelectedShow == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means every field is non-null.
      id = R.id.slate_color_selector;
      ColorPickView slateColorSelector = ViewBindings.findChildViewById(rootView, id);
      if (slateColorSelector == null) {
        break missingId;
      }

      // The cast requires an AutoLinearLayout root; another root type throws ClassCastException
      // rather than the missing-id error.
      return new ColorSelectBinding((AutoLinearLayout) rootView, colorBlack1, colorBlack2,
          colorBlack3, colorBlack4, colorBlack5, colorBlack6, colorSelectClosed, colorWhite1,
          colorWhite2, colorWhite3, colorWhite4, colorWhite5, colorWhite6, penColorSelectedShow,
          slateColorSelector);
    }
    // getResourceName gives the full package:id/entry name, so the message shows, for example, the
    // id/color_white_3 entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
