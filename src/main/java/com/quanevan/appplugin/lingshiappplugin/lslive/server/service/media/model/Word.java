/*
 * Holds one vocabulary entry as it is shown and studied in lists: the word, its translations,
 * phonetics, sample and audio links, study progress and per-exercise flags. The type field also
 * serves as the row kind that a multi-item list adapter asks for through getItemType, so a header
 * row is built with the two-argument constructor and carries only a time label. The study round
 * arrives as text and is read as a number through getStudyRound, and deepCopy clones an entry by a
 * serialization round trip.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Word implements MultiItemEntity, Serializable {
    public String word;
    public String photourl;

    public String chinese;
    public String oneLineChinese;
    public String phonetic;
    public String sample;
    public String sampleChinese;
    public String audio;

    public int type = TYPE_DEFAULT;
    public String adapterTitleTime;

    public String reciteWordLexiconGraspJoinType;
    public String sampleAudio;

    public boolean learned = false;

    public int id;
    public String latestWrongTime;
    public String[] tenses;
    public String studyDate;
    public String studyRound;
    public String joinDate;

    public boolean hasGrasp;
    public boolean hasWrong;
    public boolean hasCollect;
    public int score;

    @Override
    public int getItemType() {
        return type;
    }

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_TIME_TIME = 1;

    public boolean TYXY;
    public boolean TJXY;
    public boolean XCPX;
    public boolean KCXY;
    public boolean LDCP;

    public boolean TKPX;
    public boolean XCPXError;
    public boolean answerError; // 是否答错

    public boolean hasSynonym; // 同义词
    public boolean hasAntonym; // 反义词
    public boolean hasHomophonic; // 同音词
    public boolean hasSimilar; // 形似词
    public boolean hasPhrase; // 短语
    public boolean TKPXrror;

    public boolean check;

    public Word() {

    }

    /**
     * Builds a header row rather than a word: only the time label and row type are set, so every
     * word field stays null, 0 or false.
     */
    public Word(int type, String timeTemp) {
        this.adapterTitleTime = timeTemp;
        this.type = type;
    }

    /**
     * Falls back to 0 when the text is null, empty or not an integer; for example "3" gives 3, but
     * "3a" gives 0 after the parse error is printed.
     */
    public int getStudyRound() {
        try {
            if (!TextUtils.isEmpty(studyRound)) {
                return Integer.parseInt(studyRound);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Every field is a String, a primitive or a String array, so the round trip also gives the
     * copy its own tenses array; on any stream failure it returns null, so callers must check for
     * null.
     */
    public Word deepCopy() {
        try {
            // 将该对象序列化成流,因为写在流里的是对象的一个拷贝，而原对象仍然存在于JVM里面。所以利用这个特性可以实现对象的深拷贝
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);

            oos.writeObject(this);

            // 将流序列化成对象
            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bis);
            return (Word) ois.readObject();

        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Kept non-empty, because the setter replaces null or empty input with "default".
     */
    private String dictionaryType = "default";

    public String getDictionaryType() {
        return dictionaryType;
    }

    public void setDictionaryType(String dictionaryType) {
        if (TextUtils.isEmpty(dictionaryType)) {
            this.dictionaryType = "default";
        } else {
            this.dictionaryType = dictionaryType;
        }
    }
}
