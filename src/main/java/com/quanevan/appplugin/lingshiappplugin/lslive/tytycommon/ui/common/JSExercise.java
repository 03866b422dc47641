/*
 * Exposes exercise-page callbacks to JavaScript through two independent listeners. The core group,
 * from onGoBack to goWrongBook, forwards to mListener. The media, sharing, teacher and assignment
 * group forwards to mExtendListener. Every method checks its own listener for null, so a page call
 * whose group has no listener is dropped without error. The constructor chosen therefore decides
 * which half of the bridge is live. All methods run on the WebView's bridge thread.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common;

import android.webkit.JavascriptInterface;

public class JSExercise {
    /**
     * Target of the core callbacks. It stays null when the extend-only constructor is used, which
     * silences that whole group.
     */
    private iJSExerciseListener mListener;
    /**
     * Target of the extended callbacks. It stays null when the core-only constructor is used, so
     * media and teacher clicks from the page then go nowhere.
     */
    private iJSExerciseExtendListener mExtendListener;

    /**
     * Core page events. Several of these pass a login key or URL straight from JavaScript to
     * native code.
     */
    public interface iJSExerciseListener {
        void onGoBack();
        void onShare(String content);
        void onSubmit(String loginkey);
        void makeSolventNew(String loginkey);
        void getSolventNew(String loginkey);
        void saveImgUrl(String url);
        void makeSolvent(String exerciseId, String sid, String path, String loginkey, String categoryId);
        void getSolvent(String loginkey, String url);

        void webLoadSuccess();
        void onSumbitBack();
        void closes();
        void goWrongBook();
    }

    /**
     * Media capture, sharing and teacher actions. Every callback except selfMakeRevision is
     * abstract and must be implemented by any listener.
     */
    public interface iJSExerciseExtendListener {

        // 学生点击语音
        void getSelfMediasRecordAudio();

        // 学生点击停止播放语音
        void stopSelfMediasRecordAudio();

        // 学生点击视频
        void getSelfMediasRecordVideo();

        // 学生点击拍照
        void getSelfMediasRecordPhoto();

        // 学生点击拍照
        void takeImageWithBase64();

        // 学生点击本地视频
        void getSelfFilesAboutVideo();

        // 学生点击本地图片
        void getSelfFilesAboutPhoto();

        // 学生点击本地图片
        void selectImageWithBase64();

        // 点击学生购物车
        void basketCount(String parameter);

        // 当老师点击【错题详情】
        void teacherClickMistakes();

        // 当老师点击【回到首页】
        void teacherClickBackHome();

        // 当老师点击测评完成发起错题订正时
        default void selfMakeRevision(String parameter){

        }

        // 当用户升级弹框点击【马上升级】
        void needUserUpdateApp();

        // 分享错题本给学生
        void shareWrongBook(String parameter);

        // 学生点击【获取错题本】
        void wrongBookStudentShare(String parameter);

        // 印刷题显示教材点击
        void taskCheckTextbook(String parameter);

        // 点击返回底部分享跳转报告
        void goShareReport(String parameter);

        // 点击练习页面分配按钮后弹窗-分配到班级
        void examAssignToClass(String parameter);

        // 点击练习页面分配按钮后弹窗-分配到学生
        void examAssignToStudent(String parameter);
    }

    /**
     * Leaves mExtendListener null, so every extended bridge method is a no-op with this
     * constructor.
     */
    public JSExercise(iJSExerciseListener listener) {
        mListener = listener;
    }

    /**
     * Leaves mListener null, so onGoBack through goWrongBook do nothing with this constructor.
     */
    public JSExercise(iJSExerciseExtendListener listener) {
        mExtendListener = listener;
    }

    /**
     * Either argument may be null independently. Each group checks only its own listener.
     */
    public JSExercise(iJSExerciseListener listener, iJSExerciseExtendListener listenerExtend) {
        mListener = listener;
        mExtendListener = listenerExtend;
    }


    /**
     * Core-group pattern: the call is forwarded to mListener only when it is non-null, with any
     * argument passed unchanged.
     */
    @JavascriptInterface
    public void onGoBack() {
        if (null != mListener) {
            mListener.onGoBack();
        }
    }

    @JavascriptInterface
    public void onShare(String url) {
        if (null != mListener) {
            mListener.onShare(url);
        }
    }

    @JavascriptInterface
    public void onSubmit(String loginkey) {
        if (null != mListener) {
            mListener.onSubmit(loginkey);
        }
    }

    @JavascriptInterface
    public void makeSolventNew(String loginkey) {
        if (null != mListener)
            mListener.makeSolventNew(loginkey);
    }

    @JavascriptInterface
    public void getSolventNew(String loginkey) {
        if (null != mListener)
            mListener.getSolventNew(loginkey);
    }

    @JavascriptInterface
    public void saveImgUrl(String url) {
        if (null != mListener)
            mListener.saveImgUrl(url);
    }

    /**
     * The five strings are forwarded positionally in this order. The page must supply them in the
     * same order, because nothing here checks or reorders them.
     */
    @JavascriptInterface
    public void makeSolvent(String exerciseId, String sid, String path, String loginkey, String categoryId) {
        if (null != mListener)
            mListener.makeSolvent(exerciseId, sid, path, loginkey, categoryId);
    }

    @JavascriptInterface
    public void getSolvent(String loginkey, String url) {
        if (null != mListener)
            mListener.getSolvent(loginkey, url);
    }

    /**
     * Carries no data. The page calls it to report that loading has finished, and it is forwarded
     * only when mListener is present.
     */
    @JavascriptInterface
    public void webLoadSuccess() {
        if (null != mListener) {
            mListener.webLoadSuccess();
        }
    }

    @JavascriptInterface
    public void onSumbitBack() {
        if (null != mListener) {
            mListener.onSumbitBack();
        }
    }

    @JavascriptInterface
    public void closes() {
        if (null != mListener) {
            mListener.closes();
        }
    }

    @JavascriptInterface
    public void goWrongBook() {
        if (null != mListener) {
            mListener.goWrongBook();
        }
    }

    // 【学生点击语音】
    @JavascriptInterface
    public void getSelfMediasRecordAudio(){
        // Extended-group pattern: the call is forwarded only when mExtendListener is non-null, so
        // a page click does nothing when only the core listener was given.
        if(null != mExtendListener){
            mExtendListener.getSelfMediasRecordAudio();
        }
    }

    // 【学生点击停止播放语音】
    @JavascriptInterface
    public void stopSelfMediasRecordAudio(){
        if(null != mExtendListener){
            mExtendListener.stopSelfMediasRecordAudio();
        }
    }

    // 【学生点击视频】
    @JavascriptInterface
    public void getSelfMediasRecordVideo(){
        if(null != mExtendListener){
            mExtendListener.getSelfMediasRecordVideo();
        }
    }

    // 【学生点击拍照】
    @JavascriptInterface
    public void getSelfMediasRecordPhoto(){
        if(null != mExtendListener){
            mExtendListener.getSelfMediasRecordPhoto();
        }
    }

    // 【学生点击拍照】Base64
    @JavascriptInterface
    public void takeImageWithBase64(){
        // A separate callback from getSelfMediasRecordPhoto, so a listener can return the photo in
        // another form without changing the first path.
        if(null != mExtendListener){
            mExtendListener.takeImageWithBase64();
        }
    }

    // 【学生点击本地视频】
    @JavascriptInterface
    public void getSelfFilesAboutVideo(){
        if(null != mExtendListener){
            mExtendListener.getSelfFilesAboutVideo();
        }
    }

    // 【学生点击本地图片】
    @JavascriptInterface
    public void getSelfFilesAboutPhoto(){
        if(null != mExtendListener){
            mExtendListener.getSelfFilesAboutPhoto();
        }
    }

    // 【学生点击本地图片】Base64
    @JavascriptInterface
    public void selectImageWithBase64(){
        if(null != mExtendListener){
            mExtendListener.selectImageWithBase64();
        }
    }

    // 【点击学生购物车】
    @JavascriptInterface
    public void basketCount(String parameter){
        if(null != mExtendListener){
            mExtendListener.basketCount(parameter);
        }
    }

    // 【当老师点击【错题详情】】
    @JavascriptInterface
    public void teacherClickMistakes(){
        if(null != mExtendListener){
            mExtendListener.teacherClickMistakes();
        }
    }

    // 【当老师点击【回到首页】】
    @JavascriptInterface
    public void teacherClickBackHome(){
        if(null != mExtendListener){
            mExtendListener.teacherClickBackHome();
        }
    }

    // 【当老师点击测评完成发起错题订正时 】
    @JavascriptInterface
    public  void selfMakeRevision(String parameter){
        // Because the interface gives this method an empty default body, a listener that does not
        // override it receives the call and does nothing.
        if(null != mExtendListener){
            mExtendListener.selfMakeRevision(parameter);
        }
    }

    // 【当用户升级弹框点击【马上升级】】
    @JavascriptInterface
    public void needUserUpdateApp(){
        if(null != mExtendListener){
            mExtendListener.needUserUpdateApp();
        }
    }

    // 【分享错题本给学生】
    @JavascriptInterface
    public void shareWrongBook(String parameter){
        if(null != mExtendListener){
            mExtendListener.shareWrongBook(parameter);
        }
    }

    // 【学生点击【获取错题本】】
    @JavascriptInterface
    public void wrongBookStudentShare(String parameter){
        if(null != mExtendListener){
            mExtendListener.wrongBookStudentShare(parameter);
        }
    }

    // 【印刷题显示教材点击】
    @JavascriptInterface
    public void taskCheckTextbook(String parameter) {
        if (null != mExtendListener) {
            mExtendListener.taskCheckTextbook(parameter);
        }
    }
    // 【点击返回底部分享跳转报告】
    @JavascriptInterface
    public void goShareReport(String parameter) {
        if (null != mExtendListener) {
            mExtendListener.goShareReport(parameter);

        }
    }
    // 【点击练习页面分配按钮后弹窗-分配到班级】
    @JavascriptInterface
    public void examAssignToClass(String parameter){
        // The page argument is handed over unchanged. How the class list is encoded is up to the
        // listener.
        if (null != mExtendListener){
            mExtendListener.examAssignToClass(parameter);
        }
    }
    // 【点击练习页面分配按钮后弹窗-分配到学生】
    @JavascriptInterface
    public void examAssignToStudent(String parameter){
        if (null != mExtendListener){
            mExtendListener.examAssignToStudent(parameter);
        }
    }



}
