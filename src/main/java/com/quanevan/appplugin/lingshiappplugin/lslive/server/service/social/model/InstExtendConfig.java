package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.config.ConfigBase;

/**
 * The institution's feature switches, sent with the institution and kept in its own preferences
 * file next to MyInstitution.
 */
public class InstExtendConfig extends ConfigBase {
    public boolean ShowOPWSeriesCourses;
    public boolean canUseAIPracticeInQP;
    public boolean closeWatermelonSpread;
    public boolean disableAuthorizedContent;
    public boolean enableShouyinbao;
    public boolean forbidCodePurchaseEntrance;
    public boolean groupNeedBindingCourse;
    public boolean hasAiAutoRecTask;
    public boolean hasAiChinese;
    public boolean hasAiComment;
    public boolean hasAllowSharingOutside;
    public boolean hasAmuseLearn;
    public boolean hasAttainment;
    public boolean hasBigCat;
    public boolean hasChampion;
    public boolean hasChinese;
    public boolean hasControlShareApp;
    public boolean hasEnglish;
    public boolean hasGreatPicture;
    public boolean hasHaiMaClass;
    public boolean hasHulala;
    public boolean hasLeaveIndependently;
    public boolean hasLoveWithWord;
    public boolean hasLoveWordSyncClassexercises2C;
    public boolean hasLoveWordSyncClassroom2C;
    public boolean hasMathematical;
    public boolean hasMeasureCenter;
    public boolean hasMentalarithmetic;
    public boolean hasOverdueLogin;
    public boolean hasPalette;
    public boolean hasProfilePic;
    public boolean hasShareBooks;
    public boolean hasShenMaKnightHaiNiMan;
    public boolean hasShowLessonTranslation;
    public boolean hasSmartClassroom;
    public boolean hasTeacherLiveNow;
    public boolean hasWaterMark;
    public boolean hideClassHours;
    public boolean hideMainViewAnnualReport;
    public boolean hideNumberOfDeductedClasses;
    public boolean hidePurchaseRecord;
    public boolean isHideSensitiveInfoOfReductionPolicyForStu;
    public boolean memberCanViewOthersClasses;
    public boolean needReviewOrder;
    public boolean normalManagerShowTytyMall;
    public boolean openActivityCenter;
    public boolean optimizedShoppingMall;
    public boolean optimizedStore;
    public boolean purchaseLiveCombo;
    public boolean showInstLogo;
    public boolean showPreferredShop;
    public boolean submitWhenRecordNotFinished;
    public boolean supportAssignExplainAlone;
    public boolean whetherUseSimpleClear;
    public String canStudentViewOrder;
    public String disallowModifyClassPeriodRole;
    public int evaluteLevel;

    public InstExtendConfig() {
        super(null);
    }

    public InstExtendConfig(Context context) {
        super(context);
    }

    /**
     * Copies every switch from other into this object, so holders of this object see the new
     * values. A null other leaves everything as it is.
     */
    public void fromInstExtendConfig(InstExtendConfig other) {
        if (other == null) {
            return;
        }
        this.ShowOPWSeriesCourses = other.ShowOPWSeriesCourses;
        this.canUseAIPracticeInQP = other.canUseAIPracticeInQP;
        this.closeWatermelonSpread = other.closeWatermelonSpread;
        this.disableAuthorizedContent = other.disableAuthorizedContent;
        this.enableShouyinbao = other.enableShouyinbao;
        this.forbidCodePurchaseEntrance = other.forbidCodePurchaseEntrance;
        this.groupNeedBindingCourse = other.groupNeedBindingCourse;
        this.hasAiAutoRecTask = other.hasAiAutoRecTask;
        this.hasAiChinese = other.hasAiChinese;
        this.hasAiComment = other.hasAiComment;
        this.hasAllowSharingOutside = other.hasAllowSharingOutside;
        this.hasAmuseLearn = other.hasAmuseLearn;
        this.hasAttainment = other.hasAttainment;
        this.hasBigCat = other.hasBigCat;
        this.hasChampion = other.hasChampion;
        this.hasChinese = other.hasChinese;
        this.hasControlShareApp = other.hasControlShareApp;
        this.hasEnglish = other.hasEnglish;
        this.hasGreatPicture = other.hasGreatPicture;
        this.hasHaiMaClass = other.hasHaiMaClass;
        this.hasHulala = other.hasHulala;
        this.hasLeaveIndependently = other.hasLeaveIndependently;
        this.hasLoveWithWord = other.hasLoveWithWord;
        this.hasLoveWordSyncClassexercises2C = other.hasLoveWordSyncClassexercises2C;
        this.hasLoveWordSyncClassroom2C = other.hasLoveWordSyncClassroom2C;
        this.hasMathematical = other.hasMathematical;
        this.hasMeasureCenter = other.hasMeasureCenter;
        this.hasMentalarithmetic = other.hasMentalarithmetic;
        this.hasOverdueLogin = other.hasOverdueLogin;
        this.hasPalette = other.hasPalette;
        this.hasProfilePic = other.hasProfilePic;
        this.hasShareBooks = other.hasShareBooks;
        this.hasShenMaKnightHaiNiMan = other.hasShenMaKnightHaiNiMan;
        this.hasShowLessonTranslation = other.hasShowLessonTranslation;
        this.hasSmartClassroom = other.hasSmartClassroom;
        this.hasTeacherLiveNow = other.hasTeacherLiveNow;
        this.hasWaterMark = other.hasWaterMark;
        this.hideClassHours = other.hideClassHours;
        this.hideMainViewAnnualReport = other.hideMainViewAnnualReport;
        this.hideNumberOfDeductedClasses = other.hideNumberOfDeductedClasses;
        this.hidePurchaseRecord = other.hidePurchaseRecord;
        this.isHideSensitiveInfoOfReductionPolicyForStu = other.isHideSensitiveInfoOfReductionPolicyForStu;
        this.memberCanViewOthersClasses = other.memberCanViewOthersClasses;
        this.needReviewOrder = other.needReviewOrder;
        this.normalManagerShowTytyMall = other.normalManagerShowTytyMall;
        this.openActivityCenter = other.openActivityCenter;
        this.optimizedShoppingMall = other.optimizedShoppingMall;
        this.optimizedStore = other.optimizedStore;
        this.purchaseLiveCombo = other.purchaseLiveCombo;
        this.showInstLogo = other.showInstLogo;
        this.showPreferredShop = other.showPreferredShop;
        this.submitWhenRecordNotFinished = other.submitWhenRecordNotFinished;
        this.supportAssignExplainAlone = other.supportAssignExplainAlone;
        this.whetherUseSimpleClear = other.whetherUseSimpleClear;
        this.canStudentViewOrder = other.canStudentViewOrder;
        this.disallowModifyClassPeriodRole = other.disallowModifyClassPeriodRole;
        this.evaluteLevel = other.evaluteLevel;
    }

    /**
     * Resets every switch to its default and empties the preferences file.
     */
    @Override
    public void clear() {
        fromInstExtendConfig(new InstExtendConfig());
        super.clear();
    }

    @Override
    protected String Name() {
        return "com.quanevan.tyty.common.model.user.InstExtendConfig";
    }
}
