/*
 * Caches the student's campuses with their courses and answers which course and campus are
 * current. fromSCampusAndSubjectResponse replaces the in-memory list and writes it to preferences
 * as JSON. getCampusesAndSubject reads that JSON back lazily while the field is null, and every
 * lookup below goes through it. The current course is the first one whose instId equals
 * Global.common.config.institutionCode. The current campus is the one holding that course, or else
 * the first campus.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.user;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.config.ConfigBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.config.ConfigUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SCampus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SCampusAndSubjectResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SSubject;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.ArrayList;
import java.util.List;

public class MySchool extends ConfigBase {
    /**
     * 学生所有校区课程
     */
    private List<SCampus> sCampusesAndSubject;

    public MySchool(Context context) {
        super(context);
    }

    /**
     * 保存所有校区及班本信息
     */
    public void saveCampusesAndSubject() {
        // Stores the whole list under the key "sCampusesAndSubject"; Gson writes a null list as
        // the JSON text null.
        ConfigUtil.savePreferences(mContext, Name(), "sCampusesAndSubject", new Gson().toJson(sCampusesAndSubject));
    }

    /**
     * 获取我的校区班本
     *
     * @return List<SCampus>
     */
    public List<SCampus> getCampusesAndSubject() {
        // Reads preferences only while the field is null, so a list set by
        // fromSCampusAndSubjectResponse is returned without touching storage; a load that yields
        // no list is retried on the next call.
        if (sCampusesAndSubject == null) {
            String json = ConfigUtil.getStringValueByKey(mContext, Name(), "sCampusesAndSubject");
            sCampusesAndSubject = new Gson().fromJson(json, new TypeToken<List<SCampus>>() {
            }.getType());
        }
        return sCampusesAndSubject;
    }

    /**
     * 刷新3.0 数据，保存到本地配置
     */
    public void fromSCampusAndSubjectResponse(SCampusAndSubjectResponse campusAndSubjectResponse) {
        // A non-null response always overwrites and persists the list, even when its data is null
        // or empty; those two cases are only logged.
        if (campusAndSubjectResponse != null) {
            sCampusesAndSubject = campusAndSubjectResponse.data;
            saveCampusesAndSubject();
            if (campusAndSubjectResponse.data == null) {
                LSLogUtils.dAli("fromSCampusAndSubjectResponse response.data == null");
                return;
            }
            if (campusAndSubjectResponse.data.isEmpty()) {
                LSLogUtils.dAli("fromSCampusAndSubjectResponse response.data.isEmpty()");
                return;
            }
            return;
        }
        // A null response keeps the previous list; only builds flagged debuggable turn it into an
        // exception.
        if (Global.var.isApkDebuggable) {
            NullPointerException exception = new NullPointerException("没有获取到 3.0 数据");
            throw exception;
        }
    }

    /**
     * 获取当前班本
     *
     * @return 当前机构对应的班本，没有则返回 null
     */
    public SSubject getCurrentSubject() {
        // Returns the first match in campus-then-course order; null when there is no list or no
        // match.
        List<SCampus> sCampuses = getCampusesAndSubject();
        if (sCampuses != null) {
            for (SCampus sCampus : sCampuses) {
                if (sCampus.courses != null && !sCampus.courses.isEmpty()) {
                    for (SSubject course : sCampus.courses) {
                        if (course.instId.equals(Global.common.config.institutionCode)) {
                            return course;

                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 当前班本的课程名
     *
     * @return 课程名，没有当前班本时为空字符串
     */
    public String getSubjectName() {
        SSubject subject = getCurrentSubject();
        if (subject != null) {
            return subject.courseName;
        }
        return "";
    }

    /**
     * False both when no current course exists and when it is not marked as the main course.
     */
    public boolean isInMainSubject() {
        SSubject appointSubject = getCurrentSubject();
        if (appointSubject != null) {
            return appointSubject.isMainCourse;
        }
        return false;
    }

    /**
     * 获取指定类型的班本
     */
    public SSubject getAppointSubject(eSubjectType subjectType, final boolean showDefaultSubject) {
        // defualtSubject is the first course seen in any campus. Example: with campuses [A: x(type
        // 1), y(type 2)], asking for type 2 gives y. Asking for type 3 gives x when
        // showDefaultSubject is true, and null otherwise.
        final List<SCampus> sCampuses = getCampusesAndSubject();
        SSubject defualtSubject = null;
        SSubject sSubject = null;
        if (sCampuses != null) {
            search:
            {
                for (SCampus sCampuse : sCampuses) {
                    List<SSubject> courses = sCampuse.courses;
                    if (courses != null) {
                        for (SSubject course : courses) {
                            if (defualtSubject == null) {
                                defualtSubject = course;
                            }
                            eSubjectType subjectTypeEnum = eSubjectType.getSubjectTypeEnum(course.courseType);
                            if (subjectTypeEnum == subjectType) {
                                sSubject = course;
                                // Leaves both loops at the first match, so later courses of the
                                // same type are never considered.
                                break search;
                            }
                        }
                    }
                }
            }
        }
        if (sSubject == null && showDefaultSubject) {
            // 没找到指定类型时是否展示默认
            return defualtSubject;
        }
        return sSubject;
    }

    /**
     * 是否已经是班本了
     *
     * @return false 是普通用户
     */
    public boolean isSubject() {
        // A null list means a plain user. So does exactly one campus with null courses or at most
        // one course. Two or more campuses, or an empty list, return true.
        if (getCampusesAndSubject() != null) {
            // 不是普通用户
            if (getCampusesAndSubject().size() == 1) {
                SCampus sCampus = getCampusesAndSubject().get(0);
                if (sCampus.courses == null || sCampus.courses.size() <= 1) {
                    // 如果用户只有个默认项，那么也是普通用户
                    return false;
                }
            }
            return true;
        }
        // ---------- 是普通用户 ----------
        return false;
    }

    /**
     * 获取当前 SCampus
     *
     * @return 返回当前 SCampus
     */
    public SCampus getCurrentCampus() {
        List<SCampus> campusesAndSubject = getCampusesAndSubject();
        if (campusesAndSubject != null) {
            // Campuses with a null course list are skipped while looking for the one that holds
            // the current course.
            for (SCampus sCampus : campusesAndSubject) {
                List<SSubject> subjects = sCampus.courses;
                if (subjects == null) {
                    continue;
                }
                for (SSubject subject : subjects) {
                    // 找到当前是班本，则直接返回当前的班本班级
                    if (subject.instId.equals(Global.common.config.institutionCode)) {
                        return sCampus;
                    }
                }
            }
            //3.0 是普通学生 就直接使用 第一个就可以了
            if (!campusesAndSubject.isEmpty()) {
                // With no match the first campus stands in; an empty or null list gives null.
                return campusesAndSubject.get(0);
            }
        }
        return null;
    }


    /**
     * 是否是主校区用户
     *
     * @return 是否是主校区
     */
    public boolean isMainSCampus() {
        return getCurrentCampus() != null && getCurrentCampus().isMainSchool;
    }

    /**
     * 获取当前校区下的所有课程
     *
     * @return 返回所有课程
     */
    public List<SSubject> getCurrentCampusSubject() {
        SCampus sCampus = getCurrentCampus();
        if (sCampus != null) {
            return sCampus.courses;
        }
        return null;
    }

    /**
     * 排除当前本班
     * {@link #getCurrentCampusSubject()}
     */
    public List<SSubject> getCurrentCampusSubjectWithoutCurrentSubject() {
        // Returns null when there is no current campus; otherwise it builds a new list, so
        // changing it leaves the cached campus list as it was.
        List<SSubject> currentCampusSubject = getCurrentCampusSubject();
        if (currentCampusSubject == null) {
            return null;
        }
        List<SSubject> tList = new ArrayList<SSubject>();
        for (int i = 0; i < currentCampusSubject.size(); i++) {
            SSubject sSubject = currentCampusSubject.get(i);
            // Compares with Global.user.profile.instId, not the institution code used elsewhere;
            // TextUtils.equals counts two nulls as equal.
            if (!TextUtils.equals(sSubject.instId, Global.user.profile.instId)) {
                tList.add(sSubject);
            }
        }
        return tList;
    }

    /**
     * Picks the first campus flagged isMainSchool, whichever campus is current; null when none is
     * flagged or there is no list.
     */
    public String getCurrentSchoolId() {
        if (getCampusesAndSubject() != null) {
            for (SCampus sCampus : getCampusesAndSubject()) {
                if (sCampus.isMainSchool) {
                    return sCampus.instId;
                }
            }
        }
        return null;
    }
}
