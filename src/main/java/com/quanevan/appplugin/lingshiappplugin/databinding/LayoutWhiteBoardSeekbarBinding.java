/*
 * Binds the layout_white_board_seekbar tree: an AutoLinearLayout root holding a
 * ColorFiltImageView, a SeekBar, and two TextViews named for start and total time. Both inflate
 * overloads end in bind. bind looks up the four children in order and builds the binding only when
 * all are present. Otherwise it throws a NullPointerException naming the first missing id.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;

public final class LayoutWhiteBoardSeekbarBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ColorFiltImageView playBtn;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final TextView totalTimeTv;

  /**
   * Private, so instances exist only after bind has found all four children.
   */
  private LayoutWhiteBoardSeekbarBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ColorFiltImageView playBtn, @NonNull SeekBar seekBar, @NonNull TextView startTimeTv,
      @NonNull TextView totalTimeTv) {
    this.rootView = rootView;
    this.playBtn = playBtn;
    this.seekBar = seekBar;
    this.startTimeTv = startTimeTv;
    this.totalTimeTv = totalTimeTv;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWhiteBoardSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWhiteBoardSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching is decided below. When attachToParent is
    // true, the parent must be non-null.
    View root = inflater.inflate(R.layout.layout_white_board_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWhiteBoardSeekbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and id always holds the one being tried. For example, if
    // play_btn and seek_bar are found but start_time_tv is not, the exception names start_time_tv
    // and total_time_tv is never looked up.
    missingId: {
      id = R.id.play_btn;
      ColorFiltImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.start_time_tv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.total_time_tv;
      TextView totalTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an AutoLinearLayout, after all four
      // children were found.
      return new LayoutWhiteBoardSeekbarBinding((AutoLinearLayout) rootView, playBtn, seekBar,
          startTimeTv, totalTimeTv);
    }
    // Reached only through a break; getResourceName turns the failing numeric id into a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
