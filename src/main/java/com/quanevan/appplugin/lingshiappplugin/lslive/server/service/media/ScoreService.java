/*
 * Requests the score list of a book from the score endpoint of the media service and delivers it
 * to a listener through the UI handler given at construction. getServicePath chooses the base
 * address, and getScoresOfBook builds a GET runnable for Scores/{bookId} inside the
 * SwitchServiceUtilsV2.setParam callback, adds the token and resets the server id from the same
 * ServiceParam, then passes it to RunInThread.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media;

import android.os.Handler;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.HttpRequest;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceRunnable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.SwitchServiceUtilsV2;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceUrls;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.ScoresResponse;

public class ScoreService extends ServiceBase {

    public ScoreService(Handler uiHandler) {
        super(uiHandler);
    }

    /**
     * Last path segment, appended to the base URL by getServicePath.
     */
    private  final static String ServiceName = "score";


    public String getServicePath() {
        return getServicePath(null);
    }

    /**
     * Uses urls.MediaServiceBaseUrl when urls is non-null and that value is non-empty, otherwise
     * the global one, then appends /score; with base B the result is B/score, and the no-argument
     * overload always takes the global base.
     */
    public String getServicePath(ServiceUrls urls) {
        if (urls == null || TextUtils.isEmpty(urls.MediaServiceBaseUrl)) {
            return ServiceGlobal.urls.MediaServiceBaseUrl+ "/" + ServiceName;
        } else {
            return urls.MediaServiceBaseUrl + "/" + ServiceName;
        }
    }



    /**
     * 获取某本书的Scores
     * @param eParam  参数
     * @param bookId  书籍id
     * @param listener 监听回调
     */
    public void getScoresOfBook(ServiceParam eParam, String bookId, onServiceListener<ScoresResponse> listener) {
        // The anonymous callback receives the ServiceUrls that decide the path, so the runnable is
        // only built and scheduled once setParam invokes it.
        SwitchServiceUtilsV2.setParam(eParam, new SwitchServiceUtilsV2.DoEveryThingCallBack() {
            @Override
            public void doEveryThing(ServiceUrls urls) {
                ServiceRunnable runnable = new ServiceRunnable<ScoresResponse>(getServicePath(urls), "Scores", ScoresResponse.class);
                // The book id follows Scores, giving score/Scores/{bookId}.
                runnable.addServicePathSegment(bookId);
                runnable.setHandler(mHandler);
                runnable.setListener(listener);
                runnable.setRequestExcutor(HttpRequest.createGet());
                runnable.addToken();
                runnable.resetServerId(eParam);
                RunInThread(runnable);
            }
        });
    }


}
