/*
 * Holds one speech-evaluation outcome (an engine Result and/or SpeechError) and turns it into an
 * average score, validity checks and a coloured, clickable SpannableStringBuilder of the evaluated
 * text. A constructor or initResult folds the Result's sentences into mSentences, mCount and
 * mTotalScore, and getScore averages those two totals. The getSpanText variants later read
 * mSentences to locate each word in mFullText and colour it by score. They also edit mSentences in
 * place and cache the built text in mSpanText, so the first successful build fixes what later
 * calls return until the cache is cleared.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.speechevaluator;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;

import com.iflytek.cloud.SpeechError;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.listeners.WordsClickListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.common.EvaluateUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.common.eSpeechCategory;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.common.iEvaluateResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.ise.result.Result;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.ise.result.entity.Sentence;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.ise.result.entity.Word;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.SpannableStringHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class SpeechEvaluateResult implements iEvaluateResult {
    public boolean IsEvaluating;
	//异常为零表示正常，
	//异常20690表示音频未写完整，评测结果仍可继续使用，
	//------------所以以下判断之时特意排除不处理 20690
    public final static String KIFLY_ERROR_AUDIO_NOT_FINISH = "20690";
	//评测音频不合适时返回的错误码
	private final static String KIFLY_ERROR_AUDIO_NOT_FIT = "28676";
	/**
	 * A word's total_score must be strictly above this value to be added to the summed score
	 * during initialisation.
	 */
	public final static float kWordMinimumScore = 0.001f;
	/**
	 * At or above this many counted words, initialisation stops using the per-word sum and adds
	 * count times the Result's total_score, so getScore then returns that overall score.
	 */
	public final static int kMinumumWordsInSentence = 5;

	final private float mRejectedScore = 0.0f;
	private SpeechError mError;
	private Result mResult;
	private int mCount;
	private float mTotalScore;
	private String mText;	//评测文本
	private String mFullTransText;
	private String mFullText;	//原本文本,
	/**
	 * Stays 1 for the no-argument constructor; the other constructors clamp the given length to at
	 * least 1.
	 */
	private int mRealLength = 1;	//结果长度
	/**
	 * Cached output of the getSpanText variants; once set, later calls return it unchanged unless
	 * the score-display flag is false.
	 */
	private SpannableStringBuilder mSpanText;
	private eSpeechCategory mCategory;

	private boolean mSkipLastChas;
	/**
	 * Filled by initialisation and returned live by getSentences, so word removals made while
	 * building span text are visible to callers.
	 */
	private ArrayList<Sentence> mSentences = new ArrayList<>();


	public int currentPageIndex = 0;
	public int indexId;

	@Override
	public String getTransText() {
		return mFullTransText;
	}

	public SpeechEvaluateResult() {}

    @Override
    public int getRealLength() {
			return mRealLength;
	    }

	@Override
	public boolean isSuccess() {
		// True when there is no error and a Result is present; unlike isResultValid it does not
		// look at rejection or except_info.
		return !(mError != null || mResult == null);
	}
	
	@Override
	public boolean isResultValid() {
		return  mError == null && isResultValid_();
	}

	private boolean isResultValid_(){
		//部分结果没有异常返回值
		return mResult!=null && !mResult.is_rejected && (mResult.except_info == null || mResult.except_info.equals("0") ||
				mResult.except_info.equals( KIFLY_ERROR_AUDIO_NOT_FINISH));
	}
	
	@Override
	public SpeechError getError() {
		return mError;
	}

	@Override
	public String getExceptInfo() {
		if(mResult!=null){
			return mResult.except_info;
		}
		return null;
	}

	@Override
	public Result getResult() {
		return mResult;
	}

	@Override
	public float getScore() {
		// Average of the accumulated totals, returning 0 rather than dividing when nothing was
		// counted.
		return mCount > 0 ? mTotalScore / mCount :0 ;
	}

	@Override
	public int getCount() {
		return mCount;
	}

	@Override
	public int getQuaneVanScore(){
		return EvaluateUtils.iflyScoreToQuanevan(getScore());
	}

	@Override
	public String getText() {
		return mText;
	}

	@Override
	public SpannableStringBuilder getSpanText(TextView textView,Resources texts,WordsClickListener listener) {
		return getSpanText(textView,texts, true, listener);
	}

	@Override
	public SpannableStringBuilder getSpanText(TextView textView,Resources texts,boolean IsforScoreShow,WordsClickListener listener) {
		// Passing false clears the cache, so the text is rebuilt with the TextView's own colour
		// instead of score colours.
		if(!IsforScoreShow){
			mSpanText = null;
		}
		// Nothing is built when mText is null; the method then returns whatever is cached,
		// possibly null.
		if (mText != null && mSpanText == null) {
			// mFullText is overwritten with the prefix-stripped text, so later spans and
			// getFullText use the stripped form.
			mFullText = StringUtil.removePrefix(mFullText);
			SpannableStringBuilder spanText= new SpannableStringBuilder(mFullText);
			SpannableStringHelper.matcherWordsClick(textView,mFullText,spanText,listener);
			// Without a Result the whole text gets one colour: red for score display, otherwise
			// the TextView's current colour.
			if (mResult == null) {
				if(IsforScoreShow){
					spanText.setSpan(new ForegroundColorSpan(SkinResourcesUtils.getColor(R.color.ls_color_red_100)), 0, mFullText.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else{
					if(textView !=null){
						spanText.setSpan(new ForegroundColorSpan(textView.getCurrentTextColor()), 0, mFullText.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
				if (mSkipLastChas) {
					spanText.append("...");
				}
				mSpanText = spanText;
				return mSpanText;
			}
			// Only this branch adds per-word colours and the trailing "..."; for other categories
			// the text keeps only its click spans.
			if(Global.subjectConfig.isEvaluteEnglish(mCategory,mFullText)){
				String evaluteStr = new String(mFullText);
				// Words whose dp_message is 32 are removed from the shared sentence lists before
				// matching, so they are neither coloured nor returned later by getSentences.
				for (Sentence seg : mSentences) {
					//注意数筛选筛选后没处理参与数字段总分
						for (Iterator<Word> it = seg.getEffectiveWordData().iterator(); it.hasNext();) {
							Word word = it.next();
							if (word.dp_message == 32) {
								it.remove();
							}
						}
					}
				int lastIndex = 0; // 上次字段结束位置,为搜索下一字段开始位置。
				for (int i = 0; i < mSentences.size(); i++) {
					//单词必须包含在评测文本中,才有拼写结果
					//防止火星文、但结果包含在----xhxhfXaw vv ee,"xhxhfXaw","vv","ee"
					for (int j = 0; j < mSentences.get(i).getEffectiveWordData().size(); j++) {
						String word = mSentences.get(i).getEffectiveWordData().get(j).content;
						int wordIndex = evaluteStr.toLowerCase().indexOf(word,lastIndex);
						int wordLength = word.length();
						// A word not found in the text gets no span, and lastIndex stays where it
						// was for the next search.
						if (wordIndex == -1) {
							mSentences.get(i).getEffectiveWordData().remove(word);

                            continue;
                        }
                        lastIndex = wordLength + wordIndex; // 自增
                        // 上面只是找出字段在evaluate中的位置
                        if(IsforScoreShow){
                            int wordScore = EvaluateUtils.iflyScoreToQuanevan(mSentences.get(i).getEffectiveWordData().get(j).total_score);
                            // Thresholds are on the converted scale: 70 and above uses the good
                            // colour, 40 to 69 the stress colour, and anything lower red.
                            if (wordScore>=70) {
                                spanText.setSpan(new ForegroundColorSpan(SkinResourcesUtils.getColor(R.color.text_warming_good)),
                                        wordIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else if (wordScore>=40) {
                                spanText.setSpan(new ForegroundColorSpan(SkinResourcesUtils.getColor(R.color.text_stress_color)),
                                        wordIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                spanText.setSpan(new ForegroundColorSpan(SkinResourcesUtils.getColor(R.color.ls_color_red_100)),
                                        wordIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }else{
                            if(textView!=null){
                                spanText.setSpan(new ForegroundColorSpan(textView.getCurrentTextColor()),
                                        wordIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                        }
                    }
				}
				if (mSkipLastChas) {
					spanText.append("...");
				}
			}
			mSpanText = spanText;
		}
		return mSpanText;
	}


	@Override
	public void resetScore() {
		// Needed before reusing the object for a new result, because initialisation adds to these
		// totals instead of replacing them.
		mCount = 0;
		mTotalScore = 0.0f;
	}

	@Override
	public void logResult() {
		if (isSuccess()) {
			Log.v("EvaluateResult", String.format("score: %f text: %s ", getScore(), mText));
		} else {
			if (mError != null) {
				Log.v("EvaluateResult", String.format("error: %s text: %s ", mError.toString(), mText));
			} else {
				Log.v("EvaluateResult", String.format("fail evaluate:text: %s", mText));
			}
		}
	}

	@Override
	public String getInitialString() {
		return initialString;
	}

	/**
	 * text becomes the displayed full text and realText the evaluated text that enables span
	 * building; a null result leaves the object without a Result, so isSuccess is false.
	 */
	public SpeechEvaluateResult(int realLength, String text, String fullTransText, String realText, eSpeechCategory category, boolean skipLastChas, Result result) {
		mText = realText;
		mFullText = text;
		mFullTransText = fullTransText;
		mCategory = category;
		mSkipLastChas = skipLastChas;
		if (result != null) {
			initResult(result);
		}
		this.mRealLength = Math.max(realLength, 1);
	}

	public SpeechEvaluateResult(int realLength, String text, String fullTransText, String realText, eSpeechCategory category, boolean skipLastChas, Result result, String initialString) {
		mText = realText;
		mFullText = text;
		mFullTransText = fullTransText;
		mCategory = category;
		mSkipLastChas = skipLastChas;
		if (result != null) {
			initResult(result);
		}
		this.mRealLength = Math.max(realLength, 1);
		this.initialString = initialString;
	}

	public void initResult(Result result) {


		// The language test only picks the routine; both routines below accumulate scores in the
		// same way and store the Result.
		if (result.isEnglish()){
			initEnglishResult(result);
		} else {
			initChineseResult(result);
		}
	}

	private void initChineseResult(Result result) {
		// Words are counted only if they have syllables, but any word above the minimum score adds
		// to the sum. A sentence with no word data or a zero word_count counts as one and adds the
		// Result's total_score. For example, three syllabled words scoring 4.0, 3.0 and 0.0 give
		// count 3 and sum 7.0, so getScore returns about 2.33.
		int count = 0;
		float score = 0;
		if (result.getEffectiveSentenceData() != null) {
			mSentences.addAll(result.getEffectiveSentenceData());
			for (Sentence sentence : result.getEffectiveSentenceData()) {
				if (sentence.getEffectiveWordData() != null && sentence.word_count > 0) {
					for (Word word : sentence.getEffectiveWordData()) {
						if ( word.total_score > kWordMinimumScore) {
							score += word.total_score;
						}
						if(word.sylls != null && word.sylls.size() > 0){
							count++;
						}
					}
				}else{
					count++;
					score += result.total_score;
				}
			}
		}
		mCount += count;
		// With six counted words and a Result total of 3.5, this adds 21.0 and getScore returns
		// 3.5, whatever the individual word scores were.
		if(count < kMinumumWordsInSentence) {
			mTotalScore += score;
		}else{
			mTotalScore += count*result.total_score;
		}
		mResult = result;
	}
	public void initEnglishResult(Result result) {
		int count = 0;
		float score = 0;
		if (result.getEffectiveSentenceData() != null) {
			mSentences.addAll(result.getEffectiveSentenceData());
			for (Sentence sentence : result.getEffectiveSentenceData()) {
				if (sentence.getEffectiveWordData() != null && sentence.word_count > 0) {
					for (Word word : sentence.getEffectiveWordData()) {
						if ( word.total_score > kWordMinimumScore) {
							score += word.total_score;
						}
						if(word.sylls != null &&  word.sylls.size() > 0){
							count++;
						}
					}
				}else{
					count++;
					score += result.total_score;
				}
			}
		}
		mCount += count;
		if(count < kMinumumWordsInSentence) {
			mTotalScore += score;
		}else{
			mTotalScore += count*result.total_score;
		}
		mResult = result;
	}

	private void initRejectedResult(Result result) {
		// Unlike the other routines, every word is counted and summed, and a sentence without
		// words adds its own total_score. mTotalScore is replaced rather than added to, while
		// mCount still accumulates.
		int count = 0;
		float score = 0;
		if (result.getEffectiveSentenceData() != null) {
			mSentences.addAll(result.getEffectiveSentenceData());
			for (Sentence sentence : result.getEffectiveSentenceData()) {
				if (sentence.getEffectiveWordData() != null && sentence.word_count > 0) {
					for (Word word : sentence.getEffectiveWordData()) {
						score += word.total_score;
						count++;
					}
				}else{
					score += sentence.total_score;
					count++;
				}
			}
		}
		mCount += count;
		mTotalScore = score;
		mResult = result;
	}

	public void setError(SpeechError error) {
		mError = error;
	}

	public ArrayList<Sentence> getSentences() {
		return mSentences;
	}

	/**
	 * Builds the same cached text as the score-display path of the four-argument variant, but with
	 * a different colour set and no option to reset the cache, so a text already cached by either
	 * variant is returned as is.
	 */
	public SpannableStringBuilder getSpanText(TextView textView,WordsClickListener listener) {
		if (mText != null && mSpanText == null) {
			mFullText = StringUtil.removePrefix(mFullText);
			SpannableStringBuilder spanText= new SpannableStringBuilder(mFullText);
			SpannableStringHelper.matcherWordsClick(textView,mFullText,spanText,listener);
			if (mResult == null) {
				spanText.setSpan(new ForegroundColorSpan(SkinResourcesUtils.getColor(R.color.ls_new_color_red)), 0, mFullText.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				if (mSkipLastChas) {
					spanText.append("...");
				}
				mSpanText = spanText;
				return mSpanText;
			}
			if(Global.subjectConfig.isEvaluteEnglish(mCategory,mFullText)){
				String evaluteStr = new String(mFullText);
				for (Sentence seg : mSentences) {
					//注意数筛选筛选后没处理参与数字段总分
					for (Iterator<Word> it = seg.getEffectiveWordData().iterator(); it.hasNext();) {
						Word word = it.next();
						if (word.dp_message == 32) {
							it.remove();
						}
					}
				}
				int lastIndex = 0; // 上次字段结束位置,为搜索下一字段开始位置。
				for (int i = 0; i < mSentences.size(); i++) {
					//单词必须包含在评测文本中,才有拼写结果
					//防止火星文、但结果包含在----xhxhfXaw vv ee,"xhxhfXaw","vv","ee"
					for (int j = 0; j < mSentences.get(i).getEffectiveWordData().size(); j++) {
						String word = mSentences.get(i).getEffectiveWordData().get(j).content;
						int wordIndex = evaluteStr.toLowerCase().indexOf(word,lastIndex);
						int wordLength = word.length();
						if (wordIndex == -1) {
							mSentences.get(i).getEffectiveWordData().remove(word);
							continue;
						}
						lastIndex = wordLength + wordIndex; // 自增
						// 上面只是找出字段在evaluate中的位置
						float wordScore = EvaluateUtils.iflyScoreToQuanevan(mSentences.get(i).getEffectiveWordData().get(j).total_score);
						if (wordScore>=70) {
							spanText.setSpan(new ForegroundColorSpan(SkinResourcesUtils.getColor(R.color.ls_color_paint_green)),
									wordIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						} else if (wordScore>=40) {
							spanText.setSpan(new ForegroundColorSpan(SkinResourcesUtils.getColor(R.color.ls_new_color_yellow)),
									wordIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						} else {
							spanText.setSpan(new ForegroundColorSpan(SkinResourcesUtils.getColor(R.color.ls_new_color_red)),
									wordIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}



					}
				}

				if (mSkipLastChas) {
					spanText.append("...");
				}
			}
			mSpanText = spanText;
		}
		return mSpanText;
	}

	public boolean hasOneWord() {
		// Needs at least one stored sentence, because get(0) throws on an empty list; a zero
		// word_count in that first sentence counts as one word.
		return mSentences.get(0).word_count == 0;
	}


	public String initialString;
	public String getFullTransText(){
		return mFullTransText;
	}
	public String getFullText(){
		return mFullText;
	}
	@Override
	public int getPageIndex(){
		// Returns the public currentPageIndex field, so whatever callers assign there is what this
		// reports.
		return currentPageIndex;
	}
}
