/*
 * Shows the items of one folder in a picker screen and turns the user's pick into an activity
 * result. startFromFolder packs the folder, content type, multi-select flag, an optional listener
 * creator and a dialog-style flag into the intent. onCreate reads them back, builds the header
 * with sort and search controls, and hands the folder to a LiveContentSubview that calls back into
 * this activity as its iSelectShareListener. Each picked share is routed by content type to either
 * the content listener or the share listener. When selection is single, a successful callback
 * finishes the activity with RESULT_OK and an intent filled by the content listener.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LSSheetMenu;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LSSheetMenuHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SheetMenuControllerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.ViewBaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.header.ActivityHeaderTextBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.eShowSelectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectContentListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.LiveContentSubview;

public class LiveContentActivity extends ViewBaseActivity implements iSelectShareListener {

    /**
     * Extra keys used by both startFromFolder and onCreate; the listener creator and dialog flag
     * use inline string keys, which must also match in both places.
     */
    private static final String FOLDER_ID = "folder_id";
    private static final String FOLDER_NAME = "folder_name";
    private static final String LIVE_CONTENT_TYPE = "live_content_type";
    private static final String CAN_MULTI_SELECT = "can_multi_select";

    /**
     * The creator is only added when non-null, and onCreate treats a missing creator as having no
     * listeners at all. contentType and the creator are read back with getSerializableExtra, so
     * both must be serializable.
     */
    public static void startFromFolder(BaseActivity activity, String folderId, String folderName, LiveContentSubview.eLiveContentType contentType, iActivityListenerCreator listenerCreator, boolean canMultiSelect, boolean isDialogStyle, ActivityForResult.ResultListener resultListener) {

        Intent intent = new Intent(activity, LiveContentActivity.class);
        intent.putExtra(FOLDER_ID, folderId);
        intent.putExtra(FOLDER_NAME, folderName);
        intent.putExtra(LIVE_CONTENT_TYPE, contentType);
        intent.putExtra(CAN_MULTI_SELECT, canMultiSelect);
        if (listenerCreator != null) {
            intent.putExtra("kActivityLisstenerCreator", listenerCreator);
        }
        intent.putExtra("isDialogStyle",isDialogStyle);
        activity.startActivityForResult(intent, resultListener);
    }


    protected LiveContentSubview.eLiveContentType mLiveContentType;
    private String mFolderId;
    private String mFolderName;
    private LiveContentSubview mLiveContent;
    private ColorFiltButton mSearchBtn;
    private SheetMenuControllerView mSortBtn;

    private iSelectLessonListener mSelectLessonListener;

    private iSelectContentListener mSelectContentListener;

    private iSelectShareListener mSelectShareListener;

    /**
     * Launch value returned by canMultiSelect; the selection callbacks instead ask the content
     * listener's own canMultiSelect.
     */
    private boolean mCanMultiSelect;
    private boolean isDialogStyle;
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the dialog variant resizes its window, and it does so once the window is attached.
        if (isDialogStyle){
            SelectBookActivity_H.setWindowWidth(getWindow(),mThisActivity);
        }
    }

    @Override
    protected int getLayoutId() {
        if (isDialogStyle){
            return R.layout.activity_select_live_content_dialog;
        }else
        {
            return super.getLayoutId();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is assigned inside the condition, and the theme is applied before
        // super.onCreate because a theme has to be in place before the window content is created.
        if (isDialogStyle = getIntent().getBooleanExtra("isDialogStyle", false)){
            getTheme().applyStyle(R.style.NoActionBar, true);
        }else{
            getTheme().applyStyle(R.style.FullscreenTheme, true);
        }
        super.onCreate(savedInstanceState);

        mFolderId = getIntent().getStringExtra(FOLDER_ID);
        mFolderName = getIntent().getStringExtra(FOLDER_NAME);
        mLiveContentType = (LiveContentSubview.eLiveContentType) getIntent().getSerializableExtra(LIVE_CONTENT_TYPE);
        mCanMultiSelect = getIntent().getBooleanExtra(CAN_MULTI_SELECT, false);

        Object object = null;
        // The creator receives mActivityForResult. Its object is tested against each of the three
        // interfaces separately, so one object can fill several listener slots. A null or
        // non-matching object leaves those slots null.
        iActivityListenerCreator creator = (iActivityListenerCreator) getIntent().getSerializableExtra("kActivityLisstenerCreator");
        if (creator != null) {
            object = creator.create(mActivityForResult);
            if (object != null) {
                if (object instanceof iSelectContentListener) {
                    mSelectContentListener = (iSelectContentListener) object;
                }
                if (object instanceof iSelectLessonListener) {
                    mSelectLessonListener = (iSelectLessonListener) object;
                }
                if (object instanceof iSelectShareListener) {
                    mSelectShareListener = (iSelectShareListener) object;
                }
            }
        }

        // The folder name is the title. Dialog style uses the dialog spinner and a 52 by 52 image
        // search button, while full screen uses the plain spinner and a text button.
        ActivityHeaderTextBar headerBar = new ActivityHeaderTextBar(mFolderName, isDialogStyle, false, isDialogStyle);
        setHeaderView(headerBar);
        if(isDialogStyle){

            mSortBtn = headerBar.addSpinnerRectViewDialog(false);
            mSearchBtn = headerBar.addImageBtn(R.drawable.ls_new_style_search_btn, 52, 52, 0, 0, 16, 0);
        }else{
            mSortBtn = headerBar.addSpinnerRectView(false);
            mSearchBtn = headerBar.addLongerBtn(R.string.button_s_suo);
        }
        // The initial label matches the first sort item, sort by time.
        mSortBtn.setText(SkinResourcesUtils.getString(R.string.button_sort_wjj_time));
        mSortBtn.setOnClickListener(v -> sheetSortMenu());
        mSearchBtn.setOnClickListener(v -> {
            // mLiveContent is created after this listener is set and cleared in onDestroy, hence
            // the null check.
            if (mLiveContent != null) {
                mLiveContent.startSearch();
            }
        });

        // Passing this makes the subview report picks to onSelectShare and ask showSelectType
        // here. init also gets the search button and must run before createInContainer.
        mLiveContent = new LiveContentSubview(getActivity(), this, this.isDialogStyle);
        mLiveContent.init(mFolderId, mLiveContentType, mSearchBtn, true);
        mLiveContent.createInContainer(initContainer());
    }

    /**
     * Builds a sheet menu anchored below the sort button. Choosing an item copies its text onto
     * the button, lowers the arrow and re-sorts the subview. Dismissing the menu also lowers the
     * arrow.
     */
    private void sheetSortMenu(){
        LSSheetMenuHelper.Builder builder = new LSSheetMenuHelper.Builder();
        String itemText0 = SkinResourcesUtils.getString(R.string.button_sort_wjj_time);
        builder.addMenuItem(itemText0,(v) ->{
            mSortBtn.setText(itemText0);
            mSortBtn.setArrowUp(false);
            if (mLiveContent != null) {
                // 0: sort by time
                mLiveContent.doSort(0);
            }
        });
        String itemText1 = SkinResourcesUtils.getString(R.string.button_sort_wjj_name);
        builder.addMenuItem(itemText1,(v) ->{
            mSortBtn.setText(itemText1);
            mSortBtn.setArrowUp(false);
            if (mLiveContent != null) {
                // 1: sort by name
                mLiveContent.doSort(1);
            }
        });
        builder.setDismissListener(() -> mSortBtn.setArrowUp(false));
        builder.setStyle(LSSheetMenu.Style.itemStyle);
        builder.setScalaWidth(200);
        builder.setTitleChangeable(true);
        builder.bind(getActivity(), mSortBtn);
        builder.showBelow();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the subview and drops the reference, so the search and sort handlers skip it
        // afterwards.
        if (mLiveContent != null) {
            mLiveContent.onDestoryView();
            mLiveContent = null;
        }
    }

    @Override
    public eShowSelectType showSelectType() {
        if (mSelectShareListener != null) {
            return mSelectShareListener.showSelectType();
        }
        return null;
    }

    @Override
    public boolean onSelectShare(SShare share, iAsyncCallListener listener) {
        if (share != null) {
            switch (share.contentType) {
                case EduLesson:
                    selectShare(share, listener);
                    return true;

                case EduBook:
                case EduBookURL:
                case EduShow:
                case EduStory:
                case AgcShow:
                case Agc:
                    return onSelectShareBook(share, listener);

                default:
                    selectShare(share, listener);
                    return false;
            }
        }
        return false;
    }

    /**
     * Wraps the caller's listener. In multi-select mode it only forwards the outcome. Otherwise a
     * success finishes the activity first and then notifies. With no content listener nothing is
     * called, including listener.
     */
    public void selectShare(SShare share, iAsyncCallListener listener){
        if(mSelectContentListener != null){
            mSelectContentListener.onSelectShare(share, new iAsyncCallListener() {
                @Override
                public void onFinish(boolean success) {
                    if (LiveContentActivity.this.mSelectContentListener.canMultiSelect()) {
                        if (listener != null) listener.onFinish(success);
                    } else {
                        if (success) {
                            finishSelect();
                        }
                        if (listener != null) listener.onFinish(success);
                    }
                }
            });
        }
    }

    @Override
    public boolean onSelectShareBook(SShare share, iAsyncCallListener listener) {
        if (mSelectShareListener != null) {
            return mSelectShareListener.onSelectShareBook(share, new iAsyncCallListener() {
                @Override
                public void onFinish(boolean success) {
                    if (mSelectContentListener != null && mSelectContentListener.canMultiSelect()) {
                        if (listener != null) listener.onFinish(success);
                    } else {
                        if (success) {
                            finishSelect();
                        }
                        if (listener != null) listener.onFinish(success);
                    }
                }
            });
        }

        return false;
    }

    @Override
    public boolean canMultiSelect() {
        return mCanMultiSelect;
    }

    /**
     * Without a content listener the result is an empty intent, still sent with RESULT_OK.
     */
    private void finishSelect() {
        Intent resultIntent = new Intent();
        if (mSelectContentListener != null) {
            mSelectContentListener.resultToIntent(resultIntent);
        }
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }
}
