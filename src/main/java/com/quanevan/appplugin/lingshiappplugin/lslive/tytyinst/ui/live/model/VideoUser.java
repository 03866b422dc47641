/*
 * Tracks which user ids have video enabled and which have it muted, in two ArraySets, along with
 * the teacher id and the student currently on the platform. Each add method moves an id out of one
 * set before putting it in the other, so no id is in both. The index-based methods use each set's
 * current order, and those positions shift after any add or remove.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.model;

import android.text.TextUtils;

import androidx.collection.ArraySet;

public class VideoUser {

    private ArraySet<String> mVideoMuteUsers = new ArraySet<>(); // 禁用视频的user
    private ArraySet<String> mVideoUsers = new ArraySet<>(); //可用的user
    private String mTeacherId;
    private String upPlatformUserTxId;

    public VideoUser(String teacherId) {
        this.mTeacherId = teacherId;
    }

    public void addDisableVideoUsers(String userId) {
        mVideoUsers.remove(userId);
        mVideoMuteUsers.add(userId);
    }

    public void addAbleVideoUsers(String userId) {
        mVideoMuteUsers.remove(userId);
        mVideoUsers.add(userId);
    }

    public void remove(String userId) {
        mVideoUsers.remove(userId);
        mVideoMuteUsers.remove(userId);

    }

    /**
     * Returns the removed id, or "" when the position is out of range or holds the teacher or the
     * platform student, so removal by position never takes those two out.
     */
    public String removeAtAbleVideo(int position) {
        String userId = getmVideoUsers(position);
        if (TextUtils.isEmpty(userId)) {
            return "";
        }
        if (userId.equals(mTeacherId)) {
            return "";
        }

        if (userId.equals(upPlatformUserTxId)) {
            return "";
        }

        return mVideoUsers.removeAt(position);
    }

    public String removeDisableVideo(int position) {
        return mVideoMuteUsers.removeAt(position);
    }

    public int disableSize() {
        return mVideoMuteUsers.size();
    }

    public int ableSize() {
        return mVideoUsers.size();
    }

    public int getStuAbleSize() {
        // Counts students only; for example, the teacher plus three students enabled gives 4 − 1 =
        // 3.
        if (mVideoUsers.contains(mTeacherId)) {
            return mVideoUsers.size() - 1;
        }
        return mVideoUsers.size();
    }

    public boolean containsDisableVideo(String userId) {
        return mVideoMuteUsers.contains(userId);
    }

    public boolean containsAbleVideo(String userId) {
        return mVideoUsers.contains(userId);
    }

    public String getmVideoMuteUsers(int position) {
        // Out-of-range positions, including negative ones, return null instead of throwing.
        if (position < 0 || position >= mVideoMuteUsers.size()) {
            return null;
        }
        return mVideoMuteUsers.valueAt(position);

    }

    public String getmVideoUsers(int position) {
        if (position < 0 || position >= mVideoUsers.size()) {
            return null;
        }
        return mVideoUsers.valueAt(position);
    }

    //保存上讲台的学生的用户,尽量避免别人移除上讲台的人
    public void setUpPlatformUserTxId(String upPlatformUserTxId) {
        this.upPlatformUserTxId = upPlatformUserTxId;
    }
}
