package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.listeners.WordsClickListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Colours, sizes and click handlers on parts of a text.
 */
public class SpannableStringHelper {
    /**
     * An English word (letters, with inner apostrophes or hyphens).
     */
    private static final Pattern WORD = Pattern.compile("[A-Za-z]+(['\\-][A-Za-z]+)*");

    /**
     * Colours the first occurrence of subString.
     */
    public static SpannableString decorateColorSubString(String text, String subString, int color) {
        return decorateColorSubStrings(text, color, new String[]{subString});
    }

    /**
     * Colours the first occurrence of each substring.
     */
    public static SpannableString decorateColorSubStrings(String text, int color, String[] subStrings) {
        SpannableString ss = new SpannableString(text);
        for (String sub : subStrings) {
            int start = indexOf(text, sub, 0);
            if (start >= 0) {
                ss.setSpan(new ForegroundColorSpan(color), start, start + sub.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    /**
     * Same with string resources.
     */
    public static SpannableString decorateColorSubStrings(int textRes, int color, int[] subStringRes) {
        String[] subs = new String[subStringRes.length];
        for (int i = 0; i < subStringRes.length; i++) {
            subs[i] = SkinResourcesUtils.getString(subStringRes[i]);
        }
        return decorateColorSubStrings(SkinResourcesUtils.getString(textRes), color, subs);
    }

    /**
     * Colours the first occurrence of each substring and makes it tappable: a tap reports the
     * substring's index in subStrings.
     */
    public static SpannableString decorateColorSubStrings(String text, int color, String[] subStrings, TextView textView, final iAsyncCallP1Listener<Integer> listener) {
        SpannableString ss = decorateColorSubStrings(text, color, subStrings);
        for (int i = 0; i < subStrings.length; i++) {
            int start = indexOf(text, subStrings[i], 0);
            if (start < 0) {
                continue;
            }
            final int index = i;
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onFinish(index);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, start, start + subStrings[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
        return ss;
    }

    /**
     * Colours every occurrence of each substring.
     */
    public static SpannableString decorateAllColorSubStrings(String text, int color, String... subStrings) {
        SpannableString ss = new SpannableString(text);
        for (String sub : subStrings) {
            if (TextUtils.isEmpty(sub)) {
                continue;
            }
            int start = text.indexOf(sub);
            while (start >= 0) {
                ss.setSpan(new ForegroundColorSpan(color), start, start + sub.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(sub, start + sub.length());
            }
        }
        return ss;
    }

    /**
     * Colours, sizes (px) and optionally bolds the first occurrence of subString.
     */
    public static SpannableString decorateSubString(String text, String subString, int color, int textSize, boolean bold) {
        int start = indexOf(text, subString, 0);
        if (start < 0) {
            return new SpannableString(text);
        }
        return decorate(text, start, start + subString.length(), color, textSize, bold);
    }

    /**
     * Colours and sizes (px) the length characters from start (clipped to the text).
     */
    public static SpannableString decorateSubString(String text, int start, int length, int color, int textSize) {
        int from = Math.max(0, Math.min(start, text.length()));
        int to = Math.min(text.length(), from + Math.max(0, length));
        return decorate(text, from, to, color, textSize, false);
    }

    /**
     * True when the text holds at least one English word that can be tapped.
     */
    public static boolean haveClickWords(String text) {
        return text != null && WORD.matcher(text).find();
    }

    /**
     * Makes every English word of fullText in builder tappable. A tap highlights the word and
     * reports it; the Runnable passed along removes the highlight again.
     */
    public static void matcherWordsClick(TextView textView, String fullText, SpannableStringBuilder builder, final WordsClickListener listener) {
        Matcher matcher = WORD.matcher(fullText);
        while (matcher.find()) {
            final String word = matcher.group();
            final int start = matcher.start();
            final int end = matcher.end();
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener == null) {
                        return;
                    }
                    Runnable reset = null;
                    if (widget instanceof TextView && ((TextView) widget).getText() instanceof Spannable) {
                        final Spannable shown = (Spannable) ((TextView) widget).getText();
                        final BackgroundColorSpan highlight = new BackgroundColorSpan(0x3300A0FF);
                        shown.setSpan(highlight, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        reset = () -> shown.removeSpan(highlight);
                    }
                    listener.onWordsClick(word, reset != null ? reset : () -> { });
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (textView != null && listener != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
        }
    }

    private static SpannableString decorate(String text, int start, int end, int color, int textSize, boolean bold) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (textSize > 0) {
            ss.setSpan(new AbsoluteSizeSpan(textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (bold) {
            ss.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    private static int indexOf(String text, String sub, int from) {
        return TextUtils.isEmpty(sub) ? -1 : text.indexOf(sub, from);
    }
}
