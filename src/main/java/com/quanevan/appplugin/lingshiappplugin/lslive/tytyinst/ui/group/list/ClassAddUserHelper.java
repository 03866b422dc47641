/*
 * Decides whether a user may be added to a class by fetching the class details and checking its
 * student quota against its courses. The two public check overloads differ only in how the group
 * id is supplied and whether the user's existing membership may bypass a full class. Both funnel
 * into the private check, which reports the outcome through the listener's boolean. isHaveQuota
 * and getMaxQuota are static helpers that derive a student cap from the course types, and
 * CourseList is a small insertion-ordered set of courses.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.GroupsResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SCourseArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClassAddUserHelper {
    public static int FromSingleSelectClass = 1;
    /**
     * Cap applied whenever a course is a one-to-one live lecture; both isHaveQuota and getMaxQuota
     * take the minimum of their running cap and this value.
     */
    public static final int oneToOneMaxCount = 1;
    private CourseList mCourseList = new CourseList();
    public boolean isCanCallBack = false;
    public boolean isCanSkip = true;
    public boolean needShowBuyCourse = true;
    public void setFrom(int from) {
        this.from = from;
    }
    private int from;

    //申请入班是验证课程
    public void check(String gropuId, final BaseActivity activity, final Map<String, SCourseArgu> mClassAddUserHelper, final SUser user, final iAsyncCallListener listener) {
        // If the detail request fails, checkServiceResponse shows the error and the method returns
        // before the listener is reached.
        DCPService.groupService.getClassDetailInfo(gropuId, new onServiceListener<GroupsResponse>() {
            @Override
            public void onFinish(GroupsResponse groupsResponse, Exception e) {
                if (!ServiceUtils.checkServiceResponse(activity, groupsResponse, e, SkinResourcesUtils.getString(R.string.description_hqszbj))) {
                    return;
                }
                // Passes false for isSidInGroup, so a class with no free quota is always rejected
                // on this path.
                ClassAddUserHelper.this.check(activity, mClassAddUserHelper, user, false, groupsResponse, listener);
            }
        });
    }

    //点击入班申请，验证课程
    public void check(final SGroupInfo gropuInfo, final BaseActivity activity, final Map<String, SCourseArgu> mClassAddUserHelper, final SUser user, final iAsyncCallListener listener) {
        DCPService.groupService.getClassDetailInfo(gropuInfo.id, new onServiceListener<GroupsResponse>() {
            @Override
            public void onFinish(GroupsResponse groupsResponse, Exception e) {
                if (!ServiceUtils.checkServiceResponse(activity, groupsResponse, e, SkinResourcesUtils.getString(R.string.description_hqszbj))) {
                    return;
                }
                // Passes the group's sidInGroup flag, so a user already in the group is accepted
                // even when the class is full.
                ClassAddUserHelper.this.check(activity, mClassAddUserHelper, user, gropuInfo.sidInGroup, groupsResponse, listener);
            }
        });
    }

    /**
     * Outcome rules: no groups in the response gives false; a first group with no courses gives
     * true; otherwise true only if there is quota left or the user is already in the group, with a
     * toast shown on rejection.
     */
    private void check(final BaseActivity activity, final Map<String, SCourseArgu> map, final SUser user, final boolean isSidInGroup, final GroupsResponse groupsResponse, final iAsyncCallListener listener) {
        if (groupsResponse.groups != null && groupsResponse.groups.size() > 0) {
            // Only the first returned group is examined, since the request was made for a single
            // class id.
            final List<SCourseArgu> courseList = groupsResponse.groups.get(0).getCourses();
            if (courseList != null && courseList.size() != 0) {
                if (!isHaveQuota(groupsResponse.groups.get(0)) && !isSidInGroup) {
                    ToastUtils.toastShort(activity, SkinResourcesUtils.getString(R.string.description_classuserfull));
                    listener.onFinish(false);
                } else {
                    listener.onFinish(true);
                }

            } else {
                listener.onFinish(true);
            }
        } else {
            listener.onFinish(false);
        }
    }

    /**
     * Returns true when studentCount is below the effective cap. For example, studentMaxCount "30"
     * with one one_to_one_live course gives a cap of min(30, 1) = 1, so studentCount "0" is true
     * and "1" is false.
     */
    public static boolean isHaveQuota(SGroupInfo info) {
        List<SCourseArgu> list = info.getCourses();
        int output = 0;
        try {
            output = Integer.parseInt(info.studentMaxCount);

            if (list != null) {
                for (SCourseArgu argu : list) {
                    if (argu.lectureType == eLectureType.one_to_one_live) {
                        output = Math.min(output, oneToOneMaxCount);
                    }
                }
            }

            return Integer.parseInt(info.studentCount) < output;
        } catch (NumberFormatException e) {
            LSLogUtils.dAli("班级返回学生数量不是int类型：" + info.studentMaxCount + "||" + info.studentCount);
            return false;
        }
    }

    /**
     * Returns -1 for no limit, which is also the result for an empty list; list must be non-null.
     * Example: a one_to_many_live course with an institution limit of 50 sets the quota to 50,
     * then a one_to_one_live course lowers it to min(50, 1) = 1.
     */
    public static int getMaxQuota(List<SCourseArgu> list) {
        int quota = -1;//表示没有上限
        for (SCourseArgu argu : list) {
            if (argu.lectureType == eLectureType.one_to_one_live) {
                if (quota == -1) {
                    quota = oneToOneMaxCount;
                } else {
                    quota = Math.min(quota, oneToOneMaxCount);
                }
            }
            if (argu.lectureType == eLectureType.one_to_many_live) {
                if (quota == -1) {
                    // The first limiting course replaces the -1 sentinel outright, because taking
                    // Math.min with -1 would keep -1.
                    quota = Global.user.adInst.liveStudentUpperLimit;
                } else {
                    quota = Math.min(quota, Global.user.adInst.liveStudentUpperLimit);
                }
            }
        }
        return quota;
    }

    /**
     * Keeps the set for duplicate checks and the list for insertion order; duplicates are judged
     * by SCourseArgu's equals and hashCode.
     */
    private static final class CourseList {
        private final Set<SCourseArgu> mCourseSet = new HashSet<>();
        private final List<SCourseArgu> mCourseList = new ArrayList<>();

        void add(SCourseArgu uid) {
            if (mCourseSet.contains(uid)) {
                return;
            }
            mCourseSet.add(uid);
            mCourseList.add(uid);
        }

        void clear() {
            mCourseSet.clear();
            mCourseList.clear();
        }

        int size() {
            // add and clear update both collections together, so unequal sizes can only be logged
            // here, not corrected.
            if (mCourseSet.size() != mCourseList.size()) {
                LSLogUtils.d("数据错误");
            }
            return mCourseSet.size();
        }

        List<SCourseArgu> get() {
            // Returns the internal list itself, so changes made by a caller bypass the duplicate
            // set.
            return mCourseList;
        }
    }

}
