/*
 * Flattened copy of an institution record for sending to Flutter. fromMyInstitution reads a
 * MyInstitution field by field into the public fields and applies small normalisations: zero rates
 * become 1 and wxAppId is trimmed. instExtendConfig is not copied from the source object. It
 * points at the config held by the signed-in user in Global, which is then passed the source's
 * config, so this object and Global share one instance. Fields that fromMyInstitution does not
 * assign keep their declared defaults.
 */
package com.quanevan.appplugin.lingshiappplugin.syncUserData;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eCustomerProductType;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Campuses;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.InstExtendConfig;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.user.MyInstitution;

import java.io.Serializable;
import java.util.List;

public class Institution4Flutter implements Serializable {
    public String id;//机构id
    public String code;//机构代码
    public String desc;//机构介绍
    public String title;//机构名称
    public String logoUrl;//机构logo
    public String homeUrl;

    public String shortTitle; //机构简称
    public String adImgUrl;   //机构广告
    public String adUrl;      //广告链接地址
    public String parentId;   //父机构id
    public String groupId;
    public boolean hasTrial;//是否有试用卡
    public String bgImgUrl;   //老师、家长登录页头像
    public String wechatProgUrl;    //微信小程序下载页头部链接
    public String wechatProgTitle;  //微信小程序下载页标题
    public String qrCode;      //微信小程序二维码链接
    public boolean hasRegCode;
    public boolean hasApplicant;
    public String adminUserId;
    public boolean isTytyPayment;
    public boolean isInstPayment;
    public String tytyPaymentAdUrl;
    /**
     * The default of 7 lasts only until fromMyInstitution runs. That method overwrites it
     * unconditionally, including with 0.
     */
    public int daysDelayPayment = 7;
    public int chatType;
    public boolean hasOnlineUsers;
    /**
     * The three rates start at 1, and fromMyInstitution keeps that value for a zero source. A
     * source of 0 gives 1, and any non-zero value, negative ones included, is copied unchanged.
     */
    public int rateStar = 1;
    public int rateFlower = 1;
    public int rateThumb = 1;
    public boolean hasApp;
    public boolean hasUseTytyLive;//是否使用童悦云直播

    public String trialStartDate;


    public String trialEndDate;
    @Deprecated
    public boolean standByEnglish;//是否有英语外教
    public eLan[] lans;
    public boolean hasStore;//是否有商城 某个机构是否有学币卡
    public boolean hasFriend;//是否是否包含好友
    public boolean hasFlower;//是否允许打赏他人鲜花
    public boolean hasShareFlower;//是否允许分享赠送鲜花
    public boolean hasPageAudio;//是否开通本地逐页音频资源
    public int assessType;//[机构]测评类型
    public boolean hasHiddenBill;//是否需要隐藏金额
    public boolean canLive;//是否允许直播
    public int liveStudentUpperLimit;//直播人数上限
    public boolean showTeacherComment;
    public String subjectModel;

    public boolean hasSmallProgram;
    public boolean hasUgc;
    public boolean hasPublicTextbooks;
    public boolean hasLevelTest;
    public boolean hasShareQq;
    public int campusCount;
    /**
     * Not assigned by fromMyInstitution. SyncDataManager's Gson also drops any field named
     * campuses, whatever class declares it.
     */
    public List<Campuses> campuses;
    public String wxAppId;
    public String courseType;

    public String instMomentCoverUrl;
    public String shortUrl;

    public boolean canTeacherArrangeCourse;
    public String adQrCodeUrl;

    public String wcProgAddQrCodeUrl;  //小程序添加助教二维码
    public boolean supportRememberWord;
    public boolean supportRaz;

    public boolean hasPaidBook;
    public boolean hasExaminationPaper;
    /**
     * Excluded by name from SyncDataManager's JSON output. fromMyInstitution sets it only when
     * Global.user exists; otherwise it stays null.
     */
    public InstExtendConfig instExtendConfig;
    public boolean hasDubbing;
    public boolean hasDubbingCategory;
    public boolean hasProhibitLive;
    public boolean showNationalGeographic;
    public eCustomerProductType customerProductType;
    public boolean hasLogoChange;
    public String mobile;
    public String smsMobile;
    public String email;
    public String operateName;

    public boolean showMobile;
    public boolean showStudentTel;
    public String webPopupMessage;

    /**
     * fromMyInstitution does not assign the branchParent fields or webPopupMessage, so they stay
     * null on a fresh instance.
     */
    public String branchParentId;
    public String branchParentName;
    public String branchParentLogoUrl;
    public String themeColor;

    /**
     * Copies a MyInstitution into this object. Null input returns without touching any field, so
     * earlier values or defaults remain. Values are assigned directly, so the lans array, enums
     * and other objects are shared with the source rather than duplicated.
     */
    public void fromMyInstitution(MyInstitution institution) {
        if (institution != null) {
            this.id = institution.id;
            this.code = institution.code;
            this.desc = institution.desc;
            this.title = institution.title;
            this.logoUrl = institution.logoUrl;
            this.homeUrl = institution.homeUrl;


            this.shortTitle = institution.shortTitle;
            this.adImgUrl = institution.adImgUrl;
            this.adUrl = institution.adUrl;
            this.parentId = institution.parentId;
            this.groupId = institution.groupId;
            this.bgImgUrl = institution.bgImgUrl;

            this.wechatProgUrl = institution.wechatProgUrl;
            this.wechatProgTitle = institution.wechatProgTitle;
            this.qrCode = institution.qrCode;

            this.adminUserId = institution.adminUserId;
            this.hasTrial = institution.hasTrial;
            this.hasRegCode = institution.hasRegCode;
            this.hasApplicant = institution.hasApplicant;

            this.isTytyPayment = institution.isTytyPayment;
            this.isInstPayment = institution.isInstPayment;
            this.tytyPaymentAdUrl = institution.tytyPaymentAdUrl;
            this.daysDelayPayment = institution.daysDelayPayment;

            this.chatType = institution.chatType;
            this.hasOnlineUsers = institution.hasOnlineUsers;
            // The ternary keeps a zero source from reaching the rate fields: rateStar 0 becomes 1,
            // and rateStar 3 stays 3.
            this.rateStar = institution.rateStar != 0 ? institution.rateStar : 1;
            this.rateFlower = institution.rateFlower != 0 ? institution.rateFlower : 1;
            this.rateThumb = institution.rateThumb != 0 ? institution.rateThumb : 1;

            this.hasApp = institution.hasApp;
            this.hasUseTytyLive = institution.hasUseTytyLive;
            this.hasShareQq = institution.hasShareQq;

            this.trialStartDate = institution.trialStartDate;
            this.trialEndDate = institution.trialEndDate;

            this.standByEnglish = institution.standByEnglish;
            this.lans = institution.lans;
            this.hasStore = institution.hasStore;
            this.hasFriend = institution.hasFriend;
            this.hasFlower = institution.hasFlower;
            this.hasShareFlower = institution.hasShareFlower;
            this.hasPageAudio = institution.hasPageAudio;
            this.assessType = institution.assessType;

            this.hasHiddenBill = institution.hasHiddenBill;
            this.canLive = institution.canLive;
            this.liveStudentUpperLimit = institution.liveStudentUpperLimit;
            this.showTeacherComment = institution.showTeacherComment;
            this.subjectModel = institution.subjectModel;

            this.hasSmallProgram = institution.hasSmallProgram;
            this.hasUgc = institution.hasUgc;
            this.hasPublicTextbooks = institution.hasPublicTextbooks;
            this.hasLevelTest = institution.hasLevelTest;

            // Trimming removes surrounding whitespace, so " abc " becomes "abc". A null id stays
            // null rather than throwing.
            this.wxAppId = institution.wxAppId != null ? institution.wxAppId.trim() : null;

            this.instMomentCoverUrl = institution.instMomentCoverUrl;
            this.shortUrl = institution.shortUrl;

            this.canTeacherArrangeCourse = institution.canTeacherArrangeCourse;
            this.adQrCodeUrl = institution.adQrCodeUrl;

            this.wcProgAddQrCodeUrl = institution.wcProgAddQrCodeUrl;
            this.supportRememberWord = institution.supportRememberWord;
            this.supportRaz = institution.supportRaz;
            this.campusCount = institution.campusCount;

            this.hasPaidBook = institution.hasPaidBook;
            this.hasExaminationPaper = institution.hasExaminationPaper;
            // Once Global.user exists, its adInst and that adInst's instExtendConfig must be
            // non-null, or these two lines throw NullPointerException.
            if (Global.user != null) {
                // Assigns a reference, not a copy. The following fromInstExtendConfig call acts on
                // the object held by Global.user.adInst itself, so any change it makes is also
                // seen there. Repeated calls with different institutions keep acting on that same
                // object.
                this.instExtendConfig = Global.user.adInst.instExtendConfig;
                this.instExtendConfig.fromInstExtendConfig(institution.instExtendConfig);
            }
            this.hasDubbing = institution.hasDubbing;
            this.hasDubbingCategory = institution.hasDubbingCategory;
            this.hasProhibitLive = institution.hasProhibitLive;
            this.showNationalGeographic = institution.showNationalGeographic;
            this.customerProductType = institution.customerProductType;
            this.courseType = institution.courseType;
            this.hasLogoChange = institution.hasLogoChange;
            this.mobile = institution.mobile;
            this.smsMobile = institution.smsMobile;
            this.email = institution.email;
            this.operateName = institution.operateName;
            this.showMobile = institution.showMobile;
            this.showStudentTel = institution.showStudentTel;
            this.themeColor = institution.themeColor;
        }
    }
}
