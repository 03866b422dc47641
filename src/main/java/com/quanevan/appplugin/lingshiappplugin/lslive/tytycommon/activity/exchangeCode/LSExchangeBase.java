/*
 * Drives the generic activation-code flow against the DCP active-code service and serves as the
 * parent of the per-book-type controllers. getActiveCodeInfo fetches the user's codes for the
 * current content. It then builds a child controller chosen from the reported paid book type,
 * copies the parameters into it and asks it for the background and the prompt message. Later
 * checks go to that child, which queries the code info and picks a confirmation text by activation
 * type. The exchange request then shows a success dialog, clears cached lessons for the activated
 * books and writes a log line, with mActiveLevelType from the check deciding which title the
 * success message uses.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.exchangeCode;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.AliLogBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.eLogTopic;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.NgActiveCodeInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.NgActiveResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.NgCodeInfoResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.NgCodeResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eActionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eActiveType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eSubType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.eActiveOrigin;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.PaidBookTypeConstant;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.LessonDB;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.DateUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 所有国家激活码，会作为一些国家的基类
 */
public class LSExchangeBase extends SuperExchangeBase {

    /**
     * Compared with the code info's type in LevelCodeMessage to choose the related-date check
     * instead of the end-date check.
     */
    protected final String TYPE_NG_ESSENTIAL_LESSON = "NationalGeographicExplain"; //NG明星课程(必修课)

    protected Paper mPaper;
    protected eActiveOrigin mActiveOrigin;
    /**
     * Source code taken from the Paper and sent with the code-list request.
     */
    protected String mSrcCode;

    protected String mTypeTitle;//大标题
    /**
     * Replaced by the server's type after a code check; until then, success messages use the level
     * name.
     */
    protected eActiveType mActiveLevelType = eActiveType.Level; //默认是单个绘本激活
    /**
     * Controller built from the server's paid book type. It is null until the code list has
     * loaded, and while it is null checkActiveCodeInfo falls back to the parent class.
     */
    protected LSExchangeBase mChildExchange;

    public LSExchangeBase(BaseActivity context, iExchangeViewChangeListener mViewChangeListener) {
        super(context, mViewChangeListener);
    }

    public LSExchangeBase(BaseActivity context, String paidBookType, iExchangeViewChangeListener mViewChangeListener) {
        super(context, paidBookType, mViewChangeListener);
    }

    /**
     * 注册子类
     */
    protected LSExchangeBase registeredChildExchange(String paidBookType, iExchangeViewChangeListener mViewChangeListener) {
        // The first matching type test wins, so a type that passes two tests gets the earlier
        // controller; a type that matches none gets a plain LSExchangeBase.
        if (PaidBookTypeConstant.isNGbook(paidBookType))
            return new LSNGExchangeImp(mThisActivity, paidBookType, mViewChangeListener);

        if (PaidBookTypeConstant.isBigCat(paidBookType))
            return new LSBigCatExchangeImp(mThisActivity, paidBookType, mViewChangeListener);

        if (PaidBookTypeConstant.isHaiMaKnight(paidBookType))
            return new LSHaiMaKnightExchangeImp(mThisActivity, paidBookType, mViewChangeListener);

        if (PaidBookTypeConstant.isAmuseLearn(paidBookType) || PaidBookTypeConstant.isFamousLectures(paidBookType))
            return new LSAmuseLearnSuperExchangeImp(mThisActivity, paidBookType, mViewChangeListener);

        if (PaidBookTypeConstant.isFreePaidBook(paidBookType))
            return new LSLoveWithWorkBookExchangeImp(mThisActivity, paidBookType, mViewChangeListener);

        if (PaidBookTypeConstant.isHmKeTang(paidBookType))
            return new LSHmKeTangExchangeImp(mThisActivity, paidBookType, mViewChangeListener);

        if (PaidBookTypeConstant.isWatermelon(paidBookType))
            return new LSWatermelonExchangeImp(mThisActivity, paidBookType, mViewChangeListener);

        if (PaidBookTypeConstant.isOxford(paidBookType))
            return new LSOxfordExchangeImp(mThisActivity, paidBookType, mViewChangeListener);

        return new LSExchangeBase(mThisActivity, paidBookType, mViewChangeListener);
    }

    @Override
    public String getSrcCode() {
        return mSrcCode;
    }

    @Override
    public void initIntentParameter() {
        super.initIntentParameter();

        // Both extras may be absent; without a Paper, the content id, type and source code keep
        // whatever the parent set.
        mPaper = (Paper) mThisActivity.getIntent().getSerializableExtra(kPaper);
        mActiveOrigin = (eActiveOrigin) mThisActivity.getIntent().getSerializableExtra(kActiveOrigin);

        if (mPaper != null) {
            mContentId = mPaper.contentId;
            mContentType = mPaper.contentType;
            mSrcCode = mPaper.srcCode;
        }
    }

    /**
     * Fills a child controller that never reads the intent itself, copying the same Paper fields
     * as initIntentParameter.
     */
    public void setParameter(ServiceParam mServiceParam, Paper mPaper, String mLevelName, eActiveOrigin mActiveOrigin) {
        this.mServiceParam = mServiceParam;
        this.mLevelName = mLevelName;
        this.mPaper = mPaper;
        this.mActiveOrigin = mActiveOrigin;

        if (mPaper != null) {
            mContentId = mPaper.contentId;
            mContentType = mPaper.contentType;
            mSrcCode = mPaper.srcCode;
        }
    }

    public void parseResponse(NgCodeResponse response) {
        mCurrentPaidBookType = response.paidBookType;
        mLevelName = response.contentTitle;
        mTypeTitle = response.typeTitle;

        if (response.activeCodes == null) {
            this.mTitles = new ArrayList<>();
        } else {
            // Arrays.asList gives a fixed-size list backed by the response array, so adding to
            // mTitles later would throw; the null branch gives a growable empty list.
            this.mTitles = Arrays.asList(response.activeCodes);
        }
    }

    @Override
    public void getActiveCodeInfo() {
        // The loading view is dismissed first thing in the callback, on success and on failure
        // alike.
        mThisActivity.showLoadingView();
        DCPService.activeCodeService.getActiveCode(mServiceParam, mContentId, mContentType, mSrcCode, new onServiceListener<NgCodeResponse>() {
            @Override
            public void onFinish(NgCodeResponse response, Exception e) {
                mThisActivity.dismissLoadingView();
                if (ServiceUtils.checkServiceResponse(mThisActivity, response, e, "")) {
                    // The parent parses the response too, so its titles serve the screen while the
                    // child owns the rest of the flow.
                    parseResponse(response);

                    // A fresh child is built on every successful load, replacing any earlier one.
                    mChildExchange = registeredChildExchange(response.paidBookType, mViewChangeListener);

                    mChildExchange.setParameter(mServiceParam, mPaper, mLevelName, mActiveOrigin);
                    mChildExchange.setBackground();
                    mChildExchange.parseResponse(response);

                    int orderCount = 0;
                    CharSequence message;
                    // Example: one code gives the single-code text and three codes give the
                    // multi-code text with a count of 3. In both cases the first code prefills the
                    // input box.
                    if (response.activeCodes != null && response.activeCodes.length > 0) {
                        if (response.activeCodes.length == 1) {
                            message = mChildExchange.getOneActiveCodeString(response.activeCodes[0], response.hasBindPaidLecture);
                        } else {
                            message = mChildExchange.getMoreActiveCodeString(response.activeCodes.length, response.hasBindPaidLecture);
                        }
                        orderCount = response.activeCodes.length;
                        mViewChangeListener.setCodeEdit(response.activeCodes[0], SkinResourcesUtils.getString(R.string.description_please_select_or_input_code));
                    } else {
                        // With no codes, the count stays 0 and the input box is left as it was.
                        message = mChildExchange.getNoneActiveCodeString(response.hasBindPaidLecture);
                    }

                    mViewChangeListener.setNotifyMessage(message, orderCount);
                }

                // Logged after every response, failures included. After a failed request the book
                // type carries whatever value it held before.
                log();
            }
        });
    }

    @Override
    public void checkActiveCodeInfo(String exchangeCode) {
        // A child's own mChildExchange is null, so this delegation goes one level only. The child
        // reaches the parent-class check unless it overrides this method.
        if (mChildExchange != null) {
            mChildExchange.checkActiveCodeInfo(exchangeCode);
        } else {
            super.checkActiveCodeInfo(exchangeCode);
        }
    }

    @Override
    public void exchangeCodeAction(String exchangeCode, String activeCodeInfoType) {
        dcpExchangeCodeAction(exchangeCode, activeCodeInfoType);
    }

    protected void dcpExchangeCodeAction(final String exchangeCode, final String activeCodeInfoType) {
        DCPService.activeCodeService.exchangeCode(mServiceParam, mContentType, mContentId, exchangeCode, mActiveOrigin, new onServiceListener<NgActiveResponse>() {
            @Override
            public void onFinish(NgActiveResponse response, Exception e) {
                if (ServiceUtils.checkServiceResponse(mThisActivity, response, e, "")) {
                    // Category activations name the category title; Level, BindLecture or the
                    // unchecked default name the level title.
                    String title = (mActiveLevelType == eActiveType.Category) ? mTypeTitle : mLevelName;
                    CharSequence message = getSuccessMessage(title, activeCodeInfoType);

                    // Receives the activated book ids from the server response.
                    showSuccessDialog(message, response.activeBookIds);

                    saveLog(exchangeCode, eActionType.purchaseAfter, "success", "", "", null);
                } else if (response != null) {
                    // Failure logs keep the server code and message as a remark shaped like
                    // code_message; with no response at all, only a null message and an empty
                    // remark are logged.
                    saveLog(exchangeCode, eActionType.purchaseAfter, "fail", response.message, response.code + "_" + response.message, null);
                } else {
                    saveLog(exchangeCode, eActionType.purchaseAfter, "fail", null, "", null);
                }
            }
        });
    }

    @Override
    protected boolean successAction(String[] activeBookIds) {
        // Broadcasts the activated ids on the global handler, then drops their cached lessons so
        // they reload. It always reports success, and subclasses add their own conditions on top.
        Global.var.messageHandler.sendMessage(77, activeBookIds);

        unlockCacheLessons(activeBookIds);
        return true;
    }

    private void unlockCacheLessons(String[] activeBookIds) {
        if (activeBookIds != null) {
            for (String bookId : activeBookIds) {
                LessonDB.clearCache(mServiceParam, bookId);
            }
        }
    }

    /**
     * True only when a Paper exists, is related-active and has a non-empty related valid date.
     */
    private boolean isHaveRelatedDate() {
        return (mPaper != null && !TextUtils.isEmpty(mPaper.relatedValidDate) && mPaper.isRelatedActive);
    }

    /**
     * The same test using the Paper's own valid date and active flag; subclasses can read it too.
     */
    protected boolean isHaveEndDate() {
        return (mPaper != null && !StringUtil.isEmpty(mPaper.validDate) && mPaper.isActive);
    }


    @Override
    protected void saveLog(String exchangeCode, eActionType actionType, String status, String resMsg, String remark, final onServiceListener listener) {
        // Writes one info-collection entry under the current paid book type. The content, time,
        // code, action, status, server message and remark are joined into a single comma-led
        // string.
        DCPService.aliLogService.logMessage(eLogTopic.infoCollection, mCurrentPaidBookType, actionType.toString(),
                " ,contentId=" + mContentId +
                        " ,contentType=" + mContentType +
                        " ,time=" + DateUtils.getNowString() +
                        " ,code=" + exchangeCode +
                        " ,actionType=" + actionType +
                        " ,status=" + status +
                        " ,resMeg=" + resMsg +
                        " ,remark=" + remark);
    }

    protected void log() {
        // Records which paid book type the code screen was opened for.
        AliLogBase aliLogBase = new AliLogBase(eLogTopic.infoCollection, "active_code");
        aliLogBase.addLog("bookType", mCurrentPaidBookType);
        DCPService.aliLogService.log(aliLogBase);
    }

    public void dcpCheckActiveCodeInfo(final String exchangeCode) {
        mThisActivity.showLoadingView();
        DCPService.activeCodeService.getActiveCodeInfo(mServiceParam, exchangeCode, mContentType, mContentId, new onServiceListener<NgCodeInfoResponse>() {
            @Override
            public void onFinish(NgCodeInfoResponse response, Exception e) {
                mThisActivity.dismissLoadingView();
                if (!ServiceUtils.checkServiceResponse(mThisActivity, response, e, ""))
                    return;

                // A response without code info or an activation type ends the check silently, with
                // no dialog shown here.
                if (response.activeCodeInfo == null || response.activeCodeInfo.activeType == null)
                    return;

                // Stored so that the later exchange picks its success title from it.
                mActiveLevelType = response.activeCodeInfo.activeType;

                // Activation types other than Level, Category and BindLecture produce no dialog.
                if (mActiveLevelType == eActiveType.Level) {
                    LevelCodeMessage(exchangeCode, response.activeCodeInfo);
                } else if (mActiveLevelType == eActiveType.Category) {
                    CategoryCodeMessage(exchangeCode, response.subType, response.activeCodeInfo, response.hasActiveContent);
                } else if (mActiveLevelType == eActiveType.BindLecture) {
                    BindLectureCodeMessage(exchangeCode, response);
                }
            }
        });
    }

    // 按级别激活
    protected void LevelCodeMessage(String exchangeCode, NgActiveCodeInfo mNgActiveInfo) {
        String message = null;
        // The essential-lesson type checks the related valid date, and every other type checks the
        // Paper's own end date. Either way, a found date selects the xuqi confirmation text;
        // otherwise the all-content text is used.
        if (TYPE_NG_ESSENTIAL_LESSON.equals(mNgActiveInfo.type)) {
            if (isHaveRelatedDate()) {
                message = SkinResourcesUtils.getString(R.string.description_event_book_confirm_active_xuqi_message);
            } else {
                message = SkinResourcesUtils.getString(R.string.description_event_book_confirm_active_message_all_content);
            }
        } else if (isHaveEndDate()) {
            message = SkinResourcesUtils.getString(R.string.description_event_book_confirm_active_xuqi_message);
        } else {
            message = SkinResourcesUtils.getString(R.string.description_event_book_confirm_active_message_all_content);
        }
        showActiveInfoDialog(message, exchangeCode, mNgActiveInfo.activeType, mNgActiveInfo.type);

    }

    // 分类激活
    protected void CategoryCodeMessage(String exchangeCode, eSubType subType, NgActiveCodeInfo mNgActiveInfo, boolean hasActiveContent) {
        String message = null;
        // The server's hasActiveContent flag alone decides between the two texts; subType is not
        // consulted here.
        if (hasActiveContent) {
            message = SkinResourcesUtils.getString(R.string.description_event_book_confirm_active_xuqi_message);
        } else {
            message = SkinResourcesUtils.getString(R.string.description_event_book_confirm_active_message_all_content);
        }
        showActiveInfoDialog(message, exchangeCode, mNgActiveInfo.activeType, mNgActiveInfo.type);
    }

    //绑定菁菁课激活码
    protected void BindLectureCodeMessage(String exchangeCode, NgCodeInfoResponse response) {
        String message = null;
        NgActiveCodeInfo mNgActiveInfo = response.activeCodeInfo;
//        是否有菁菁课（默认绑定），是否有续期绘本
        if (isHaveEndDate() && response.paidLectureHasActive) {
            message = SkinResourcesUtils.getString(R.string.description_ng_hb_jjk);
        } else if (isHaveEndDate()) {
            message = SkinResourcesUtils.getString(R.string.description_ng_hb);
        } else if (response.paidLectureHasActive) {
            message = SkinResourcesUtils.getString(R.string.description_ng_jjk);
        } else {
            message = SkinResourcesUtils.getString(R.string.description_event_book_confirm_active_message_all_content);
        }

        if (isHaveEndDate() || response.paidLectureHasActive) {
            message = SkinResourcesUtils.getString(R.string.description_event_book_confirm_active_xuqi_message);
        }
        showActiveInfoDialog(message, exchangeCode, mNgActiveInfo.activeType, mNgActiveInfo.type);
    }

    /**
     * Empty by default; subclasses pass their own background resource to the view listener.
     */
    protected void setBackground() {

    }
}
