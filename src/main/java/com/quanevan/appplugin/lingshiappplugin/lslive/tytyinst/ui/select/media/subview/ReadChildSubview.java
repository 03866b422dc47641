/*
 * Shows a paged grid of shares (SShare) in a right-side subview and lets the user pick from it.
 * initView binds the grid to this object as both page requester and cell adapter, then asks for
 * the first page, which onRequesterData loads either as one book's module content or as a page of
 * a category's books. Each click goes through mSelectShareListener, whose callback either toggles
 * or adds the item in mSelectList or closes the activity with a result. updateCellView reads
 * mShowType, mSelectList and eFrom to decide the flags and the action icon on each cell, and
 * hiding the tab clears the search key and resets the grid.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.LSCategory;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eSearchType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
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

import java.util.ArrayList;
import java.util.List;

public class ReadChildSubview extends RightBaseSubview implements iPageDataRequester<SShare> ,iAdapterItem<SShare> {
    /**
     * Passed to getBooksInCategory as the search filter; null means no filter, and onShowTab puts
     * it back to null.
     */
    private String mSearchKey = null;
    /**
     * Set to eShare on the first click when multi-select is allowed and never set back here; only
     * in eShare mode does updateCellView change the action icon.
     */
    private eShowType mShowType = eShowType.eNormal;
    /**
     * Selected items, checked with contains and remove, so SShare equality decides whether a
     * second click on the same item is seen as a repeat.
     */
    public List<SShare> mSelectList = new ArrayList<>();
    /**
     * Built in initView from id; until then, or while its id is null, onRequesterData answers with
     * no data.
     */
    private LSCategory mCurrentCategory;
    public RefreshRecyclerView<SShare> mGridView;
    private eSearchType mESearchType = eSearchType.book;

    protected iSelectShareListener mSelectShareListener;


    private final iSelectLessonListener mSelectLessonListener;
    private final String id;
    private final  String eFrom;


    /**
     * When set and its tempIsBook is true, requests skip category paging and load that single book
     * instead.
     */
    private LSCategory tempCategory;

    /**
     * Only stores the values; nothing reloads until the grid asks for data again.
     */
    public void setSearchKey(String key, eSearchType type) {
        mSearchKey = key;
        mESearchType = type;
    }


    public void setCategory(LSCategory category) {
        this.tempCategory = category;
    }

    public ReadChildSubview(BaseActivity context, String id, iSelectShareListener listener, String eFrom, iSelectLessonListener lesson, boolean isDialog) {
        // A SelectBookActivity_H host gets the select-book layout, and any other host gets the
        // generic right-side layout.
        super(context,(context instanceof SelectBookActivity_H)?R.layout.subview_right_select_book:R.layout.fragment_right_base, isDialog);
        this.id =  id;
        this.mSelectShareListener = listener;
        this.eFrom = eFrom;
        this.mSelectLessonListener = lesson;
    }

    @Override
    protected void initView() {
        super.initView();

        mGridView = this.getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid);
        mGridView.bind(this, new DefaultItemCreateAdapter(this));
        mGridView.setOnClickItem((index, item)->{
            // With multi-select the item is added to or toggled in mSelectList; without it a
            // confirmed click may end the whole activity.
            if(mSelectShareListener.canMultiSelect()){
                mShowType = eShowType.eShare;
                mSelectShareListener.onSelectShare(item,(canClose)->{
                    if(canClose) {
                        // Batch sources toggle the item, so a second click removes it; the other
                        // sources only add, so a second click leaves it selected.
                        if(isNeedBatchSelect()) {
                            if (!mSelectList.contains(item))
                                mSelectList.add(item);
                            else
                                mSelectList.remove(item);
                            mGridView.reloadData();
                        }else{
                            if (!mSelectList.contains(item))
                                mSelectList.add(item);
                            mGridView.reloadData();
                        }
                    }
                });

            } else{
                mSelectShareListener.onSelectShare(item,(canClose)->{
                    if(canClose) {
                        // With no lesson listener a confirmed single selection does nothing more
                        // here.
                        if(mSelectLessonListener!=null){
                            finishSelect();
                        }

                    }
                });
            }
            return false;
        });
        mGridView.setNoDataMessage(R.drawable.ls_default_teaching_material_icon, SkinResourcesUtils.getString(R.string.nodata_message_header_no_content_for_this_category), "");

        // reload the data
        mCurrentCategory = new LSCategory();
        // The id comes from the constructor; a null id makes every request return an empty answer.
        mCurrentCategory.id = this.id;


        // Starts the first load; the grid is expected to call back into onRequesterData with the
        // page offset and size.
        mGridView.nextPage();
    }

    /**
     * Called from the click handler only when mSelectLessonListener is set; the listener fills the
     * result Intent, then the host activity returns RESULT_OK and closes.
     */
    public void finishSelect(){
        Intent data = new Intent();
        mSelectLessonListener.resultToIntent(data);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    public void resetData() {
        if(null != mGridView){
            mGridView.resetData();
        }
    }

    private boolean isNeedBatchSelect(){
        // True for exactly three eFrom values; these sources allow deselection and show the send
        // icon on cells.
        return  "eFromPractiseSelect".equals(eFrom)||"eFromListenMusic".equals(eFrom)|| "eFromLetureBooks".equals(eFrom) ;
    }


    @Override
    public void onRequesterData(int pageOffset, int pageSize, iArrayDataReceiver<SShare> receiver) {
        if (mCurrentCategory == null || mCurrentCategory.id == null) {
            // Both arguments null, so the receiver gets neither rows nor an error.
            receiver.receiveArray(null, null);
            return;
        }
        if(tempCategory!=null && tempCategory.tempIsBook){
            // Offset and size are ignored and 0, 0 is sent, so each page request yields at most
            // one item: the first paper, shown with the category's logo and title.
            DCPService.shareService.getModuleContent(tempCategory.id, 0,0,(response, error)->{
                List<SShare> cr = new ArrayList<>();
                if (ServiceUtils.checkServiceResponse(getActivity(), response, error, SkinResourcesUtils.getString(R.string.title_jzkb))) {
                    if (response.papers != null && !response.papers.isEmpty()) {
                        Paper p = response.papers.get(0);
                        p.snapshotUrl = tempCategory.categoryLogoUrl;
                        p.title = tempCategory.title;
                        cr.add(p.toShare());
                    }
                    // A successful response with no papers gives an empty list, not an error.
                    receiver.receiveArray(cr,null);
                }else if (response != null) {
                    receiver.receiveArray(null, new LSError(response));
                } else {
                    receiver.receiveArray(null, new LSError(error));
                }
            });
        }else {
            DCPService.sFolderService.getBooksInCategory(mESearchType, mCurrentCategory.id, mSearchKey, pageOffset, pageSize, (response, error) -> {
                List<SShare> cr = new ArrayList<>();
                // If the check passes but papers is null, control falls to the next branch;
                // response is non-null there, so the result is reported as an error built from it.
                if (ServiceUtils.checkServiceResponse(getActivity(), response, error, SkinResourcesUtils.getString(R.string.message_tst_get_book)) && response.papers != null) {
                    for (Paper paper : response.papers) {
                        cr.add(paper.toShare());
                    }
                    receiver.receiveArray(cr, null);
                } else if (response != null) {
                    receiver.receiveArray(null, new LSError(response));
                } else {
                    receiver.receiveArray(null, new LSError(error));
                }
            });
        }
    }

    @Override
    public View createCellView(ViewGroup parent) {
        // Cell layout follows the host: the select-book grid layout inside SelectBookActivity_H,
        // the default cover elsewhere.
        if(getActivity() instanceof SelectBookActivity_H ) {
            return BaseGridCell.createViewCover(getActivity().getLayoutInflater(), parent, R.layout.grid_cell_select_book);
        }else{
            return  BaseGridCell.createViewCover(getActivity().getLayoutInflater(), parent);
        }

    }

    @Override
    public Class<?> getCellClass() {
        return BaseGridCell.class;
    }

    @Override
    public void updateCellView(int position, View cellView, SShare item) {
        // Views without a BaseGridCell tag are left as they are.
        if(null ==  cellView.getTag() || !(cellView.getTag() instanceof  BaseGridCell))
            return;
        BaseGridCell cell = (BaseGridCell) cellView.getTag();
        // Dialog mode shows no evaluate, exercise, video, word, content or paid flags, only photo,
        // title, age and selection.
        if(!this.mIsDialog){
            cell.showEvaluateFlag(item);
            // At most one of the exam, video or word flags is shown, checked in that order of
            // priority.
            if (SelectBookActivity_H.checkShowHasExam(mSelectShareListener.showSelectType(), cell.canTestView)) {
                cell.showExerciseFlag(item);
            } else if (SelectBookActivity_H.checkShowHasVideo(mSelectShareListener.showSelectType(), cell.canTestView)) {
                cell.showVideoFlag(item);
            } else if (SelectBookActivity_H.checkShowHasWord(mSelectShareListener.showSelectType(), cell.canTestView)) {
                cell.showWordFlag(item);
            }
            cell.updateContentFlag(item.contentType, item.bookType);
            if(cell.paidSign != null){
                SkinResourcesUtils.setText(cell.paidSign, R.string.description_pay);
                cell.paidSign.setVisibility(showPaidSign(item.paid)?View.VISIBLE:View.GONE);
            }
        }
        cell.updatePhoto(item.snapshotUrl);
        cell.bottomTitle.setText(item.title);
        if(item.hasAgeDesc()){
            // The age text is put in the localized template with a leading space, e.g. ageDesc
            // "3-6" is passed as " 3-6".
            cell.mAgeTv.setText(String.format(SkinResourcesUtils.getString(R.string.description_sui_enq_s), " "+item.ageDesc));
            cell.mAgeTv.setVisibility(View.VISIBLE);
        }else {
            cell.mAgeTv.setVisibility(View.GONE);
        }
        // Outside eShare mode the action view keeps whatever state the recycled cell already had.
        if(mShowType == eShowType.eShare) {
            if(isNeedBatchSelect()) {
                if("eFromListenMusic".equals(eFrom)) {
                    // For listen-music only items with audio show the send button.
                    cell.action.setVisibility(item.hasAudio ? View.VISIBLE:View.GONE);
                }else{
                    cell.action.setVisibility(View.VISIBLE);
                }
                SkinResourcesUtils.setImageResource(cell.action, mSelectList.contains(item) ? R.drawable.ls_icon_send: R.drawable.ls_icon_send_n);
            }else {
                if (mSelectList.contains(item)) {
                    SkinResourcesUtils.setImageResource(cell.action, R.drawable.ls_plus_btn);
                    cell.action.setVisibility(View.VISIBLE);
                }else{
                    // INVISIBLE rather than GONE, so unselected cells keep the space of the plus
                    // button.
                    cell.action.setVisibility(View.INVISIBLE);
                }
            }
        }

        cell.updateSelect(item.isFolder(),item.toPaper().getContentId());
    }



    /**
     * True only when the item is paid, the view is not a dialog, and the host is a
     * SelectBookActivity_H whose isFromTask is true.
     */
    private boolean showPaidSign(boolean paid){
        if(!paid)
            return false;
        if(mIsDialog)
            return false;

        if(getActivity() == null)
            return false;
        if(getActivity() instanceof SelectBookActivity_H)
            return ((SelectBookActivity_H)getActivity()).isFromTask();
        return false;
    }

    @Override
    public void setCellVisible(View cellView, boolean visible) {

    }



    @Override
    public void onShowTab(boolean isShow) {
        super.onShowTab(isShow);
        // Hiding clears the search to null with type book and empties the grid; mSelectList and
        // mShowType keep their values.
        if(!isShow) {
            this.setSearchKey(null, eSearchType.book);
            this.resetData();
        }
    }
}
