/*
 * Holds direct references to the button, title text, web view and container of one inflated
 * layout, so callers can reach them without repeated id lookups. Both inflate overloads end in
 * bind, which resolves every view once and builds the single immutable instance. bind can also be
 * called on its own for a view tree that was inflated elsewhere. A missing view stops construction
 * with an exception that names its resource, so a returned binding always has all four fields set.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.X5WebView;

public final class ActivityWebViewLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ColorFiltImageView backBtn;

  @NonNull
  public final X5WebView contentWebview;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final AutoRelativeLayout webViewParent;

  /**
   * Private, so instances only come from bind, after every view has been found non-null.
   */
  private ActivityWebViewLayoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ColorFiltImageView backBtn, @NonNull X5WebView contentWebview,
      @NonNull TextView titleTv, @NonNull AutoRelativeLayout webViewParent) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.contentWebview = contentWebview;
    this.titleTv = titleTv;
    this.webViewParent = webViewParent;
  }

  /**
   * Narrows ViewBinding's View return type, so callers get the AutoRelativeLayout root without a
   * cast.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-generated layout params, so its own width and height
    // attributes take effect only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params from the root's
    // XML attributes. Attachment happens below instead, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_web_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the error path,
    // with id still holding the view that failed.
    missingId: {
      id = R.id.backBtn;
      ColorFiltImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.contentWebview;
      X5WebView contentWebview = ViewBindings.findChildViewById(rootView, id);
      if (contentWebview == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.webViewParent;
      AutoRelativeLayout webViewParent = ViewBindings.findChildViewById(rootView, id);
      if (webViewParent == null) {
        break missingId;
      }

      // The cast requires the layout's root element itself to be an AutoRelativeLayout; any other
      // root throws ClassCastException here.
      return new ActivityWebViewLayoutBinding((AutoRelativeLayout) rootView, backBtn,
          contentWebview, titleTv, webViewParent);
    }
    // Example: if backBtn is found but contentWebview is not, id still equals R.id.contentWebview,
    // and getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
