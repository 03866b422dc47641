/*
 * Connects the mall_layout view tree to typed fields. inflate builds the tree and passes its root
 * to bind. bind looks up six descendant views by id in a fixed order and stops at the first one it
 * cannot find, reporting that id in a NullPointerException. Otherwise it returns a holder whose
 * final fields and getRoot give callers direct access to the views. Callers can inflate a new tree
 * or call bind on a view that already holds this layout, and bind is the single place where
 * lookups and checks happen.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.X5WebView;

/**
 * This class implements a {@link ViewBinding} to provide direct access to the views
 * that are part of the {@code R.layout.mall_layout} layout file.
 *
 * @see ViewBinding
 */
@SuppressWarnings("ClassCanBeRecord")
public final class MallLayoutBinding implements ViewBinding {
  /**
   * bind fills this field by casting the view it was given, so it is the same reference passed to
   * bind, and getRoot returns it unchanged.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ColorFiltImageView backBtn;

  @NonNull
  public final ColorFiltImageView backBtn2;

  @NonNull
  public final TextView mall;

  @NonNull
  public final AutoRelativeLayout mallTopBar;

  @NonNull
  public final X5WebView mallWebview;

  @NonNull
  public final AutoRelativeLayout mallWebviewLayout;

  /**
   * Private, so instances come only from bind, which passes each view here only after checking
   * that it is non-null.
   */
  private MallLayoutBinding(@NonNull AutoLinearLayout rootView, @NonNull ColorFiltImageView backBtn,
      @NonNull ColorFiltImageView backBtn2, @NonNull TextView mall,
      @NonNull AutoRelativeLayout mallTopBar, @NonNull X5WebView mallWebview,
      @NonNull AutoRelativeLayout mallWebviewLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backBtn2 = backBtn2;
    this.mall = mall;
    this.mallTopBar = mallTopBar;
    this.mallWebview = mallWebview;
    this.mallWebviewLayout = mallWebviewLayout;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to build layout
   * params from and the view is attached nowhere. The caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static MallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent. parent only supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.mall_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The view is added before bind runs, so if a child is missing, bind throws even
    // though the view is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to search for before searching. A null result breaks out
    // of this block with id still holding that value, so the exception names the first missing
    // view in lookup order.
    missingId: {
      id = R.id.back_btn;
      ColorFiltImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.back_btn_2;
      ColorFiltImageView backBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (backBtn2 == null) {
        break missingId;
      }

      id = R.id.mall;
      TextView mall = ViewBindings.findChildViewById(rootView, id);
      if (mall == null) {
        break missingId;
      }

      id = R.id.mall_top_bar;
      AutoRelativeLayout mallTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mallTopBar == null) {
        break missingId;
      }

      id = R.id.mall_webview;
      X5WebView mallWebview = ViewBindings.findChildViewById(rootView, id);
      if (mallWebview == null) {
        break missingId;
      }

      id = R.id.mall_webview_layout;
      AutoRelativeLayout mallWebviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (mallWebviewLayout == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not an
      // AutoLinearLayout fails here with ClassCastException instead of the missing-view exception.
      return new MallLayoutBinding((AutoLinearLayout) rootView, backBtn, backBtn2, mall,
          mallTopBar, mallWebview, mallWebviewLayout);
    }
    // getResourceName returns the full resource name. For example, if mall_webview is absent, the
    // message ends with the app package followed by :id/mall_webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
