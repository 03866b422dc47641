/*
 * Sets per-item offsets so the columns of a RecyclerView grid share spacing evenly. With
 * includeEdge, the outer edges and the gaps between items all equal spacing. Without it, the outer
 * edges get zero and only the gaps get spacing. The chainable setters return this and only affect
 * the includeEdge branch.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {

    private var marginTop = 0
    /**
     * -1 means the value was never set, and in that case every item's bottom inset is spacing.
     */
    private var marginItemBottom = -1

    fun setMarginTop(margin: Int): GridSpacingItemDecoration {
        this.marginTop = margin
        return this
    }

    fun setMarginItemBottom(margin: Int):GridSpacingItemDecoration {
        this.marginItemBottom = margin
        return this
    }
    
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount               // item column
        val itemCount: Int = parent.adapter!!.itemCount

        if (includeEdge) {
            // Each column's insets add up to spacing, and a column's right inset plus the next
            // column's left inset also equal spacing. For example, with spanCount 3 and spacing
            // 30, the columns get left/right insets of 30/10, 20/20 and 10/30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            if (position < spanCount) { // top edge
                // Only items in the first row get a top inset. A marginTop of zero or less falls
                // back to spacing.
                outRect.top = if (marginTop > 0) marginTop else spacing
            }
            if (marginItemBottom == -1) {
                outRect.bottom = spacing
            } else {
                outRect.bottom = marginItemBottom
            }
        } else {
            outRect.left = column * spacing / spanCount
            // For spanCount 3 and spacing 30 this gives 0/20, 10/10 and 20/0, so outer edges are
            // zero and each gap is 30.
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // Every row except the first gets a top inset, so vertical spacing appears only
            // between rows.
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
    }
}
