/*
 * Holds the option list for composing an answer card and shows each option as a checkbox in a
 * RecyclerView through RecyclerViewBinder, with this object as both data source and item factory.
 * setQuestionType rebuilds the list: letters from A for choice questions, or the two judge values
 * for judgement. addOption and delOption grow or shrink the list. Every list change calls the
 * binder's reset, and the binder reads data through onRequesterData. Checkbox clicks edit
 * mSelectOptions according to the current type and reload the binder so checked states are
 * redrawn.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.answercard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard.eQuestionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.LSDividerItemDecoration;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.RecyclerViewBinder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iRecyclerItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 答题卡配置
 *
 */
public class AnswerOptionsView implements iPageDataRequester<String>, iRecyclerItem<String, AnswerCardViewholder> {

    private RecyclerViewBinder<String, AnswerCardViewholder> mAttachesBinder;
    private boolean mBigStyle;
    //默认选项
    private char mStartChar = 'A';

    private RecyclerView mRecyclerView;
    /**
     * Count of letter options. It sets the next letter and the upper limit in addOption.
     */
    private int mOptionsNum = 4;
    /**
     * getOptions and getSelectedOptions return these same list objects, so callers see every later
     * change.
     */
    private List<String> mOptions = new ArrayList<>();
    private List<String> mSelectOptions = new ArrayList<>();
    private String[] mJudgeArr = {"right", "wrong"};
    private eQuestionType mCurOptionType = eQuestionType.singleChoice;
    private LSDividerItemDecoration mDividerItemDecoration;
    private int mItemMargin;

    public AnswerOptionsView(Context context, RecyclerView recyclerView) {
        mRecyclerView = recyclerView;

        mAttachesBinder = new RecyclerViewBinder<>(context, recyclerView, null, 1, 1);
        mAttachesBinder.bind(this, this, -1);
    }

    public void setBigStyle() {
        mBigStyle = true;
    }

    public void setItemMargin(int itemMargin) {
        mItemMargin = itemMargin;
    }

    public eQuestionType getCurOptionType() {
        return mCurOptionType;
    }

    public List<String> getOptions() {
        return mOptions;
    }

    public List<String> getSelectedOptions() {
        return mSelectOptions;
    }

    /**
     * For judgement, optionsNum is ignored. Both branches clear the current selection.
     */
    public void setQuestionType(eQuestionType optionType, int optionsNum) {
        mCurOptionType = optionType;

        switch (mCurOptionType) {
            case singleChoice:
            case multipleChoice:
                setOptionNum(optionsNum);
                break;
            case judgement:
                setYNOptions();
                break;
        }
    }

    /**
     * singleChoice, and any type not listed, keeps the default button_radio text.
     */
    public String getQuestionTypeText() {
        int id = R.string.button_radio;
        switch (mCurOptionType) {
            case singleChoice:
                break;
            case multipleChoice:
                id = R.string.button_multi;
                break;
            case judgement:
                id = R.string.button_judge;
                break;
        }
        return SkinResourcesUtils.getString(id);
    }

    //选择题
    private void setOptionNum(int optionsNumm) {
        // Example: optionsNum 4 gives "A", "B", "C", "D".
        mOptionsNum = optionsNumm;
        mOptions.clear();
        mSelectOptions.clear();
        for (int i = 0; i < mOptionsNum; i++) {
            mOptions.add(String.valueOf((char) (mStartChar + i)));
        }
        mAttachesBinder.reset();
    }

    //判断题
    private void setYNOptions() {
        mOptions.clear();
        mSelectOptions.clear();
        mOptions.addAll(Arrays.asList(mJudgeArr));
        mAttachesBinder.reset();
    }

    /**
     * Capped at 7 options. From 6 options ('A' to 'F'), a call adds 'G' and makes the count 7;
     * calls after that do nothing.
     */
    public void addOption() {
        if (mOptionsNum < 7) {
            mOptions.add(String.valueOf((char) (mStartChar + mOptionsNum)));
            mOptionsNum++;
            mAttachesBinder.reset();
        }
    }

    /**
     * Keeps at least 2 options. The last one is removed and also dropped from the selection, so no
     * removed option stays selected.
     */
    public void delOption() {
        if (mOptions.size() > 2) {
            String optionName = mOptions.get(mOptions.size() - 1);
            mOptions.remove(optionName);
            mSelectOptions.remove(optionName);
            mOptionsNum--;
            mAttachesBinder.reset();
        }
    }

    /**
     * The old decoration is removed first so decorations do not stack on each fetch. The new one
     * is sized to the current option count.
     */
    private void resetItemMragin() {
        if (mDividerItemDecoration != null) {
            mRecyclerView.removeItemDecoration(mDividerItemDecoration);
        }
        mDividerItemDecoration = new LSDividerItemDecoration(0, mItemMargin, 0);

        mDividerItemDecoration.withConfig(mOptions.size(), true, true, false);
        mRecyclerView.addItemDecoration(mDividerItemDecoration);
    }

    @Override
    public void onRequesterData(int pageNumb, int pageCount, iArrayDataReceiver<String> dataReceiver) {
        resetItemMragin();
        // Passes the live option list, not a copy.
        dataReceiver.receiveArray(mOptions, null);
    }

    @Override
    public AnswerCardViewholder createView(ViewGroup parent, int viewtype) {
        return new AnswerCardViewholder(parent, viewtype, mBigStyle);
    }

    @Override
    public void updateView(final AnswerCardViewholder holder, int position, final String data) {
        holder.checkBox.setText(AnswerCardUtils.getOptions(data));
        holder.checkBox.setChecked(mSelectOptions.contains(String.valueOf(data)));
        // The listener is replaced on every bind and captures this row's option value.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single choice and judgement keep at most one selection: tapping the chosen
                // option clears it, and tapping another replaces it. Multiple choice toggles each
                // option on its own.
                switch (mCurOptionType) {
                    case singleChoice:
                    case judgement:
                        if (mSelectOptions.contains(data)) {
                            mSelectOptions.remove(data);
                        } else {
                            mSelectOptions.clear();
                            mSelectOptions.add(data);
                        }
                        break;
                    case multipleChoice:
                        if (mSelectOptions.contains(data)) {
                            mSelectOptions.remove(data);
                        } else {
                            mSelectOptions.add(data);
                        }
                        break;
                }
                // Reload redraws every checkbox so its checked state matches mSelectOptions.
                mAttachesBinder.reload();
            }
        });
    }
}
