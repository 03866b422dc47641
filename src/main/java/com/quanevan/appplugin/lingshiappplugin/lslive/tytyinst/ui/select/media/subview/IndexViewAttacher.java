/*
 * Attaches a numbered IndexView badge to a RelativeLayout, either the view passed in or, for other
 * ViewGroups, their first child. The badge goes at the right edge through addIndex, or at the
 * top-left of a grid_cell_child_container sibling through addIndex2LT. It is stored as a tag on
 * the layout, keyed by the layout's own id. Later calls find it there, make it visible and
 * renumber it instead of adding another. setIndexHidden uses the same tag to hide it.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.IndexView;

public class IndexViewAttacher {
    private static final String  TAG = "IndexViewAttacher";
    //列表右上角显示index
    public void addIndex(View containerView, int index) {
        // With zero margins the badge sits against the right edge and the top of the layout.
        addIndex(containerView,index,0,0);
    }
    public void addIndex(View containerView, int index,  int leftMargin,  int topMargin) {
        // A RelativeLayout gets the badge directly, and any other ViewGroup is searched only one
        // level deep, at child 0. An empty group yields null at child 0 and ends in the log
        // branch, as does any non-group view, leaving everything unchanged.
        if (containerView instanceof RelativeLayout) {
            addIndexView(containerView, index,leftMargin,topMargin);
        } else if (containerView instanceof ViewGroup) {
            ViewGroup parentContainer = (ViewGroup) containerView;
            View child = parentContainer.getChildAt(0);
            if (child instanceof RelativeLayout) {
                addIndexView(child, index,leftMargin,topMargin);
            } else {
                Log.e(TAG,"container 须要是RelativeLayout");
            }
        } else {
            Log.e(TAG,"container 须要是RelativeLayout");
        }
    }

    //列表左上角显示index
    public void addIndex2LT(View containerView, int index) {
        addIndex2LT(containerView,index,0,0);
    }
    /**
     * Same dispatch as addIndex, but the badge takes the smaller top-left placement.
     */
    public void addIndex2LT(View containerView, int index,  int leftMargin,  int topMargin) {
        if (containerView instanceof RelativeLayout) {
            addIndexViewLT(containerView, index,leftMargin,topMargin);
        } else if (containerView instanceof ViewGroup) {
            ViewGroup parentContainer = (ViewGroup) containerView;
            View child = parentContainer.getChildAt(0);
            if (child instanceof RelativeLayout) {
                addIndexViewLT(child, index,leftMargin,topMargin);
            } else {
                Log.e(TAG,"-container 必须要是RelativeLayout");
            }
        } else {
            Log.e(TAG,"-container必须要是RelativeLayout");
        }
    }

    private void addIndexView(View containerView, int index,  int leftMargin,  int topMargin) {
        // The tag slot keyed by the container's id is both marker and store: null means no badge
        // yet, so one is built and added, while a non-null tag that is not an IndexView leaves the
        // view untouched. Both placements share this slot, so calling addIndex2LT on a layout that
        // already has a right-side badge only renumbers that badge; size, position and margins are
        // fixed when the badge is first created.
        if(containerView.getTag(containerView.getId()) == null){
            RelativeLayout rl = (RelativeLayout) containerView;
            IndexView indexView = new IndexView(containerView.getContext());

            // Both sides use the horizontal scale factor, so the badge stays square. The margins
            // are scaled per axis, so a topMargin of 10 goes through scaleY and a leftMargin
            // through scaleX.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Global.var.scale.size().scaleX(55), Global.var.scale.size().scaleX(55));
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.leftMargin= Global.var.scale.margin().scaleX(leftMargin);
            lp.topMargin= Global.var.scale.margin().scaleY(topMargin);
            indexView.setLayoutParams(lp);
            indexView.setTextSize(24);

            indexView.setText(String.format("%d", index));
            containerView.setTag(containerView.getId(),indexView);
            rl.addView(indexView);
        }else{
            if(containerView.getTag(containerView.getId()) instanceof IndexView){

                IndexView indexView = (IndexView)containerView.getTag(containerView.getId());
                // Visibility is restored here because setIndexHidden only sets GONE and never
                // removes the badge.
                indexView.setVisibility(View.VISIBLE);
                indexView.setText(String.format("%d", index));
            }
        }
    }
    private void addIndexViewLT(View containerView, int index,  int leftMargin,  int topMargin) {
        if(containerView.getTag(containerView.getId()) == null){
            RelativeLayout rl = (RelativeLayout) containerView;
            IndexView indexView = new IndexView(containerView.getContext());

            // Smaller 40-unit square. The ALIGN_TOP and ALIGN_LEFT rules anchor it to the sibling
            // with id grid_cell_child_container in this same layout, and the margins offset it
            // from that sibling's top-left corner.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Global.var.scale.size().scaleX(40), Global.var.scale.size().scaleX(40));
            lp.addRule(RelativeLayout.ALIGN_TOP,R.id.grid_cell_child_container);
            lp.addRule(RelativeLayout.ALIGN_LEFT,R.id.grid_cell_child_container);
            lp.leftMargin= Global.var.scale.margin().scaleX(leftMargin);
            lp.topMargin= Global.var.scale.margin().scaleY(topMargin);
            indexView.setLayoutParams(lp);
            indexView.setTextSize(24);

            indexView.setText(String.format("%d", index));
            containerView.setTag(containerView.getId(),indexView);
            rl.addView(indexView);
        }else{
            if(containerView.getTag(containerView.getId()) instanceof IndexView){

                IndexView indexView = (IndexView)containerView.getTag(containerView.getId());
                indexView.setVisibility(View.VISIBLE);
                indexView.setText(String.format("%d", index));
            }
        }
    }

    /**
     * Takes the layout directly, with no margins and no type dispatch, and uses the 55-unit
     * right-aligned placement and the same tag slot as addIndexView.
     */
    private void addIndexView(RelativeLayout rl, int index) {

        if(rl.getTag(rl.getId()) == null){
            IndexView indexView = new IndexView(rl.getContext());

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Global.var.scale.size().scaleX(55), Global.var.scale.size().scaleX(55));
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            indexView.setLayoutParams(lp);
            indexView.setTextSize(24);

            indexView.setText(String.format("%d", index));
            rl.setTag(rl.getId(),indexView);
            rl.addView(indexView);
        }else{
            if(rl.getTag(rl.getId()) instanceof IndexView){

                IndexView indexView = (IndexView)rl.getTag(rl.getId());
                indexView.setVisibility(View.VISIBLE);
                indexView.setText(String.format("%d", index));
            }
        }
    }

    public void  setIndexHidden(View containerView){
        // Reads only the tag on the view given, so it must receive the same RelativeLayout that
        // holds the badge: for a wrapped layout that is child 0, not the wrapper. Views with no
        // badge are ignored, and the next add call makes a hidden badge visible again.
        if(containerView.getTag(containerView.getId()) != null && containerView.getTag(containerView.getId()) instanceof IndexView){
            IndexView indexView = (IndexView)containerView.getTag(containerView.getId());
            indexView.setVisibility(View.GONE);
        }
    }
}
