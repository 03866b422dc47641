/*
 * Runs the problem-report panel: a quick-problem list that fills the text box, a refreshable user
 * list allowing at most one selection, and a confirm button. The class is both the page requester
 * and the cell adapter for that user list. Each load pulls fresh items from the listener's
 * reloadData into mSeekHelpItems, which selection and submit then read. Confirm plays a sound if
 * one is set, hides the panel, and passes the selected item (or null) and the text to the
 * listener. The user list gets its first data only once setListener has requested a page.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.helper;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.LSDefaultImageUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.RecyclerAdapterBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.RecyclerViewBinder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView.CirclePointView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.model.LiveProblemRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.model.ProblemViewHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.model.SeekHelpUserCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.common.DragLayout;

import java.util.List;

public class LiveSeekHelpView implements iPageDataRequester<LiveSeekHelpManager.SeekHelpItem>, iAdapterItem<LiveSeekHelpManager.SeekHelpItem> {

    private final BaseActivity mActivity;
    private RefreshRecyclerView<LiveSeekHelpManager.SeekHelpItem> viewBinder;

    /**
     * Replaced on every load and null until the first load after setListener; selection flags live
     * on these objects.
     */
    private List<LiveSeekHelpManager.SeekHelpItem> mSeekHelpItems;

    private DragLayout seekHelpContainer;
    private EditText mEditText;
    private View includeTitle;
    private TextView mConfirmBtn;
    private TextView tvSubUser;
    private View subUserContainer;
    private View problemListContainer;

    private LiveSeekHelpManager.SeekHelpListener mListener;

    public LiveSeekHelpView(BaseActivity activity) {
        mActivity = activity;
        initView();
    }

    public <T extends View> T findView(int viewId) {
        return mActivity.findView(viewId);
    }

    private void initView() {
        seekHelpContainer = findView(R.id.live_seek_help_container);
        mEditText = findView(R.id.et_input_problem_desp);
        mConfirmBtn = findView(R.id.btn_confirm);
        includeTitle = findView(R.id.sub_title);
        tvSubUser = findView(R.id.sub_user);
        subUserContainer = findView(R.id.sub_user_container);
        problemListContainer = findView(R.id.problem_list_container);


        CirclePointView circlePointView = findView(R.id.circle_point_view);
        circlePointView.setCircleColor(LiveSkinResourceUtils.getColor(R.color.live_seek_help_text_tag));

        mEditText.setHintTextColor(LiveSkinResourceUtils.getColor(R.color.live_seek_help_edit_hint_text));

        RecyclerView rvProblemList = findView(R.id.rv_problem_list);
        RecyclerViewBinder binder = new RecyclerViewBinder<>(mActivity, rvProblemList, null, 0, 1);
        LiveProblemRequester recyclerViewBinder = new LiveProblemRequester();
        // LiveProblemRequester fills both roles in bind, and this single nextPage loads the
        // quick-problem list once for the life of the view.
        binder.bind(recyclerViewBinder, recyclerViewBinder, -1);
        binder.nextPage();

        // A picked quick problem replaces the text box content, and the toggle then closes the
        // list, since it was open when the click happened.
        binder.setOnItemClickListener((RecyclerAdapterBase.OnItemClickListener<String, ProblemViewHolder>) (holder, position, data) -> copyToEditText(data));

        viewBinder = findView(R.id.pull_to_refresh_grid_view);
        viewBinder
                .bind(this, new DefaultItemCreateAdapter(this))
                .setPageSize(-1)
                .setNoDataMessage(LSDefaultImageUtils.getDefaultImage(101), R.string.message_live_tool_zwzxxy);
        // A row click toggles selection the same way as the cell's container listener set in
        // updateCellView.
        viewBinder.setOnClickItem((index, data) -> {
            reverseData(data);
            return false;
        });

        View tvCloseSelf = findView(R.id.tv_close_self);
        tvCloseSelf.setOnClickListener(v -> dismiss());

        View tvQuickProblem = findView(R.id.tv_quick_problem);
        tvQuickProblem.setOnClickListener(v -> showQuickQuestions());

        mConfirmBtn.setOnClickListener(v -> {
            if (Global.mSoundpoolUtil != null) {
                Global.mSoundpoolUtil.play();
            }

            submit();
        });
    }

    private void copyToEditText(String text) {
        mEditText.setText(text);

        showQuickQuestions();
    }

    private void enableSubmit(boolean enable) {
        mConfirmBtn.setEnabled(enable);
        // The background swap is the only visual sign of the enabled state.
        mConfirmBtn.setBackground(LiveSkinResourceUtils.getDrawable(enable ? R.drawable.shape_live_enable_btn_bg : R.drawable.shape_live_disable_btn_bg));

    }

    /**
     * With no listener nothing happens and the panel stays open; the text is read before dismiss
     * hides the panel.
     */
    private void submit() {
        if (mListener == null) {
            return;
        }

        String content = mEditText.getText().toString();
        dismiss();

        mListener.submit(getSelectedItem(), content);
    }

    private LiveSeekHelpManager.SeekHelpItem getSelectedItem() {
        // Returns the first selected row; reverseData keeps at most one, so null means nothing is
        // selected.
        for (LiveSeekHelpManager.SeekHelpItem item : mSeekHelpItems) {
            if (item.selected) {
                return item;
            }
        }

        return null;
    }

    private void showQuickQuestions() {
        // Toggles visibility: an open list closes and a closed one opens.
        boolean show = this.problemListContainer.getVisibility() == View.VISIBLE;
        this.problemListContainer.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public void setListener(LiveSeekHelpManager.SeekHelpListener l) {
        mListener = l;

        viewBinder.nextPage();
    }

    /**
     * isSelf true shows the picker and starts with submit disabled until a user is picked; false
     * hides it and enables submit at once. Every call also hides the quick list, clears the text
     * and calls resetCurrentPageData on the user list.
     */
    public void show(boolean isSelf) {
        if (seekHelpContainer == null) {
            return;
        }

        includeTitle.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        tvSubUser.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        subUserContainer.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        enableSubmit(!isSelf);
        problemListContainer.setVisibility(View.GONE);

        viewBinder.resetCurrentPageData();
        mEditText.setText("");
        seekHelpContainer.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        if (seekHelpContainer == null) {
            return;
        }

        seekHelpContainer.setVisibility(View.GONE);
    }

    @Override
    public void onRequesterData(int start, int count, iArrayDataReceiver<LiveSeekHelpManager.SeekHelpItem> receiver) {
        // Start and count are ignored, and the whole list is returned each time; without a
        // listener the previous list is passed on unchanged.
        if (mListener != null) {
            mSeekHelpItems = mListener.reloadData();
        }

        // 刷数据.
        receiver.receiveArray(mSeekHelpItems, null);
    }

    // ------------------ cell's ------------------

    @Override
    public Class<?> getCellClass() {
        return SeekHelpUserCell.class;
    }

    @Override
    public void setCellVisible(View convertView, boolean visible) {

    }

    @Override
    public View createCellView(ViewGroup parent) {
        return new SeekHelpUserCell().createCellView(mActivity.getLayoutInflater(), parent);
    }

    @Override
    public void updateCellView(final int position, View convertView, final LiveSeekHelpManager.SeekHelpItem data) {
        // This relies on the cell object stored in the view's tag; a view without one is left as
        // it is.
        if (convertView.getTag() instanceof SeekHelpUserCell) {
            SeekHelpUserCell seekHelpUserCell = (SeekHelpUserCell) convertView.getTag();
            seekHelpUserCell.updateCellView(position, data, false);
            seekHelpUserCell.setItemContainerClickListener(v -> reverseData(data));
        }
    }

    /**
     * Toggles the tapped row by id and, if it became selected, clears all other rows. For rows A
     * and B with A selected, tapping B selects B, clears A and enables submit; tapping B again
     * clears it and disables submit. Rows sharing an id toggle together. The reload at the end
     * redraws the cells with the new flags.
     */
    private void reverseData(LiveSeekHelpManager.SeekHelpItem data) {
        boolean enable = false;

        for (LiveSeekHelpManager.SeekHelpItem item : mSeekHelpItems) {
            if (TextUtils.equals(item.txImUserId, data.txImUserId)) {
                item.selected = !item.selected;
                enable = item.selected;
            }
        }

        if (enable) {
            for (LiveSeekHelpManager.SeekHelpItem item : mSeekHelpItems) {
                if (!TextUtils.equals(item.txImUserId, data.txImUserId)) {
                    item.selected = false;
                }
            }
        }

        enableSubmit(enable);

        viewBinder.reloadData();
    }

}
