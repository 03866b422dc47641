/*
 * Spacing decoration for a GridLayoutManager list. getItemOffsets splits dividerWidth across the
 * columns so each column loses the same width, and it puts dividerHeight under every row except
 * the last. onDraw fills those same gaps with the paint's color. Both methods cast the layout
 * manager to GridLayoutManager, so they throw with any other manager.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class RefreshItemDecoration extends RecyclerView.ItemDecoration {


    /**
     * A solid fill in the constructor's color, used for every gap rectangle.
     */
    private final Paint paint;

    /**
     * 上下左右
     */
    private final int dividerWidth;
    private final int dividerHeight;

    /**
     * 是否显示第一排的上端
     */
    private boolean showTop;

    /**
     * 是否显示最后一行的底部
     */
    private boolean showEnd;


    /**
     * 是否显示最后一列的右侧
     */
    private boolean showLastColumnsRight;

    /**
     * Reused for every child in onDraw instead of allocating a Rect per draw.
     */
    private final Rect mBounds = new Rect();

    public RefreshItemDecoration(int width, int height, int color) {
        this.dividerWidth = width;
        this.dividerHeight = height;
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || parent.getLayoutManager() == null || parent.getAdapter() == null) {
            //需要判断一下，越界的情况实测会存在，
            // 例如当从一个列表全部删除后，添加一个数据时会出现此情况。
            return;
        }

        // Throws ClassCastException unless the list uses a GridLayoutManager.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();

        //数据项数
        int mDataItemCount = parent.getAdapter().getItemCount();

        //  向左展开的偏移
        final int offset = dividerWidth - dividerWidth / spanCount;
        // 是否是该行的最后列
        final boolean isEnd = (position + 1) % spanCount == 0;
        // 数据项 是否是最后的 位置
        final int maxCount = mDataItemCount % spanCount;
        // For example, 7 items in 3 columns give maxCount 1, so only position 6 is on the last
        // line; 6 items give lastCount 3, so positions 3 to 5 are.
        final int lastCount = maxCount == 0 ? spanCount : maxCount;
        boolean isLastLine = position >= (mDataItemCount - lastCount);

        // With dividerWidth 30 and 3 columns, offset is 20. Column 0 gets right 20, the last
        // column gets left 20, and the middle loop gives left 10 and right 10. Every item loses
        // 20, and each gap sums to 30.
        int itemCol = position % spanCount;
        if (itemCol == 0)
            outRect.right = offset;
        else if (isEnd) {
            //最后一列只要左边进行偏移
            outRect.left = offset;
        } else if (itemCol > 0) {
            // 左边预留的距离
            int nextLeftWidth = 0;
            // 右边预留的距离
            int nextRightWidth = offset;
            // 计算其他中间位置的偏离量
            for (int i = 1; i <= itemCol; i++) {
                //计算该位置上集体的左边偏移值(该itme的左边预留的间距宽度)
                nextLeftWidth = dividerWidth - nextRightWidth;
                //计算该位置上集体的右边偏移值(该itme的右边预留的间距宽度)
                nextRightWidth = offset - nextLeftWidth;
            }
            outRect.left = nextLeftWidth;
            outRect.right = nextRightWidth;
        }
        // 不是最后一行
        outRect.bottom = (isLastLine ? 0 : dividerHeight);

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // Nothing is drawn when the layout manager or adapter is missing, or when a
        // BaseQuickAdapter has no data.
        if (parent.getLayoutManager() == null || parent.getAdapter() == null || (parent.getAdapter() instanceof BaseQuickAdapter && ((BaseQuickAdapter) parent.getAdapter()).getData().isEmpty())) {
            return;
        }

        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // This returns rather than continuing, so the remaining children go undrawn this
            // frame.
            if (position == RecyclerView.NO_POSITION) {
                //需要判断一下，越界的情况实测会存在，
                // 例如当从一个列表全部删除后，添加一个数据时会出现此情况。
                return;
            }

            //数据项数
            int mDataItemCount = parent.getAdapter().getItemCount();

            // mBounds takes the child's bounds including the offsets set in getItemOffsets, which
            // tells where each gap ends.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);

            // 是否是该行的最后列
            final boolean isLastColumns = (position + 1) % spanCount == 0;
            if (!isLastColumns) {
                // The last adapter item's gap extends a full dividerWidth past the child, since it
                // has no neighbour. Other items fill up to their decorated right edge.
                int right = position == state.getItemCount() - 1 ? child.getRight() + dividerWidth : mBounds.right;
                c.drawRect(child.getRight(), child.getTop(), right, child.getBottom() + dividerHeight, paint);
            }

            // 不是第一项
            final boolean isNoTop = position % mDataItemCount != 0;
            if (isNoTop) {
                c.drawRect(mBounds.left, child.getTop(), child.getLeft(), child.getBottom() + dividerHeight, paint);
            }

            final int maxCount = mDataItemCount % spanCount;
            final int lastCount = maxCount == 0 ? spanCount : maxCount;
            // 不是最后一行
            final boolean isLastLine = position < (mDataItemCount - lastCount);
            // 绘制该项的底部分割线
            if (isLastLine) {
                final int left = child.getLeft();
                final int bottom = child.getBottom();
                final int right = mBounds.right;
                c.drawRect(left, bottom, right, child.getBottom() + dividerHeight, paint);
            }
        }
    }

}
