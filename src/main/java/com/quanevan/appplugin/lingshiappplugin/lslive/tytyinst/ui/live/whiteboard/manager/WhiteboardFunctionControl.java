/*
 * Drives the whiteboard toolbar of a live class: it finds the tool buttons in the given container,
 * wires their clicks, and forwards each choice to an IWhiteBoardFunction listener.
 * mTEduBoardToolType holds the active tool (0 mouse, 1 pen, 2 rubber, 11 text, 12 hand scale, -1
 * none). Every tool switch first resets the icons to their normal look and then marks the chosen
 * one. The pen and text buttons each build a popup the first time it is needed; its levels carry
 * color (1), pen size (2) and text size (3). syncToolStats, initAction and reset push the stored
 * selection to the listener again.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.manager;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassLayoutType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.DrawableFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.model.WhiteBoardFunctionEntity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.model.WhiteBoardFunctionItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.view.WhiteBoardFunctionSpinnerStyle2;

import java.util.ArrayList;
import java.util.List;

public class WhiteboardFunctionControl {

    public DrawableFiltImageView mErasureBtn;
    public ImageView mSelectPenBtn;
    public ImageView mSelectFrontBtn;
    public DrawableFiltImageView mBackBtn;

    private ImageView mWhiteboardIm;  //涂鸦按钮

    private ImageView mRubberBtn;

    // 工具类型: -1 未选, 0 鼠标, 1 画笔, 2 橡皮, 11 文字, 12 手势缩放
    private int mTEduBoardToolType = -1;

    /**
     * Shown again whenever setOnlyContainerVisible(true) runs; hiding the container leaves this
     * view's own visibility as it was.
     */
    private View mFunctionsParent;

    public View mContainer;

    private final IWhiteBoardFunction mWhiteBoardFunctionListener;

    /**
     * The index is the color position reported at level 1 by both popups, 0 to 6, and the popups
     * list these entries in this order after the size entries and a header.
     */
    public static int[] sColorRes = new int[]{
            R.drawable.bg_live_colour_black
            , R.drawable.bg_live_colour_blue
            , R.drawable.bg_live_colour_red
            , R.drawable.bg_live_colour_green
            , R.drawable.bg_live_colour_purple
            , R.drawable.bg_live_colour_yellow
            , R.drawable.bg_live_colour_white
    };

    private ImageView mRefreshBtn;
    private final Activity mActivity;
    private ImageView mHandScaleBtn;
    private ImageView mMouseBtn;
    private WhiteBoardFunctionSpinnerStyle2 mWhiteboardSelectTextSpinner;
    private ShareData mShareData;

    /**
     * The index is the pen size position reported at level 2, 0 to 2, so the default of 1 picks
     * the middle entry.
     */
    public static int[] sSizeRes = new int[]{
            R.drawable.live_bg_live_size_big
            , R.drawable.live_bg_live_size_narmol
            , R.drawable.live_bg_live_size_small
    };
    /**
     * The index is the text size position reported at level 3, 0 to 2.
     */
    public static int[] sTextSizeRes = new int[]{
            R.drawable.bg_live_text_size_big
            , R.drawable.bg_live_text_size_narmol
            , R.drawable.bg_live_text_size_small
    };

    /**
     * Read at each pen or text click, so changing it after construction affects the next popup
     * shown.
     */
    private boolean mSelectColorShowRight;
    private WhiteBoardFunctionSpinnerStyle2 mWhiteboardSelectPenSpinner;
    private final boolean mIsHosterTea;
    private final boolean mIsAssTea;
    /**
     * Handed to each popup when it is built; after that, changing it does not reach popups that
     * already exist.
     */
    private boolean isPlaySound = true;
    private View mWhiteBoardVideoContainer;
    private ImageView mSwitchToVideoBtn;

    /**
     * Initial pen popup selection; setSelectPaint can replace the color default while the popup is
     * not yet built, and initAction falls back to both values in that case.
     */
    private int mDefaultSelectColorPosition = 0;
    private int mDefaultSelectSizePosition = 1;

    /**
     * Initial text popup selection; setSelectFont can replace the color default while the popup is
     * not yet built.
     */
    private int mDefaultSelectTextColorPosition = 0;
    private final int mDefaultSelectTextSizePosition = 1;

    /**
     * Calls initView at once, so the container must already hold the toolbar views.
     */
    public WhiteboardFunctionControl(Activity activity, final IWhiteBoardFunction whiteBoardFunctionListener, View container, boolean isHosterTea, boolean  isAssTea, ImageView whiteboardIm, ShareData boardDrawData) {
        mWhiteBoardFunctionListener = whiteBoardFunctionListener;
        mContainer = container;
        mActivity = activity;
        mIsHosterTea = isHosterTea;
        mIsAssTea = isAssTea;
        mWhiteboardIm = whiteboardIm;
        mShareData = boardDrawData;

        initView();
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public WhiteboardFunctionControl withColorShowRight(boolean isShow) {
        mSelectColorShowRight = isShow;
        return this;
    }

    private void initView() {
        mFunctionsParent = mContainer.findViewById(R.id.white_board_sub_func_container);
        // 白板 初始化 Layout
        {
            mHandScaleBtn = mContainer.findViewById(R.id.live_push_white_board_hand_scale);
            // The mouse button is looked up in the whole activity first; the container is used
            // only if that lookup throws.
            try {
                mMouseBtn = mActivity.findViewById(R.id.live_push_white_board_mouse_btn);
            }catch (Exception e){
                mMouseBtn = mContainer.findViewById(R.id.live_push_white_board_mouse_btn);
            }

            mRubberBtn = mContainer.findViewById(R.id.live_push_white_board_rubber);
            mSelectFrontBtn = mContainer.findViewById(R.id.live_push_white_board_size_btn);
            mSelectPenBtn = mContainer.findViewById(R.id.live_push_white_board_pen_btn);
            mRefreshBtn = mContainer.findViewById(R.id.live_push_white_board_refresh_btn);
            mBackBtn = mContainer.findViewById(R.id.live_push_white_board_back_btn);
            mErasureBtn = mContainer.findViewById(R.id.live_push_white_board_erasure_btn);
            mErasureBtn.setActionDownDrawable( LiveSkinResourceUtils.getDrawable(R.drawable.btn_live_tool_delete_s));

            // The pen icon starts in its selected look even though the tool type is still -1.
            LiveSkinResourceUtils.setImageResource( mSelectPenBtn, R.drawable.btn_live_tool_edit_s);

            // The refresh button ends up GONE in both branches; the hand scale and text buttons
            // are shown only to the host or assistant teacher.
            if (mIsHosterTea || mIsAssTea){
                mHandScaleBtn.setVisibility(View.VISIBLE);
                mRefreshBtn.setVisibility(View.GONE);
            } else {
                mRefreshBtn.setVisibility(View.GONE);
                mHandScaleBtn.setVisibility(View.GONE);
            }

            mRubberBtn.setVisibility(View.VISIBLE);

            if (mIsHosterTea || mIsAssTea){
                mSelectFrontBtn.setVisibility(View.VISIBLE);
            } else {
                mSelectFrontBtn.setVisibility(View.GONE);
            }

            mSelectFrontBtn.setOnClickListener(v->{
                // Built on first click: three size entries (level 3, positions 0 to 2), a header,
                // then seven color entries (level 1, positions 0 to 6), eleven entries in all.
                if (mWhiteboardSelectTextSpinner==null){
                    //字体大小与颜色列表
                    List<WhiteBoardFunctionEntity> list = new ArrayList<>();
                    for (int i = 0; i < sTextSizeRes.length; i++) {
                        list.add(new WhiteBoardFunctionEntity(new WhiteBoardFunctionItem( LiveSkinResourceUtils.getDrawable(sTextSizeRes[i]), i, 3)));
                    }
                    list.add(new WhiteBoardFunctionEntity(true, "粗细"));
                    for (int i = 0; i < sColorRes.length; i++) {
                        list.add(new WhiteBoardFunctionEntity(new WhiteBoardFunctionItem( LiveSkinResourceUtils.getDrawable( sColorRes[i]), i, 1)));
                    }
                    // level 1: 颜色, level 3: 字体大小
                    WhiteBoardFunctionAdapter.OnItemClickListener mOnItemClickListener = (view, level, pos) -> {
                        switch (level) {
                            case 1:
                                mWhiteBoardFunctionListener.onSelectFrontColor(pos, true);
                                break;
                            case 3:
                                mWhiteBoardFunctionListener.onSelectFrontSize(pos, true);
                                break;
                        }
                        // Any pick forwards the position with true and then closes the popup.
                        if (mWhiteboardSelectTextSpinner.isShowing()) {
                            mWhiteboardSelectTextSpinner.dismiss();
                        }
                    };
                    mWhiteboardSelectTextSpinner = new WhiteBoardFunctionSpinnerStyle2(mActivity, list, mOnItemClickListener,
                            isPlaySound);
                    mWhiteboardSelectTextSpinner.setSelectItemPosition(1, mDefaultSelectTextColorPosition);
                    mWhiteboardSelectTextSpinner.setSelectItemPosition(3, mDefaultSelectTextSizePosition);
                    mWhiteboardSelectTextSpinner.setOnDismissListener(()->{

                    });
                }

                // The first click only switches to text and sends the stored choices; for example,
                // from pen (1) one click sets 11 without opening the popup, and a second click
                // opens it.
                if (mTEduBoardToolType != 11){

                    mTEduBoardToolType = 11;
                    // Color is sent before size, and only the size call passes true.
                    mWhiteBoardFunctionListener.onSelectFrontColor(mWhiteboardSelectTextSpinner.getSelectPos(1),false);
                    mWhiteBoardFunctionListener.onSelectFrontSize(mWhiteboardSelectTextSpinner.getSelectPos(3),true);
                    // The reset runs before the text icon is set, because it puts every tool icon,
                    // this one included, back to normal.
                    resetToolStatus();
                    LiveSkinResourceUtils.setImageResource( mSelectFrontBtn, R.drawable.btn_live_tool_text_s);
                    return;
                }

                // While text is already active, each click toggles the popup, beside the button or
                // in the default spot.
                if (mWhiteboardSelectTextSpinner.isShowing()) {
                    mWhiteboardSelectTextSpinner.dismiss();
                } else if (mSelectColorShowRight) {
                    mWhiteboardSelectTextSpinner.showRight(v);
                } else {
                    mWhiteboardSelectTextSpinner.show(v, mIsHosterTea);
                }
            });

            // Same pattern as the text button: build the popup once, switch on the first click,
            // toggle the popup on later clicks.
            mSelectPenBtn.setOnClickListener(v->{
                if (mWhiteboardSelectPenSpinner==null){
                    //画笔列表
                    List<WhiteBoardFunctionEntity> list = new ArrayList<>();
                    for (int i = 0; i < sSizeRes.length; i++) {
                        list.add(new WhiteBoardFunctionEntity(new WhiteBoardFunctionItem( LiveSkinResourceUtils.getDrawable(sSizeRes[i]), i, 2)));
                    }
                    list.add(new WhiteBoardFunctionEntity(true, "粗细"));
                    for (int i = 0; i < sColorRes.length; i++) {
                        list.add(new WhiteBoardFunctionEntity(new WhiteBoardFunctionItem(LiveSkinResourceUtils.getDrawable(sColorRes[i]), i, 1)));
                    }
                    // level 1: 颜色, level 2: 画笔粗细
                    WhiteBoardFunctionAdapter.OnItemClickListener mOnItemClickListener = (view, level, pos) -> {
                        switch (level) {
                            case 1:
                                mWhiteBoardFunctionListener.onSelectPaintColor(pos, true);
                                break;
                            case 2:
                                mWhiteBoardFunctionListener.onSelectPaintSize(pos, true);
                                break;
                        }
                        if (mWhiteboardSelectPenSpinner.isShowing()) {
                            mWhiteboardSelectPenSpinner.dismiss();
                        }
                    };
                    mWhiteboardSelectPenSpinner = new WhiteBoardFunctionSpinnerStyle2(mActivity, list, mOnItemClickListener, isPlaySound);
                    mWhiteboardSelectPenSpinner.setSelectItemPosition(1, mDefaultSelectColorPosition);
                    mWhiteboardSelectPenSpinner.setSelectItemPosition(2, mDefaultSelectSizePosition);
                    mWhiteboardSelectPenSpinner.setOnDismissListener(()->{

                    });
                }

                if (mTEduBoardToolType != 1){
                    changeToPen();
                    return;
                }

                if (mWhiteboardSelectPenSpinner.isShowing()) {
                    mWhiteboardSelectPenSpinner.dismiss();
                } else if (mSelectColorShowRight) {
                    mWhiteboardSelectPenSpinner.showRight(v);
                } else {
                    mWhiteboardSelectPenSpinner.show(v, mIsHosterTea);
                }
            });

            mErasureBtn.setOnClickListener(v -> mWhiteBoardFunctionListener.onErasure());
            mBackBtn.setOnClickListener(v -> mWhiteBoardFunctionListener.onBackspace());
            // Acts only when hand scale is not already active, so repeat clicks send nothing.
            mHandScaleBtn.setOnClickListener(v -> {
                if (mTEduBoardToolType != 12){
                    resetToolStatus();
                    LiveSkinResourceUtils.setImageResource( mHandScaleBtn, R.drawable.btn_live_tool_zoom_s);
                    mWhiteBoardFunctionListener.useHandScale();
                    mTEduBoardToolType = 12;
                }

            });

            mMouseBtn.setOnClickListener(v->{
                useMouse();
            });

            // Acts only when the rubber is not already active; the listener is told before the
            // type is stored.
            mRubberBtn.setOnClickListener(v -> {
                if (mTEduBoardToolType != 2){
                    resetToolStatus();
                    LiveSkinResourceUtils.setImageResource( mRubberBtn, R.drawable.btn_live_tool_eraser_s);
                    mWhiteBoardFunctionListener.useRubber();
                    mTEduBoardToolType = 2;
                }
            });


            mRefreshBtn.setOnClickListener(v -> {
                mWhiteBoardFunctionListener.refreshBoard();
            });

        }
        // 白板 Layout END
    }

    /**
     * Reads the pen popup without a null check, so the popup is expected to be built already, as
     * the pen click and usePaint do.
     */
    public void changeToPen() {
        mTEduBoardToolType = 1;
        mWhiteBoardFunctionListener.onSelectPaintColor(mWhiteboardSelectPenSpinner.getSelectPos(1), false);
        mWhiteBoardFunctionListener.onSelectPaintSize(mWhiteboardSelectPenSpinner.getSelectPos(2), true);
        resetToolStatus();
        LiveSkinResourceUtils.setImageResource( mSelectPenBtn, R.drawable.btn_live_tool_edit_s);
    }

    /**
     * Applies the same host or assistant rule as initView; does nothing before the button is
     * found.
     */
    public void checkScaleAble() {

        if (mHandScaleBtn == null) return;

        if (mIsHosterTea || mIsAssTea){
            mHandScaleBtn.setVisibility(View.VISIBLE);
        } else {
            mHandScaleBtn.setVisibility(View.GONE);
        }
    }

    public void hideScaleBtn() {

        if (mHandScaleBtn != null){
            mHandScaleBtn.setVisibility(View.GONE);
        }

    }

    /**
     * The mouse icon is set to its selected look before the layout check, so it keeps that look in
     * both branches.
     */
    public void useMouse() {
        LiveSkinResourceUtils.setImageResource( mWhiteboardIm, R.drawable.btn_live_tool_edit);

        LiveSkinResourceUtils.setImageResource( mMouseBtn, R.drawable.btn_live_tool_mouse_s);
        mWhiteBoardFunctionListener.useMouse();
        // In the top or video layout the other icons reset and the tool becomes 0, while the mouse
        // icon stays selected because clickPenResetStatus does not touch it.
        if (mShareData.getLecture().classLayoutType == eClassLayoutType.top
                ||mShareData.getLecture().classLayoutType == eClassLayoutType.video){
            clickPenResetStatus();
            mTEduBoardToolType = 0;
        }else {
            // In any other layout the toolbar is hidden and the stored tool type is left
            // unchanged.
            setOnlyContainerVisible(false);
        }
    }

    /**
     * Builds the pen popup like the pen click when needed, then switches to pen only if pen is not
     * active; unlike the click, it never opens the popup.
     */
    public void usePaint() {
        if (mWhiteboardSelectPenSpinner==null){
            //画笔列表
            List<WhiteBoardFunctionEntity> list = new ArrayList<>();
            for (int i = 0; i < sSizeRes.length; i++) {
                list.add(new WhiteBoardFunctionEntity(new WhiteBoardFunctionItem( LiveSkinResourceUtils.getDrawable(sSizeRes[i]), i, 2)));
            }
            list.add(new WhiteBoardFunctionEntity(true, "粗细"));
            for (int i = 0; i < sColorRes.length; i++) {
                list.add(new WhiteBoardFunctionEntity(new WhiteBoardFunctionItem( LiveSkinResourceUtils.getDrawable(sColorRes[i]), i, 1)));
            }
            WhiteBoardFunctionAdapter.OnItemClickListener mOnItemClickListener = (view, level, pos) -> {
                switch (level) {
                    case 1:
                        mWhiteBoardFunctionListener.onSelectPaintColor(pos, true);
                        break;
                    case 2:
                        mWhiteBoardFunctionListener.onSelectPaintSize(pos, true);
                        break;
                }
                if (mWhiteboardSelectPenSpinner.isShowing()) {
                    mWhiteboardSelectPenSpinner.dismiss();
                }
            };
            mWhiteboardSelectPenSpinner = new WhiteBoardFunctionSpinnerStyle2(mActivity, list, mOnItemClickListener, isPlaySound);
            mWhiteboardSelectPenSpinner.setSelectItemPosition(1, mDefaultSelectColorPosition);
            mWhiteboardSelectPenSpinner.setSelectItemPosition(2, mDefaultSelectSizePosition);
            mWhiteboardSelectPenSpinner.setOnDismissListener(()->{

            });
        }

        // Same steps as changeToPen: color with false, then size with true, then the icons.
        if (mTEduBoardToolType != 1){
            mTEduBoardToolType = 1;
            mWhiteBoardFunctionListener.onSelectPaintColor(mWhiteboardSelectPenSpinner.getSelectPos(1), false);
            mWhiteBoardFunctionListener.onSelectPaintSize(mWhiteboardSelectPenSpinner.getSelectPos(2), true);
            resetToolStatus();
            LiveSkinResourceUtils.setImageResource( mSelectPenBtn, R.drawable.btn_live_tool_edit_s);
        }
    }

    /**
     * Has no effect on popups that are already built, since each one receives the value when it is
     * built.
     */
    public void setPlaySound(boolean isPlaySound) {
        this.isPlaySound = isPlaySound;
    }

    /**
     * The pos values index the matching resource arrays, and setToolType receives the same codes
     * as mTEduBoardToolType.
     */
    public interface IWhiteBoardFunction {

        void useHandScale();

        void setToolType(int type);

        void useMouse();

        void useRubber();

        void onErasure();

        void refreshBoard();

        void onScaleScreen(boolean isOpen);

        void onSelectFrontSize(int pos, boolean afterInsist);

        void onSelectFrontColor(int pos, boolean afterInsist);

        void onSelectPaintSize(int pos, boolean afterInsist);

        void onSelectPaintColor(int pos, boolean afterInsist);

        void onBackspace();
    }

    /**
     * Pushes every stored selection with false, text before pen and size before color, and only
     * for popups that exist.
     */
    public void syncToolStats(){
        if (mWhiteboardSelectTextSpinner != null){
            mWhiteBoardFunctionListener.onSelectFrontSize(mWhiteboardSelectTextSpinner.getSelectPos(3), false);
            mWhiteBoardFunctionListener.onSelectFrontColor( mWhiteboardSelectTextSpinner.getSelectPos(1), false);

        }

        if (mWhiteboardSelectPenSpinner != null){
            mWhiteBoardFunctionListener.onSelectPaintSize(mWhiteboardSelectPenSpinner.getSelectPos(2), false);
            mWhiteBoardFunctionListener.onSelectPaintColor(mWhiteboardSelectPenSpinner.getSelectPos(1), false);
        }

        // Sends the tool type only once a tool has been chosen; while it is -1 the listener's type
        // is left alone.
        if (mTEduBoardToolType != -1){
            mWhiteBoardFunctionListener.setToolType(mTEduBoardToolType);
        }

    }

    /**
     * Forces pen (1) whether or not the pen popup exists, then, if a container exists, restores
     * the icons with pen selected.
     */
    public void reset(){
        mTEduBoardToolType = 1;
        mWhiteBoardFunctionListener.setToolType(mTEduBoardToolType);
        if (mContainer != null){
            resetStatus();
        }
    }


    /**
     * Replays the listener call for the current tool. Mouse (0) and unset (-1) send nothing. Pen
     * reads its popup, or the defaults while it is not built; text reads its popup, which must
     * exist in that state.
     */
    public void initAction(){
        switch (mTEduBoardToolType){
            case 12:
                mWhiteBoardFunctionListener.useHandScale();

                break;
            case 1:
                mWhiteBoardFunctionListener.onSelectPaintColor(mWhiteboardSelectPenSpinner != null ? mWhiteboardSelectPenSpinner.getSelectPos(1) : mDefaultSelectColorPosition, false);
                mWhiteBoardFunctionListener.onSelectPaintSize(mWhiteboardSelectPenSpinner != null ? mWhiteboardSelectPenSpinner.getSelectPos(2) : mDefaultSelectSizePosition, true);

                break;
            case 11:
                mWhiteBoardFunctionListener.onSelectFrontColor(mWhiteboardSelectTextSpinner.getSelectPos(1),false);
                mWhiteBoardFunctionListener.onSelectFrontSize(mWhiteboardSelectTextSpinner.getSelectPos(3),true);

                break;
            case 2:
                mWhiteBoardFunctionListener.useRubber();

                break;
        }

    }

    /**
     * Returns one of 0, 1, 2, 11, 12, or -1 before any tool is chosen.
     */
    public int getCurrentBoardToolType(){
        return  mTEduBoardToolType;
    }

    /**
     * Hiding touches only the container; showing also shows the sub-function views.
     */
    public void setOnlyContainerVisible(boolean _visible){
        if (mContainer != null){
            mContainer.setVisibility(_visible? View.VISIBLE:View.GONE);
            if(_visible)
                mFunctionsParent.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns a View visibility constant, or -1 when there is no container, which matches none of
     * those constants.
     */
    public int getContainerVisible(){
        if (mContainer != null){
            return mContainer.getVisibility();
        }
        return -1;
    }

    /**
     * Sets mouse, hand scale, rubber, text and pen to their normal look; back and erasure are left
     * as they are.
     */
    public void resetToolStatus(){
        LiveSkinResourceUtils.setImageResource( mMouseBtn, R.drawable.btn_live_tool_mouse_n);
        LiveSkinResourceUtils.setImageResource( mHandScaleBtn, R.drawable.btn_live_tool_zoom_n);
        LiveSkinResourceUtils.setImageResource( mRubberBtn, R.drawable.btn_live_tool_eraser_n);
        LiveSkinResourceUtils.setImageResource( mSelectFrontBtn, R.drawable.btn_live_tool_text_n);
        LiveSkinResourceUtils.setImageResource( mSelectPenBtn, R.drawable.btn_live_tool_edit);
    }

    /**
     * Unlike resetToolStatus, this also resets back and erasure and leaves the pen in its selected
     * look.
     */
    public void resetStatus(){
        LiveSkinResourceUtils.setImageResource( mSelectPenBtn, R.drawable.btn_live_tool_edit_s);
        LiveSkinResourceUtils.setImageResource( mSelectFrontBtn, R.drawable.btn_live_tool_text_n);
        LiveSkinResourceUtils.setImageResource( mBackBtn, R.drawable.btn_live_tool_withdraw_n);
        LiveSkinResourceUtils.setImageResource( mErasureBtn, R.drawable.btn_live_tool_delete_n);
        LiveSkinResourceUtils.setImageResource( mHandScaleBtn, R.drawable.btn_live_tool_zoom_n);
        LiveSkinResourceUtils.setImageResource( mMouseBtn, R.drawable.btn_live_tool_mouse_n);
        LiveSkinResourceUtils.setImageResource( mRubberBtn, R.drawable.btn_live_tool_eraser_n);
    }

    /**
     * Sets every icon except the mouse to normal, and the pen too, so a mouse selection stays
     * shown.
     */
    public void clickPenResetStatus(){
        LiveSkinResourceUtils.setImageResource( mSelectPenBtn, R.drawable.btn_live_tool_edit);
        LiveSkinResourceUtils.setImageResource( mSelectFrontBtn, R.drawable.btn_live_tool_text_n);
        LiveSkinResourceUtils.setImageResource( mBackBtn, R.drawable.btn_live_tool_withdraw_n);
        LiveSkinResourceUtils.setImageResource( mErasureBtn, R.drawable.btn_live_tool_delete_n);
        LiveSkinResourceUtils.setImageResource( mHandScaleBtn, R.drawable.btn_live_tool_zoom_n);
        LiveSkinResourceUtils.setImageResource( mRubberBtn, R.drawable.btn_live_tool_eraser_n);
    }

    /**
     * With the popup built, both arguments go to setSelectItemPosition in this order; without it,
     * only ColorPos is kept, as the default color for when the popup is built.
     */
    public void setSelectPaint(int sizePos,int ColorPos){
        if (mWhiteboardSelectPenSpinner!=null){
            mWhiteboardSelectPenSpinner.setSelectItemPosition(sizePos,ColorPos);
        }else {
            mDefaultSelectColorPosition = ColorPos;
        }
    }

    /**
     * Same as setSelectPaint for the text popup: without the popup, only ColorPos is kept, as the
     * text color default.
     */
    public void setSelectFont(int sizePos,int ColorPos){
        if (mWhiteboardSelectTextSpinner!=null){
            mWhiteboardSelectTextSpinner.setSelectItemPosition(sizePos,ColorPos);
        }else {
            mDefaultSelectTextColorPosition = ColorPos;
        }
    }

    /**
     * Does nothing before the pen popup has been built.
     */
    public void foldPaintMenu(){
        if (mWhiteboardSelectPenSpinner!=null){

            mWhiteboardSelectPenSpinner.dismiss();
        }
    }

    /**
     * A null view is ignored, so any container set earlier stays in use.
     */
    public void setWhiteBoradVideoContainer(View view){
        if (view != null){
            mWhiteBoardVideoContainer = view;
            mSwitchToVideoBtn =  mWhiteBoardVideoContainer.findViewById(R.id.lite_rtc_switch2video);
        }
    }

    public void setVideoBtnVisible(boolean visible){
        if (mSwitchToVideoBtn != null){
            mSwitchToVideoBtn.setVisibility(visible? View.VISIBLE:View.GONE);
        }
    }

    /**
     * Only the host teacher's visibility is changed; for others the call does nothing.
     */
    public void setMouseBtnVisible(boolean visible){
        if (mMouseBtn != null && mIsHosterTea){
            mMouseBtn.setVisibility(visible? View.VISIBLE:View.GONE);
        }
    }

    public ImageView getMouseBtn(){
        return mMouseBtn;
    }

    /**
     * Same host-teacher-only rule as the mouse button.
     */
    public void setErasureBtnVisible(boolean visible){
        if (mErasureBtn != null && mIsHosterTea){
            mErasureBtn.setVisibility(visible? View.VISIBLE:View.GONE);
        }
    }

    /**
     * Same host-teacher-only rule as the mouse button.
     */
    public void setRubberBtnVisible(boolean visible){
        if (mRubberBtn != null && mIsHosterTea){
            mRubberBtn.setVisibility(visible? View.VISIBLE:View.GONE);
        }
    }

    /**
     * Does nothing until setWhiteBoradVideoContainer has been given a view.
     */
    public void setVideoContainerVisible(boolean visible){
        if(mWhiteBoardVideoContainer != null){
            mWhiteBoardVideoContainer.setVisibility(visible? View.VISIBLE:View.GONE);
        }
    }

}
