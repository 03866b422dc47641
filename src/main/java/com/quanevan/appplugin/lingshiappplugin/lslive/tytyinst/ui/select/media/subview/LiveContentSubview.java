/*
 * Shows live-class content items (Paper) in a pull-to-refresh grid and passes taps to an
 * iSelectShareListener. Depending on the content type, pages come from the folder service or the
 * course service. The view acts as both page requester and cell adapter: initView binds it to the
 * RefreshRecyclerView and asks for the first page, which is fetched through onRequesterData.
 * Tapping a folder pushes a nested SelectLiveContentSubview onto the subview stock, while search
 * and sort store new request parameters and call resetData on the list. init and with need to run
 * before the view is built and used, since initView reads the column setting and folder taps need
 * the stock.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.iSubviewStock;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.LiveContentResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MInputDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iOnClickItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.BaseGridCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;

import java.util.ArrayList;
import java.util.List;

public class LiveContentSubview extends RightBaseSubview implements iPageDataRequester<Paper>, iAdapterItem<Paper> {
    /**
     * Sort codes passed unchanged to the folder service; doSort expects one of these.
     */
    public static final int SORT_TYPE_TIME = 0;//时间
    public static final int SORT_TYPE_NAME = 1;//名称
    public enum eLiveContentType {Mine, School, Library}
    private RefreshRecyclerView<Paper> mDataBinder;

    private String mSearchKey;
    private ColorFiltButton mSearchBtn;
    private eLiveContentType mliveContentType = eLiveContentType.Mine;
    private iSubviewStock mSubviewStock;
    private String mFolderId;
    private final iSelectShareListener mSelectShareListener;
    /**
     * Papers confirmed in multi-select mode. Each is added once, using Paper equality through
     * contains, and nothing in this class removes entries.
     */
    public List<Paper> mSelectList = new ArrayList<>();
    /**
     * Picks 5 grid columns instead of 4 in initView; the dialog constructor leaves it false until
     * init sets it.
     */
    private boolean mSeparate;
    private int mSortType=SORT_TYPE_TIME;
    public LiveContentSubview(BaseActivity baseActivity,final iSelectShareListener selectShareListener) {
        super(baseActivity);
        mSeparate=false;
        this.mSelectShareListener = selectShareListener;
    }

    /**
     * Dialog variant: mIsDialog later hides content flags on cells and is forwarded to nested
     * folder views.
     */
    public LiveContentSubview(BaseActivity baseActivity, final iSelectShareListener selectShareListener, boolean isDialog) {
        super(baseActivity, isDialog);
        this.mSelectShareListener = selectShareListener;
    }

    /**
     * folderId is sent only by the Mine and School requests; the Library request ignores it.
     */
    public void init(String folderId,eLiveContentType liveContentType, ColorFiltButton _searchBtn, boolean separate){
        mliveContentType = liveContentType;
        mSearchBtn = _searchBtn;
        mSeparate = separate;
        mFolderId=folderId;
    }

    public LiveContentSubview with(iSubviewStock subviewStock) {
        mSubviewStock = subviewStock;
        return this;
    }

    @Override
    protected void initView() {
        super.initView();

        // Column count is 5 when separate was set in init, else 4, so init must run before this to
        // have any effect.
        mDataBinder = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid, mSeparate? 5:4);

        mDataBinder.bind(this, new DefaultItemCreateAdapter<>(this));
        mDataBinder.setNoDataMessage(R.drawable.ls_default_teaching_material_icon, SkinResourcesUtils.getString(R.string.message_living_courseware_default_document), "");
        mDataBinder.setOnClickItem(new iOnClickItem<Paper>() {
            @Override
            public boolean onClickItem(int position, Paper paper) {
                if (mSelectShareListener != null) {
                    // Folders are opened rather than offered for sharing, and the click returns
                    // false.
                    if(paper.contentType==eContentType.Folder){
                       openFolder(paper);
                       return false;
                    }

                    // In multi-select mode a paper is recorded in mSelectList only once the
                    // listener reports it selected. The result of onSelectShare becomes the click
                    // result in both modes.
                    if(mSelectShareListener.canMultiSelect()) {
                        return mSelectShareListener.onSelectShare(paper.toShare(), new iSelectShareListener.onSelectShareFinishListener() {
                            @Override
                            public void onFinish(boolean isSelect) {
                                if (isSelect) {
                                    //刷新选中标记
                                    if (!mSelectList.contains(paper)) {
                                        mSelectList.add(paper);
                                    }
                                    mDataBinder.nextPage();
                                }
                            }
                        });
                    }else{
                        // Single select: the finish callback does nothing, so mSelectList is left
                        // as it is.
                        return mSelectShareListener.onSelectShare(paper.toShare(), new iSelectShareListener.onSelectShareFinishListener() {
                            @Override
                            public void onFinish(boolean isSelect) {
                            }
                        });
                    }

                }
                // With no listener, taps have no effect.
                return false;
            }
        });

        mDataBinder.nextPage();
    }
    private void openFolder(Paper paper) {
        if(paper==null) return;
        // The nested view inherits the listener, stock, content type and dialog mode, and lists
        // the folder whose id is this paper's contentId, titled with the paper's title.
        // mSubviewStock must already be set through with(), or the push fails.
        SelectLiveContentSubview buyBookSubview = new SelectLiveContentSubview(getActivity(), mSelectShareListener,  mSubviewStock, mliveContentType, paper.contentId,paper.title, mIsDialog);
        mSubviewStock.push(buyBookSubview);
    }


    @Override
    public void onRequesterData(final int pageIndex, final int pager, final iArrayDataReceiver<Paper> receiver) {

        onServiceListener<LiveContentResponse> listener = new onServiceListener<LiveContentResponse>() {
            @Override
            public void onFinish(LiveContentResponse o, Exception e) {
                // On a response that passes the check, the page's papers go to the receiver.
                // Otherwise the receiver gets null data and an LSError wrapping the exception.
                if(ServiceUtils.checkServiceResponse(getActivity(),o,e,"", false,true)){
                    receiver.receiveArray(o.papers, null);
                }else{
                    receiver.receiveArray(null, new LSError(e));
                }
            }
        };

        // Mine queries by the current user's id and School by the "Inst" scope; both pass the
        // search key, paging, sort type and folder id. Library uses the course service with the
        // "School" scope and no sort or folder, so doSort changes nothing there. If the type
        // matches none of these, for example null after init, no request is made and the receiver
        // is never called.
        if(mliveContentType == eLiveContentType.Mine){
            DCPService.sFolderService.getMyLiveContent(Global.user.profile.userId, mSearchKey, pageIndex, pager,mSortType,mFolderId,listener);
        }else if(mliveContentType == eLiveContentType.School){
            DCPService.sFolderService.getSchoolLiveContent("Inst", mSearchKey, pageIndex, pager, mSortType, mFolderId,listener);
        } else if (mliveContentType == eLiveContentType.Library) {
            DCPService.courseService.getSchoolLiveContent("School", mSearchKey, pageIndex, pager,listener);
        }

    }

    @Override
    public Class<?> getCellClass() {
        return BaseGridCell.class;
    }

    @Override
    public View createCellView(ViewGroup parent) {
        // Cells use the grid_cell_select_book layout, and updateCellView expects the BaseGridCell
        // to be stored as the view's tag.
        return BaseGridCell.createViewCover(getLayoutInflater(), parent, R.layout.grid_cell_select_book);
    }


    @Override
    public void updateCellView(int position, View convertView, final Paper item) {
        Object tag = convertView.getTag();
        // Views without a BaseGridCell tag are left untouched.
        if (tag instanceof BaseGridCell) {
            BaseGridCell cell = (BaseGridCell) tag;
            // Placeholder chosen by external file type: word, ppt and pdf get their own icons, and
            // any other type gets the generic book image. Items with no file type get no
            // placeholder set here.
            if(item.lectureLiveContent != null && item.lectureLiveContent.externalFileType != null) {
                switch (item.lectureLiveContent.externalFileType) {
                    case word: {
                        cell.setDefaultImageId(R.drawable.ls_courseware_img_word);
                    }
                    break;
                    case ppt: {
                        cell.setDefaultImageId(R.drawable.ls_courseware_img_ppt);
                    }
                    break;
                    case pdf: {
                        cell.setDefaultImageId(R.drawable.ls_courseware_img_pdf);
                    }
                    break;
                    default: {
                        cell.setDefaultImageId(R.drawable.ls_book_default);
                    }
                }
            }
            // Runs after the file-type switch, so a folder's icon replaces any file-type icon.
            if(item.isFolder()){
                cell.setDefaultImageId(R.drawable.img_cover_folder_phone);
            }
            cell.updatePhoto(item.snapshotUrl);

            // Content flags are shown only outside dialog mode.
            if(!mIsDialog) {
                cell.updateContentFlag(item.contentType, item.bookType, item.isFolder());
            }
            cell.bottomTitle.setText(item.title);
        }
    }

    @Override
    public void setCellVisible(View cell, boolean visible) {
    }




    public void startSearch() {
        // The same button toggles. With no key (null or empty) it opens the search dialog, and
        // with a key it clears the key, so after searching "math" the next call cancels and
        // restores the search icon.
        if (TextUtils.isEmpty(mSearchKey)) {
            doSearch();
        } else {
            cancelSearch();
        }
    }

    public void resetSearchBtn() {
        cancelSearch();
    }

    private void cancelSearch() {
        // Nulling the key before resetData makes the following requests unfiltered again.
        mSearchKey = null;
        mDataBinder.resetData();

        if (mSearchBtn != null) {
            setSearchBtnIcon(mSearchBtn);
        }
    }

    /**
     * These static helpers need no instance, so any TextView can take the skinned search or cancel
     * text or background.
     */
    public static void setSearchBtnText(TextView searchBtn) {
        SkinResourcesUtils.setText(searchBtn,R.string.button_s_suo);
    }

    public static void setSearchBtnIcon(TextView searchBtn) {
        searchBtn.setBackground(SkinResourcesUtils.getDrawable(R.drawable.ls_new_style_search_btn));
    }

    public static void setSearchBtnCancel(TextView searchBtn) {
        SkinResourcesUtils.setText(searchBtn,R.string.button_q_xiao);
    }

    public static void setSearchBtnCancelIcon(TextView searchBtn) {
        searchBtn.setBackground(SkinResourcesUtils.getDrawable(R.drawable.ls_new_style_search_cancel_btn));
    }

    private void doSearch() {
        MInputDialog dialog = new MInputDialog(getActivity(), SkinResourcesUtils.getString(R.string.button_s_suo), "", SkinResourcesUtils.getString(R.string.description_qsrkbmc), new MInputDialog.MInputDialogListener() {
            @Override
            public void OnAcceptClick(String value) {
                // Any non-null value, even an empty one, becomes the key and the list is reset,
                // but the cancel icon appears only for a non-empty key. For example, accepting ""
                // sets mSearchKey to "" and leaves the search icon, and the next startSearch opens
                // the dialog again because the key is empty.
                if (value != null) {
                    mSearchKey = value;
                    mDataBinder.resetData();

                    if (mSearchBtn != null && !TextUtils.isEmpty(mSearchKey)) {
                        setSearchBtnCancelIcon(mSearchBtn);
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Stores the sort code for the next Mine or School requests and resets the list; the value is
     * not checked against SORT_TYPE_TIME or SORT_TYPE_NAME.
     */
    public void doSort(int sortType) {
        mSortType = sortType;
        mDataBinder.resetData();
    }
}
