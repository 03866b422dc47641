/*
 * Screen listing teaching materials, either all of them or one folder's, with header buttons that
 * switch the list between browsing, deleting, sorting, collecting and sharing. Callers launch it
 * with a title, or with a folder id and name plus an optional single-category flag, as intent
 * extras. onCreate picks the header buttons from those extras and from permission checks, then
 * builds a BookSubview_H and places it in the container. Each button and menu item toggles the
 * subview's show type with reloadData or revert, and shows or hides the confirm and search buttons
 * to match.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.permissionconfig.FunctionPermissionConfig;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LSSheetMenuHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SheetMenuControllerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.ManagerButtonUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.add.Add2AllActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.ViewBaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.header.ActivityHeaderTextBar;

public class AllMetrialsActivity extends ViewBaseActivity {
    private ManagerButtonUtils mManagerButtonUtils;
    /**
     * Intent extra keys shared by the start methods and onCreate.
     */
    private static final String TITLE = "title";
    private static final String FOLDERNAME_KEY = "foldername_key";
    private static final String FOLDERID_KEY = "folderid_key";
    private static final String SINGLECATEGORY_KEY = "isSingleCategory_key";
    BookSubview_H mBookSubview;
    SheetMenuControllerView mSpinner;
    ColorFiltButton mSureBtn;
    ColorFiltButton mSearchBtn;
    ColorFiltButton collectBtn;
    ColorFiltButton mShareBtn;

    private String mFilderName;
    private String mFolderId;
    private String mTitle;

    /**
     * Launches without folder extras, so onCreate takes the all-materials path with this title in
     * the header.
     */
    public static void start(BaseActivity activity, String title) {
        Intent intent = new Intent(activity, AllMetrialsActivity.class);
        intent.putExtra(TITLE, title);
        activity.startActivity(intent);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK, which start does not. With no single-category extra, onCreate
     * reads false and shows the share button.
     */
    public static void StartFromFolder(BaseActivity activity, String folderid, String foldername) {
        Intent intent = new Intent(activity, AllMetrialsActivity.class);
        intent.putExtra(FOLDERID_KEY, folderid);
        intent.putExtra(FOLDERNAME_KEY, foldername);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Also passes the single-category flag, which selects the manage menu or the collect button
     * instead of the share-only header.
     */
    public static void StartFromFolder(BaseActivity activity, boolean isSingleCategory, String
            folderid, String foldername) {
        Intent intent = new Intent(activity, AllMetrialsActivity.class);
        intent.putExtra(FOLDERID_KEY, folderid);
        intent.putExtra(FOLDERNAME_KEY, foldername);
        intent.putExtra(SINGLECATEGORY_KEY, isSingleCategory);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFilderName = getIntent().getStringExtra(FOLDERNAME_KEY);
        mFolderId = getIntent().getStringExtra(FOLDERID_KEY);
        mTitle = getIntent().getStringExtra(TITLE);

        // Header text: when both folder name and id are empty, it is the passed title, or the
        // default string if that is empty too. Otherwise it is the folder name, even when only the
        // id was given.
        String mTit = TextUtils.isEmpty(mFilderName) && TextUtils.isEmpty(mFolderId) ? (TextUtils.isEmpty(mTitle) ?
                SkinResourcesUtils.getString(R.string.title_qbnrjglykj) : mTitle) : mFilderName;
        ActivityHeaderTextBar view = new ActivityHeaderTextBar(mTit);
        setHeaderView(view);
        mManagerButtonUtils = new ManagerButtonUtils();
        mSearchBtn = view.addLongerBtn(R.string.button_s_suo);
        // The confirm button starts hidden. Only the delete and share modes show it, and tapping
        // it hands control to clickSure.
        mSureBtn = view.addLongerBtn(R.string.button_q_ding);
        setViewVisible(mSureBtn, false);
        mSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBookSubview.clickSure();
            }
        });
        // Uses OR, unlike the title rule above: a missing name or a missing id alone sends the
        // screen to the all-materials layout with the manage menu.
        if (TextUtils.isEmpty(mFilderName) || TextUtils.isEmpty(mFolderId)) {
            mSpinner = view.addSpinnerRectView(false, R.dimen.spinner_6_length_w);
            mSpinner.setHasInitRotation(false);
            mSpinner.setText(SkinResourcesUtils.getString(R.string.button_manage));
            // initSpinner runs before mBookSubview exists. Its menu callbacks read the field only
            // when tapped, by which time it is set.
            initSpinner();
            mBookSubview = new BookSubview_H(this, mSearchBtn);
            mManagerButtonUtils.setViews(mSpinner);
        } else {
            boolean isSingleCategory = getIntent().getBooleanExtra(SINGLECATEGORY_KEY, false);
            if (!isSingleCategory) {
                mShareBtn = view.addLongerBtn(R.string.button_f_xiang);
                mShareBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggle. If share mode is already showing: hide confirm, show search,
                        // restore the share label and call revert. Otherwise: show confirm, hide
                        // search, relabel the button as cancel and reload in share mode.
                        boolean hasShow = eShowType.eShare == mBookSubview.getCurrentShowType();
                        setViewVisible(mSureBtn, !hasShow);
                        setViewVisible(mSearchBtn, hasShow);
                        SkinResourcesUtils.setText(mShareBtn, hasShow ? R.string.button_f_xiang : R.string.button_q_xiao);
                        if (hasShow) {
                            mBookSubview.revert();
                        } else {
                            mBookSubview.reloadData(eShowType.eShare);
                        }
                    }
                });
                mManagerButtonUtils.setViews(mShareBtn);
            } else {
                // Single-category folders get the full manage menu when the course-action
                // permission is granted. Without it they get a collect button, plus a share button
                // for users who are both teacher and head teacher.
                if (FunctionPermissionConfig.hasOpenCourseActionPermission()) {
                    mSpinner = view.addSpinnerRectView(false, R.dimen.spinner_6_length_w);
                    mSpinner.setHasInitRotation(false);
                    initSpinner();
                    mManagerButtonUtils.setViews(mSpinner);
                } else {
                    collectBtn = view.addLongerBtn(R.string.message_tst_collect);
                    collectBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Collect mode never uses the confirm button, and the search button is
                            // left as it is.
                            setViewVisible(mSureBtn, false);
                            boolean isCollect = (eShowType.eCollect == mBookSubview.getCurrentShowType());
                            SkinResourcesUtils.setText(collectBtn, isCollect ? R.string.message_tst_collect : R.string.button_q_xiao);

                            if (isCollect) {
                                mBookSubview.revert();
                            } else {
                                mBookSubview.reloadData(eShowType.eCollect);
                            }
                        }
                    });
                    mManagerButtonUtils.setViews(collectBtn);
                    if (Global.user.amITeaAndHeadTeacher()) {
                        mShareBtn = view.addLongerBtn(R.string.button_f_xiang);
                        mShareBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean isShare = eShowType.eShare == mBookSubview.getCurrentShowType();
                                setViewVisible(mSureBtn, !isShare);
                                setViewVisible(mSearchBtn, isShare);
                                SkinResourcesUtils.setText(mShareBtn, isShare ? R.string.button_f_xiang : R.string.button_q_xiao);
                                if (isShare) {
                                    mBookSubview.revert();
                                } else {
                                    mBookSubview.reloadData(eShowType.eShare);
                                }
                            }
                        });
                        mManagerButtonUtils.setViews(mShareBtn);
                    }
                }
            }
            // Folder branches pass the folder id. When no spinner was added, mSpinner stays null
            // and setSpinner below receives that null.
            mBookSubview = new BookSubview_H(this, mSearchBtn, mFolderId);
            mBookSubview.setSingleCategory(isSingleCategory);
        }
        // Every branch has created mBookSubview by this point.
        mBookSubview.setSpinner(mSpinner, SkinResourcesUtils.getString(R.string.button_manage));
        mBookSubview.setmManagerButtonUtils(mManagerButtonUtils);
        mBookSubview.createInContainer(initContainer());
    }

    /**
     * 创建管理弹框
     */
    private void initSpinner() {
        // Menu items are added in order: add, delete when permitted, sort, collect when the
        // subject config enables favorites, then share. Each mode item flips between its mode and
        // eNormal, so tapping sort twice returns to normal.
        LSSheetMenuHelper.Builder builder = new LSSheetMenuHelper.Builder()
                .addMenuItem(SkinResourcesUtils.getString(R.string.message_tst_add), view -> {
                    addBook();
                });
        if (FunctionPermissionConfig.hasOpenCourseDeletePermission())
            builder.addMenuItem(SkinResourcesUtils.getString(R.string.message_tst_delete), true, view -> {
                // Delete mode shows the confirm button so the selection can be applied.
                setViewVisible(mSureBtn, true);
                setViewVisible(mSearchBtn, false);
                mBookSubview.reloadData(mBookSubview.getCurrentShowType() == eShowType.eDelete ? eShowType.eNormal : eShowType.eDelete);
            });
        builder.addMenuItem(SkinResourcesUtils.getString(R.string.menu_text_p_xu), true, view -> {
            // Sort hides both confirm and search.
            setViewVisible(mSureBtn, false);
            setViewVisible(mSearchBtn, false);
            mBookSubview.reloadData(mBookSubview.getCurrentShowType() == eShowType.eSort ? eShowType.eNormal : eShowType.eSort);
        });
        if (Global.subjectConfig.hasFavContent) {
            builder.addMenuItem(SkinResourcesUtils.getString(R.string.message_tst_collect), true, view -> {
                setViewVisible(mSureBtn, false);
                setViewVisible(mSearchBtn, false);
                mBookSubview.reloadData(mBookSubview.getCurrentShowType() == eShowType.eCollect ? eShowType.eNormal : eShowType.eCollect);
            });
        }

        builder.addMenuItem(SkinResourcesUtils.getString(R.string.button_f_xiang), true, view -> {
            setViewVisible(mSureBtn, true);
            setViewVisible(mSearchBtn, false);
            mBookSubview.reloadData(mBookSubview.getCurrentShowType() == eShowType.eShare ? eShowType.eNormal : eShowType.eShare);
        });
        // Cancelling the sheet hides confirm, shows search again and calls revert on the subview.
        builder.setCancelable(v -> {
            setViewVisible(mSureBtn, false);
            setViewVisible(mSearchBtn, true);
            mBookSubview.revert();
        }).setMargin(Global.var.scale.margin().scaleY(5))
                .setTitle(SkinResourcesUtils.getString(R.string.button_manage))
                .bind(getActivity(), mSpinner)
                .initShowBottom();
    }

    /**
     * Opens the add screen, then resets this list to normal mode and reloads it underneath.
     */
    public void addBook() {
        startActivity(new Intent(getActivity(), Add2AllActivity.class));
        setViewVisible(mSureBtn, false);
        mBookSubview.setShowType(eShowType.eNormal);
        mBookSubview.reloadData(null);
    }

    @Override
    public void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the subview before the base activity tears down, and drops the reference.
        if (mBookSubview != null) {
            mBookSubview.onDestoryView();
            mBookSubview = null;
        }
        super.onDestroy();
    }
}
