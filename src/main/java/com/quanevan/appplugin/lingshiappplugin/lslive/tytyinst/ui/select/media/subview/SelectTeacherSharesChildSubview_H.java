/*
 * Shows a pull-to-refresh grid of shares that the user picks from, with a presenter that loads the
 * pages and keeps the selection and search state. initView binds the grid to this object as both
 * page requester and cell adapter, then asks for the first page. onRequesterData passes each page
 * request to the presenter. Clicks go to the select-share listener: in multi-select mode a
 * confirmed pick is recorded by the presenter and the grid is redrawn. The search button switches
 * between asking for a key and clearing it, and each switch resets the loaded data. onFinishSelect
 * returns an OK result to the host activity and closes it.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eQueryMeidaType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MInputDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.BaseGridCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iView.ISelectTeacherSharesChildView;

import java.util.ArrayList;
import java.util.List;

public class SelectTeacherSharesChildSubview_H extends RightBaseSubview<ISelectTeacherSharesChildView, SelectTeacherSharesChildPresenter> implements iPageDataRequester<SShare>, iAdapterItem<SShare>, ISelectTeacherSharesChildView {

    /**
     * Receives each clicked share; its canMultiSelect and showSelectType answers decide the click
     * mode and which badge a cell shows.
     */
    private final iSelectShareListener mSelectShareListener;
    private final eQueryMeidaType mQueryMeidaType;
    private ColorFiltButton mSearchBtn;
    /**
     * Assigned only in initView, so reloadData, nextPage and the search handlers must not run
     * before initView has run.
     */
    private RefreshRecyclerView<SShare> mDataBinder;
    /**
     * Set only by the seven-argument constructor; when it is null, single-select clicks do not
     * finish the page and onFinishSelect returns an empty intent.
     */
    private iSelectLessonListener mSelectLessonListener;
    /**
     * Origin and category are handed to the presenter; both stay null for the two shorter
     * constructors.
     */
    private String eFrom;
    private String categoryId;
    public List<SShare> mSelectList = new ArrayList<>();

    public SelectTeacherSharesChildSubview_H(BaseActivity context, eQueryMeidaType queryMeidaType, iSelectShareListener selectListener) {
        super(context);
        mQueryMeidaType = queryMeidaType;
        mSelectShareListener = selectListener;
    }

    public SelectTeacherSharesChildSubview_H(BaseActivity context, eQueryMeidaType queryMeidaType, iSelectShareListener selectListener, boolean isDialog) {
        super(context, isDialog);
        mQueryMeidaType = queryMeidaType;
        mSelectShareListener = selectListener;
    }

    public SelectTeacherSharesChildSubview_H(BaseActivity context, eQueryMeidaType queryMeidaType, iSelectShareListener selectListener, iSelectLessonListener mSelectLessonListener, String eFrom, String categoryId, boolean isDialog) {
        super(context, isDialog);
        mQueryMeidaType = queryMeidaType;
        mSelectShareListener = selectListener;
        this.mSelectLessonListener = mSelectLessonListener;
        this.eFrom = eFrom;
        this.categoryId = categoryId;
    }

    @Override
    protected SelectTeacherSharesChildPresenter createPresenter() {
        // The presenter is built from the query type plus the optional origin and category, so
        // these fields must be assigned before this runs.
        return new SelectTeacherSharesChildPresenter(mQueryMeidaType, eFrom, categoryId);
    }

    @Override
    protected void initView() {
        super.initView();
        mDataBinder = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid);
        // This object is passed twice: once as the page requester that supplies data and once,
        // wrapped, as the item adapter that builds and fills cells.
        mDataBinder.bind(this, new DefaultItemCreateAdapter(this));
        mDataBinder.setOnClickItem((position, share) -> {
            if (mSelectShareListener != null) {
                if (mSelectShareListener.canMultiSelect()) {
                    // The show type is set to share before each multi-select pick, so that
                    // isShareShowType is true in updateCellView and the action icons are drawn.
                    mPresenter.setShowType(eShowType.eShare);
                    mSelectShareListener.onSelectShare(share, isSuccess -> {
                        if (isSuccess) {
                            // The presenter records the share only when the listener reports
                            // success; reloadData then redraws every cell so the send icon matches
                            // the new selection.
                            mPresenter.finishMultiSelect(share);
                            mDataBinder.reloadData();
                        }
                    });
                } else {
                    // In single-select mode the success flag is ignored, and the page finishes
                    // only when a lesson listener was supplied.
                    mSelectShareListener.onSelectShare(share, isSuccess -> {
                        if (mSelectLessonListener != null) {
                            finishSelect();
                        }
                    });
                }
            }
            return false;
        });
        mDataBinder.setNoDataMessage(R.drawable.ls_default_teaching_material_icon,
                SkinResourcesUtils.getString(R.string.nodata_message_book_list), "");
        // Requests the first page as soon as the grid is bound, so the grid fills without any user
        // action.
        nextPage();
    }

    /**
     * The parent calls this after construction. Each press checks the presenter's search state:
     * outside a search it opens the input dialog, and inside one it cancels the search.
     */
    public void setSearchBtn(ColorFiltButton searchBtn) {
        mSearchBtn = searchBtn;
        mSearchBtn.setOnClickListener(view -> {
            if (!mPresenter.isSearchStatus()) {
                doSearch();
            } else {
                cancelSearch();
            }
        });
    }

    /**
     * The confirm button ends the selection through the presenter, whatever the current click
     * mode.
     */
    public void setSureBtn(ColorFiltButton sureBtn) {
        sureBtn.setOnClickListener(view -> {
            finishSelect();
        });
    }

    public void finishSelect() {
        mPresenter.finishSelect();
    }

    @Override
    public void onRequesterData(int start, int count, iArrayDataReceiver<SShare> receiver) {
        // Start and count pass through unchanged, and the receiver gets whatever items or error
        // the presenter supplies.
        mPresenter.getListData(start, count, (items, error) -> {
            receiver.receiveArray(items, error);
        });
    }

    @Override
    public Class<?> getCellClass() {
        return BaseGridCell.class;
    }

    @Override
    public View createCellView(ViewGroup parent) {
        // The cell layout depends on the host: a select-book activity uses its own grid cell
        // layout, and any other host uses the default cover cell.
        if (getActivity() instanceof SelectBookActivity_H) {
            return BaseGridCell.createViewCover(this.getActivity().getLayoutInflater(), parent, R.layout.grid_cell_select_book);
        } else {
            return BaseGridCell.createViewCover(getLayoutInflater(), parent);
        }
    }

    @Override
    public void updateCellView(int i, View view, SShare musicShare) {
        Object tag = view.getTag();
        // Only views whose tag is a BaseGridCell are filled; any other view is left untouched.
        if (tag instanceof BaseGridCell) {

            BaseGridCell cell = (BaseGridCell) tag;
            cell.updatePhoto(musicShare.snapshotUrl);
            cell.bottomTitle.setText(musicShare.title);
            // Content, evaluate, exercise and paid badges are drawn only outside dialog mode.
            if (!mIsDialog) {
                cell.updateContentFlag(musicShare.contentType, musicShare.bookType);
                cell.checkContentFlag(musicShare.bookType, musicShare.isFolder());
                cell.showEvaluateFlag(musicShare);
                // At most one of the exam, video and word flags is shown, checked in that order,
                // so a share that qualifies for both exam and video shows only the exam flag.
                if (SelectBookActivity_H.checkShowHasExam(mSelectShareListener.showSelectType(), ((BaseGridCell) view.getTag()).canTestView)) {
                    ((BaseGridCell) view.getTag()).showExerciseFlag(musicShare);
                } else if (SelectBookActivity_H.checkShowHasVideo(mSelectShareListener.showSelectType(), ((BaseGridCell) view.getTag()).canTestView)) {
                    ((BaseGridCell) view.getTag()).showVideoFlag(musicShare);
                } else if (SelectBookActivity_H.checkShowHasWord(mSelectShareListener.showSelectType(), cell.canTestView)) {
                    cell.showWordFlag(musicShare);
                }
                if (cell.paidSign != null) {
                    SkinResourcesUtils.setText(cell.paidSign, R.string.description_pay);
                    // The paid sign's text is refreshed on every bind, and its visibility follows
                    // showPaidSign.
                    cell.paidSign.setVisibility(showPaidSign(musicShare.paid) ? View.VISIBLE : View.GONE);
                }

            }
            // In batch mode the send icon shows filled or unfilled by selection state, and a
            // listen-music origin hides it for shares without audio. Otherwise only selected
            // shares show the plus icon, and INVISIBLE keeps the layout space for the others.
            if (mPresenter.isShareShowType()) {
                if (mPresenter.isNeedBatchSelect()) {
                    if (mPresenter.fromListenMusic()) {
                        cell.action.setVisibility(musicShare.hasAudio ? View.VISIBLE : View.GONE);
                    } else {
                        cell.action.setVisibility(View.VISIBLE);
                    }
                    SkinResourcesUtils.setImageResource(cell.action, mPresenter.isSelect(musicShare) ? R.drawable.ls_icon_send : R.drawable.ls_icon_send_n);
                } else {
                    boolean isSelect = mPresenter.isSelect(musicShare);
                    if (isSelect) {
                        SkinResourcesUtils.setImageResource(cell.action, R.drawable.ls_plus_btn);
                        cell.action.setVisibility(View.VISIBLE);
                    } else {
                        cell.action.setVisibility(View.INVISIBLE);
                    }
                }
            }
            // The selection mark is updated for every cell, in every mode and whether or not it is
            // a dialog.
            cell.updateSelect(musicShare.isFolder(), musicShare.toPaper().getContentId());

        }
    }

    /**
     * Visibility requests from the grid are ignored for these cells.
     */
    @Override
    public void setCellVisible(View cell, boolean visible) {
    }

    /**
     * Returns true only when the share is paid, the view is not a dialog, and the host is a
     * select-book activity that reports isFromTask. For example, a paid share shown in a dialog
     * returns false.
     */
    private boolean showPaidSign(boolean sign) {
        if (!sign) {
            return false;
        }
        if (mIsDialog) {
            return false;
        }
        if (getActivity() != null && getActivity() instanceof SelectBookActivity_H) {
            return ((SelectBookActivity_H) getActivity()).isFromTask();
        }
        return false;
    }


    /**
     * Clears the key and reloads from scratch. The button then goes back to an icon for a
     * select-book host, or back to text for any other host.
     */
    private void cancelSearch() {
        mPresenter.setSearchKey(null);
        mDataBinder.resetData();
        if (mSearchBtn != null) {
            if (getActivity() instanceof SelectBookActivity_H) {
                LiveContentSubview.setSearchBtnIcon(mSearchBtn);
            } else {
                LiveContentSubview.setSearchBtnText(mSearchBtn);

            }
        }
    }

    /**
     * A null input from the dialog changes nothing. Otherwise the key is applied and the data
     * reset, and the button switches to its cancel look only if the presenter then reports that a
     * search is active.
     */
    private void doSearch() {
        MInputDialog inputDialog = new MInputDialog(getActivity(),
                SkinResourcesUtils.getString(R.string.button_s_suo),
                "", SkinResourcesUtils.getString(R.string.description_qsrkbmc), input -> {
            if (input != null) {
                mPresenter.setSearchKey(input);
                mDataBinder.resetData();

                if (mSearchBtn != null && mPresenter.isSearchStatus()) {
                    if (getActivity() instanceof SelectBookActivity_H) {
                        LiveContentSubview.setSearchBtnCancelIcon(mSearchBtn);
                    } else {
                        LiveContentSubview.setSearchBtnCancel(mSearchBtn);
                    }
                }
            }
        });
        inputDialog.show();
    }

    @Override
    public void reloadData() {
        mDataBinder.reloadData();
    }

    @Override
    public void nextPage() {
        mDataBinder.nextPage();
    }

    /**
     * The lesson listener writes its result into the intent. RESULT_OK is set even when there is
     * no listener, and the host activity is then closed.
     */
    @Override
    public void onFinishSelect() {
        Intent intent = new Intent();
        if (mSelectLessonListener != null) {
            mSelectLessonListener.resultToIntent(intent);
        }
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
