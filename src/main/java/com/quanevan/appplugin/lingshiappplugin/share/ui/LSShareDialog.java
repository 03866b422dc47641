/*
 * Shows a share sheet pinned to the bottom of the screen, listing share targets in a horizontal
 * row; the static show method is the only way to build it, since the constructor is private. show
 * prepares the ShareArgument through AndroidShareUtils before the dialog is created. onCreate then
 * wires each row to a click handler that writes the chosen target's shareType into that same
 * argument, hands it to AndroidShareUtils.shareObj and closes the dialog. The cancel button only
 * closes it.
 */
package com.quanevan.appplugin.lingshiappplugin.share.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.CommonBaseDialog;
import com.quanevan.appplugin.lingshiappplugin.share.AndroidShareUtils;
import com.quanevan.appplugin.lingshiappplugin.share.ShareArgument;

import io.flutter.plugin.common.MethodChannel;

import java.util.List;

public class LSShareDialog extends CommonBaseDialog {
    public static void show(BaseActivity mActivity, List<LSShareDialogItemModel > shareDialogItemModelList,
                            ShareArgument argument) {
        // A null or empty list opens no dialog; the user gets a short toast with a skinned string
        // instead, and the argument is left untouched.
        if(shareDialogItemModelList==null || shareDialogItemModelList.isEmpty()){
            ToastUtils.toastShort(mActivity, SkinResourcesUtils.getString(R.string.description_regulations_share));
        } else {
            // Both preparation calls run before the dialog captures the argument, so the item
            // handler later shares an object that has already been checked and filled.
            AndroidShareUtils.checkArgument(argument);
            AndroidShareUtils.fillShareConfigInfo(argument);

            LSShareDialog shareDialog = new LSShareDialog(mActivity, shareDialogItemModelList,argument);
            shareDialog.show();
        }
    }

    private List<LSShareDialogItemModel> items;
    private ShareArgument argument;

    private LSShareDialog(BaseActivity mActivity, List<LSShareDialogItemModel > shareDialogItemModelList,
                          ShareArgument argument) {
        super(mActivity, R.style.common_dialog_style);
        this.items = shareDialogItemModelList;
        this.argument = argument;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ls_share_layout);

        // getWindow can be null, so the layout is only adjusted when a window exists: pinned to
        // the bottom, full width, and as tall as its content.
        Window dialogWindow = this.getWindow();
        if(dialogWindow != null){
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width=WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        RecyclerView recyclerView = (RecyclerView) findView(R.id.dialog_share_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        LSShareItemAdapter adapter = new LSShareItemAdapter(items, new LSShareItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(LSShareDialogItemModel shareDialogItemModel) {

                // This changes the caller's ShareArgument in place, so after a click the object
                // passed to show carries the picked shareType as its platformName.
                argument.platformName = shareDialogItemModel.shareType;
                // 具体的分享步骤
                AndroidShareUtils.shareObj(getActivity(),argument,new MethodChannel.Result(){

                    @Override
                    public void success(@Nullable Object result) {

                    }

                    @Override
                    public void error(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {

                    }

                    @Override
                    public void notImplemented() {

                    }
                });
                // The dialog closes right after starting the share; shareObj is handed
                // getActivity() rather than the dialog.
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        View cancelBtn  = findView(R.id.dialog_cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
