/*
 * Merges several iEvaluateResult objects into one and keeps a count-weighted running score.
 * addResult adds each successful result's count and count times score; getScore divides these back
 * into a weighted mean, and getQuaneVanScore converts that mean. The aggregate has no text of its
 * own, so the text and span methods return null or an empty string. The error lookups search the
 * stored results newest first.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.common;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.iflytek.cloud.SpeechError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.listeners.WordsClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 多个评测结果的汇总
 */
public class SpeechResult implements iEvaluateResult {
    private int mCount = 0;
    private float mTotalScore = 0;
    private boolean mSuccess = true;
    private boolean mIsResultValid = false;
    private List<iEvaluateResult> mResults = new ArrayList<iEvaluateResult>();

    public void addResult(iEvaluateResult result)
    {
        // Every result is stored, but only successful ones change the count and the weighted
        // total.
        if (result.isSuccess()) {
            mCount += result.getCount();
            // Example: count 2 with score 4.0 plus count 3 with score 3.0 gives 17 over 5, so
            // getScore returns 3.4.
            mTotalScore += result.getCount() * result.getScore();
        }
        mSuccess |= result.isSuccess();
        // Once any added result is valid, the flag stays true; resetScore does not clear it.
        mIsResultValid |= result.isResultValid();
        mResults.add(result);
    }

    @Override
    public boolean isSuccess() {
        // Success requires at least one counted unit from successful results.
        return mSuccess && mCount > 0;
    }

    @Override
    public boolean isResultValid() {
        return mIsResultValid;
    }

    @Override
    public SpeechError getError() {
        for(int i = mResults.size() - 1; i >= 0; i--)
        {
            iEvaluateResult result = mResults.get(i);
            if (result != null && result.getError() != null)
                return result.getError();
        }

        return null;
    }

    @Override
    public String getExceptInfo() {
        for(int i = mResults.size() - 1; i >= 0; i--)
        {
            iEvaluateResult result = mResults.get(i);
            if (result != null && result.getExceptInfo() != null)
                return result.getExceptInfo();
        }

        return null;
    }

    @Override
    public float getScore() {
        float mResult = 0;
        // Without counted units the score is 0, which avoids a division by zero.
        if (mCount > 0) {
            mResult = mTotalScore / mCount;
        }

        return mResult;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public String getText() {
        return null;
    }

    @Override
    public int getRealLength() {
        int length = 0;

        // Null and invalid results are skipped.
        for(iEvaluateResult item: mResults)
        {
            if (item != null && item.isResultValid()) {
                length += item.getRealLength();
            }
        }

        return length;
    }

    @Override
    public int getQuaneVanScore() {
        // Converts the weighted mean, still on the engine's scale, with the same conversion used
        // per word.
        return EvaluateUtils.iflyScoreToQuanevan(getScore());
    }

    @Override
    public void resetScore() {
        // Only the score state is cleared; mResults and mIsResultValid are kept, so getResults and
        // getRealLength are unchanged.
        mCount = 0;
        mTotalScore = 0;
        mSuccess = true;
    }

    @Override
    public String getInitialString() {
        return "";
    }

    public List<iEvaluateResult> getResults()
    {
        return mResults;
    }

    public int getResultsSize()
    {
        // 防止空指针
        if (mResults == null)
            return 0;
        return mResults.size();
    }

    @Override
    public void logResult() {
        for(iEvaluateResult item : mResults)
        {
            item.logResult();
        }
    }

    @Override
    public String getTransText() {
        return null;
    }

    @Override
    public SpannableStringBuilder getSpanText(TextView textView, Resources resources, WordsClickListener clickListener) {
        return null;
    }

    @Override
    public SpannableStringBuilder getSpanText(TextView textView, Resources resources, boolean scaleSpace, WordsClickListener clickListener) {
        return null;
    }
}
