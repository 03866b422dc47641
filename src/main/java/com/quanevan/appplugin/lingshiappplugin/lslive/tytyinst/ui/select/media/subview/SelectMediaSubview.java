/*
 * Shows a paged, selectable grid of the user's media (their own content, favorites, or all media)
 * inside a select screen or dialog. The constructor picks the data requester and title from the
 * query type. initDataHelper binds this object to a RefreshRecyclerView as both data source and
 * cell factory, then loads the first page. Paging calls go through onRequesterData to the chosen
 * requester, and each row is drawn by updateCellView. Item clicks go to the select listener. In
 * multi-select mode, items the listener accepts are kept in mSelectList and marked on redraw.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SMedia;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eMyMediaQueryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.datarequester.MyMediaRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iArraySubviewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.NoDataMsgUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.BaseGridCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectMediaListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;

import java.util.ArrayList;
import java.util.List;

public class SelectMediaSubview extends SelectSubview implements iArraySubviewListener<SMedia> {
    /**
     * Set in initDataHelper, so reset and the click callback's reload need that call to have run
     * first.
     */
    private RefreshRecyclerView<SMedia> mMedias;
    /**
     * Chosen once in the constructor from the query type and used for every page request.
     */
    private iPageDataRequester<SMedia> mDataRequester;
    private final iSelectMediaListener mSelectListener;
    private final iSelectShareListener mCheckShowListener;
    private final eMyMediaQueryType queryType;
    /**
     * True only for the ugc query type. It switches the header setup in initDataHelper and
     * suppresses the content-type flag on cells.
     */
    private boolean isSelfContent = false;
    /**
     * Starts as eNormal and is switched to eShare on the first click in multi-select mode. Nothing
     * in this class sets it back.
     */
    private eShowType mShowType = eShowType.eNormal;
    /**
     * Items accepted by the listener in multi-select mode. Membership is tested with contains, so
     * it relies on SMedia equality, and an item is added at most once.
     */
    public List<SMedia> mSelectList = new ArrayList<>();


    public SelectMediaSubview(BaseActivity activity, eMyMediaQueryType queryType, boolean ableSearch, int tabType, iSelectMediaListener listener, iSelectShareListener checkShowListener) {
        // Title is the ugc string for ugc, the favorites string for favorites, and null for any
        // other query type. The first constructor always passes false for the dialog flag.
        super(activity, queryType == eMyMediaQueryType.ugc ? SkinResourcesUtils.getString(R.string.title_jczzxtlynr)
                : queryType == eMyMediaQueryType.favorites ? SkinResourcesUtils.getString(R.string.button_scnr_shou) : null, false);
        switch (queryType) {
            case ugc:
                // Tab 2 requests dubbing videos; any other tab value, for example 0 or 1, requests
                // books.
                this.mDataRequester = MyMediaRequester.createUgc(activity, tabType != 2 ? eBookType.book : eBookType.dubbing_video, this.mSearchKeyListener);
                this.isSelfContent = true;
                break;
            case favorites:
                this.mDataRequester = MyMediaRequester.createFavorites(activity, eBookType.all, this.mSearchKeyListener);
                break;
            case all:
                this.mDataRequester = MyMediaRequester.createAll(activity, eBookType.all, this.mSearchKeyListener);
                break;
        }

        this.mSelectListener = listener;
        this.mAbleSearch = ableSearch;
        this.mCheckShowListener = checkShowListener;
        this.queryType = queryType;
        this.tabType = tabType;
    }

    public SelectMediaSubview(BaseActivity activity, eMyMediaQueryType queryType, boolean ableSearch, int tabType, iSelectMediaListener listener, iSelectShareListener checkShowListener, boolean isDialog) {
        // Same setup as the other constructor, except the dialog flag comes from the caller and
        // affects later cell drawing.
        super(activity, queryType == eMyMediaQueryType.ugc ? SkinResourcesUtils.getString(R.string.title_jczzxtlynr)
                : queryType == eMyMediaQueryType.favorites ? SkinResourcesUtils.getString(R.string.button_scnr_shou) : null, isDialog);
        switch (queryType) {
            case ugc:
                this.mDataRequester = MyMediaRequester.createUgc(activity, tabType != 2 ? eBookType.book : eBookType.dubbing_video, this.mSearchKeyListener);
                this.isSelfContent = true;
                break;
            case favorites:
                this.mDataRequester = MyMediaRequester.createFavorites(activity, eBookType.all, this.mSearchKeyListener);
                break;
            case all:
                this.mDataRequester = MyMediaRequester.createAll(activity, eBookType.all, this.mSearchKeyListener);
                break;
        }

        this.mSelectListener = listener;
        this.mAbleSearch = ableSearch;
        this.mCheckShowListener = checkShowListener;
        this.queryType = queryType;
        this.tabType = tabType;
    }

    @Override
    public void initDataHelper(RefreshRecyclerView recyclerView) {
        // Own content gets the getHasData path; favorites and all get the normal header.
        if (isSelfContent) {
            this.getHasData();
        } else {
            this.initNormalHeader();
        }
        this.mMedias = recyclerView;

        // This object serves as both the data source and the cell factory, and it also receives
        // item clicks.
        this.mMedias.bind(this, new DefaultItemCreateAdapter(this));
        this.mMedias.setOnClickItem(this);

        String noCollectionContentMsg = NoDataMsgUtil.getNoCollectionContentMsg();
        // The empty state shows the collection icon, a header, a message, and two span texts taken
        // from NoDataMsgUtil and a skin string.
        this.mMedias.setNoDataMessage(R.drawable.ls_default_collection_icon, SkinResourcesUtils.getString(R.string.nodata_message_header_no_favorite_content_yet), noCollectionContentMsg, new String[]{NoDataMsgUtil.getNoCollectionContentSpanMsg_1(), SkinResourcesUtils.getString(R.string.nodata_message_content_favorite_stx)});
        // Runs only after binding and the empty-state setup, so the first page is requested into a
        // fully configured list.
        this.mMedias.nextPage();
    }

    @Override
    public void searchAction() {
        // Favorites use the inherited searchOriginaAction; every other query type uses the base
        // search.
        if (this.queryType == eMyMediaQueryType.favorites) {
            super.searchOriginaAction();
        } else {
            super.searchAction();
        }
    }

    @Override
    protected void resetBookType(eBookType bookType) {
        // The cast is guarded, so a requester of any other type keeps its book type.
        if (this.mDataRequester instanceof MyMediaRequester) {
            ((MyMediaRequester) this.mDataRequester).setBookType(bookType);
        }
    }

    @Override
    public Class<?> getCellClass() {
        return BaseGridCell.class;
    }

    @Override
    public View createCellView(ViewGroup parent) {
        View rtn = null;
        try {
            // The select-book activity gets its own cell layout; every other host uses the default
            // cover layout. If inflation throws, the error is logged under the class's simple name
            // and null is returned.
            if (getActivity() instanceof SelectBookActivity_H) {
                rtn = BaseGridCell.createViewCover(getActivity().getLayoutInflater(), parent, R.layout.grid_cell_select_book);
            } else {
                rtn = BaseGridCell.createViewCover(getActivity().getLayoutInflater(), parent);
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), e.toString());
        }
        return rtn;
    }

    @Override
    public void updateCellView(int position, View convertView, SMedia item) {
        // Views without a BaseGridCell tag are left as they are.
        if (convertView.getTag() instanceof BaseGridCell) {
            BaseGridCell cell = (BaseGridCell) convertView.getTag();
            cell.updatePhoto(item.snapshotUrl);
            // In dialog mode only the photo, title, age, share marker and selection state are
            // drawn; all badges and the paid sign are skipped.
            if (!this.mIsDialog) {
                cell.showEvaluateFlag(item);
                if (this.mCheckShowListener != null) {
                    // The checks run in order (exam, then video, then word), so at most one of
                    // these flags is shown per cell.
                    if (SelectBookActivity_H.checkShowHasExam(this.mCheckShowListener.showSelectType(), cell.canTestView)) {
                        cell.showExerciseFlag(item);
                    } else if (SelectBookActivity_H.checkShowHasVideo(this.mCheckShowListener.showSelectType(), cell.canTestView)) {
                        cell.showVideoFlag(item);
                    } else if (SelectBookActivity_H.checkShowHasWord(this.mCheckShowListener.showSelectType(), cell.canTestView)) {
                        cell.showWordFlag(item);
                    }
                }
                cell.checkContentFlag(item.bookType, item.isFolder());

                // The content-type flag is shown for favorites and all, but not for the user's own
                // content.
                if (!isSelfContent) {
                    cell.updateContentFlag(item.contentType, item.bookType);
                }
                if (cell.paidSign != null) {
                    SkinResourcesUtils.setText(cell.paidSign, R.string.description_pay);
                    // Hidden with GONE unless showPaidSign allows it, so a recycled view never
                    // keeps a stale sign.
                    cell.paidSign.setVisibility(showPaidSign(item.paid) ? View.VISIBLE : View.GONE);
                }
            }
            cell.bottomTitle.setText(item.title);

            if (item.hasAgeDesc()) {
                // The age text gets a leading space before it is formatted into the skin string.
                cell.mAgeTv.setText(String.format(SkinResourcesUtils.getString(R.string.description_sui_enq_s), " " + item.ageDesc));
                cell.mAgeTv.setVisibility(View.VISIBLE);
            } else {
                cell.mAgeTv.setVisibility(View.GONE);
            }

            // In share mode, already-selected items show the plus icon. Others are set INVISIBLE,
            // which keeps their space, and in normal mode the action view is left untouched.
            if (mShowType == eShowType.eShare) {
                if (mSelectList.contains(item)) {
                    SkinResourcesUtils.setImageResource(cell.action, R.drawable.ls_plus_btn);
                    cell.action.setVisibility(View.VISIBLE);
                } else {
                    cell.action.setVisibility(View.INVISIBLE);
                }
            }
            // Selection state is keyed by the folder flag and the content id from the item's paper
            // form.
            cell.updateSelect(item.isFolder(), item.toPaper().getContentId());
        }
    }


    /**
     * True only when all of these hold: the item is paid, the view is not a dialog, and the host
     * is a select-book activity reporting isFromTask. A paid item in the select-book activity with
     * isFromTask false returns false.
     */
    private boolean showPaidSign(boolean paid) {
        if (!paid)
            return false;

        if (this.mIsDialog)
            return false;
        if (getActivity() == null)
            return false;
        if (getActivity() instanceof SelectBookActivity_H) {
            SelectBookActivity_H activity = (SelectBookActivity_H) getActivity();
            return activity.isFromTask();
        }
        return false;
    }

    @Override
    public boolean onClickItem(int position, SMedia item) {
        // Multi-select switches to share mode for good. The callback adds the item once and
        // reloads the list so the new plus marker is drawn, while a rejected selection changes
        // nothing.
        if (mCheckShowListener != null && mCheckShowListener.canMultiSelect()) {
            mShowType = eShowType.eShare;
            // The return value of onClickItem is whatever the select listener returns, in both
            // branches.
            return this.mSelectListener.onSelectMedia(item, isSelectSuc -> {
                if (isSelectSuc) {
                    if (!mSelectList.contains(item)) {
                        mSelectList.add(item);
                    }
                    mMedias.reloadData();
                }
            });
        } else {
            // In single-select mode the selection result is ignored.
            return this.mSelectListener.onSelectMedia(item, isSelectSuc -> {
            });
        }
    }

    @Override
    public void setCellVisible(View convertView, boolean visible) {
        // Visibility is forwarded only to views whose tag is an iCell.
        if (convertView.getTag() instanceof iCell) {
            iCell cell = (iCell) convertView.getTag();
            cell.setCellVisiable(visible);
        }
    }

    @Override
    public void onRequesterData(int startIndex, int avgCount, iArrayDataReceiver<SMedia> dataReceiver) {
        // Paging parameters and the receiver are passed straight to the requester chosen in the
        // constructor.
        this.mDataRequester.onRequesterData(startIndex, avgCount, dataReceiver);
    }

    @Override
    public void reset() {
        // Clears the loaded items before requesting the first page again, so the old and new
        // results are not merged.
        this.mMedias.resetData();
        this.mMedias.nextPage();
    }
}
