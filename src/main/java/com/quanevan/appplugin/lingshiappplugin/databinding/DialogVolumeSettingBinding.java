/*
 * Binds the dialog_volume_setting layout: an AutoRelativeLayout root, exposed both through
 * getRoot() and as commonDialogRoot, plus a SeekBar, two TextViews and a ColorFilterTextView.
 * inflate builds the tree and passes it to bind. bind casts the root first, then finds the four
 * children by id, throwing with the name of the first missing id.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFilterTextView;

public final class DialogVolumeSettingBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * The same object as rootView; bind casts the root rather than looking this view up.
   */
  @NonNull
  public final AutoRelativeLayout commonDialogRoot;

  @NonNull
  public final SeekBar seekBarMediaVolume;

  @NonNull
  public final TextView tvCallVolume;

  @NonNull
  public final ColorFilterTextView tvCloseVolumeDialog;

  @NonNull
  public final TextView tvMediaVolume;

  /**
   * Only bind calls this, passing rootView as both the root and commonDialogRoot.
   */
  private DialogVolumeSettingBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout commonDialogRoot, @NonNull SeekBar seekBarMediaVolume,
      @NonNull TextView tvCallVolume, @NonNull ColorFilterTextView tvCloseVolumeDialog,
      @NonNull TextView tvMediaVolume) {
    this.rootView = rootView;
    this.commonDialogRoot = commonDialogRoot;
    this.seekBarMediaVolume = seekBarMediaVolume;
    this.tvCallVolume = tvCallVolume;
    this.tvCloseVolumeDialog = tvCloseVolumeDialog;
    this.tvMediaVolume = tvMediaVolume;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVolumeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVolumeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching with a null parent would fail at
    // addView.
    View root = inflater.inflate(R.layout.dialog_volume_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVolumeSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Cast before any lookup and before id is assigned, so a root that is not an
      // AutoRelativeLayout throws ClassCastException at once, never the missing-view message.
      AutoRelativeLayout commonDialogRoot = (AutoRelativeLayout) rootView;

      id = R.id.seek_bar_media_volume;
      SeekBar seekBarMediaVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekBarMediaVolume == null) {
        break missingId;
      }

      id = R.id.tv_call_volume;
      TextView tvCallVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvCallVolume == null) {
        break missingId;
      }

      id = R.id.tv_close_volume_dialog;
      ColorFilterTextView tvCloseVolumeDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseVolumeDialog == null) {
        break missingId;
      }

      id = R.id.tv_media_volume;
      TextView tvMediaVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaVolume == null) {
        break missingId;
      }

      return new DialogVolumeSettingBinding((AutoRelativeLayout) rootView, commonDialogRoot,
          seekBarMediaVolume, tvCallVolume, tvCloseVolumeDialog, tvMediaVolume);
    }
    // Example: with tv_call_volume missing, the seek bar lookup passes, id holds
    // R.id.tv_call_volume, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
