/*
 * Pops up the pen option grid of WhiteBoardFunctionAdapter in a focusable window that also takes
 * outside touches. initView inflates the content, sets a scaled width, builds the adapter with the
 * caller's data and listener, and measures the content once so show can place the window above an
 * anchor. Selection changes made from outside go through setSelectItemPosition, which refreshes
 * the adapter itself.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.ViewHolderBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.model.WhiteBoardFunctionEntity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.manager.WhiteBoardFunctionAdapter;

import java.util.List;

public class WhiteBoardFunctionSpinnerStyle2 extends PopupWindow {

    private Activity mActivity;
    private List<WhiteBoardFunctionEntity> mDatas;

    private View mView;
    private GridLayoutManager linearLayoutManager;
    private WhiteBoardFunctionAdapter whiteBoardFunctionAdapter;
    private RecyclerView recyclerView;
    private WhiteBoardFunctionAdapter.OnItemClickListener listener;
    /**
     * Content height measured in initView; show uses it to place the window's bottom just above
     * the anchor.
     */
    private int popupHeight;

    public WhiteBoardFunctionSpinnerStyle2(Activity activity, List<WhiteBoardFunctionEntity> mDatas, WhiteBoardFunctionAdapter.OnItemClickListener listener, boolean islight) {
        super(activity, null, R.style.common_dialog_style);
        this.mActivity = activity;
        this.mDatas = mDatas;
        this.listener = listener;
        initView();
    }

    private void initView() {
        mView = mActivity.getLayoutInflater().inflate(R.layout.live_layout_popup_white_board_func, null);
        this.setContentView(mView);
        this.setWidth(getMinWidth());
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new ColorDrawable(LiveSkinResourceUtils.getColor(R.color.transparent)));
        recyclerView = mView.findViewById(R.id.white_board_func_listview);
        whiteBoardFunctionAdapter = new WhiteBoardFunctionAdapter(mDatas, listener);
        recyclerView.setAdapter(whiteBoardFunctionAdapter);
        linearLayoutManager = new GridLayoutManager(mActivity, 3, RecyclerView.VERTICAL, false);
        linearLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Adapter position 3 takes all three columns, so it sits alone on its row; every
                // other position takes one column, so positions 0 to 2 share the first row.
                if (position == 3) {
                    return 3;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(linearLayoutManager);


        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // measure(0, 0) passes unspecified size specs, which gives the content's natural height
        // before the window is shown.
        mView.measure(0, 0);
        //在这里计算期望菜单高度
        popupHeight = mView.getMeasuredHeight();
    }

    public void setSelectItemPosition(int type, int position) {
        if (whiteBoardFunctionAdapter != null) {
            whiteBoardFunctionAdapter.setSelectItemPosition(type, position);
            whiteBoardFunctionAdapter.notifyDataSetChanged();
        }
    }

    public int getSelectPos(int type) {
        if (whiteBoardFunctionAdapter != null) {
            return whiteBoardFunctionAdapter.getSelectItemPosition(type);
        }
        return -1;
    }

    /**
     * Shows above the anchor with its left edge aligned: y is the anchor top minus popupHeight
     * minus 2 px. For an anchor at y 800 and a popupHeight of 300, the window is placed at y 498.
     */
    public void show(View anchor, boolean reverse) {
        if (mView == null) {
            initView();
        }
        int[] lcoations = new int[2];
        anchor.getLocationInWindow(lcoations);
        showAtLocation(anchor, Gravity.NO_GRAVITY, lcoations[0],
                lcoations[1] - popupHeight - 2);
    }

    /**
     * Places the window to the right of the anchor, a scaled gap of 13 past its right edge, with
     * both tops level.
     */
    public void showRight(View anchor) {
        if (mView == null) {
            initView();
        }
        int[] lcoations = new int[2];
        anchor.getLocationInWindow(lcoations);
        showAtLocation(anchor, Gravity.NO_GRAVITY, lcoations[0] + anchor.getWidth() + Global.var.scale.pos().scaleX(13),
                lcoations[1]);
    }

    /**
     * Width scaled from a base of 180 through the global size scaler; initView applies it as the
     * window width.
     */
    public int getMinWidth() {
        return Global.var.scale.size().scaleX(180);
    }


    /**
     * Holder for the single-item layout that looks up its selection flag image once at creation.
     */
    public static class ViewHolder extends ViewHolderBase {
        ImageView mSelectedFlag;

        public ViewHolder(ViewGroup parent, int viewType) {
            super(R.layout.live_layout_item_white_board_function, parent, viewType);
            mSelectedFlag = (ImageView) findView(R.id.item_white_board_function);
        }
    }
}
