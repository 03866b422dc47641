/*
 * Models one lesson's catalogue as a three-level tree: the lesson holds a list of steps, and each
 * step holds a list of procedures. Every level carries its own title, cover url, SourceHelper and
 * ServiceParam. Values go in through plain setters and come back as stored, with no copying or
 * validation. contentType and contentId have getters only in this class.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;

import java.util.List;

/**
 * 单课程数据
 */
public class CourseLesson {

    /**课程id*/
    private String id;
    /**
     * Title and index are free text; the index is not parsed or checked here.
     */
    private String title;
    private String index;
    /**是否有单词关卡*/
    private boolean hasWordGate;
    private String snapshotUrl;
    private SourceHelper sourceHelper;
    /**
     * Steps are kept in the order given. The list is stored as passed, may be null, and is
     * returned without copying.
     */
    private List<Step> stepList;
    private ServiceParam serviceParam;

    /**
     * The content type is kept as a raw string rather than the eContentType enum used by the other
     * models, and like contentId it has no setter here.
     */
    private String contentType;
    private String contentId;
    public String getContentType() {
        return contentType;
    }

    public String getContentId() {
        return contentId;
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

    public SourceHelper getSourceHelper() {
        return sourceHelper;
    }

    public void setSourceHelper(SourceHelper sourceHelper) {
        this.sourceHelper = sourceHelper;
    }

    public List<Step> getStepList() {
        return stepList;
    }

    public void setStepList(List<Step> stepList) {
        this.stepList = stepList;
    }

    /**
     * Reads the isOpenByBoard field declared below the accessors.
     */
    public boolean isOpenByBoard() {
        return isOpenByBoard;
    }

    public void setIsOpenByBoard(boolean openByBoard) {
        isOpenByBoard = openByBoard;
    }

    /**
     * Defaults to false until setIsOpenByBoard is called.
     */
    private boolean isOpenByBoard;

    /**
     * ServiceParam appears at all three levels of the tree, each set on its own. Nothing here
     * copies a lesson's value down to its steps or procedures.
     */
    public ServiceParam getServiceParam() {
        return serviceParam;
    }

    public void setServiceParam(ServiceParam serviceParam) {
        this.serviceParam = serviceParam;
    }

    /**
     * 课程目录 - step
     */
    public static class Step {
        /** 步骤id*/
        private String stepId;
        /** 步骤标号*/
        private String stepIndex;
        /** 步骤名字*/
        private String stepTitle;
        /** 封面*/
        private String snapshotUrl;
        /**
         * Each step has its own SourceHelper and ServiceParam, separate from the lesson's.
         */
        private SourceHelper sourceHelper;
        /**
         * Procedures under this step, stored and returned as given; null means none were provided.
         */
        private List<Procedure> procedureList;
        private ServiceParam serviceParam;

        public String getStepId() {
            return stepId;
        }

        public void setStepId(String stepId) {
            this.stepId = stepId;
        }

        /**
         * The step index is text, so any ordering by it is string ordering unless the caller
         * parses it.
         */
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

        public ServiceParam getServiceParam() {
            return serviceParam;
        }

        public void setServiceParam(ServiceParam serviceParam) {
            this.serviceParam = serviceParam;
        }

        /**
         * 课程目录 - Procedure
         */
        public static class Procedure {
            /** 板块Id */
            private String procedureId;
            /** 板块下标 */
            private String procedureIndex;
            /** 板块标题 */
            private String procedureTitle;
            /** 板块封面 */
            private String snapshotUrl;
            /**
             * Procedures are the leaves of the tree: they carry a SourceHelper and a ServiceParam
             * but no further list.
             */
            private SourceHelper sourceHelper;
            private ServiceParam serviceParam;

            public String getProcedureId() {
                return procedureId;
            }

            public void setProcedureId(String procedureId) {
                this.procedureId = procedureId;
            }

            /**
             * Kept as text, like the step and lesson indexes.
             */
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

            public SourceHelper getSourceHelper() {
                return sourceHelper;
            }

            public void setSourceHelper(SourceHelper sourceHelper) {
                this.sourceHelper = sourceHelper;
            }

            public ServiceParam getServiceParam() {
                return serviceParam;
            }

            public void setServiceParam(ServiceParam serviceParam) {
                this.serviceParam = serviceParam;
            }
        }
    }

}
