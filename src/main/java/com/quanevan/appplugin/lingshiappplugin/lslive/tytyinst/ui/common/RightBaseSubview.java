/*
 * Provides a base subview for right-hand panels: a header area, an optional list header, a list or
 * container body, bottom areas and message subscriptions. initView creates a RightBaseViewHelper
 * from the activity, the root view and the portrait flag, and most public methods pass straight
 * through to it, so they only work after initView and before onDestoryView. The subview itself
 * keeps the root panel, the header divider, the dialog flag and a map of message registrations
 * keyed by message id. onDestoryView clears those registrations and releases the helper.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.UIResSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BasePresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BaseView;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.message.MessageCallbackHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.message.iMessageCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.ResView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView.CustomPullDownButton;

import java.util.HashMap;
import java.util.Map;

/**
 * Generic over the view and presenter types so that subclasses keep their own MVP pairing while
 * inheriting the right-panel layout helpers.
 */
public class RightBaseSubview<V extends BaseView, P extends BasePresenter<V>> extends UIResSubview<V, P> implements iRightBaseViewListener {

    protected static final int DIALOG_HEADER_HEIGHT = 76;

    /**
     * Created in initView and set back to null in onDestoryView; nearly every header, list and
     * container call goes through it.
     */
    private RightBaseViewHelper mViewHelper;

    private View mListHeaderDivider;

    private View mHeaderDivider;

    protected View rightParentRoot;

    /**
     * Set only by the constructors that take isDiag; the others leave it false.
     */
    protected boolean mIsDialog = false;

    /**
     * Holds whatever Global.var.messageHandler.registerMessage returns for each message id, one
     * entry per id.
     */
    private final Map<Integer, MessageCallbackHolder> mMsgCallbackHolder = new HashMap<>();


    /**
     * Uses the shared fragment_right_base layout; the resId overloads substitute a subclass
     * layout.
     */
    public RightBaseSubview(BaseActivity act) {
        super(act, R.layout.fragment_right_base);
    }

    public RightBaseSubview(BaseActivity act,int resId){
        super(act,resId);
    }

    public RightBaseSubview(BaseActivity act, int resId, boolean isDiag){
        super(act,resId);
        mIsDialog = isDiag;
    }
    
    public RightBaseSubview(BaseActivity act, boolean isDiag) {
        super(act, R.layout.fragment_right_base);
        mIsDialog = isDiag;
    }


    @Override
    protected void initView() {
        super.initView();

        // The helper needs the inflated root view, so it is created only after super.initView has
        // run.
        mViewHelper = new RightBaseViewHelper(getActivity(), getView(), isPortraitApp());

        rightParentRoot = (View) findView(R.id.right_parent);
        mHeaderDivider = (View) findView(R.id.divider_below_header);
    }

    /**
     * Ignored when called before initView has found the right_parent view.
     */
    public void setPadding(int left,int top,int right,int bottom){
        if (rightParentRoot != null){
            rightParentRoot.setPadding(left,top,right,bottom);
        }
    }

    /**
     * Unlike setPadding there is no null check, so this needs initView to have found right_parent.
     */
    protected void setRightParentBackground(int colorId) {
        rightParentRoot.setBackgroundColor(SkinResourcesUtils.getColor(colorId));
    }

    protected void setRightParentBackgroundDrawable(int resourceId) {
        rightParentRoot.setBackground(SkinResourcesUtils.getDrawable(resourceId));
    }

    @Override
    public void addHeaderResourceId(int layoutId) {
        mViewHelper.addHeaderResourceId(layoutId);
    }

    public void addOtherHeaderResourceId(int layoutId) {
        mViewHelper.addOtherHeaderResourceId(layoutId);
    }

    public void setHeaderResView(ResView view) {
        mViewHelper.setHeaderResView(view);
    }

    public void setHeaderResView(ResView view, int dividerScaleX) {
        mViewHelper.setHeaderResView(view, dividerScaleX);
    }

    public void setOtherHeaderResView(ResView view) {
        mViewHelper.setOtherHeaderResView(view);
    }

    /**
     * right abview div
     **/
    public View getAblistHeaderDivider() {
        return mListHeaderDivider;
    }

    public void showListHeaderDivider(boolean show) {
        if (mListHeaderDivider != null) {
            mListHeaderDivider.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * right header div
     **/
    public void showHeaderDivider(boolean show) {
        if (mHeaderDivider != null) {
            mHeaderDivider.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * right list item header ...
     **/
    @Override
    public TextView addAbListHeader(String text, float textSize) {
        return mViewHelper.addAbListHeader(text, textSize);
    }

    @Override
    public CustomPullDownButton addAbListPullDownHeader(String text, float textSize) {
        return mViewHelper.addAbListPullDownHeader(text, textSize);
    }

    @Override
    public CustomPullDownButton addAbListPullDownHeader(String text, float textSize, int margin, int padding) {
        return mViewHelper.addAbListPullDownHeader(text, textSize, margin, padding);
    }

    protected TextView addAbListHeader(int resID, float textSize) {
        String text = SkinResourcesUtils.getString(resID);
        return addAbListHeader(text, textSize);
    }

    /**
     * Pairs each resource id with the text size at the same index; if textSizes is shorter, the
     * index error is caught and logged and the headers added up to that point remain.
     */
    protected void addAbListHeader(int[] resIDs, float[] textSizes) {
        try {
            for (int i = 0; i < resIDs.length; i++) {
                addAbListHeader(resIDs[i], textSizes[i]);
            }
        } catch (Exception e) {
           Log.e(getClass().getSimpleName(), e.toString());
        }
    }

    //add a cell header will need margin, so use default R.dimen.list_cell_item_margin to set margin
    protected TextView addCellHeader(String text, float textSize) {
        int margin = getActivity().getResources().getDimensionPixelOffset(R.dimen.list_cell_item_margin) / 2;
        return addAbListHeader(text, textSize, margin, margin);
    }

    //in some layout setted abscellheader margin by xml ,we need to add padding defaultly
    protected void cellHeaderNeedMargin() {
        int margin = Global.var.scale.padding().scaleX(getActivity().getResources().getDimensionPixelOffset(R.dimen.list_cell_item_margin)) / 2;
        getAblistHeader().setPadding(margin, 0, margin, 0);
    }

    /**
     * Assumes the list header sits in a LinearLayout, otherwise the cast fails; horizontal values
     * are converted as percentages of width and vertical ones as percentages of height.
     */
    protected void setCellHeaderMargin(int leftDemen, int topDemen, int rightDemen,int bottomDemen) {
        ((LinearLayout.LayoutParams)getAblistHeader().getLayoutParams()).setMargins(
                AutoUtils.getPosPercentWidthPx(leftDemen),
                AutoUtils.getPosPercentHeightPx(topDemen),
                AutoUtils.getPosPercentWidthPx(rightDemen),
                AutoUtils.getPosPercentHeightPx(bottomDemen));
    }


    /**
     * Same scaled half margin as cellHeaderNeedMargin but with three times as much on the left to
     * leave room for an image; a margin of 12 gives 36 left and 12 right.
     */
    protected void cellHeaderNeedMarginWithImageLeft() {
        int margin = Global.var.scale.padding().scaleX(getActivity().getResources().getDimensionPixelOffset(R.dimen.list_cell_item_margin)) / 2;
        getAblistHeader().setPadding(3 * margin, 0, margin, 0);
    }

    protected TextView addCellHeader(int resID, float textSize) {
        int margin = getActivity().getResources().getDimensionPixelOffset(R.dimen.list_cell_item_margin) / 2;
        String text = SkinResourcesUtils.getString(resID);
        return addAbListHeader(text, textSize, margin, margin);
    }

    @Override
    public TextView addAbListHeader(String text, String subText, float textSize) {
        return mViewHelper.addAbListHeader(text, subText, textSize, 0, 0);
    }

    @Override
    public TextView addAbListHeader(String text, float textSize, int leftMarginDemen, int rightMarginDemen) {
        return mViewHelper.addAbListHeader(text, textSize, leftMarginDemen, rightMarginDemen);
    }

    public void addAbListHeader(ResView resView, int alignment) {
        mViewHelper.addAbListHeader(resView, alignment);
    }

    @Override
    public TextView addAbListHeader(String text, String subText, float textSize, int leftMarginDemen, int rightMarginDemen) {
        return mViewHelper.addAbListHeader(text, subText, textSize, leftMarginDemen, rightMarginDemen);
    }

    public BaseHeaderView getAblistHeader() {
        return mViewHelper.getAblistHeader();
    }

    public View addClickabelAbListHeader(String text, float textSize, View.OnClickListener onClickListener){
        return mViewHelper.addClickabelAbListHeader(text, textSize, 0, 0, onClickListener);
    }

    public View addClickabelImgHeader(String res, float textSize, View.OnClickListener onClickListener){
        return mViewHelper.addClickabelImgHeader(res, textSize, 0, 0, onClickListener);
    }

    /**
     * Computes the same half list_cell_item_margin as addCellHeader but returns nothing, unlike
     * addClickabelAbListHeader.
     */
    public void addClickableCellHeader(String text, float textSize, View.OnClickListener onClickListener){
        int margin = getActivity().getResources().getDimensionPixelOffset(R.dimen.list_cell_item_margin) / 2;
        mViewHelper.addClickabelAbListHeader(text, textSize, margin, margin, onClickListener);
    }

    public void addClickableCellHeader(String text, float textSize, int leftMarginDemen, int rightMarginDemen, View.OnClickListener onClickListener){
        mViewHelper.addClickabelAbListHeader(text, textSize, leftMarginDemen, rightMarginDemen, onClickListener);
    }

    public void setAbsListHeaderMargin(int lleft_margin,int ltop_margin,int lright_margin){
        mViewHelper.setAbsListHeaderMargin(lleft_margin,ltop_margin,lright_margin);
    }

    public void setAbsListHeaderBackground(int lbackground){
        mViewHelper.setAbsListHeaderBackground(lbackground);
    }

    /**
     * right list
     **/
    public ViewGroup getListContainer() {
        return mViewHelper.getListContainer();
    }

    @Override
    @Deprecated
    public View getAbListView(iRightBaseViewListener.eContentStyle style) {
        return mViewHelper.getAbListView(style);
    }

    @Override
    public <T> RefreshRecyclerView<T> getRecyclerView(iRightBaseViewListener.eContentStyle style,int... divider_color) {
        return mViewHelper.getRecyclerView(style,divider_color);
    }

    /**
     * right container
     **/
    @Override
    public ViewGroup getContainer() {
        return mViewHelper.getContainer();
    }

    public ViewStub setContainer(int layoutId) {
        return mViewHelper.setContainer(layoutId);
    }

    @Override
    public ViewStub addBottomResourceId(int layoutId){
        return mViewHelper.addBottomResourceId(layoutId);
    }

    public ViewStub addSuspendBottomResourceId(int layoutId){
        return mViewHelper.addSuspendBottomResourceId(layoutId);
    }

    public void setBottomResView(ResView targetView) {
        mViewHelper.setBottomResView(targetView);
    }

    public void setSuspendBottomResView(ResView resView) {
        mViewHelper.setSuspendBottomResView(resView);
    }

    public void setContentBackground(View view){
        setContentBackground(view, R.drawable.bg_rec_half_circle_white);
    }

    public void setContentBackground(View view, int resourcesId){
        view.setBackground(SkinResourcesUtils.getDrawable(resourcesId));
    }

    public void resetListParentPadding(int leftDemen,int topDemen,int rightDemen,int bottomDemen){
        mViewHelper.setRightListParentPadding(leftDemen, topDemen, rightDemen, bottomDemen);
    }

    /* message plugin ========================================= */

    @Override
    public void registerMessage(int id, iMessageCallback callback) {
        //如果消息已经注册，需要删除之前的监听者
        if(mMsgCallbackHolder.get(id) != null ){
            mMsgCallbackHolder.remove(id);
        }
       mMsgCallbackHolder.put(id, Global.var.messageHandler.registerMessage(id,callback));
    }

    /**
     * Registers the same callback for every id given; with no ids nothing is registered.
     */
    public void registerMessage(iMessageCallback callback, int... msgIds) {
        for (int id : msgIds) {
            registerMessage(id, callback);
        }
    }

    protected Button getClearAllBtn(){
        return mViewHelper.getClearAllBtn();
    }

    //允许子类重写重置状态
    public void resetStatus(){
    }

    /**
     * Hides the search button when status is 1 or 2, shows it when status is 0.
     * @param searchBtn the view you want to hide or show;
     */
    public void manageSearchBtnStatus(View searchBtn, int status){
        // Any status other than 0, 1 or 2 leaves the visibility as it was; INVISIBLE still keeps
        // the button's layout space.
        if (status == 1 || status == 2){
            searchBtn.setVisibility(View.INVISIBLE);
        }else if (status == 0){
            searchBtn.setVisibility(View.VISIBLE);
        }
    }

    public boolean isPortraitApp(){
        return Global.isPortraitApp();
    }

    @Override
    public void onDestoryView() {
        super.onDestoryView();
        // Drops the stored registration entries; the helper check below covers a view destroyed
        // before initView ran.
        mMsgCallbackHolder.clear();
        if (mViewHelper != null) {
            mViewHelper.release();
            mViewHelper = null;
        }
    }
}
