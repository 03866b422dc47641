/*
 * Binds the header_menu_select_book layout to typed references, looking up the same four ids as
 * the header_menu binding: custom, tab_menu, title_left_back_btn and title_left_text. inflate
 * turns the layout into a view tree and hands its root to bind. bind checks each child in that
 * order and either builds the holder or throws for the first missing one. The holder's public
 * final fields give callers direct access to those views.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.TabMenu;

public final class HeaderMenuSelectBookBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoFrameLayout custom;

  @NonNull
  public final TabMenu tabMenu;

  @NonNull
  public final ColorFiltImageView titleLeftBackBtn;

  @NonNull
  public final TextView titleLeftText;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private HeaderMenuSelectBookBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoFrameLayout custom, @NonNull TabMenu tabMenu,
      @NonNull ColorFiltImageView titleLeftBackBtn, @NonNull TextView titleLeftText) {
    this.rootView = rootView;
    this.custom = custom;
    this.tabMenu = tabMenu;
    this.titleLeftBackBtn = titleLeftBackBtn;
    this.titleLeftText = titleLeftText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMenuSelectBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMenuSelectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third inflater argument stays false and attaching happens on the next lines; a null
    // parent with attachToParent true fails at parent.addView.
    View root = inflater.inflate(R.layout.header_menu_select_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMenuSelectBookBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Order matters for the error: if title_left_back_btn and title_left_text are both absent, id
    // holds title_left_back_btn when the block is left.
    missingId: {
      id = R.id.custom;
      AutoFrameLayout custom = ViewBindings.findChildViewById(rootView, id);
      if (custom == null) {
        break missingId;
      }

      id = R.id.tab_menu;
      TabMenu tabMenu = ViewBindings.findChildViewById(rootView, id);
      if (tabMenu == null) {
        break missingId;
      }

      id = R.id.title_left_back_btn;
      ColorFiltImageView titleLeftBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftBackBtn == null) {
        break missingId;
      }

      id = R.id.title_left_text;
      TextView titleLeftText = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftText == null) {
        break missingId;
      }

      // The cast assumes the layout root is an AutoRelativeLayout, matching getRoot's return type;
      // any other root type throws ClassCastException.
      return new HeaderMenuSelectBookBinding((AutoRelativeLayout) rootView, custom, tabMenu,
          titleLeftBackBtn, titleLeftText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
