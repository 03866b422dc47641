/*
 * Builds the query strings that web (H5) pages are opened with, by concatenating small
 * "&key=value" fragments onto a base URL. Most fragments read global login, institution, device
 * and display settings at call time, so a URL always reflects the state current when it is built.
 * Each page-specific method fixes which fragments appear and in what order. Builder picks
 * fragments through boolean flags plus free key/value pairs. getLineUrl rewrites the host before
 * fragments are added, and removeFistConnector strips the "&" that lands directly after "?" when
 * the base ends in "?".
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui;

import android.net.Uri;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eInComeEnum;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eTaskStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.AiStudyRoomRecordData;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.EmojiUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class H5UrlUtils {


    /**
     * Appends to the configured moment-detail base; momentId goes in as cmid unencoded, and
     * screenType is last so the page knows the app orientation.
     */
    public static String getMomentDetailUrl(String momentId) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(ServiceGlobal.urls.MomentDetailUrl)
                .append(token())
                .append("&cmid=").append(momentId)
                .append(instId())
                .append(color())
                .append(language())
                .append(coreversion())
                .append(screenType());
        return stringBuffer.toString();
    }

    /**
     * @return 数据统计
     */
    public static String getDataStatisticWebURL(String url, String domain, boolean titleBar) {
        // The base url is used as given; every fragment starts with "&", so it must already carry
        // its query start. titleBar becomes navbar=true or navbar=false.
        return url + token() + subject() + color() + coreversion() + language() + instId() + domain(domain) + adminRole() + getIndustryType() + navbar(titleBar);
    }

    public static String getAiselfRoomWebUrl(String url, AiStudyRoomRecordData aiStudyRoomRecordData, String domain, boolean titleBar) {
        // Record-specific keys come straight after the base url, before the shared token, theme
        // and language fragments.
        return url + getAiStudyRoomRecordData(aiStudyRoomRecordData) + token() + subject() + color() + coreversion() + language() + instId() + domain(domain) + adminRole() + getIndustryType() + navbar(titleBar);
    }

    /**
     * exerciseUserId is a fresh random UUID on every call, so two URLs built for the same record
     * differ. A null record throws on the first getter.
     */
    private static String getAiStudyRoomRecordData(AiStudyRoomRecordData aiStudyRoomRecordData) {
        return "&bookId=" + aiStudyRoomRecordData.getBookId() + "&categoryId=" + aiStudyRoomRecordData.getCategoryId() +
                "&moduleId=" + aiStudyRoomRecordData.getModuleId() + "&seriesId=" + aiStudyRoomRecordData.getSeriesId() +
                "&exerciseUserId=" + UUID.randomUUID() + "&userId=" + Global.user.profile.userId + "&serverId=" + ServiceGlobal.common.config.serverIdUser;
    }

    /**
     * 班主任管理器、班课管理
     */
    public static String getCorpsManagerWebURL(String url, String navbar, String domain) {
        // navbar is appended as the raw string passed in, unlike navbar(boolean), which writes
        // true or false.
        return url + instId() + token() + domain(domain) + adminRole() + entry() + subject() + courseType() + "&navbar=" + navbar;
    }

    /**
     * 班课列表
     */
    public static String getClassCourseWebURL(String url, String domain, String type, String id, String courseTitle, String helpTeacher, String groupName, String sourceCourseId) {
        // courseTitle, helpTeacher and groupName go through Uri.encode because they may hold free
        // text; the ids, type and domain are appended raw.
        StringBuilder urlBuilder = new StringBuilder(url);
        return urlBuilder.append(type(type))
                .append(token())
                .append(instId())
                .append(domain(domain))
                .append(subject())
                .append(id(id))
                .append(courseTitle(courseTitle))
                .append(helpTeacher(helpTeacher))
                .append(groupName(groupName))
                .append(sourceCourseId(sourceCourseId)).toString();
    }

    /**
     * 今日课程
     */
    public static String getTodaySchedulWebURL(String url, String domain, String courseId) {
        // courseId() has no leading "&", so the base url must end where a key may start, for
        // example with "?".
        StringBuilder urlBuilder = new StringBuilder(url);
        return urlBuilder.append(courseId(courseId))
                .append(token()).append(instId()).append(domain(domain))
                .append(subject()).append(adminRole()).toString();

    }

    /**
     * 叫名
     */
    public static String getCallNamesUrlURL(String url, String domain, String id) {
        // Roll-call page: token, institution, domain, admin role and subject, then the id passed
        // in.
        return url + token() + instId() + domain(domain) + adminRole() + subject() + id(id);
    }

    /**
     * A null builder returns url unchanged; otherwise the builder's fragments are appended after
     * it.
     */
    public static String getMainItemActionWebURL(String url, Builder builder) {
        if (builder != null) {
            return url + builder.create();
        } else {
            return url;
        }
    }

    /**
     * taskStatus is written through toString(), so a null status throws; title is URL-encoded and
     * the other ids are appended raw.
     */
    public static String getHomeWorkWebURL(String url, String serverId, String domain, String answerContentId, eTaskStatus taskStatus, String taskId, String contentID, long contentTimestamp, String title, String sets) {
        return url + token() + serverId(serverId) + domain(domain) + instId() + answerContentID(answerContentId) + taskStatus(taskStatus) + taskID(taskId) + contentTimestamp(contentTimestamp) + title(title) + contentId(contentID) + getWorkcellShareSettingsExtendConfigs(sets);
    }

    /**
     * configs is appended without encoding, so callers must pass a value already safe inside a
     * query string.
     */
    public static String getWorkcellShareSettingsExtendConfigs(String configs) {
        return "&workcellShareSettingsExtendConfigs=" + configs;
    }

    /**
     * Collects which shared fragments a page needs, then create() turns them into one query tail.
     * Flags default to false, so a fresh builder yields only the custom pairs.
     */
    public static final class Builder {
        //全部链接拼接
        public boolean allParameter;
        //token
        public boolean token;
        //机构Id
        public boolean instId;
        //机构编码
        public boolean instCode;
        //管理权限
        public boolean adminRole;
        //学科角色
        public boolean subject;
        //入口
        public boolean entry;
        //主题颜色
        public boolean themeColor;
        //版本
        public boolean coreVersion;
        //语言
        public boolean language;
        //行业类型
        public boolean industryType;

        //需要拼接其他的参数
        public Map<String, String> customParameter = new HashMap<>();

        public Builder() {

        }

        /**
         * When true, create() appends every flagged fragment whatever the individual flags say.
         */
        public Builder setAllParameter(boolean parameter) {
            this.allParameter = parameter;
            return this;
        }

        public Builder setToken(boolean parameter) {
            this.token = parameter;
            return this;
        }

        public Builder setInstId(boolean parameter) {
            this.instId = parameter;
            return this;
        }

        public Builder setCode(boolean parameter) {
            this.instCode = parameter;
            return this;
        }

        public Builder setAdminRole(boolean parameter) {
            this.adminRole = parameter;
            return this;
        }

        public Builder setSubject(boolean parameter) {
            this.subject = parameter;
            return this;
        }

        public Builder setEntry(boolean parameter) {
            this.entry = parameter;
            return this;
        }

        public Builder setThemeColor(boolean parameter) {
            this.themeColor = parameter;
            return this;
        }

        public Builder setCoreVersion(boolean parameter) {
            this.coreVersion = parameter;
            return this;
        }

        public Builder setLanguage(boolean parameter) {
            this.language = parameter;
            return this;
        }

        public Builder setIndustryType(boolean parameter) {
            this.industryType = parameter;
            return this;
        }

        /**
         * Stored under the key "domain" in customParameter, so a later
         * setCustomParameter("domain", …) replaces it.
         */
        public Builder setDoMain(String parameter) {
            this.customParameter.put("domain", parameter);
            return this;
        }

        /**
         * Stored as the text "true" or "false", not 1 or 0.
         */
        public Builder setNavbar(boolean parameter) {
            this.customParameter.put("navbar", String.valueOf(parameter));
            return this;
        }

        /**
         * An existing key is overwritten; the value is later written without encoding.
         */
        public Builder setCustomParameter(String key, String value) {
            this.customParameter.put(key, value);
            return this;
        }

        /**
         * Example: new Builder().setToken(true).setDoMain("d").create() gives
         * "&token=<token>&domain=d", while setAllParameter(true) adds every fragment from token
         * through industry type.
         */
        public String create() {
            StringBuilder stringBuilder = new StringBuilder();
            // Fixed fragments are always emitted in this order, independent of the order the
            // setters were called.
            if (allParameter || token) {
                stringBuilder.append(token());
            }
            if (allParameter || instId) {
                stringBuilder.append(instId());
            }
            if (allParameter || instCode) {
                stringBuilder.append(code());
            }
            if (allParameter || adminRole) {
                stringBuilder.append(adminRole());
            }
            if (allParameter || subject) {
                stringBuilder.append(subject());
            }
            if (allParameter || entry) {
                stringBuilder.append(entry());
            }
            if (allParameter || themeColor) {
                stringBuilder.append(color());
            }
            if (allParameter || coreVersion) {
                stringBuilder.append(coreversion());
            }
            if (allParameter || language) {
                stringBuilder.append(language());
            }
            if (allParameter || industryType) {
                stringBuilder.append(getIndustryType());
            }

            // Custom pairs come after all fixed fragments; their order follows HashMap iteration,
            // not insertion order.
            if (customParameter.size() != 0) {
                for (String key : customParameter.keySet()) {
                    // Each pair becomes "&key=value" with both parts appended as stored.
                    stringBuilder.append(String.format("&%1$s=%2$s", key, customParameter.get(key)));
                }
            }
            return stringBuilder.toString();
        }
    }

    /**
     * Used with a base that ends in "?", so removeFistConnector turns "?&instId=" into "?instId=".
     */
    public static String getStudyStatusFormatUrl(String url, String userId) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append(url)
                .append(instId())
                .append(token())
                .append(serverId())
                .append(DeviceUniqueId())
                .append(DeviceType())
                .append(AppType())
                .append(userId(userId))
                .append(subject())
                .append(language())
                .append(AppVersion());

        // Without the cleanup the query would begin with an empty "&" parameter.
        return removeFistConnector(stringBuilder.toString());
    }

    /**
     * <p>
     * 插班学生 - 上课报告
     * </p>
     */
    public static String mStudentformatEventCenterUrl() {
        // Uses only protocol and host of the activity-center URL and adds a fixed landscape
        // student path ending in "?".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append(ServiceGlobal.urls.getUrlProtocolHost(ServiceGlobal.urls.ActivityCenterUrl))
                .append("/student/#/eventCenterLandscape?")
                .append(instId())
                .append(token())
                .append(coreversion())
                .append(language())
                .append(role())
                .append(domain())
                .append(origin())
                .append(appType())
                .append(nickname())
                .append(username())
                .append(serverId())
                .append(code())
                .append(subject())
                .append(color())
                .append(coreversion())
                .append(DeviceUniqueId())
                .append(getHasSmallProgram())
                .append(appVersion());

        return removeFistConnector(stringBuilder.toString());
    }


    /**
     * <p>
     * 活动中心 - 上课报告
     * </p>
     */
    public static String formatEventCenterUrl() {
        // Appends the full activity-center URL plus "?", then the shared fragments; the leading
        // "&" is stripped afterwards.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append(ServiceGlobal.urls.ActivityCenterUrl)
                .append("?")
                .append(instId())
                .append(token())
                .append(coreversion())
                .append(language())
                .append(role())
                .append(domain())
                .append(origin())
                .append(appType())
                .append(serverId())
                .append(subject())
                .append(color())
                .append(DeviceUniqueId())
                .append(getHasSmallProgram())
                .append(appVersion());

        return removeFistConnector(stringBuilder.toString());
    }

    /**
     * <p>
     * 活动中心2 - 上课报告（H5）
     * </p>
     */
    public static String formatEventCenterUrl2(String userId) {
        // Builds on the mobile-station URL with a fixed study-report path, for the given userId
        // rather than the logged-in profile.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append(ServiceGlobal.urls.MobileStationUrl)
                .append("/statics/vue/#/studyReport?")
                .append(instId())
                .append(token())
                .append(serverId())
                .append(DeviceUniqueId())
                .append(DeviceType())
                .append(AppType())
                .append(userId(userId))
                .append(subject())
                .append(language());

        return removeFistConnector(stringBuilder.toString());
    }

    /**
     * <p>
     * 我的账户
     * </p>
     */
    public static String formatPayUserHomeUrl() {
        // Only token and a fixed appEnv=app are sent, so this page gets no institution or theme
        // data.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append(ServiceGlobal.urls.ShouyinbaoBaseUrl)
                .append("/#/lsPay/userHome?")
                .append(token())
                .append("&appEnv=app");
        // Example: "<base>/#/lsPay/userHome?&token=T&appEnv=app" becomes
        // "<base>/#/lsPay/userHome?token=T&appEnv=app".
        return removeFistConnector(stringBuilder.toString());
    }

    //----------------------------------------------study room----------------------------------------------
    public static String teacherReview(String url, String taskId, String studentId) {
        // Review view for one student's task: hide=1, preview=0, and paperSolvent only when the
        // subject config has solutions.
        return getLineUrl(url) + token() + taskId(taskId) + studentid(studentId) + preview(false) + hide(true) + paperSolvent() + role() + generalParameters();
    }

    public static String teacherPreview(String url, boolean isComplete) {
        // isComplete is not used here; the overload with three arguments is the one that appends
        // complete.
        return getLineUrl(url) + token() + preview(false) + paperSolvent() + generalParameters();
    }

    public static String teacherPreview(String url, boolean isTask, boolean isComplete) {
        // Builds the two-argument preview URL and then adds complete=1 or complete=0.
        return teacherPreview(url, isTask) + complete(isComplete);
    }

    public static String teacherPreviewWithRole(String url) {
        return getLineUrl(url) + token() + preview(false) + paperSolvent() + role() + generalParameters();
    }

    public static String formatExamUrl(String url) {
        return getLineUrl(url) + token() + preview(false) + role() + generalParameters();
    }

    public static String studentDoExam(String url, String taskId, boolean doexam, String type) {
        return getLineUrl(url) + token() + role() + preview(false) + taskId(taskId) + hadexam(doexam) + workcellType(type) + paperSolvent() + generalParameters();
    }

    public static String studentDoExamSelf(String url, String taskId, String type) {
        return getLineUrl(url) + token() + role() + preview(false) + taskId(taskId) + workcellType(type) + paperSolvent() + generalParameters();
    }

    public static String stuSeeMySelfReview(String url, String taskId) {
        return getLineUrl(url) + token() + role() + preview(false) + taskId(taskId) + hide(true) + paperSolvent() + generalParameters();
    }

    public static String learnAutoExercise(String url) {
        // Self-practice uses taskId 0 instead of a real task id.
        return getLineUrl(url) + token() + taskId("0") + preview(false) + paperSolvent() + generalParameters();
    }
    public static String errorBook(String url){
        // Uses the logged-in profile's userId. Unlike the study-room methods it skips getLineUrl,
        // so the host is not rewritten.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append(url)
                .append(userId())
                .append(instId())
                .append(serverId())
                .append(token())
                .append(role())
                .append(AppType())
                .append(generalParameters())
                .append(DeviceType())
                .append(DeviceUniqueId());
        return stringBuilder.toString();
    }
    /**
     * Same layout as the other overload, but with a caller-given userId and checkMistakes=1 before
     * the device fragments.
     */
    public static String errorBook(String url,String userId){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append(url)
                .append(userId(userId))
                .append(instId())
                .append(serverId())
                .append(token())
                .append(role())
                .append(AppType())
                .append(generalParameters())
                .append(checkMistakes())
                .append(DeviceType())
                .append(DeviceUniqueId());
        return stringBuilder.toString();
    }

    /**
     * examCode, settingId and queryDate are appended raw after the shared study-room parameters.
     */
    public static String getExercisesAnalyze(String url, String examCode,String settingId,String queryDate){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append(url)
                .append(userId())
                .append(instId())
                .append(serverId())
                .append(token())
                .append(role())
                .append(appType())
                .append(generalParameters())
                .append(examCode(examCode))
                .append(settingId(settingId))
                .append(queryDate(queryDate));
        return stringBuilder.toString();

    }

    public static String learnAutoExercise(String url, boolean isComplete) {
        // Self-practice URL with complete=1 or complete=0 added at the end.
        return learnAutoExercise(url) + complete(isComplete);
    }

    public static String learnAutoExerciseWithRole(String url, boolean isComplete) {
        return getLineUrl(url) + token() + role() + preview(false) + paperSolvent() + generalParameters() + complete(isComplete);
    }

    public static String checkResultUrl(String url, String taskId, String studentId) {
        // Always ends with checkResult=1, after the student id and the general display parameters.
        return getLineUrl(url) + token() + role() + preview(false) + taskId(taskId) + studentid(studentId) + paperSolvent() + generalParameters() + checkResult(true);
    }

    public static String checkResultUrl(String url, String taskId, String studentId, boolean isComplete) {
        return checkResultUrl(url, taskId, studentId) + complete(isComplete);
    }

    /**
     * <P>
     * token
     * </P>
     */
    public static String token() {
        // Reads the token at call time, so a URL built before login or a token refresh keeps the
        // old value.
        return "&token=" + ServiceGlobal.common.config.token;
    }

    /**
     * <P>
     * instId
     * </P>
     */
    public static String instId() {
        return "&instId=" + Global.common.config.institutionCode;
    }

    /**
     * <P>
     * code
     * </P>
     */
    public static String code() {
        return "&code=" + Global.user.adInst.code;
    }

    public static String instId(String instId) {
        return "&instId=" + instId;
    }

    /**
     * <P>
     * color
     * </P>
     */
    public static String color() {
        return "&color=" + Global.setting.themeColor;
    }

    /**
     * <P>
     * language
     * </P>
     */
    public static String language() {
        // Chinese with complex font enabled maps to "cht"; every other case writes the language
        // enum's string form.
        if (Global.setting.language == eLan.ch && Global.setting.isComplexFont) {
            return "&language=" + "cht";
        } else {
            return "&language=" + Global.setting.language;
        }
    }

    /**
     * <P>
     * coreversion
     * </P>
     */
    public static String coreversion() {
        return "&coreversion=" + Global.config.coreResVersion;
    }

    /**
     * <P>
     * subject
     * </P>
     */
    public static String subject() {
        return "&subject=" + Global.setting.subjectModel;
    }

    /**
     * <P>
     * role
     * </P>
     */
    public static String role() {
        return "&role=" + Global.user.profile.role;
    }

    /**
     * <P>
     * adminRole
     * </P>
     */
    public static String adminRole() {
        return "&adminRole=" + Global.user.profile.adminRole;
    }

    public static String domain(String domain) {
        return "&domain=" + domain;
    }

    public static String courseId(String courseId) {
        return "courseId=" + courseId;
    }

    public static String type(String type) {
        return "&type=" + type;
    }

    public static String courseType() {
        return "&courseType=" + Global.user.adInst.courseType;
    }

    public static String id(String id) {
        return "&id=" + id;
    }

    public static String courseTitle(String courseTitle) {
        return "&courseTitle=" + Uri.encode(courseTitle);
    }

    public static String helpTeacher(String helpTeacher) {
        return "&helpTeacher=" + Uri.encode(helpTeacher);
    }

    public static String groupName(String groupName) {
        return "&groupName=" + Uri.encode(groupName);
    }

    public static String sourceCourseId(String sourceCourseId) {
        return "&sourceCourseId=" + sourceCourseId;
    }

    /**
     * <p>
     * 行业类型
     * </p>
     */
    public static String getIndustryType() {
        // Returns an empty string, so every URL that includes it gains no industry parameter.
        return "";
    }

    public static String entry() {
        return "&entry=apps";
    }

    /**
     * <p>
     * 是否隐藏titleBar
     * </p>
     */
    public static String navbar(boolean navbar) {
        return "&navbar=" + navbar;
    }

    /**
     * <p>
     * 竖版应用为vertical，否则为across（横版）
     * </p>
     */
    public static String screenType() {
        // Portrait apps send vertical, all others send across.
        return Global.isPortraitApp() ? "&screenType=vertical" : "&screenType=across";
    }


    public static String contentId(String id) {
        return "&contentId=" + id;
    }

    public static String title(String title) {
        return "&title=" + Uri.encode(title);
    }

    public static String contentTimestamp(long contentTimestamp) {
        return "&contentTimestamp=" + contentTimestamp;
    }

    public static String taskID(String taskID) {
        return "&taskID=" + taskID;
    }

    public static String taskStatus(eTaskStatus taskStatus) {
        // Throws if taskStatus is null.
        return "&taskStatus=" + taskStatus.toString();
    }

    public static String answerContentID(String answerContentID) {
        return "&answerContentID=" + answerContentID;
    }

    public static String perview(boolean perview) {
        return "&perview=" + perview;
    }

    public static String serverId(String serverId) {
        return "&serverId=" + serverId;
    }

    public static String serverId() {
        return "&serverId=" + ServiceGlobal.common.config.serverIdUser;
    }

    public static String userId(String userId) {
        return "&userId=" + userId;
    }


    public static String appType() {
        return "&appType=" + Global.getAppType();
    }

    @Deprecated
    public static String AppType() {
        return "&AppType=" + Global.getAppType();
    }

    public static String DeviceUniqueId() {
        return "&DeviceUniqueId=" + Global.setting.deviceId;
    }

    public static String DeviceType() {
        return "&DeviceType=" + 0;
    }

    @Deprecated
    public static String AppVersion() {
        return "&AppVersion=" + CommonGlobal.sInst.app.TYTY_AppVersion;
    }

    public static String appVersion() {
        return "&appVersion=" + CommonGlobal.sInst.app.TYTY_AppVersion;
    }

    public static String origin() {
        return "&origin=android";
    }

    public static String nickname() {
        // The nickname is passed through EmojiUtil before it is appended.
        return "&nickname=" + EmojiUtil.getUTF8FromStr(Global.user.profile.nickname);
    }

    public static String username() {
        return "&username=" + Global.user.profile.username;
    }

    public static String domain() {
        return "&domain=" + ServiceGlobal.urls.getStartUpServer();
    }

    public static String getHasSmallProgram() {
        // The boolean flag is sent as 1 or 0 under the key isInst.
        return "&isInst=" + (Global.user.adInst.hasSmallProgram ? 1 : 0);
    }

    private static String taskId(String id) {
        return "&taskId=" + id;
    }

    private static String workcellType(String type) {
        return "&workcellType=" + type;
    }

    /**
     * hide, hadexam, preview, complete and checkResult encode booleans as 1 or 0, while navbar,
     * perview and showClassReport write true or false.
     */
    private static String hide(boolean hide) {
        return "&hide=" + (hide ? 1 : 0);
    }

    private static String hadexam(boolean hadexam) {
        return "&hadexam=" + (hadexam ? 1 : 0);
    }

    private static String preview(boolean preview) {
        return "&preview=" + (preview ? 1 : 0);
    }

    public static String complete(boolean complete) {
        return "&complete=" + (complete ? 1 : 0);
    }

    public static String exerciseOrigin(eInComeEnum inComeEnum) {
        return "&exerciseOrigin=" + inComeEnum.toString();
    }

    /**
     * <p>
     * 生成错题本的URL
     * </p>
     */
    public static String checkMistakes() {
        return "&checkMistakes=1";
    }

    public static String examCode(String examCode){return "&examCode="+examCode;}

    public static String settingId(String settingId){return "&settingId="+settingId;}

    public static String queryDate(String queryDate){return "&queryDate="+queryDate;}

    private static String checkResult(boolean result) {
        return "&checkResult=" + (result ? 1 : 0);
    }

    private static String studentid(String studentId) {
        return "&studentid=" + studentId;
    }

    //paperSolvent
    private static String paperSolvent() {
        // Adds nothing when the subject config has no solutions, so the page sees the key only
        // when it applies.
        return Global.subjectConfig.hasSolutions ? "&paperSolvent=1" : "";
    }

    /**
     * Display settings shared by the study-room pages: theme color, subject, core resource
     * version, language and orientation.
     */
    public static String generalParameters() {
        return color() + subject() + coreversion() + language() + screenType();
    }

    /**
     * Delegates with the current profile's userId, read at call time.
     */
    public static String userId() {
        return userId(Global.user.profile.userId);
    }

    public static String lectureId(String lectureId) {
        return "&lectureId=" + lectureId;
    }

    public static String studentId(String studentId) {
        return "&studentId=" + studentId;
    }

    public static String showClassReport(boolean show) {
        return "&showClassReport=" + show;
    }

    public static String reportId(String reportId) {
        return "&reportId=" + reportId;
    }

    public static String page(String page) {
        return "&page=" + page;
    }

    public static String formatLevelTestUrl(String url) {
        return getLineUrl(url) + token() + generalParameters();
    }

    public static String formatGateUrl(String url) {
        return getLineUrl(url) + token() + generalParameters();
    }

    /**
     * Null or empty input returns "", so the fragments that follow build a URL with no host.
     */
    public static String getLineUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The host is swapped only when both base URLs are set. Example: with origin O and base X,
        // "O/exam/1" becomes "X/exam/1"; otherwise the url is kept.
        if (!TextUtils.isEmpty(ServiceGlobal.urls.XtBaseUrl) && !TextUtils.isEmpty(ServiceGlobal.urls.XtBaseUrlOrigin)) {
            return url.replace(ServiceGlobal.urls.XtBaseUrlOrigin, ServiceGlobal.urls.XtBaseUrl);
        }
        return url;
    }

    public static String formatAnnUrl(String url, String userId) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append(url)
                .append(userId(userId))
                .append(instId())
                .append(token())
                .append(appType());

        return stringBuilder.toString();
    }


    /**
     * <p>
     * ?&& 去除&,拼接规则
     * </p>
     */

    public static String removeFistConnector(String originUrl) {
        // Null or empty input is returned unchanged.
        String newUrl = originUrl;
        if (!TextUtils.isEmpty(originUrl)) {
            // With no "?", indexOf returns -1, so the check below looks at the first character and
            // removes a leading "&" instead.
            int position = originUrl.indexOf("?");
            int length = originUrl.length();
            // The length check keeps charAt in range when "?" is the last character.
            if (length > (position + 1) && ("&".equals(Character.toString(originUrl.charAt(position + 1))))) {
                StringBuilder urlBuilder = new StringBuilder(originUrl);
                urlBuilder.deleteCharAt((position + 1));
                newUrl = urlBuilder.toString();
            }
        }
        return newUrl;
    }
}
