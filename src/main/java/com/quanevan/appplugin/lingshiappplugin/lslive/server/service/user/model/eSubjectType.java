package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model;

public enum eSubjectType {
    actor,
    arabic,
    art,
    attainment,
    badminton,
    balance_car,
    basketball,
    biology,
    bprotocol,
    brain,
    burmese,
    caafl,
    calligraphy,
    career_education,
    chemistry,
    chess,
    chinese,
    dance,
    drama,
    drumset,
    eloquence,
    english,
    examination,
    ezcount,
    family_education,
    fencing,
    football,
    french,
    geography,
    german,
    greek_language,
    guitar,
    guzheng,
    hebrew,
    history,
    infant,
    italian,
    japanese,
    kongfu,
    korean,
    lego,
    math,
    model,
    moral_education,
    music,
    photography,
    physics,
    pianoforte,
    preschool,
    preside,
    program,
    psychology,
    robot,
    russian,
    science,
    scientific,
    sinology,
    skill,
    spanish,
    special_education,
    speech,
    stamina,
    taekwondo,
    teacher,
    tennis,
    thai_language,
    usa_chinese,
    watermelon,
    wdirector;

    // The subject named by a course type string, or null when there is none such.
    public static eSubjectType getSubjectTypeEnum(String courseType) {
        if (courseType == null) {
            return null;
        }
        for (eSubjectType type : values()) {
            if (type.name().equals(courseType)) {
                return type;
            }
        }
        return null;
    }
}
