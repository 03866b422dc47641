/*
 * Builds the ordered list of homework task types a teacher can assign for the current subject, and
 * maps each type to a display label and icon. init must be called first. It fills the label and
 * icon map and picks one of the preset arrays by walking the subject checks in
 * Global.subjectConfig in a fixed order, where the first match wins. The chosen array is then
 * narrowed by feature flags and, in auto-display mode, cut down to the auto-supported types.
 * getTaskType returns the result, and getDrawable looks up icons with a default fallback.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.homework;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eMainItemActionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eTaskType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel.MathSubjectModel;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.MainDataHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class TaskConfigs {
    /**
     * Working list returned by getTaskType; null until init runs. It points at one of the preset
     * arrays below or at a fresh array, and removeTaskType replaces it with a new, shorter array
     * instead of editing it, so the presets themselves are never altered.
     */
    private eTaskType[] eTaskTypes;
    /**
     * Default set, used when no subject check in init matches.
     */
    private final eTaskType[] mHandTaskTypes = {eTaskType.listen, eTaskType.read, eTaskType.record, eTaskType.watchVideo,
            eTaskType.custom, eTaskType.video, eTaskType.exam, eTaskType.examinationPaper, eTaskType.dubbing};

    /**
     * Chosen once, when the instance is created, from Global.hasWordExercise(). Without it, this
     * array holds the same types in the same order as mHandTaskTypes. With it, lessonWord, lecture
     * and word are added and exam moves ahead of custom.
     */
    private final eTaskType[] mHandTaskTypeEnglishWork =
            (Global.hasWordExercise())
                    ? new eTaskType[]{eTaskType.listen, eTaskType.read, eTaskType.record, eTaskType.watchVideo,
                    eTaskType.lessonWord, eTaskType.exam, eTaskType.lecture, eTaskType.custom, eTaskType.video, eTaskType.word, eTaskType.examinationPaper, eTaskType.dubbing}
                    : new eTaskType[]{eTaskType.listen, eTaskType.read, eTaskType.record, eTaskType.watchVideo,
                    eTaskType.custom, eTaskType.video, eTaskType.exam, eTaskType.examinationPaper, eTaskType.dubbing};

    private final eTaskType[] mHandTaskTypeOnlyCustomAndExamPaper = {eTaskType.custom, eTaskType.examinationPaper};
    private final eTaskType[] mHandTaskTypeOnlyCustomAndPracticeAndPaper = {eTaskType.practice, eTaskType.custom, eTaskType.examinationPaper};
    private final eTaskType[] mHandTaskTypeReadAndCustomAndVideoAndExamPaper = {eTaskType.video, eTaskType.read, eTaskType.watchVideo, eTaskType.custom, eTaskType.examinationPaper};
    private final eTaskType[] mHandTaskTypeOnlyExamAndPaperAndVedioAndCustomWorkNoNewCustomWork = {eTaskType.practice, eTaskType.custom, eTaskType.exam, eTaskType.examinationPaper};
    private final eTaskType[] mHandTaskTypeCustomWork = {eTaskType.custom, eTaskType.exam, eTaskType.examinationPaper};
    private final eTaskType[] mHandTaskTypeMathWork = {eTaskType.read, eTaskType.custom, eTaskType.exam, eTaskType.examinationPaper};
    private final eTaskType[] mHandTaskTypeBasketballWork = {eTaskType.read, eTaskType.custom, eTaskType.examinationPaper};
    private final eTaskType[] mHandTaskTypeSpeechWorkAndPaper = {eTaskType.listen, eTaskType.read, eTaskType.record, eTaskType.custom, eTaskType.examinationPaper, eTaskType.dubbing};
    private final eTaskType[] mHandTaskTypeSpeechWorkAndPaperWithWatchVideo = {eTaskType.listen, eTaskType.read, eTaskType.record, eTaskType.watchVideo, eTaskType.custom, eTaskType.examinationPaper, eTaskType.dubbing};
    private final eTaskType[] mHandTaskTypeScienceWork = {eTaskType.read, eTaskType.custom, eTaskType.exam, eTaskType.examinationPaper};
    private final eTaskType[] mHandTaskTypePianoWork = {eTaskType.read, eTaskType.listen, eTaskType.record, eTaskType.custom, eTaskType.examinationPaper};
    private final eTaskType[] mHandTaskTypeMusicWork = {eTaskType.listen, eTaskType.custom, eTaskType.examinationPaper};
    private final eTaskType[] mHandTaskTypeSimple = {eTaskType.custom};
    /**
     * Whitelist for auto display: when init gets autoDisplay true, any type not listed here is
     * removed, so custom, video, lecture, practice and examinationPaper never survive in that
     * mode.
     */
    private final eTaskType[] mHandAllSupportAutoTaskType = {eTaskType.listen, eTaskType.read, eTaskType.record, eTaskType.word, eTaskType.lessonWord, eTaskType.watchVideo, eTaskType.exam, eTaskType.dubbing};
    /**
     * Label and icon per task type, filled by fillMap; a type without an entry falls back to
     * defConfig.
     */
    private final HashMap<eTaskType, ItemConfig> mItemCfgMap = new HashMap<>();

    /**
     * Fallback entry with the label "-", the questions icon, and enable set to false.
     */
    ItemConfig defConfig = new ItemConfig("-", R.drawable.work_icon_questions, false);

    /**
     * Labels are read through SkinResourcesUtils at the moment init runs, and each call overwrites
     * the same keys, so a repeated init simply refreshes them. practice shares the video icon, and
     * book shares the examinationPaper icon.
     */
    private void fillMap() {
        mItemCfgMap.put(eTaskType.listen, new ItemConfig(SkinResourcesUtils.getString(R.string.enum_etasktype_listen), R.drawable.work_icon_ear));
        mItemCfgMap.put(eTaskType.chatProduction, new ItemConfig(SkinResourcesUtils.getString(R.string.enum_etasktype_chatproduction), R.drawable.work_icon_chatproduction));
        mItemCfgMap.put(eTaskType.read, new ItemConfig(SkinResourcesUtils.getString(R.string.enum_etasktype_read), R.drawable.work_icon_read));
        mItemCfgMap.put(eTaskType.record, new ItemConfig(SkinResourcesUtils.getString(R.string.description_l_yin),
                R.drawable.work_icon_record));
        mItemCfgMap.put(eTaskType.word,
                new ItemConfig(SkinResourcesUtils.getString(R.string.enum_etasktype_word), R.drawable.work_icon_word));
        mItemCfgMap.put(eTaskType.lessonWord, new ItemConfig(SkinResourcesUtils.getString(R.string.enum_etasktype_lessonword),
                R.drawable.work_icon_lesson_word));
        mItemCfgMap.put(eTaskType.lecture,
                new ItemConfig(SkinResourcesUtils.getString(R.string.enum_etasktype_lecture), R.drawable.work_icon_lecture));
        mItemCfgMap.put(eTaskType.custom, new ItemConfig(SkinResourcesUtils.getString(R.string.description_c_zuo_chuang_share), R.drawable.work_icon_creation));
        mItemCfgMap.put(eTaskType.video,
                new ItemConfig(SkinResourcesUtils.getString(R.string.enum_etasktype_video), R.drawable.work_icon_video));
        mItemCfgMap.put(eTaskType.exam, new ItemConfig(SkinResourcesUtils.getString(R.string.enum_etasktype_exam),
                R.drawable.work_icon_lesson_questions));
        mItemCfgMap.put(eTaskType.dubbing,
                new ItemConfig(SkinResourcesUtils.getString(R.string.enum_etasktype_dubbing), R.drawable.work_icon_voice_dub));

        mItemCfgMap.put(eTaskType.practice, new ItemConfig(SkinResourcesUtils.getString(R.string.enum_etasktype_practice), R.drawable.work_icon_video));

        mItemCfgMap.put(eTaskType.examinationPaper,
                new ItemConfig(SkinResourcesUtils.getString(R.string.enum_etasktype_examinationpaper), R.drawable.work_icon_questions));

        mItemCfgMap.put(eTaskType.book, new ItemConfig(SkinResourcesUtils.getString(R.string.description_k_cheng), R.drawable.work_icon_questions));

        mItemCfgMap.put(eTaskType.watchVideo, new ItemConfig(SkinResourcesUtils.getString(R.string.enum_etasktype_watchvideo), R.drawable.work_icon_see_video));
    }

    /**
     * Before init the map is empty, so every type gets defConfig's questions icon; after init,
     * only types without an entry get that fallback.
     */
    public int getDrawable(eTaskType type) {
        ItemConfig cfg = mItemCfgMap.get(type);
        return ((null != cfg) ? cfg.flagDrawable : defConfig.flagDrawable);
    }

    /**
     * Reads Global.subjectConfig, Global.user.adInst and MainDataHelper, so these must be
     * available before this is called.
     */
    public void init(boolean autoDisplay) {
        fillMap();

        // Subject checks run in this order and the first true one decides. For example, an English
        // subject gets the English list even if a flag checked further down is also set.
        if (Global.subjectConfig.isEnglishSubject()) {
            eTaskTypes = mHandTaskTypeEnglishWork;
        } else if (Global.subjectConfig.isCalligraphySubject()) {
            // Calligraphy and art share the same five-type list.
            eTaskTypes = mHandTaskTypeReadAndCustomAndVideoAndExamPaper;
        } else if (Global.subjectConfig.isArtSubject()) {
            eTaskTypes = mHandTaskTypeReadAndCustomAndVideoAndExamPaper;
        } else if (Global.subjectConfig instanceof MathSubjectModel) {
            eTaskTypes = mHandTaskTypeMathWork;
        } else if (Global.subjectConfig.isDramaSubject()) {
            // For drama, enabling video selection inside read tasks drops the separate watchVideo
            // type. hasReciteWords then inserts word right after record, or after watchVideo when
            // watchVideo is present.
            if (Global.subjectConfig.enableVideoSelectForReadTask()) {
                if (Global.subjectConfig.hasReciteWords()) {
                    eTaskTypes = new eTaskType[]{eTaskType.listen, eTaskType.read, eTaskType.record, eTaskType.word, eTaskType.custom, eTaskType.examinationPaper, eTaskType.dubbing};
                } else {
                    eTaskTypes = mHandTaskTypeSpeechWorkAndPaper;
                }
            } else {
                if (Global.subjectConfig.hasReciteWords()) {
                    eTaskTypes = new eTaskType[]{eTaskType.listen, eTaskType.read, eTaskType.record, eTaskType.watchVideo, eTaskType.word, eTaskType.custom, eTaskType.examinationPaper, eTaskType.dubbing};
                } else {
                    eTaskTypes = mHandTaskTypeSpeechWorkAndPaperWithWatchVideo;
                }
            }

        } else if (Global.subjectConfig.isSpeechClass()) {
            if (Global.subjectConfig.enableVideoSelectForReadTask()) {
                // Same watchVideo rule as drama, but without the recite-words variant.
                eTaskTypes = mHandTaskTypeSpeechWorkAndPaper;
            } else {
                eTaskTypes = mHandTaskTypeSpeechWorkAndPaperWithWatchVideo;
            }
        } else if (Global.subjectConfig.likeBasketball()) {
            eTaskTypes = mHandTaskTypeBasketballWork;
        } else if (Global.subjectConfig.isScienceClassify()) {
            eTaskTypes = mHandTaskTypeScienceWork;
        } else if (Global.subjectConfig.isMusicalInstruments()) {
            eTaskTypes = mHandTaskTypePianoWork;
        } else if (Global.subjectConfig.isMusicClass()) {
            eTaskTypes = mHandTaskTypeMusicWork;
        } else if (Global.subjectConfig.hasOnlyExaminationPaperAndCustom) {
            eTaskTypes = mHandTaskTypeOnlyCustomAndExamPaper;
        } else if (Global.subjectConfig.hasOnlyVedioAndCustomWork) {
            eTaskTypes = mHandTaskTypeOnlyCustomAndPracticeAndPaper;
        } else if (Global.subjectConfig.isSimpleHomework()) {
            eTaskTypes = mHandTaskTypeSimple;
        } else if (Global.subjectConfig.hasOnlyExamAndPaperAndVedioAndCustomWork && !Global.subjectConfig.hasNewCustomTask) {
            //原创录制+习题+试卷是类型的不支持创作类型而且大分类不是新创作类型
            eTaskTypes = mHandTaskTypeOnlyExamAndPaperAndVedioAndCustomWorkNoNewCustomWork;
        } else if (Global.subjectConfig.hasNewCustomTask) {
            // Also reached by subjects with hasOnlyExamAndPaperAndVedioAndCustomWork when
            // hasNewCustomTask is set, because the branch above excludes that case.
            eTaskTypes = mHandTaskTypeCustomWork;
        }else if(Global.subjectConfig.isSpanishSubject()){
            if (Global.subjectConfig.hasReciteWords()) {
                eTaskTypes = new eTaskType[]{eTaskType.listen, eTaskType.read, eTaskType.record,eTaskType.watchVideo, eTaskType.word,eTaskType.lessonWord, eTaskType.custom,eTaskType.video,eTaskType.exam,eTaskType.examinationPaper,eTaskType.dubbing};
            } else {
                eTaskTypes = new eTaskType[]{eTaskType.listen, eTaskType.read, eTaskType.record,eTaskType.watchVideo, eTaskType.custom,eTaskType.video,eTaskType.exam,eTaskType.examinationPaper,eTaskType.dubbing};
            }
        }
        else {
            // No subject check matched.
            eTaskTypes = mHandTaskTypes;
        }

        // Feature flags now strip types from whichever list was chosen; a type that is not in the
        // list is left alone.
        if (!Global.subjectConfig.hasExaminationPaper()) {
            removeTaskType(eTaskType.examinationPaper);
        }

        if (!Global.subjectConfig.hasDubbing()) {
            removeTaskType(eTaskType.dubbing);
        }
        if (!MainDataHelper.showItemInMainPage(eMainItemActionType.oxfordInterestingReadingCourse)) {
            removeTaskType(eTaskType.lecture);
        }

        if (Global.user.adInst.isInstToZhiHui()) {
            removeTaskType(eTaskType.word);
            removeTaskType(eTaskType.lessonWord);
        }

        // The enhanced for reads eTaskTypes only once, so the loop walks the array as it was when
        // the loop began, and each removal installs a new array without disturbing the iteration.
        // Example: the English list with word exercises keeps listen, read, record, watchVideo,
        // lessonWord, exam, word and dubbing, minus any type already stripped above.
        if (autoDisplay) {
            for (eTaskType e : eTaskTypes) {
                if (!(Arrays.asList(mHandAllSupportAutoTaskType).contains(e))) {
                    removeTaskType(e);
                }
            }
        }
    }

    /**
     * Membership is checked on a fixed-size list view, then copied into an ArrayList before
     * removing, because remove on the view would throw. Only the first occurrence is removed, so
     * the new array is exactly one shorter and toArray fills it completely; if the type is absent,
     * nothing changes.
     */
    private void removeTaskType(eTaskType e) {
        List<eTaskType> eTaskTypeList = Arrays.asList(eTaskTypes);
        if (eTaskTypeList.contains(e)) {
            eTaskTypeList = new ArrayList<>(eTaskTypeList);
            eTaskTypeList.remove(e);
            eTaskTypes = new eTaskType[eTaskTypes.length - 1];
            eTaskTypeList.toArray(eTaskTypes);
        }
    }

    /**
     * Display data for one task type: label text, icon resource and an enabled flag.
     */
    public static class ItemConfig {
        public String desc;
        public int flagDrawable;
        public boolean enable;

        /**
         * Entries built with this constructor are enabled; every entry in fillMap uses it.
         */
        public ItemConfig(String description, int flag) {
            desc = description;
            flagDrawable = flag;
            enable = true;
        }

        public ItemConfig(String description, int flag, boolean active) {
            desc = description;
            flagDrawable = flag;
            enable = active;
        }
    }

    /**
     * Returns the working array itself, not a copy, or null if init has not run.
     */
    public eTaskType[] getTaskType() {
        return eTaskTypes;
    }

}
