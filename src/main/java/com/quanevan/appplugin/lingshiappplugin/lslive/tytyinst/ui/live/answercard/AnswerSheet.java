/*
 * A FrameLayout that holds the answer options (through AnswerOptionsView), a title and a submit
 * button, and floats over the activity content with its bottom aligned to a given content view.
 * mValid records whether the sheet should be visible: showBottom sets it, hide clears it, and
 * changeLocation makes the sheet visible again only when it is set. The sheet's height is measured
 * once and cached until changeLocation clears it.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.answercard;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

public class AnswerSheet extends FrameLayout {
    public TextView mSubmitBtn;
    private RecyclerView mRecyclerView;
    protected AnswerOptionsView mAnswerOptionsView;

    /**
     * Cached natural height; 0 means not measured yet.
     */
    private int mUserMeasureHeight;
    /**
     * mShowed starts true and nothing here sets it false, which decides which branch of showBottom
     * runs.
     */
    private boolean mShowed = true, mValid;

    public AnswerSheet(Context context) {
        this(context, null);
    }

    public AnswerSheet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_live_answer_sheet, this);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.live_answer_sheet_rcv);
        mSubmitBtn = (TextView) findViewById(R.id.live_answer_sheet_submit);

        mAnswerOptionsView = new AnswerOptionsView(getContext(), mRecyclerView);
        // The title is filled in once here with the type text current at creation, which is single
        // choice by default.
        tv_title.setText(String.format(SkinResourcesUtils.getString(R.string.title_select_answer), mAnswerOptionsView.getQuestionTypeText()));

    }

    public int getUserMeasureHeight() {
        // Measuring with UNSPECIFIED in both directions gives the sheet's natural size without any
        // parent limit.
        if (mUserMeasureHeight == 0) {
            measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            mUserMeasureHeight = getMeasuredHeight();
        }
        return mUserMeasureHeight;
    }

    public void showBottom(Activity context, View contentView) {
        mValid = true;
        // When not yet attached, the sheet is added to the content root, sized to the content
        // view's width and moved to its bottom. Otherwise it is only made visible again.
        if (!mShowed) {
            ViewGroup decorView = (ViewGroup) context.findViewById(android.R.id.content);
            decorView.addView(this);

            int[] location = new int[2];
            contentView.getLocationInWindow(location);
            getUserMeasureHeight();
            LayoutParams layoutParams = new LayoutParams(contentView.getWidth(), mUserMeasureHeight);
            layoutParams.leftMargin = location[0];
            setLayoutParams(layoutParams);
            // Bottom alignment. Example: a content view at y 100 with height 600 and a sheet 200
            // tall gives y 500.
            setY(((int) contentView.getY()) + contentView.getHeight() - mUserMeasureHeight);
            mShowed = true;
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    public void changeLocation(Activity context, View contentView, boolean center) {
        // Clearing the cache forces a new measurement for the new layout.
        mUserMeasureHeight = 0;
        ViewGroup decorView = (ViewGroup) context.findViewById(android.R.id.content);
        // Removing and re-adding makes the sheet the last child of the content root, so it is
        // drawn above the other children.
        decorView.removeView(this);
        decorView.addView(this);

        int[] location = new int[2];
        contentView.getLocationInWindow(location);
        getUserMeasureHeight();

        LayoutParams layoutParams=(LayoutParams)getLayoutParams();
        if (center) {
            // Example: width 1600 and height 900 give 800 - 600 = 200, so the sheet is 1200 wide
            // and centred. Width 1200 and height 900 give 0, so the sheet is full width.
            int layoutMargin =contentView.getMeasuredWidth()/2 - contentView.getMeasuredHeight()*2/3;
            if (layoutParams == null) {
                layoutParams = new LayoutParams(contentView.getWidth() - 2 * layoutMargin, mUserMeasureHeight);
            } else {
                layoutParams.width = contentView.getWidth() - 2 * layoutMargin;
                layoutParams.height = mUserMeasureHeight;
            }
            layoutParams.leftMargin = layoutMargin;
            layoutParams.rightMargin = layoutMargin;
            setLayoutParams(layoutParams);
            setY(((int) contentView.getY()) + contentView.getHeight() - mUserMeasureHeight);
        } else {
            if (layoutParams == null) {
                layoutParams = new LayoutParams(contentView.getWidth(), mUserMeasureHeight);
            } else {
                layoutParams.width = contentView.getWidth();
                layoutParams.height = mUserMeasureHeight;
            }
            // Not centred: the sheet lines up with the content view's left edge in the window and
            // takes its full width.
            layoutParams.leftMargin = location[0];
            layoutParams.rightMargin = 0;
            setLayoutParams(layoutParams);
            setY(((int) contentView.getY()) + contentView.getHeight() - mUserMeasureHeight);
        }

        // A hidden sheet stays hidden after moving; it is shown only while it is still valid.
        if (mShowed&&mValid) {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears mValid so a later changeLocation does not show the sheet again.
     */
    public void hide() {
        mValid = false;
        setVisibility(View.GONE);
    }

    /**
     * Reflects the current visibility only, which can differ from isValid.
     */
    public boolean isShowing() {
        return getVisibility()== View.VISIBLE;
    }

    public boolean isValid() {
        return mValid;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
