/*
 * Shows a read-only view of one recorded course page: the image, the lesson title, a one-based
 * page number and a coloured status label, all read from the LiveCourseHistoryDetailManage passed
 * to the constructor. The image URL is chosen in priority order: the record's pageSnapshotUrl,
 * then the lesson photo at the record's page index, then the lesson snapshotUrl. The outer
 * container and the close icon both dismiss the dialog and then notify the DialogDismissListener,
 * which may be null.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ePageStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.CommonBaseDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.helper.LiveCourseHistoryDetailManage;

import java.util.List;

/**
 * 直播课程历史记录查看弹窗
 * <p>
 * 用于查看已上传的图片或已完成的课程内容
 * 支持查看图片、课程状态信息
 *
 */
public class CourseHistoryShowDialog extends CommonBaseDialog {
    /**
     * 课程展示图片
     */
    ImageView image;
    /**
     * 关闭按钮
     */
    ImageView ivDel;
    /**
     * 弹窗主容器，点击外部可关闭弹窗
     */
    AutoRelativeLayout rl;
    /**
     * 课程名称显示
     */
    TextView title;
    /**
     * 页码显示
     */
    TextView number;
    /**
     * 课程状态显示
     */
    TextView status;
    /**
     * 直播课程详情管理器，包含图片和课程数据
     */
    LiveCourseHistoryDetailManage liveCourseHistoryDetailManage;
    /**
     * 弹窗关闭监听器
     */
    DialogDismissListener dismissListener;

    /**
     * 创建课程查看弹窗
     *
     * @param context                   上下文Activity
     * @param liveCourseHistoryDetailManage 课程历史详情数据管理器
     * @param dismissListener           弹窗关闭监听器
     */
    public CourseHistoryShowDialog(BaseActivity context, LiveCourseHistoryDetailManage liveCourseHistoryDetailManage, DialogDismissListener dismissListener) {
        super(context);
        this.liveCourseHistoryDetailManage = liveCourseHistoryDetailManage;
        this.dismissListener = dismissListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_course_show_history);
        UIUtils.dialogFullScreen(this);
        initView();
    }

    /**
     * 初始化弹窗视图
     */
    private void initView() {
        title = findViewById(R.id.title);
        TextView tvSkjdPrefix = findViewById(R.id.tv_skjd_prefix);
        if (tvSkjdPrefix != null) {
            SkinResourcesUtils.setText(tvSkjdPrefix, R.string.description_skjd);
        }
        number = findViewById(R.id.number);
        status = findViewById(R.id.status);
        ivDel = findViewById(R.id.ivDel);
        image = findViewById(R.id.image);
        rl = findViewById(R.id.rl);

        // 中间区域占位 防穿透
        View viewMiddle = findViewById(R.id.view_middle);
        // Being clickable lets this view consume taps on the content, so only taps outside it
        // reach rl and close the dialog.
        viewMiddle.setClickable(true);
        viewMiddle.setFocusable(true);

        // 设置点击事件监听器
        rl.setOnClickListener(v -> {
            // The dialog is dismissed before the listener is told, so the caller's finish runs
            // with the dialog already closing.
            dismiss();
            if (dismissListener != null) {
                dismissListener.finish();
            }
        });
        ivDel.setOnClickListener(v -> {
            dismiss();
            if (dismissListener != null) {
                dismissListener.finish();
            }
        });
        // These defaults stand when the lookups below fail: an empty URL is passed to the loader,
        // and page -1 hides the page number.
        String imageUrl = "";
        int page = -1;
        // pageIndex is held as a string; any exception while parsing it leaves page at -1, which
        // turns off both the photo lookup and the page number.
        try {
            page = Integer.parseInt(liveCourseHistoryDetailManage.fromBookParameter.mCourseBookRecord.pageIndex);
        } catch (Exception e) {

        }

        // Example: with an empty pageSnapshotUrl, pageIndex "2" and three photos, photoUrls.get(2)
        // is used. With no photos, the lesson snapshotUrl is used. With lesson null or page -1,
        // imageUrl stays empty.
        if (TextUtils.isEmpty(liveCourseHistoryDetailManage.fromBookParameter.mCourseBookRecord.pageSnapshotUrl)) {
            if (liveCourseHistoryDetailManage.lesson != null && page != -1) {
                List<String> photoUrls = liveCourseHistoryDetailManage.lesson.photoUrls;
                if (photoUrls != null && !photoUrls.isEmpty()) {
                    imageUrl = photoUrls.get(page);
                } else {
                    imageUrl = liveCourseHistoryDetailManage.lesson.snapshotUrl;
                }
            }

        } else {
            imageUrl = liveCourseHistoryDetailManage.fromBookParameter.mCourseBookRecord.pageSnapshotUrl;
        }
        // 1. 显示图片
        Global.imageLoader.displayImage(imageUrl, image);
        // 2. 显示标题和页码
        if (liveCourseHistoryDetailManage.lesson != null) {
            title.setText(liveCourseHistoryDetailManage.lesson.title);
            if (page != -1) {
                // page is zero-based, so pageIndex "0" is shown as page 1 through the format
                // string.
                number.setText(String.format(SkinResourcesUtils.getString(R.string.description_page_number), (page + 1)));
            }
        }

        // 3. 显示状态
        String mPageStatus = liveCourseHistoryDetailManage.fromBookParameter.mCourseBookRecord.pageStatus;
        // Maps the three known status names to a text and a colour. Any other non-empty value
        // leaves the status view unchanged.
        if (!TextUtils.isEmpty(mPageStatus)) {
            int colorId = -1;
            int resId = -1;
            if (mPageStatus.equals(ePageStatus.no_start.name())) {
                resId = R.string.description_page_no_start;
                colorId = R.color.alivc_red;
            } else if (mPageStatus.equals(ePageStatus.end.name())) {
                resId = R.string.description_page_finish;
                colorId = R.color.ls_color_passed_txt;
            } else if (mPageStatus.equals(ePageStatus.no_end.name())) {
                resId = R.string.description_page_no_finish;
                colorId = R.color.ls_color_F49600;
            }
            // colorId and resId are always set together, so checking colorId alone is enough to
            // know a status matched.
            if (colorId != -1) {
                status.setText(SkinResourcesUtils.getString(resId));
                status.setTextColor(SkinResourcesUtils.getColor(colorId));
            }
        }
    }

    /**
     * 弹窗关闭监听接口
     */
    public interface DialogDismissListener {
        /**
         * 弹窗关闭时回调此方法
         */
        void finish();
    }
}
