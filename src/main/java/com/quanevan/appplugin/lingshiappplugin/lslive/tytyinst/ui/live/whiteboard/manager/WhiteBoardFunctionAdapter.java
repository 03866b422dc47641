/*
 * Binds a sectioned grid of whiteboard pen options: item rows of three kinds (type 1 color
 * swatches, type 2 line-size icons, type 3 text-size icons) and header rows that only get a
 * divider background. Every item holder carries all three icon views, and initUI shows the one
 * matching the item type, hides the other two and marks it selected from the stored positions. A
 * tap records the new selection, rebinds every row with notifyDataSetChanged, then reports type
 * and position to the listener.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.manager;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.model.WhiteBoardFunctionEntity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.model.WhiteBoardFunctionItem;

import java.util.List;

public class WhiteBoardFunctionAdapter extends BaseSectionQuickAdapter<WhiteBoardFunctionEntity, BaseViewHolder> {

    /**
     * Selected position shared by line-size (type 2) and text-size (type 3) items, so choosing one
     * kind moves the highlight off the other. It starts at 0, like mColorSelectPos, so the item
     * with position 0 shows as selected before any call.
     */
    private int mSizeSelectPos;
    private int mColorSelectPos;

    public interface OnItemClickListener {
        void onClick(View view, int itemType, int position);
    }

    public WhiteBoardFunctionAdapter(List<WhiteBoardFunctionEntity> data, OnItemClickListener listener) {
        // The first layout is used for item rows and the second for section header rows.
        super(R.layout.live_layout_item_white_board_function_newstyle, R.layout.live_layout_item_white_board_function_head, data);
        this.listener = listener;
    }

    OnItemClickListener listener;

    @Override
    protected void convert(BaseViewHolder holder, WhiteBoardFunctionEntity item) {
        WhiteBoardFunctionItem t = item.t;
        initUI(holder, t).setOnClickListener(v1 -> {
            if (listener != null) {
                // Selection is stored only when a listener is set, so with a null listener a tap
                // changes nothing. The state is updated before notifyDataSetChanged so the rebind
                // already sees the new position, and the listener runs last.
                setSelectItemPosition(t.itemType, t.position);
                notifyDataSetChanged();
                listener.onClick(v1, t.itemType, t.position);
            }
        });
    }

    /**
     * Returns the visible icon view for the item type so convert can attach the tap handler to it;
     * types other than 1, 2 and 3 get null.
     */
    private View initUI(BaseViewHolder holder, WhiteBoardFunctionItem t) {
        switch (t.itemType) {
            case 1:
                // Color swatches keep their own colors and show selection only through the pressed
                // state. The line and text icon views are hidden so a recycled holder does not show
                // two views.
                View colorView = holder.getView(R.id.iv_function_icon);
                holder.setImageDrawable(R.id.iv_function_icon, t.icon);
                colorView.setPressed(mColorSelectPos == t.position);
                holder.getView(R.id.iv_function_line_icon).setVisibility(View.GONE);
                holder.getView(R.id.iv_function_text_icon).setVisibility(View.GONE);
                colorView.setVisibility(View.VISIBLE);
                return colorView;
            case 2:
                View lineView = holder.getView(R.id.iv_function_line_icon);
                holder.setImageDrawable(R.id.iv_function_line_icon, t.icon);
                // The filter is set on the item's own drawable, so it tints that drawable wherever
                // it is shown: the theme color when selected, a fixed gray otherwise. For example,
                // with mSizeSelectPos 2 the item with position 2 gets the theme color and the item
                // with position 0 gets the gray.
                t.icon.setColorFilter(mSizeSelectPos == t.position ? SkinResourcesUtils.getColor(R.color.ls_color_theme) : Color.parseColor("#A3A3A3"), PorterDuff.Mode.SRC_IN);
                lineView.setPressed(mSizeSelectPos == t.position);
                holder.getView(R.id.iv_function_icon).setVisibility(View.GONE);
                holder.getView(R.id.iv_function_text_icon).setVisibility(View.GONE);
                lineView.setVisibility(View.VISIBLE);
                return lineView;
            case 3:
                View textView = holder.getView(R.id.iv_function_text_icon);
                holder.setImageDrawable(R.id.iv_function_text_icon, t.icon);
                t.icon.setColorFilter(mSizeSelectPos == t.position ? SkinResourcesUtils.getColor(R.color.ls_color_theme) : Color.parseColor("#A3A3A3"), PorterDuff.Mode.SRC_IN);
                textView.setPressed(mSizeSelectPos == t.position);
                holder.getView(R.id.iv_function_icon).setVisibility(View.GONE);
                holder.getView(R.id.iv_function_line_icon).setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                return textView;
            default:
                return null;
        }
    }

    @Override
    protected void convertHead(BaseViewHolder holder, WhiteBoardFunctionEntity item) {
        View view = holder.getView(R.id.item_function_contaienr);
        view.setBackgroundColor(LiveSkinResourceUtils.getColor(R.color.live_white_board_pop_divider_color));
    }

    /**
     * Types 2 and 3 write the same field and any other type is ignored. The adapter is not
     * refreshed here, so callers outside the click path must notify it.
     */
    public void setSelectItemPosition(int type, int position) {
        switch (type) {
            case 1:
                mColorSelectPos = position;
                break;
            case 2:
            case 3:
                mSizeSelectPos = position;
                break;
        }
    }

    /**
     * Returns -1 for any type other than 1, 2 and 3.
     */
    public int getSelectItemPosition(int type) {
        switch (type) {
            case 1:
                return mColorSelectPos;
            case 2:
            case 3:
                return mSizeSelectPos;
        }
        return -1;
    }


}
