/*
 * Fixed feature settings for the art subject. Each override returns a constant with two
 * exceptions: hasAttaches depends on whether the current user is a member, and
 * isAllowTeacherUploadWork4Stu mirrors isNeedTeacherUploadWorkForStu.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eMainItemActionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.Arrays;
import java.util.List;

public class ArtSubjectModel extends SubjectModelConfig {
    public ArtSubjectModel() {
        // SubjectModelUtils registers this class under eSubjectType.art and finds cached instances
        // by this type, so the two must match.
        super(eSubjectType.art);
    }

    @Override
    public boolean isQualityDiscipline() {
        return true;
    }

    @Override
    public boolean hasAttaches() {
        // Read from Global on every call rather than stored, so the answer follows whichever user
        // is signed in at that moment.
        return !Global.user.amIMember();        // 学生 作品库不需要附件tab
    }

    @Override
    public boolean needPoster() {
        return true;
    }

    @Override
    public boolean isAllowTeacherUploadWork4Stu() {
        // Delegates rather than repeating true, so changing isNeedTeacherUploadWorkForStu changes
        // both flags.
        return isNeedTeacherUploadWorkForStu();
    }

    @Override
    public boolean isNeedTeacherUploadWorkForStu() {
        return true;
    }

    @Override
    public boolean stuHasWorkShow() {
        return false;
    }

    @Override
    public boolean priorityProductShow() {
        return true;
    }

    @Override
    public boolean isAllowShowMount4Preview() {
        return true;
    }

    @Override
    public boolean hasAudioInSelfMade() {
        return false;
    }

    @Override
    public int homeWorkVideoMaxCount() {
        return 1;
    }

    @Override
    public int homeWorkArtPhotoMaxCount() {
        return -1;
    }

    // main item
    @Override
    public boolean needRemoveForExpandLearn() {
        return true;
    }

    @Override
    public List<eMainItemActionType> getRemoveForExpandLearnActionType() {
        // Arrays.asList returns a fixed-size list built fresh on each call. The contour action is
        // removed in both its plain and v2_ forms.
        return Arrays.asList(eMainItemActionType.contour, eMainItemActionType.v2_contour);
    }

    @Override
    public boolean showMainProductionItem() {
        return true;
    }

    @Override
    public boolean customReviewSinglePagePlay() {
        return true;
    }

    @Override
    public boolean hasContentManage() {
        return false;
    }

    @Override
    public boolean readAreTo2() {
        return true;
    }

    @Override
    public boolean isLiveOpenWhiteboardByDefault() {
        return false;
    }

    @Override
    public boolean showPhotoWithPlayAudio() {
        return true;
    }
}
