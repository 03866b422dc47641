/*
 * Maps each eSubjectType to its SubjectModelConfig subclass and hands out one lazily built
 * instance per type. The static block fills a type-to-class map before any call. getConfig first
 * scans the instance list, and only on a miss creates the registered class by reflection and
 * appends it. As a result, each type is normally constructed once and then shared. Two
 * share-related checks are forwarded to FunctionPermissionConfig.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.permissionconfig.FunctionPermissionConfig;

import java.util.ArrayList;
import java.util.HashMap;

public class SubjectModelUtils {
    /**
     * Registry filled only by the static block. Keys are subject types and values are the classes
     * to instantiate.
     */
    private static HashMap<eSubjectType, Class<?>> sClassMap = new HashMap<>();
    /**
     * Instances already built, searched linearly by getConfigFromCache. It grows by one entry per
     * type the first time that type is requested.
     */
    private static ArrayList<SubjectModelConfig> sInstList = new ArrayList<SubjectModelConfig>();

    static {
        // Runs once when the class is loaded, so every getConfig call sees the full map. Adding a
        // subject needs a line here; any type missing from this list makes getConfig return null.
        regSubjectMode(eSubjectType.art, ArtSubjectModel.class);
        regSubjectMode(eSubjectType.english, EnglishSubjectModel.class);
        regSubjectMode(eSubjectType.program, ProgramSubjectModel.class);
        regSubjectMode(eSubjectType.brain, BrainSubjectModel.class);
        regSubjectMode(eSubjectType.calligraphy, CalligraphySubjectModel.class);
        regSubjectMode(eSubjectType.chinese, ChineseSubjectModel.class);
        regSubjectMode(eSubjectType.dance, DanceSubjectModel.class);
        regSubjectMode(eSubjectType.french, FrenchSubjectModel.class);
        regSubjectMode(eSubjectType.math, MathSubjectModel.class);
        regSubjectMode(eSubjectType.music, MusicSubjectModel.class);
        regSubjectMode(eSubjectType.speech, SpeehSubjectModel.class);
        regSubjectMode(eSubjectType.spanish, SpanishModelConfig.class);
        regSubjectMode(eSubjectType.japanese, JapaneseModelConfig.class);
        regSubjectMode(eSubjectType.usa_chinese, Usa_ChineseConfig.class);
        regSubjectMode(eSubjectType.chess, ChessModelConfig.class);
        regSubjectMode(eSubjectType.teacher, TeacherSubjectModel.class);
        regSubjectMode(eSubjectType.robot, RobotSubjectModel.class);
        regSubjectMode(eSubjectType.career_education, CareerEducationSubjectModel.class);
        regSubjectMode(eSubjectType.physics, PhysicSubjectModel.class);
        regSubjectMode(eSubjectType.biology, BiologySubjectModel.class);
        regSubjectMode(eSubjectType.chemistry, ChemistrySubjectModel.class);
        regSubjectMode(eSubjectType.german, GermanSubjectModel.class);
        regSubjectMode(eSubjectType.korean, KoreanSubjectModel.class);
        regSubjectMode(eSubjectType.kongfu, KongfuSubjectModel.class);
        regSubjectMode(eSubjectType.taekwondo, TaekwondoSubjectModel.class);
        regSubjectMode(eSubjectType.science, ScienceSubjectModel.class);
        regSubjectMode(eSubjectType.preschool, PreschoolSubjectModel.class);
        regSubjectMode(eSubjectType.stamina, StaminaSubjectModel.class);
        regSubjectMode(eSubjectType.infant, InfantSubjectModel.class);
        regSubjectMode(eSubjectType.psychology, PsychologySubjectModel.class);
        regSubjectMode(eSubjectType.scientific, ScientificSubjectModel.class);
        regSubjectMode(eSubjectType.sinology, SinologySubjectModel.class);
        regSubjectMode(eSubjectType.eloquence, EloquenceSubjectModel.class);
        regSubjectMode(eSubjectType.history, HistorySubjectModel.class);
        regSubjectMode(eSubjectType.moral_education, MoralEducationSubjectModel.class);
        regSubjectMode(eSubjectType.pianoforte, PianoforteSubjectModel.class);
        regSubjectMode(eSubjectType.ezcount, EzcountSubjectModel.class);
        regSubjectMode(eSubjectType.geography, GeographySubjectModel.class);
        regSubjectMode(eSubjectType.russian, RussianSubjectModel.class);
        regSubjectMode(eSubjectType.skill, SkillSubjectModel.class);
        regSubjectMode(eSubjectType.arabic, ArabicSubjectModel.class);
        regSubjectMode(eSubjectType.italian, ItalianSubjectModel.class);
        regSubjectMode(eSubjectType.burmese, BurmeseSubjectModel.class);
        regSubjectMode(eSubjectType.greek_language, GreekSubjectModel.class);
        regSubjectMode(eSubjectType.hebrew, HebrewSubjectModel.class);
        regSubjectMode(eSubjectType.thai_language, ThaiSubjectModel.class);
        regSubjectMode(eSubjectType.preside, PresideSubjectModel.class);
        regSubjectMode(eSubjectType.basketball, BasketballSubjectModel.class);
        regSubjectMode(eSubjectType.guzheng, GuZhengSubjectModel.class);
        regSubjectMode(eSubjectType.guitar, GuitarSubjectModel.class);
        regSubjectMode(eSubjectType.drumset, DrumsetSubjectModel.class);
        regSubjectMode(eSubjectType.lego, LegoSubjectModel.class);
        regSubjectMode(eSubjectType.model, ModelSubjectModel.class);
        regSubjectMode(eSubjectType.balance_car, BalanceCarSubjectModel.class);
        regSubjectMode(eSubjectType.actor, ActorSubjectModel.class);
        regSubjectMode(eSubjectType.special_education, SpecialEducationSubjectModel.class);
        regSubjectMode(eSubjectType.family_education,FamilyEducationSubjectModel.class);
        regSubjectMode(eSubjectType.fencing,FenCingSubjectModel.class);
        regSubjectMode(eSubjectType.bprotocol,BprotocolSubjectModel.class);
        regSubjectMode(eSubjectType.wdirector,WdirectorSubjectModel.class);
        regSubjectMode(eSubjectType.badminton,BadmintonSubjectModel.class);
        regSubjectMode(eSubjectType.football,FootballSubjectModel.class);
        regSubjectMode(eSubjectType.examination,ExaminationSubjectModel.class);
        regSubjectMode(eSubjectType.caafl, CaaflSubjectModel.class);
        regSubjectMode(eSubjectType.tennis,TennisSubjectModel.class);
        regSubjectMode(eSubjectType.photography, PhotographySubjectModel.class);
        regSubjectMode(eSubjectType.attainment, AttainmentSubjectModel.class);
        regSubjectMode(eSubjectType.watermelon, WaterMelonSubjectModel.class);
        regSubjectMode(eSubjectType.drama, DramaSubjectModel.class);
    }

    /**
     * The bound on T limits entries to SubjectModelConfig subclasses, which is what lets getConfig
     * cast the new instance. A second call with the same type replaces the earlier class.
     */
    private static <T extends SubjectModelConfig> void regSubjectMode(eSubjectType subjectType, Class<T> c) {
        sClassMap.put(subjectType, c);
    }

    public static SubjectModelConfig getConfig(eSubjectType subjectType) {
        // A null type falls back to english, so getConfig(null) returns the same cached instance
        // as getConfig(eSubjectType.english).
        if (subjectType == null) {
            subjectType = eSubjectType.english; // 兼容非法值
        }

        SubjectModelConfig cInst = getConfigFromCache(subjectType);
        // A new instance is built only on a cache miss for a registered type. A type absent from
        // sClassMap skips this block and null is returned.
        if (cInst == null && sClassMap.containsKey(subjectType)) {
            Class<?> c = sClassMap.get(subjectType);
            try {
                // Class.newInstance needs an accessible no-argument constructor, which each
                // subject class shown here supplies.
                cInst = (SubjectModelConfig) c.newInstance();
                // Cached only after successful construction, so later calls for this type return
                // this same object.
                sInstList.add(cInst);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return cInst;
    }

    private static SubjectModelConfig getConfigFromCache(eSubjectType subjectType) {
        for (SubjectModelConfig item : sInstList) {
            // Matches on the instance's subjectModel field, not on the registry key. A cache hit
            // therefore needs that field to equal the type the class is registered under.
            if (item.subjectModel == subjectType) {
                return item;
            }
        }
        return null;
    }


    /**
     * Pass-throughs, so callers holding SubjectModelUtils get the same share checks as
     * FunctionPermissionConfig, including the hide-share override.
     */
    public static boolean hasShareBooks() {
        return FunctionPermissionConfig.hasShareBooks();
    }
    public static boolean canAddBooks() {
        return FunctionPermissionConfig.canAddBooks();
    }
}
