/*
 * Shows a single question preview. The URL passed under ExamPapersSelectH5ParentActivity.ENTERURL
 * is rewritten by ExamUrlUtils.teacherPreviewWithRole and loaded into a web view, and the page
 * reaches the activity through a JSPreview bridge registered as "exercise".
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books;

import android.os.Bundle;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.JSPreview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.X5WebviewHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.ExamUrlUtils;

/**
 * 题目预览
 */
public class ExamPreviewH5Activity extends BaseActivity {
    private X5WebviewHelper mWebviewHelper;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_exam_preview_h5);
        url = ExamUrlUtils.teacherPreviewWithRole(getIntent().getStringExtra(ExamPapersSelectH5ParentActivity.ENTERURL));
        mWebviewHelper = new X5WebviewHelper(this, R.id.layout_parent, R.id.priview_webview, false);
        mWebviewHelper.loadUrl(url);
        // The page's only way back here: its callback finishes this activity.
        JSPreview jsPreview = new JSPreview(() -> finish());
        mWebviewHelper.addJsInterface(jsPreview, "exercise");
    }
}
