/*
 * Gives typed access to the views of the dialog_progressbar_2 layout, so callers use fields
 * instead of looking views up by id. Both inflate overloads build the view tree and pass its root
 * to bind. bind resolves the three children by id and either returns a filled binding or throws if
 * any of them is absent.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;

public final class DialogProgressbar2Binding implements ViewBinding {
  /**
   * Held as the concrete root type so getRoot can return it without a cast. It is set once in the
   * private constructor, and only bind calls that constructor.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoConstraintLayout dialogLayout;

  @NonNull
  public final ImageView loadingBar;

  @NonNull
  public final TextView loadingText;

  private DialogProgressbar2Binding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoConstraintLayout dialogLayout, @NonNull ImageView loadingBar,
      @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.loadingBar = loadingBar;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressbar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressbar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while false makes inflate
    // return the inflated root instead of parent, which is the view bind needs. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_progressbar_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressbar2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the id that failed, so the exception
    // message names it. For example, an absent loading_bar is reported by its full resource name,
    // ending in id/loading_bar.
    missingId: {
      id = R.id.dialog_layout;
      AutoConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ImageView loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // A root that is not an AutoRelativeLayout makes this cast throw ClassCastException, even
      // when all three children were found.
      return new DialogProgressbar2Binding((AutoRelativeLayout) rootView, dialogLayout, loadingBar,
          loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
