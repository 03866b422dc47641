/*
 * Fills one row of the answer-details list from an SUserAnswer: rank, avatar, nickname, chosen
 * options, time taken and flowers. createCellView inflates the row once, caches its views and tags
 * the row with this holder, and updateCellView then rewrites those fields for each position.
 * Avatars are looked up by userId in the online-user list given to the constructor.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.answercard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard.SUserAnswer;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.CircleImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCell;

import java.util.List;

/**
 * 答题详情
 */
public class AnswerDetailViewHolder implements iCell{
    public TextView tv_xh;
    public TextView tv_xync;
    public TextView tv_xx;
    public TextView tv_ys;
    public TextView tv_jl;
    private CircleImageView iv_head;

    private List<SLiveOnlineUser> liveOnlineUsers;
    public AnswerDetailViewHolder(List<SLiveOnlineUser> liveOnlineUsers){
        this.liveOnlineUsers = liveOnlineUsers;
    }
    @Override
    public View createCellView(LayoutInflater inflaterFromResource, ViewGroup rootView) {
        View itemView = inflaterFromResource.inflate(R.layout.dialog_answer_details_item, rootView, false);
        tv_xh = (TextView)itemView.findViewById(R.id.tv_xh);
        iv_head = (CircleImageView)itemView.findViewById(R.id.iv_head);
        tv_xync = (TextView)itemView.findViewById(R.id.tv_xync);
        tv_xx = (TextView)itemView.findViewById(R.id.tv_xx);
        tv_ys = (TextView)itemView.findViewById(R.id.tv_ys);
        tv_jl = (TextView)itemView.findViewById(R.id.tv_jl);

        // The tag links the row view back to this holder and its cached fields.
        itemView.setTag(this);

        return itemView;
    }

    @Override
    public void updateCellView(int position, Object data, boolean flag) {
        // Data of any other type leaves the row showing whatever it held before.
        if (data instanceof SUserAnswer) {
            SUserAnswer userAnswer = (SUserAnswer) data;

            // Rank is one-based, so position 0 shows 1.
            tv_xh.setText(String.valueOf(position + 1));
            // A user missing from the online list yields a null URL.
            Global.imageLoader.displayUserAvatar(getUserPhotoUrl(userAnswer.userId),iv_head);
            tv_xync.setText(userAnswer.nickname);
            tv_xx.setText(AnswerCardUtils.getOptionStr(userAnswer.userAnswer));

            // duration arrives as a string of whole seconds and must parse as an int.
            setDuration(tv_ys, Integer.parseInt(userAnswer.duration));

            // For example, 3 flowers shows +3, while zero or fewer shows a dash.
            if (userAnswer.flowers > 0) {
                tv_jl.setText(String.format("+%s", userAnswer.flowers));
            } else {
                tv_jl.setText("—");
            }
        }
    }

    @Override
    public void setCellVisiable(boolean visible) {

    }

    public String getUserPhotoUrl(String userId) {
        // Linear search that returns the first matching user's photo, or null when the list is
        // null or empty or no userId matches; each stored userId must be non-null because equals
        // is called on it.
        if (liveOnlineUsers != null && !liveOnlineUsers.isEmpty()) {
            for (SLiveOnlineUser user : liveOnlineUsers) {
                if (user.userId.equals(userId)) {
                    return user.photourl;
                }
            }
        }
        return null;
    }

    public void setDuration(TextView textView, int second) {
        // 0 shows a dash, and 45 shows "45" plus the seconds label. 60 or more, such as 125 or
        // 3600, goes to formatSS2MM.
        if (second == 0) {
            textView.setText("—");
        } else if (second < 60){
            textView.setText(String.format("%d%s", second, SkinResourcesUtils.getString(R.string.description_miao_ab)));
        } else {
            textView.setText(formatSS2MM(second));
        }
    }

    protected String formatSS2MM(int seconds){
        // 125 gives minute 2 and second 5, shown as 2 with the minute label followed by 5 with the
        // seconds label; 3600 and above show one fixed string instead.
        if (seconds < 3600) {
            int minute = seconds / 60;
            int second = seconds % 60;
            return minute + SkinResourcesUtils.getString(R.string.description_minute) + second + SkinResourcesUtils.getString(R.string.description_miao_ab);
        } else {
            return SkinResourcesUtils.getString(R.string.description_dyyxs);
        }
    }
}
