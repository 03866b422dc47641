/*
 * Relays paper-list, answering, distribution and exam-assignment events from a WebView page to one
 * final onBtnClickListener. Each @JavascriptInterface method has the same name as a listener
 * method, so the page calls a Java method by that name and the matching callback receives the
 * page's string unchanged. A null listener turns every call into a no-op. All calls arrive on the
 * WebView's bridge thread, so UI work in the listener must be moved to the main thread.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common;

import android.webkit.JavascriptInterface;

public class JSExamPapersSelectH5 extends QPWebJsInterface {

    /**
     * Final and assigned only by the constructor, so the bridge cannot be re-pointed at another
     * listener after creation. It may still be null, which is why every method checks it.
     */
    private final onBtnClickListener listener;

    public interface onBtnClickListener {
        void exercisesBack(); // 试卷列表页面-->点击返回按钮

        void goQuestionList(String parameter); // 点击任务卡片跳转到答题记录页面

        void exercisesComplete(String parameter); // 选择试卷页->点击完成按钮

        void exercisesQuestionBack(String parameter); // 答题页面->点击返回按钮
        void exercisesDistribute(String parameter); // 作业分配页面->点击分配按钮

        /**=== 对接call接口 ===**/
        void examDoExercise(String parameter); // 试卷分配做题 -->分配做题

        void examAssignToClass(String parameter); // 试卷分配做题 -->分配到班级按钮

        void examAssignToStudent(String parameter); // 试卷分配做题 -->分配到学生按钮

        void amendExamAssignClickItem(String parameter); // 修改选择作业分配班级或学生列表

        void previewQuestion(String parameter); // 试卷分配做题-->预览试题

        void amendQuestionComplete(String parameter); // 试卷分配做题-->修改完成按钮


        /**=== 其它call接口 ===**/
        void exercisesAssignToClass(String parameter); // 此页面点击分配班级按钮

        void exercisesAssignToStudent(String parameter); // 此页面点击分配到学生按钮

        void exercisesQuestionComplete(String parameter); // 答题页面->最后一个答题完成，点击完成按钮

        void onGoBack();
    }

    /**
     * Null is accepted here, and every bridge call is then ignored.
     */
    public JSExamPapersSelectH5(onBtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * The only callback here with no argument apart from onGoBack, so the page sends no payload
     * for it.
     */
    @JavascriptInterface
    public void exercisesBack() {
        if (null != this.listener) {
            this.listener.exercisesBack();
        }
    }

    /**
     * The page's string is passed on untouched. Parsing it, and handling a null or malformed
     * value, is left to the listener.
     */
    @JavascriptInterface
    public void goQuestionList(String parameter) {
        if (null != this.listener) {
            this.listener.goQuestionList(parameter);
        }
    }

    @JavascriptInterface
    public void exercisesComplete(String parameter) {
        if (null != this.listener) {
            this.listener.exercisesComplete(parameter);
        }
    }

    @JavascriptInterface
    public void exercisesQuestionBack(String parameter) {
        if (null != this.listener) {
            this.listener.exercisesQuestionBack(parameter);
        }
    }
    /**
     * Same null-guarded pass-through as the other methods. Without the check, a page call made
     * while no listener is present would throw a NullPointerException on the bridge thread.
     */
    @JavascriptInterface
    public void exercisesDistribute(String parameter) {
        if (null != this.listener) {
            this.listener.exercisesDistribute(parameter);
        }
    }


    /**=== 对接call接口 ===**/
    @JavascriptInterface
    public void examDoExercise(String parameter) {
        // Start of the exam-assignment group. These forward the page argument exactly like the
        // list and answer callbacks above.
        if (null != this.listener) {
            this.listener.examDoExercise(parameter);
        }
    }
    @JavascriptInterface
    public void examAssignToClass(String parameter) {
        if (null != this.listener) {
            this.listener.examAssignToClass(parameter);
        }
    }
    @JavascriptInterface
    public void examAssignToStudent(String parameter) {
        if (null != this.listener) {
            this.listener.examAssignToStudent(parameter);
        }
    }
    @JavascriptInterface
    public void amendExamAssignClickItem(String parameter) {
        if (null != this.listener) {
            this.listener.amendExamAssignClickItem(parameter);
        }
    }
    /**
     * Forwards the page's preview request. The meaning of the string is defined by the listener,
     * not checked here.
     */
    @JavascriptInterface
    public void previewQuestion(String parameter) {
        if (null != this.listener) {
            this.listener.previewQuestion(parameter);
        }
    }
    @JavascriptInterface
    public void amendQuestionComplete(String parameter) {
        if (null != this.listener) {
            this.listener.amendQuestionComplete(parameter);
        }
    }


    /**=== 其它call接口 ===**/
    @JavascriptInterface
    public void exercisesAssignToClass(String parameter) {
        // From here on, the remaining callbacks share names with methods on the sibling exam-paper
        // bridges, so a page written for those can call them here too.
        if (null != this.listener) {
            this.listener.exercisesAssignToClass(parameter);
        }
    }

    @JavascriptInterface
    public void exercisesAssignToStudent(String parameter) {
        if (null != this.listener) {
            this.listener.exercisesAssignToStudent(parameter);
        }
    }

    @JavascriptInterface
    public void exercisesQuestionComplete(String parameter) {
        if (null != this.listener) {
            this.listener.exercisesQuestionComplete(parameter);
        }
    }


    /**
     * Takes no argument, like exercisesBack, but is a separate callback, so a listener can treat
     * the two back actions differently.
     */
    @JavascriptInterface
    public void onGoBack() {
        if (null != this.listener)
            this.listener.onGoBack();
    }
}
