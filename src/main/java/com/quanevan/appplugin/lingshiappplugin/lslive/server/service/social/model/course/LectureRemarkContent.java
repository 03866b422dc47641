/*
 * Carries one student's remark on a lecture as a Serializable bean: its text, flower counts,
 * evaluation template items and attached media. Beyond accessors it offers helpers that filter
 * media by file type, snapshot media ids before an edit and then derive the removed ids, and
 * convert the text through EmojiUtil in place. It can also copy a template's items into the
 * remark. Two pieces of shared state need a call order. initTempMediaIds must run before
 * getRmMediaIds. copyServerFlower sets the serverFlower value that canSendFlowerInEditRemark
 * tests.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.bookclass.eArrangeCourseSourseType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.EmojiUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LectureRemarkContent implements Serializable {
    public String lectureId;
    private String createdDate;
    public String templateId;
    public eDataOper attendType;
    public String recordId;
    public int evaluateFlower;
    public int serverFlower;
    public String content;
    public String evaluateDate;
    public eAnswerQuestionStatus answerQuestionStatus;
    public int lessonIndex;
    public String lectureTitle;
    public String courseTitle;
    public eLectureType lectureType;
    public String id;
    public String instId;
    public Boolean hasUpdTemplate;
    public String studentId;
    public String studentName;
    public String studentPhoto;
    public List<String> studentIds;
    public eDataOper lectureStatus;
    public String groupId;
    public String groupName;
    public int totalAnswerRightRate;
    private String startTime;
    private String endTime;
    private String localStartTime;
    public String teacherId;
    public String teacherName;
    public List<MediaItem> mediaContent;
    public List<SRemarkTemplate.VdoingsBean> vdoings;
    public String templateTitle;
    public List<String> tempMediaIds;
    public List<String> rmMediaIds;
    public LectureUserAchieve userLiveAchieve;
    public SUser student;
    public boolean readStatus;
    public boolean isHasAllRemark;//表示是否填写了所有的评语。

    /**
     * Returns a new list holding the items whose fileType equals the argument, or an empty list
     * when mediaContent is null. Every item's fileType must be non-null, since equals is called on
     * it.
     */
    public ArrayList<MediaItem> getFile(String fileType) {
        ArrayList<MediaItem> list = new ArrayList<>();
        if (mediaContent != null) {
            for (MediaItem mediaItem : mediaContent) {
                if (mediaItem.fileType.equals(fileType)) {
                    list.add(mediaItem);
                }
            }
        }
        return list;
    }

    /**
     * Same filter as getFile, typed as MediaItemBase for callers that take the base type.
     */
    public ArrayList<MediaItemBase> getFileV2(String fileType) {
        ArrayList<MediaItemBase> list = new ArrayList<>();
        if (mediaContent != null) {
            for (MediaItem mediaItem : mediaContent) {
                if (mediaItem.fileType.equals(fileType)) {
                    list.add(mediaItem);
                }
            }
        }
        return list;
    }

    /**
     * Snapshots the current evaluateFlower. For example, evaluateFlower 3 makes serverFlower 3,
     * after which canSendFlowerInEditRemark returns false.
     */
    public void copyServerFlower() {
        this.serverFlower = this.evaluateFlower;
    }


    /**
     * Records the media ids present now, in order. When mediaContent is null it leaves
     * tempMediaIds unchanged, which may mean still null.
     */
    public void initTempMediaIds() {
        if (mediaContent != null) {
            tempMediaIds = new ArrayList<>();
            for (MediaItem item : mediaContent) {
                tempMediaIds.add(item.mediaId);
            }
        }
    }

    /**
     * Returns nothing. It removes from tempMediaIds each id still present in mediaContent, then
     * points rmMediaIds at that same list, so the two fields share one list. Example: a snapshot
     * of [a, b, c] with current media [a, c] leaves rmMediaIds as [b]. A null mediaContent leaves
     * every snapshot id in place.
     */
    public void getRmMediaIds() {
        if (tempMediaIds != null) {
            if (mediaContent != null) {
                for (MediaItem item : mediaContent) {
                    if (tempMediaIds.contains(item.mediaId)) {
                        tempMediaIds.remove(item.mediaId);
                    }

                }
            }
            rmMediaIds = tempMediaIds;
        }
    }


    /**
     * Returns an empty string for null or empty content and leaves the field as it was. Otherwise
     * it overwrites content with the result of EmojiUtil.getStrFromUTF8 and returns it, so each
     * call converts the stored value again.
     */
    public String decodeContent() {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        content = EmojiUtil.getStrFromUTF8(content);
        return content;
    }

    /**
     * In-place counterpart that applies EmojiUtil.getUTF8FromStr. Null or empty content is left
     * untouched.
     */
    public void encodeContent() {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        content = EmojiUtil.getUTF8FromStr(content);
    }

    /**
     * A null template changes nothing. Otherwise the title, the template id and the vdoings list
     * reference are taken from it, so the list object is shared with the template.
     */
    public void setVdoings(SRemarkTemplate remarkTemplate) {
        if (remarkTemplate == null) {
            return;
        }
        templateTitle = remarkTemplate.title;
        templateId = remarkTemplate.templateId;
        vdoings = remarkTemplate.vdoings;
    }

    /**
     * True as soon as any item has a score of 0. A null or empty list, or all nonzero scores, give
     * false.
     */
    public boolean emptyVdoing() {
        if (vdoings != null) {
            for (SRemarkTemplate.VdoingsBean vdoing : vdoings) {
                if (vdoing.score == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only while the snapshot taken by copyServerFlower, or the serverFlower field set
     * directly, is 0.
     */
    public boolean canSendFlowerInEditRemark() {
        return serverFlower == 0;
    }


    private eArrangeCourseSourseType arrangeCourseSourseType;

    public void setArrangeCourseSourseType(eArrangeCourseSourseType arrangeCourseSourseType) {
        this.arrangeCourseSourseType = arrangeCourseSourseType;
    }

    public eArrangeCourseSourseType getArrangeCourseSourseType() {
        return arrangeCourseSourseType;
    }

    /**
     * True only when the source type is set and equals the reservation constant. A null type gives
     * false.
     */
    public boolean isReservationForTimeTable() {
        return getArrangeCourseSourseType() != null && getArrangeCourseSourseType().equals(eArrangeCourseSourseType.reservation);
    }

    /**
     * Returns false whatever arrangeCourseSourseType holds.
     */
    public boolean getSourseTypeIsReservation() {
        return false;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLocalStartTime() {
        return localStartTime;
    }

    public void setLocalStartTime(String localStartTime) {
        this.localStartTime = localStartTime;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
