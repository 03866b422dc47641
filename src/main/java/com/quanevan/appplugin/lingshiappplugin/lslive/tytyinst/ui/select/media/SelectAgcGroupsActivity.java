/*
 * Hosts the screen for picking AGC papers or groups and wires its header to a
 * SelectAgcGroupsSubview. A start overload puts a serialized listener creator, and optionally a
 * type and flags, into the intent. In onCreate the type and isMine pick the title. The creator is
 * turned into an iSelectPaperListener, and that listener's batchSubmit decides whether a confirm
 * button is shown and whether the subview runs in batch mode. The search, cancel and confirm
 * buttons forward to the subview. Confirm stays disabled until the subview reports that items are
 * selected.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eAgcType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.ViewBaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.header.ActivityHeaderTextBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectPaperListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.SelectAgcGroupsSubview;

public class SelectAgcGroupsActivity extends ViewBaseActivity {

    public static final int kSelectAgcGroupsResultCode = 1003;

    public static final String kAgcType = "kAgcType";
    public static final String kIsMine = "kIsMine";
    public static final String kCanAddFolder = "kCanAddFolder";

    /**
     * Intent key for the serialized creator; onCreate casts the value to iActivityListenerCreator.
     */
    public static final String kActivityListenerCreator = "kActivityListenerCreator";
    iSelectPaperListener mSelectPaperListener = null;

    private SelectAgcGroupsSubview mSelectAgcSubView;

    public static void start(ActivityForResult activityForResult, iActivityListenerCreator activityListenerCreator, ActivityForResult.ResultListener resultListener) {
        // This overload sets no type or flags, so onCreate falls back to the generic courseware
        // title, and isMine and canAddFolder read as false.
        Intent intent = new Intent(activityForResult.getActivity(), SelectAgcGroupsActivity.class);
        intent.putExtra(kActivityListenerCreator, activityListenerCreator);
        activityForResult.startActivityForResult(intent, resultListener);
    }

    public static void start(ActivityForResult activityForResult, iActivityListenerCreator activityListenerCreator, ActivityForResult.ResultListener resultListener, eAgcType agcType, boolean isMine) {
        Intent intent = new Intent(activityForResult.getActivity(), SelectAgcGroupsActivity.class);
        intent.putExtra(kActivityListenerCreator, activityListenerCreator);
        intent.putExtra(kAgcType, agcType);
        intent.putExtra(kIsMine, isMine);
        activityForResult.startActivityForResult(intent, resultListener);
    }

    public static void start(ActivityForResult activityForResult, iActivityListenerCreator activityListenerCreator, ActivityForResult.ResultListener resultListener, eAgcType agcType, boolean isMine, boolean canAddFolder) {
        Intent intent = new Intent(activityForResult.getActivity(), SelectAgcGroupsActivity.class);
        intent.putExtra(kActivityListenerCreator, activityListenerCreator);
        intent.putExtra(kAgcType, agcType);
        intent.putExtra(kIsMine, isMine);
        intent.putExtra(kCanAddFolder, canAddFolder);
        activityForResult.startActivityForResult(intent, resultListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackground(R.drawable.ls_works_page_bg);

        // 头部视图
        String title = null;
        // Missing extras give null for the type and false for both flags.
        eAgcType agcType = (eAgcType) getIntent().getSerializableExtra(kAgcType);
        boolean isMine = getIntent().getBooleanExtra(kIsMine, false);
        boolean canAddFolder = getIntent().getBooleanExtra(kCanAddFolder, false);
        if (agcType != null) {
            switch (agcType) {
                case music_score:
                    // For music scores and tutorials, isMine picks between the personal title and
                    // the school title.
                    title = isMine ? SkinResourcesUtils.getString(R.string.description_music) : SkinResourcesUtils.getString(R.string.button_school_muisc);
                    break;
                case tutorial:
                    title = isMine ? SkinResourcesUtils.getString(R.string.description_course) : SkinResourcesUtils.getString(R.string.button_school_course);
                    break;
                default:
                    // Any other type leaves the header title null.
                    title = null;
                    break;
            }
        } else {
            title = SkinResourcesUtils.getString(R.string.message_tst_courseware);
        }
        ActivityHeaderTextBar headerView = new ActivityHeaderTextBar(title);
        setHeaderView(headerView);

        // 右上按钮
        ColorFiltButton mSearchBtn = headerView.addImageBtn(R.drawable.ls_task_template_search, 72, 72, 20, 0, 0, 0);
        ColorFiltButton mCloseSearchBtn = headerView.addLongerBtn(R.string.button_q_xiao);
        // The cancel button starts hidden. Search and cancel share one handler that hands both
        // buttons to searchAction. The null check covers clicks before the subview is built at the
        // end of onCreate.
        mCloseSearchBtn.setVisibility(View.GONE);
        View.OnClickListener searchHandler = v -> {
            if (mSelectAgcSubView != null) {
                mSelectAgcSubView.searchAction(mSearchBtn, mCloseSearchBtn);
            }
        };
        mSearchBtn.setOnClickListener(searchHandler);
        mCloseSearchBtn.setOnClickListener(searchHandler);

        // 确定按钮
        ColorFiltButton mConfirmBtn = headerView.addLongerBtn(SkinResourcesUtils.getString(R.string.button_q_ding), R.dimen.spinner_2_length_w);
        // Confirm starts disabled; only the subview's selection callback enables it.
        UIUtils.enableImageButton(mConfirmBtn, false);
        mConfirmBtn.setOnClickListener(v -> {
            if (mSelectAgcSubView != null) {
                mSelectAgcSubView.selectDone();
            }
        });

        // 回调对象
        iActivityListenerCreator activityListenerCreator = (iActivityListenerCreator) getIntent().getSerializableExtra(kActivityListenerCreator);
        if (activityListenerCreator != null) {
            // The creator's result is cast to iSelectPaperListener, so a creator that builds
            // another listener type throws ClassCastException here.
            mSelectPaperListener = (iSelectPaperListener) activityListenerCreator.create(getActivityForResult());
        }

        // Confirm is hidden only when a listener exists and declines batch submission; with no
        // listener it stays.
        if (mSelectPaperListener != null && !mSelectPaperListener.batchSubmit()) {
            setViewVisible(mConfirmBtn, false);
        }

        // 操作视图
        mSelectAgcSubView = new SelectAgcGroupsSubview(getActivity(), mSelectPaperListener, mSelectPaperListener == null || mSelectPaperListener.batchSubmit(), true, agcType, isMine, canAddFolder);
        mSelectAgcSubView.setSelectItemsListener((bSelect, paperList) -> {
            // Confirm's enabled state follows bSelect; the paper list is not used here.
            UIUtils.enableImageButton(mConfirmBtn, bSelect);
        });
        // The subview is built last, after the header buttons whose handlers refer to it.
        mSelectAgcSubView.createInContainer(initContainer());
    }

}
