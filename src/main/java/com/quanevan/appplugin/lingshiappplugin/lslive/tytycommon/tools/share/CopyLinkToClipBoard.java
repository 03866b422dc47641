package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

/**
 * Share entry that puts mLink on the clipboard as plain text and confirms with a toast.
 */
public class CopyLinkToClipBoard implements iCustomShare {
    private String mLink;

    public CopyLinkToClipBoard() {
    }

    public CopyLinkToClipBoard(String shareUrl) {
        mLink = shareUrl;
    }

    public void setLink(String mLink) {
        this.mLink = mLink;
    }

    @Override
    public int getImageRes() {
        return R.drawable.icon_copy_link;
    }

    @Override
    public String title() {
        return SkinResourcesUtils.getString(R.string.button_copy_url);
    }

    @Override
    public void onClickShare(BaseActivity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // mLink is read at click time, so a setLink call after construction is honoured. "link" is
        // only the clip label.
        ClipData clip = ClipData.newPlainText("link", mLink);
        clipboard.setPrimaryClip(clip);
        activity.toastLong(SkinResourcesUtils.getString(R.string.message_tst_copy_link_success));
    }
}
