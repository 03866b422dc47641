/*
 * Shows a course page image in a full-screen dialog where the user marks the page as finished or
 * not finished, and for not finished draws a rectangle on the image with a RectDrawView. The
 * finish button checks the choice. Finished reports no_start with a null path straight away. Not
 * finished with a drawn rectangle captures drawView on a single-thread executor, returns to the UI
 * thread, uploads the file behind a progress dialog and reports the returned relative path with
 * no_end. The click handlers, the draw callback and the upload callback share isHaveDraw and
 * isUploading, and the executor is shut down in onStop and recreated in onStart.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ePageStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoFrameLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.custom.RAutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFilterTextView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.CommonBaseDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LoadingDialog.ShowPercentProgress;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.SharePictureUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 直播历史课程弹窗
 * <p>
 * 处理历史课程的完成、退出等交互
 * 用户可以在图片上绘制矩形进行标记
 *
 */
public class CourseHistoryDialog extends CommonBaseDialog {

    private static final String TAG = "CourseHistoryDialog";
    /**
     * 图片路径上传完成回调接口
     */
    private OnImagePathUploadListener onImagePathUploadListener;
    /**
     * 单线程池，用于在子线程中截图
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * 当前课程图片本地路径或URL
     */
    private String mCourseImagePath;
    /**
     * 是否已在图片上绘制矩形标记
     * 用于判断用户是否完成了绘制操作
     */
    private boolean isHaveDraw;
    /**
     * 是否正在截图上传
     */
    private boolean isUploading;
    /**
     * 绘图工具按钮
     */
    AppCompatImageView ivPaint;
    /**
     * 用于绘制矩形的自定义View
     * 支持拖拽绘制矩形标记
     */
    RectDrawView rectDrawView;
    /**
     * 直接截屏的区域，这样可以保证图片比例正常
     */
    AutoFrameLayout drawView;
    /**
     * Outer container of the layout; tapping it dismisses the dialog, while view_middle absorbs
     * taps on the content so they never reach it.
     */
    AutoRelativeLayout rl;
    /**
     * 未绘制图片的提示文本容器
     */
    RAutoLinearLayout tipShow;
    /**
     * 完成课程按钮
     */
    ColorFilterTextView finishCourse;
    /**
     * 返回直播按钮
     */
    ColorFilterTextView backLive;
    /**
     * 完成
     */
    CheckBox finishCb;
    /**
     * 未完成
     */
    CheckBox noFinishCb;
    /**
     * 课程内容显示区域
     */
    AppCompatImageView imageView;
    /**
     * 提示信息
     */
    ColorFilterTextView tvTipContent;

    /**
     * 构造函数
     *
     * @param context 关联的Activity上下文
     */
    public CourseHistoryDialog(BaseActivity context, String mCourseImagePath) {
        super(context);
        // The path is only handed to the image loader in init, so it must be set before the dialog
        // is shown.
        this.mCourseImagePath = mCourseImagePath;
    }

    /**
     * When this listener is null, choosing finished neither reports nor dismisses, and a
     * successful upload is not reported or dismissed either.
     */
    public void setOnImagePathUploadListener(OnImagePathUploadListener onImagePathUploadListener) {
        this.onImagePathUploadListener = onImagePathUploadListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run after setContentView because every findViewById lookup in it depends on
        // the inflated layout.
        setContentView(R.layout.dialog_course_history);
        UIUtils.dialogFullScreen(this);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStop shuts the executor down, so a dialog shown again needs a fresh executor here or
        // later capture tasks would be rejected.
        if (executorService.isShutdown()) {
            executorService = Executors.newSingleThreadExecutor();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // shutdown still runs a capture that was already submitted, but refuses new tasks until
        // onStart replaces the executor.
        executorService.shutdown();
    }


    /**
     * 初始化和设置监听器
     */
    private void init() {
        // 初始化各种UI组件
        ivPaint = findViewById(R.id.ivPaint);
        imageView = findViewById(R.id.image);
        finishCb = findViewById(R.id.finishCb);
        noFinishCb = findViewById(R.id.noFinishCb);
        finishCourse = findViewById(R.id.finishCourse);
        backLive = findViewById(R.id.backLive);
        rectDrawView = findViewById(R.id.rectDrawView);
        rl = findViewById(R.id.rl);
        tipShow = findViewById(R.id.tipShow);
        tvTipContent = findViewById(R.id.tvTipContent);
        drawView = findViewById(R.id.drawView);
        TextView tvFinish = findViewById(R.id.tv_live_page_finish);
        TextView tvNoFinish = findViewById(R.id.tv_live_page_no_finish);
        // These two labels are null-checked, so a layout without them still works; the views below
        // are used without checks.
        if (tvFinish != null) {
            SkinResourcesUtils.setText(tvFinish, R.string.description_live_page_finish);
        }
        if (tvNoFinish != null) {
            SkinResourcesUtils.setText(tvNoFinish, R.string.description_live_page_no_finish);
        }
        // 初始化文本
        SkinResourcesUtils.setText(finishCourse, R.string.message_tst_close_course);
        SkinResourcesUtils.setText(backLive, R.string.description_live_back);
        SkinResourcesUtils.setText(tvTipContent, R.string.description_live_no_check_history_tip);

        // 中间区域占位 防穿透
        View viewMiddle = findViewById(R.id.view_middle);
        // Being clickable lets this view consume taps inside the content area, so only taps
        // outside it reach rl and close the dialog.
        viewMiddle.setClickable(true);
        viewMiddle.setFocusable(true);

        // 初始禁用绘制功能
        rectDrawView.setEnabled(false);

        // 设置点击外部区域关闭弹窗
        rl.setOnClickListener(v -> {
            dismiss();
        });

        // 设置返回按钮点击事件
        findViewById(R.id.backLive).setOnClickListener(v -> {
            dismiss();
        });
        finishCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing finished disables drawing and clears both the rectangle and isHaveDraw,
                // so switching back to not finished requires drawing again.
                rectDrawView.setEnabled(false);
                finishCb.setChecked(true);
                noFinishCb.setChecked(false);
                // 清除之前绘制的内容
                rectDrawView.clearRect();
                isHaveDraw = false;
                tipShow.setVisibility(View.GONE);
                ivPaint.setVisibility(View.GONE);
            }
        });
        noFinishCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip appears only while nothing is drawn, in white as a hint; the finish
                // button reuses the same text in goldenrod as a warning.
                rectDrawView.setEnabled(true);
                noFinishCb.setChecked(true);
                finishCb.setChecked(false);
                ivPaint.setVisibility(View.VISIBLE);
                if (isHaveDraw) {
                    tipShow.setVisibility(View.GONE);
                } else {
                    tipShow.setVisibility(View.VISIBLE);
                    tvTipContent.setText(SkinResourcesUtils.getString(R.string.description_live_history_tip));
                    tvTipContent.setTextColor(SkinResourcesUtils.getColor(R.color.white));
                }
            }
        });
        finishCourse.setOnClickListener(v -> {

            // The checks run in order: no choice made, not finished without a rectangle, then
            // finished. Only the remaining case, not finished with a rectangle, reaches the
            // upload.
            if (!finishCb.isChecked() && !noFinishCb.isChecked()) {
                tipShow.setVisibility(View.VISIBLE);
                tvTipContent.setText(SkinResourcesUtils.getString(R.string.description_live_no_check_history_tip));
                tvTipContent.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_goldenrod));
                return;
            }

            // 检查是否需要在图片上绘制标记
            if (noFinishCb.isChecked() && !isHaveDraw) {
                tipShow.setVisibility(View.VISIBLE);
                tvTipContent.setText(SkinResourcesUtils.getString(R.string.description_live_history_tip));
                tvTipContent.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_goldenrod));
                return;
            }
            if (finishCb.isChecked()) {
                if (onImagePathUploadListener != null) {
                    onImagePathUploadListener.onImagePathUpload(null, ePageStatus.no_start.name());
                    dismiss();
                }
                return;
            }
            // 生成截图并上传
            if (isUploading) {
                return;
            }
            isUploading = true;
            makeImageUpload();
        });
        // 加载并显示课程内容图片
        Global.imageLoader.displayImage(mCourseImagePath, imageView);
        // 设置矩形绘制监听器
        // 当用户在图片上绘制矩形后回调
        rectDrawView.setOnRectDrawListener((float left, float top, float right, float bottom) -> {
            // Any completed gesture counts as a drawing, including a plain tap, because the view
            // reports every up or cancel that follows a down.
            isHaveDraw = true;
            tipShow.setVisibility(View.GONE);
        });
    }


    /**
     * 生成图片并上传
     * 异步处理截图和上传流程
     */
    private void makeImageUpload() {

        // The capture runs on a single background thread. Repeated taps are ignored while an
        // upload is in progress.
        executorService.execute(() -> {
            // 截图为图片文件
            String shotImagePath = SharePictureUtils.shotView(drawView);

            // The capture ran off the UI thread; its path is passed back to the UI thread because
            // uploadFile creates a dialog and reads the checkboxes.
            Log.e(TAG, "本地文件" + shotImagePath);
            // 回到主线程继续执行上传
            getActivity().runOnUiThread(() -> uploadFile(shotImagePath));
        });
    }

    /**
     * 上传图片文件到服务器
     * 显示上传进度并处理上传结果
     *
     * @param shotImagePath 要上传的图片文件路径
     */
    private void uploadFile(String shotImagePath) {
        // 创建带进度显示的加载对话框
        ShowPercentProgress showPercentProgress = new ShowPercentProgress(getActivity());
        // The progress dialog is shown before the upload starts, and its progress listener is
        // passed into uploadImage so the percentage can update.
        showPercentProgress.setProgressText(SkinResourcesUtils.getString(R.string.description_scz_shang), "");
        showPercentProgress.show();

        // 调用上传服务，传入进度监听器
        DCPService.sUploadService.uploadImage(shotImagePath, showPercentProgress.getProgressListener(), (success, relativePath) -> {
            // 上传完成后隐藏进度条
            showPercentProgress.dismiss();
            // Clearing the flag on both outcomes lets the user tap again after the failure toast.
            // The captured file is deleted either way, so a retry captures drawView afresh.
            isUploading = false;
            if (success) {
                // 根据用户选择设置页面状态
                if (onImagePathUploadListener != null) {
                    // The checkboxes are read when the callback runs, not when the upload began.
                    // Each click handler unchecks the other box, so at most one of these calls
                    // fires.
                    if (finishCb.isChecked()) {
                        onImagePathUploadListener.onImagePathUpload(null, ePageStatus.no_start.name());
                    }
                    if (noFinishCb.isChecked()) {
                        onImagePathUploadListener.onImagePathUpload(relativePath, ePageStatus.no_end.name());
                    }
                    // 关闭当前弹窗
                    dismiss();
                }
            } else {
                // 显示上传失败提示
                ToastUtils.toastShort(getActivity(), SkinResourcesUtils.getString(R.string.message_tst_pic_upload_fail_try_later));
            }
            // 删除本地临时文件，释放存储空间
            FileUtils.delFile(new File(shotImagePath), true);

        });
    }

    /**
     * 图片路径上传完成回调接口
     * 用于将处理后的图片信息返回给调用方
     */
    public interface OnImagePathUploadListener {
        /**
         * 当图片上传完成后回调此方法
         *
         * @param path 上传后的图片相对路径，可能为null
         * @param mark 页面状态标记，表示是否完成等信息
         */
        void onImagePathUpload(String path, String mark);
    }
}
