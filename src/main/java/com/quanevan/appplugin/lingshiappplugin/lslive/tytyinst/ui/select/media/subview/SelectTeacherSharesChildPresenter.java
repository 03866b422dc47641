/*
 * Presenter for selecting items from the shares that getOthersShares returns for the current
 * user's id, filtered by a search key and a media type. The eFrom string picks the mode: in batch
 * mode taps toggle items in mSelectList and reload the view; otherwise a tap adds the item and
 * moves the view to its next page. finishSelect then either shares the selection to the category
 * in categoryId or hands it back to the view.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BasePresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP2Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eQueryMeidaType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.ShareBookToArea;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.ShareParamter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iView.ISelectTeacherSharesChildView;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能介绍 获取老师分享的子资源
 */
public class SelectTeacherSharesChildPresenter extends BasePresenter<ISelectTeacherSharesChildView> {
    /**
     * eFrom values that turn on batch selection; comparison uses equals on the constant, so a null
     * eFrom simply means single selection.
     */
    private static final String eFromPractiseSelect = "eFromPractiseSelect";
    private static final String eFromListenMusic = "eFromListenMusic";
    private static final String eFromLetureBooks = "eFromLetureBooks";
    private static final String eFromArea = "eFromArea";
    private String eFrom;
    private eShowType mShowType = eShowType.eNormal;//操作类型
    private eQueryMeidaType mQueryMediaType = eQueryMeidaType.all;//查询内容类型
    private String mSearchKey;
    public List<SShare> mSelectList = new ArrayList<>();
    private String categoryId;

    public SelectTeacherSharesChildPresenter(eQueryMeidaType mediaType, String eFrom, String categoryId) {
        this.mQueryMediaType = mediaType;
        this.eFrom = eFrom;
        // Only batch mode combined with the all media type starts in the eShare show type; any
        // other combination keeps eNormal.
        if (isNeedBatchSelect() && mediaType == eQueryMeidaType.all) {
            mShowType = eShowType.eShare;
        }
        this.categoryId = categoryId;
    }

    public boolean isNeedBatchSelect() {
        return (eFromPractiseSelect.equals(eFrom) || eFromListenMusic.equals(eFrom) || eFromLetureBooks.equals(eFrom) || eFromArea.equals(eFrom));
    }

    public void setSearchKey(String key) {
        this.mSearchKey = key;
    }

    /**
     * 是否有搜索条件
     */
    public boolean isSearchStatus() {
        // A null or empty key both count as no search.
        return !TextUtils.isEmpty(mSearchKey);
    }

    public void setShowType(eShowType type) {
        this.mShowType = type;
    }

    public eShowType getShowType() {
        return mShowType;
    }

    /**
     * Membership tests use SShare equality. In batch mode a second tap on the same item removes
     * it. In single mode a repeated tap never adds a duplicate.
     */
    public void finishMultiSelect(SShare model) {
        if (isNeedBatchSelect()) {
            if (!mSelectList.contains(model)) {
                mSelectList.add(model);
            } else {
                mSelectList.remove(model);
            }
            getView().reloadData();
            return;
        }
        if (!mSelectList.contains(model)) {
            mSelectList.add(model);
        }
        getView().nextPage();
    }

    public void finishSelect() {
        // A non-empty categoryId routes completion to sharing into that area; with a null or empty
        // id the view decides what to do with mSelectList.
        if (!TextUtils.isEmpty(categoryId)) {
            finishSelectFromArea();
        } else {
            getView().onFinishSelect();
        }
    }

    public void finishSelectFromArea() {
        // An empty selection shows a toast and shares nothing.
        if (mSelectList.size() == 0) {
            getView().showLongToast(SkinResourcesUtils.getString(R.string.description_please_select_content));
            return;
        }
        List<ShareParamter> list = new ArrayList<>();
        // Each selected share becomes a ShareParamter built from its mediaId, title and
        // contentType, kept in selection order.
        for (int i = 0; i < mSelectList.size(); i++) {
            list.add(new ShareParamter(mSelectList.get(i).mediaId, mSelectList.get(i).title, mSelectList.get(i).contentType));
        }
        ShareBookToArea shareBookToArea = new ShareBookToArea(list);
        shareBookToArea.share(categoryId);
    }

    public void getListData(int start, int count, iAsyncCallP2Listener<List<SShare>, LSError> listener) {
        // start and count are passed straight through for paging. On success the listener gets the
        // shares and a null error; otherwise it gets a null list and an LSError built from the
        // service exception.
        DCPService.shareService.getOthersShares(Global.user.profile.userId, mSearchKey, mQueryMediaType, start, count, (sharesResponse, e) -> {
            if (ServiceUtils.checkServiceResponse(sharesResponse, e, SkinResourcesUtils.getString(R.string.tst_q_qiu))) {
                listener.onFinish(sharesResponse.shares, null);
            } else {
                listener.onFinish(null, new LSError(e));
            }
        });

    }

    public boolean fromListenMusic() {
        return eFromListenMusic.equals(eFrom);
    }

    public boolean isShareShowType() {
        return this.mShowType == eShowType.eShare;
    }

    public boolean isSelect(SShare data) {
        return this.mSelectList.contains(data);
    }
}
