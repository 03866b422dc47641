/*
 * Holds the state of one book or lesson selection session as a process-wide singleton: the
 * caller's route key, SelectBookArgu and result listener, plus the activities taking part. init
 * sets up a session, and the flag methods read argu to shape the selection screens. Any resultData
 * overload ends the session. It serializes a SelectBookPageResult to JSON, turns the bookVersion
 * and sortWeight numbers into strings, delivers the text to the listener, finishes the registered
 * activities and discards the singleton.
 */
package com.quanevan.appplugin.lingshiappplugin.sourceselector.helper;

import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.quanevan.appplugin.lingshiappplugin.common.async_call.IAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.LSStudyProgress;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectLessonsActivity;
import com.quanevan.appplugin.lingshiappplugin.sourceselector.activity.SelectBookPluginActivity;
import com.quanevan.appplugin.lingshiappplugin.sourceselector.argu.SelectBookArgu;
import com.quanevan.appplugin.lingshiappplugin.sourceselector.result.SelectBookPageResult;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectBookHelper {
    @Nullable
    public SelectBookArgu argu;
    @Nullable
    public IAsyncCallP1Listener<String> resultListener;
    public SelectLessonsActivity selectLessonsActivity;
    public final String TAG = this.getClass().getSimpleName();
    @Nullable
    public SelectBookPluginActivity pluginActivity;
    @Nullable
    public SelectBookActivity_H selectBookActivity;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built helper to
     * other threads.
     */
    private volatile static SelectBookHelper instance;
    public enum eFromActivity{
        TeachFlowActivity,
        AssignTaskOverviewActivity,
    }
    @Nullable
    public String routeKey = "";
    @Nullable
    public eFromActivity fromActivity = null;

    public static SelectBookHelper getInstance() {
        if (instance == null) {
            synchronized (SelectBookHelper.class) {
                if (instance == null) {
                    instance = new SelectBookHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Overwrites the previous session's values on the current instance without touching the
     * activity fields.
     */
    public void init(@Nullable String routeKey, @Nullable SelectBookArgu argu, @Nullable IAsyncCallP1Listener<String> resultListener){
        this.routeKey = routeKey;
        this.argu = argu;
        this.resultListener = resultListener;
    }

    /**
     * True only while a SelectBookPluginActivity is registered; resultData clears it.
     */
    public boolean isPlugin(){
        boolean isPlugin = false;
        if (pluginActivity != null) {
            isPlugin = true;
        }
        return isPlugin;
    }
    private boolean isFromActivity(eFromActivity _fromActivity){
        boolean isFromActivity = false;
        if (this.fromActivity == _fromActivity) {
            isFromActivity = true;
        }
        return isFromActivity;
    }

    public boolean isTeachFlowActivity(){
        return isFromActivity(eFromActivity.TeachFlowActivity);
    }
    public boolean isAssignTaskOverviewActivity(){
        return isFromActivity(eFromActivity.AssignTaskOverviewActivity);
    }

    public void resultData(){
        SelectBookPageResult result = new SelectBookPageResult();
        resultData(new Gson().toJson(result));
    }

    public void resultData(List<Paper> papers){
        SelectBookPageResult result = new SelectBookPageResult();
        result.papers.addAll(papers);
        resultData(new Gson().toJson(result));
    }

    public void resultData(LSStudyProgress studyProgress){
        SelectBookPageResult result = new SelectBookPageResult();
        result.studyProgress = studyProgress;
        resultData(new Gson().toJson(result));
    }
    /**
     * contentId and chapterId travel alongside the papers in the same result object.
     */
    public void resultData(List<Paper> papers, String contentId, String chapterId){
        SelectBookPageResult result = new SelectBookPageResult();
        result.papers.addAll(papers);
        result.contentId = contentId;
        result.chapterId = chapterId;
        resultData(new Gson().toJson(result));
    }

    public void resultData(Paper paper){
        SelectBookPageResult result = new SelectBookPageResult();
        result.papers.add(paper);
        resultData(new Gson().toJson(result));
    }

    /**
     * The listener gets the converted JSON first, and then the activities are finished and their
     * fields cleared. instance is nulled partway through, but this method keeps working on this
     * object, so the remaining activities still close. The next getInstance call returns a fresh
     * helper with no argu or listener.
     */
    private void resultData(String data){
        Set<String> setInt = new HashSet<>();
        setInt.add("bookVersion");
        setInt.add("sortWeight");
        data = convertIntToString(data, setInt);
        System.out.println(TAG + " resultData " + data);
        if(this.resultListener != null){
            this.resultListener.onFinish(data);
        }
        if (pluginActivity != null) {
            pluginActivity.finish();
            pluginActivity = null;
        }
        instance = null;
        if (selectLessonsActivity != null) {
            selectLessonsActivity.finish();
            selectLessonsActivity = null;
        }
        if (selectBookActivity != null) {
            selectBookActivity.finish();
            selectBookActivity = null;
        }
    }

    /**
     * Parses the JSON, rewrites matching fields in place in the parsed tree and prints it again,
     * so {"bookVersion":3,"list":[{"sortWeight":2}]} becomes
     * {"bookVersion":"3","list":[{"sortWeight":"2"}]}.
     */
    public static String convertIntToString(String json, Set<String> setInt) {
        JsonParser parser = new JsonParser();
        JsonElement element = parser.parse(json);
        convertIntToString(element, setInt);
        return element.toString();
    }

    private static void convertIntToString(JsonElement element, Set<String> setInt) {
        //如果是对象
        if (element.isJsonObject()) {
            JsonObject jsonObject = element.getAsJsonObject();
            //遍历属性集合
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                // 得到每个键以及键对应的值
                String key = entry.getKey();
                JsonElement value = entry.getValue();
                // A listed key is converted only when its value is a number primitive. A listed
                // key holding a string is left as is, and one holding an object or array is not
                // searched. Every other key's value is walked recursively.
                if (setInt.contains(key) && value.isJsonPrimitive()) {
                    JsonPrimitive primitive = value.getAsJsonPrimitive();
                    if (primitive.isNumber()) {
                        // addProperty on an existing key replaces the value under that key,
                        // turning 3 into "3".
                        jsonObject.addProperty(key, primitive.getAsString());
                    }
                } else {
                    convertIntToString(value, setInt);
                }
            }
        } else if (element.isJsonArray()) {
            //如果是数组
            JsonArray array = element.getAsJsonArray();
            Iterator<JsonElement> it = array.iterator();
            //遍历数组的元素
            while (it.hasNext()) {
                JsonElement e = it.next();
                convertIntToString(e, setInt);
            }
        }
    }
    //添加班级教材、分享到教材、创建课程添加教材时支持多选
    public boolean isMultipleChoiceBook(){
        boolean isTemp = false;
        // Reads argu through getInstance rather than this. After resultData has cleared the
        // singleton, a fresh helper with null argu answers, and the result is false.
        if(SelectBookHelper.getInstance().argu != null){
            isTemp = SelectBookHelper.getInstance().argu.isAddClassBook
                    || SelectBookHelper.getInstance().argu.isShareToBook
                    || SelectBookHelper.getInstance().argu.isCreateCourseAddBook;
        }
        return isTemp;
    }
    public boolean isMultipleChoiceLesson(){
        boolean isTemp = false;
        if(SelectBookHelper.getInstance().argu != null){
            // isShowWisdomClassroom takes precedence over the lecture and exam flags; with no argu
            // the answer is false.
            if(SelectBookHelper.getInstance().argu.isShowWisdomClassroom){
                //智慧课堂不需要多选
                isTemp = false;
            }else{
                isTemp = SelectBookHelper.getInstance().argu.isAddClassLecture || SelectBookHelper.getInstance().argu.isAddClassExam;
            }
        }
        return isTemp;
    }

    public void hide(WindowInsetsControllerCompat windowInsetsController) {
        // Only applies inside the plugin activity: both system bar types are hidden, and a swipe
        // brings them back temporarily.
        if (isPlugin()) {
            windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
            windowInsetsController.hide(WindowInsetsCompat.Type.statusBars());
            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }

    public boolean isLessonShowPageSelectButton() {
        // With no argu, the select button is shown by default.
        if(SelectBookHelper.getInstance().argu == null){
            return true;
        }
        //个人资源进来隐藏
        return !SelectBookHelper.getInstance().argu.isZhiHuiCustomResource;
    }

}
