/*
 * Composite button that inflates an icon plus a ColorFiltButton label into a relative layout,
 * taking its label from the android:text attribute. The constructor reads the text first, and
 * initView then inflates the layout and pushes that text into the label. Click listeners and the
 * click view id are forwarded to the inner label, not to this container.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

public class BatchButton extends AutoRelativeLayout {
    private String text;

    private ImageView    imageView;
    private ColorFiltButton textView;

    public BatchButton(Context context) {
        this(context, null);
    }

    public BatchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Only android:text is read from the BatchButton styleable. The array is recycled right
        // after, before any view exists.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BatchButton);

        // -1 means the attribute is a literal string rather than a resource reference. A resource
        // id is resolved through SkinResourcesUtils so the current skin's string is used.
        int stringId = typedArray.getResourceId(R.styleable.BatchButton_android_text, -1);
        if (stringId == -1) {
            text = typedArray.getString(R.styleable.BatchButton_android_text);
        } else {
            text = SkinResourcesUtils.getString(stringId);
        }
        typedArray.recycle();

        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.layout_batch_button, this, true);

        imageView = (ImageView) findViewById(R.id.iv_icon);

        textView = (ColorFiltButton) findViewById(R.id.tv_text);
        // Text read in the constructor is applied here, because textView only exists after
        // inflation.
        if (!TextUtils.isEmpty(text)) {
            setText(text);
        }
    }

    public void setText(String text) {
        this.text = text;

        // Null check allows setText to run before the layout is inflated; the stored text is then
        // applied later by initView.
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    @Override

    public void setOnClickListener(View.OnClickListener l) {
        if (textView != null) {
            textView.setOnClickListener(l);
        }
    }

    /**
     * Returns the label's id, which matches the view passed to a listener set through
     * setOnClickListener.
     */
    public int getClickViewId() {
        return textView.getId();
    }
}
