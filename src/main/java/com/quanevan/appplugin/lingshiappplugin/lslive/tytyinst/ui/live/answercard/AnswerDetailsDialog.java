/*
 * A draggable popup that shows a room's answer-card results: a paged list of user answers, with
 * the correct answer, submit count, accuracy and question type above it. The constructor calls
 * initData, which binds the list to this object as both page requester and cell adapter and asks
 * for a page. Each server reply fills the summary views and posts run() on the shared message
 * handler 5 seconds later. run reloads the current page while the dialog is showing and its
 * activity is on top, so results keep refreshing until dismiss removes the callback. beInvalid
 * switches the buttons to a second set of actions that go to iFinishQAListener.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.answercard;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard.SUserAnswer;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassColorType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;

import java.text.NumberFormat;
import java.util.List;

/**
 * Acts as the list's data requester and cell factory, and as the Runnable posted for each polling
 * round.
 */
public class AnswerDetailsDialog extends DraggablePopupWindow implements View.OnClickListener, iPageDataRequester<SUserAnswer>, iAdapterItem<SUserAnswer>, Runnable {
    private TextView common_dialog_title;
    private TextView mTypeTv;
    private ColorFiltButton btn_jsdt;
    private ColorFiltImageView btn_sq;
    private ColorFiltButton common_dialog_close;
    private TextView tv_zqda, tv__tjrs, tv__zql;
    private RefreshRecyclerView<SUserAnswer> mPulltoRefreshGridSubView;
    private String mRoomId;
    /**
     * Set only by beInvalid and never cleared in this class; it selects which action each button
     * click takes.
     */
    private boolean mInvalid;
    /**
     * Handed to every AnswerDetailViewHolder that createCellView builds.
     */
    private List<SLiveOnlineUser> liveOnlineUsers;
    private eClassColorType colorType;

    /**
     * Null is allowed; every click path checks it and does nothing when no listener is set.
     */
    private iFinishQAListener mFinishQAListener;

    public interface iFinishQAListener {
        void onFinish();

        void onceMore();

        void exit();
    }

    public void setFinishQAListener(iFinishQAListener finishQAListener) {
        mFinishQAListener = finishQAListener;
    }

    /**
     * initData uses the list view found in initView, so initView must already have run when the
     * constructor reaches initData.
     */
    public AnswerDetailsDialog(BaseActivity activity, String roomId, eClassColorType colorType,List<SLiveOnlineUser> liveOnlineUsers) {
        super(activity);
        this.colorType=colorType;
        this.mRoomId = roomId;
        this.liveOnlineUsers = liveOnlineUsers;
        initData();
    }

    @Override
    protected void initView(View view) {
        common_dialog_title = view.findViewById(R.id.common_dialog_title);
        SkinResourcesUtils.setText(common_dialog_title, R.string.title_answer_detail);
        mTypeTv = (TextView) view.findViewById(R.id.answer_detail_type_tv);

        btn_jsdt = (ColorFiltButton) view.findViewById(R.id.btn_jsdt);
        btn_sq = (ColorFiltImageView) view.findViewById(R.id.btn_sq);
        common_dialog_close = (ColorFiltButton) view.findViewById(R.id.common_dialog_close);
        btn_jsdt.setOnClickListener(this);
        btn_sq.setOnClickListener(this);
        common_dialog_close.setOnClickListener(this);

        tv_zqda = (TextView) view.findViewById(R.id.tv_zqda);
        tv__tjrs = (TextView) view.findViewById(R.id.tv__tjrs);
        tv__zql = (TextView) view.findViewById(R.id.tv__zql);
        SkinResourcesUtils.setText((TextView) view.findViewById(R.id.tv_xh),R.string.description_x_hao);
        SkinResourcesUtils.setText((TextView) view.findViewById(R.id.tv_xync),R.string.description_member_nickname);
        SkinResourcesUtils.setText((TextView) view.findViewById(R.id.tv_xx),R.string.description_select_item);
        SkinResourcesUtils.setText((TextView) view.findViewById(R.id.tv_ys),R.string.description_time_cost);
        SkinResourcesUtils.setText((TextView) view.findViewById(R.id.tv_jl),R.string.description_reward);
        mPulltoRefreshGridSubView = (RefreshRecyclerView<SUserAnswer>) view.findViewById(R.id.live_answer_card_result_detail);
    }

    private void initData() {
        mPulltoRefreshGridSubView.setDividerHeight(0);

        // Without an activity the list is neither bound nor asked for data, so no request is made
        // and polling never starts.
        if (mActivity != null) {
            mPulltoRefreshGridSubView.bind(this, new DefaultItemCreateAdapter(this));
            mPulltoRefreshGridSubView.setShowLoading(false);
            // The list was bound with this object as requester, so the page it fetches comes
            // through onRequesterData.
            mPulltoRefreshGridSubView.nextPage();
        }
        // Touches on the type label go to onTouch, which hands them to the draggable base and then
        // consumes them.
        mTypeTv.setOnTouchListener(this);
    }

    /**
     * Once invalid, the end button takes the "one more" text and background and btn_sq shows the
     * close icon, matching the invalid branches in onClick.
     */
    public void beInvalid() {
        mInvalid = true;
        btn_jsdt.setText(SkinResourcesUtils.getString(R.string.button_zlyt));
        SkinResourcesUtils.setBackgroundResource(btn_jsdt, R.drawable.shape_corner_50_blue_bg);
        LiveSkinResourceUtils.setImageResource(btn_sq, R.drawable.live_dialog_close);
    }

    public boolean isValid() {
        return !mInvalid;
    }

    public void reset() {
        mPulltoRefreshGridSubView.resetData();
    }

    /**
     * Each time the dialog is shown the current page is fetched again, and that reply posts the
     * next polling round.
     */
    @Override
    public void showCenter() {
        super.showCenter();
        if (mPulltoRefreshGridSubView != null) {
            mPulltoRefreshGridSubView.resetCurrentPageData();
        }
    }

    @Override
    public void dismiss() {
        // Removing the pending run stops polling; a reply that arrives later may post again, but
        // run does nothing once the dialog is not showing.
        super.dismiss();
        Global.var.messageHandler.removeCallbacks(this);
    }

    /**
     * Empty override, so the base class's version of this step does not run for this dialog.
     */
    @Override
    public void setTouchInterceptor() {
    }

    /**
     * Always returns true, so the event is consumed after the base class has handled it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        super.onTouch(v, event);
        return true;
    }

    /**
     * Valid state: end asks for confirmation and then calls onFinish, while btn_sq and close
     * dismiss. Invalid state: end calls onceMore, while btn_sq and close call exit.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_jsdt) {//结束答题
            if (!mInvalid) {
                MDialog.showLiveAlert(mActivity,colorType, SkinResourcesUtils.getString(R.string.message_answer_card_end_sure), null, view -> {
                    if (mFinishQAListener != null) {
                        mFinishQAListener.onFinish();
                    }
                });

            } else {
                if (mFinishQAListener != null) {
                    mFinishQAListener.onceMore();
                }
            }
        } else if (v.getId() == R.id.btn_sq) {
            if (!mInvalid) {
                dismiss();
            } else {
                if (mFinishQAListener != null) {
                    mFinishQAListener.exit();
                }
            }
        } else if (v.getId() == R.id.common_dialog_close) {
            if (mInvalid) {
                if (mFinishQAListener != null) {
                    mFinishQAListener.exit();
                }
            } else {
                dismiss();
            }
        }
    }

    @Override
    public Class<?> getCellClass() {
        return AnswerDetailViewHolder.class;
    }

    @Override
    public View createCellView(ViewGroup parent) {
        // Each cell gets its own holder built around the online-user list.
        return new AnswerDetailViewHolder(liveOnlineUsers).createCellView(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void updateCellView(int index, View view, SUserAnswer user) {
        // A view whose tag is not a holder is left unchanged.
        if (view.getTag() instanceof AnswerDetailViewHolder) {
            AnswerDetailViewHolder holder = (AnswerDetailViewHolder) view.getTag();
            holder.updateCellView(index, user, false);
        }
    }

    @Override
    public void setCellVisible(View view, boolean visivle) {
    }

    @Override
    public void onRequesterData(final int pageIndex, int pageCount, final iArrayDataReceiver<SUserAnswer> dataReceiver) {
        // The callback runs on both success and failure, so the next poll is scheduled in either
        // case.
        DCPService.answerCardService.getAnswerResult(mRoomId, pageIndex, pageCount, (result, error) -> {
            if (ServiceUtils.checkServiceResponse(mActivity, result, error, SkinResourcesUtils.getString(R.string.tst_q_qiu))) {
                dataReceiver.receiveArray(result.userListAnswer, null);
                // When the reply has no right answer, the label keeps its previous text.
                if (result.rightAnswer != null) {
                    tv_zqda.setText(AnswerCardUtils.getOptionStr(result.rightAnswer));
                }
                tv__tjrs.setText(String.valueOf(result.totalSubmit));
                // Example: 3 correct out of 4 submitted gives 0.75, which the percent format shows
                // as 75% (the exact form depends on the locale).
                tv__zql.setText(NumberFormat.getPercentInstance().format(getRightRate(result.rightAnswerNumbers, result.totalSubmit)));
                // Any other question type leaves the type label unchanged.
                switch (result.questionType) {
                    case judgement:
                        mTypeTv.setText(SkinResourcesUtils.getString(R.string.description_judge_question));
                        break;
                    case singleChoice:
                        mTypeTv.setText(SkinResourcesUtils.getString(R.string.description_single_question));
                        break;
                    case multipleChoice:
                        mTypeTv.setText(SkinResourcesUtils.getString(R.string.description_multi_question));
                        break;
                }
            } else {
                dataReceiver.receiveArray(null, new LSError(error));
            }
            // poll the result again after 5 seconds
            Global.var.messageHandler.removeCallbacks(this);
            Global.var.messageHandler.postDelayed(this, 5000);
        });
    }

    private float getRightRate(int rightNumeber, int totalNumber) {
        // Without this check, 0/0 in float gives NaN, which would be formatted in the accuracy
        // label.
        if (totalNumber == 0) return 0;
        return rightNumeber * 1.0f / totalNumber;
    }

    @Override
    public void run() {
        // When the dialog is not showing, nothing is posted again, so polling ends here.
        if (isShowing()) {
            // While another activity is on top the poll sends nothing and waits another 5 seconds.
            if (Global.common.activityStack.topActivity() != mActivity) {
                Global.var.messageHandler.postDelayed(this, 5000);
                return;
            }
            // The reload makes a new request, and its reply posts the next round.
            mPulltoRefreshGridSubView.resetCurrentPageData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_answer_details;
    }
}
