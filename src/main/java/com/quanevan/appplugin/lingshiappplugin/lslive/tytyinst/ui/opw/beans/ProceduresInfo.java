/*
 * Holds one page's position: index is the current page number and totalCount the page total. The
 * constructor takes the total first and then the index, and WPSProcedureData calls it as
 * (pageCount, i). PageData passes index to AudioInfo.hasAudios and falls back to coverUrl here
 * when it has no cover of its own.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans;

/**
 * 单个页面的信息
 */
public class ProceduresInfo {
    int index;
    int proceduresIndex;
    String procedureId;
    int totalCount;
    String coverUrl;

    public ProceduresInfo(int totalCount, int index) {
        this.index = index;
        this.totalCount = totalCount;
    }

    /**
     * 获取当前页码
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getProceduresIndex() {
        return proceduresIndex;
    }

    public void setProceduresIndex(int proceduresIndex) {
        this.proceduresIndex = proceduresIndex;
    }

    public String getProcedureId() {
        return procedureId;
    }

    public void setProcedureId(String procedureId) {
        this.procedureId = procedureId;
    }

    public void setCoverUrl(String coverUrl){
        this.coverUrl = coverUrl;
    }
    public String getCoverUrl(){
        return coverUrl;
    }

    /**
     * 获取总页码
     */
    public int getTotalCount() {
        return totalCount;
    }
}
