/*
 * Limits what can be typed into a wrapped EditText and reports its length. setLength installs an
 * InputFilter that rejects emoji when mEmojiEnable is false and trims insertions to maxLength. It
 * also adds a watcher that reports the length to an InputResultListener after each change. The
 * builder-style setters return this so they can be chained before setLength; the filter reads
 * mEmojiEnable and mWarningMsg at input time, so later changes still apply. The static helpers
 * work on any EditText: disableEmoje appends an emoji filter, and the brief methods cut text down
 * to a number of layout lines.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditTextLengthLimit
{
    private static final String TAG = EditTextLengthLimit.class.getSimpleName();
    private EditText mEditText;
    private boolean mEmojiEnable = true;
    private String mWarningMsg;
    /**
     * Both emoji filters match this against the whole source of an insertion, and a single match
     * rejects all of it.
     */
    private static final String EMOJI_REGEX = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
    /**
     * Holds the last warning shown, so showToast can cancel it before showing another and repeated
     * over-limit input does not queue toasts.
     */
    private Toast mToast;

    public EditTextLengthLimit(EditText editText)
    {
        mEditText = editText;
    }

    public static EditTextLengthLimit getNewInstance(EditText editText)
    {
        return new EditTextLengthLimit(editText);
    }

    /**
     * 和getNewInstance一样
     */
    public static EditTextLengthLimit createInstance(EditText editText)
    {
        return new EditTextLengthLimit(editText);
    }

    public EditTextLengthLimit setEmojiEnable(boolean emojiEnable)
    {
        this.mEmojiEnable = emojiEnable;
        return this;
    }

    public EditTextLengthLimit setWarningMsg(String warningMsg)
    {
        this.mWarningMsg = warningMsg;
        return this;
    }

    public interface InputResultListener
    {
        void getTextLength(int maxLength, int length);
    }

    /**
     * 限制输入的字符数和emoji
     */
    public void setLength(int maxLength, InputResultListener listener)
    {
        // Does nothing without an EditText. Otherwise the listener must be non-null, because it is
        // called at once with length 0 so the caller can show the empty count before any input.
        if (mEditText == null)
        {
            return;
        }

        listener.getTextLength(maxLength, 0);

        final Pattern emojiPattern = Pattern.compile(EMOJI_REGEX, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        //限制输入emoji
        InputFilter emojiFilter = (source, start, end, dest, dstart, dend) ->
        {
            Matcher emojiMatcher = emojiPattern.matcher(source);
            if (!mEmojiEnable && emojiMatcher.find())
            {
                return "";
            }

            // keep is how many chars may still be inserted: maxLength minus the text that survives
            // replacing dstart..dend. Example: maxLength 10 and a dest of 8 chars with 2 being
            // replaced gives keep = 10 - 6 = 4.
            int keep = maxLength - (dest.length() - (dend - dstart));
            // No room at all, so the whole insertion is dropped, with a warning if a message was
            // set.
            if (keep <= 0)
            {
                if (null != mWarningMsg)
                {
                    showToast(mWarningMsg);
                }
                return "";
            }

            // Returning null makes the framework accept the insertion unchanged.
            if (keep >= end - start)
            {
                return null;
            }

            // On a partial fit only the first keep chars are kept; with keep 4 and start 0,
            // realLen is 4 and chars 0..3 are inserted.
            int realLen = keep + start;
            // If the cut would split a surrogate pair, step back one char so no lone high
            // surrogate is inserted; if that leaves nothing, insert nothing.
            if (Character.isHighSurrogate(source.charAt(realLen - 1)))
            {
                --realLen;
                if (realLen == start)
                {
                    return "";
                }
            }
            return source.subSequence(start, realLen);
        };
        // setFilters replaces every filter already on the view, so disableEmoje must be called
        // after setLength for both to hold.
        mEditText.setFilters(new InputFilter[]{emojiFilter});
        // The watcher is added rather than replaced, so each setLength call adds one more length
        // callback per change.
        LSTextWatcher inputWatcher = new LSTextWatcher(mEditText, maxLength, listener);
        mEditText.addTextChangedListener(inputWatcher);
    }

    /**
     * Reports after every edit using s.length(), a count of chars, so an emoji stored as a
     * surrogate pair counts as two.
     */
    private static final class LSTextWatcher implements TextWatcher
    {
        private int maxLenth;
        private int editStart;
        private int editEnd;
        private EditText mEditText;
        private InputResultListener inputResultListener;

        LSTextWatcher(EditText mEditText, int maxLenth, InputResultListener inputResultListener)
        {
            this.mEditText = mEditText;
            this.maxLenth = maxLenth;
            this.inputResultListener = inputResultListener;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
            Log.i(TAG, start + "/" + count + after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            Log.i(TAG, start + "/" + before + count);
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // Runs once the filtered result is in the Editable, so the reported length is what the
            // view now holds.
            inputResultListener.getTextLength(maxLenth, s.length());
        }

        /**
         * 获取汉字数
         *
         * @param s 待计算的字符串
         * @return 字符串中的汉字个数
         */
        private int getChineseCount(String s)
        {
            String regEx = "[\\u4e00-\\u9fa5]";
            Pattern pat = Pattern.compile(regEx);
            Matcher matcher = pat.matcher(s);
            int count = 0;
            // The pattern has no groups, so groupCount() is 0 and the inner loop adds one per
            // matched char; "a中b中" gives 2.
            while (matcher.find())
            {
                for (int i = 0; i <= matcher.groupCount(); i++)
                {
                    count++;
                }
            }

            return count;
        }
    }

    /**
     * Unlike setLength, this keeps the view's existing filters and appends an emoji filter that
     * rejects any matching insertion regardless of mEmojiEnable.
     */
    public static void disableEmoje(EditText editText)
    {
        Pattern emoji = Pattern.compile(EMOJI_REGEX, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        InputFilter emojiFilter = (source, start, end, dest, dstart, dend) ->
        {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find())
            {
                return "";
            }
            // Returning source accepts the insertion as it is.
            return source;
        };

        List<InputFilter> inputFilterList = new ArrayList<>();
        if (editText.getFilters() != null)
        {
            inputFilterList.addAll(Arrays.asList(editText.getFilters()));
        }
        inputFilterList.add(emojiFilter);
        InputFilter[] newFilters = new InputFilter[inputFilterList.size()];
        for (int i = 0; i < inputFilterList.size(); i++)
        {
            newFilters[i] = inputFilterList.get(i);
        }
        editText.setFilters(newFilters);
    }

    /**
     * 设置文字时允许emoji, 之后禁用emoji
     */
    public void setText(String text)
    {
        // Emoji are let through only for this programmatic set and then refused, so after setText
        // emoji input is disabled whatever setEmojiEnable was before.
        setEmojiEnable(true);
        mEditText.setText(text);
        setEmojiEnable(false);
    }

    /**
     * 获取前几行的文字
     */
    public static String getMsgBrief(String msg, int line,EditText textView) {

        StringBuilder content = new StringBuilder("");
        // Replaces the view's text with msg and then reads its Layout, so the view must already be
        // laid out to have one.
        textView.setText(msg);
        String lineContent = textView.getText().toString();
        Layout layout = textView.getLayout();
        for (int i = 0, pos = 0; i < line && i < layout.getLineCount(); i++) {
            int x = layout.getLineEnd(i);
            content.append(lineContent.substring(pos, x));
            pos = x;
        }
        return content.toString();
    }

    /**
     * 获取指定行数的文字：
     * @param msg 要截取的字符串
     * @param line 要保留的行数，大于等于字符串实际行数时，不改变返回msg
     */
    public static String getPublicBrief(String msg, int line,EditText textView) {

        StringBuilder content = new StringBuilder("");
        textView.setText(msg);
        String lineContent = textView.getText().toString();
        Layout layout = textView.getLayout();
        // When the text fits in line lines, the original msg is returned rather than the view's
        // text.
        if (layout.getLineCount()<=line) {
            return msg;
        }
        for (int i = 0, pos = 0; i < layout.getLineCount(); i++) {
            // Only the first line lines are appended; later iterations do nothing.
            if (i<line) {
                int x = layout.getLineEnd(i);
                content.append(lineContent.substring(pos, x));
                pos = x;

            }
        }
        return content.toString();
    }


    private void showToast(String content)
    {
        // Cancels first so only the newest warning stays on screen.
        if (null != mToast)
        {
            mToast.cancel();
        }
        mToast = ToastUtils.makeText(mEditText.getContext(), content, Toast.LENGTH_SHORT);
        mToast.show();
    }


}
