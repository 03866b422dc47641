/*
 * Receives exam-paper detail page events from JavaScript and relays each one, with its string
 * argument unchanged, to a single onBtnClickListener. Every method first checks whether a listener
 * was supplied, so with a null listener all page calls do nothing. The methods run on the
 * WebView's bridge thread, not the UI thread. Whatever QPWebJsInterface adds comes from the
 * superclass, not from this code.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common;

import android.webkit.JavascriptInterface;

public class JSExamPapersSelectDetailH5 extends QPWebJsInterface {

    /**
     * Set once by the constructor and not final. Each bridge method reads it, and a null value
     * makes that method a no-op.
     */
    private onBtnClickListener listener;

    public interface onBtnClickListener {
        void exercisesBack(); // 列表页->点击返回按钮
        void exercisesAssignToClass(String parameter); // 此页面点击分配班级按钮
        void exercisesAssignToStudent(String parameter); // 此页面点击分配到学生按钮
        void exercisesQuestionBack(String parameter); // 答题页->点击返回按钮
        void exercisesQuestionComplete(String parameter); // 答题页->最后一个答题完成，点击完成按钮
        void previewQuestion(String parameter); //预览试题
        void onGoBack();

    }

    /**
     * The listener must be supplied before the bridge is registered with a WebView. No setter
     * exists, so it cannot be attached later.
     */
    public JSExamPapersSelectDetailH5(onBtnClickListener listener) {
        this.listener = listener;
    }

    // 列表页->点击返回按钮
    @JavascriptInterface
    public void exercisesBack() {
        if (null != this.listener)
            this.listener.exercisesBack();
    }


    // 此页面点击分配班级按钮
    @JavascriptInterface
    public void exercisesAssignToClass(String parameter) {
        if (null != this.listener)
            this.listener.exercisesAssignToClass(parameter);
    }

    // 此页面点击分配到学生按钮
    @JavascriptInterface
    public void exercisesAssignToStudent(String parameter) {
        if (null != this.listener)
            this.listener.exercisesAssignToStudent(parameter);
    }

    // 答题页->点击返回按钮
    @JavascriptInterface
    public void exercisesQuestionBack(String parameter) {
        if (null != this.listener)
            this.listener.exercisesQuestionBack(parameter);
    }

    // 答题页->最后一个答题完成，点击完成按钮
    @JavascriptInterface
    public void exercisesQuestionComplete(String parameter) {
        if (null != this.listener)
            this.listener.exercisesQuestionComplete(parameter);
    }

    // 预览试题
    @JavascriptInterface
    public void previewQuestion(String parameter) {
        if (null != this.listener)
            this.listener.previewQuestion(parameter);
    }

    /**
     * Unlike the other exercise callbacks, this one takes no argument from the page, so no payload
     * reaches the listener.
     */
    @JavascriptInterface
    public void onGoBack() {
        if (null != this.listener)
            this.listener.onGoBack();
    }

}
