/*
 * Fetches the word list of a lesson from the word endpoint of the media service and delivers it to
 * a listener through the UI handler given at construction. getServicePath chooses between per-call
 * and global base addresses, and getWordsByLessonId builds a cached GET runnable for
 * WordBook/{lessonid} inside the SwitchServiceUtilsV2.setParam callback, adds the token and resets
 * the server id from the same ServiceParam, then passes it to RunInThread.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.WordsResponse;

public class WordService extends ServiceBase {

    public WordService(Handler uiHandler) {
        super(uiHandler);
    }

    /**
     * Last path segment, appended to the base URL by getServicePath.
     */
    private  final static String ServiceName = "word";

    public String getServicePath() {
        return getServicePath(null);
    }

    /**
     * Uses urls.MediaServiceBaseUrl when urls is non-null and that value is non-empty, otherwise
     * the global one, then appends /word; with base B the result is B/word, and the no-argument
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
     * 获取课文的单词列表
     *
     * @param eParam      版本信息
     * @param lessonid  课文id
     * @param listener   监听回调
     */
    public void getWordsByLessonId(ServiceParam eParam, String lessonid, onServiceListener<WordsResponse> listener) {
        // The runnable is only built inside the callback, because the callback provides the
        // ServiceUrls that choose the base path.
        SwitchServiceUtilsV2.setParam(eParam, new SwitchServiceUtilsV2.DoEveryThingCallBack() {
            @Override
            public void doEveryThing(ServiceUrls urls) {
                ServiceRunnable runnable = new ServiceRunnable<WordsResponse>(getServicePath(urls), "WordBook", WordsResponse.class);
                runnable.setHandler(mHandler);
                runnable.setListener(listener);
                runnable.addServicePathSegment(lessonid);
                // Local caching is enabled on this GET, as for related lessons and question links
                // in MediaService.
                runnable.setRequestExcutor(HttpRequest.createGet().setEnableLocalCache(true));
                runnable.addToken();
                runnable.resetServerId(eParam);
                RunInThread(runnable);
            }
        });
    }
}
