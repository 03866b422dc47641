/*
 * Holds one module card shown on an app page: its ids, action type, shape, images, display titles
 * and per-card flags, with SubassemblyTitles carrying the titles. The shape picks the list view
 * type through getItemType. The stored action type is read back through getModuleActionType, which
 * folds variants onto a shared value via eMainItemActionType.getOriginalType. Titles are read from
 * the first SubassemblyTitles entry, with fallbacks when it is empty. Factory methods build a
 * placeholder card, marked by "-100" ids, and a fixed student course schedule card, and copy makes
 * a field-by-field duplicate.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.loader.SkinManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubassemblyBean implements MultiItemEntity, Serializable {

    /**
     * View type codes returned by getItemType; TYPE_AREA_TIEL is returned when no shape has been
     * set.
     */
    public static final int TYPE_SQUARE = 1;// 正方形
    public static final int TYPE_V_RECTANGLE = 2; // 竖长方形
    public static final int TYPE_H_RECTANGLE = 3;// 横长方形
    public static final int TYPE_AREA_TIEL = 4;

    public String id;//主键
    public String defaultSubassemblyId;
    public eSourceType sourceType;//元件类型

    public String moduleId;//模块id
    public String pageId;
    public String instId;
    public String areaId;

    public List<SubassemblyTitles> subassemblyTitle;

    public eApplyType moduleApplyType;//使用平台类型
    public eModuleType moduleType;
    public String moduleLinkUrl;//模块跳转url

    /**
     * Stored exactly as given. getActualModuleActionType returns it raw, while getModuleActionType
     * returns its folded form.
     */
    private eMainItemActionType moduleActionType;
    /**
     * May be null. For an unset shape, getItemType answers TYPE_AREA_TIEL but getModuleShapeType
     * answers horizontalRectangle, so the two readers differ.
     */
    private eModuleShapeType moduleShapeType; //模块形状

    public String defaultLogoUrl;//模块默认缩略图
    public String logoUrl;//模块封面缩略图
    private String iconUrl;//图标地址
    private String iconDefaultKey;


    public String courseType;
    public String sortWeight;//排序权重

    /**
     * These flags are boxed and stay null unless set, so unboxing an unset one throws
     * NullPointerException.
     */
    public Boolean hasMove;//是否能移动
    public Boolean hasChangeIcon;//是否修改图标
    public Boolean hasChangeCover;//是否修改封面
    public Boolean hasHideButton;//隐藏modal
    public Boolean hasHide;//是否被当前用户隐藏iing
    public Boolean deleted;
    public boolean hasReadModule;

    public boolean showTagImage;//显示标签位置 新课 新更新等

    public int mainPageTeacherType;//老师主页显示不同的位置
    public boolean tempIsBook;//学生首页我的书架列表,后移门店书架时的临时变量使用

    public eCustomTag customTag;//自定义 vip 免费 等标志

    /**
     * Every bean starts with sourceType system. A null action type is accepted, and
     * createEmptyBean passes one.
     */
    public SubassemblyBean(eMainItemActionType moduleType) {
        this.moduleActionType = moduleType;
        sourceType = eSourceType.system;
    }

    /**
     * The three ids get the "-100" marker that isEmptyBean tests for. Only the shape is set, so
     * getItemType can still give the placeholder a view type.
     */
    public static SubassemblyBean createEmptyBean(eModuleShapeType shapeType){
        SubassemblyBean bean = new SubassemblyBean(null);
        bean.id = "-100";
        bean.moduleId = "-100";
        bean.instId = "-100";
        bean.setModuleShapeType(shapeType);
        return bean;
    }

    /**
     * The action v2_stu_course is reported as course by getModuleActionType. verticalBigRectangle
     * has no branch in getItemType, so this card gets TYPE_SQUARE.
     */
    public static SubassemblyBean generateStudentCourseSchedule(){
        SubassemblyBean bean = new SubassemblyBean(eMainItemActionType.v2_stu_course);
        bean.setModuleShapeType(eModuleShapeType.verticalBigRectangle);
        bean.sourceType = eSourceType.system;
        bean.moduleLinkUrl = "";
        bean.moduleType = eModuleType.student;
        bean.defaultLogoUrl = "https://res.example/assets/appui3/1/english/ls_main_page_my_schedule.png";
        bean.logoUrl = "https://res.example/assets/appui3/1/english/ls_main_page_my_schedule.png";
        bean.sortWeight = "1";
        bean.hasMove = false;
        bean.hasChangeIcon = false;
        bean.hasChangeCover = false;
        bean.hasHideButton = true;
        bean.hasHide = false;
        bean.hasReadModule = false;

        bean.subassemblyTitle = new ArrayList<>();
        bean.subassemblyTitle.add(SubassemblyTitles.generateCourseSchedule());

        return bean;
    }

    /**
     * True only when all three ids hold the "-100" marker. Calling equals on the literal means a
     * null id gives false instead of throwing.
     */
    public boolean isEmptyBean(){
        return "-100".equals(id) && "-100".equals(moduleId) && "-100".equals(instId);
    }

    /**
     * Maps the shape to a view type: null gives TYPE_AREA_TIEL, square gives 1, verticalRectangle
     * gives 2 and horizontalRectangle gives 3. Any other shape, such as verticalBigRectangle,
     * falls through to TYPE_SQUARE.
     */
    @Override
    public int getItemType() {
        if (moduleShapeType == null) {
            return TYPE_AREA_TIEL;
        }
        if (moduleShapeType == eModuleShapeType.square) {
            return TYPE_SQUARE;
        } else if (moduleShapeType == eModuleShapeType.horizontalRectangle) {
            return TYPE_H_RECTANGLE;
        } else if (moduleShapeType == eModuleShapeType.verticalRectangle) {
            return TYPE_V_RECTANGLE;
        }
        return TYPE_SQUARE;
    }

    /**
     * Translates eModuleType into the matching eMainModuleRoleType. A null moduleType or any
     * unlisted value returns null.
     */
    public eMainModuleRoleType toModuleType() {
        if (moduleType == eModuleType.student) {
            return eMainModuleRoleType.student;
        } else if (moduleType == eModuleType.teacher) {
            return eMainModuleRoleType.teacher;
        } else if (moduleType == eModuleType.manage) {
            return eMainModuleRoleType.manage;
        } else if (moduleType == eModuleType.all) {
            return eMainModuleRoleType.all;
        } else {
            return null;
        }
    }


    /**
     * An empty or null logoUrl falls back to defaultLogoUrl, which may itself be null.
     */
    public String getModuleCardPictureUrl() {
        if (TextUtils.isEmpty(logoUrl)) {
            return defaultLogoUrl;
        } else {
            return logoUrl;
        }
    }

    public String getModuleIconUrl() {
        return iconUrl;
    }

    /**
     * Reads only the first title entry. Its title wins unless empty, in which case defaultTitle is
     * returned even if that is null. A missing or empty list gives "".
     */
    public String getItemTitle() {
        if (subassemblyTitle == null || subassemblyTitle.size() == 0) {
            return "";
        } else {
            if (TextUtils.isEmpty(subassemblyTitle.get(0).title)) {
                return subassemblyTitle.get(0).defaultTitle;
            } else {
                return subassemblyTitle.get(0).title;
            }
        }

    }

    /**
     * Ensures the list has an entry at index 0, then overwrites only that entry's title and leaves
     * other entries and fields alone.
     */
    public void setItemTitle(String title) {
        if ( subassemblyTitle == null ) {
            subassemblyTitle = new ArrayList<>();
        }
        if ( subassemblyTitle.isEmpty() ) {
            SubassemblyTitles titles = new SubassemblyTitles();
            subassemblyTitle.add(titles);
        }

        subassemblyTitle.get(0).title = title;
    }


    /**
     * Like getItemTitle, but when title is empty it resolves defaultTitleKey through the skin
     * string resources. It returns "" if that key is empty too, and never reads defaultTitle.
     */
    public String getItemTitle2() {
        if (subassemblyTitle == null || subassemblyTitle.size() == 0) {
            return "";
        } else {
            if (TextUtils.isEmpty(subassemblyTitle.get(0).title)) {
                if ( TextUtils.isEmpty(subassemblyTitle.get(0).defaultTitleKey) ) {
                    return "";
                }
                return SkinResourcesUtils.getString(SkinManager.getInstance().getStringId(subassemblyTitle.get(0).defaultTitleKey));
            } else {
                return subassemblyTitle.get(0).title;
            }
        }
    }

    public String getIconUrl(){
        return iconUrl;
    }

    public String getIconDefaultKey(){
        return this.iconDefaultKey;
    }

    /**
     * Replaces the whole title list with a single entry holding just the title. Only
     * iconDefaultKey changes, and iconUrl is left as it was.
     */
    public void setTitleAndIcon(String title, String icon) {
        this.iconDefaultKey = icon;
        this.subassemblyTitle = new ArrayList<>();
        SubassemblyTitles t = new SubassemblyTitles();
        t.title = title;
        this.subassemblyTitle.add(t);
    }


    /**
     * Returns the folded type: for example, a stored v2_stu_dubing comes back as dubing, and null
     * stays null.
     */
    public eMainItemActionType getModuleActionType() {

        return eMainItemActionType.getOriginalType(moduleActionType);
    }

    public eMainItemActionType getActualModuleActionType() {
        return moduleActionType;
    }

    public void setModuleShapeType(eModuleShapeType shapeType) {
        this.moduleShapeType = shapeType;
    }

    // 未设置形状时默认使用横长方形
    public eModuleShapeType getModuleShapeType() {
        if (moduleShapeType==null){
            return eModuleShapeType.horizontalRectangle;
        }
        return moduleShapeType;
    }

    public eCustomTag getCustomTag() {
        return customTag;
    }

    public void setCustomTag(eCustomTag customTag) {
        this.customTag = customTag;
    }

    public void setModuleActionType(eMainItemActionType moduleType) {
        this.moduleActionType = moduleType;
    }

    /**
     * The title is rebuilt as a fresh single-entry list whose title is the source's getItemTitle
     * result, so a source with an empty title gets its defaultTitle copied in as the title. Boxed
     * flags and enum values are assigned as references.
     */
    public SubassemblyBean copy() {
        SubassemblyBean bean = new SubassemblyBean(this.moduleActionType);
        bean.sourceType = this.sourceType;
        bean.id = this.id;
        bean.defaultSubassemblyId = this.defaultSubassemblyId;
        bean.moduleId = this.moduleId;
        bean.pageId = this.pageId;
        bean.instId = this.instId;
        bean.areaId = this.areaId;
        bean.setItemTitle(this.getItemTitle());
        bean.moduleApplyType = this.moduleApplyType;
        bean.moduleType = this.moduleType;
        bean.sourceType = this.sourceType;
        bean.moduleLinkUrl = this.moduleLinkUrl;
        bean.moduleActionType = this.moduleActionType;
        bean.moduleShapeType = this.moduleShapeType;
        bean.defaultLogoUrl = this.defaultLogoUrl;
        bean.logoUrl = this.logoUrl;
        bean.iconUrl = this.iconUrl;
        bean.iconDefaultKey = this.iconDefaultKey;
        bean.courseType = this.courseType;
        bean.sortWeight = this.sortWeight;
        bean.hasMove = this.hasMove;
        bean.hasChangeIcon = this.hasChangeIcon;
        bean.hasChangeCover = this.hasChangeCover;
        bean.hasHideButton = this.hasHideButton;
        bean.hasHide = this.hasHide;
        bean.deleted = this.deleted;
        bean.hasReadModule = this.hasReadModule;
        bean.showTagImage = this.showTagImage;
        bean.mainPageTeacherType = this.mainPageTeacherType;
        bean.tempIsBook = this.tempIsBook;
        bean.customTag = this.customTag;
        return bean;
    }

    public static class SubassemblyTitles implements Serializable {
        public String title;  //标题
        public String defaultTitle; //默认标题
        public String defaultTitleKey;
        private String subassemblyId;
        private eModuleType moduleType;

        /**
         * Both title and defaultTitle come from the same string resource, and defaultTitleKey
         * stays null, so getItemTitle2 returns the title directly.
         */
        public static SubassemblyTitles generateCourseSchedule(){
            SubassemblyTitles titles = new SubassemblyTitles();
            titles.title = SkinResourcesUtils.getString(R.string.title_jrkb);
            titles.defaultTitle = SkinResourcesUtils.getString(R.string.title_jrkb);

            return titles;
        }

    }

}
