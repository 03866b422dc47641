/*
 * Carries a course book's catalogue as returned by the service: course metadata, color selection
 * fields, and a list of units that each hold their lessons. toOxfordBookList flattens this
 * two-level tree into one list of OxfordBookItem rows for a multi-type list. The list has one
 * header row, then for each unit a category row followed by one content row per lesson. Lesson
 * rows also get the course id and unit id copied in, because a CourseLesson holds no link back to
 * its unit. Lock and availability checks read the lesson's SourceHelper.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eWorkcellCollectorType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eWorkcellType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取牛津书籍的目录树返回（作品本）
 */
public class CourseBookListResponse extends ServiceResponse implements Serializable {

    private String desc;
    /** units列表 */
    private List<Units> units;
    /** 颜色取值 */
    private String color;
    /** 课程 id */
    private int courseId;
    /** 课程标题 */
    private String courseTitle;
    private String rightAge;
    /** 课时个数 */
    private int lectureNumber;
    /** 课程封面 */
    private String snapshotUrl;
    /**选择的目录id*/
    private String colorId;
    /**颜色名称*/
    private String colorTiTle;
    private boolean selectAll;
    private String colorSample;

    /** 作品集合 id */
    private String workcellCollectorId;
    /**
     * The collector type and the type within the collector have getters but no setters in this
     * class, unlike workcellCollectorId.
     */
    private eWorkcellCollectorType workcellCollectorType;
    private eWorkcellType workcellTypeInCollector;

    public String getWorkcellCollectorId() {
        return workcellCollectorId;
    }

    public eWorkcellType getWorkcellTypeInCollector() {
        return workcellTypeInCollector;
    }

    public void setWorkcellCollectorId(String workcellCollectorId) {
        this.workcellCollectorId = workcellCollectorId;
    }

    public eWorkcellCollectorType getWorkcellCollectorType() {
        return workcellCollectorType;
    }

    /**
     * This is an int, while CourseLesson.courseId is a String. toOxfordBookList copies this value
     * into every content row's courseId.
     */
    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getRightAge() {
        return rightAge;
    }

    public void setRightAge(String rightAge) {
        this.rightAge = rightAge;
    }

    public int getLectureNumber() {
        return lectureNumber;
    }

    public void setLectureNumber(int lectureNumber) {
        this.lectureNumber = lectureNumber;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in the next
     * toOxfordBookList call.
     */
    public List<Units> getUnits() {
        return units;
    }

    public void setUnits(List<Units> units) {
        this.units = units;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }


    public String getColorTiTle() {
        return colorTiTle;
    }

    public void setColorTiTle(String colorTiTle) {
        this.colorTiTle = colorTiTle;
    }

    public String getColorId() {
        return colorId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public String getColorSample() {
        return colorSample;
    }

    public void setColorSample(String colorSample) {
        this.colorSample = colorSample;
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    /**
     * bookCoverUrl is stored as given and may be null. Example: units holding 3 and 0 lessons give
     * 1 header, 2 category rows and 3 content rows, 6 in all, ordered header, first unit, its 3
     * lessons, second unit.
     */
    public List<OxfordBookItem> toOxfordBookList(String bookCoverUrl) {
        List<OxfordBookItem> list = new ArrayList<>();
        // The header row is always added first, even when there are no units.
        list.add(new OxfordBookItem(bookCoverUrl));
        // A null or empty units list leaves only the header row.
        if (units != null && units.size()>0) {
            for (int i = 0; i < units.size(); i++) {
                Units unit = units.get(i);
                // Null units are skipped entirely: no row is produced for them, and no position is
                // reserved.
                if (unit != null) {
                    OxfordBookItem item = new OxfordBookItem(unit);
                    // unitsSize equals the number of content rows that follow this category row,
                    // and is 0 when the lesson list is null.
                    item.setUnitsSize(unit.courseLessons ==null? 0 : unit.courseLessons.size());
                    list.add(item);

                    if (unit.courseLessons != null && unit.courseLessons.size() > 0) {
                        for (int j = 0; j < unit.courseLessons.size(); j++) {
                            // Lesson entries are not null-checked, so a null lesson still becomes
                            // a content row whose courseLesson is null.
                            Units.CourseLesson lesson = unit.courseLessons.get(j);
                            OxfordBookItem bookItem = new OxfordBookItem(lesson);
                            // Content rows carry the parent course id and unit id, so a row holds
                            // its context without looking back to its category row.
                            bookItem.courseId = courseId;
                            bookItem.unitId = unit.id;
                            list.add(bookItem);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * 单元列表
     */
    public static class Units implements Serializable {

        private String id;
        private String title;
        /**
         * The unit index is kept as text, unlike CourseLesson.lessonIndex, which is an int.
         */
        private String index;
        /**
         * 记录Item的颜色值
         */
        private int targetColor;
        /**
         * Unit selection has plain accessors. Nothing here keeps it in step with the selected flag
         * on each lesson.
         */
        private boolean selected;

        /**
         * CourseLesson 分类列表
         */
        private List<CourseLesson> courseLessons;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        /**
         * Returns the stored list itself; toOxfordBookList reads the same list directly through
         * the field.
         */
        public List<CourseLesson> getCourseLessons() {
            return courseLessons;
        }

        public void setCourseLessons(List<CourseLesson> courseLessons) {
            this.courseLessons = courseLessons;
        }

        public int getTargetColor() {
            return targetColor;
        }

        public void setTargetColor(int targetColor) {
            this.targetColor = targetColor;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * 课程被拆分的 ‘课程’
         */
        public static class CourseLesson implements Serializable {

            /**
             * Lesson id; toPaper copies it into the paper's contentId.
             */
            private String id;
            /**
             * String course id from the service. It is separate from the int courseId that
             * toOxfordBookList sets on each content row.
             */
            private String courseId;
            /** 作品 id */
            private String workcellId;

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * 是否为中间部分被拆开的Item
             */
            private boolean last;

            /**
             * 课程序号
             */
            private String index;

            /**
             * 课程封面
             */
            private String snapshotUrl;

            /**
             * 课程名称
             */
            private String title;

            /**
             * 记录Item的颜色值
             */
            private int targetColor;

            /**
             * 课程序号
             */
            private int lessonIndex;

            /**
             * 是否勾选状态
             */
            private boolean selected;

            /**
             * 是否已备课
             */
            private boolean hasPrepare;
            /**
             * 课程源
             */
            private SourceHelper sourceHelper;

            public String getIndex() {
                return index;
            }

            public void setIndex(String index) {
                this.index = index;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getTargetColor() {
                return targetColor;
            }

            public void setTargetColor(int targetColor) {
                this.targetColor = targetColor;
            }

            public int getLessonIndex() {
                return lessonIndex;
            }

            public void setLessonIndex(int lessonIndex) {
                this.lessonIndex = lessonIndex;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getSnapshotUrl() {
                return snapshotUrl;
            }

            public void setSnapshotUrl(String snapshotUrl) {
                this.snapshotUrl = snapshotUrl;
            }

            /**
             * Returns the primitive field boxed as a Boolean, so the result is never null.
             */
            public Boolean getHasPrepare() {
                return hasPrepare;
            }

            /**
             * A null argument throws NullPointerException when it is unboxed into the primitive
             * field.
             */
            public void setHasPrepare(Boolean hasPrepare) {
                this.hasPrepare = hasPrepare;
            }

            public SourceHelper getSourceHelper() {
                return sourceHelper;
            }

            public void setSourceHelper(SourceHelper sourceHelper) {
                this.sourceHelper = sourceHelper;
            }

            /**
             * True only when a SourceHelper with a lesson is present and that lesson is locked;
             * missing data counts as unlocked.
             */
            public boolean isLock() {
                return sourceHelper != null && sourceHelper.getLesson() != null && sourceHelper.getLesson().isLock;
            }

            /**
             * Unavailable only when the lesson is locked and not active. Traces: no SourceHelper
             * or no lesson gives true, unlocked gives true, locked and active gives true, and
             * locked and inactive gives false.
             */
            public boolean isAvailable() {
                if (sourceHelper != null && sourceHelper.getLesson() != null) {
                    if (sourceHelper.getLesson().isLock) {
                        return sourceHelper.getLesson().isActive;
                    }
                    else{
                        return true;
                    }
                }else{
                    return true;
                }
            }

            public String getWorkcellId() {
                return workcellId;
            }

            /**
             * Checks only for null, so an empty id still counts as present.
             */
            public boolean hasWorkcellId() {
                return workcellId != null;
            }

            public boolean isLast() {
                return last;
            }

            public void setLast(boolean last) {
                this.last = last;
            }

            /**
             * Builds a Paper from this lesson's title, cover and id, always tagged as series
             * course content. No other Paper fields are set here.
             */
            public Paper toPaper(){
                Paper paper = new Paper();
                paper.title = title;
                paper.snapshotUrl = snapshotUrl;
                paper.contentId = id;
                paper.contentType = eContentType.SeriesCourseContent;
                return paper;
            }
        }
    }

    /**
     * 牛津书籍目录
     */
    public static class OxfordBookItem implements Serializable, MultiItemEntity {

        /**
         * Row type codes returned by getItemType; each constructor sets exactly one of them.
         */
        public static final int category = 0;//category type
        public static final int content = 1;//content type
        public static final int header = 10;//header type

        public String bookCoverUrl;
        public Units units;
        public int itemType;
        public Units.CourseLesson courseLesson;
        public int courseId;
        /**
         * courseId and unitId are set only on content rows built in toOxfordBookList; header and
         * category rows leave them unset.
         */
        public String unitId;
        public eLectureStatus status;
        /**所属 Units 中 CourseLesson 的个数*/
        public int unitsSize;

        public void setUnitsSize(int unitsSize) {
            this.unitsSize = unitsSize;
        }

        /**
         * Reports the row kind fixed by the constructor that built the item: header 10, category 0
         * or content 1.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * Content row: only courseLesson is set, and units and bookCoverUrl stay null.
         */
        public OxfordBookItem(Units.CourseLesson courseLesson) {
            this.courseLesson = courseLesson;
            this.itemType = content;
        }

        /**
         * Category row: only units is set.
         */
        public OxfordBookItem(Units units) {
            this.units = units;
            this.itemType = category;
        }

        /**
         * Header row: only the cover url is set. toOxfordBookList puts exactly one of these at
         * position 0.
         */
        public OxfordBookItem(String bookCoverUrl) {
            this.bookCoverUrl = bookCoverUrl;
            this.itemType = header;
        }
    }
}
