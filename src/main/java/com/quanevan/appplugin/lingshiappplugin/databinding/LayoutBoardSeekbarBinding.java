/*
 * Binds the board seekbar panel: two AppCompatSeekBar controls and two TextViews. Callers obtain
 * an instance either from an inflate overload or by calling bind on a view they inflated
 * themselves. bind looks up the four children by id in the order alpha bar, size bar, alpha text,
 * size text, and stops with a NullPointerException at the first missing one. The root here is an
 * AutoConstraintLayout rather than an AutoRelativeLayout, so bind casts to a different type than
 * the other bindings.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;

/**
 * LayoutBoardSeekbarBinding类是一个生成的视图绑定，用于处理布局中包含项的绑定。
 * 它实现了ViewBinding接口，确保了类型安全的视图引用。
 */
public final class LayoutBoardSeekbarBinding implements ViewBinding {
    // 根布局的引用
    @NonNull
    private final AutoConstraintLayout rootView;

    // 透明度控制seekbar
    @NonNull
    public final AppCompatSeekBar boardAlphaSeekBar;

    // 画笔大小控制
    @NonNull
    public final AppCompatSeekBar boardSizeSeekBar;

    // 显示透明度值
    @NonNull
    public final TextView boardTvAlphaSeek;

    // 显示大小值
    @NonNull
    public final TextView boardTvSizeSeek;

    /**
     * Private; every argument has already been found and null-checked by bind.
     */
    private LayoutBoardSeekbarBinding(
            // 根布局的引用
            @NonNull AutoConstraintLayout rootView,
            // 透明度控制seekbar
            @NonNull AppCompatSeekBar boardAlphaSeekBar,
            // 画笔大小控制
            @NonNull AppCompatSeekBar boardSizeSeekBar,
            // 显示透明度值
            @NonNull TextView boardTvAlphaSeek,
            // 显示大小值
            @NonNull TextView boardTvSizeSeek
    ) {
        this.rootView = rootView;
        this.boardAlphaSeekBar = boardAlphaSeekBar;
        this.boardSizeSeekBar = boardSizeSeekBar;
        this.boardTvAlphaSeek = boardTvAlphaSeek;
        this.boardTvSizeSeek = boardTvSizeSeek;
    }

    /**
     * Returns the root typed as AutoConstraintLayout, matching the cast in bind.
     */
    @Override
    @NonNull
    public AutoConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * 创建并返回一个新的LayoutBoardSeekbarBinding实例。
     *
     * @param inflater LayoutInflater实例，用于将XML布局文件转换为View对象。
     * @return 新创建的LayoutBoardSeekbarBinding实例。
     */
    @NonNull
    public static LayoutBoardSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned unattached and its layout parameters are not set
        // from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * 根据提供的参数创建并返回一个新的LayoutBoardSeekbarBinding实例。
     *
     * @param inflater LayoutInflater实例，用于将XML布局文件转换为View对象。
     * @param parent ViewGroup父容器，可为null。
     * @param attachToParent 是否将创建的视图附加到父容器。
     * @return 新创建的LayoutBoardSeekbarBinding实例。
     */
    @NonNull
    public static LayoutBoardSeekbarBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // false stops the inflater from attaching; the parent, if any, only provides layout
        // parameters for the root.
        View root = inflater.inflate(R.layout.layout_board_seekbar, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 根据提供的View实例绑定并返回一个新的LayoutBoardSeekbarBinding实例。
     *
     * @param rootView 根视图，应该是一个通过inflate方法创建的View。
     * @return 与给定视图关联的LayoutBoardSeekbarBinding实例。
     * @throws NullPointerException 如果在布局中找不到所需的视图ID，则抛出此异常。
     */
    @NonNull
    public static LayoutBoardSeekbarBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so after an early exit it identifies the missing
        // view.
        int id;
        // Each failed lookup breaks to the statement after this block; only four successful
        // lookups reach the return.
        missingId: {
            id = R.id.board_alpha_seekBar;
            AppCompatSeekBar boardAlphaSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (boardAlphaSeekBar == null) {
                break missingId;
            }

            id = R.id.board_size_seekBar;
            AppCompatSeekBar boardSizeSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (boardSizeSeekBar == null) {
                break missingId;
            }

            id = R.id.board_tv_alpha_seek;
            TextView boardTvAlphaSeek = ViewBindings.findChildViewById(rootView, id);
            if (boardTvAlphaSeek == null) {
                break missingId;
            }

            id = R.id.board_tv_size_seek;
            TextView boardTvSizeSeek = ViewBindings.findChildViewById(rootView, id);
            if (boardTvSizeSeek == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not an AutoConstraintLayout.
            return new LayoutBoardSeekbarBinding((AutoConstraintLayout) rootView, boardAlphaSeekBar,
                    boardSizeSeekBar, boardTvAlphaSeek, boardTvSizeSeek);
        }
        // If both seekbars are found but the alpha label is not, id is R.id.board_tv_alpha_seek,
        // and the size label is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
