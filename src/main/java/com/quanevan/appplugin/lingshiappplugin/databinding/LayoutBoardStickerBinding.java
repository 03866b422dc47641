/*
 * Wraps the board sticker panel, exposing two recycler lists (boardStickerRecycler and
 * boardTitleStickerRecycler) and close and confirm buttons. Both inflate overloads inflate without
 * attaching, optionally add the root to a parent, and then call bind. bind finds the four children
 * by id in declaration order. It either returns a fully populated binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;

/**
 * LayoutBoardStickerBinding类是一个生成的视图绑定，用于处理布局中包含项的绑定。
 * 它实现了ViewBinding接口，确保了类型安全的视图引用。
 */
public final class LayoutBoardStickerBinding implements ViewBinding {
    // 根布局的引用
    @NonNull
    private final AutoRelativeLayout rootView;

    //贴图列表
    @NonNull
    public final RecyclerView boardStickerRecycler;

    //贴图目录列表
    @NonNull
    public final RecyclerView boardTitleStickerRecycler;

    //关闭按钮
    @NonNull
    public final ColorFiltButton stickerBtnClose;

    //贴图确认按钮
    @NonNull
    public final ColorFiltButton stickerBtnSure;

    /**
     * Private; reached only from bind with views already checked non-null.
     */
    private LayoutBoardStickerBinding(
            @NonNull AutoRelativeLayout rootView,
            @NonNull RecyclerView boardStickerRecycler,
            @NonNull RecyclerView boardTitleStickerRecycler,
            @NonNull ColorFiltButton stickerBtnClose,
            @NonNull ColorFiltButton stickerBtnSure
    ) {
        this.rootView = rootView;
        this.boardStickerRecycler = boardStickerRecycler;
        this.boardTitleStickerRecycler = boardTitleStickerRecycler;
        this.stickerBtnClose = stickerBtnClose;
        this.stickerBtnSure = stickerBtnSure;
    }

    /**
     * Returns the root typed as AutoRelativeLayout, the same object passed to bind.
     */
    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * 提供一个静态方法来创建一个新的LayoutBoardStickerBinding实例。
     * 该方法不需要解析包含布局的视图组。
     *
     * @param inflater 用于填充布局的LayoutInflater实例。
     * @return 新创建的LayoutBoardStickerBinding实例。
     */
    @NonNull
    public static LayoutBoardStickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the root is neither attached nor given parent layout parameters.
        return inflate(inflater, null, false);
    }

    /**
     * 提供一个静态方法来创建一个新的LayoutBoardStickerBinding实例。
     * 该方法可选地接受一个ViewGroup作为解析包含布局的父视图。
     *
     * @param inflater 用于填充布局的LayoutInflater实例。
     * @param parent 可选的ViewGroup作为解析包含布局的父视图。
     * @param attachToParent 是否将填充的视图附加到父视图。
     * @return 新创建的LayoutBoardStickerBinding实例。
     */
    @NonNull
    public static LayoutBoardStickerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent, if given, only shapes layout parameters here; attachment is left to the step
        // below.
        View root = inflater.inflate(R.layout.layout_board_sticker, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        // Because attaching happens first, a bind failure leaves the root already added to the
        // parent.
        return bind(root);
    }

    /**
     * 提供一个静态方法来将一个视图绑定到LayoutBoardStickerBinding实例。
     * 该方法通常在inflate方法之后调用，以实际通过ViewBindings.findChildViewById将视图绑定到实例上。
     *
     * @param rootView 已经填充的根视图。
     * @return 绑定到指定根视图的LayoutBoardStickerBinding实例。
     * @throws NullPointerException 如果在根视图中找不到所需的视图ID，则抛出异常。
     */
    @NonNull
    public static LayoutBoardStickerBinding bind(@NonNull View rootView) {
        // Records the id being searched so that, after an early exit, it names the missing view.
        int id;
        // Failed lookups break to the error path below; the return is reached only when all four
        // views are found.
        missingId: {
            id = R.id.board_sticker_recycler;
            RecyclerView boardStickerRecycler = ViewBindings.findChildViewById(rootView, id);
            if (boardStickerRecycler == null) {
                break missingId;
            }

            id = R.id.board_title_sticker_recycler;
            RecyclerView boardTitleStickerRecycler = ViewBindings.findChildViewById(rootView, id);
            if (boardTitleStickerRecycler == null) {
                break missingId;
            }

            id = R.id.sticker_btn_close;
            ColorFiltButton stickerBtnClose = ViewBindings.findChildViewById(rootView, id);
            if (stickerBtnClose == null) {
                break missingId;
            }

            id = R.id.sticker_btn_sure;
            ColorFiltButton stickerBtnSure = ViewBindings.findChildViewById(rootView, id);
            if (stickerBtnSure == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not an AutoRelativeLayout.
            return new LayoutBoardStickerBinding((AutoRelativeLayout) rootView,
                    boardStickerRecycler, boardTitleStickerRecycler, stickerBtnClose,
                    stickerBtnSure);
        }
        // For example, if the sticker list is found but the title list is not, id is
        // R.id.board_title_sticker_recycler, and the two buttons are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
