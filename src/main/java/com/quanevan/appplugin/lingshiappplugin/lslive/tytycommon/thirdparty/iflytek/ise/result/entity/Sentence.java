/*
 * Holds one sentence's scores and words from a speech evaluation result, and builds the word list
 * used for display. getEffectiveWordData drops words without syllables, keeps one word per index,
 * and sorts the survivors by index. On the first call for each word, it also fills in phone
 * scores. Each syllable's score is spread randomly across its phones, and the word is then flagged
 * so that later calls keep those values.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.ise.result.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 句子(句子)
 *
 */
public class Sentence {
	
	/**
	 * 句子总分(句子)
	 */
	public float total_score;
	
	/**
	 * 流利度得分
	 */
	public float fluency_score;

	/**
	 * 准确度得分
	 */
	public float accuracy_score;
	
	/**
	 * 标准度得分
	 */
	public float standard_score;

	/**
	 * 句子信息序号(句子)
	 */
	public int index;
	
	/**
	 * 拒识标准
	 */
	public boolean is_rejected;
	
	/**
	 * 音频起始偏移(句子)
	 */
	public int beg_pos;
	
	/**
	 * 音频终止偏移(句子)
	 */
	public int end_pos;
	
	/**
	 * 音频时长
	 */
	public int time_len;

	/**
	 * 句子总字数(句子)
	 */
	public int word_count;

	/**
	 * 当前的词的详细信息
	 */
	public ArrayList<Word> words;

	/**
	 * 句子内容(句子)
	 */
	public String content;

	/**
	 * 获取句子词数
	 * @return 句子词数
	 */
	public int getWordCount() {

		// A missing word list counts as zero words.
		if(words == null)
			return 0;

		return words.size();
	}

	public ArrayList<Word> getEffectiveWordData() {
		ArrayList<Word> wordArray = this.words;
		if (wordArray == null) {
			wordArray = new ArrayList<Word>();
		}

		ArrayList<Word> newarr = new ArrayList<>();
		// 只拷贝有效的单词
		for (Word word : wordArray) {
			// Words whose syllable list is null or empty are left out of the result.
			if (word.sylls != null && word.sylls.size() > 0) {
				newarr.add(word);
			}
		}

		// 同一序号只保留得分最高的词
		Map<Integer, Word> wordMap = new HashMap<>();
		for (Word word : newarr) {

			if(wordMap.containsKey(word.index))
			{
				Word prev = wordMap.get(word.index);
				// A later word replaces an earlier one only with a strictly higher score, so on a
				// tie the first word seen is kept.
				if(!(prev.total_score < word.total_score))
					continue;
			}

			wordMap.put(word.index, word);
		}

		// HashMap gives no order, so the sort below is needed.
		ArrayList<Word> distinctWords = new ArrayList<>(wordMap.values());

		// 按序号排序
		Collections.sort(distinctWords, new Comparator<Word>() {
			@Override
			public int compare(Word o1, Word o2) {
				return Integer.compare(o1.index, o2.index);
			}
		});

		// 修正音素分数
		Random rand = new Random();
		// This loops over every original word, not only the kept ones, so dropped duplicates get
		// phone scores too.
		for (Word word : wordArray) {
			if (word.sylls != null) {
				if (!word.initPhoneScore) {
					for (Syll syll : word.sylls) {

						if(syll == null || syll.phones == null || syll.phones.isEmpty())
							continue;

						float syllScore = syll.getOffsetScore(word.total_score, word.getSyllScoreAvg(),word.getSyllScoreSum(), word.getSyllCount());

						int phoneCount = syll.phones.size();

						// A single phone simply takes the syllable score.
						if(phoneCount == 1){
							syll.phones.get(0).phone_score = syllScore;
							continue;
						}
						// 确定振动范围
						float variance = Math.min(0.4f, Math.min(syllScore - 0.1f, 4.99f - syllScore));
						if (variance < 0.01f) variance = 0.01f;

						// 生成随机偏移量，保证总均值不变
						float[] offsets = new float[phoneCount];
						float offsetSum = 0;
						for (int i = 0; i < phoneCount - 1; i++) {
							offsets[i] = (rand.nextFloat() * 2 - 1) * variance;
							offsetSum += offsets[i];
						}
						// 最后一个音素的偏移量确保总偏移量为0
						offsets[phoneCount - 1] = -offsetSum;

						// 计算每个音素的得分
						float[] scores = new float[phoneCount];
						float sum = 0;
						for (int i = 0; i < phoneCount; i++) {
							scores[i] = syllScore + offsets[i];
							scores[i] = clamp(scores[i], 0.1f, 4.99f);
							sum += scores[i];
						}

						// 计算调整因子，以确保总均值保持不变
						float adjustmentFactor = (syllScore * phoneCount - sum) / phoneCount;
						for (int i = 0; i < phoneCount; i++) {
							scores[i] = clamp(scores[i] + adjustmentFactor, 0.1f, 4.99f);
							// 更新音素的分数
							syll.phones.get(i).phone_score = scores[i];
						}
					}

					// 标记为已经填充，不再修改
					word.initPhoneScore = true;
				}
			}
		}

		return distinctWords;
	}

	private float clamp(float value, float min, float max) {
		return Math.max(min, Math.min(max, value));
	}
}
