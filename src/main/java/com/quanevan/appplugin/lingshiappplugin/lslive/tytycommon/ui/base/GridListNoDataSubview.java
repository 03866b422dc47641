/*
 * An empty-state panel built from a layout with an image, a header, a content text, a button and
 * two placeholder spacers. initView finds the parts and hides the whole panel. setHasData later
 * shows it only when there is no data and mShowNoDataView allows it. Each setter fills one part
 * and makes it visible. Header and content texts go through SpannableStringHelper, which is given
 * the current stress color for the listed substrings. The setNoDataMessage overloads fill the
 * image, header and optional content in one call, and the listener overload also hands the content
 * TextView and a listener to the helper.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.UIResSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.SpannableStringHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

public class GridListNoDataSubview extends UIResSubview implements iGridListNoDataView {
    private AutoRelativeLayout mDefaultContainer;
    private ImageView mDefaultImageIV;
    private TextView mDefaultHeaderTv;
    private TextView mDefaultContentTv;
    private ColorFiltButton mDefaultClickBtn;
    /**
     * Spacer shown when mShowIdList is set and hidden otherwise.
     */
    private View mNoDataListHeadPlaceHolder;

    /**
     * Spacer only ever made visible, by showTopHeadSeat.
     */
    private View mNoDataTopHeadPlaceHolder;

    /**
     * Gate read by setHasData; when false the panel stays hidden even with no data.
     */
    private boolean mShowNoDataView = true;

    public GridListNoDataSubview(BaseActivity activity, boolean isShowIdList) {
        super(activity, R.layout.subview_grid_list_default_view);
        mShowIdList = isShowIdList;
    }

    @Override
    protected void initView() {

        mDefaultContainer = (AutoRelativeLayout) findView(R.id.grid_list_default_container);
        mDefaultImageIV = (ImageView) findView(R.id.grid_list_default_img);
        mDefaultHeaderTv = (TextView) findView(R.id.grid_list_default_header);
        mDefaultContentTv = (TextView) findView(R.id.grid_list_default_content);
        mDefaultClickBtn = (ColorFiltButton) findView(R.id.grid_list_default_btn);
        mNoDataListHeadPlaceHolder = (View) findView(R.id.grid_list_default_list_head_placeholder);
        mNoDataTopHeadPlaceHolder = (View) findView(R.id.grid_list_default_top_head_placeholder);

        if (mShowIdList) {
            mNoDataListHeadPlaceHolder.setVisibility(View.VISIBLE);
        } else {
            mNoDataListHeadPlaceHolder.setVisibility(View.GONE);
        }

        // The panel starts hidden, so nothing shows until setHasData is called with no data.
        setVisibility(View.GONE);
    }

    private boolean mShowIdList = false;

    public void setShowIdList(boolean showIdList) {
        mShowIdList = showIdList;
        // Before initView has found the placeholder, the flag is only stored; initView applies it
        // when it runs.
        if (mNoDataListHeadPlaceHolder == null) {
            return;
        }

        if (mShowIdList) {
            mNoDataListHeadPlaceHolder.setVisibility(View.VISIBLE);
        } else {
            mNoDataListHeadPlaceHolder.setVisibility(View.GONE);
        }
    }

    public void showTopHeadSeat() {
        mNoDataTopHeadPlaceHolder.setVisibility(View.VISIBLE);
    }

    public void adjustTopMargin(int topMargin) {

        // Fresh params replace the container's own, filling the parent with a top margin scaled by
        // Global.var.scale.margin().scaleY.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = Global.var.scale.margin().scaleY(topMargin);
        mDefaultContainer.setLayoutParams(layoutParams);
    }

    public void setImageId(int imageId) {
        // The image is loaded through the skin helper so it follows the current skin.
        SkinResourcesUtils.setImageResource(mDefaultImageIV, imageId);
        mDefaultImageIV.setVisibility(View.VISIBLE);
    }

    public void setNoDataHead(int headIdRes, int... substrsRes) {

        // The header resource is decorated with the stress color on each substring resource.
        SpannableString ss = SpannableStringHelper.decorateColorSubStrings(headIdRes, getStressColor(), substrsRes);
        mDefaultHeaderTv.setText(ss);
        mDefaultHeaderTv.setVisibility(View.VISIBLE);
    }

    public void setNoDataHead(String head, String... substrs) {
        SpannableString ss = SpannableStringHelper.decorateColorSubStrings(head, getStressColor(), substrs);
        mDefaultHeaderTv.setText(ss);
        mDefaultHeaderTv.setVisibility(View.VISIBLE);
    }

    public void setNoDataHead(String head, int headColor, String... substrs) {
        SpannableString ss = SpannableStringHelper.decorateColorSubStrings(head, getStressColor(), substrs);
        // headColor colors the whole header, while the span color applies only to the listed
        // substrings.
        mDefaultHeaderTv.setTextColor(headColor);
        mDefaultHeaderTv.setText(ss);
        mDefaultHeaderTv.setVisibility(View.VISIBLE);
    }

    public void setNoDataHead(String head, int headColor, int headTextSize, String... substrs) {
        SpannableString ss = SpannableStringHelper.decorateColorSubStrings(head, getStressColor(), substrs);
        mDefaultHeaderTv.setTextColor(headColor);
        // The size is given in pixels after UIUtils.getDimensonX scales headTextSize for this
        // activity.
        mDefaultHeaderTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.getDimensonX(getActivity(), headTextSize));
        mDefaultHeaderTv.setText(ss);
        mDefaultHeaderTv.setVisibility(View.VISIBLE);
    }

    public void setNoDataContent(int textIdRes, int... substrsRes) {
        SpannableString ss = SpannableStringHelper.decorateColorSubStrings(textIdRes, getStressColor(), substrsRes);
        setContentTv(ss, true);
    }

    public void setNoDataContent(boolean alignCenter, int textIdRes, int... substrsRes) {
        SpannableString ss = SpannableStringHelper.decorateColorSubStrings(textIdRes,  getStressColor(), substrsRes);
        setContentTv(ss, alignCenter);
    }

    public void setNoDataContent(String content, String... substrs) {
        SpannableString ss = SpannableStringHelper.decorateColorSubStrings(content, getStressColor(), substrs);
        setContentTv(ss, true);
    }

    public void setNoDataContent(String content, int textColor, String... substrs) {
        SpannableString ss = SpannableStringHelper.decorateColorSubStrings(content, getStressColor(), substrs);
        setContentTv(ss, textColor, true);
    }

    public void setNoDataContent(boolean alignCenter, String content, String... substrs) {
        SpannableString ss = SpannableStringHelper.decorateColorSubStrings(content,  getStressColor(), substrs);
        setContentTv(ss, alignCenter);
    }

    public void setNoDataContent(boolean alignCenter, String content, iAsyncCallP1Listener<Integer> listener, String... substrs) {
        // This overload also passes the TextView and listener to the helper, unlike the other
        // content setters.
        mDefaultContentTv.setVisibility(View.VISIBLE);
        SpannableString ss = SpannableStringHelper.decorateColorSubStrings(content,  getStressColor(), substrs,mDefaultContentTv, listener);
        setContentTv(ss, alignCenter);
    }

    public void setNoDataMessage(int imageId, String headText, String contentText,int headColor,int headTextSize, String... substrs) {
        setImageId(imageId);
        // Called with no substrings, so the header gets no colored span.
        setNoDataHead(headText,headColor,headTextSize);
        // Omitted varargs arrive as an empty array, so only an explicit null or empty content
        // skips the content text.
        if (TextUtils.isEmpty(contentText)|| substrs == null)
            return;
        setNoDataContent(contentText,substrs);
    }

    public void setNoDataBtnText(int btnTextRes, View.OnClickListener listener) {
        String txt = SkinResourcesUtils.getString(btnTextRes);
        if(mDefaultClickBtn != null) {
            mDefaultClickBtn.setText(txt);
            mDefaultClickBtn.setOnClickListener(listener);
            mDefaultClickBtn.setVisibility(View.VISIBLE);
        }
    }

    public void setNoDataMessage(int imageId, String headText, String contentText,int stressColor,boolean isDescendingDraw, iAsyncCallP1Listener<Integer> listener, String... substrs) {
        setImageId(imageId);
        setNoDataHead(headText);
        // -1 keeps the current stress color. The header was already decorated above with the
        // earlier color; only the content below uses this one.
        if(stressColor != -1){
            setDefaultStressColor(stressColor);
        }
        if(isDescendingDraw){
            // This can only turn descending draw on; a false argument leaves the earlier setting.
            setDescendingDraw(isDescendingDraw);
        }
        if (TextUtils.isEmpty(contentText) || substrs == null)
            return;
        setNoDataContent(true,contentText, listener, substrs);
    }

    public void showDataBtnText() {
        if(mDefaultClickBtn != null) {
            mDefaultClickBtn.setVisibility(View.VISIBLE);
        }
    }

    public void hideDataBtnText() {
        if(mDefaultClickBtn != null) {
            mDefaultClickBtn.setVisibility(View.GONE);
        }
    }

    private void setContentTv(SpannableString ss, boolean alignCenter) {
        mDefaultContentTv.setText(ss);
        // LinkMovementMethod lets clickable spans react to taps; the color overload below does not
        // set it.
        mDefaultContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        if (alignCenter) {
            mDefaultContentTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        } else {
            mDefaultContentTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        }
        mDefaultContentTv.setVisibility(View.VISIBLE);
    }

    private void setContentTv(SpannableString ss,int textColor, boolean alignCenter) {
        mDefaultContentTv.setTextColor(textColor);
        mDefaultContentTv.setText(ss);
        if (alignCenter) {
            mDefaultContentTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        } else {
            mDefaultContentTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        }
        mDefaultContentTv.setVisibility(View.VISIBLE);
    }

    public void setShowNoDataView(boolean isShow) {
        mShowNoDataView = isShow;
    }

    @Override
    public void setHasData(boolean hasData) {
        // With descending draw on, the parent AutoRelativeLayout is asked to use its custom child
        // drawing order.
        if (mIsDescendingDraw) {
            if (mView.getParent() instanceof AutoRelativeLayout) {
                ((AutoRelativeLayout) mView.getParent()).setChildrenDrawingOrderEnabled(true);
            }
        }

        // Visible only when hasData is false and mShowNoDataView is true; any other pair hides the
        // panel.
        setVisibility(!hasData && mShowNoDataView ? View.VISIBLE : View.GONE);
    }

    boolean mIsDescendingDraw = false;

    public void setDescendingDraw(boolean descendingDraw) {
        mIsDescendingDraw = descendingDraw;
    }

    /**
     * Read from the skin when the panel is built; setDefaultStressColor overrides it for later
     * decorations only.
     */
    int defaultStressColor = SkinResourcesUtils.getColor(R.color.text_stress_color);

    public void setDefaultStressColor(int defaultStressColor) {
        this.defaultStressColor = defaultStressColor;
    }

    private int getStressColor() {
        return defaultStressColor;
    }

    public void setLayoutParamsMatch() {
        // Expects the view to already have layout params; they are changed in place and set again
        // to apply them.
        ViewGroup.LayoutParams layoutParams = getView().getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getView().setLayoutParams(layoutParams);
    }

    public ImageView getImageIv() {
        return mDefaultImageIV;
    }
}
