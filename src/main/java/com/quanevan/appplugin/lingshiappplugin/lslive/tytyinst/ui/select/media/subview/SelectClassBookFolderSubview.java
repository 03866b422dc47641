/*
 * Lists a class group's library content (books and folders) as a pull-to-refresh grid for picking
 * material, loading pages from the folder service. The constructor stores the listeners, the
 * one-class flag and the query type. initView builds the headers, binds the grid with this object
 * as both data requester and cell factory, and asks for the first page, which arrives through
 * onRequesterData. loadGroupBooks switches groups and hides the view until the next service
 * response shows it again. Item clicks go to the folder listener for folders, and otherwise to the
 * share listener as either a multi-select or a single select.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eTaskType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eQueryMeidaType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eWorkcellType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iArraySubviewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.BaseGridCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookCreateHomework;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iSelectFolderListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级书库内容的选择列表页面，
 * 分两种情况，isHasOneClass 只有一个班级的方式和有多个班级的方式（返回按钮需要 onclick）
 */
public class SelectClassBookFolderSubview extends RightBaseSubview implements iArraySubviewListener<SShare> {
    private iSelectShareListener mSelectListener;

    /**
     * Passes the select-book layout to the base subview, then records the listeners and the query
     * type through initData.
     */
    public SelectClassBookFolderSubview(BaseActivity hostActivity, iSelectShareListener listener, boolean isHasOneClass, iActivityListenerCreator creator, boolean isDialog) {
        super(hostActivity, R.layout.subview_right_select_book, isDialog);
        initData(listener, isHasOneClass, creator);
    }

    private boolean mIsHasOneClass = false;

    private void initData(iSelectShareListener listener, boolean isHasOneClass, iActivityListenerCreator creator) {
        mSelectListener = listener;
        mIsHasOneClass = isHasOneClass;
        // Only a homework parameter for a serial work cell with a dubbing task switches the query
        // to show_lesson_agc. Every other creator, including null, keeps the default book query.
        if (creator != null && creator instanceof SelectBookCreateHomework.Parameter) {
            SelectBookCreateHomework.Parameter p = (SelectBookCreateHomework.Parameter) creator;
            if (p.workCellType == eWorkcellType.serial && p.taskType == eTaskType.dubbing) {
                type = eQueryMeidaType.show_lesson_agc;
            }
        }
    }

    /**
     * Receives folder clicks. If it is unset, tapping a folder does nothing.
     */
    private iSelectFolderListener mOnlySelectShareListener;

    public void setOnlySelectShareListener(iSelectFolderListener onlySelectFolderListener) {
        mOnlySelectShareListener = onlySelectFolderListener;
    }

    @Override
    protected void initView() {
        super.initView();

        // In dialog mode the main header is left out and only the select-content header bar is
        // used.
        if (!mIsDialog) {
            setHeaderResView(new HeaderTitleBar(""));
        }

        otherHeaderBar = new HeaderTitleBar(SkinResourcesUtils.getString(R.string.title_xznr), R.layout.header_title_select_book);
        setOtherHeaderResView(otherHeaderBar);
        otherHeaderBar.getBackButton().setVisibility(View.VISIBLE);
        // The back button is always visible, but it gets a click handler only when there are
        // several classes. The handler is read from the field at this moment, so
        // setOnClickListener must be called before initView runs or the button stays inert.
        if (!mIsHasOneClass)
            otherHeaderBar.getBackButton().setOnClickListener(onClickListener);

        // Binding makes this subview the grid's data source (onRequesterData) and cell factory
        // (createCellView/updateCellView).
        mSharesGrid = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid);
        mSharesGrid.bind(this, new DefaultItemCreateAdapter(this));
        UIUtils.setFontInView(getActivity(), mSharesGrid);
        mSharesGrid.setOnClickItem(this);

        // Requests the first page. If no group id is set yet, onRequesterData returns an empty
        // result straight away.
        mSharesGrid.nextPage();
        mSharesGrid.setNoDataMessage(R.drawable.ls_default_teaching_material_icon, SkinResourcesUtils.getString(R.string.nodata_message_book_list), "");
    }

    private RefreshRecyclerView<SShare> mSharesGrid;

    private String mGroupId;

    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    HeaderTitleBar otherHeaderBar;

    /**
     * Has no effect until initView has created the header bar.
     */
    public void updateTitle(String mGroupName) {
        if (otherHeaderBar != null)
            otherHeaderBar.getTitleTv().setText(mGroupName);
    }

    /**
     * Needs initView to have run, because it uses mSharesGrid. The view stays invisible until a
     * service callback in onRequesterData makes it visible again.
     */
    public void loadGroupBooks(String groupId) {
        mGroupId = groupId;
        mSharesGrid.resetData();
        this.mView.setVisibility(View.INVISIBLE);
    }

    /**
     * Becomes eShare after the first multi-select click. From then on, updateCellView draws
     * selection marks.
     */
    private eShowType mShowType = eShowType.eNormal;

    @Override
    public boolean onClickItem(int pos, SShare share) {
        // Folders, multi-select and single select are handled in turn. Only the single-select
        // branch returns the listener's result; the other two return false.
        if (share.isFolder()) {
            if (mOnlySelectShareListener != null)
                mOnlySelectShareListener.onSelectFolderShare(share, null, isShow -> {

                });
        } else if (mSelectListener != null && mSelectListener.canMultiSelect()) {
            mShowType = eShowType.eShare;

            // The share is recorded only if the listener reports isShow as true. The contains
            // check stops duplicates, and reloadData redraws the grid so the new mark appears.
            mSelectListener.onSelectShare(share, isShow -> {
                if (!isShow) return;

                if (!mSelectList.contains(share))
                    mSelectList.add(share);
                mSharesGrid.reloadData();
            });
        } else {
            return mSelectListener != null && mSelectListener.onSelectShare(share, isShow -> {
            });
        }
        return false;
    }

    /**
     * Shares chosen in multi-select mode, in click order. Membership depends on how SShare defines
     * equality.
     */
    public List<SShare> mSelectList = new ArrayList<>();

    @Override
    public View createCellView(ViewGroup parent) {
        try {
            // If inflation fails, the exception is logged and null is returned instead of a view.
            return BaseGridCell.createViewCover(getActivity().getLayoutInflater(), parent, R.layout.grid_cell_select_book);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), e.toString());
            return null;
        }
    }

    @Override
    public Class<?> getCellClass() {
        return BaseGridCell.class;
    }

    @Override
    public void updateCellView(int pos, View view, SShare share) {
        // Cells whose tag is not a BaseGridCell are left untouched.
        if (view.getTag() instanceof BaseGridCell) {
            final BaseGridCell gridCell = (BaseGridCell) view.getTag();
            if (gridCell.flagViw != null)
                gridCell.flagViw.setVisibility(share.isFolder() ? View.VISIBLE : View.GONE);
            // Folders get a yellow label badge and a folder-style cover. Other items load their
            // snapshot as a plain photo.
            if (share.isFolder()) {
                gridCell.flagViw.getHelper().setBackgroundColorNormal(SkinResourcesUtils.getColor(R.color.ls_color_book_label_yellow));
                gridCell.flagViw.setText(SkinResourcesUtils.getString(R.string.description_wjj));

                Global.imageLoader.displayFolderCove(share.snapshotUrl, gridCell.photo);
            } else {
                gridCell.updatePhoto(share.snapshotUrl);
            }

            // The evaluate, exercise/video/word and paid badges appear only outside dialog mode.
            // At most one of exam, video or word is shown, checked in that order.
            if (!mIsDialog) {
                gridCell.showEvaluateFlag(share);
                if (mSelectListener != null) {
                    if (SelectBookActivity_H.checkShowHasExam(mSelectListener.showSelectType(), gridCell.canTestView))
                        gridCell.showExerciseFlag(share);
                    else if (SelectBookActivity_H.checkShowHasVideo(mSelectListener.showSelectType(), gridCell.canTestView))
                        gridCell.showVideoFlag(share);
                    else if (SelectBookActivity_H.checkShowHasWord(mSelectListener.showSelectType(), gridCell.canTestView))
                        gridCell.showWordFlag(share);
                }

                //设置是否已付费
                if (gridCell.paidSign != null){
                    SkinResourcesUtils.setText(gridCell.paidSign, R.string.description_pay);
                    gridCell.paidSign.setVisibility(showPaidSign(share.paid) ? View.VISIBLE : View.GONE);

                }

            }

            gridCell.bottomTitle.setText(share.title);
            if (share.hasAgeDesc()) {
                // The age text is put into the localized template with a leading space, so an
                // ageDesc of "3-6" is inserted as " 3-6".
                gridCell.mAgeTv.setText(String.format(SkinResourcesUtils.getString(R.string.description_sui_enq_s), " " + share.ageDesc));
                gridCell.mAgeTv.setVisibility(View.VISIBLE);
            } else {
                gridCell.mAgeTv.setVisibility(View.GONE);
            }

            // In share mode, selected items show a plus icon. Unselected ones are INVISIBLE rather
            // than GONE, so the cell layout keeps the space.
            if (mShowType == eShowType.eShare) {
                if (mSelectList.contains(share)) {
                    SkinResourcesUtils.setImageResource(gridCell.action, R.drawable.ls_plus_btn);
                    gridCell.action.setVisibility(View.VISIBLE);
                } else gridCell.action.setVisibility(View.INVISIBLE);
            }

            // The cell's own selection state is updated from the folder flag and the paper's
            // content id.
            gridCell.updateSelect(share.isFolder(), share.toPaper().getContentId());
        }
    }

    /**
     * The sign is shown only when the item is paid, the view is not a dialog, the host is
     * SelectBookActivity_H and that activity reports isFromTask.
     */
    private boolean showPaidSign(boolean paid){
        //paid为true时才可能显示
        if (!paid) {
            return false;
        }

        if (mIsDialog)
            return false;
        if (getActivity() != null && (getActivity()) instanceof SelectBookActivity_H) {
            //如果是从任务进来的，则显示
            return ((SelectBookActivity_H) (getActivity())).isFromTask();
        }
        return false;
    }

    @Override
    public void setCellVisible(View view, boolean isVisible) {
        if (view.getTag() instanceof iCell) {
            ((iCell) view.getTag()).setCellVisiable(isVisible);
        }
    }

    /**
     * The default query type. initData may change it before the first request.
     */
    private eQueryMeidaType type = eQueryMeidaType.book;

    @Override
    public void onRequesterData(int startIndex, int count, iArrayDataReceiver<SShare> dataReceiver) {
        // With no group set, null data and a null error are delivered, so the grid shows no items.
        if (mGroupId == null) dataReceiver.receiveArray(null, null);
        else
            DCPService.sFolderService.getClassContent(mGroupId, type, startIndex, count, null, (response, error) -> {
                // On success, each returned paper is converted to a share. A null or empty paper
                // list gives an empty array, not an error.
                if (ServiceUtils.checkServiceResponse(mHostActivity, response, error, SkinResourcesUtils.getString(R.string.message_tst_get_course))) {
                    ArrayList<SShare> books = new ArrayList<>();
                    if (response.papers != null && !response.papers.isEmpty())
                        for (Paper paper : response.papers)
                            books.add(paper.toShare());
                    dataReceiver.receiveArray(books, null);
                } else
                    dataReceiver.receiveArray(null, new LSError(response, error));
                // Runs on success and on failure, undoing the INVISIBLE state set by
                // loadGroupBooks.
                mView.setVisibility(View.VISIBLE);
            });
    }

    /**
     * The back-button handler. It is only applied when there are several classes.
     */
    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener l) {
        onClickListener = l;
    }
}
