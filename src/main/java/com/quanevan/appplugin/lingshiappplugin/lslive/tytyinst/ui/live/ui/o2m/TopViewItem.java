/*
 * A tile that inflates live_o2m_item into itself and holds two LiveViewWrapper views: the live
 * item and a placeholder marked as placeholder only. Every status and user-info setter forwards to
 * both, so the two always show the same user state. removeWrapper and recoveryWrapper detach the
 * live item from its container and add it back.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.ILiveViewStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.LiveViewWrapper;

public class TopViewItem extends FrameLayout {
    public LiveViewWrapper mItemWrapper;
    /**
     * The container from which removeWrapper and recoveryWrapper take out and add back
     * mItemWrapper.
     */
    public   ViewGroup mChild;
    public LiveViewWrapper mPlaceWrapper;

    public TopViewItem(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root attaches the layout, so the findViewById lookups below
        // resolve inside this tile.
        LayoutInflater.from(context).inflate(R.layout.live_o2m_item, this);
        mChild = findViewById(R.id.live_o2m_item_container);
        mItemWrapper = findViewById(R.id.live_o2m_item);
        // Only the live item is given this tile as its first parent; the placeholder is not.
        mItemWrapper.setFirstParent(this);
        mItemWrapper.setMath();
        // Both wrappers are rounded with radius 6.
        UIUtils.setViewRound(mItemWrapper, 6);

        mPlaceWrapper = findViewById(R.id.live_o2m_item_placeholder);
        mPlaceWrapper.setMath();
        mPlaceWrapper.setJustPlaceHolder(true);
        UIUtils.setViewRound(mPlaceWrapper, 6);

    }

    public void setLiveStatus(ILiveViewStatus iLiveViewStatus) {
        mItemWrapper.setILiveViewStatus(iLiveViewStatus);
        mPlaceWrapper.setILiveViewStatus(iLiveViewStatus);
    }

    public void removeWrapper() {
        mChild.removeView(mItemWrapper);
    }
    /**
     * Adds mItemWrapper at the end of mChild, so it must follow removeWrapper. ViewGroup throws
     * IllegalStateException for a view that still has a parent.
     */
    public void recoveryWrapper() {
        mChild.addView(mItemWrapper);
    }

    /**
     * Like the setters below, passes the same data to both wrappers so the placeholder matches the
     * live item.
     */
    public void showO2MUserInfo(SLiveOnlineUser user) {
        mItemWrapper.showO2MUserInfo(user);
        mPlaceWrapper.showO2MUserInfo(user);

    }

    public void showO2MTeacherInfo(SLiveOnlineUser user) {
        mItemWrapper.showO2MTeacherInfo(user);
        mPlaceWrapper.showO2MTeacherInfo(user);
    }

    public void showUserInfo(SLiveOnlineUser user, boolean showSmallHeader) {
        mItemWrapper.showUserInfo(user, showSmallHeader);
        mPlaceWrapper.showUserInfo(user, showSmallHeader);
    }

    public void setUserLeave(boolean isLeave) {
        mItemWrapper.setUserLeave(isLeave);
        mPlaceWrapper.setUserLeave(isLeave);
    }

    public void setMicStatus(boolean isOpenMic) {
        mItemWrapper.setMicStatus(isOpenMic);
        mPlaceWrapper.setMicStatus(isOpenMic);
    }

    public void setTopFlower(String flower) {
        mItemWrapper.setTopFlower(flower);
        mPlaceWrapper.setTopFlower(flower);
    }

    public void showPrestrain() {
        mItemWrapper.showPrestrain();
        mPlaceWrapper.showPrestrain();
    }

    /**
     * Both wrappers get the same ShareData instance.
     */
    public void setShareData(final ShareData shareData) {
        mItemWrapper.setShareData(shareData);
        mPlaceWrapper.setShareData(shareData);
    }


}
