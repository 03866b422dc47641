/*
 * One page of follow-up trace records: list holds the rows, while total, page and pageSize
 * describe paging. Each TraceDetail carries display text and raw codes for one trace. It can
 * convert itself into an SIntendTraceList.SIntendTrace and can map its intention level code to a
 * localized label.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eIntentionLevel;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

import java.io.Serializable;
import java.util.List;

public class TraceManageList implements Serializable {
	public List<TraceDetail> list;

	public int total;
	public int page;
	public int pageSize;
	public static class TraceDetail implements Serializable {
		public String traceId;
		public String tracerId;
		public String studentName;
		public String createTime;//创建时间
		public String traceStatusDesc;
		public String traceTime;//跟踪时间
		public String traceStageDesc;
		public String content;
		public String intentionLevelDesc;
		public String enrollmentSourceDesc;
		public String traceWayDesc;
		public String intentionLevel;
		public String phone;
		public boolean isMine;
		public String completeTime;//完成时间
		public String planTime;//计划跟踪时间
		public int appAccountStatus;
		public String avatar;
		public String formastudentId;

		public String cancelContent;

		public String tracerName;
		public String tracerAccount;

		public String appAccount;//APP账号
		public List<Course> courses;
		public String tmCreate;
		public String traceWay;
		public String traceStage;
		public String traceStatus;
		public eClueStudentStatus studentStatus;

		public String enrollmentSourceId;
		public boolean isSale;

		public String city;//所在城市
		//转换成SIntendTrace
		public SIntendTraceList.SIntendTrace toTraceInfo(){
			// Copies fields into a new SIntendTrace under different names: traceTime goes into
			// createTime, phone into mobile, and tracerName into tracerNickname. Fields such as
			// city, avatar, courses and intentionLevel are not carried over.
			SIntendTraceList.SIntendTrace traceInfo =new SIntendTraceList.SIntendTrace();
			traceInfo.id = this.traceId;
			traceInfo.createTime=this.traceTime;
			traceInfo.planTime = this.planTime;
			traceInfo.content = this.content;
			traceInfo.tracerNickname = this.tracerName;
			traceInfo.traceStatus = this.traceStatus;
			traceInfo.traceStatusDesc = this.traceStatusDesc;
			traceInfo.traceStage = this.traceStage;
			traceInfo.traceStageDesc = this.traceStageDesc;
			traceInfo.studentName = this.studentName;
			traceInfo.mobile = this.phone;
			traceInfo.isRegular = this.isRegular;
			traceInfo.intendedStudentId = this.intendedStudentId;
			traceInfo.completeTime = this.completeTime;
			traceInfo.studentStatus = this.studentStatus;
			traceInfo.traceWay = this.traceWay;
			traceInfo.traceWayDesc = this.traceWayDesc;
			traceInfo.cancelContent = this.cancelContent;
			return traceInfo;
		}
		public String intendedStudentId;//意向客户ID

		public boolean isRecycle;
		public boolean isRegular;
		/**
		 * Compares the stored code with the high, mid and low level codes, in that order, and
		 * returns the matching localized button label. A null or unmatched code yields the unknown
		 * label.
		 */
		public String getIntentionLevel() {
			if(eIntentionLevel.levelHigh.mLevel.equals(intentionLevel)) return SkinResourcesUtils.getString(R.string.button_high);
			if(eIntentionLevel.levelMid.mLevel.equals(intentionLevel)) return SkinResourcesUtils.getString(R.string.button_middle);
			if(eIntentionLevel.levelLow.mLevel.equals(intentionLevel)) return SkinResourcesUtils.getString(R.string.button_lower);
			return SkinResourcesUtils.getString(R.string.button_unknow);
		}


	}
	public static class Course implements Serializable {
		public String courseName;
		public String instId;
		public String studentType;
	}
}
