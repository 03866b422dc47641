/*
 * Shows a dialog that creates or edits a courseware collection, with a name field and an optional
 * cover image. An empty or null mCoursewareGroupId makes submit create a collection; any other
 * value makes it edit that one. mCategoryType picks the wording of the title, hint and empty-name
 * toast, and a null category gets the same wording as any category other than courseware_inst_all
 * and music_inst_all. The static show methods build the dialog, attach the listener and display
 * it. submit checks the name, optionally uploads a local cover through FileUploadQuene and
 * WaitAllFinishHelper, then calls coursewareService, reports (name, image URL) to the listener on
 * success and dismisses.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.WaitAllFinishHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.ali.oss.eUploadFileType;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP2Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.progress.iGroupProgressListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eCategoryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.CommonDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.EditTextLengthLimit;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LoadingDialog.ShowPercentProgress;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.OnClickUntils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.helper.FileUploadQuene;

import java.io.File;

public class UpdateCoursewareCollectDialog extends CommonDialog {

    /**
     * An empty or null value makes submit create a new collection; any other value is the id sent
     * to updateCourseware.
     */
    private final String mCoursewareGroupId;
    /**
     * Set through setListener, which both static show methods call before showing; may be null, so
     * each call site checks it.
     */
    private iAsyncCallP2Listener<String, String> listener;

    /**
     * Prefills the name field and chooses between create and modify title wording. After a
     * successful edit, setmOldTitle overwrites it with the saved name.
     */
    private String mOldTitle;
    /**
     * Cover shown when the dialog opens; the server calls send mNewImgUrl, not this value.
     */
    private final String mOldImgUrl;
    private ImageView mCoverIv;
    private EditText mNameTv;

    //新图片的url
    private String mNewImgUrl;
    //本地图片的地址
    private String mLocalImgUrl;

    ShowPercentProgress mShowPercentProgress;

    WaitAllFinishHelper mWaitAllFinishHelper;
    /**
     * Stays null with the four-argument constructor. It selects the wording in setTitle,
     * setEditHint and submit, and is passed as the type on create.
     */
    private eCategoryType mCategoryType;
    /**
     * Defaults to true when the shorter constructor is used. Create sends both this value and its
     * negation; update sends only the negation, as isHide.
     */
    private boolean isShowMyUpload = true;

    public UpdateCoursewareCollectDialog(BaseActivity context,
                                         String mCoursewareGroupId,
                                         String mOldTitle,
                                         String oldImgUrl) {
        super(context);
        this.mOldTitle = mOldTitle;
        this.mOldImgUrl = oldImgUrl;
        this.mCoursewareGroupId = mCoursewareGroupId;

    }

    public UpdateCoursewareCollectDialog(BaseActivity context,
                                         String mCoursewareGroupId,
                                         String mOldTitle,
                                         String oldImgUrl,
                                         eCategoryType aCategoryType,
                                         boolean isShowMyUpload) {
        super(context);
        this.mOldTitle = mOldTitle;
        this.mOldImgUrl = oldImgUrl;
        this.mCoursewareGroupId = mCoursewareGroupId;
        this.mCategoryType = aCategoryType;
        this.isShowMyUpload = isShowMyUpload;

    }


    /**
     * Uses the constructor without a category, so the dialog shows courseware wording and
     * isShowMyUpload stays true.
     */
    public static void show(BaseActivity context,
                            String mCoursewareGroupId,
                            String mOldTitle,
                            String oldImgUrl,
                            iAsyncCallP2Listener<String, String> aListener) {
        UpdateCoursewareCollectDialog mUpdateCoursewareCollectDialog = new UpdateCoursewareCollectDialog(context, mCoursewareGroupId, mOldTitle, oldImgUrl);
        mUpdateCoursewareCollectDialog.setListener(aListener);
        mUpdateCoursewareCollectDialog.show();
    }


    /**
     * Same as the shorter show, but also sets the category that drives the wording and the
     * visibility flag sent to the server.
     */
    public static void show(BaseActivity context,
                            String mCoursewareGroupId,
                            String mOldTitle,
                            String oldImgUrl,
                            iAsyncCallP2Listener<String, String> aListener,
                            eCategoryType aCategoryType,
                            boolean isShowMyUpload) {
        UpdateCoursewareCollectDialog mUpdateCoursewareCollectDialog = new UpdateCoursewareCollectDialog(context, mCoursewareGroupId, mOldTitle, oldImgUrl, aCategoryType, isShowMyUpload);
        mUpdateCoursewareCollectDialog.setListener(aListener);
        mUpdateCoursewareCollectDialog.show();
    }

    public void setListener(iAsyncCallP2Listener<String, String> aListener) {
        this.listener = aListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setDefaultXmlThemeChangeable(true);
        super.onCreate(savedInstanceState);
        UIUtils.dialogFullScreen(this);
        setContentLayout(R.layout.dialog_create_coursewarecollect);
        setCloseVisible(false);
        setTitle();
        initView();
    }

    private void initView() {
        ImageView mSelectCoverIv = (ImageView) findView(R.id.cover_iv_add);
        mCoverIv = (ImageView) findView(R.id.cover_iv);
        mNameTv = (EditText) findView(R.id.name_et);

        // The hint depends on mCategoryType. The null case and the default case use the courseware
        // word, unlike the two named categories.
        setEditHint(mNameTv);

        // Applies a length of 12 with a warning message, matching the 12 put into the hint; the
        // length-change callback is empty.
        EditTextLengthLimit.getNewInstance(mNameTv)
                .setWarningMsg(SkinResourcesUtils.getString(R.string.descrip_zscgxz))
                .setLength(12, (oldLength, newLength) -> {
                });

        // The old title is filled in only when present, so a create dialog opens with an empty
        // field and only the hint showing.
        if (!TextUtils.isEmpty(mOldTitle)) {
            mNameTv.setText(mOldTitle);
        }

        // Placed after the prefill so the cursor lands at the end of the old title, ready to
        // continue typing.
        mNameTv.setSelection(mNameTv.getText().toString().length());

        if (!TextUtils.isEmpty(mOldImgUrl)) {
            Global.imageLoader.displayCoursewareGroupCover(mOldImgUrl, mCoverIv);
        }

        addCancelButton(SkinResourcesUtils.getString(R.string.button_q_xiao), view -> dismiss());
        addRightButton(SkinResourcesUtils.getString(R.string.button_q_ding), view -> {
            if (!OnClickUntils.isDispatchClick())
                return;
            submit();
        });
    }

    /**
     * courseware_inst_all and music_inst_all insert their type word and the limit of 12. Other
     * types and a null type pass the courseware word and 12.
     */
    private void setEditHint(EditText aNameTv) {
        if (mCategoryType != null) {
            switch (mCategoryType) {
                case courseware_inst_all:
                    aNameTv.setHint(String.format(SkinResourcesUtils.getString(R.string.message_qsrkjjmc_bt),
                            SkinResourcesUtils.getString(R.string.description_course),
                            12));
                    break;
                case music_inst_all:
                    aNameTv.setHint(String.format(SkinResourcesUtils.getString(R.string.message_qsrkjjmc_bt),
                            SkinResourcesUtils.getString(R.string.description_music),
                            12));
                    break;
                default:
                    aNameTv.setHint(String.format(SkinResourcesUtils.getString(R.string.message_qsrkjjmc_bt),
                            SkinResourcesUtils.getString(R.string.message_tst_courseware), 12));
                    break;
            }
        } else {
            aNameTv.setHint(String.format(SkinResourcesUtils.getString(R.string.message_qsrkjjmc_bt),
                    SkinResourcesUtils.getString(R.string.message_tst_courseware), 12));
        }
    }

    /**
     * Writes straight into mNameTv, so it needs initView to have run; called before onCreate, the
     * field would still be null.
     */
    public void setmOldTitle(String aMOldTitle) {
        mOldTitle = aMOldTitle;
        mNameTv.setText(mOldTitle);
    }

    /**
     * For the two named categories, a format string gets the type word, either description_course
     * or description_music. Any other category, or null, uses the fixed courseware-collection
     * strings. Create versus modify wording follows whether mOldTitle is empty, not
     * mCoursewareGroupId.
     */
    private void setTitle() {
        if (mCategoryType != null) {
            switch (mCategoryType) {
                case courseware_inst_all:
                    setTitle(TextUtils.isEmpty(mOldTitle) ? String.format(SkinResourcesUtils.getString(R.string.button_create_fit_collection), SkinResourcesUtils.getString(R.string.description_course))
                            : String.format(SkinResourcesUtils.getString(R.string.title_modify_fit_collection), SkinResourcesUtils.getString(R.string.description_course)));
                    break;
                case music_inst_all:
                    setTitle(TextUtils.isEmpty(mOldTitle) ? String.format(SkinResourcesUtils.getString(R.string.button_create_fit_collection), SkinResourcesUtils.getString(R.string.description_music))
                            : String.format(SkinResourcesUtils.getString(R.string.title_modify_fit_collection), SkinResourcesUtils.getString(R.string.description_music)));
                    break;
                default:
                    setTitle(SkinResourcesUtils.getString(TextUtils.isEmpty(mOldTitle) ? R.string.title_create_courseware_collection : R.string.button_modify_courseware_collection));
                    break;
            }
        } else {
            setTitle(SkinResourcesUtils.getString(TextUtils.isEmpty(mOldTitle) ? R.string.title_create_courseware_collection : R.string.button_modify_courseware_collection));
        }

    }

    private void createCoursewareGroup(String name, String imageUrl, eCategoryType
            aType) {

        // isShowMyUpload and isHide are always opposite values, and the create call receives both.
        boolean isHide = !isShowMyUpload;

        // The listener runs only when checkServiceResponse accepts the reply, using the create
        // button text; the dialog is dismissed after any reply, success or not.
        DCPService.coursewareService.createCoursewareGroup(name, imageUrl, aType, isShowMyUpload, isHide, (response, ex) -> {
            if (ServiceUtils.checkServiceResponse(getActivity(), response, ex,
                    SkinResourcesUtils.getString(R.string.button_c_jian), true, true)) {
                if (listener != null) {
                    listener.onFinish(name, imageUrl);
                }
            }
            dismiss();
        });
    }

    /**
     * Sends the group id, name, cover URL and isHide, but not the category type. On success,
     * setmOldTitle writes the saved name back into the field before the listener runs; the dialog
     * is dismissed after any reply.
     */
    private void updateCoursewareGroup(String name, String imageUrl) {
        boolean isHide = !isShowMyUpload;
        DCPService.coursewareService.updateCourseware(mCoursewareGroupId, name, imageUrl, isHide, (response, ex) -> {
            if (ServiceUtils.checkServiceResponse(getActivity(), response, ex, SkinResourcesUtils.getString(R.string.button_x_gai), true, true)) {
                setmOldTitle(name);
                if (listener != null) {
                    listener.onFinish(name, imageUrl);
                }
            }
            dismiss();
        });
    }

    public void submit() {
        // The mode is fixed here, before any upload, so the later upload callback makes the same
        // create-or-edit choice.
        boolean isCreateNew = TextUtils.isEmpty(mCoursewareGroupId);
        String name = mNameTv.getText().toString();
        // An empty name shows a toast and sends nothing. The toast wording follows mCategoryType
        // the same way the title does: a formatted message for the two named categories, and the
        // fixed courseware-group message otherwise.
        if (TextUtils.isEmpty(name)) {
            if (mCategoryType != null) {
                switch (mCategoryType) {
                    case courseware_inst_all:
                        ToastUtils.toastShort(getContext(),
                                String.format(SkinResourcesUtils.getString(R.string.message_tst_pls_input_fit_group_name), SkinResourcesUtils.getString(R.string.description_course)));
                        break;
                    case music_inst_all:
                        ToastUtils.toastShort(getContext(),
                                String.format(SkinResourcesUtils.getString(R.string.message_tst_pls_input_fit_group_name), SkinResourcesUtils.getString(R.string.description_music)));
                        break;
                    default:
                        ToastUtils.toastShort(getContext(),
                                SkinResourcesUtils.getString(R.string.message_tst_pls_input_courseware_group_name));
                        break;
                }
            } else {
                ToastUtils.toastShort(getContext(), SkinResourcesUtils.getString(R.string.message_tst_pls_input_courseware_group_name));
            }

            return;
        }

        // With no local image path, the server call goes out at once using mNewImgUrl. With one,
        // the file is uploaded first behind a percent progress dialog.
        if (TextUtils.isEmpty(mLocalImgUrl)) {
            if (isCreateNew) {
                createCoursewareGroup(name, mNewImgUrl, mCategoryType);
            } else {
                updateCoursewareGroup(name, mNewImgUrl);
            }
        } else {
            mShowPercentProgress = new ShowPercentProgress(getActivity());
            mShowPercentProgress.setProgressText(SkinResourcesUtils.getString(R.string.description_scz_shang), "");
            mShowPercentProgress.show();
            FileUploadQuene quene = new FileUploadQuene();
            // The helper has to exist before checkAndUploadImg, which asks it for the waiting
            // object that the finish callback depends on.
            mWaitAllFinishHelper = new WaitAllFinishHelper("publishContentVideo");
            checkAndUploadImg(mLocalImgUrl, quene);

            startUploadFilesQuene(quene);

            // allSuccessed is not checked: after a failed upload the request is still sent, with
            // mNewImgUrl left at its earlier value.
            mWaitAllFinishHelper.setOnFinishListener(allSuccessed -> {
                mShowPercentProgress.dismiss();
                if (isCreateNew) {
                    createCoursewareGroup(name, mNewImgUrl, mCategoryType);
                } else {
                    updateCoursewareGroup(name, mNewImgUrl);
                }
            });
        }


    }

    //检查上传图片
    private void checkAndUploadImg(String mLocalImgUrl, FileUploadQuene quene) {
        // Queues the local file as an image upload under one waiting object named uploadImgs; only
        // a successful result replaces mNewImgUrl.
        quene.addUploadQuene(eUploadFileType.image, mLocalImgUrl, mWaitAllFinishHelper.newWaitingObj("uploadImgs"), new iLoadingFinishListener<String>() {
            @Override
            public void onFinish(boolean successed, String data) {
                if (successed)
                    UpdateCoursewareCollectDialog.this.mNewImgUrl = data;
            }
        });
    }

    //开始上传文件
    private void startUploadFilesQuene(FileUploadQuene quene) {
        //显示进度
        for (FileUploadQuene.FileUploadItem item : quene.getSameFileUploadItem()) {
            // Each queued file is first reported at 0 out of its size, so the progress dialog
            // knows every total before bytes are sent.
            mShowPercentProgress.getProgressListener().onProgress(item.filePath, 0L, FileUtils.getFileSize(new File(item.filePath)));
        }
        //回调显示进度
        for (FileUploadQuene.FileUploadItem item : quene.getSameFileUploadItem()) {
            // Each upload finishes through the listener the queue returns for that same path.
            uploadFiles(item.filePath, quene.getSameFileUploadResultListener(item.filePath));
        }
    }

    //上传文件
    private void uploadFiles(String tempFilePath, iLoadingFinishListener<String> iLoadingFinishListener) {
        // A null path or a missing file reports failure at once with an empty string and never
        // reaches uploadImage. Otherwise the progress is forwarded under the same path key used
        // for the zero report.
        if (tempFilePath != null && new File(tempFilePath).exists()) {
            uploadMedia(tempFilePath, (url, progress, total) -> mShowPercentProgress.getProgressListener().onProgress(tempFilePath, progress, total), iLoadingFinishListener);
        } else {
            iLoadingFinishListener.onFinish(false, "");
        }
    }

    //上传媒体文件
    private void uploadMedia(String path, iGroupProgressListener iGroupProgressListener, iLoadingFinishListener<String> iLoadingFinishListener) {
        DCPService.sUploadService.uploadImage(path, iGroupProgressListener, iLoadingFinishListener);
    }

    @Override
    public int getParentWidth() {
        return 568;
    }

    @Override
    public boolean customWidth() {
        return true;
    }
}
