/*
 * Provides typed access to the board shape panel: a shape recycler list and close and confirm
 * buttons. The inflate overloads inflate the layout without attaching, optionally add it to a
 * parent, then delegate to bind. bind finds the children by id in list, close, confirm order. It
 * returns a binding only if all are present and otherwise throws a NullPointerException naming the
 * first missing id.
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
 * LayoutBoardPolygonBinding类是一个生成的视图绑定，用于处理布局中包含项的绑定。
 * 它实现了ViewBinding接口，确保了类型安全的视图引用。
 */
public final class LayoutBoardPolygonBinding implements ViewBinding {
    // 根布局的引用
    @NonNull
    private final AutoRelativeLayout rootView;

    //形状列表
    @NonNull
    public final RecyclerView boardPolygonRecycler;

    //关闭按钮
    @NonNull
    public final ColorFiltButton polygonBtnClose;

    //确认按钮
    @NonNull
    public final ColorFiltButton polygonBtnSure;

    /**
     * Private; bind is the only caller and passes views it has already null-checked.
     */
    private LayoutBoardPolygonBinding(
            // 根布局的引用
            @NonNull AutoRelativeLayout rootView,
            // 形状列表
            @NonNull RecyclerView boardPolygonRecycler,
            // 关闭按钮
            @NonNull ColorFiltButton polygonBtnClose,
            // 确认按钮
            @NonNull ColorFiltButton polygonBtnSure
    )
    {
        this.rootView = rootView;
        this.boardPolygonRecycler = boardPolygonRecycler;
        this.polygonBtnClose = polygonBtnClose;
        this.polygonBtnSure = polygonBtnSure;
    }

    /**
     * 获取根布局的引用。
     *
     * @return 根布局的引用
     */
    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        // Returns the root exactly as bind received it, typed as AutoRelativeLayout.
        return rootView;
    }

    /**
     * 从指定的LayoutInflater中填充视图。
     *
     * @param inflater 用于填充布局的LayoutInflater
     * @return 填充后的LayoutBoardPolygonBinding实例
     */
    @NonNull
    public static LayoutBoardPolygonBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false, so the result is not attached and gets no
        // parent layout parameters.
        return inflate(inflater, null, false);
    }

    /**
     * 从指定的LayoutInflater中填充视图，并可选地将其添加到父ViewGroup中。
     *
     * @param inflater 用于填充布局的LayoutInflater
     * @param parent 可选，用于填充视图的父ViewGroup
     * @param attachToParent 是否将填充的视图添加到父ViewGroup中
     * @return 填充后的LayoutBoardPolygonBinding实例
     */
    @NonNull
    public static LayoutBoardPolygonBinding inflate(
            @NonNull LayoutInflater inflater,
            // 可选
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is passed so the root's layout parameters can be built from it, while false
        // prevents the inflater from attaching it.
        View root = inflater.inflate(R.layout.layout_board_polygon, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; a null parent throws a
            // NullPointerException here.
            parent.addView(root);
        }
        // Runs after the optional addView, so a lookup failure in bind leaves the root already
        // attached.
        return bind(root);
    }

    /**
     * 根据给定的View开启LayoutBoardPolygonBinding的实例化过程。
     *
     * @param rootView 根布局的View实例
     * @return 实例化后的LayoutBoardPolygonBinding对象
     * @throws NullPointerException 如果在rootView中找不到所需的视图ID，则抛出
     */
    @NonNull
    public static LayoutBoardPolygonBinding bind(@NonNull View rootView) {
        int id;
        // A missing child breaks out of this labelled block, so the return below is skipped and
        // control reaches the shared error path.
        missingId: {
            id = R.id.board_polygon_recycler;
            RecyclerView boardPolygonRecycler = ViewBindings.findChildViewById(rootView, id);
            if (boardPolygonRecycler == null) {
                break missingId;
            }

            id = R.id.polygon_btn_close;
            ColorFiltButton polygonBtnClose = ViewBindings.findChildViewById(rootView, id);
            if (polygonBtnClose == null) {
                break missingId;
            }

            id = R.id.polygon_btn_sure;
            ColorFiltButton polygonBtnSure = ViewBindings.findChildViewById(rootView, id);
            if (polygonBtnSure == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not an AutoRelativeLayout.
            return new LayoutBoardPolygonBinding((AutoRelativeLayout) rootView,
                    boardPolygonRecycler, polygonBtnClose, polygonBtnSure);
        }
        // If only the recycler is missing, id is still R.id.board_polygon_recycler from the first
        // step and neither button is looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
