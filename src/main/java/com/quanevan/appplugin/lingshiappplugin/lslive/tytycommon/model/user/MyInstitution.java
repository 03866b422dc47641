/*
 * Holds the current institution's profile and feature flags as a persisted config object. Server
 * data arrives through fromSInstitution and fromCampusesResponse, which fill fields in memory.
 * save() and load() then persist or restore them and cascade to the nested InstExtendConfig, while
 * clear() restores defaults. The query methods read these fields, some together with the global
 * subject config. toFlutterInstitution builds the Flutter-side model from this object.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.user;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eCustomerProductType;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.config.ConfigBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Campuses;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.CampusesResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.InstExtendConfig;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SInstitution;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.syncUserData.Institution4Flutter;

import java.util.List;

public class MyInstitution extends ConfigBase implements Cloneable {

    public String id;
    public String code;
    public String desc;
    public String title;
    public String logoUrl;
    public String homeUrl;
    public String shortTitle;
    public String adImgUrl;
    public String adUrl;
    public String parentId;
    public String groupId;
    public String bgImgUrl;
    public String adminUserId;
    /**
     * Marked transient, so serializers that honour the modifier, such as Java serialization and
     * Gson with default settings, leave the cached user out.
     */
    public transient SUser admin;
    public boolean hasTrial;
    public boolean hasRegCode;
    public boolean hasApplicant;
    public boolean isTytyPayment;
    public boolean isInstPayment;
    public String tytyPaymentAdUrl;
    public int chatType;
    public boolean hasOnlineUsers;
    public int rateStar;
    public int rateFlower;
    public int rateThumb;
    @Deprecated
    public boolean standByEnglish;
    public eLan[] lans;
    public String trialStartDate;
    public String trialEndDate;
    public boolean supportRaz;
    public boolean hasPageAudio;
    public int assessType;
    public boolean canLive;
    public boolean hasUseTytyLive;
    public int liveStudentUpperLimit;
    public boolean showTeacherComment;
    public boolean hasStore;
    public boolean hasFriend;
    public boolean hasFlower;
    public String subjectModel; //eSubjectType
    public boolean hasUgc;
    public boolean hasPublicTextbooks;
    public boolean hasSmallProgram;
    public boolean hasLevelTest;
    public String instMomentCoverUrl;
    public String shortUrl;

    public boolean hasApp;
    public boolean hasShareFlower;
    public boolean hasShareQq;
    public String adQrCodeUrl;
    public String wcProgAddQrCodeUrl;
    public boolean supportRememberWord;
    public int campusCount;
    public String wechatProgTitle;
    public String wechatProgUrl;
    public boolean hasPaidBook;
    public boolean hasExaminationPaper;
    public boolean hasDubbing;
    public boolean hasDubbingCategory;
    public InstExtendConfig instExtendConfig;
    public boolean hasProhibitLive;
    public boolean canTeacherArrangeCourse;
    public boolean showNationalGeographic;
    public List<Campuses> campuses;
    public eCustomerProductType customerProductType;
    public String courseType;
    public boolean hasLogoChange;
    public String mobile;
    public String smsMobile;
    public String email;
    public String operateName;
    public boolean showMobile;
    public boolean showStudentTel;
    public String themeColor;
    public String branchParentName;
    public String branchParentId;
    public String branchParentLogoUrl;

    public String wxAppId;

    public String qrCode;// 机构二维码url
    public String webPopupMessage;// web 端公告
    public boolean hasHiddenBill;

    public int daysDelayPayment = 7;// 延期支付天数


    /**
     * Rates start at 1, the same fallback that fromSInstitution and clear() use. instExtendConfig
     * is created here because fromSInstitution forwards the nested config to it without a null
     * check.
     */
    public MyInstitution(Context context) {
        super(context);
        rateStar = 1;
        rateFlower = 1;
        rateThumb = 1;
        instExtendConfig = new InstExtendConfig(context);
    }

    /**
     * Copies the server model field by field. Nothing here calls save(), so the copy stays in
     * memory until save() runs. A null argument leaves everything unchanged.
     */
    public void fromSInstitution(SInstitution sInstitution) {
        if (sInstitution == null) {
            return;
        }

        // Runs before the copy, so the global custom award template gets the new title even if the
        // copy below later throws.
        if (Global.var.getCustomNoveltyConfig() != null
                && Global.var.getCustomNoveltyConfig().template != null) {
            //设置当前自定义奖章机构名称
            Global.var.getCustomNoveltyConfig().template.setInstName(sInstitution.title);
        }

        this.id = sInstitution.id;
        this.code = sInstitution.code;
        this.desc = sInstitution.desc;
        this.title = sInstitution.title;
        this.logoUrl = sInstitution.logoUrl;
        this.homeUrl = sInstitution.homeUrl;
        this.shortTitle = sInstitution.shortTitle;
        this.adImgUrl = sInstitution.adImgUrl;
        this.adUrl = sInstitution.adUrl;
        this.parentId = sInstitution.parentId;
        this.groupId = sInstitution.groupId;
        this.bgImgUrl = sInstitution.bgImgUrl;
        this.wechatProgUrl = sInstitution.wechatProgUrl;
        this.wechatProgTitle = sInstitution.wechatProgTitle;
        this.qrCode = sInstitution.qrCode;

        // The cached admin user is kept only while the admin id stays the same. A new id, or no
        // previous id, drops it so it cannot describe a different user.
        if (this.adminUserId == null || !this.adminUserId.equals(sInstitution.userId)) {
            this.admin = null;
        }
        this.adminUserId = sInstitution.userId;
        this.hasTrial = sInstitution.hasTrial;
        this.hasRegCode = sInstitution.hasRegCode;
        this.hasApplicant = sInstitution.hasApply;
        this.isTytyPayment = sInstitution.isTytyPayment;
        this.isInstPayment = sInstitution.isInstPayment;
        this.tytyPaymentAdUrl = sInstitution.tytyPaymentAdUrl;
        // Null or empty keeps the previous value (7 at first). Otherwise the value must be a
        // decimal integer: "14" gives 14, while "14d" throws NumberFormatException and stops the
        // copy part way through.
        if (!TextUtils.isEmpty(sInstitution.unpayDuration))
            this.daysDelayPayment = Integer.parseInt(sInstitution.unpayDuration);


        this.chatType = sInstitution.chatType;
        this.hasOnlineUsers = sInstitution.hasOnlineUsers;

        // Zero falls back to 1, e.g. rateStar 0 becomes 1 and 3 stays 3. Negative values pass
        // through unchanged.
        this.rateStar = sInstitution.rateStar != 0 ? sInstitution.rateStar : 1;
        this.rateFlower = sInstitution.rateFlower != 0 ? sInstitution.rateFlower : 1;
        this.rateThumb = sInstitution.rateThumb != 0 ? sInstitution.rateThumb : 1;
        this.hasApp = sInstitution.hasApp;
        this.hasUseTytyLive = sInstitution.hasUseTytyLive;
        this.hasShareQq = sInstitution.hasShareQq;

        this.trialStartDate = sInstitution.trialStartDate;
        this.trialEndDate = sInstitution.trialEndDate;
        this.standByEnglish = sInstitution.standByEnglish;
        this.lans = sInstitution.lans;
        this.hasStore = sInstitution.hasStore;
        this.hasFriend = sInstitution.hasFriend;
        this.hasFlower = sInstitution.hasFlower;
        this.hasShareFlower = sInstitution.hasShareFlower;
        this.hasPageAudio = sInstitution.hasPageAudio;
        this.assessType = sInstitution.assessType;
        this.hasHiddenBill = sInstitution.hasHiddenBill;
        this.canLive = sInstitution.canLive;
        this.liveStudentUpperLimit = sInstitution.liveStudentUpperLimit;
        this.showTeacherComment = sInstitution.showTeacherComment;
        this.subjectModel = sInstitution.subjectModel;
        this.hasSmallProgram = sInstitution.hasSmallProgram;
        this.hasUgc = sInstitution.hasUgc;
        this.hasPublicTextbooks = sInstitution.hasPublicTextbooks;
        this.hasLevelTest = sInstitution.hasLevelTest;

        // Trimmed so whitespace around the server's value is not stored.
        this.wxAppId = sInstitution.wxAppId != null ? sInstitution.wxAppId.trim() : null;
        this.instMomentCoverUrl = sInstitution.instMomentCoverUrl;
        this.shortUrl = sInstitution.shortUrl;
        this.canTeacherArrangeCourse = sInstitution.canTeacherArrangeCourse;
        this.adQrCodeUrl = sInstitution.adQrCodeUrl;
        this.wcProgAddQrCodeUrl = sInstitution.wcProgAddQrCodeUrl;
        this.supportRememberWord = sInstitution.supportRememberWord;
        this.supportRaz = sInstitution.supportRaz;
        this.campusCount = sInstitution.campusCount;
        this.hasPaidBook = sInstitution.hasPaidBook;
        this.hasExaminationPaper = sInstitution.hasExaminationPaper;
        // Updates the existing nested instance in place rather than replacing it.
        this.instExtendConfig.fromInstExtendConfig(sInstitution.instExtendConfig);
        this.hasDubbing = sInstitution.hasDubbing;
        this.hasDubbingCategory = sInstitution.hasDubbingCategory;
        this.hasProhibitLive = sInstitution.hasProhibitLive;
        this.showNationalGeographic = sInstitution.showNationalGeographic;
        this.customerProductType = sInstitution.customerProductType;
        this.courseType = sInstitution.courseType;
        this.hasLogoChange = sInstitution.hasLogoChange;
        this.mobile = sInstitution.mobile;
        this.smsMobile = sInstitution.smsMobile;
        this.email = sInstitution.email;
        this.operateName = sInstitution.operateName;
        this.showMobile = sInstitution.showMobile;
        this.showStudentTel = sInstitution.showStudentTel;
        this.themeColor = sInstitution.themeColor;
    }

    public void setWebPopupMessage(String msg) {
        this.webPopupMessage = msg;
    }

    /**
     * Stores the response's own list rather than a copy, and needs a non-null response.
     */
    public void fromCampusesResponse(CampusesResponse response) {
        this.campuses = response.campuses;
    }

    /**
     * Builds a new Flutter-side object on each call by letting it read from this instance.
     */
    public Institution4Flutter toFlutterInstitution() {
        Institution4Flutter institution = new Institution4Flutter();
        institution.fromMyInstitution(this);
        return institution;
    }

    /**
     * Always false, whatever the server sent.
     */
    public boolean isHasShowLessonTranslation() {
        return false;
    }

    public void clearWebPopupMessage() {
        this.webPopupMessage = "";
    }

    /**
     * Some defaults differ from Java's zero values: hasApplicant becomes true, assessType 2 (which
     * canEvaluate reads as no evaluation), liveStudentUpperLimit 6, the rates 1, and subjectModel
     * English. The base clear() runs last, after these fields are reset.
     */
    @Override
    public void clear() {
        this.id = "";
        this.code = "";
        this.desc = "";
        this.title = "";
        this.logoUrl = "";
        this.homeUrl = "";
        this.shortTitle = "";
        this.adImgUrl = "";
        this.adUrl = "";
        this.parentId = "";
        this.groupId = "";
        this.bgImgUrl = "";
        this.adminUserId = "";
        this.admin = null;
        this.hasTrial = false;
        this.hasRegCode = false;
        this.hasApplicant = true;
        this.isTytyPayment = false;
        this.isInstPayment = false;
        this.tytyPaymentAdUrl = "";
        this.chatType = 0;
        this.hasOnlineUsers = false;
        this.rateStar = 1;
        this.rateFlower = 1;
        this.rateThumb = 1;
        this.standByEnglish = false;
        this.lans = null;
        this.trialStartDate = "";
        this.trialEndDate = "";
        this.hasPageAudio = false;
        this.assessType = 2;
        this.canLive = false;
        this.liveStudentUpperLimit = 6;
        this.showTeacherComment = false;
        this.hasApp = false;
        this.subjectModel = eSubjectType.english.toString();
        this.hasUgc = false;
        this.hasPublicTextbooks = false;
        this.hasSmallProgram = false;
        this.instMomentCoverUrl = "";
        this.shortUrl = "";
        this.adQrCodeUrl = "";
        this.wcProgAddQrCodeUrl = "";
        this.supportRememberWord = false;
        this.supportRaz = false;
        this.campusCount = 0;
        this.hasPaidBook = false;
        // The list is emptied in place before the reference is dropped. Any other holder of the
        // same list, such as a shallow clone or the CampusesResponse it came from, sees it empty
        // too.
        if (this.campuses != null) {
            this.campuses.clear();
            this.campuses = null;
        }
        if (this.instExtendConfig != null)
            this.instExtendConfig.clear();

        this.hasProhibitLive = false;
        this.showNationalGeographic = false;
        this.customerProductType = null;
        this.clearWebPopupMessage();

        super.clear();
    }


    public boolean hasPaymentUrl() {
        return !TextUtils.isEmpty(this.tytyPaymentAdUrl);
    }

    /**
     * Persists the whole config, not just the colour, including instExtendConfig through the
     * save() override.
     */
    public void saveThemeColor(String themeColor) {
        this.themeColor = themeColor;
        this.save();
    }

    @Override
    public void save() {
        super.save();
        if (instExtendConfig != null) {
            instExtendConfig.save();
        }
    }

    @Override
    public void load() {
        super.load();
        if (instExtendConfig != null) {
            instExtendConfig.load();
        }
    }

    @Override
    protected String Name() {
        return "com.quanevan.tyty.common.model.user.MyInstitution";
    }

    /**
     * Shallow copy: the lists, the lans array, admin and instExtendConfig are shared with the
     * original, so a change made through one object shows in the other. If cloning failed, the
     * catch would return this same object rather than a copy.
     */
    public MyInstitution clone() {
        try {
            return (MyInstitution) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            Log.i("MyInstitution", "clone failed");
            return this;
        }
    }

    /**
     * A null or empty code gives false; otherwise the code must match one fixed code exactly, case
     * included.
     */
    public boolean isSpecialInst() {
        if (TextUtils.isEmpty(code)) return false;
        return code.equals("pxxx");
    }

    /**
     * This method and hasProfilePic both return false when the extend config is null.
     */
    public boolean showInstLogo() {
        return (instExtendConfig != null && instExtendConfig.showInstLogo);
    }

    public boolean hasProfilePic() {
        if (instExtendConfig !=null){
            return instExtendConfig.hasProfilePic;
        }
        return false;
    }

    /**
     * False when assessType is 2, the value clear() sets, or when the global subject config
     * reports AI Chinese.
     */
    public boolean canEvaluate() {
        return this.assessType != 2 && !Global.subjectConfig.hasAiChinese();
    }

    /**
     * AI Chinese turns the activity centre off whatever the extend config's flag says. A missing
     * extend config also gives false.
     */
    public boolean isOpenActivityCenter() {
        if (instExtendConfig != null) {
            if (Global.subjectConfig.hasAiChinese()) {
                return false;
            }
            return instExtendConfig.openActivityCenter;
        }
        return false;
    }

    /**
     * A null product type, as left by clear(), gives false.
     */
    public boolean isQualityAdvanced() {
        return customerProductType != null && customerProductType.isQualityAdvanced();
    }

    /**
     * The constant comes first in the equals call, so a null code gives false instead of throwing.
     */
    public boolean isInstToZhiHui(){
        return "zhihui".equals(code);
    }
}
