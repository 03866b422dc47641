/*
 * Holds the feature switches for one teaching subject and answers the app's "is this feature
 * available?" questions. The constructor loads a subject-specific properties file under
 * /assets/subjectmode/. Most hasX methods then combine up to three sources: a flag on the globally
 * installed Global.subjectConfig (which is not necessarily this instance), the institution
 * settings on Global.user.adInst and its instExtendConfig, and, for the variants without the
 * ByConfig suffix, whether MainDataHelper shows the matching item on the main page. The
 * paid-content methods near the end look up the user's authorization maps and either return a
 * boolean or run a click listener. Many methods return fixed values, and these act as defaults
 * that a subclass can override.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import android.text.TextUtils;
import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.config.PropertiesConfigBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eAreaType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eMainItemActionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.AuthorizedPaidContentResponse.AuthorizedPaidContent;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.AuthorizedPaidContentResponse.PaidBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eAuthorizedScope;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.User;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.common.eSpeechCategory;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.MainDataHelper;

import java.util.List;

/**
 * 学科模式配置
 */
public class SubjectModelConfig extends PropertiesConfigBase {
    /**
     * Subject this config was built for. It is assigned only after load() returns, so it is still
     * null while the properties file is being read. The isXSubject methods compare against it.
     */
    public eSubjectType subjectModel;

    /**
     * Public per-subject flags. A flag that nothing sets stays false. Note that the gate methods
     * below read these flags from Global.subjectConfig, not from this object, so setting a field
     * here changes behaviour only if this instance is the one installed globally.
     */
    public boolean hasAchievement;
    public boolean hasAiAutoComment;
    public boolean hasAiReadTogether;
    public boolean hasAmuseLearn;
    public boolean hasAttainment;
    public boolean hasBigCat;
    public boolean hasBookMark;
    public boolean hasChampionBook;
    public boolean hasContour;
    public boolean hasDubbing;
    public boolean hasFavContent;
    public boolean hasGreatPicture;
    public boolean hasHaiMaClass;
    public boolean hasHaiMaKnight;
    public boolean hasHulala;
    public boolean hasLoveWithWord;
    @Deprecated
    public boolean hasMaterial;
    public boolean hasMeasureCenter;
    public boolean hasNGBook;
    public boolean hasNewCustomTask;
    public boolean hasPalette;
    public boolean hasPictureFrame;
    public boolean hasPractice;
    public boolean hasReadContent;
    public boolean hasSchoolContent;
    public boolean hasSeriesCourses;
    @Deprecated
    public boolean hasSheetMusicContent;
    @Deprecated
    public boolean hasSongLibrary;
    public boolean hasStuUpMaterialControl;
    public boolean isCreationFirst;
    public boolean isMergeTeaMaterialTab;
    public boolean isSimpleHomework;
    public boolean isSyncMaterial;

    // 从 assets/subjectmode/<学科>.properties 读取配置
    public SubjectModelConfig(eSubjectType subjectModel) {
        // The path is built from subjectModel.toString(). With a toString of english the path is
        // /assets/subjectmode/english.properties. A null subjectModel throws here, before any
        // field is set.
        load(String.format("/assets/subjectmode/%s.properties", subjectModel.toString()));
        this.subjectModel = subjectModel;
    }

    public boolean hasPublicContent() {
        // Decided entirely by the institution's public-textbook flag. No subject flag is
        // consulted.
        return Global.user.adInst.hasPublicTextbooks;
    }

    public List<eMainItemActionType> getRemoveForExpandLearnActionType() {
        // Returns null rather than an empty list, so callers must null-check before iterating.
        return null;
    }

    // 是否支持评测
    public boolean supportEvaluate() {
        // All three conditions must hold: Global.var.assessType below 2, the global subject config
        // allowing dubbing evaluation, and the institution's canEvaluate(). The first false
        // operand short-circuits the rest.
        return Global.var.assessType < 2 && Global.subjectConfig.isDubSupportEvaluate && Global.user.adInst.canEvaluate();
    }

    public boolean isHasAchievement() {
        return this.hasAchievement;
    }

    // 是否有配音
    public boolean hasDubbing() {
        // Decided only by the institution's two dubbing flags, either of which is enough. The
        // subject-level hasDubbing field is not read here.
        return Global.user.adInst.hasDubbingCategory || Global.user.adInst.hasDubbing;
    }

    // 英语大赛是否可见
    public boolean hasChampionBook() {
        // Typical two-level gate. The ByConfig half checks the subject and institution settings,
        // and this half additionally requires that MainDataHelper shows the championBook item on
        // the main page. Example: both configs true but the item absent from the main page gives
        // false. Callers that only need to know whether the feature is licensed should call the
        // ByConfig variant.
        return hasChampionBookByConfig() && MainDataHelper.showItemInMainPage(eMainItemActionType.championBook);
    }

    /**
     * 英语大赛是否可见(只管配置, 不管是在展示位中的项目)
     */
    public boolean hasChampionBookByConfig() {
        // Three-way AND: subject flag, non-null instExtendConfig, and the institution's
        // hasChampion. The null check comes before the field access, so a missing extended config
        // yields false instead of throwing.
        return Global.subjectConfig.hasChampionBook && Global.user.adInst.instExtendConfig != null && Global.user.adInst.instExtendConfig.hasChampion;
    }

    // 葫芦丝是否可见
    public boolean isHasHulala() {
        // Same two-level gate as the champion book, keyed to the hulalaBook main-page item.
        return isHasHulalaByConfig() && MainDataHelper.showItemInMainPage(eMainItemActionType.hulalaBook);
    }

    /**
     * 葫芦丝是否可见(只管配置, 不管是在展示位中的项目)
     */
    public boolean isHasHulalaByConfig() {
        // Requires both the subject flag and the institution's hasHulala. A null instExtendConfig
        // yields false.
        return Global.subjectConfig.hasHulala && Global.user.adInst.instExtendConfig != null && Global.user.adInst.instExtendConfig.hasHulala;
    }

    // 孩码研习班是否可见
    public boolean hasHaiMa() {
        // Gate for the haiMaCourse main-page item on top of the config check.
        return hasHaiMaByConfig() && MainDataHelper.showItemInMainPage(eMainItemActionType.haiMaCourse);
    }

    /**
     * 孩码研习班是否可见(只管配置, 不管是在展示位中的项目)
     */
    public boolean hasHaiMaByConfig() {
        // The subject flag is hasHaiMaClass and the institution flag is the field of the same
        // name.
        return Global.subjectConfig.hasHaiMaClass && Global.user.adInst.instExtendConfig != null && Global.user.adInst.instExtendConfig.hasHaiMaClass;
    }

    // 机构配置中是否有趣味学习
    public boolean hasAmuseLearn() {
        // Config gate plus the amuseLearn main-page item.
        return hasAmuseLearnByConfig() && MainDataHelper.showItemInMainPage(eMainItemActionType.amuseLearn);
    }

    // 机构配置中是否有趣味学习
    public boolean hasAmuseLearnByConfig() {
        // False whenever instExtendConfig is null, even if the subject enables it.
        return Global.subjectConfig.hasAmuseLearn && Global.user.adInst.instExtendConfig != null && Global.user.adInst.instExtendConfig.hasAmuseLearn;
    }

    // 机构配置中是否有爱上识字
    public boolean hasLoveWithWord() {
        // Config gate plus the loveWithWord main-page item.
        return hasLoveWithWordByConfig() && MainDataHelper.showItemInMainPage(eMainItemActionType.loveWithWord);
    }

    // 机构配置中是否有爱上识字
    public boolean hasLoveWithWordByConfig() {
        // The same subject flag hasLoveWithWord also gates the two picture-book sub-features
        // further down.
        return Global.subjectConfig.hasLoveWithWord && Global.user.adInst.instExtendConfig != null && Global.user.adInst.instExtendConfig.hasLoveWithWord;
    }

    // 机构配置中是否有Ai自动点评
    public boolean hasAiAutoComment() {
        // There is no main-page check. The institution field that must be set is hasAiComment.
        return Global.subjectConfig.hasAiAutoComment && Global.user.adInst.instExtendConfig != null && Global.user.adInst.instExtendConfig.hasAiComment;
    }

    // 机构配置中是否有大猫儿歌
    public boolean hasBigCat() {
        // Config gate plus the bigCat main-page item.
        return hasBigCatByConfig() && MainDataHelper.showItemInMainPage(eMainItemActionType.bigCat);
    }

    // 机构配置中是否有大猫儿歌
    public boolean hasBigCatByConfig() {
        return Global.subjectConfig.hasBigCat && Global.user.adInst.instExtendConfig != null && Global.user.adInst.instExtendConfig.hasBigCat;
    }

    // 机构配置中是否有海马骑士
    public boolean hasHaiMaKnight() {
        // Config gate plus the HaiMaKnight main-page item.
        return hasHaiMaKnightByConfig() && MainDataHelper.showItemInMainPage(eMainItemActionType.HaiMaKnight);
    }

    // 机构配置中是否有海马骑士
    public boolean hasHaiMaKnightByConfig() {
        // The institution flag checked is hasShenMaKnightHaiNiMan, not a field named after
        // HaiMaKnight.
        return Global.subjectConfig.hasHaiMaKnight && Global.user.adInst.instExtendConfig != null && Global.user.adInst.instExtendConfig.hasShenMaKnightHaiNiMan;
    }

    public boolean hasAttainment() {
        // Config gate plus the attainment main-page item.
        return hasAttainmentByConfig() && MainDataHelper.showItemInMainPage(eMainItemActionType.attainment);
    }

    public boolean hasAttainmentByConfig() {
        return Global.subjectConfig.hasAttainment && Global.user.adInst.instExtendConfig != null
                && Global.user.adInst.instExtendConfig.hasAttainment;
    }

    public boolean hasChinese() {
        // Subject-area checks like this one have no main-page component. They need both the global
        // subject flag and the institution flag.
        return Global.subjectConfig.hasChinese && Global.user.adInst.instExtendConfig != null
                && Global.user.adInst.instExtendConfig.hasChinese;
    }

    public boolean hasEnglish() {
        return Global.subjectConfig.hasEnglish && Global.user.adInst.instExtendConfig != null
                && Global.user.adInst.instExtendConfig.hasEnglish;
    }

    public boolean hasMathematical() {
        return Global.subjectConfig.hasMathematical && Global.user.adInst.instExtendConfig != null
                && Global.user.adInst.instExtendConfig.hasMathematical;
    }

    public boolean hasMentalarithmetic() {
        return Global.subjectConfig.hasMentalarithmetic && Global.user.adInst.instExtendConfig != null
                && Global.user.adInst.instExtendConfig.hasMentalarithmetic;
    }

    // 是否有国家地理 NG读本
    public boolean hasNGBook() {
        // Config gate plus the NGBook main-page item.
        return hasNGBookByConfig() && MainDataHelper.showItemInMainPage(eMainItemActionType.NGBook);
    }

    // 是否有国家地理 NG读本
    public boolean hasNGBookByConfig() {
        // Reads showNationalGeographic directly from adInst rather than from instExtendConfig, so
        // it needs no null check on the extended config.
        return Global.subjectConfig.hasNGBook && Global.user.adInst.showNationalGeographic;
    }

    public boolean hasNGbookExplain() {
        // Same body as hasNGbookInterestingGuide: both reuse the NGBook subject flag and the
        // NGBook main-page item.
        return hasNGbookInterestingGuideByConfig() && MainDataHelper.showItemInMainPage(eMainItemActionType.NGBook);
    }

    /**
     * RAZ分级阅读
     */
    public boolean hasRAZ;

    public boolean hasNGbookInterestingGuideByConfig() {
        // Requires the NGBook subject flag and the institution's supportAssignExplainAlone.
        return Global.subjectConfig.hasNGBook && Global.user.adInst.instExtendConfig != null && Global.user.adInst.instExtendConfig.supportAssignExplainAlone;
    }

    public boolean hasNGbookInterestingGuide() {
        return hasNGbookInterestingGuideByConfig() && MainDataHelper.showItemInMainPage(eMainItemActionType.NGBook);
    }

    // 是否有Ai跟读
    public boolean hasAiReadTogether() {
        // Config gate plus the aiReadTogether main-page item.
        return hasAiReadTogetherByConfig() && MainDataHelper.showItemInMainPage(eMainItemActionType.aiReadTogether);
    }

    // 是否有Ai跟读
    public boolean hasAiReadTogetherByConfig() {
        // Only the subject flag matters. The institution is not consulted.
        return Global.subjectConfig.hasAiReadTogether;
    }

    /**
     * 是否可见牛津课程
     */
    public boolean hasOxfordCourses() {
        // Config gate plus the oxfordInterestingReadingCourse main-page item.
        return hasOxfordCoursesByConfig() && MainDataHelper.showItemInMainPage(eMainItemActionType.oxfordInterestingReadingCourse);
    }

    /**
     * 是否可见牛津课程
     */
    public boolean hasOxfordCoursesByConfig() {
        // Institution-only check: no subject flag gates Oxford courses.
        return Global.user.adInst.instExtendConfig != null
                && Global.user.adInst.instExtendConfig.ShowOPWSeriesCourses;
    }

    /**
     * 是否可见系列课程
     */
    public boolean hasSeriesCourses() {
        // Config gate plus the seriesCourses main-page item.
        return hasSeriesCoursesByConfig() && MainDataHelper.showItemInMainPage(eMainItemActionType.seriesCourses);
    }

    /**
     * 是否可见系列课程
     */
    public boolean hasSeriesCoursesByConfig() {
        // The institution flag consulted is hasSmartClassroom.
        return Global.subjectConfig.hasSeriesCourses && Global.user.adInst.instExtendConfig != null
                && Global.user.adInst.instExtendConfig.hasSmartClassroom;
    }

    /**
     * 阅读模块是否可见
     */
    public boolean hasReadContent() {
        // Unlike the item-based gates, this checks main-page areas. Showing any one of the
        // student, teacher or management read areas is enough.
        return hasReadContentByConfig() && (MainDataHelper.showAreaInMainPage(eAreaType.stu_readArea) ||
                MainDataHelper.showAreaInMainPage(eAreaType.tea_readArea) ||
                MainDataHelper.showAreaInMainPage(eAreaType.manage_readArea));
    }

    /**
     * 阅读模块是否可见
     */
    public boolean hasReadContentByConfig() {
        return Global.subjectConfig.hasReadContent;
    }

    public boolean hasMeasureCenter() {
        // Institution-only. A null extended config means false.
        return Global.user.adInst.instExtendConfig != null
                && Global.user.adInst.instExtendConfig.hasMeasureCenter;
    }

    public boolean hasGreatPicture() {
        return Global.subjectConfig.hasGreatPicture && Global.user.adInst.instExtendConfig != null && Global.user.adInst.instExtendConfig.hasGreatPicture;
    }

    /*以下为爱上识字配置*/
    // 是否有爱上识字 绘本导读课堂
    public boolean hasLoveWordSyncClassroom2CByConfig() {
        // Both picture-book sub-features reuse the parent hasLoveWithWord subject flag, so
        // disabling love-with-word at subject level hides them too.
        return Global.subjectConfig.hasLoveWithWord && Global.user.adInst.instExtendConfig != null
                && Global.user.adInst.instExtendConfig.hasLoveWordSyncClassroom2C;
    }

    // 是否有爱上识字 绘本导读练习
    public boolean hasLoveWordSyncClassexercises2CByConfig() {
        return Global.subjectConfig.hasLoveWithWord && Global.user.adInst.instExtendConfig != null
                && Global.user.adInst.instExtendConfig.hasLoveWordSyncClassexercises2C;
    }

    // 是否有爱上识字 绘本导读课堂
    public boolean hasLoveWordSyncClassroom2C() {
        // Config gate plus the LoveWordSyncClassroom2C main-page item.
        return hasLoveWordSyncClassroom2CByConfig() && MainDataHelper.showItemInMainPage(eMainItemActionType.LoveWordSyncClassroom2C);
    }

    // 是否有爱上识字 绘本导读练习
    public boolean hasLoveWordSyncClassexercises2C() {
        // Config gate plus the LoveWordSyncClassexercises2C main-page item.
        return hasLoveWordSyncClassexercises2CByConfig() && MainDataHelper.showItemInMainPage(eMainItemActionType.LoveWordSyncClassexercises2C);
    }

    // 是否有美术知识
    public boolean hasArtKnowledge() {
        // The ByConfig half always returns true, so visibility rests only on whether the
        // ArtKnowledge item is on the main page. The same holds for the calligraphy, companion,
        // synchronous-word, drama and aesthetic gates below.
        return hasArtKnowledgeByConfig() && MainDataHelper.showItemInMainPage(eMainItemActionType.ArtKnowledge);
    }

    // 是否有美术知识
    public boolean hasArtKnowledgeByConfig() {
        // Constant true is the config default for this feature.
        return true;
    }

    // 是否有书法鉴赏
    public boolean hasCalligraphyAppreciation() {
        return hasCalligraphyAppreciationByConfig() && MainDataHelper.showItemInMainPage(eMainItemActionType.CalligraphyAppreciation);
    }

    // 是否有书法鉴赏
    public boolean hasCalligraphyAppreciationByConfig() {
        return true;
    }

    // 是否有快乐陪伴训练
    public boolean hasCompanionTraining() {
        return hasCompanionTrainingByConfig() && MainDataHelper.showItemInMainPage(eMainItemActionType.CompanionTraining);
    }

    // 是否有快乐陪伴训练
    public boolean hasCompanionTrainingByConfig() {
        return true;
    }

    // 是否有同步识字
    public boolean hasSynchronousWord() {
        return hasSynchronousWordByConfig() && MainDataHelper.showItemInMainPage(eMainItemActionType.SynchronousWord);
    }

    // 是否有同步识字
    public boolean hasSynchronousWordByConfig() {
        return true;
    }

    // 是否有硬笔书法
    public boolean hasHardPenCalligraphy() {
        return hasHardPenCalligraphyByConfig() && MainDataHelper.showItemInMainPage(eMainItemActionType.HardPenCalligraphy);
    }

    // 是否有硬笔书法
    public boolean hasHardPenCalligraphyByConfig() {
        return true;
    }

    // 是否有软笔书法
    public boolean hasSoftPenCalligraphy() {
        return hasSoftPenCalligraphyByConfig() && MainDataHelper.showItemInMainPage(eMainItemActionType.SoftPenCalligraphy);
    }

    // 是否有软笔书法
    public boolean hasSoftPenCalligraphyByConfig() {
        return true;
    }

    // 是否有中英文剧本
    public boolean hasChineseAndEnglishScripts() {
        return hasChineseAndEnglishScriptsByConfig() && MainDataHelper.showItemInMainPage(eMainItemActionType.ChineseAndEnglishScripts);
    }

    // 是否有中英文剧本
    public boolean hasChineseAndEnglishScriptsByConfig() {
        return true;
    }

    // 是否有戏剧鉴赏
    public boolean hasDramaAppreciation() {
        return hasDramaAppreciationByConfig() && MainDataHelper.showItemInMainPage(eMainItemActionType.DramaAppreciation);
    }

    // 是否有戏剧鉴赏
    public boolean hasDramaAppreciationByConfig() {
        return true;
    }

    // 是否有戏剧分级教材
    public boolean hasDramaGradingTextbooks() {
        return hasDramaGradingTextbooksByConfig() && MainDataHelper.showItemInMainPage(eMainItemActionType.DramaGradingTextbooks);
    }

    // 是否有戏剧分级教材
    public boolean hasDramaGradingTextbooksByConfig() {
        return true;
    }

    // 是否有美育陪伴课堂
    public boolean hasAestheticEduClassroom() {
        return hasAestheticEduClassroomByConfig() && MainDataHelper.showItemInMainPage(eMainItemActionType.AestheticEduClassroom);
    }

    // 是否有美育陪伴课堂
    public boolean hasAestheticEduClassroomByConfig() {
        return true;
    }

    public boolean hasPalette() {
        // Needs both the subject and institution palette flags.
        return Global.subjectConfig.hasPalette && Global.user.adInst.instExtendConfig != null
                && Global.user.adInst.instExtendConfig.hasPalette;
    }

    public boolean hasPictureFrame() {
        // Subject-only check.
        return Global.subjectConfig.hasPictureFrame;
    }

    public boolean hasProductionShow() {
        // Reads the same hasPictureFrame subject flag as hasPictureFrame(), so the two methods
        // always agree.
        return Global.subjectConfig.hasPictureFrame;
    }

    public boolean hasAiAutoRecTask() {
        // Institution-only. A null extended config yields false.
        return Global.user.adInst.instExtendConfig != null
                && Global.user.adInst.instExtendConfig.hasAiAutoRecTask;
    }

    public boolean hasSpecialWritingModeText(User user) {
        return false;
    }

    public boolean createClassNeedCourse() {
        // True only when the institution requires a course binding when a class group is created.
        return Global.user.adInst.instExtendConfig != null
                && Global.user.adInst.instExtendConfig.groupNeedBindingCourse;
    }

    public boolean submitRecNotFinished() {
        // Institution switch for submitting while a recording is unfinished. Defaults to false
        // when no extended config exists.
        return Global.user.adInst.instExtendConfig != null
                && Global.user.adInst.instExtendConfig.submitWhenRecordNotFinished;
    }

    public boolean canStudentViewOrder() {
        // Default-allow: a missing config or a null setting gives true. Otherwise the String must
        // equal "true" exactly, so "false", "TRUE" or "" all give false.
        return Global.user.adInst.instExtendConfig == null
                || Global.user.adInst.instExtendConfig.canStudentViewOrder == null
                || Global.user.adInst.instExtendConfig.canStudentViewOrder.equals("true");
    }

    /**
     * 是否可见构建分享
     */
    public boolean hasShareBooks() {
        // Institution-only visibility, false when no extended config exists.
        return Global.user.adInst.instExtendConfig != null
                && Global.user.adInst.instExtendConfig.hasShareBooks;
    }

    /**
     * 是否可见首页商城
     */
    public boolean hasShoppingMall() {
        // Three conditions: a non-null config, the institution's optimizedShoppingMall, and
        // MainDataHelper reporting a mall item on the main page.
        return Global.user.adInst.instExtendConfig != null
                && Global.user.adInst.instExtendConfig.optimizedShoppingMall &&
                MainDataHelper.mainPageHasMallItem();
    }

    /**
     * 首页是否可见家长商城
     */
    public boolean hasParentMall() {
        // Reads showPreferredShop straight from the extended config.
        return Global.user.adInst.instExtendConfig.showPreferredShop;
    }

    /**
     * 是否可见商店
     */
    public boolean hasShoppingStore() {
        // Institution-only. Null config means false.
        return Global.user.adInst.instExtendConfig != null
                && Global.user.adInst.instExtendConfig.optimizedStore;
    }

    public boolean hasLiveChargeInstruction() {
        // True only when the institution allows purchasing the live combo.
        return Global.user.adInst.instExtendConfig != null
                && Global.user.adInst.instExtendConfig.purchaseLiveCombo;
    }

    public boolean hasAiChinese() {
        // Institution-only, with no subject flag involved.
        return Global.user.adInst.instExtendConfig != null
                && Global.user.adInst.instExtendConfig.hasAiChinese;
    }

    public boolean hasMemberCanViewOthersClasses() {
        // Reads memberCanViewOthersClasses straight from the extended config.
        return Global.user.adInst.instExtendConfig.memberCanViewOthersClasses;
    }


    //口语三级评测 英文强制评测 入参：speechCategory 口语跟读类型 wordLanguage 需要跟读的文本内容
    public boolean isEvaluteEnglish(eSpeechCategory speechCategory, String wordLanguage) {
        // Checks run in order: a null category forces English evaluation, a syllable-reading
        // category never does, and otherwise the text decides.
        if (null == speechCategory) {
            return true;
        } else if (speechCategory == eSpeechCategory.read_syllable) {
            return false;
        }
        // Null or empty text counts as English.
        if (TextUtils.isEmpty(wordLanguage)) {
            return true;
        }
        char[] chars = wordLanguage.toCharArray();
        if (chars != null) {
            for (int i = 0; i < chars.length; i++) {
                String chinese = String.valueOf(chars[i]);
                if (chinese.matches("[\u4e00-\u9fa5]")) {
                    return false;
                }
            }
        }
        // No ideograph was found, so the text is treated as English.
        return true;
    }

    public boolean isDubSupportEvaluate;

    public boolean isLowVideoResolutionForStu;

    public boolean isEvaluteEnglish;

    /**
     * 作品秀模块是否可见
     */
    public boolean isShowWorkShow(eSubjectType subjectType) {
        // Work show is hidden for watermelon, attainment and career_education and shown for every
        // other subject, including a null argument.
        if (subjectType == eSubjectType.watermelon) {
            return false;
        }
        if (subjectType == eSubjectType.attainment) {
            return false;
        }
        if (subjectType == eSubjectType.career_education) {
            return false;
        }
        return true;
    }

    /**
     * 是否可以切换app学科
     */
    public boolean canSwitchSubjectForSale(eSubjectType subjectType) {
        // Only attainment is blocked from switching. Null and every other subject return true.
        if (subjectType == eSubjectType.attainment) {
            return false;
        }
        return true;
    }

    public boolean isQualitySubject(eSubjectType assessSubject) {
        // Only watermelon counts as a quality subject here.
        if (eSubjectType.watermelon == assessSubject) {
            return true;
        }
        return false;
    }

    /**
     * 质量监控课程顺延时间
     */
    public int getFreeDate(eSubjectType assessSubject) {
        // Returns 14 for watermelon and 0 for every other subject, including null.
        if (eSubjectType.watermelon == assessSubject) {
            return 14;
        }
        return 0;
    }


    public boolean needReviewOrder() {
        return Global.user.adInst.instExtendConfig != null
                && Global.user.adInst.instExtendConfig.needReviewOrder;
    }

    /**
     * 英语
     */
    public boolean isEnglishSubject() {
        // The isXSubject checks compare this instance's subjectModel, unlike the gates above,
        // which read Global.subjectConfig.
        return subjectModel == eSubjectType.english;
    }

    /**
     * 国学
     */
    public boolean isSinologySubject() {
        return subjectModel == eSubjectType.sinology;
    }

    /**
     * 语文
     */
    public boolean isChineseSubject() {
        return subjectModel == eSubjectType.chinese;
    }

    /**
     * 数学
     */
    public boolean isMathSubject() {
        return subjectModel == eSubjectType.math;
    }

    public boolean isAttainmentSubject() {
        return subjectModel == eSubjectType.attainment;
    }

    /**
     * 质量监控课程
     */
    public boolean isWatermelonSubject() {
        return subjectModel == eSubjectType.watermelon;
    }

    /**
     * 书法
     */
    public boolean isCalligraphySubject() {
        return subjectModel == eSubjectType.calligraphy;
    }

    /**
     * 戏剧
     */
    public boolean isDramaSubject() {
        return subjectModel == eSubjectType.drama;
    }

    /**
     * 美术
     */
    public boolean isArtSubject() {
        return subjectModel == eSubjectType.art;
    }

    /**
     * 西语
     */
    public boolean isSpanishSubject() {
        return subjectModel == eSubjectType.spanish;
    }

    /**
     * 音乐
     */
    public boolean isMusicSubject() {
        return subjectModel == eSubjectType.music;
    }

    // 隐藏APP首页年度报告看板入口
    public boolean hideMainViewAnnualReport() {
        // Checks run in order: a non-member hides the entry, then an empty annual-report URL hides
        // it, then the absence of an achievement system hides it. Only when all three pass does
        // the institution flag decide, and a null extended config then means the entry is shown.
        if (!Global.user.amIMember()) {
            return true;
        }
        if (TextUtils.isEmpty(Global.user.initProxy.annualReportUrl)) {
            return true;
        }
        if (!isHasAchievement()) {
            return true;
        }
        return Global.user.adInst.instExtendConfig != null && Global.user.adInst.instExtendConfig.hideMainViewAnnualReport;
    }


    @Deprecated
    public boolean hasReciteWords;

    /**
     * Config gate plus the memorizeWords main-page item.
     */
    public boolean hasReciteWords() {
        return hasReciteWordsByConfig() && MainDataHelper.showItemInMainPage(eMainItemActionType.memorizeWords);
    }

    public boolean hasReciteWordsByConfig() {
        // Decided only by the institution's supportRememberWord. The deprecated field of the same
        // name is not read.
        return Global.user.adInst.supportRememberWord;
    }

    public boolean loadingAppStore() {
        // The exact inverse of the institution's supportRaz flag.
        return !Global.user.adInst.supportRaz;
    }

    public boolean canUseAIPracticeInQP() {
        return Global.user.adInst.instExtendConfig != null
                && Global.user.adInst.instExtendConfig.canUseAIPracticeInQP;
    }


    public boolean hasSchoolCourseWare;

    public boolean hasSubjectCourseWare() {
        // Returns the public field hasSchoolCourseWare.
        return hasSchoolCourseWare;
    }

    public boolean hasGeneralCourseWare() {
        // Always the complement of hasSubjectCourseWare(), so exactly one of the two is true.
        return !hasSubjectCourseWare();

    }

    public boolean hasCommonMainUI() {
        return true;
    }

    /**
     * 首页阅读区样式为2区：常用功能区、精英阅读区
     */
    public boolean readAreTo2() {
        return false;
    }

    /**
     * 首页阅读区样式为3区：精英阅读区、完美阅读区、绘本玩转区
     */
    public boolean readAreaTo3() {
        return false;
    }

    public boolean recordAddBgm() {
        return true;
    }

    public boolean isNeedTeacherUploadWorkForStu() {
        return true;
    }

    public boolean hasBookMark() {
        return hasBookMark;
    }

    /*
     * 配置中判断是否需要兑换
     * */
    public boolean hasStoreByConfig() {
        return Global.user.adInst.hasStore;
    }

    /**
     * hasStoreByConfig  是否有兑换项
     * isHasAchievement  是否有成就系统
     */
    public boolean hasPrize() {
        // A prize needs both an achievement system on this config and an exchange store at the
        // institution.
        return isHasAchievement() && hasStoreByConfig();
    }

    public boolean moveMainPageMallAndWordShowData() {
        return true;
    }

    public boolean isAllowTeacherUploadWork4Stu() {
        // Delegates, so an override of isNeedTeacherUploadWorkForStu also changes this result.
        return isNeedTeacherUploadWorkForStu();
    }

    public static boolean isSpecialSubject() {
        // Static, so it inspects the globally installed config: true for the attainment or
        // watermelon subjects.
        return Global.subjectConfig.isAttainmentSubject() || Global.subjectConfig.isWatermelonSubject();
    }

    // 美术、书法、戏剧学科
    public boolean checkOldCourseNeedHind() {
        // True for the art, calligraphy and drama subjects of the global config.
        // checkNewCourseNeedHind is its exact negation.
        return Global.subjectConfig.isArtSubject() || Global.subjectConfig.isCalligraphySubject() ||
                Global.subjectConfig.isDramaSubject();
    }

    public boolean checkNewCourseNeedHind() {
        return !checkOldCourseNeedHind();
    }

    public boolean checkEngligOldCourseNeedHind() {
        // Requires membership and one of the English, Chinese or math subjects. For a non-member
        // the result is false whatever the subject.
        boolean flag = Global.user.amIMember() && (Global.subjectConfig.isEnglishSubject()
                || Global.subjectConfig.isChineseSubject() || Global.subjectConfig.isMathSubject());
        return flag;
    }

    public boolean hasThisTypePaidBookV4Home(eMainItemActionType type) {
        // A null type returns false. Otherwise the result is exactly canUserPaidBook(type).
        if (type == null) {
            return false;
        }
        if (canUserPaidBook(type)) {
            return true;
        }
        return false;
    }


    /**
     * 判断该类型是否有权限
     */
    public boolean hasListingAndUnAuthorizePaidBook(String type) {
        try {
            // Looks up the user's authorization entry for this type. A missing entry counts as
            // unrestricted and returns true.
            AuthorizedPaidContent paidTypeAuthorize = Global.user.getPaidTypeAuthorizeMap().get(type);
            if (paidTypeAuthorize == null) {
                return true;
            }

            // Only enabled, listed entries can pass. If authorization is required, the user's
            // activation of this type decides, and otherwise the entry is open. Disabled or
            // unlisted entries fall through to false.
            if (paidTypeAuthorize.getEnable() && paidTypeAuthorize.getPutaway()) {
                return paidTypeAuthorize.getAuthorization() ? hasActive(paidTypeAuthorize, type) : true;
            }
        } catch (Exception e) {
            // Any exception during the lookup also ends in false.
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 是否点击时直接调用权限
     */
    public boolean canUserPaidBook(String type) {
        try {
            // An empty type, or a type with no authorization entry, is treated as freely usable.
            if (TextUtils.isEmpty(type)) {
                return true;
            }
            AuthorizedPaidContent paidTypeAuthorize = Global.user.getPaidTypeAuthorizeMap().get(type);
            if (paidTypeAuthorize == null) {
                return true;
            }
            return canUser(paidTypeAuthorize, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean canUserPaidBook(eMainItemActionType type) {
        try {
            // The list is keyed by main-page action type. A null or empty list means no
            // restriction applies.
            List<AuthorizedPaidContent> paidTypeAuthorizeList = Global.user.getPaidContentMainItemActionMap().get(type);
            if (null == paidTypeAuthorizeList || paidTypeAuthorizeList.size() == 0) {
                return true;
            }
            for (AuthorizedPaidContent paidTypeAuthorize : paidTypeAuthorizeList) {
                // Passing null as the type makes hasActive scan every paid book type inside each
                // entry instead of looking up a single one.
                if (canUser(paidTypeAuthorize, null)) {
                    //有一个有权限即可
                    return true;
                }
            }
        } catch (Exception e) {
            // An exception, or no entry passing canUser, yields false.
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Checks run in order: an active purchase allows use, a disabled entry blocks it, and required
     * authorization allows it. Otherwise a listed entry, a non-member or a sample account is
     * allowed. Example: enabled, no authorization, not listed, a member who is not a sample
     * account gives false.
     */
    private boolean canUser(AuthorizedPaidContent paidTypeAuthorize, String type) {
        if (hasActive(paidTypeAuthorize, type)) {
            return true;
        }
        if (!paidTypeAuthorize.getEnable()) {
            return false;
        }
        if (paidTypeAuthorize.getAuthorization()) {
            return true;
        }
        if (paidTypeAuthorize.getPutaway() || !Global.user.amIMember() || Global.user.isSampleStudentOrTeacher()) {
            return true;
        }
        return false;
    }

    public void canClickPaidBook(BaseActivity activity, eMainItemActionType type, View.OnClickListener clickListener) {
        try {
            // Only the first entry of the list is examined. The listener runs with a null View, so
            // onClick implementations must not dereference the argument.
            List<AuthorizedPaidContent> paidTypeAuthorizeList = Global.user.getPaidContentMainItemActionMap().get(type);
            if (null == paidTypeAuthorizeList || paidTypeAuthorizeList.size() == 0) {
                clickListener.onClick(null);
                return;
            }
            AuthorizedPaidContent paidTypeAuthorize = paidTypeAuthorizeList.get(0);
            if (null == paidTypeAuthorize) {
                clickListener.onClick(null);
                return;
            }
            // Non-members bypass the authorization check entirely.
            if (!Global.user.amIMember()) {
                clickListener.onClick(null);
                return;
            }
            // When canClickPaidBookImp returns false the listener is simply not invoked. The same
            // happens after an exception, which is only printed.
            if (canClickPaidBookImp(paidTypeAuthorize, null)) {
                clickListener.onClick(null);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 直接回调给我true/false
     */
    private boolean canClickPaidBookImp(AuthorizedPaidContent paidTypeAuthorize, String type) {
        // This returns false on only one path: authorization is required, or a sample account
        // meets an enabled entry, and the institution has disableAuthorizedContent set. On that
        // path a short toast is shown first. Every other path returns true.
        if (hasActive(paidTypeAuthorize, type)) {
            return true;
        }
        if (paidTypeAuthorize.getAuthorization() || (Global.user.isSampleStudentOrTeacher() && paidTypeAuthorize.getEnable())) {
            if (Global.user.adInst.instExtendConfig.disableAuthorizedContent) {
                ToastUtils.toastShort(Global.context, R.string.description_nryty);
                return false;
            }
            return true;
        } else {
            return true;
        }
    }


    private boolean hasActive(AuthorizedPaidContent paidTypeAuthorize, String type) {
        try {
            if (TextUtils.isEmpty(type)) {
                // With no type given, any active paid book type inside the entry is enough.
                for (PaidBookType paidTypeBook : paidTypeAuthorize.getPaidBookTypes()) {
                    if (paidTypeBook.getHasActive()) {
                        return true;
                    }
                }
            } else {
                // With a type given, the entry argument is ignored and the user's global paid-type
                // map decides. An unknown type returns false.
                PaidBookType paidTypeBook = Global.user.getPaidTypeMap().get(type);
                if (paidTypeBook != null) {
                    return paidTypeBook.getHasActive();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public eAuthorizedScope getAuthorizedScope(String type) {
        try {
            // Returns null both when no entry exists for the type and when the lookup throws.
            AuthorizedPaidContent paidTypeAuthorize = Global.user.getPaidTypeAuthorizeMap().get(type);
            if (paidTypeAuthorize != null) {
                return paidTypeAuthorize.getAuthorizedScope();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    public boolean haveSellPermission() {
        // Only a super admin has sell permission.
        return Global.user.amISuperAdmin();
    }

    // 上课时数策略
    public boolean hideClassHours() {
        // Because && binds tighter than ||, this is true for any non-member, or when the config
        // exists and its hideClassHours flag is false. Example: a member whose config sets
        // hideClassHours true gets false.
        return Global.user.adInst.instExtendConfig != null && !Global.user.adInst.instExtendConfig.hideClassHours || !Global.user.amIMember();
    }

    // 优惠套餐购买记录
    public boolean hidePurchaseRecord() {
        // Same precedence as hideClassHours: a non-member gets true, and so does a member whose
        // config exists with hidePurchaseRecord false.
        return Global.user.adInst.instExtendConfig != null && !Global.user.adInst.instExtendConfig.hidePurchaseRecord || !Global.user.amIMember();
    }

    // 扣课套餐数量
    public boolean hideNumberOfDeductedClasses() {
        // Same shape: a non-member gets true, and so does a member whose config exists with
        // hideNumberOfDeductedClasses false.
        return Global.user.adInst.instExtendConfig != null && !Global.user.adInst.instExtendConfig.hideNumberOfDeductedClasses || !Global.user.amIMember();
    }

    /**
     * Identical logic to hasThisTypePaidBookV4Home: null gives false, otherwise
     * canUserPaidBook(type).
     */
    public boolean hasFamousLecturesV4Home(eMainItemActionType type) {
        if (type == null) {
            return false;
        }
        if (canUserPaidBook(type)) {
            return true;
        }
        return false;
    }

    public boolean NoHasSpecialWritingMode(User user) {
        return true;
    }

    // 听音乐是否可见
    public boolean hasListenMusic;

    public boolean hasQuiz;

    /**
     * 作业是否可见
     */
    public boolean hasPaper;
    public boolean hasOnlyExaminationPaperAndCustom;//只有作业和自定义作业

    public boolean hasExaminationPaper() {
        // Needs both the institution's hasExaminationPaper and this instance's hasPaper field.
        return Global.user.adInst.hasExaminationPaper && hasPaper;
    }

    public boolean hasMyCollectInMain() {
        return false;
    }

    /**
     * 简化版作业
     */
    public boolean isSimpleHomework() {
        // The simple form applies only when the flag is set and full examination papers are
        // unavailable. Example: isSimpleHomework true with hasExaminationPaper() true gives false.
        return this.isSimpleHomework && !hasExaminationPaper();
    }

    public boolean studyFinishIsNeedTimer() {
        return false;
    }

    public boolean achievementDialogIsNeedTimer() {
        return false;
    }


    public boolean hasWritingMode;
    public boolean hasSolutions;
    public boolean hasMyContent;
    public boolean hasChampionExam() {
        return false;
    }
    public boolean hasRecordingWork;
    public boolean hasSreenRecInCustomWork;

    public boolean hasSerialWork;

    public boolean isSupportPlaylist() {
        return false;
    }

    public boolean hashasHulalaExam() {
        return false;
    }

    public boolean hasOnlyVedioAndCustomWork;
    public boolean hasOnlyExamAndPaperAndVedioAndCustomWork;//只有听说做和作业和视频和作文后缀的自定义作业

    public boolean priorityProductShow() {
        return false;
    }


    public boolean hasDictation() {
        return true;
    }

    public boolean hasContentManage() {
        return true;
    }

    public boolean hiddenSilenceReadAndFollowRead() {
        return false;
    }

    public boolean isScienceClassify() {
        return false;
    }

    //获取我的资源的角标
    public int getIndexOfMyContent() {
        // Returns -1 as the default index. Callers must handle it as a value outside any valid
        // list position.
        return -1;
    }

    //获取学习情况的角标
    public int getIndexOfLearnSattus() {
        return -1;
    }

    public boolean isAllowShowMount4Preview() {
        return false;
    }

    public boolean hasShareToOther;

    public boolean isShowEnglishDrama() {
        return false;
    }

    public boolean hasGuideImage;

    public boolean isTeacherHasAllMaterical() {
        return false;
    }

    public boolean hasAllContent;

    public boolean schoolCommonMaterailInMain() {
        return false;
    }

    public boolean hasMergePagerQuiz;

    public boolean isShareToAllMaterical() {
        return false;
    }

    public boolean hasPublicOperate;

    public boolean isMusicClass() {
        return false;
    }

    public boolean needHighSoundQuality;

    public boolean hasMetronome;
    public boolean hasSelectLocalMusic;

    public boolean hasAudioMode;

    public boolean hasWorkBGM;

    public boolean isVideoModeFirst;

    public boolean isMusicalInstruments() {
        return false;
    }

    public boolean hasClassBookContent;

    public boolean hasClassContentInMaterialManage;

    public boolean hasChangeRate;
    public boolean hasVideoExplain;
    public boolean hasVideoMirroMode;

    public boolean hasWholeProgress;

    public boolean hasChinese;

    public boolean hasEnglish;

    public boolean hasMathematical;


    public boolean isSpeechClass() {
        return false;
    }

    public boolean isProgressFollowSubject() {
        return false;
    }

    public boolean hasAddress() {
        return true;
    }

    public boolean isPostureStyle() {
        return false;
    }

    public boolean isMeHasAgcSpeech() {
        return false;
    }

    public boolean hasMentalarithmetic;

    public boolean isExternalTraining() {
        return false;
    }

    public boolean showFrameBackground() {
        return false;
    }

    public boolean hasAttaches() {
        return true;
    }

    public boolean isSupportForeignTeach() {
        return false;
    }

    /**
     * 加载学生端作品秀下移的标识
     */
    public boolean stuHasWorkShow() {
        return true;
    }

    /**
     * Ignores both arguments and always returns false by default.
     */
    public boolean checkSubjectNeedShowDoc(eSubjectType assessSubject, int totalPage) {
        return false;
    }

    public boolean hasAudioInSelfMade() {
        return true;
    }

    public boolean likeBasketball() {
        return false;
    }

    public boolean isQualityDiscipline() {
        return false;
    }


    //点读是否自定义视频顺序
    public boolean customReviewSinglePagePlay() {
        return false;
    }

    public boolean isLiveOpenWhiteboardByDefault() {
        return true;
    }

    public boolean showMainProductionItem() {
        return false;
    }

    /**
     * Default cap of 5 for homework videos.
     */
    public int homeWorkVideoMaxCount() {
        return 5;
    }

    /**
     * Returns -1 for the art photo count, unlike the positive video limit above.
     */
    public int homeWorkArtPhotoMaxCount() {
        return -1;
    }

    public boolean showPhotoWithPlayAudio() {
        return false;
    }


    public boolean isLiveCanOpenStaff() {
        return false;
    }

    public boolean enableVideoSelectForReadTask() {
        return false;
    }

    public boolean hasAiPianoRoom() {
        return false;
    }

    public boolean needRemoveForExpandLearn() {
        return false;
    }

    public boolean hasPersonPracticeShow;

    public boolean hasBilingualEvaluate() {
        return false;
    }

    public boolean hasLevelTest;

    public boolean needPoster() {
        return false;
    }

    public boolean hasActionCommunicationTechniques() {
        return false;
    }

    public boolean hasActionCommunityMarking() {
        return false;
    }

    public boolean hasActionFamousTeacherCourses() {
        return false;
    }

    public boolean hasActionMarketingSkills() {
        return false;
    }

    public boolean hasActionSalesStrategy() {
        return false;
    }

    public boolean hasActionSellingSkills() {
        return false;
    }

    public boolean hasActionStressAndNegative() {
        return false;
    }

    public boolean hasActionTargetManagement() {
        return false;
    }

    public boolean hasActionTelemarketingSkills() {
        return false;
    }

    public boolean hasActionThinkingManagement() {
        return false;
    }

    public boolean hasOrganizationSchema() {
        return false;
    }

    public boolean isAttainmentStyle() {
        return false;
    }

    /**
     * One of the few fixed defaults here that returns true.
     */
    public boolean isNewPointReadMode() {
        return true;
    }

    public boolean isPreschoolInfant() {
        return false;
    }

    public boolean isWaterMelonStyle() {
        return false;
    }

}
