/*
 * Binds the living_vod_controller_view layout to typed fields for a SeekBar, a ToggleButton and a
 * TextView under an AutoLinearLayout root. inflate creates the tree from the layout and passes it
 * to bind. bind resolves the three children by id and returns a binding only when all are found;
 * otherwise it throws with the resource name of the missing id.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;

public final class LivingVodControllerViewBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final SeekBar seekBarPlayer;

  @NonNull
  public final ToggleButton tbPlayerSwitch;

  @NonNull
  public final TextView tvMediaTime;

  private LivingVodControllerViewBinding(@NonNull AutoLinearLayout rootView,
      @NonNull SeekBar seekBarPlayer, @NonNull ToggleButton tbPlayerSwitch,
      @NonNull TextView tvMediaTime) {
    this.rootView = rootView;
    this.seekBarPlayer = seekBarPlayer;
    this.tbPlayerSwitch = tbPlayerSwitch;
    this.tvMediaTime = tvMediaTime;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivingVodControllerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivingVodControllerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. If
    // attachToParent is true, the root is then added with addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.living_vod_controller_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivingVodControllerViewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // Lookups go seek_bar_player, tb_player_switch, tv_media_time. If both the seek bar and the
    // text view are missing, the error names only seek_bar_player, because the block exits at the
    // first null.
    missingId: {
      id = R.id.seek_bar_player;
      SeekBar seekBarPlayer = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPlayer == null) {
        break missingId;
      }

      id = R.id.tb_player_switch;
      ToggleButton tbPlayerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tbPlayerSwitch == null) {
        break missingId;
      }

      id = R.id.tv_media_time;
      TextView tvMediaTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaTime == null) {
        break missingId;
      }

      // The cast requires rootView to be an AutoLinearLayout, or a ClassCastException is thrown.
      return new LivingVodControllerViewBinding((AutoLinearLayout) rootView, seekBarPlayer,
          tbPlayerSwitch, tvMediaTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
