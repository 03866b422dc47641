/*
 * Drives a picker for public books. It loads the public category list, tracks the current category
 * and search key, and fetches pages of books in that category for the grid. getCategories must
 * succeed before onItemClickCategory, because that method indexes mCategories. A tap is routed by
 * mShowType: the normal, sort and delete modes open the book, share mode toggles the item in
 * mSelectList, and collect mode hands it to the view. shareAction turns the selection into share
 * parameters, and revert clears the selection and collected ids, returns to normal mode and leaves
 * search.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BasePresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceMVPUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eBindType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.BindBookResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.CategoriesResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.LSCategory;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.PapersResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eSearchType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eLoadStoryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.ShareParamter;

import java.util.ArrayList;
import java.util.List;

public class PublicMetrialPrsenter extends BasePresenter<iPublicMetrialView> {

    /**
     * Category titles as an array. They are rebuilt on each successful getCategories and passed to
     * showCategoryTitles.
     */
    private String[] mCategoryTitles;
    /**
     * Null until getCategories gets a non-empty list. onItemClickCategory indexes into it without
     * a bounds or null check.
     */
    public List<LSCategory> mCategories;
    public int mSelectIndex;
    public boolean mIsSearching;
    public boolean isFromSelect = false;
    public String mCategoryTitle;
    /**
     * Together with mESearchType and mSearchKey, this forms the query that onRequesterData sends
     * for every page.
     */
    public String mCategoryId;
    public eSearchType mESearchType = eSearchType.book;
    public String mSearchKey;
    /**
     * Ids from getID of collected items. Only addCollectList adds to this list and only revert
     * clears it.
     */
    public List<String> mCollected = new ArrayList<>();
    /**
     * Items picked in share mode. selctShareList toggles them and addSelectList adds without
     * duplicates; both rely on SShare equality through contains.
     */
    public List<SShare> mSelectList = new ArrayList<>();
    /**
     * Decides what clickItem does with a tap; onClickCollect, onClickShare, setShowType and revert
     * change it.
     */
    public eShowType mShowType = eShowType.eNormal;
    public eBindType bindType;
    public boolean isOnlySearchBook;
    public String paidBookType;
    public boolean isSelectSync = false;


    //获取书籍分类
    public void getCategories() {
        // The loading indicator is dismissed first thing in the callback, so it closes on success
        // and on failure alike.
        getView().showLoading();
        DCPService.shareService.getPublicCategorys(0, 0, paidBookType, new onServiceListener<CategoriesResponse>() {
            @Override
            public void onFinish(CategoriesResponse response, Exception e) {
                getView().dismissLoading();
                if (ServiceMVPUtils.checkServiceResponse(getView(), response, e, SkinResourcesUtils.getString(R.string.message_tst_hqfl))) {
                    // A null or empty category list leaves the previous category, title and grid
                    // untouched. Otherwise the first category becomes current; for example,
                    // categories [A, B] give A's id and title and the titles {A, B}.
                    if (response.categories != null && response.categories.size() > 0) {
                        mCategories = response.categories;
                        mCategoryId = mCategories.get(0).id;
                        mCategoryTitle = mCategories.get(0).title;
                        getView().setTitle(mCategoryTitle);
                        // resetData runs after mCategoryId is set, so the reload queries the first
                        // category rather than the old one.
                        getView().resetData();
                        List<String> titles = new ArrayList<>();
                        for (LSCategory categorie : mCategories) {
                            titles.add(categorie.title);
                        }
                        mCategoryTitles = titles.toArray(new String[titles.size()]);
                        getView().showCategoryTitles(mCategoryTitles);
                    }
                }
            }
        });
    }

    /**
     * Binds the picked book for the current bindType, then on success opens it for sharing with
     * eLoadStoryType.noRecord.
     */
    public void SelectSyncBook(SShare data) {
        getView().showLoading();
        DCPService.shareService.getAsyncBindBook(data.mediaId, bindType, new onServiceListener<BindBookResponse>() {
            @Override
            public void onFinish(BindBookResponse response, Exception e) {
                getView().dismissLoading();
                if (ServiceMVPUtils.checkServiceResponse(getView(), response, e, "")) {
                    // The share screen opens only when the bind response passes the check, and it
                    // receives the same item that was passed in.
                    getView().openShare(data, eLoadStoryType.noRecord, null, null, paidBookType, bindType);
                }
            }
        });
    }

    public void clickItem(int position, SShare data) {
        // The three list modes open the book the same way, with false, whether or not a search is
        // active and for either search type.
        switch (mShowType) {
            case eNormal:
            case eSort:
            case eDelete:
                if (mIsSearching) {
                    if (mESearchType == eSearchType.lesson) {
                        getView().openBook(data, false);
                    } else {
                        getView().openBook(data, false);
                    }
                } else {
                    getView().openBook(data, false);
                }
                break;
            case eShare:
                selctShareList(data);

                break;
            case eCollect:
                getView().collectBook(data);
                break;
            default:
                break;
        }
    }

    public void setShowType(eShowType eShowType) {
        mShowType = eShowType;
    }

    public void onRequesterData(int start, int max, final iArrayDataReceiver<SShare> receiver) {
        // start and max are passed straight through for paging, and each returned Paper is
        // converted with toShare.
        DCPService.sFolderService.getBooksInCategory(mESearchType, mCategoryId, mSearchKey, start, max, new onServiceListener<PapersResponse>() {
            @Override
            public void onFinish(PapersResponse response, Exception e) {
                // Success needs both a passing check and a non-null papers list. Otherwise the
                // error is built from the response if one arrived, for example when papers is
                // null, and from the exception only when the response itself is null.
                if (ServiceUtils.checkServiceResponse(response, e, "") && response.papers != null) {
                    List<SShare> sShares = new ArrayList<>();
                    for (Paper paper : response.papers) {
                        SShare share = paper.toShare();
                        sShares.add(share);
                    }
                    receiver.receiveArray(sShares, null);
                } else if (response != null) {
                    receiver.receiveArray(null, new LSError(response));
                } else {
                    receiver.receiveArray(null, new LSError(e));
                }
            }
        });
    }


    public void selctShareList(SShare shareKey) {
        // Toggles the item. Starting from an empty list, tapping X gives [X] and enables the
        // confirm button; tapping X again gives [] and disables it.
        if (mSelectList.contains(shareKey)) {
            mSelectList.remove(shareKey);
        } else {
            mSelectList.add(shareKey);
        }
        getView().setSureBtnEnable(mSelectList.size() > 0);
        getView().reloadData();
    }

    public void resetSearchData(String searchKey) {
        // cancelSearch passes null here to clear the key; resetData then reloads the grid with the
        // new key.
        mSearchKey = searchKey;
        getView().resetData();
    }

    /**
     * index must be within mCategories. No reload happens here, so callers follow this with a grid
     * reset.
     */
    public void onItemClickCategory(int index) {
        mSelectIndex = index;
        mCategoryTitle = mCategories.get(index).title;
        mCategoryId = mCategories.get(index).id;
    }

    public void setSearchType(eSearchType searchType) {
        mESearchType = searchType;
    }

    public void initCategoryTitle() {
        // Only fills an empty title. The title is chosen by paidBookType, and any other value,
        // including null, falls to the default string.
        if (TextUtils.isEmpty(mCategoryTitle)) {
            if ("Champion_Book".equals(paidBookType)) {
                mCategoryTitle = SkinResourcesUtils.getString(R.string.title_champion_book);
            } else if ("Hulala_Book".equals(paidBookType)) {
                mCategoryTitle = SkinResourcesUtils.getString(R.string.button_hulala_content);
            } else {
                mCategoryTitle = SkinResourcesUtils.getString(R.string.button_tbxjc);
            }
        }

    }

    public void shareAction() {
        // Does nothing when nothing is selected.
        if (mSelectList == null || mSelectList.size() == 0) return;
        List<ShareParamter> shareParamters = new ArrayList<>();
        for (SShare sShare : mSelectList) {
            shareParamters.add(new ShareParamter(sShare));
        }
        // The snapshot comes from the first selected item in selection order.
        String snapshotUrl = null;
        if (mSelectList.size() > 0) {
            snapshotUrl = mSelectList.get(0).snapshotUrl;
        }
        getView().shareBook(null, null, false, shareParamters, snapshotUrl);
    }

    public void revert() {
        // The lists and the mode are reset before cancelSearch, so the reload that follows shows
        // an unselected list in normal mode.
        if (mSelectList != null) {
            mSelectList.clear();
        }
        if (mCollected != null) {
            mCollected.clear();
        }
        mShowType = eShowType.eNormal;
        cancelSearch();
        getView().reloadData();
    }

    private void cancelSearch() {
        // While searching, the search type goes back to book and the key is cleared through
        // resetSearchData, which resets the data. Otherwise the view just reloads.
        if (mIsSearching) {
            mESearchType = eSearchType.book;
            resetSearchData(null);
        } else {
            getView().reloadData();
        }
        mIsSearching = false;
        getView().cancelSearch();
    }

    public void onClickCollect() {
        // Toggles between collect and normal; from share mode it goes straight to collect.
        mShowType = (mShowType != eShowType.eCollect) ? eShowType.eCollect : eShowType.eNormal;
    }

    public void onClickShare() {
        mShowType = (mShowType != eShowType.eShare) ? eShowType.eShare : eShowType.eNormal;
    }

    public boolean isShareType() {
        return mShowType == eShowType.eShare;
    }

    public boolean isCollectType() {
        return mShowType == eShowType.eCollect;
    }

    public void clearSelectList() {
        if (mSelectList != null)
            mSelectList.clear();
    }

    /**
     * Unlike selctShareList, this never removes an item and does not refresh the view or the
     * confirm button.
     */
    public void addSelectList(SShare sShare) {
        if (!mSelectList.contains(sShare)) {
            mSelectList.add(sShare);
        }
    }

    public void addCollectList(SShare sShare) {
        mCollected.add(sShare.getID());
    }
}
