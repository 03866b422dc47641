/*
 * Shows a dialog that either creates a folder or edits an existing one, with a name field and an
 * optional cover image. The constructor chosen sets the mode: the one taking parentId and groupId
 * leaves update false, and the one taking folderId, name and image URL sets it true. onCreate
 * builds the layout and title, initView wires the name field and the two buttons, and the confirm
 * button leads to submit. submit either sends the folder request at once or first uploads a local
 * cover through FileUploadQuene and WaitAllFinishHelper, then sends the request with the uploaded
 * URL. After the server replies, the listener gets the name and image URL on success, and the
 * dialog closes in every case.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.FolderArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.FolderArguRequest;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eFolderType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.CommonDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.EditTextLengthLimit;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LoadingDialog.ShowPercentProgress;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.OnClickUntils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.helper.FileUploadQuene;

import java.io.File;

public class CreateOrUpdateFolderDialog extends CommonDialog {

    /**
     * Read only on the create path, where its enum name goes into the request; it stays null in
     * update mode because the update constructor never sets it.
     */
    private eFolderType folderType;

    /**
     * Id of the folder being edited; set only by the update constructor and sent only by
     * updateCoursewareGroup.
     */
    private String folderId;

    /**
     * Set only by the create constructor; in update mode it stays null but is still copied into
     * the edit request.
     */
    private String parentId;

    private String folderName;

    /**
     * Set only by the create constructor; like parentId it is copied into both the create and the
     * edit requests.
     */
    private String groupId;

    /**
     * Existing cover, used only to display the current image when the dialog opens in update mode;
     * neither server call sends it.
     */
    private String imgUrl;

    private ImageView mCoverIv;
    private EditText mNameTv;

    /**
     * Picks the title text and whether submit calls createFolders or editFolders; true only
     * through the second constructor.
     */
    private boolean update;
    //新图片的url
    private String mNewImgUrl;
    //本地图片的地址
    private String mLocalImgUrl;

    /**
     * Receives (name, image URL) after a successful create or edit; may be null, so every call
     * site checks it first.
     */
    private iAsyncCallP2Listener<String, String> listener;

    /**
     * Both this and mWaitAllFinishHelper are created fresh on each submit that has a local image;
     * the upload progress and finish callbacks read them afterwards.
     */
    private ShowPercentProgress mShowPercentProgress;
    private WaitAllFinishHelper mWaitAllFinishHelper;

    public CreateOrUpdateFolderDialog(BaseActivity context, eFolderType folderType, String parentId, String groupId, iAsyncCallP2Listener<String, String> listener) {
        super(context);
        // A null type falls back to group_book_folder, so createCoursewareGroup can call
        // folderType.name() without a null check.
        this.folderType = folderType == null ? eFolderType.group_book_folder : folderType;
        this.parentId = parentId;
        this.groupId = groupId;
        this.listener = listener;
    }

    public CreateOrUpdateFolderDialog(BaseActivity context, String folderId, String folderName, String imgUrl, iAsyncCallP2Listener<String, String> listener) {
        super(context);
        this.folderId = folderId;
        this.folderName = folderName;
        this.imgUrl = imgUrl;
        this.listener = listener;
        this.update = true;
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

    private void setTitle() {
        String showTitle = update ? SkinResourcesUtils.getString(R.string.description_modify_file_folder) : SkinResourcesUtils.getString(R.string.description_create_a_new_folder);
        setTitle(showTitle);
    }

    private void initView() {
        ImageView mSelectCoverIv = (ImageView) findView(R.id.cover_iv_add);
        mCoverIv = (ImageView) findView(R.id.cover_iv);
        mNameTv = (EditText) findView(R.id.name_et);

        mNameTv.setHeight(AutoUtils.getPosPercentWidthPx(100));

        mNameTv.setHint(SkinResourcesUtils.getString(R.string.description_input_file_name_limit_12));
        // Applies a length of 12 with a warning message; the length-change callback is empty, so
        // nothing else reacts when the limit is hit.
        EditTextLengthLimit.getNewInstance(mNameTv)
                .setWarningMsg(SkinResourcesUtils.getString(R.string.descrip_zscgxz))
                .setLength(12, (oldLength, newLength) -> {
                });
        // Moves the cursor to the end of whatever text the field holds at this point; in update
        // mode the old name is filled in only after this line.
        mNameTv.setSelection(mNameTv.getText().toString().length());

        if (update) {
            mNameTv.setText(folderName);
            if (!TextUtils.isEmpty(imgUrl)) {
                Global.imageLoader.displayCoursewareGroupCover(imgUrl, mCoverIv);
            }
        }
        addCancelButton(SkinResourcesUtils.getString(R.string.button_q_xiao), view -> dismiss());
        // submit runs only when isDispatchClick returns true; a click it rejects does nothing.
        addRightButton(SkinResourcesUtils.getString(R.string.button_q_ding), view -> {
            if (!OnClickUntils.isDispatchClick())
                return;
            submit();
        });
    }

    /**
     * An empty name shows a toast and sends nothing. With no local image path, the request goes
     * out at once using mNewImgUrl. Otherwise a progress dialog opens, the image is queued and
     * uploaded, and the create or edit call runs from the WaitAllFinishHelper finish callback.
     */
    public void submit() {
        String name = mNameTv.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.toastShort(getContext(), SkinResourcesUtils.getString(R.string.description_please_enter_the_file_name));
            return;
        }

        if (TextUtils.isEmpty(mLocalImgUrl)) {
            if (!update) {
                createCoursewareGroup(name, mNewImgUrl);
            } else {
                updateCoursewareGroup(name, mNewImgUrl);
            }
        } else {
            mShowPercentProgress = new ShowPercentProgress(getActivity());
            mShowPercentProgress.setProgressText(SkinResourcesUtils.getString(R.string.description_scz_shang), "");
            mShowPercentProgress.show();
            FileUploadQuene quene = new FileUploadQuene();
            // The helper has to exist before checkAndUploadImg, which asks it for a waiting
            // object.
            mWaitAllFinishHelper = new WaitAllFinishHelper("publishContentVideo");
            checkAndUploadImg(mLocalImgUrl, quene);

            startUploadFilesQuene(quene);

            // allSuccessed is not checked, so the request is sent even after a failed upload, with
            // mNewImgUrl holding whatever it held before.
            mWaitAllFinishHelper.setOnFinishListener(allSuccessed -> {
                mShowPercentProgress.dismiss();
                if (!update) {
                    createCoursewareGroup(name, mNewImgUrl);
                } else {
                    updateCoursewareGroup(name, mNewImgUrl);
                }
            });
        }
    }

    /**
     * Fills a FolderArgu with the title, parent, group, cover URL and the type's enum name, then
     * calls createFolders. The listener runs only when checkServiceResponse accepts the reply, and
     * the dialog is dismissed after any reply.
     */
    private void createCoursewareGroup(String name, String imageUrl) {
        FolderArguRequest request = new FolderArguRequest();
        FolderArgu argu = new FolderArgu();
        argu.setTitle(name);
        argu.setParentId(parentId);
        argu.setGroupId(groupId);
        argu.setSnapshoturl(imageUrl);
        argu.setFolderType(folderType.name());
        request.setFolderArgu(argu);

        DCPService.sFolderService.createFolders(request, (response, ex) -> {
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
     * Builds the same FolderArgu as the create path, adding the folder id and leaving out the
     * folder type, and sends it through editFolders with the same success and dismiss handling.
     */
    private void updateCoursewareGroup(String name, String imageUrl) {
        FolderArguRequest request = new FolderArguRequest();
        FolderArgu argu = new FolderArgu();
        argu.setTitle(name);
        argu.setParentId(parentId);
        argu.setGroupId(groupId);
        argu.setId(folderId);
        argu.setSnapshoturl(imageUrl);
        request.setFolderArgu(argu);

        DCPService.sFolderService.editFolders(request, (response, ex) -> {
            if (ServiceUtils.checkServiceResponse(getActivity(), response, ex,
                    SkinResourcesUtils.getString(R.string.button_x_gai), true, true)) {
                if (listener != null) {
                    listener.onFinish(name, imageUrl);
                }
            }
            dismiss();
        });
    }


    //检查上传图片
    private void checkAndUploadImg(String mLocalImgUrl, FileUploadQuene quene) {
        // Queues the local file as an image upload tied to one waiting object named uploadImgs. On
        // success the returned data becomes mNewImgUrl; on failure mNewImgUrl is left unchanged.
        quene.addUploadQuene(eUploadFileType.image, mLocalImgUrl, mWaitAllFinishHelper.newWaitingObj("uploadImgs"), new iLoadingFinishListener<String>() {
            @Override
            public void onFinish(boolean successed, String data) {
                if (successed) {
                    CreateOrUpdateFolderDialog.this.mNewImgUrl = data;
                }
            }
        });
    }

    //开始上传文件
    private void startUploadFilesQuene(FileUploadQuene quene) {
        //显示进度
        for (FileUploadQuene.FileUploadItem item : quene.getSameFileUploadItem()) {
            // Before any upload starts, each queued file is reported at 0 out of its file size, so
            // the progress dialog has every file's total from the start.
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
        // A null path or a missing file fails at once with an empty string and skips the upload
        // service. Otherwise byte progress is forwarded to the progress dialog under the same path
        // key that was used for the initial zero report.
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
