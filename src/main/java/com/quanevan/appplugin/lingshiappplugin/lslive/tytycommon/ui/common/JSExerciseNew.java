/*
 * Forwards exercise list, answering, distribution and exam-assignment events from a WebView page
 * to one onBtnClickListener. Each @JavascriptInterface method checks for a null listener and
 * passes its string argument through unchanged. Unlike the two exam-paper bridges, it does not
 * extend QPWebJsInterface and stands alone.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common;

import android.webkit.JavascriptInterface;

public class JSExerciseNew {

    /**
     * Not final, but assigned only in the constructor. A null value makes every method below a
     * no-op.
     */
    private onBtnClickListener listener;

    /**
     * Each callback has a same-named bridge method. A name missing from either side means a page
     * call cannot reach native code.
     */
    public interface onBtnClickListener {
        void exercisesBack(); // 列表页->点击返回按钮
        void exercisesAssignToClass(String parameter); // 此页面点击分配班级按钮
        void exercisesAssignToStudent(String parameter); // 此页面点击分配到学生按钮
        void goQuestionList(String parameter); // 点击任务卡片
        void exercisesComplete(String parameter); // 选择试卷页->点击完成按钮
        void exercisesQuestionBack(String parameter); // 答题页->点击返回按钮
        void exercisesQuestionComplete(String parameter); // 答题页->最后一个答题完成，点击完成按钮
        void exercisesDistribute(String parameter); // 练习分配页->点击分配按钮

        void examDoExercise(String parameter); // 试卷分配做题 -->分配做题
        void examAssignToClass(String parameter); // 试卷分配做题 -->分配到班级按钮
        void examAssignToStudent(String parameter); // 试卷分配做题 -->分配到学生按钮
        void amendExamAssignClickItem(String parameter); // 修改选择作业分配班级或学生列表
        void previewQuestion(String parameter); // 试卷分配做题-->预览试题
        void amendQuestionComplete(String parameter); // 试卷分配做题-->修改完成按钮
        void onGoBack();

    }

    /**
     * A null listener is accepted and disables the whole bridge.
     */
    public JSExerciseNew(onBtnClickListener listener) {
        this.listener = listener;
    }

    // 列表页->点击返回按钮
    @JavascriptInterface
    public void exercisesBack() {
        // The page sends no argument for this back action, unlike exercisesQuestionBack, which
        // carries a string.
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

    // 点击任务卡片
    @JavascriptInterface
    public void goQuestionList(String parameter) {
        // The string from the page is forwarded untouched. Null or malformed input is handled, if
        // at all, by the listener.
        if (null != this.listener)
            this.listener.goQuestionList(parameter);
    }

    // 选择试卷页->点击完成按钮
    @JavascriptInterface
    public void exercisesComplete(String parameter) {
        if (null != this.listener)
            this.listener.exercisesComplete(parameter);
    }

    // 答题页->最后一个答题完成，点击完成按钮
    @JavascriptInterface
    public void exercisesQuestionComplete(String parameter) {
        if (null != this.listener)
            this.listener.exercisesQuestionComplete(parameter);
    }

    // 答题页->点击返回按钮
    @JavascriptInterface
    public void exercisesQuestionBack(String parameter) {
        if (null != this.listener)
            this.listener.exercisesQuestionBack(parameter);
    }

    // 练习分配页->点击分配按钮
    @JavascriptInterface
    public void exercisesDistribute(String parameter) {
        if (null != this.listener)
            this.listener.exercisesDistribute(parameter);
    }

    // 试卷分配做题-->分配做题
    @JavascriptInterface
    public void examDoExercise(String parameter) {
        // The exam-assignment callbacks start here. They follow the same null-guarded forwarding
        // as the exercise callbacks above.
        if (null != this.listener)
            this.listener.examDoExercise(parameter);
    }

    // 试卷分配做题-->分配到班级按钮
    @JavascriptInterface
    public void examAssignToClass(String parameter) {
        if (null != this.listener)
            this.listener.examAssignToClass(parameter);
    }

    // 试卷分配做题-->分配到学生按钮
    @JavascriptInterface
    public void examAssignToStudent(String parameter) {
        if (null != this.listener)
            this.listener.examAssignToStudent(parameter);
    }

    // 修改选择作业分配班级或学生列表
    @JavascriptInterface
    public void amendExamAssignClickItem(String parameter) {
        if (null != this.listener)
            this.listener.amendExamAssignClickItem(parameter);
    }

    // 试卷修改做题-->预览试题
    @JavascriptInterface
    public void previewQuestion(String parameter) {
        if (null != this.listener)
            this.listener.previewQuestion(parameter);
    }

    // 试卷修改做题-->修改完成按钮
    @JavascriptInterface
    public void amendQuestionComplete(String parameter) {
        if (null != this.listener)
            this.listener.amendQuestionComplete(parameter);
    }

    /**
     * Calls arrive on the WebView's bridge thread. A listener that closes the page or changes
     * views should hand the work to the main thread.
     */
    @JavascriptInterface
    public void onGoBack() {
        if (null != this.listener)
            this.listener.onGoBack();
    }

}
