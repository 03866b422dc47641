/*
 * Builds a draggable popup in which the teacher composes an answer-card question by choosing
 * single choice, multiple choice or judgement, editing the option list and marking the correct
 * options. initView wires three type buttons, an AnswerOptionsView over a RecyclerView, add and
 * delete buttons, and the cancel and confirm buttons. The type buttons and confirm share
 * mCreateQuestion, which keeps the room id from the constructor. On confirm it is filled from the
 * options view and handed to the listener set through setOnClickOkListener.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.answercard;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard.Option;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard.SQuestionArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard.eQuestionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassColorType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;

import java.util.ArrayList;
import java.util.List;

public class AnswerCardPW extends DraggablePopupWindow {

    /**
     * One request object is reused for the popup's lifetime; each confirm overwrites its type,
     * answer and items but keeps roomId.
     */
    private final SQuestionArgu mCreateQuestion = new SQuestionArgu();
    private List<RadioButton> mRGTypeViews;
    private onClickOkListener mOnClickOkListener;
    private AnswerOptionsView mAnswerOptionsView;
    private ColorFiltButton mAddOptionBtn;
    private ColorFiltButton mDelOptionBtn;

    public AnswerCardPW(BaseActivity activity, String roomId, eClassColorType colorType) {
        super(activity);
        mCreateQuestion.roomId = roomId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_answer_card;
    }

    @Override
    protected void initView(View localView) {
        // The list is created once, and each call appends the three type buttons. Their tags carry
        // the question type that the click handler reads back.
        if (mRGTypeViews == null) {
            mRGTypeViews = new ArrayList<>();
        }
        RadioButton selRadioBtn = localView.findViewById(R.id.select_radio_btn);
        mRGTypeViews.add(selRadioBtn);
        selRadioBtn.setTag(eQuestionType.singleChoice);

        RadioButton selMultiBtn = localView.findViewById(R.id.select_multi_btn);
        mRGTypeViews.add(selMultiBtn);
        selMultiBtn.setTag(eQuestionType.multipleChoice);

        RadioButton selJudgeBtn = localView.findViewById(R.id.select_judge_btn);
        mRGTypeViews.add(selJudgeBtn);
        selJudgeBtn.setTag(eQuestionType.judgement);

        View.OnClickListener lsn = v -> {
            // Clicking the type that is already selected does nothing, so the option list is not
            // reset. The comparison is by reference, which holds for enum constants.
            if (mCreateQuestion.questionType == v.getTag()) {
                return;
            }
            mCreateQuestion.questionType = (eQuestionType) v.getTag();
            // Switching type rebuilds the options with four entries and discards edits made under
            // the previous type.
            mAnswerOptionsView.setQuestionType(mCreateQuestion.questionType, 4);
            // The buttons are checked by hand, so the clicked one is checked and the other two are
            // cleared.
            for (RadioButton radioButton : mRGTypeViews) {
                radioButton.setChecked(v.equals(radioButton));
            }
            // Judgement questions get no add or delete buttons; INVISIBLE rather than GONE keeps
            // their space in the layout.
            if (mCreateQuestion.questionType == eQuestionType.judgement) {//判断题
                //隐藏添加删除按钮
                mAddOptionBtn.setVisibility(View.INVISIBLE);
                mDelOptionBtn.setVisibility(View.INVISIBLE);
            } else { //其他
                //显示添加删除按钮
                mAddOptionBtn.setVisibility(View.VISIBLE);
                mDelOptionBtn.setVisibility(View.VISIBLE);
                // Making the buttons visible does not restore their enabled state, so it is
                // recomputed from the new four-option count.
                refreshAddAndMinusViewState();
            }
        };
        selRadioBtn.setOnClickListener(lsn);
        selMultiBtn.setOnClickListener(lsn);
        selJudgeBtn.setOnClickListener(lsn);

        //答题选项View
        RecyclerView recyclerView = localView.findViewById(R.id.dialog_answer_car_ry);
        mAnswerOptionsView = new AnswerOptionsView(localView.getContext(), recyclerView);
        mAnswerOptionsView.setItemMargin(12);
        // The view starts as single choice with four options. This must run before
        // refreshAddAndMinusViewState below, which reads the option count.
        mAnswerOptionsView.setQuestionType(eQuestionType.singleChoice, 4);
        //添加删除按钮
        mAddOptionBtn = localView.findViewById(R.id.add_btn);
        mDelOptionBtn = localView.findViewById(R.id.del_btn);
        // Applies the 2 to 7 limits to the initial four options, so both buttons start enabled.
        refreshAddAndMinusViewState();
        mAddOptionBtn.setOnClickListener(v -> {
            mAnswerOptionsView.addOption();
            refreshAddAndMinusViewState();
        });
        mDelOptionBtn.setOnClickListener(v -> {
            mAnswerOptionsView.delOption();
            refreshAddAndMinusViewState();
        });

        // The button with id cancel only closes the popup.
        ColorFiltButton okBtn = localView.findViewById(R.id.cancel);
        okBtn.setOnClickListener(v -> dismiss());
        ColorFiltButton cancelBtn = localView.findViewById(R.id.confirm);
        // Without a listener the tap is ignored entirely, including the empty-selection toast.
        cancelBtn.setOnClickListener(v -> {
            if (mOnClickOkListener != null) {
                if (mAnswerOptionsView.getSelectedOptions().size() == 0) {
                    ToastUtils.toastShort(v.getContext(), R.string.message_tst_select_ans);
                } else {
                    // The type is taken from the options view rather than the field, so it matches
                    // the options even if no type button was ever clicked.
                    mCreateQuestion.questionType = mAnswerOptionsView.getCurOptionType();
                    // Fresh lists are made on every confirm, so a second confirm does not append
                    // to the previous answer or items.
                    mCreateQuestion.answer = new ArrayList<>();
                    mCreateQuestion.answer.addAll(
                            AnswerCardUtils.getOriginOptions(mAnswerOptionsView.getSelectedOptions())
                    );
                    mCreateQuestion.items = new ArrayList<>();
                    // Every option text, selected or not, becomes one Option item, in the order
                    // getOptions returns them.
                    for (String op : mAnswerOptionsView.getOptions()) {
                        Option opt = new Option();
                        opt.option = op;
                        mCreateQuestion.items.add(opt);
                    }
                    // The popup is not dismissed here.
                    mOnClickOkListener.onClick(mCreateQuestion);
                }
            }
        });
    }

    /**
     * Keeps the option count between 2 and 7: add is enabled below 7 and delete above 2. For
     * example, 7 options disable add, 2 disable delete, and 4 enable both.
     */
    private void refreshAddAndMinusViewState() {
        int curCount = mAnswerOptionsView.getOptions().size();
        mAddOptionBtn.setEnabled(curCount < 7);
        mDelOptionBtn.setEnabled(curCount > 2);
    }

    public void setOnClickOkListener(onClickOkListener listener) {
        mOnClickOkListener = listener;
    }

    public interface onClickOkListener {
        void onClick(SQuestionArgu argu);
    }
}
