/*
 * Builds the input for a speech evaluation from a JSON string: the Gson-parsed EvaluateText
 * supplies parameters, texts and category, a WavFileListReader is opened over the local WAV path,
 * and the category picks the cap on audio bytes to evaluate.
 */
package com.quanevan.appplugin.lingshiappplugin.common.buff;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.common.eSpeechCategory;
import com.quanevan.appplugin.lingshiappplugin.recorder.WavFileListReader;
import com.quanevan.appplugin.lingshiappplugin.recorder.iSpeechWavReader;
import com.quanevan.appplugin.lingshiappplugin.recorder.mode.EvaluateText;

import java.util.Map;

/**
 * 进行评测的内容
 */

public class EvaluateParam {
    /**
     * Not set by stringToEvaluateParam.
     */
    public iBufferWriter bufferWriter;
    public iSpeechWavReader wavReader;
    public long maxDataSize; // 评测参考的最大音频大小，即最多评测这么多音频数据

    public Map<String, String> evaluateParam;
    public String evaluateText;

    public String text;                         // 普通评测
    public String category;

    /**
     * 25 × 1024 × 1024 = 26,214,400 bytes; the sentence cap has the same value, so both branches
     * below give the same limit.
     */
    public static final long kMaxChapterFileLen = 25 * 1024 * 1024;
    public static final long kMaxSentenceFileLen = 25 * 1024 * 1024;

    public static EvaluateParam stringToEvaluateParam(String params, String localWavPath) {
        Gson gson = new Gson();
        EvaluateText evaluateText = gson.fromJson(params, EvaluateText.class);
        EvaluateParam param = new EvaluateParam();
        param.evaluateParam = evaluateText.getEvaluateParam();
        param.evaluateText = evaluateText.getEvaluateText();
        param.category = evaluateText.getCategory();
        param.text = evaluateText.getText();
        param.wavReader = new WavFileListReader(localWavPath);
        // The category string is compared with the enum constant's name; a null or unknown
        // category takes the sentence branch.
        if (eSpeechCategory.read_chapter.name().equals(param.category)) {
            // 读章节时支持的数据大小和普通评测一样
            param.maxDataSize = kMaxChapterFileLen;
        }
        else {
            // 普通评测时支持的数据大小和评测数据大小一样
            param.maxDataSize = kMaxSentenceFileLen;
        }

        return param;
    }
}
