/*
 * Shows a three-column grid of classroom tool buttons (answer card, random question, timer, dice,
 * rush to answer, and for music subjects a staff button) and forwards taps to an
 * iWhiteboardDocListener. The visible set lives in itemBeanMap, keyed by enum name; the
 * constructor fills it once, and each visibility setter adds or removes one key and then rebuilds
 * the adapter list sorted by EToolBoxType.index so the grid order stays fixed. Taps flow from
 * ItemViewHolder through OnItemSelectListener to onToolBoxItemClick, which picks the listener call
 * by item type. setBoardStatus and the ban methods supply state that gates the staff button and
 * two of the visibility setters.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel.MusicSubjectModel;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView.widget.GridSpacingItemDecoration;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.model.DialogListItemBean;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.base.BaseRecyclerAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.TEduBoardSubview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveWhiteboardDocControlView extends AutoLinearLayout {

    /**
     * Last mode passed to setBoardStatus; it is null until then, which lets a staff tap through.
     */
    private TEduBoardSubview.eBoardMode curMode;
    private RecyclerView recyclerView;
    /**
     * Holds exactly the tool items currently shown, one per type name; adapter lists are always
     * rebuilt from its values.
     */
    private Map<String, DialogListItemBean> itemBeanMap;
    private iWhiteboardDocListener mWhiteboardDocListener;

    /**
     * Answer card state flipped on each answer tap and sent to the listener; nothing in this view
     * resets it.
     */
    private boolean isOpenAnswer = false;
    //是否禁用随机提问
    private boolean isRandomQuestionBanned;
    //是否禁用抢答
    private boolean isForestallAnswerBanned;

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public LiveWhiteboardDocControlView(Context context) {
        this(context, null);
    }

    public LiveWhiteboardDocControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with this view as root attaches the layout directly to it. The adapter gets the
     * list built from itemBeanMap, which later visibility changes rebuild from.
     */
    public LiveWhiteboardDocControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.live_white_board_doc_layout, this);
        recyclerView = view.findViewById(R.id.recycler_view);

        List<DialogListItemBean> toolBoxDatas = initToolBoxListData();
        ToolBoxAdapter toolBoxAdapter = new ToolBoxAdapter(toolBoxDatas, this::onToolBoxItemClick);

        // Three columns filled row by row: the five default tools make a full row plus a row of
        // two, and the six music tools fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, AutoUtils.getSizePercentWidthPx(8), true));

        recyclerView.setAdapter(toolBoxAdapter);
    }

    public void setWhiteboardDocListener(iWhiteboardDocListener whiteboardDocListener) {
        this.mWhiteboardDocListener = whiteboardDocListener;
    }

    /**
     * Creates the map on first use; entries already present under a type name are replaced by new
     * beans.
     */
    private List<DialogListItemBean> initToolBoxListData() {
        if (itemBeanMap == null) {
            itemBeanMap = new HashMap<>();
        }
        EToolBoxType[] types = null;
        // Only a music subject config adds the staff tool.
        if (Global.subjectConfig instanceof MusicSubjectModel) {//音乐
            types = new EToolBoxType[]{EToolBoxType.OpenAnswer, EToolBoxType.RandomQuestion, EToolBoxType.Timer, EToolBoxType.Dice, EToolBoxType.ForestallAnswer, EToolBoxType.OpenStaff};
        } else {//其它
            types = new EToolBoxType[]{EToolBoxType.OpenAnswer, EToolBoxType.RandomQuestion, EToolBoxType.Timer, EToolBoxType.Dice, EToolBoxType.ForestallAnswer};
        }

        for (EToolBoxType type : types) {
            DialogListItemBean itemBean = new DialogListItemBean();
            itemBean.setItemText(EToolBoxType.getText(type));
            itemBean.setItemType(type.name());
            itemBeanMap.put(type.name(), itemBean);
        }
        // HashMap values come in no fixed order, so the list is sorted by enum index; indices run
        // 0 to 5, so the subtraction cannot overflow.
        List<DialogListItemBean> listData = new ArrayList<>(itemBeanMap.values());
        Collections.sort(listData, (bean1, bean2) ->
                EToolBoxType.valueOf(bean1.getItemType()).index - EToolBoxType.valueOf(bean2.getItemType()).index);
        return listData;
    }

    /**
     * Maps the tapped bean back to its enum by name. Every tool except staff only calls the
     * listener, and nothing happens when no listener is set.
     */
    private void onToolBoxItemClick(DialogListItemBean bean) {
        switch (EToolBoxType.valueOf(bean.getItemType())) {
            case OpenAnswer:
                if (mWhiteboardDocListener != null) {
                    // The toggle happens only with a listener, so taps made before one is set
                    // leave the state unchanged; the first counted tap sends true, the second
                    // false.
                    isOpenAnswer = !isOpenAnswer;
                    mWhiteboardDocListener.onOpenAnswerListener(isOpenAnswer);
                }
                break;
            case Dice:
                if (mWhiteboardDocListener != null) {
                    mWhiteboardDocListener.onOpenDiceListener();
                }
                break;
            case RandomQuestion:
                if (mWhiteboardDocListener != null) {
                    mWhiteboardDocListener.onOpenRandomQuestion();
                }
                break;
            case ForestallAnswer:
                if (mWhiteboardDocListener != null) {
                    mWhiteboardDocListener.onOpenForestallAnswer();
                }
                break;
            case OpenStaff:
                // The staff request is sent only when the board is not already in staff mode, so a
                // tap while staff mode is shown does nothing.
                if (curMode != TEduBoardSubview.eBoardMode.Staff) {
                    if (mWhiteboardDocListener != null) {
                        mWhiteboardDocListener.onOpenStaffListener(true);
                    }
                }
                break;
            case Timer:
                if (mWhiteboardDocListener != null) {
                    mWhiteboardDocListener.onOpenTimerListener();
                }
                break;
        }
    }

    public void setAnswerItemVisible(boolean visible) {
        showOrHideData(visible, EToolBoxType.OpenAnswer);
    }

    public void setStaffItemVisible(boolean visible) {
        showOrHideData(visible, EToolBoxType.OpenStaff);
    }

    public void setTimerItemVisible(boolean visible) {
        showOrHideData(visible, EToolBoxType.Timer);
    }

    public void setDiceItemVisible(boolean visible) {
        showOrHideData(visible, EToolBoxType.Dice);
    }

    public void setRandomQuestionVisible(boolean visible) {
        // A ban wins over the caller: while isRandomQuestionBanned is true, asking to show the
        // item still hides it.
        visible = visible && !isRandomQuestionBanned;
        showOrHideData(visible, EToolBoxType.RandomQuestion);
    }

    public void setForestallAnswerVisible(boolean visible) {
        visible = visible && !isForestallAnswerBanned;
        showOrHideData(visible, EToolBoxType.ForestallAnswer);
    }

    /**
     * Adds or removes one tool by enum name and rebuilds the adapter list in index order. It does
     * nothing when the item is already in the requested state, so repeated calls cause no refresh.
     * Example: hiding Timer from the five default tools leaves OpenAnswer, RandomQuestion, Dice
     * and ForestallAnswer, with indices 0, 1, 3 and 4. The map is updated even when the adapter is
     * null, so the change appears once a list is next built from it.
     */
    private void showOrHideData(boolean visible, EToolBoxType AnswerType) {
        if (itemBeanMap == null) {
            itemBeanMap = new HashMap<>();
        }
        if (visible) {
            if (!itemBeanMap.containsKey(AnswerType.name())) {
                DialogListItemBean itemBean = new DialogListItemBean();
                itemBean.setItemType(AnswerType.name());
                itemBean.setItemText(EToolBoxType.getText(AnswerType));
                itemBeanMap.put(AnswerType.name(), itemBean);

                ToolBoxAdapter adapter = (ToolBoxAdapter) recyclerView.getAdapter();
                if (adapter != null) {
                    List<DialogListItemBean> listData = new ArrayList<>(itemBeanMap.values());
                    Collections.sort(listData, (bean1, bean2) ->
                            EToolBoxType.valueOf(bean1.getItemType()).index - EToolBoxType.valueOf(bean2.getItemType()).index);
                    adapter.refreshData(listData);
                }
            }
        } else {
            if (itemBeanMap.containsKey(AnswerType.name())) {
                itemBeanMap.remove(AnswerType.name());

                ToolBoxAdapter adapter = (ToolBoxAdapter) recyclerView.getAdapter();
                if (adapter != null) {
                    List<DialogListItemBean> listData = new ArrayList<>(itemBeanMap.values());
                    Collections.sort(listData, (bean1, bean2) ->
                            EToolBoxType.valueOf(bean1.getItemType()).index - EToolBoxType.valueOf(bean2.getItemType()).index);
                    adapter.refreshData(listData);
                }
            }
        }
    }

    /**
     * Only the mode is kept; the undo, redo and teacher flags are not used by this view.
     */
    public void setBoardStatus(TEduBoardSubview.eBoardMode mode, boolean canUndo, boolean canRedo, boolean isTeacher) {
        curMode = mode;
    }

    public interface iWhiteboardDocListener {
        void onOpenAnswerListener(boolean mIsAnswerOpen);

        void onOpenTimerListener();

        void onOpenRandomQuestion();

        void onOpenDiceListener();

        void onOpenForestallAnswer();

        void onOpenStaffListener(boolean mIsAnswerOpen);
    }

    /**
     * Banning hides the item at once. Lifting the ban only clears the flag and does not show the
     * item again, so the caller must call setRandomQuestionVisible(true) afterwards.
     */
    public void banRandomQuestion(boolean isBanned) {
        this.isRandomQuestionBanned = isBanned;
        if (isBanned) {
            setRandomQuestionVisible(false);
        }
    }

    public void banForestallAnswer(boolean isBanned) {
        this.isForestallAnswerBanned = isBanned;
        if (isBanned) {
            setForestallAnswerVisible(false);
        }
    }

    /**
     * Grid adapter for the tool beans; it reports taps through mListener rather than handling them
     * itself.
     */
    public static class ToolBoxAdapter extends BaseRecyclerAdapter<DialogListItemBean, ToolBoxAdapter.ItemViewHolder> {
        private final OnItemSelectListener mListener;

        public ToolBoxAdapter(List<DialogListItemBean> list,
                              OnItemSelectListener listener) {
            super(list);
            mListener = listener;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.live_white_board_doc_layout_item,
                            parent,
                            false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            final DialogListItemBean bean = getItem(position);
            holder.setData(bean);
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            private final View itemParent;
            private final ImageView itemImage;
            private final TextView itemText;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                itemParent = itemView.findViewById(R.id.item_parent);
                itemImage = itemView.findViewById(R.id.item_image);
                itemText = itemView.findViewById(R.id.item_text);

                // Looks up the bean at tap time from the current adapter position, so a holder
                // reused for another item reports that item's bean.
                itemView.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onItemSelect(getItem(getAdapterPosition()));
                    }
                });
            }

            /**
             * Background, icon and text color go through the skin helpers on every bind so a
             * recycled holder picks up the current skin; the icon comes from the enum named by the
             * item type.
             */
            public void setData(DialogListItemBean bean) {
                LiveSkinResourceUtils.setBackgroundResource(itemParent, R.drawable.btn_tool_doc_child_bg);
                LiveSkinResourceUtils.setImageResource(itemImage, EToolBoxType.valueOf(bean.getItemType()).getImageResId());
                itemText.setText(bean.getItemText());
                LiveSkinResourceUtils.setTextColor(itemText, R.color.live_white_board_toolbox_text_color);
            }
        }
    }

    public interface OnItemSelectListener {
        void onItemSelect(DialogListItemBean bean);
    }

    /**
     * index sets the display order in the grid and is the only sort key used, so each constant
     * needs a distinct value.
     */
    public enum EToolBoxType {
        OpenAnswer(0), RandomQuestion(1), Timer(2), Dice(3), ForestallAnswer(4), OpenStaff(5);

        public int index;

        EToolBoxType(int index) {
            this.index = index;
        }

        /**
         * OpenAnswer, the one constant without its own case, falls through to the answer card
         * icon.
         */
        public int getImageResId() {
            return getImageResId(this);
        }

        public int getImageResId(EToolBoxType type) {
            switch (type) {
                case Dice:
                    return R.drawable.btn_live_dice_n;
                case Timer:
                    return R.drawable.btn_live_timer_n;
                case RandomQuestion:
                    return R.drawable.btn_live_random_questions;
                case ForestallAnswer:
                    return R.drawable.btn_live_forestall_answer;
                case OpenStaff:
                    return R.drawable.btn_live_staff_n;
                default:
                    return R.drawable.btn_live_tool_sheet_n;
            }

        }

        /**
         * OpenAnswer again takes the default branch and gets the answer card label.
         */
        public static String getText(EToolBoxType type) {
            switch (type) {
                case Dice:
                    return SkinResourcesUtils.getString(R.string.button_course_dice);
                case Timer:
                    return SkinResourcesUtils.getString(R.string.btn_live_timer);
                case RandomQuestion:
                    return SkinResourcesUtils.getString(R.string.title_random_question);
                case ForestallAnswer:
                    return SkinResourcesUtils.getString(R.string.title_rush_to_answer);
                case OpenStaff:
                    return SkinResourcesUtils.getString(R.string.btn_live_staff);
                default:
                    return SkinResourcesUtils.getString(R.string.btn_live_answer_card);
            }
        }
    }

}
