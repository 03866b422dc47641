/*
 * Holds the views of the live_dice_layout layout: an AutoCardView root containing an
 * AutoFrameLayout, two TextViews and an X5WebView. inflate builds the tree and passes it to bind.
 * bind looks up the four children in order and either returns the holder or throws, naming the
 * first absent id.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoCardView;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoFrameLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.X5WebView;

public final class LiveDiceLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoCardView rootView;

  @NonNull
  public final AutoFrameLayout aflDiceHeadBar;

  @NonNull
  public final TextView tvDiceClose;

  @NonNull
  public final TextView tvDiceTitle;

  @NonNull
  public final X5WebView wvDice;

  private LiveDiceLayoutBinding(@NonNull AutoCardView rootView,
      @NonNull AutoFrameLayout aflDiceHeadBar, @NonNull TextView tvDiceClose,
      @NonNull TextView tvDiceTitle, @NonNull X5WebView wvDice) {
    this.rootView = rootView;
    this.aflDiceHeadBar = aflDiceHeadBar;
    this.tvDiceClose = tvDiceClose;
    this.tvDiceTitle = tvDiceTitle;
    this.wvDice = wvDice;
  }

  @Override
  @NonNull
  public AutoCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the manual addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.live_dice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDiceLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The first null breaks out of the block. If the head bar, close and title views exist but
    // wvDice does not, id is R.id.wv_dice when the message is built.
    missingId: {
      id = R.id.afl_dice_head_bar;
      AutoFrameLayout aflDiceHeadBar = (AutoFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (aflDiceHeadBar == null) {
        break missingId;
      }

      id = R.id.tv_dice_close;
      TextView tvDiceClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiceClose == null) {
        break missingId;
      }

      id = R.id.tv_dice_title;
      TextView tvDiceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiceTitle == null) {
        break missingId;
      }

      id = R.id.wv_dice;
      // The view under wv_dice must be an X5WebView; any other class throws ClassCastException
      // here.
      X5WebView wvDice = (X5WebView) ViewBindings.findChildViewById(rootView, id);
      if (wvDice == null) {
        break missingId;
      }

      // The root must be an AutoCardView for this cast to succeed.
      return new LiveDiceLayoutBinding((AutoCardView) rootView, aflDiceHeadBar, tvDiceClose,
          tvDiceTitle, wvDice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
