package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse;

public enum eCourseOpenType {
    exam,
    office,
    learnWordsRecording,
    lectureLiveContent,
    musicScore,
    photoAndPageAudio,
    photosAndRadio,
    ppt,
    radio,
    recognizeLettersRecording,
    video,
    whiteBoard,
    wordGame,
    wordPass;
}
