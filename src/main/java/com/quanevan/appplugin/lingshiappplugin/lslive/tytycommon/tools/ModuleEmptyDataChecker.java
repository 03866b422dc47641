/*
 * Keeps a shared set of flags that say whether each module has data, and runs an asynchronous
 * check that refreshes one of them. checkStudentHideModeType creates a DataChangeNotify and a
 * WaitAllFinishHelper, starts checkShowForeignTeachTag with a waiting object from that helper, and
 * reports through its listener when the helper finishes, passing along the notify object the check
 * wrote into. Most getters return their stored flag only when needCheckData is true, which depends
 * on the current user being a member; otherwise they report true. haveUserOpuses ignores the role
 * and is the only flag with a public setter.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.WaitAllFinishHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP2Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class ModuleEmptyDataChecker {


    private static ModuleEmptyDataChecker instance;

    private ModuleEmptyDataChecker() {
    }

    /**
     * Lazily creates the single instance; the second null check inside the class lock stops two
     * threads that both passed the first check from each building an instance.
     */
    public static ModuleEmptyDataChecker getInstance() {
        if (instance == null) {
            synchronized (ModuleEmptyDataChecker.class) {
                if (instance == null) {
                    instance = new ModuleEmptyDataChecker();
                }
            }
        }
        return instance;
    }

    /**
     * The boolean given to finishListener is whatever the helper reports when it finishes, and
     * dataChangeNotify is the same object the foreign-teacher check fills in, so the caller reads
     * hasForeignTeachTagChange from it. A null finishListener means nothing is reported.
     */
    public void checkStudentHideModeType(iAsyncCallP2Listener<Boolean, DataChangeNotify> finishListener) {
        DataChangeNotify dataChangeNotify = new DataChangeNotify();
        WaitAllFinishHelper waitAllFinishHelper = new WaitAllFinishHelper("checkStudentHideModeType");
        checkShowForeignTeachTag(waitAllFinishHelper.newWaitingObj("checkShowForeignTeachTag"), dataChangeNotify);
        waitAllFinishHelper.setOnFinishListener(result -> {
            if (finishListener != null) {
                finishListener.onFinish(result, dataChangeNotify);
            }
        });
    }


    /**
     * Per-run record of which cached values changed. The fields are protected, so code in the same
     * package or in subclasses can set them; in this class only hasForeignTeachTagChange is
     * written.
     */
    public static class DataChangeNotify {
        protected boolean haveTaskChange;
        protected boolean haveCommunityMomentChange;
        protected boolean haveAnyLectureChange;
        protected boolean haveAnyLectureByGroupChange;
        protected boolean haveGrowthDiaryChange;
        protected boolean haveGroupChange;
        protected boolean havePrizeChange;
        protected boolean haveUserOpusesChange;
        protected boolean havePaidChange;
        protected boolean hasForeignTeachTagChange;

        /**
         * True as soon as any single flag is set; for example, a run where only the foreign-teach
         * tag flipped gives true.
         */
        public boolean hasAnyChange() {
            return haveTaskChange
                    || haveCommunityMomentChange
                    || haveAnyLectureChange
                    || haveAnyLectureByGroupChange
                    || haveGrowthDiaryChange
                    || haveGroupChange
                    || havePrizeChange
                    || haveUserOpusesChange
                    || havePaidChange
                    || hasForeignTeachTagChange;
        }
    }

    /**
     * Defaults used until something changes them. Every flag starts true except haveGrowthDiary,
     * so a member sees haveGrowthDiary() return false while a non-member sees true.
     */
    private boolean haveTask = true;
    private boolean haveCommunityMoment = true;
    private boolean haveAnyLecture = true;
    private boolean haveAnyLectureByGroup = true;
    private boolean haveGrowthDiary = false;
    private boolean haveGroup = true;
    private boolean havePrize = true;
    private boolean haveUserOpuses = true;
    private boolean haveGroupPlanTask = true;
    private boolean haveGroupSerialTask = true;
    private boolean haveClassMoments = true;
    private boolean haveGroupBook = true;
    private boolean haveGroupLessonAgc = true;
    private boolean haveGroupExaminationPaper = true;
    private boolean haveShowMusic = true;
    private boolean haveShowTutorial = true;
    private boolean haveShowGrowthDiary = true;
    private boolean haveCommentCenter = true;


    public void setHaveUserOpuses(boolean haveUserOpuses) {
        this.haveUserOpuses = haveUserOpuses;
    }

    /**
     * For a member this returns the stored flag; for a non-member needCheckData is false and the
     * answer is always true.
     */
    public boolean haveTask() {
        return needCheckData() ? haveTask : true;
    }

    public boolean haveCommunityMoment() {
        return needCheckData() ? haveCommunityMoment : true;
    }

    public boolean haveAnyLecture() {
        return needCheckData() ? haveAnyLecture : true;
    }

    public boolean haveAnyLectureByGroup() {
        return needCheckData() ? haveAnyLectureByGroup : true;
    }

    public boolean haveGrowthDiary() {
        return needCheckData() ? haveGrowthDiary : true;
    }

    public boolean haveGroup() {
        return needCheckData() ? haveGroup : true;
    }

    public boolean havePrize() {
        return needCheckData() ? havePrize : true;
    }

    /**
     * Unlike the other getters, this one is not gated by needCheckData, so non-members also get
     * the stored value.
     */
    public boolean haveUserOpuses() {
        return haveUserOpuses;
    }

    public boolean haveShowGrowthDiary() {
        return needCheckData() ? haveShowGrowthDiary : true;
    }

    public boolean haveGroupPlanTask() {
        return needCheckData() ? haveGroupPlanTask : true;
    }

    public boolean haveGroupSerialTask() {
        return needCheckData() ? haveGroupSerialTask : true;
    }

    public boolean haveClassMoments() {
        return needCheckData() ? haveClassMoments : true;
    }

    public boolean haveGroupBook() {
        return needCheckData() ? haveGroupBook : true;
    }

    public boolean haveGroupLessonAgc() {
        return needCheckData() ? haveGroupLessonAgc : true;
    }

    public boolean haveGroupExaminationPaper() {
        return needCheckData() ? haveGroupExaminationPaper : true;
    }

    public boolean haveShowMusic() {
        return needCheckData() ? haveShowMusic : true;
    }

    public boolean haveShowTutorial() {
        return needCheckData() ? haveShowTutorial : true;
    }

    public boolean haveCommentCenter() {
        return needCheckData() ? haveCommentCenter : true;
    }

    /**
     * Result of the last foreign-teacher query. It starts false, so a first query that finds users
     * is reported as a change.
     */
    private boolean hasForeignTeachTag;

    /**
     * The tag is set only when the response passes ServiceUtils.checkServiceResponse and carries a
     * non-empty users list; a failed call or a missing list clears it. The change flag compares
     * against the value held before this callback ran.
     */
    public void checkShowForeignTeachTag(iAsyncCallListener listener, DataChangeNotify dataChangeNotify) {
        DCPService.courseService.getCooperationForeignList(0, 5, "", "", null, (r, e) -> {
            boolean oldValue = hasForeignTeachTag;
            if (ServiceUtils.checkServiceResponse(r, e, "")) {
                if (null != r.users) {
                    hasForeignTeachTag = !r.users.isEmpty();
                } else {
                    hasForeignTeachTag = false;
                }
            } else {
                hasForeignTeachTag = false;
            }
            // Example: old false and new true gives a change of true; old false and new false
            // gives false.
            dataChangeNotify.hasForeignTeachTagChange = oldValue != hasForeignTeachTag;
            if (null != listener) {
                // Finish is reported as true whether or not the request succeeded, so a waiting
                // helper always gets its completion.
                listener.onFinish(true);
            }
        });
    }

    public boolean needCheckData() {
        return needCheckByRole();
    }

    /**
     * The role check is Global.user.amIMember(); members get real flag values from the getters.
     */
    private boolean needCheckByRole() {
        return Global.user.amIMember();
    }


    /**
     * This is a non-static inner class, so creating one needs an enclosing instance, for example
     * getInstance().new GroupHideModuleBean().
     */
    public class GroupHideModuleBean {
        public boolean hideTask;
        public boolean hideCourse;
        public boolean hideTextbook;
        public boolean hideMoments;
    }
}
