/*
 * Binds one point-read sentence into a recycler row. The row shows the item's original text, or a
 * fallback string when that text is null or empty. Unless the shared LessonAssets is in
 * full-screen mode, it also shows a play area whose icon follows the item's playing or loading
 * flags. A check mark is ticked when the item matches any of the lesson's selected items. Because
 * LessonAssets supplies both the full-screen flag and the selection list, each bind reflects their
 * state at that moment. Play clicks are passed to the listener from
 * setChoosePointReadItemListener, which must be set before a click arrives.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.LessonAssets;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SPointReadItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ScaleLayout.iPointReadChooseListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iRecyclerItem;

public class PagesItemTextItem implements iRecyclerItem<SPointReadItem, SelectTextViewHolder> {

    private LessonAssets mLessonAssets;
    private BaseActivity activity;

    public PagesItemTextItem(BaseActivity mBaseActivity,LessonAssets lessonAssets) {
        this.mLessonAssets = lessonAssets;
        this.activity = mBaseActivity;
    }

    private iPointReadChooseListener mChoosePointReadItemListener = null;
    public void setChoosePointReadItemListener(iPointReadChooseListener mChoosePointReadItemListener) {
        this.mChoosePointReadItemListener = mChoosePointReadItemListener;
    }

    @Override
    public SelectTextViewHolder createView(ViewGroup parent, int viewType) {
        return new SelectTextViewHolder(parent, viewType);
    }

    @Override
    public void updateView(SelectTextViewHolder holder, int index, SPointReadItem item) {
        // A null item returns before anything is touched, so a recycled row keeps whatever text,
        // icon and check state it last showed.
        if (item==null){
            return;
        }

        // 设置内容
        if (item.orgText != null && !item.orgText.isEmpty()) {
            holder.tvText.setText(item.orgText);
        } else {
            holder.tvText.setText(SkinResourcesUtils.getString(R.string.description_not_assessment_content));
        }

        // 播放
        if (mLessonAssets.isFullScreen()) {
            // Full-screen mode hides the whole play area; no click listener is set in this branch.
            holder.layoutPlay.setVisibility(View.GONE);
        } else {
            if (item.isPlaying){
                Glide.with(activity).load(R.drawable.icon_review_voice_anmi).into(holder.ivPlay);
            }
            else if (item.isLoading){
                Glide.with(activity).load(R.drawable.ls_sentence_loading).into(holder.ivPlay);
            }
            else{
                // Clearing cancels any animated load Glide still has pending for this recycled
                // view, so it cannot later overwrite the static start icon set next.
                Glide.with(activity).clear(holder.ivPlay);
                holder.ivPlay.setImageResource(R.drawable.ls_sentence_start_play);
            }
            holder.layoutPlay.setVisibility(View.VISIBLE);
            // The lambda captures this item, so each rebind replaces the click target with the
            // row's current item.
            holder.layoutPlay.setOnClickListener(v -> mChoosePointReadItemListener.onClickItem(item));
        }

        // The loop does not stop at the first match; the flag ends true if equalsItem matched any
        // selected item and false for an empty selection.
        boolean selectFlag = false;
        for (SPointReadItem selectItem : mLessonAssets.getSelectItems()) {
            if (selectItem.equalsItem(item)) {
                selectFlag = true;
            }
        }
        holder.updateIvCheck(selectFlag);
    }
}
