/*
 * Turns raw practice text into a SpeechContent for the evaluator, and converts engine scores to
 * the app's 0–100 scale. parseContent trims the text and maps full-width sentence marks to
 * half-width ones. It then checks for the "words::" and "syllable::" prefixes and asks
 * Global.subjectConfig whether the text is English, which decides between word, syllable, sentence
 * and chapter mode. The other helpers filter unsupported characters, split words and count
 * sentence terminators. For scoring, iflyScoreToQuanevan multiplies by 20, applies getSqrtScore at
 * the institution's evaluteLevel, then passes the result through getScoreIgnoreLower.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.common;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.Utils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 评测相关的工具方法
 */
public class EvaluateUtils {

    private static final int kMaxEvaluateLength = 299;

    /**
     * Word-mode marker; it must open the trimmed text and is matched ignoring case, but the
     * removal calls below match it exactly.
     */
    private static String kWordPrefix = "words::";
    /**
     * Syllable-mode marker; unlike the word prefix it is detected anywhere in the text, and case
     * matters.
     */
    public static String kSyllPrefix = "syllable::";


    /**
     * 解析评测文本
     * @param originText 原始数据，识别单词和音节前缀，并把中文句尾标点替换为半角标点
     * @return  SpeechContent 返回处理的对象
     */
    public static SpeechContent parseContent(String originText)
    {
        // A null input returns this object with no category or text set.
        SpeechContent result = new SpeechContent();
        String parseText = null;

        boolean isWord = false;
        boolean isSyllable = false;
        boolean isSingle = false;

        if (originText != null)
        {
            // 去除首尾空格
            originText = originText.trim();
            // 替换句尾标点双角符号为半角标点
            originText = originText.replace("。", ".").replace("！", "!").replace("？", "?");

            // 如果出现前缀词，则表示为单词评測
            if (originText.length() > kWordPrefix.length()) {
                // Requiring the text to be longer than the prefix means text that is only
                // "words::" is not treated as word mode.
                String tmp = originText.substring(0, kWordPrefix.length());
                isWord = kWordPrefix.equalsIgnoreCase(tmp);
            }

            if (originText.contains(kSyllPrefix)) {
                isSyllable = true;
            }
        }
        else
        {
            return result;
        }

        originText.replace(kWordPrefix, "");
        // The prefix plus newline is stripped first so that no leading line break is left; cotStr
        // is used only for the English check.
        String cotStr = originText.replace(kSyllPrefix + "\n","");
        cotStr = cotStr.replace(kSyllPrefix,"");



        // The English check uses the syllable category whenever the syllable prefix is present,
        // and the word category otherwise, whatever mode is finally chosen.
        boolean bEnglish = Global.subjectConfig.isEvaluteEnglish(isSyllable?eSpeechCategory.read_syllable:eSpeechCategory.read_word, cotStr);

        // 单个英文单词输入评測，不输入前缀词也可以进行评測
        if (!isWord && bEnglish && originText.indexOf(' ') < 0 && !originText.isEmpty()) {
            isSingle = true;
        }

        if (isSingle == true)
            isWord = true;


        // Prefixed text that is not English loses its 7-character prefix here and then falls
        // through to the syllable or sentence branch.
        if (isWord && bEnglish == false)
            originText = originText.substring(kWordPrefix.length());

        // 得到评测数据
        if (isWord && bEnglish) {
            result.category = eSpeechCategory.read_word;
            // 提取出分词信息
            if (isSingle == true) {
                result.text = originText;
            } else {
                // Prefixed text: "words::Hello, world!" gives the text "Hello, world!".
                result.text = originText.substring(kWordPrefix.length());
            }
            parseText = getSupportEvaluateText(result.category, result.text);
            parseText = getSupportWordsEvaluateText(parseText);
            // For "Hello, world!" the filters give "Hello\nworld", and createWords turns this into
            // "[word]\nHello\nworld".
            result.evaluateText = createWords(parseText);
        }
        else if (isSyllable){
            result.category = eSpeechCategory.read_syllable;
            // The prefix is removed with a following "\n", then with "\r\n", then on its own, so
            // no stray line break is left at its place.
            parseText = originText.replace(kSyllPrefix + "\n","").replace(kSyllPrefix +"\r\n","").replace(kSyllPrefix ,"");
            result.text = parseText;
            result.evaluateText = parseText;
        }
        else
        {
            if (originText != null && originText.length() > 0) {
                char lastChar = originText.charAt(originText.length() - 1);
                if (EvaluateUtils.isLineEnd(lastChar) == false && originText.length() > 0)
                    originText = originText + ".";
            }

            // Two or more of '.', '?' or '!' make the text a chapter; one makes it a sentence.
            result.category = getCategory(originText);
            result.text = originText;
            result.evaluateText = getSupportEvaluateText(result.category, originText);
        }

        // This cleanup runs only when the text has a line break; word mode keeps '\n' because its
        // word list is newline-separated.
        if (result.evaluateText != null
                && (result.evaluateText.indexOf('\r') >= 0 || result.evaluateText.indexOf('\n') >= 0))
        {
            if (isWord == false)
                result.evaluateText = result.evaluateText.replace('\n', ' ');
            result.evaluateText = result.evaluateText.replace('\r', ' ');

            // This is a single replace pass, and quotes are replaced by spaces only after it.
            result.evaluateText = result.evaluateText.replace("  ", " ");
            result.evaluateText = result.evaluateText.replace("\"", " ");
        }

        return result;
    }

    /**
     * 获取提交评测的文本
     */
    public static String getOriShowText(String mOriShowText) {
        // A null input returns null.
        String newOriShowText = null;
        if (mOriShowText != null) {
            newOriShowText = mOriShowText.trim();
            // 单词模式需要去掉前缀字符并删除多余的空格和换行
            if (newOriShowText.contains(EvaluateUtils.kWordPrefix)) {

                newOriShowText = Utils.textReplaceSpaceAndNewline(newOriShowText, EvaluateUtils.kWordPrefix);
            }
            // Both prefixes are handled the same way, and both can apply to one text.
            if (newOriShowText.contains(EvaluateUtils.kSyllPrefix)) {
                newOriShowText = Utils.textReplaceSpaceAndNewline(newOriShowText, EvaluateUtils.kSyllPrefix);
            }
        }
        return newOriShowText;
    }

    /**
     * Uses the same prefix rule as parseContent: true only for non-null text, longer than the
     * prefix after trimming, that starts with it ignoring case.
     */
    public static boolean checkWordsTexts(String originText)
    {
        if (originText != null)
        {
            originText = originText.trim();
            if (originText.length() > kWordPrefix.length())
            {
                String perfixText = originText.substring(0, kWordPrefix.length());
                return kWordPrefix.equalsIgnoreCase(perfixText);
            }
        }

        return false;
    }

    /**
     * Example: "Hi. Bye." has two terminators and is read_chapter; "Hi." is read_sentence;
     * "Wait..." also counts as a chapter.
     */
    public static eSpeechCategory getCategory(String originText)
    {
        char[] charsets = new char[]{'.', '?', '!'};
        if (EvaluateUtils.multiCount(charsets, originText))
        {
            return eSpeechCategory.read_chapter;
        }

        return eSpeechCategory.read_sentence;
    }

    /**
     * Only half-width marks are checked; parseContent has already converted the full-width ones.
     */
    public static boolean isLineEnd(char c)
    {
        if (c == '.' || c == '?' || c == '!')
        {
            return true;
        }

        return false;
    }

    /**
     * Occurrences of all the given characters count toward one total, and the method returns true
     * as soon as that total reaches 2; originText must not be null.
     */
    public static boolean multiCount(char[] charsets, String originText)
    {
        int count = 0;
        for (char c : charsets)
        {
            int index = 0;
            while(index >= 0)
            {
                index = originText.indexOf(c, index);
                if (index >= 0)
                {
                    // Searching resumes after the match, so each occurrence is counted once and
                    // the loop ends when indexOf returns -1.
                    index += 1;
                    count++;

                    if (count > 1)
                    {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Example: "a b  c" gives "[word]\na\nb\nc"; empty items from repeated spaces are skipped, and
     * null gives null.
     */
    public static String createWords(String text)
    {
        String result = null;

        if (text != null)
        {
            StringBuilder builder = new StringBuilder("[word]");
            String [] items = text.split(" ");
            for (String item : items)
            {
                if (item != null && item.length() > 0)
                {
                    builder.append('\n');
                    builder.append(item);
                }
            }

            result = builder.toString();
        }

        return result;
    }

    public static int iflyScoreToQuanevan(float fSrcScore)
    {
        int result = 0;

        // Without instExtendConfig the result stays 0 and becomes 30 below. Example: score 3.0
        // with level 1 gives 60, then 10*sqrt(60)=77.46, which is returned as 77.
        if (Global.user.adInst.instExtendConfig != null)
            result = getSqrtScore(fSrcScore * 20, Global.user.adInst.instExtendConfig.evaluteLevel);


        return getScoreIgnoreLower(result);
    }

    // 按评测等级多次开方，将较低分数转换为较高分数
    public static int getSqrtScore(double fSrcScore, int level)
    {
        // Example: 36 at level 2 gives 60, then 77.46, returned as 77; 100 maps to itself, and a
        // level of 0 or less only truncates the input.
        for (int i = 0; i < level; i++)
            fSrcScore = 10.0 * Math.sqrt(fSrcScore);
        return (int) fSrcScore;
    }

    /**
     * 0到30之间的分数折算为30以上，超过100的按100分算
     */
    public static int getScoreIgnoreLower(int srcScore)
    {
        if (srcScore < 30 && srcScore >= 0)
        {
            // Integer division: 12 becomes 4+30=34, and 29 becomes 39; negative scores are left
            // unchanged.
            srcScore = (srcScore / 3) + 30;
        }

        // Capping keeps the result at 100 or below.
        srcScore = Math.min(srcScore, 100);

        return srcScore;
    }

    public static String getSupportEvaluateText(eSpeechCategory cagegory, String macthText)
    {
        String result = null;
        Pattern pattern = null;

        // 构造匹配表达式(字母)
        if (Global.subjectConfig.isEvaluteEnglish(cagegory, macthText))
        {
            // English mode keeps only the space, , . : ; ! ? " ' and ASCII letters and digits;
            // every other character becomes a space.
            pattern = Pattern.compile("[^ ,.:;!?\\\"'a-zA-Z0-9]");
        }
        else // 构造匹配表达式（汉字）
        {
            // Chinese mode keeps the same punctuation, CJK ideographs and digits, so Latin letters
            // are replaced.
            pattern = Pattern.compile("[^ ,.:;!?\\\"'\\u4e00-\\u9fa50-9]");
        }

        // 去除非法字符
        if (pattern != null)
        {
            Matcher matchUtil = pattern.matcher(macthText);
            result = matchUtil.replaceAll(" ");
            if (result != null)
            {
                // 去除连续的空白字符
                while(result.contains("  "))
                {
                    result = result.replace("  ", " ");
                }
            }
        }

        return result;
    }

    public static String getSupportWordsEvaluateText(String srcText)
    {
        // srcText must not be null, because replace runs before the null check; ':', ';' and '\''
        // are kept, so "don't" stays one word.
        String supportText = srcText.replace(",", " ").replace("\n", " ").replace("!", " ").replace("?", " ").replace(".", " ").replace("\r", " ").replace("\"", " ");

        if (supportText != null)
        {
            StringBuilder builders = new StringBuilder();

            // 去除连续的空白字符
            while(supportText.contains("  "))
            {
                supportText = supportText.replace("  ", " ");
            }


            // Example: "Hi, you!" becomes "Hi  you ", then "Hi you ", then "Hi\nyou\n", and
            // finally "Hi\nyou" after the trailing newline is cut.
            String[] wordSplits = supportText.split(" ");
            for (String item : wordSplits)
            {
                if(!TextUtils.isEmpty(item))
                {
                    builders.append(item);
                    builders.append("\n");
                }
            }
            supportText = builders.toString();
            // 去掉最后换行
            int lastChar = supportText.lastIndexOf('\n');
            if (lastChar > 0)
            {
                supportText = supportText.substring(0, lastChar);
            }
        }

        return supportText;
    }
}
