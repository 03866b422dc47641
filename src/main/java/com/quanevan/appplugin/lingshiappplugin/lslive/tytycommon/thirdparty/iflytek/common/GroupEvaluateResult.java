/*
 * Collects the per-segment results of one evaluation session and derives combined scores from
 * them. onFinish stores each non-null result both in mResults and in the SpeechResult aggregate.
 * The scoring methods walk the aggregate's list and convert each effective word's score, or for a
 * sentence with no words the result's overall score, through EvaluateUtils.iflyScoreToQuanevan.
 * They average these scores and scale the average by the share of segments that succeeded.
 * getError and getExceptInfo search the stored results newest first.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.common;

import android.text.TextUtils;

import com.iflytek.cloud.SpeechError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.ise.result.entity.Sentence;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.ise.result.entity.Word;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.speechevaluator.SpeechEvaluateResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一组评测结果
 */
public class GroupEvaluateResult implements Serializable {
    /**
     * Holds the same results as mResults, in the same order, plus the running count-weighted score
     * kept by SpeechResult.
     */
    private SpeechResult mWholeResult = new SpeechResult();
    private ArrayList<iEvaluateResult> mResults = new ArrayList<iEvaluateResult>();

    /**
     * A null result is ignored; the order of calls is the order that getError and getExceptInfo
     * search in reverse.
     */
    public void onFinish(iEvaluateResult result)
    {
        if (result != null)
        {
            mResults.add(result);
            mWholeResult.addResult(result);
        }
    }

    public ArrayList<iEvaluateResult> getResults()
    {
        return mResults;
    }

    public SpeechResult getWholeResult() {
        return mWholeResult;
    }

    // 获取总分
    public float getScore(int iExpectSize)
    {
        float fTotalScore = 0;
        int iCount = 0;
        int iSuccessCount = 0;

        // Only SpeechEvaluateResult items count; failed ones still affect the rate below, because
        // they are not counted as successes.
        for(iEvaluateResult item : mWholeResult.getResults())
        {
            if (item instanceof SpeechEvaluateResult)
            {
                SpeechEvaluateResult result = (SpeechEvaluateResult)item;
                if (result.isSuccess())
                {
                    iSuccessCount++;
                    for(Sentence sentence : result.getResult().getEffectiveSentenceData())
                    {
                        if (sentence.words != null && sentence.word_count > 0)
                        {
                            for(Word word : sentence.getEffectiveWordData())
                            {
                                iCount++;
                                fTotalScore += EvaluateUtils.iflyScoreToQuanevan(word.total_score);
                            }
                        }
                        else
                        {
                            // A sentence without word data counts as one unit, scored from the
                            // whole result's total_score.
                            iCount++;
                            float t = EvaluateUtils.iflyScoreToQuanevan(result.getResult().total_score);
                            fTotalScore += t;
                        }
                    }
                }
            }
        }

        float mAverageScore = 0;

        // The zero check avoids dividing by a zero iCount; a total of 0 leaves the average at 0.
        if (fTotalScore > 0)
        {
            mAverageScore = fTotalScore / iCount;
        }

        // iExpectSize 0 is treated as 1. Example: 4 expected, 2 succeeded, word scores 80, 60 and
        // 70 give an average of 70, times 2/4, which is 35.
        float rate = (float)iSuccessCount/(iExpectSize == 0 ? 1 : iExpectSize);
        mAverageScore = mAverageScore * rate;

        return mAverageScore;
    }


    /**
     * 获取某一页的分数；
     * @param nPageIndex  页数
     * @return  -1 没找到此页；其他为分数
     */
    public  float getPageScore(int nPageIndex)
    {
        // -1 is returned when no SpeechEvaluateResult with a non-null result has this page index.
        float pageScore = -1;
        float fTotalScore = 0f;
        int iCount = 0;
        int iSuccessCount = 0;

        boolean hasPage = false;
        int iPageCount = 0;
        if( mWholeResult == null  || mWholeResult.getResults() == null){
            return pageScore;
        }

        for(iEvaluateResult item : mWholeResult.getResults()) {
            int curpageIndex = item.getPageIndex();
            if (curpageIndex == nPageIndex && item.getResult() != null) {
                if (item instanceof SpeechEvaluateResult) {
                    SpeechEvaluateResult result = (SpeechEvaluateResult) item;
                    if (result.isSuccess()) {
                        iSuccessCount++;
                        for (Sentence sentence : result.getResult().getEffectiveSentenceData()) {
                            if (sentence.words != null && sentence.word_count > 0) {
                                for (Word word : sentence.getEffectiveWordData()) {
                                    iCount++;
                                    fTotalScore += EvaluateUtils.iflyScoreToQuanevan(word.total_score);
                                }
                            } else {
                                iCount++;
                                float t = EvaluateUtils.iflyScoreToQuanevan(result.getResult().total_score);
                                fTotalScore += t;
                            }
                        }
                    }
                    else {
                        String jsonStr = result.getText();
                        if (TextUtils.isEmpty(jsonStr)) {
                            // A failed result with empty text is counted as a success for the
                            // rate, though it adds no score.
                            iSuccessCount++;
                        }
                    }
                    hasPage = true;
                    // iPageCount includes both failed and successful items, so the rate is
                    // successes over page items: one item scoring 80 and one failed item with text
                    // give 40.
                    iPageCount++;
                }
            }
        }
          float mAverageScore = 0;

        if (fTotalScore > 0)
        {
            mAverageScore = fTotalScore / iCount;
        }

        float rate = (float)iSuccessCount/(iPageCount == 0 ? 1 : iPageCount);
        mAverageScore = mAverageScore * rate;
        if( hasPage) {
            pageScore = mAverageScore;
        }

        return pageScore;
    }

    public float getWordTotalScore()
    {
        // Sums the engine's own scores without iflyScoreToQuanevan conversion.
        float fTotalScore = 0;
        // Same traversal as getScore, but with no averaging and no success rate; failed results
        // are skipped.
        for(iEvaluateResult item : mWholeResult.getResults())
        {
            if (item instanceof SpeechEvaluateResult)
            {
                SpeechEvaluateResult result = (SpeechEvaluateResult)item;
                if (result.isSuccess())
                {
                    for(Sentence sentence : result.getResult().getEffectiveSentenceData())
                    {
                        if (sentence.words != null && sentence.word_count > 0)
                        {
                            for(Word word : sentence.getEffectiveWordData())
                            {
                                fTotalScore += word.total_score;
                            }
                        }
                        else
                        {
                            fTotalScore += result.getResult().total_score;
                        }
                    }
                }
            }
        }

        return fTotalScore;
    }

    // 得到有效结果的总长度
    public int getRealLength()
    {
        // Only results whose isResultValid is true add to the length.
        return mWholeResult.getRealLength();
    }

    public boolean isSuccess()
    {
        return mWholeResult.isSuccess();
    }

    public boolean isResultValid()
    {
        return mWholeResult.isResultValid();
    }

    public void logResult()
    {
        for(iEvaluateResult result : mResults)
        {
            result.logResult();
        }
    }

    public SpeechError getError()
    {
        // Searches newest first and returns the first non-null error, or null when none has one.
        for(int i = mResults.size() - 1; i >= 0; i--)
        {
            iEvaluateResult result = mResults.get(i);
            if (result != null && result.getError() != null)
                return result.getError();
        }

        return null;
    }

    public String getExceptInfo()
    {
        for(int i = mResults.size() - 1; i >= 0; i--)
        {
            iEvaluateResult result = mResults.get(i);
            if (result != null && result.getExceptInfo() != null)
                return result.getExceptInfo();
        }

        return null;
    }

    /**
     * Counts the same units that getScore averages over. Example: a sentence with 3 effective
     * words plus a sentence without words gives 4.
     */
    public int getWordCount()
    {
        int iCount = 0;

        for(iEvaluateResult item : mWholeResult.getResults())
        {
            if (item instanceof SpeechEvaluateResult)
            {
                SpeechEvaluateResult result = (SpeechEvaluateResult)item;
                if (result.isSuccess())
                {
                    for(Sentence sentence : result.getResult().getEffectiveSentenceData())
                    {
                        if (sentence.words != null && sentence.word_count > 0)
                        {
                            iCount += sentence.getEffectiveWordData().size();
                        }
                        else
                        {
                            iCount++;
                        }
                    }
                }
            }
        }

        return iCount;
    }
}
