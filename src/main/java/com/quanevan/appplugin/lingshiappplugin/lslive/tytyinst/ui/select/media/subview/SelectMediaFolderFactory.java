/*
 * Supplies paged Paper requesters for paid book series. Each named getter only passes a fixed
 * series key to getPaidBooksRequester. That method returns a lambda, so nothing is fetched until a
 * caller invokes it with a page index, page size and receiver. Each invocation then makes one
 * getPaidBookList call on the shared DCPService and reports either the papers or an LSError to
 * that receiver.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.PapersResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;

public class SelectMediaFolderFactory {
    //国家地理
    public static iPageDataRequester<Paper> getNgBooksRequester(Context context) {
        return getPaidBooksRequester(context,"NationalGeographic");
    }
    //国家地理重难点解析
    public static iPageDataRequester<Paper> getNgBooksExplainRequester(Context context) {
        return getPaidBooksRequester(context,"NationalGeographicExplain");
    }
    //国家地理今日精选
    public static iPageDataRequester<Paper> getNgBooksInterestingGuideRequester(Context context) {
        return getPaidBooksRequester(context,"NationalGeographicInterestingGuide");
    }
    //BIG CAT 点读包系列
    public static iPageDataRequester<Paper> getBigCatGradingBooksRequester(Context context) {
        return getPaidBooksRequester(context,"Big_Cat_Grading");
    }
    //BIG CAT 疯狂背单词系列
    public static iPageDataRequester<Paper> getBigCatSpellingBooksRequester(Context context) {
        return getPaidBooksRequester(context,"Big_Cat_Spelling");
    }
    //启智
    public static iPageDataRequester<Paper> getHaiMaKnightBooksRequester(Context context) {
        return getPaidBooksRequester(context,"HaiMaKnight");
    }
    //启智一年级
    public static iPageDataRequester<Paper> getHaiMaKnightG1BooksRequester(Context context) {
        return getPaidBooksRequester(context,"HaiMaKnight_G1");
    }

    //海底两万里
    public static iPageDataRequester<Paper> getHMBooksRequester(Context context) {
        return getPaidBooksRequester(context,"Hmketang_Book");
    }
    //儿童数学启智馆
    public static iPageDataRequester<Paper> getMathematicalBooksRequester(Context context) {
        return getPaidBooksRequester(context,"Child_Mathematical");
    }
    //C Read Together
    public static iPageDataRequester<Paper> getAiReadTogetherBooksRequester(Context context) {
        return getPaidBooksRequester(context,"ClownReadingHouse");
    }
    //剑桥PET考试
    public static iPageDataRequester<Paper> getCambridgePETBooksRequester(Context context) {
        return getPaidBooksRequester(context,"Cambridge_PET");
    }
    //剑桥KET考试
    public static iPageDataRequester<Paper> getCambridgeKETBooksRequester(Context context) {
        return getPaidBooksRequester(context,"Cambridge_KET");
    }

    //爱词库2c同步课堂绘本
    public static iPageDataRequester<Paper> getLoveWordSyncClassroom2CRequester(Context context) {
        return getPaidBooksRequester(context,"LoveWordSyncClassroom2C");
    }
    //爱词库2c同步课堂课件
    public static iPageDataRequester<Paper> geLoveWordSyncClassexercises2CRequester(Context context) {
        return getPaidBooksRequester(context,"LoveWordSyncClassexercises2C");
    }

    //美育-美术欣赏
    public static iPageDataRequester<Paper> getArtKnowledgeRequester(Context context) {
        return getPaidBooksRequester(context,"ArtKnowledge");
    }
    //美育-书法欣赏
    public static iPageDataRequester<Paper> getCalligraphyAppreciationRequester(Context context) {
        return getPaidBooksRequester(context,"CalligraphyAppreciation");
    }
    //美育-陪练鉴赏
    public static iPageDataRequester<Paper> getCompanionTrainingRequester(Context context) {
        return getPaidBooksRequester(context,"CompanionTraining");
    }
    //美育-同步练字
    public static iPageDataRequester<Paper> getSynchronousWordRequester(Context context) {
        return getPaidBooksRequester(context,"SynchronousWord");
    }
    //硬笔书法
    public static iPageDataRequester<Paper> getHardPenCalligraphyRequester(Context context) {
        return getPaidBooksRequester(context,"HardPenCalligraphy");
    }
    //软笔书法
    public static iPageDataRequester<Paper> getSoftPenCalligraphyRequester(Context context) {
        return getPaidBooksRequester(context,"SoftPenCalligraphy");
    }

    /**
     * The context is captured in the lambda, so it is used each time a page is requested. It
     * validates the response and, on failure, dismisses the activity's loading view.
     */
    public static iPageDataRequester<Paper> getPaidBooksRequester(Context context,String bookType) {
        return (pageIndex, pageSize, receiver) -> DCPService.shareService.getPaidBookList(bookType, pageIndex, pageSize, (PapersResponse resp, Exception e) -> {
            // ServiceUtils.checkServiceResponse decides success from both the response and the
            // exception. On success the receiver gets resp.papers with a null error.
            if (ServiceUtils.checkServiceResponse(context, resp, e, "", false, true)) {
                receiver.receiveArray(resp.papers, null);
            } else {
                // Dismissing the loading view works only when the context is a BaseActivity; with
                // any other Context the spinner is left as is and only the error is reported.
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).dismissLoadingView();
                }
                // A non-null response takes priority, so the LSError is built from the server
                // response and the exception is used only when no response arrived.
                if (resp != null)
                    receiver.receiveArray(null, new LSError(resp));
                else
                    receiver.receiveArray(null, new LSError(e));
            }
        });
    }
}
