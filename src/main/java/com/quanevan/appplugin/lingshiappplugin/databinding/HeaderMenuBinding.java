/*
 * Binds the header_menu layout to typed references for its four required children: a frame
 * container, the TabMenu, a ColorFiltImageView back button and a title TextView. The one-argument
 * inflate delegates to the three-argument one, which inflates the layout and passes the root to
 * bind. bind does all the lookups and builds the holder. Fields are final and set once, so a
 * holder always reflects the tree it was bound to.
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

public final class HeaderMenuBinding implements ViewBinding {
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
   * Reached only from bind, once all four views were found.
   */
  private HeaderMenuBinding(@NonNull AutoRelativeLayout rootView, @NonNull AutoFrameLayout custom,
      @NonNull TabMenu tabMenu, @NonNull ColorFiltImageView titleLeftBackBtn,
      @NonNull TextView titleLeftText) {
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
  public static HeaderMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation and never by the inflater, so the root
    // passed to bind is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.header_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMenuBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // The labeled block turns any failed lookup into one exit, and id keeps the id that failed;
    // for example, it holds tab_menu if custom was found but tab_menu was not.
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

      return new HeaderMenuBinding((AutoRelativeLayout) rootView, custom, tabMenu,
          titleLeftBackBtn, titleLeftText);
    }
    // getResourceName yields a name of the form package:id/entry, so the thrown message shows
    // which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
