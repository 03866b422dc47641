/*
 * Holds one course as the client sees it, with its type, open type, price periods, groups, lock
 * state and display text in one serializable object. Callers fill the public fields directly, and
 * the private flags are reached through accessors or set by createWisdom, which turns a
 * CourseResponse.Course into a series course. The derived getters never store results, except
 * getLoadLectureType, which keeps its first non-null answer. The charge-mode and pricing-standard
 * strings are built from coursePrices and localized resources, and the same object serves the
 * commodity and course-pair interfaces.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.order.model.eGoodsSourceType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.order.model.ePeriodType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.CourseResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

import java.io.Serializable;
import java.util.List;

public class SCourseArgu implements Serializable, IClassHourCommodity, ICoursePair {

    public String courseId;
    public String title;
    public String courseTitle;
    public String desc;
    public eLectureType lectureType;
    public int number;
    public String date;
    public String duration; // 时长
    public String releaseId;
    public String creator;
    /**
     * isLock and isActive only have effect together: isAvailable reads isActive only while isLock
     * is true.
     */
    private boolean isLock; // 运营工具包锁定课程
    private boolean isActive; // 运营工具包激活课程

    public SCourseArgu() {

    }

    public SCourseArgu(String title, eLectureType type) {
        this.title = title;
        this.lectureType = type;
    }

    public boolean isFixPriced() {
        return fixPriced;
    }

    public void setFixPriced(boolean fixPriced) {
        this.fixPriced = fixPriced;
    }

    /**
     * Declared after its accessors, and createWisdom copies it straight from the source course.
     */
    private boolean fixPriced; // true:定价，false:自由定价

    public List<SLecture> lectureArr;
    public List<Long> lecturesIds;

    public List<SGroupInfo> groups;

    public eReleaseStatusEnum releaseStatusEnum;

    public boolean instSelfForeignCourse; // 自营外教课程

    public List<Period> exceedNumberList;
    public List<Period> residueNumberList;
    public String exceedPeriod;
    public String exceedDay;

    public boolean hasContent;
    public boolean hasGratis;


    // 新建课程
    public String id;
    public eCourseOpenType openType;
    public SUser creatorUser;
    /**
     * Kept as raw strings; nothing in this class parses or checks these dates.
     */
    public String startDate, endDate;
    public boolean canBatchSelect;
    public String creatorId;
    public boolean isSwitchStudent;

    // 发布
    public List<CoursePrice> coursePrices; // 发布课程
    // 编辑
    public List<CoursePrice> insertCoursePrices; // 新增周期发布
    public List<CoursePrice> updateCoursePrices; // 更新周期发布
    public List<CoursePricesId> deleteCoursePrices; // 删除周期发布

    /**
     * Both start as true and stay true until a caller clears them.
     */
    public boolean hasPurchase = true;
    public boolean hasCourseEnd = true;

    // 系列课
    public String seriesId;
    public List<Paper> books;
    public String snapshotUrl;
    public String appBackPhotoUrl;
    public String classPeriod;
    public List<Paper> bookArgus;
    public boolean hasLiveBroadcast;

    /**
     * Reuses the period bean nested in SCourseOrder, so both models share one shape for order
     * periods.
     */
    public List<SCourseOrder.ClassOrderPeriodsBean> classOrderPeriods;

    public eArrangeTimeType arrangeTimeType;

    public List<ArrangeTime> arrangeTimes;
    public eGoodsSourceType courseGoodsType;

    public String availableDay;
    public String courseEndDate;
    public String availablePeriod;
    private boolean enable;
    private boolean deleted;

    private boolean canUse;

    public static class CoursePricesId implements Serializable{
        String id;

        public CoursePricesId(String id) {
            this.id = id;
        }
    }

    public static class Period implements Serializable {
        public String courseId;
        public ePeriodType periodType;
        public String periodNumber;

        public boolean isOrdinary() {
            return periodType == ePeriodType.ordinary;
        }

        public boolean isDay() {
            return periodType == ePeriodType.day;
        }
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    private List<BindCourseBean> cardCourseList;

    public List<BindCourseBean> getCardCourseList() {
        return cardCourseList;
    }

    /**
     * A null lectureType counts as not online; only the four live-style types return true.
     */
    public boolean isOnline() {
        if (lectureType != null) {
            if (lectureType == eLectureType.live
                    || lectureType == eLectureType.public_course
                    || lectureType == eLectureType.one_to_one_live
                    || lectureType == eLectureType.one_to_many_live) {
                return true;
            }
        }
        return false;
    }

    public void setCardCourseList(List<BindCourseBean> cardCourseList) {
        this.cardCourseList = cardCourseList;
    }

    /**
     * Cache for getLoadLectureType; once set, later changes to lectureType or openType are not
     * reflected.
     */
    private eLectureType loadLectureType;

    /**
     * An offline course whose openType is seriesCourses loads as smartClassroom, and every other
     * case loads as its own lectureType. When lectureType is null the cache stays null, so the
     * value is worked out again on the next call.
     */
    public eLectureType getLoadLectureType() {
        if (loadLectureType == null) {
            if (lectureType == eLectureType.offline) {
                if (openType == eCourseOpenType.seriesCourses) {
                    loadLectureType = eLectureType.smartClassroom;
                } else {
                    loadLectureType = lectureType;
                }
            } else {
                loadLectureType = lectureType;
            }
        }
        return loadLectureType;
    }

    /**
     * Unlocked courses are always available. Locked ones are available only when also active, so
     * lock=true and active=false gives false.
     */
    public boolean isAvailable() {
        if (isLock) {
            return isActive;
        } else {
            return true;
        }
    }

    public boolean hasMoreGroup() {
        return groups != null && groups.size() > 1;
    }

    public boolean onlyOneGroup() {
        return groups != null && groups.size() == 1;
    }

    /**
     * A null list gives false here, just as it does for hasMoreGroup and onlyOneGroup, so null and
     * empty are not treated the same.
     */
    public boolean noGroup() {
        return groups != null && groups.size() == 0;
    }

    /**
     * Falls back to eGoodsSourceType.course when no goods type was set; the field itself is left
     * null.
     */
    public eGoodsSourceType getCourseGoodsType() {
        if (courseGoodsType == null) {
            return eGoodsSourceType.course;
        } else {
            return courseGoodsType;
        }
    }

    public void setCourseGoodsType(eGoodsSourceType courseGoodsType) {
        this.courseGoodsType = courseGoodsType;
    }

    // 课程转换为系列课程对象
    public static SCourseArgu createWisdom(CourseResponse.Course sourceCourse) {
        // Builds a series course from a response course. The id goes into id, not courseId, so
        // getCommodityId returns it.
        SCourseArgu visionCourseArgu = new SCourseArgu();
        visionCourseArgu.id = sourceCourse.getCourseId();
        // The description always comes from a string resource, not from the source course.
        visionCourseArgu.desc = SkinResourcesUtils.getString(R.string.description_series_remark);
        visionCourseArgu.title = sourceCourse.getCourseTitle();
        visionCourseArgu.number = sourceCourse.getLessonNumber();
        // Offline together with seriesCourses makes getLoadLectureType report smartClassroom for
        // these objects.
        visionCourseArgu.lectureType = eLectureType.offline;
        visionCourseArgu.openType = eCourseOpenType.seriesCourses;
        visionCourseArgu.date = sourceCourse.getDateCreated();
        visionCourseArgu.snapshotUrl = sourceCourse.getSnapshotUrl();
        visionCourseArgu.isLock = sourceCourse.isLock;
        visionCourseArgu.isActive = sourceCourse.isActive;
        visionCourseArgu.fixPriced = sourceCourse.fixPriced;
        return visionCourseArgu;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public boolean hasCoursePrices() {
        if (coursePrices != null && coursePrices.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Flags each price type that occurs in coursePrices, so duplicates collapse and the output
     * order is always ordinary, month, day, whatever the list order. For example, prices [day,
     * ordinary, day] give the ordinary label plus "/" plus the day label.
     */
    public String getChargeModeStr() {
        boolean ordinary = false;
        boolean month = false;
        boolean day = false;
        if (coursePrices != null && coursePrices.size() > 0) {
            for (CoursePrice price : coursePrices) {
                if (price.getPriceType() == ePeriodType.ordinary) {
                    ordinary = true;
                } else if (price.getPriceType() == ePeriodType.month) {
                    month = true;
                } else if (price.getPriceType() == ePeriodType.day) {
                    day = true;
                }
            }
        }

        StringBuilder builder = new StringBuilder();
        if (ordinary) {
            builder.append(SkinResourcesUtils.getString(R.string.description_ankeshi)).append("/");
        }
        if (month) {
            builder.append(SkinResourcesUtils.getString(R.string.description_anyue)).append("/");
        }
        if (day) {
            builder.append(SkinResourcesUtils.getString(R.string.description_antian)).append("/");
        }
        // Each label is followed by "/", so the last character is cut off. If no label was added,
        // the not-set resource text is returned instead.
        if (builder.toString().contains("/")) {
            return builder.toString().substring(0, builder.toString().length() - 1);
        } else {
            return builder.append(SkinResourcesUtils.getString(R.string.description_wsz)).toString();
        }
    }

    /**
     * No prices gives the not-set text, and several prices give a count format with the list size.
     * A single price is formatted with its name, total price and quantity in the format chosen by
     * its type.
     */
    public String getPricingStandardStr() {
        if (coursePrices != null && coursePrices.size() != 0) {
            if (coursePrices.size() == 1) {
                CoursePrice price = coursePrices.get(0);
                // Switching on a null enum throws NullPointerException, so the single price must
                // carry a type.
                switch (price.getPriceType()) {
                    case ordinary:
                        return String.format(SkinResourcesUtils.getString(R.string.description_brackets_yuan_per_ordinary), price.getPriceName(), price.getTotalPrice(), price.getQuantity());
                    case month:
                        return String.format(SkinResourcesUtils.getString(R.string.description_brackets_yuan_per_month), price.getPriceName(), price.getTotalPrice(), price.getQuantity());
                    case day:
                        return String.format(SkinResourcesUtils.getString(R.string.description_brackets_yuan_per_day), price.getPriceName(), price.getTotalPrice(), price.getQuantity());
                }
            } else {
                return String.format(SkinResourcesUtils.getString(R.string.description_pricing_standard_count), coursePrices.size());
            }
        } else {
            return SkinResourcesUtils.getString(R.string.description_wsz);
        }

        // Reached only when a single price has a type other than ordinary, month or day.
        return "";
    }

    @Override
    public String getCommodityId() {
        return id;
    }

    @Override
    public String getCommodityTitle() {
        return title;
    }

    @Override
    public eGoodsSourceType getCommoditySourceType() {
        // Goes through getCourseGoodsType, so commodity callers get course when no type was set.
        return getCourseGoodsType();
    }

    @Override
    public List<? extends IClassHourCommodityPrice> getCommodityPrices() {
        // Returns the live list, which may be null when no prices were loaded.
        return coursePrices;
    }

    @Override
    public eLectureType getCourseType() {
        return lectureType;
    }

    /**
     * Returns title; the separate courseTitle field is not read by this getter.
     */
    @Override
    public String getCourseTitle() {
        return title;
    }

    @Override
    public eCourseOpenType getOpenType() {
        return openType;
    }

    public boolean isForeignCourse() {
        // Calling equals on the constant keeps a null openType from throwing.
        return eCourseOpenType.foreignTeacher.equals(openType);
    }

    public String getLectureTypeStr() {
        // A foreign-teacher open type takes precedence over lectureType and always shows the
        // foreign_course name.
        if (eCourseOpenType.foreignTeacher.equals(openType)) {
            return eLectureType.foreign_course.getTypeName();
        }

        if (lectureType == null) {
            return "";
        } else {
            return lectureType.getTypeName();
        }
    }

    public boolean isSystemForeignCourse() {
        // True only for foreign-teacher courses whose instSelfForeignCourse flag is false.
        return eCourseOpenType.foreignTeacher.equals(openType) && !instSelfForeignCourse;
    }
}
