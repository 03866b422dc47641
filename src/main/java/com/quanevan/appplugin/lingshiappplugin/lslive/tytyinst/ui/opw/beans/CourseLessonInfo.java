/*
 * CourseLessonInfo copies a server CourseLesson into a UI-side tree of lesson, Step and Procedure
 * beans, then reshapes that tree for paging. The constructor copies only ids, titles, snapshots
 * and source helpers. Callers must attach procedure data to each Procedure with setiProcedureData
 * before calling getOfflineCourseLessonInfo, which rebuilds every step's procedure list from that
 * data and stamps each entry with its step and global position. isOfflineEmptyCourseLesson checks
 * the lesson id, the source content id and the public lectureId against the marker constants
 * declared at the top.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.CourseLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.SourceHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.eCourseOpenType;

import java.util.ArrayList;
import java.util.List;

public class CourseLessonInfo {
    /**
     * Marker values: isOfflineEmptyCourseLesson compares the lesson id, the source helper's
     * content id and lectureId against these exact strings.
     */
    public static final String EmptyCourseLessonId = "-101";
    public static final String EmptySourceContentId = "-101";
    public static final String EmptyLectureId = "-1001";
    public static final eContentType EmptySourceContentType = eContentType.None;
    /**
     * The constructor never sets this, so it stays null and isOfflineEmptyCourseLesson returns
     * false until a caller assigns it.
     */
    public String lectureId;
    public String lessonIndex;

    public boolean hasRelated = false;
    public boolean isVideoRelated = false;

    /**
     * Holds one step of the lesson; after getOfflineCourseLessonInfo its procedure list holds one
     * entry per displayable page or item instead of the raw server procedures.
     */
    public static class Step {

        private String stepId;
        private String stepIndex;
        private String stepTitle;
        private String snapshotUrl;
        private SourceHelper sourceHelper;
        private List<Procedure> procedureList;
        private iProcedureData iProcedureData;
        /**
         * Nothing in this class sets startIndex or totalPageCount; they keep their int default of
         * 0 until a caller sets them.
         */
        private int startIndex;
        private int totalPageCount;

        public String getStepId() {
            return stepId;
        }

        public void setStepId(String stepId) {
            this.stepId = stepId;
        }

        public String getStepIndex() {
            return stepIndex;
        }

        public void setStepIndex(String stepIndex) {
            this.stepIndex = stepIndex;
        }

        public String getStepTitle() {
            return stepTitle;
        }

        public void setStepTitle(String stepTitle) {
            this.stepTitle = stepTitle;
        }

        public String getSnapshotUrl() {
            return snapshotUrl;
        }

        public void setSnapshotUrl(String snapshotUrl) {
            this.snapshotUrl = snapshotUrl;
        }

        public SourceHelper getSourceHelper() {
            return sourceHelper;
        }

        public void setSourceHelper(SourceHelper sourceHelper) {
            this.sourceHelper = sourceHelper;
        }

        public List<Procedure> getProcedureList() {
            return procedureList;
        }

        public void setProcedureList(List<Procedure> procedureList) {
            this.procedureList = procedureList;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        /**
         * One displayable unit within a step; either a server procedure kept as is or a per-page
         * copy made by getProcedure.
         */
        public static class Procedure {
            private String procedureId;
            private String procedureIndex;
            private String procedureTitle;
            private String snapshotUrl;
            private SourceHelper sourceHelper;

            private iProcedureData iProcedureData;

            /**
             * Zero-based running position across all steps, assigned by
             * getOfflineCourseLessonInfo; pages of one ppt or lecture procedure share a single
             * value.
             */
            private int position;
            /**
             * Zero-based index of the owning step in the lesson's step list, held as an int,
             * unlike the string stepIndex on Step.
             */
            private int stepIndex;

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public int getStepIndex() {
                return stepIndex;
            }

            public void setStepIndex(int stepIndex) {
                this.stepIndex = stepIndex;
            }

            public String getProcedureId() {
                return procedureId;
            }

            public void setProcedureId(String procedureId) {
                this.procedureId = procedureId;
            }

            public String getProcedureIndex() {
                return procedureIndex;
            }

            public void setProcedureIndex(String procedureIndex) {
                this.procedureIndex = procedureIndex;
            }

            public String getProcedureTitle() {
                return procedureTitle;
            }

            public void setProcedureTitle(String procedureTitle) {
                this.procedureTitle = procedureTitle;
            }

            public String getSnapshotUrl() {
                return snapshotUrl;
            }

            public void setSnapshotUrl(String snapshotUrl) {
                this.snapshotUrl = snapshotUrl;
            }

            /**
             * The matching getter is getProcedureData, not getiProcedureData;
             * getOfflineCourseLessonInfo reads it to decide how this procedure expands.
             */
            public void setiProcedureData(com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans.iProcedureData iProcedureData) {
                this.iProcedureData = iProcedureData;
            }

            public com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans.iProcedureData getProcedureData() {
                return iProcedureData;
            }

            public SourceHelper getSourceHelper() {
                return sourceHelper;
            }

            public void setSourceHelper(SourceHelper sourceHelper) {
                this.sourceHelper = sourceHelper;
            }
        }

        /**
         * Reports only the size of the procedure list, printing 0 when the list is null, so the
         * output stays short for long lessons.
         */
        @Override
        public String toString() {
            return "Step{" +
                    "stepId='" + stepId + '\'' +
                    ", stepIndex='" + stepIndex + '\'' +
                    ", stepTitle='" + stepTitle + '\'' +
                    ", snapshotUrl='" + snapshotUrl + '\'' +
                    ", sourceHelper=" + sourceHelper +
                    ", procedureList size =" +
                    (procedureList == null ? 0 :
                            procedureList.size()) +
                            ", startIndex=" + startIndex +
                            ", totalPageCount=" + totalPageCount + '}';
        }
    }

    private String id;
    private String title;
    private String index;
    private boolean hasWordGate;
    private String snapshotUrl;
    /**
     * Filled only through their setters; the constructor leaves all three null.
     */
    private iProcedureData studentNotes, wordPassData, whiteBoardData;
    private List<Step> stepList;
    private SourceHelper sourceHelper;
    // 指示内容的类型
    private String contentType;
    // 指示内容的id
    private String contentId;
    private boolean hasPPTPage;

    /**
     * Copied from the server lesson in the constructor and replaceable through setIsOpenByBoard.
     */
    private boolean isOpenByBoard;

    /**
     * Created empty and final; callers fill these through the returned list references, because
     * the class has no setters for them and never adds to them itself.
     */
    private final List<iPageData> totalPageData = new ArrayList<>();
    private final List<iProcedureData> teacherNotes = new ArrayList<>();
    private final List<iProcedureData> picProcedureList = new ArrayList<>();


    /**
     * The server lesson's step list and each step's procedure list must be non-null, since their
     * sizes are read directly. Procedure data, position and the int step index are left at their
     * defaults here.
     */
    public CourseLessonInfo(CourseLesson courseLesson) {
        this.id = courseLesson.getId();
        this.title = courseLesson.getTitle();
        this.index = courseLesson.getIndex();
        this.hasWordGate = courseLesson.isHasWordGate();
        this.snapshotUrl = courseLesson.getSnapshotUrl();
        this.sourceHelper = courseLesson.getSourceHelper();
        this.contentType = courseLesson.getContentType();
        this.contentId = courseLesson.getContentId();

        // Steps and procedures are rebuilt in server order, so list positions match the server
        // lesson's positions.
        List<Step> stepList = new ArrayList<>();
        for (int i = 0; i < courseLesson.getStepList().size(); i++) {
            Step step = new Step();
            CourseLesson.Step stepValue = courseLesson.getStepList().get(i);
            step.setStepId(stepValue.getStepId());
            step.setStepTitle(stepValue.getStepTitle());
            step.setSnapshotUrl(stepValue.getSnapshotUrl());
            step.setSourceHelper(stepValue.getSourceHelper());
            step.setStepIndex(stepValue.getStepIndex());

            //step里面的procedure列表
            List<Step.Procedure> procedureList = new ArrayList<>();
            for (int j = 0; j < stepValue.getProcedureList().size(); j++) {
                Step.Procedure procedure = new Step.Procedure();
                CourseLesson.Step.Procedure procedureValue = stepValue.getProcedureList().get(j);
                procedure.setProcedureId(procedureValue.getProcedureId());
                procedure.setProcedureIndex(procedureValue.getProcedureIndex());
                procedure.setProcedureTitle(procedureValue.getProcedureTitle());
                procedure.setSnapshotUrl(procedureValue.getSnapshotUrl());
                procedure.setSourceHelper(procedureValue.getSourceHelper());
                procedureList.add(procedure);
            }
            step.setProcedureList(procedureList);
            stepList.add(step);
        }
        this.setStepList(stepList);
        isOpenByBoard = courseLesson.isOpenByBoard();
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * Compares the raw string against "40" with the literal first, so a null contentType falls
     * through to SeriesCourseLecture rather than throwing; any other value also yields
     * SeriesCourseLecture.
     */
    public eContentType getContentTypeEnum() {
        if ("40".equals(contentType)) {
            return eContentType.SeriesCourseContent;
        } else {
            return eContentType.SeriesCourseLecture;
        }
    }

    public String getContentId() {
        return contentId;
    }

    // 按页展开每个step里的procedure，并记录所在step和全局位置
    public CourseLessonInfo getOfflineCourseLessonInfo() {
        // Running position shared by all steps, so positions keep counting up from one step to the
        // next.
        int totalNum = 0;
        for (int i = 0; i < this.getStepList().size(); i++) {
            List<Step.Procedure> list = new ArrayList<>();
            for (int j = 0; j < this.getStepList().get(i).getProcedureList().size(); j++) {
                iProcedureData iProcedureData = this.getStepList().get(i).getProcedureList().get(j).getProcedureData();
                // Procedures without attached data go into no branch and are left out of the
                // rebuilt list.
                if (iProcedureData != null){
                    // For ppt or lecture content, each page URL becomes its own entry with a
                    // one-based procedureIndex, but all of them share the current totalNum. For
                    // example, three pages at totalNum 5 give indices "1", "2", "3", all at
                    // position 5, and the counter then moves to 6.
                    if (iProcedureData.getCourseOpenType() == eCourseOpenType.lectureLiveContent || iProcedureData.getCourseOpenType() == eCourseOpenType.ppt){
                        List<String> urls = iProcedureData.getPagePictusUrl();
                        // getPagePictusUrl must return a non-null list here, or size() throws.
                        for (int index = 0; index < urls.size(); index++) {
                            String pageUrl = "";
                            pageUrl = urls.get(index);
                            Step.Procedure procedure = getProcedure(this.getStepList().get(i).getProcedureList().get(j), pageUrl, this.getStepList().get(i).getStepTitle(), index + 1, i, totalNum);
                            list.add(procedure);
                        }
                        // Advances once per procedure, even when the URL list is empty, so a
                        // page-less ppt still takes up one position.
                        totalNum = totalNum+1;
                    }else if (iProcedureData.getCourseOpenType() == eCourseOpenType.photoAndPageAudio  ||
                            iProcedureData.getCourseOpenType() == eCourseOpenType.photosAndRadio ){
                        List<String> urls = iProcedureData.getPagePictusUrl();
                        for (int index = 0; index < urls.size(); index++) {
                            String pageUrl = "";
                            pageUrl = urls.get(index);
                            Step.Procedure procedure = getProcedure(this.getStepList().get(i).getProcedureList().get(j), pageUrl, this.getStepList().get(i).getStepTitle(), index + 1, i, totalNum);
                            list.add(procedure);
                            totalNum = totalNum+1;
                        }
                    }else {
                        this.getStepList().get(i).getProcedureList().get(j).setProcedureTitle(this.getStepList().get(i).getStepTitle());
                        this.getStepList().get(i).getProcedureList().get(j).setStepIndex(i);
                        this.getStepList().get(i).getProcedureList().get(j).setPosition(totalNum);
                        list.add(this.getStepList().get(i).getProcedureList().get(j));
                        totalNum = totalNum+1;
                    }
                }
            }
            // Replaces the step's list, so the per-page copies and the kept originals from the
            // branches above are all that remain.
            this.getStepList().get(i).setProcedureList(list);
        }

        return this;
    }

    public List<LocalUseProcedure> getLocalUseProcedureList() {

        ArrayList<LocalUseProcedure> list = new ArrayList<>();

        for (Step step : this.stepList) {
        }
        return list;
    }

    /**
     * Builds the entry for one page of a paged procedure. It keeps the procedure id and source
     * helper, uses the page URL as the snapshot and the step title as the title, and stores the
     * one-based page number as a string. Procedure data is not copied onto the new entry.
     */
    private Step.Procedure getProcedure(Step.Procedure procedure, String pageUrl, String stepTitle, int index, int stepIndex, int position) {
        Step.Procedure procedure2 = new Step.Procedure();
        procedure2.setProcedureId(procedure.getProcedureId());
        procedure2.setProcedureIndex(String.valueOf(index));
        procedure2.setProcedureTitle(stepTitle);
        procedure2.setSnapshotUrl(pageUrl);
        procedure2.setStepIndex(stepIndex);
        procedure2.setPosition(position);
        procedure2.setSourceHelper(procedure.getSourceHelper());
        return procedure2;
    }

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

    public boolean isHasWordGate() {
        return hasWordGate;
    }

    public void setHasWordGate(boolean hasWordGate) {
        this.hasWordGate = hasWordGate;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    public iProcedureData getStudentNotes() {
        return studentNotes;
    }

    public void setStudentNotes(iProcedureData studentNotes) {
        this.studentNotes = studentNotes;
    }

    public iProcedureData getWordPassData() {
        return wordPassData;
    }

    public void setWordPassData(iProcedureData wordPassData) {
        this.wordPassData = wordPassData;
    }

    public iProcedureData getWhiteBoardData() {
        return whiteBoardData;
    }

    public void setWhiteBoardData(iProcedureData whiteBoardData) {
        this.whiteBoardData = whiteBoardData;
    }

    public List<Step> getStepList() {
        return stepList;
    }

    public void setStepList(List<Step> stepList) {
        this.stepList = stepList;
    }

    public SourceHelper getSourceHelper() {
        return sourceHelper;
    }

    public void setSourceHelper(SourceHelper sourceHelper) {
        this.sourceHelper = sourceHelper;
    }

    public List<iPageData> getTotalPageData() {
        return totalPageData;
    }

    public List<iProcedureData> getTeacherNotes() {
        return teacherNotes;
    }

    public List<iProcedureData> getPicProcedureList() {
        return picProcedureList;
    }

    public boolean isHasPPTPage() {
        return hasPPTPage;
    }

    public void setHasPPTPage(boolean hasPPTPage) {
        this.hasPPTPage = hasPPTPage;
    }

    public boolean isOpenByBoard() {
        return isOpenByBoard;
    }

    public void setIsOpenByBoard(boolean openByBoard) {
        // The setter name differs from the getter isOpenByBoard; both work on the same field.
        isOpenByBoard = openByBoard;
    }

    /**
     * True only when all three ids equal their markers. A null sourceHelper gives false rather
     * than throwing, and so does a lectureId that was never assigned.
     */
    public boolean isOfflineEmptyCourseLesson(){
        return EmptyCourseLessonId.equals(id) && sourceHelper != null && EmptySourceContentId.equals(sourceHelper.getContentId()) && EmptyLectureId.equals(lectureId);
    }
}
