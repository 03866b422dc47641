/*
 * Decides which home-page items, areas and common-function shortcuts the signed-in user sees. It
 * draws on three sources in Global.var: the customConfig item and module lists, the
 * customNoveltyConfig template and the customNoveltyConfig_V4 template, chosen by
 * Global.useNewUI() and Global.useUI4(). Template areas and top beans are copied lazily into
 * static lists on first read, and each bean passes checkLocalConfigItemVisible, which applies role
 * checks on Global.user and flags on Global.subjectConfig. These lists, the name cache and the
 * fetched sub-module responses persist until clearAll or clearV4Data drops them, so Global.var and
 * Global.user must be filled before the first lookup. initSubModule fetches sub-module data
 * through DCPService in two dependent stages, getCommonFunctionBeans orders shortcut beans by an
 * order saved per institution and user through ConfigUtil, and the remaining helpers pad grid
 * rows, hide empty student modules and swap hidden items for spares.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.JsonUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.WaitAllFinishHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eIndustryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.config.ConfigUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.AreasModel;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.CustomConfigResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.CustomNoveltyConfigResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.MainAreasBean;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.MainDataBean;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.MainWorkTableResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.ManagerModuleSubDataResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.SubassemblyBean;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eAreaType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eMainItemActionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eMainItemRoleType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eMainModuleRoleType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eModuleShapeType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eSourceType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.iMainModuleDataBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.permissionconfig.FunctionPermissionConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every member is static, so all callers share one set of caches; most cached lists are built on
 * first read and kept until clearAll or clearV4Data sets them back to null, even if Global.var or
 * Global.user change in between.
 */
public class MainDataHelper {

    /**
     * Passed to ConfigUtil as the preferences name when the common-function order is read and
     * saved, so changing it orphans every order already stored.
     */
    private static String Name = "MainDataHelper";

    /**
     * Name per action type, filled by getMainDataName; an empty string stored here counts as a
     * miss, so that lookup is repeated on each call.
     */
    private static Map<eMainItemActionType, String> mMainDataNameCache = new HashMap<>();
    /**
     * Holds the customConfig item found for an action type, or the fake bean from getFakeItemBean
     * when none matched, so a failed search is not repeated until clearAll.
     */
    private static Map<eMainItemActionType, CustomConfigResponse.ItemsBean> mMainItemBeansCache = new HashMap<>();
    /**
     * Same scheme as the item cache, for module beans, consulted only after the item cache holds a
     * fake bean.
     */
    private static Map<eMainItemActionType, CustomConfigResponse.ModulesBean> mMainModuleBeansCache = new HashMap<>();

    /**
     * Action types whose sub-module data initSubModule fetches first, locating their beans in the
     * customNoveltyConfig middle and top lists.
     */
    private static eMainItemActionType[] secondMenu = {eMainItemActionType.educationalCentre, eMainItemActionType.marketCentre};
    /**
     * Action types whose beans are looked for only inside the responses fetched for secondMenu, so
     * they can be loaded only after that first stage succeeds.
     */
    private static eMainItemActionType[] thirdMenu = {eMainItemActionType.teachOrLearn};

    public static List<eMainItemActionType> shouldShowBeanActionTypes = new ArrayList<>(Arrays.asList(
            eMainItemActionType.creationCourseware,
            eMainItemActionType.backgroundMakeCourse,
            eMainItemActionType.teacherShareContent,
            eMainItemActionType.allContent,
            eMainItemActionType.schoolCourseware,
            eMainItemActionType.school_common_course,
            eMainItemActionType.school_common_materail,
            eMainItemActionType.mineCommonMaterail,
            eMainItemActionType.mineCommonCourse
    ));

    /**
     * The area string getDramaTitle treats as the drama area; any other string is read as an
     * eMainItemActionType constant name.
     */
    public static String DRAMA_AREA = "dramaArea";

    /**
     * Holds the first non-empty drama area title getDramaTitle found; null or empty means no title
     * is cached and the areas are searched again.
     */
    public static String DRAMA_AREA_TITLE = null;

    /**
     * Upper bound on how many beans from the response seed the common-function list when no saved
     * order exists; a response with 4 common beans seeds 4.
     */
    public static int COMMON_FUNCTION_BEAN_SIZE = 10;

    /**
     * True once both initSubModule stages succeeded; initSubModule also treats it as false
     * whenever cacheSubModuleResponse is empty.
     */
    private static boolean init = false;

    /**
     * Sub-module responses keyed by SubassemblyBean.id; a key present here is not fetched again by
     * either initSubModule stage.
     */
    private static Map<String, ManagerModuleSubDataResponse> cacheSubModuleResponse = new HashMap<>();


    /**
     * Null means not built yet; an empty list means it was built, possibly while the template was
     * still missing, and stays empty until clearAll.
     */
    private static List<SubassemblyBean> topSubassemblyBeans;
    private static List<AreasModel> middleAreasModels;

    /**
     * Built from customNoveltyConfig_V4 and reset by clearV4Data as well as clearAll.
     */
    private static List<SubassemblyBean> topSubassemblyBeans_V4;
    private static List<AreasModel> middleAreasModels_V4;

    /**
     * Public and replaced wholesale by saveCommonBeanLocation; getCommonFunctionBeans rebuilds it
     * only while it is null.
     */
    public static List<MainDataBean> commonFunctionBeans;

    /**
     * In-memory copy of the saved common-function order; null means preferences have not been read
     * yet.
     */
    private static LinkedList<eMainItemActionType> H_CommonFunctionOrder;

    /**
     * Suffix of the preference key; getCommonFunctionKey puts the institution id and user id
     * before it, so each user keeps a separate order per institution.
     */
    private static String H_COMMON_FUNCTION_BEANS_KEY = "H_CommonFunctionOrder_key";

    /**
     * Matches by getModuleActionType, the same as passing false for needActualModuleActionType.
     */
    public static boolean showItemInMainPage_V3(eMainItemActionType itemActionType) {
        return showItemInMainPage_V3(itemActionType, false);
    }


    /**
     * Picks the V4 lists when Global.useUI4() is true and the customNoveltyConfig lists otherwise.
     * needActualModuleActionType switches the middle-area match to getActualModuleActionType,
     * while the top list is always matched on getModuleActionType. Both lookups build their cached
     * lists on first use.
     */
    public static boolean showItemInMainPage_V3(eMainItemActionType itemActionType, boolean needActualModuleActionType) {
        if (Global.useUI4()) {
            return getSubassemblyInLocationCache_V4(itemActionType, needActualModuleActionType) != null;
        } else {
            return getSubassemblyInLocationCache(itemActionType, needActualModuleActionType) != null;
        }
    }

    /**
     * Order of checks matters: mall is decided by role alone, then UI4, then the newer template,
     * and only when neither is in use does the customConfig item and module search run.
     */
    public static boolean showItemInMainPage(eMainItemActionType itemActionType) {
        if (itemActionType == eMainItemActionType.mall) {
            return mainPageHasMallItem();
        }
        if (Global.useUI4()) {
            return getSubassemblyInLocationCache_V4(itemActionType) != null;
        }
        if (Global.useNewUI()) {
            return getSubassemblyInLocationCache(itemActionType) != null;
        } else {
            // A missing item is cached as a fake bean, so the next call for the same type skips
            // the scan; matching uses the role at the time of the first lookup until clearAll
            // empties the cache.
            CustomConfigResponse.ItemsBean itemBean = mMainItemBeansCache.get(itemActionType);
            if (itemBean == null) {
                itemBean = getMainItemBean(itemActionType);
                if (itemBean == null) {
                    itemBean = CustomConfigResponse.ItemsBean.getFakeItemBean();
                }
                mMainItemBeansCache.put(itemActionType, itemBean);
            }
            // No real item for this role, so visibility falls back to a module bean with the same
            // action type; the module result is cached the same way, fake bean included.
            if (itemBean.isFakeItemBean()) {
                CustomConfigResponse.ModulesBean moduleBean = mMainModuleBeansCache.get(itemActionType);
                if (moduleBean == null) {
                    moduleBean = getModuleBean(itemActionType);
                    if (moduleBean == null) {
                        moduleBean = CustomConfigResponse.ModulesBean.getFakeModuleBean();
                    }
                    mMainModuleBeansCache.put(itemActionType, moduleBean);
                }
                return !moduleBean.isFakeModuleBean();
            } else {
                return true;
            }
        }
    }


    /**
     * Outside UI4 an area can only exist in the newer template, so when Global.useNewUI() is false
     * this always returns false.
     */
    public static boolean showAreaInMainPage(eAreaType areaType) {
        if (Global.useUI4()) {
            return getAreaInLocationCache_V4(areaType) != null;
        } else {
            return Global.useNewUI() && getAreaInLocationCache(areaType) != null;
        }
    }

    /**
     * Searches every fetched sub-module response and returns the first bean with this action type.
     * The map is a HashMap, so if two responses hold the same type, which one wins does not follow
     * fetch order. Returns null for a null type or before any response is cached.
     */
    public static SubassemblyBean getBeanFromCacheResponse(eMainItemActionType itemActionType) {
        if (itemActionType == null) {
            return null;
        }
        SubassemblyBean subassemblyBean = null;
        Set<String> keySet = cacheSubModuleResponse.keySet();
        for (String key : keySet) {
            subassemblyBean = cacheSubModuleResponse.get(key).getBeanWithActionType(itemActionType);
            if (subassemblyBean != null) {
                return subassemblyBean;
            }
        }
        return null;
    }

    /**
     * True only after a response containing the type has been cached by initSubModule; calling it
     * earlier returns false even when the server holds the item.
     */
    public static boolean showItemInMainPageSubModule(eMainItemActionType itemActionType) {
        SubassemblyBean subassemblyBean = getBeanFromCacheResponse(itemActionType);
        return subassemblyBean != null;
    }

    /**
     * Runs two fetch stages in order and reports through listener: stage one fetches data for the
     * secondMenu beans in the local template, stage two finds the thirdMenu beans inside those
     * results and fetches theirs. An empty cache forces both stages to run again even if init was
     * true. Stages skip ids already cached, so a retry after a partial failure fetches only what
     * is missing.
     */
    public static void initSubModule(iAsyncCallListener listener) {
        if (cacheSubModuleResponse.size() == 0) {
            init = false;
        }
        if (init) {
            // Already loaded: succeed at once without any network call.
            if (listener != null) listener.onFinish(true);
        } else {
            getSubModuleResponseFromLocation(secondMenu, new iAsyncCallListener() {
                @Override
                public void onFinish(boolean success) {
                    if (success) {
                        // The thirdMenu beans only appear inside responses cached by stage one, so
                        // stage two must not start before stage one reports success.
                        getSubModuleResponseFromHashCache(thirdMenu, new iAsyncCallListener() {
                            @Override
                            public void onFinish(boolean success) {
                                // init reflects only stage two, because reaching it already means
                                // stage one succeeded.
                                init = success;
                                if (listener != null) listener.onFinish(success);
                            }
                        });

                    } else {
                        // Stage one failed; stage two is skipped and init stays false, so the next
                        // call starts again.
                        if (listener != null) listener.onFinish(false);
                    }
                }
            });
        }
    }

    /**
     * Beans are looked up in the customNoveltyConfig lists even when UI4 is active. Null beans,
     * for menus absent from the template, are skipped and start no fetch.
     */
    private static void getSubModuleResponseFromLocation(eMainItemActionType[] menus, final iAsyncCallListener listener) {
        WaitAllFinishHelper waitAllFinishHelper = new WaitAllFinishHelper("从本地加载子模块数据");
        List<SubassemblyBean> actionBeans = new ArrayList<>();
        if (menus != null && menus.length > 0) {
            for (eMainItemActionType actionType : menus) {
                SubassemblyBean subassemblyBean = MainDataHelper.getSubassemblyInLocationCache(actionType);
                actionBeans.add(subassemblyBean);
            }
        }
        for (SubassemblyBean bean : actionBeans) {
            if (bean != null) {
                // An id with a cached response is not fetched again; each fetch gets its own
                // waiting object named after the bean id.
                if (cacheSubModuleResponse.get(bean.id) == null) {
                    gotoEduCenterOrSellPage(bean, waitAllFinishHelper.newWaitingObj("wait_" + bean.id));
                }
            }
        }
        // The finish listener is attached only after every fetch above has registered its waiting
        // object, so the reported result covers all of them.
        waitAllFinishHelper.setOnFinishListener(new iAsyncCallListener() {
            @Override
            public void onFinish(boolean success) {
                if (listener != null) listener.onFinish(success);
            }
        });
    }

    /**
     * Same flow as the local-template loader, except each bean comes from the cached responses via
     * getBeanFromCacheResponse, so only types listed inside an earlier response can be fetched.
     */
    private static void getSubModuleResponseFromHashCache(eMainItemActionType[] menus, final iAsyncCallListener listener) {
        WaitAllFinishHelper waitAllFinishHelper = new WaitAllFinishHelper("从返回结果中查找 子模块数据");
        List<SubassemblyBean> responseActionBeans = new ArrayList<>();
        if (menus != null && menus.length > 0) {
            for (eMainItemActionType actionType : menus) {
                SubassemblyBean subassemblyBean = MainDataHelper.getBeanFromCacheResponse(actionType);
                responseActionBeans.add(subassemblyBean);
            }
        }
        for (SubassemblyBean bean : responseActionBeans) {
            if (bean != null) {
                if (cacheSubModuleResponse.get(bean.id) == null) {
                    gotoEduCenterOrSellPage(bean, waitAllFinishHelper.newWaitingObj("wait_" + bean.id));
                }
            }
        }
        waitAllFinishHelper.setOnFinishListener(new iAsyncCallListener() {
            @Override
            public void onFinish(boolean success) {
                if (listener != null) listener.onFinish(success);
            }
        });
    }


    /**
     * Fetches one bean's sub-module data and caches it under the bean id. The request sends the
     * current role as a string and the template type from customNoveltyConfig, so
     * Global.user.profile and Global.var.customNoveltyConfig.template must be set. Both callers in
     * this class pass a waiting object as listener.
     */
    protected static void gotoEduCenterOrSellPage(final SubassemblyBean subassemblyBean, final iAsyncCallListener listener) {
        // A null bean reports failure straight away instead of starting a request.
        if (subassemblyBean == null) {
            if (listener != null) listener.onFinish(false);
            return;
        }
        DCPService.appPagesService.getModuleSubData(subassemblyBean.id, Global.user.profile.role.toString(), Global.var.customNoveltyConfig.template.templateType,
                new onServiceListener<ManagerModuleSubDataResponse>() {
                    @Override
                    public void onFinish(ManagerModuleSubDataResponse response, Exception error) {
                        // An error or null response leaves the cache untouched, so a later
                        // initSubModule tries this id again.
                        if (error != null || response == null) {
                            listener.onFinish(false);
                            return;
                        }
                        // Stored before the listener runs, so code reacting to success can already
                        // find the data through getBeanFromCacheResponse.
                        cacheSubModuleResponse.put(subassemblyBean.id, response);
                        listener.onFinish(true);
                    }
                });
    }

    /**
     * Both branches reduce to the same test, so the mall shows for every user who is not a saler,
     * whatever UI is in use.
     */
    public static boolean mainPageHasMallItem() {
        if (Global.useNewUI()&&!Global.user.amISaler()) {
            return true;
        } else {
            return !Global.user.amISaler();
        }
    }

    /**
     * Resolves a display name and caches it. With the newer UI it reads the bean title from the V4
     * lists when useUI4 is also true, else from the customNoveltyConfig lists; otherwise it tries
     * the customConfig item name, then the module name. If all are empty it falls back to
     * getDefaultName, which requires a non-null type. An empty result is cached but still counts
     * as a miss next time.
     */
    public static String getMainDataName(eMainItemActionType itemActionType) {
        String name = mMainDataNameCache.get(itemActionType);
        if (TextUtils.isEmpty(name)) {
            if (Global.useNewUI()) {
                SubassemblyBean bean;
                if (Global.useUI4()) {
                    bean = getSubassemblyInLocationCache_V4(itemActionType);
                } else {
                    bean = getSubassemblyInLocationCache(itemActionType);
                }
                if (bean != null) {
                    name = bean.getItemTitle();
                }
            } else {
                CustomConfigResponse.ItemsBean itemsBean = getMainItemBean(itemActionType);
                if (itemsBean != null) {
                    name = itemsBean.itemName;
                } else {
                    CustomConfigResponse.ModulesBean moduleBean = getModuleBean(itemActionType);
                    if (moduleBean != null) {
                        name = moduleBean.moduleName;
                    }
                }
            }
            if (TextUtils.isEmpty(name)) {
                name = getDefaultName(itemActionType);
            }
            mMainDataNameCache.put(itemActionType, name);
        }
        return name;
    }

    /**
     * Checks roles in a fixed order, member, admin, saler, then everyone else, so a user matching
     * several roles is judged by the first; admins accept both management and teacher pages.
     */
    private static boolean matchItemRoleType(eMainItemRoleType pageType) {
        if (Global.user.amIMember()) {
            return pageType == eMainItemRoleType.studentPage;
        } else if (Global.user.amIAdmin()) {
            return pageType == eMainItemRoleType.managementPage || pageType == eMainItemRoleType.teacherPage;
        } else if (Global.user.amISaler()) {
            return pageType == eMainItemRoleType.salerPage;
        } else {
            return pageType == eMainItemRoleType.teacherPage;
        }
    }

    /**
     * Returns the first customConfig item whose action type matches and whose page type fits the
     * current role; null when the config or its item list is missing.
     */
    private static CustomConfigResponse.ItemsBean getMainItemBean(eMainItemActionType itemActionType) {
        if (Global.var.customConfig != null && Global.var.customConfig.items != null) {
            for (CustomConfigResponse.ItemsBean itemBean : Global.var.customConfig.items) {
                if (itemBean.itemActionType == itemActionType && matchItemRoleType(itemBean.pageType)) {
                    return itemBean;
                }
            }
        }
        return null;
    }

    private static String getMainItemBeanName(eMainItemActionType itemActionType) {
        if (itemActionType == null) return "";
        CustomConfigResponse.ItemsBean itemsBean = getMainItemBean(itemActionType);
        if (itemsBean != null) {
            return itemsBean.itemName;
        }
        return getDefaultName(itemActionType);
    }

    /**
     * Unlike matchItemRoleType there is no saler branch, so salers match teacher modules.
     */
    private static boolean matchModuleRoleType(eMainModuleRoleType moduleType) {
        if (Global.user.amIMember()) {
            return moduleType == eMainModuleRoleType.student;
        } else if (Global.user.amIAdmin()) {
            return moduleType == eMainModuleRoleType.manage;
        } else {
            return moduleType == eMainModuleRoleType.teacher;
        }
    }

    /**
     * Returns the first module with the matching action type and a module type fitting the role;
     * null when customConfig or its module list is missing.
     */
    private static CustomConfigResponse.ModulesBean getModuleBean(eMainItemActionType itemActionType) {
        if (Global.var.customConfig != null && Global.var.customConfig.modules != null) {
            for (CustomConfigResponse.ModulesBean moduleBean : Global.var.customConfig.modules) {
                if (moduleBean.moduleActionType == itemActionType && matchModuleRoleType(moduleBean.moduleType)) {
                    return moduleBean;
                }
            }
        }
        return null;
    }

    private static String getModuleBeanName(eMainItemActionType itemActionType) {
        if (itemActionType == null) return "";
        CustomConfigResponse.ModulesBean moduleBean = getModuleBean(itemActionType);
        if (moduleBean != null) {
            return moduleBean.moduleName;
        }
        return getDefaultName(itemActionType);
    }

    private static String getSubassemblyListTitle(eMainItemActionType itemActionType) {
        if (itemActionType == null) {
            return "";
        }
        SubassemblyBean subassemblyBean = getSubassemblyInLocationCache(itemActionType);
        if (subassemblyBean != null) {
            return subassemblyBean.getItemTitle();
        } else {
            return getDefaultName(itemActionType);
        }
    }

    /**
     * Only three action types have a built-in name; every other type gets an empty string. A null
     * type makes the switch throw a NullPointerException.
     */
    private static String getDefaultName(eMainItemActionType itemActionType) {
        switch (itemActionType) {
            case instMoment:
                return SkinResourcesUtils.getString(R.string.title_school_moment);
            case workShow:
                return Global.isTytyAppAndUser() ? SkinResourcesUtils.getString(R.string.description_record_show_online) :
                        SkinResourcesUtils.getString(R.string.description_record_show_online);
            case seriesCourses:
                return SkinResourcesUtils.getString(R.string.title_series_zhkt);
            default:
                return "";
        }
    }

    public static SubassemblyBean getSubassemblyInLocationCache(eMainItemActionType itemActionType) {
        return getSubassemblyInLocationCache(itemActionType, false);
    }

    /**
     * Searches middle areas first, in template order, then the top list, and returns the first
     * match, so a type present in both resolves to the middle-area bean. Areas with a null
     * subassembly list are skipped. A null type returns null before either list is built.
     */
    public static SubassemblyBean getSubassemblyInLocationCache(eMainItemActionType itemActionType, boolean needActualModuleActionType) {
        if (itemActionType == null) {
            return null;
        }
        List<AreasModel> areasModels = getMiddleAreasModel();
        if (areasModels != null) {
            for (AreasModel areasModel : areasModels) {
                if (areasModel.subassemblys != null) {
                    for (SubassemblyBean subassemblyBean : areasModel.subassemblys) {
                        if (needActualModuleActionType) {
                            if (itemActionType == subassemblyBean.getActualModuleActionType()) {
                                return subassemblyBean;
                            }
                        } else {
                            if (itemActionType == subassemblyBean.getModuleActionType()) {
                                return subassemblyBean;
                            }
                        }

                    }
                }
            }
        }

        List<SubassemblyBean> topSubassemblyBeans = getTopSubassemblyBeans();
        if (topSubassemblyBeans != null) {
            for (SubassemblyBean subassemblyBean : topSubassemblyBeans) {
                if (subassemblyBean.getModuleActionType() == itemActionType) {
                    return subassemblyBean;
                }
            }
        }
        return null;
    }


    /**
     * Only areas kept in the middle list can be found, so top areas and areas whose subassembly
     * list was null or empty in the template return null; for salers only the merged mySchool area
     * is there.
     */
    public static AreasModel getAreaInLocationCache(eAreaType areaType) {
        if (areaType == null) return null;
        List<AreasModel> areasModels = getMiddleAreasModel();
        if (areasModels != null) {
            for (AreasModel areasModel : areasModels) {
                if (areasModel.areaType == areaType) {
                    return areasModel;
                }
            }
        }
        return null;
    }

    public static SubassemblyBean getSubassemblyInLocationCache_V4(eMainItemActionType itemActionType) {
        return getSubassemblyInLocationCache_V4(itemActionType, false);
    }

    /**
     * Same search as getSubassemblyInLocationCache but over the V4 lists, whose first build throws
     * in debuggable builds when the V4 template is missing.
     */
    public static SubassemblyBean getSubassemblyInLocationCache_V4(eMainItemActionType itemActionType, boolean needActualModuleActionType) {
        if (itemActionType == null) {
            return null;
        }

        List<AreasModel> areasModels = getMiddleAreasModels_V4();

        if (areasModels != null) {
            for (AreasModel areasModel : areasModels) {
                if (areasModel.subassemblys != null) {
                    for (SubassemblyBean subassemblyBean : areasModel.subassemblys) {
                        if (needActualModuleActionType) {
                            if (itemActionType == subassemblyBean.getActualModuleActionType()) {
                                return subassemblyBean;
                            }
                        } else {
                            if (itemActionType == subassemblyBean.getModuleActionType()) {
                                return subassemblyBean;
                            }
                        }

                    }
                }
            }
        }

        List<SubassemblyBean> topSubassemblyBeans = getTopSubassemblyBeans_V4();
        if (topSubassemblyBeans != null) {
            for (SubassemblyBean subassemblyBean : topSubassemblyBeans) {
                if (subassemblyBean.getModuleActionType() == itemActionType) {
                    return subassemblyBean;
                }
            }
        }
        return null;
    }

    /**
     * Searches only the V4 middle list, so areas that isMiddleArea4 rejected are never found.
     */
    private static AreasModel getAreaInLocationCache_V4(eAreaType areaType) {
        if (areaType == null) return null;

        List<AreasModel> areasModels = getMiddleAreasModels_V4();

        if (areasModels != null) {
            for (AreasModel areasModel : areasModels) {
                if (areasModel.areaType == areaType) {
                    return areasModel;
                }
            }
        }
        return null;
    }

    /**
     * Built once from customNoveltyConfig; if the config or template is still null on the first
     * call, the empty list is kept until clearAll. The list holds the template's own AreasModel
     * objects, so the saler merge and the visibility filter below change the template's lists in
     * place.
     */
    public static List<AreasModel> getMiddleAreasModel() {
        if (middleAreasModels == null) {
            middleAreasModels = new ArrayList<>();
            if (Global.var.customNoveltyConfig != null && Global.var.customNoveltyConfig.template != null) {
                CustomNoveltyConfigResponse.MainPageTemplate template = Global.var.customNoveltyConfig.template;
                List<AreasModel> areasModelList = template.areas;
                AreasModel mySchoolModel = null;
                if (areasModelList != null && areasModelList.size() != 0) {
                    AreasModel currentBean;
                    for (int i = 0; i < areasModelList.size(); i++) {
                        currentBean = areasModelList.get(i);
                        // An area is kept only if it has a type, a non-empty subassembly list and
                        // isMiddleArea() accepts it; the mySchool area is remembered even when it
                        // is not kept.
                        if (currentBean.areaType != null && currentBean.subassemblys != null) {
                            if (currentBean.subassemblys.size() > 0) {
                                if (currentBean.isMiddleArea()) {
                                    middleAreasModels.add(currentBean);
                                }
                            }
                        }
                        if (currentBean.areaType == eAreaType.mySchool) {
                            mySchoolModel = currentBean;
                        }

                    }
                }
                // Salers see one merged area: schoolManagement beans are inserted at the front,
                // other areas' beans appended in order, and the mySchool area itself is skipped so
                // its beans are not doubled. Example: mySchool [m1], schoolManagement [s1, s2],
                // another area [b1] gives [s1, s2, m1, b1]. A mySchool area is created when the
                // template has none.
                if (Global.user.amISaler()) {
                    if (mySchoolModel == null) {
                        mySchoolModel = new AreasModel();
                        mySchoolModel.areaType = eAreaType.mySchool;
                    }
                    if (mySchoolModel.subassemblys == null) {
                        mySchoolModel.subassemblys = new ArrayList<>();
                    }
                    for (int i = 0; i < middleAreasModels.size(); i++) {
                        if (middleAreasModels.get(i).areaType != eAreaType.mySchool) {
                            if (middleAreasModels.get(i).areaType == eAreaType.schoolManagement) {
                                mySchoolModel.subassemblys.addAll(0, middleAreasModels.get(i).subassemblys);
                            } else {
                                mySchoolModel.subassemblys.addAll(middleAreasModels.get(i).subassemblys);
                            }
                        }
                    }

                    // Every merged bean is set to verticalRectangle so the single area lays out
                    // one uniform shape.
                    for (SubassemblyBean subassemblyBean : mySchoolModel.subassemblys) {
                        if (subassemblyBean.getModuleShapeType() != eModuleShapeType.verticalRectangle) {
                            subassemblyBean.setModuleShapeType(eModuleShapeType.verticalRectangle);
                        }
                    }

                    // Replaces all kept areas with the merged one, so getAreaInLocationCache finds
                    // no other area for a saler.
                    middleAreasModels.clear();
                    middleAreasModels.add(mySchoolModel);

                }
                // Applies to any role whenever a mySchool area exists: an empty title is replaced
                // by the institution name from the template.
                if (mySchoolModel != null && TextUtils.isEmpty(mySchoolModel.areaTitle)) {
                    mySchoolModel.areaTitle = template.getInstName();
                }

                if (middleAreasModels.size() > 0) {
                    for (int i = 0; i < middleAreasModels.size(); i++) {
                        AreasModel itemBean = middleAreasModels.get(i);
                        List<SubassemblyBean> subassemblyList = itemBean.subassemblys;
                        if (subassemblyList == null) {
                            continue;
                        }

                        // Walks backwards so removing index ii does not shift the beans still to
                        // be checked; a bean checked with isNewUI false never hits the
                        // expand-learn removal.
                        for (int ii = subassemblyList.size() - 1; ii >= 0; ii--) {
                            SubassemblyBean bean = subassemblyList.get(ii);
                            if (!checkLocalConfigItemVisible(itemBean.areaType, bean, false)) {
                                subassemblyList.remove(ii);
                            }
                        }
                    }
                }
            }
        }
        return middleAreasModels;
    }

    /**
     * Built once from customNoveltyConfig_V4 and kept until clearV4Data or clearAll. Areas are
     * kept whenever isMiddleArea4() accepts them, even with empty subassembly lists, unlike the
     * older template path. The kept objects belong to the template, so the filter below removes
     * beans from the template's own lists.
     */
    public static List<AreasModel> getMiddleAreasModels_V4() {
        if (middleAreasModels_V4 == null) {
            middleAreasModels_V4 = new ArrayList<>();
            if (Global.var.customNoveltyConfig_V4 != null && Global.var.customNoveltyConfig_V4.template != null) {


                List<AreasModel> areasModelList = Global.var.customNoveltyConfig_V4.template.areas;
                if (areasModelList != null && areasModelList.size() != 0) {
                    AreasModel currentBean;
                    for (int i = 0; i < areasModelList.size(); i++) {
                        currentBean = areasModelList.get(i);
                        if (currentBean.isMiddleArea4()) {
                            // A courseLearn area with no subassembly list is given an empty one,
                            // so it stays findable by area type and the filter loop does not skip
                            // it.
                            if (currentBean.areaType == eAreaType.courseLearn && currentBean.subassemblys == null) {
                                currentBean.subassemblys = new ArrayList<>();
                            }
                            middleAreasModels_V4.add(currentBean);
                        }
                    }
                }

                if (middleAreasModels_V4.size() > 0) {
                    for (int i = 0; i < middleAreasModels_V4.size(); i++) {
                        AreasModel itemBean = middleAreasModels_V4.get(i);
                        List<SubassemblyBean> subassemblyList = itemBean.subassemblys;
                        if (subassemblyList == null) {
                            continue;
                        }

                        for (int ii = subassemblyList.size() - 1; ii >= 0; ii--) {
                            SubassemblyBean bean = subassemblyList.get(ii);
                            // Checked with isNewUI true, which enables the expand-learn removal
                            // and returns true early for several types before any role checks.
                            if (!checkLocalConfigItemVisible(itemBean.areaType, bean, true)) {
                                subassemblyList.remove(ii);
                            }
                        }
                    }
                }
            } else {
                // A missing V4 template throws in debuggable builds; release builds only log and
                // keep the empty list until it is cleared.
                if (Global.var.isApkDebuggable) {
                    throw new NullPointerException("没有获取到 3.0 数据");
                } else {
                    if (Global.var.customNoveltyConfig == null) {
                        LSLogUtils.dAli("Global.var.customNoveltyConfig == null");
                    } else {
                        LSLogUtils.dAli("Global.var.customNoveltyConfig.template == null");
                    }
                }
            }

        }
        return middleAreasModels_V4;
    }

    private static boolean checkActionTypeInUI3Response(eMainItemActionType actionType) {
        if (actionType == null) {
            return false;
        }
        if (Global.var.customNoveltyConfig != null && Global.var.customNoveltyConfig.template != null) {
            if (Global.var.customNoveltyConfig.template.getSubassemblyByActionType(actionType) != null) {
                return true;
            }

            if (showItemInMainPageSubModule(actionType)) {
                return true;
            }
        }

        switch (actionType) {
            case liveNow:
            case offline_start_course:
            case lecture_remark:
                return checkActionTypeInUI3Response(eMainItemActionType.course);

            case messageCenter:
            case mainSetting:
                return true;

            default:
                return false;
        }
    }

    /**
     * Built once from the template's top area, keeping only beans that pass the visibility check
     * with isNewUI false; an absent template leaves an empty list cached until clearAll.
     */
    public static List<SubassemblyBean> getTopSubassemblyBeans() {
        if (topSubassemblyBeans == null) {
            topSubassemblyBeans = new ArrayList<>();
            if (Global.var.customNoveltyConfig != null && Global.var.customNoveltyConfig.template != null) {
                CustomNoveltyConfigResponse.MainPageTemplate template = Global.var.customNoveltyConfig.template;
                List<SubassemblyBean> subassemblyBeans = template.getSubassemblyListByAreaType(eAreaType.top);
                if (subassemblyBeans != null && subassemblyBeans.size() > 0) {
                    for (SubassemblyBean subassemblyBean : subassemblyBeans) {
                        if (checkLocalConfigItemVisible(eAreaType.top, subassemblyBean, false)) {
                            topSubassemblyBeans.add(subassemblyBean);
                        }
                    }
                }
            }
        }

        return topSubassemblyBeans;
    }

    public static List<SubassemblyBean> getTopSubassemblyBeans_V4() {
        if (topSubassemblyBeans_V4 == null) {
            topSubassemblyBeans_V4 = new ArrayList<>();

            // Only members and salers get top-function beans; for other roles an empty list is
            // cached before the template is read, so a role change shows up only after clearV4Data
            // or clearAll.
            if (!Global.user.amIMember() && !Global.user.amISaler()) {
                return topSubassemblyBeans_V4;
            }

            if (Global.var.customNoveltyConfig_V4 != null && Global.var.customNoveltyConfig_V4.template != null) {
                CustomNoveltyConfigResponse.MainPageTemplate template = Global.var.customNoveltyConfig_V4.template;
                List<SubassemblyBean> subassemblyBeans = template.getSubassemblyListByAreaType(eAreaType.topFunction);
                if (subassemblyBeans != null && subassemblyBeans.size() > 0) {
                    for (SubassemblyBean subassemblyBean : subassemblyBeans) {
                        if (checkLocalConfigItemVisible(eAreaType.topFunction, subassemblyBean, true)) {
                            topSubassemblyBeans_V4.add(subassemblyBean);
                        }
                    }
                }
            }
        }

        return topSubassemblyBeans_V4;
    }

    /**
     * When the subject has an AI piano room, inserts a copy of the first metronome bean, retitled
     * and retyped to v2_ai_piano_room, at the metronome's index so the copy comes first.
     */
    public static void copySubassemblyBeanForTest(List<SubassemblyBean> topSubassemblyBeans) {
        if (Global.subjectConfig.hasAiPianoRoom()) {
            if (topSubassemblyBeans != null) {
                for (int i = 0; i < topSubassemblyBeans.size(); i++) {
                    SubassemblyBean oldBean = topSubassemblyBeans.get(i);
                    if (eMainItemActionType.metronome == oldBean.getModuleActionType()) {
                        SubassemblyBean newBean = oldBean.copy();
                        newBean.setItemTitle("AI琴房");
                        newBean.setModuleActionType(eMainItemActionType.v2_ai_piano_room);
                        topSubassemblyBeans.add(i, newBean);
                        // The insert shifts the metronome bean to i + 1, so without this break the
                        // loop would reach it again and keep inserting copies.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Built once and then returned as is. A null response leaves an empty list cached until
     * resetCommFunctionBeans or clearAll. With no saved order, the first COMMON_FUNCTION_BEAN_SIZE
     * common beans from the response are used and their order is saved. With a saved order, beans
     * from all response areas are picked up by type and emitted in saved order. Example: saved [A,
     * C, B] with areas holding B and A gives [A, B].
     */
    public static List<MainDataBean> getCommonFunctionBeans(Context context, MainWorkTableResponse response) {
        if (commonFunctionBeans == null) {
            commonFunctionBeans = new ArrayList<>();
            Map<eMainItemActionType, MainDataBean> beanMap = new HashMap<>();
            if (response != null) {
                LinkedList<eMainItemActionType> orderBeans = getLocationCommonFunctionBeanOrder(context);
                if (orderBeans == null || orderBeans.size() <= 0) {
                    List<MainDataBean> beans = response.getCommonModuleBeans();
                    if (orderBeans == null) {
                        orderBeans = new LinkedList<>();
                    }
                    if (beans != null && beans.size() > 0) {
                        for (int i = 0; i < COMMON_FUNCTION_BEAN_SIZE; i++) {
                            if (i < beans.size()) {
                                // The order list is empty here, so inserting at i appends; the
                                // types recorded are exactly the beans added, in the same
                                // sequence.
                                orderBeans.add(i, beans.get(i).moduleActionType);
                                commonFunctionBeans.add(beans.get(i));
                            }
                        }
                    }

                    // Stores the new order in memory before saving, because
                    // saveOrderToSharePreference serializes the field rather than a parameter.
                    H_CommonFunctionOrder = orderBeans;
                    saveOrderToSharePreference(context);
                } else {
                    if (response.areasBeanList != null && response.areasBeanList.size() > 0) {
                        for (MainAreasBean itemBean : response.areasBeanList) {
                            if (itemBean.items != null && itemBean.items.size() > 0) {
                                for (MainDataBean mainDataBean : itemBean.items) {
                                    // Only types in the saved order are collected; if a type
                                    // appears in several areas, the last one seen overwrites the
                                    // earlier ones in the map.
                                    if (orderBeans.contains(mainDataBean.moduleActionType)) {
                                        beanMap.put(mainDataBean.moduleActionType, mainDataBean);
                                    }
                                }
                            }
                        }
                    }
                }

                // The map is empty on the first-time path, where beans were already added, so this
                // loop runs only for the saved-order path; saved types no longer in the response
                // are dropped.
                if (beanMap.size() != 0) {
                    for (eMainItemActionType type : orderBeans) {
                        MainDataBean bean = beanMap.get(type);
                        if (bean != null) {
                            commonFunctionBeans.add(bean);
                        }
                    }
                }
            }
        }
        return commonFunctionBeans;
    }

    /**
     * Requires a non-null bean. The bean's superModuleType must be present in the
     * customNoveltyConfig lists, not the V4 lists. Scheduling, progress and member-period items
     * also need the arrange-course permission, dim is always rejected, and any other type, or a
     * null type, depends on presence alone.
     */
    public static boolean checkCommonFunctionItemValid(MainDataBean bean) {
        eMainItemActionType actionType = bean.moduleActionType;
        boolean hasSubassemblyInLocationCache = getSubassemblyInLocationCache(bean.superModuleType) != null;
        if (actionType != null) {
            switch (actionType) {
                case lecture_remark:
                case arrange_course:
                case course_progress:
                    if (hasSubassemblyInLocationCache && FunctionPermissionConfig.canArrangeCourse()) {
                        return true;
                    } else {
                        return false;
                    }
                case member_period:
                    if (hasSubassemblyInLocationCache && FunctionPermissionConfig.canArrangeCourse()) {
                        return true;
                    } else {
                        return false;
                    }
                case dim:
                    return false;
                default:
                    return hasSubassemblyInLocationCache;
            }
        }
        return hasSubassemblyInLocationCache;
    }

    /**
     * Builds institution id, user id and the suffix joined by underscores, so it needs
     * Global.user.adInst and Global.user.profile to be set.
     */
    private static String getCommonFunctionKey() {
        StringBuilder builder = new StringBuilder();
        builder.append(Global.user.adInst.id).append("_").append(Global.user.profile.userId).append("_").append(H_COMMON_FUNCTION_BEANS_KEY);
        return builder.toString();
    }

    /**
     * Reads preferences only while the in-memory order is null; a missing or empty value yields an
     * empty list, which getCommonFunctionBeans treats as having no saved order.
     */
    private static LinkedList<eMainItemActionType> getLocationCommonFunctionBeanOrder(Context context) {
        if (H_CommonFunctionOrder == null) {
            String json = ConfigUtil.getStringValueByKey(context, Name, getCommonFunctionKey());
            LinkedList<eMainItemActionType> list;
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                list = gson.fromJson(json, new TypeToken<LinkedList<eMainItemActionType>>() {
                }.getType());
            } else {
                list = new LinkedList<>();
            }

            H_CommonFunctionOrder = list;
        }
        return H_CommonFunctionOrder;
    }

    /**
     * Serializes the current H_CommonFunctionOrder field, so callers must assign the new order to
     * it first.
     */
    private static void saveOrderToSharePreference(Context context) {
        LinkedList<eMainItemActionType> orderList = H_CommonFunctionOrder;
        String json = JsonUtils.objToJson(orderList);
        ConfigUtil.savePreferences(context, Name, getCommonFunctionKey(), json);
    }

    /**
     * Keeps the caller's list by reference as the common-function list, even when it is null or
     * empty. The order is persisted only for a non-empty list, so an empty list leaves the
     * previously saved order in preferences while this cache stays empty. A null list makes the
     * next getCommonFunctionBeans rebuild from the saved order.
     */
    public static void saveCommonBeanLocation(Context context, List<MainDataBean> beans) {
        commonFunctionBeans = beans;
        if (beans != null && beans.size() > 0) {
            LinkedList<eMainItemActionType> typeList = new LinkedList<>();
            for (MainDataBean bean : beans) {
                typeList.add(bean.moduleActionType);
            }
            H_CommonFunctionOrder = typeList;
            saveOrderToSharePreference(context);
        }
    }

    /**
     * Empties the list object itself before dropping it, so a list the caller handed to
     * saveCommonBeanLocation is emptied for that caller too. The saved order is kept, so the next
     * build follows it.
     */
    public static void resetCommFunctionBeans() {
        if (commonFunctionBeans != null) {
            commonFunctionBeans.clear();
            commonFunctionBeans = null;
        }
    }

    /**
     * Decides whether one action type may appear for the current user and UI. actionType must be
     * non-null because the switch reads it. A type with no case throws, and both callers in this
     * class treat that as visible.
     */
    public static boolean checkLocalConfigItemVisible(eAreaType areaType, eMainItemActionType actionType, boolean isNewUI, SubassemblyBean subObj) throws Exception {
        // The expand-learn removal applies only with isNewUI set and to the two expand-learn area
        // types; a null areaType, as passed by checkApplyToAllItemVisible, skips it.
        if (isNewUI&&Global.subjectConfig.needRemoveForExpandLearn()) {
            if (areaType == eAreaType.manage_expandLearn || areaType == eAreaType.tea_expandLearn) {
                List<eMainItemActionType> actionTypeList = Global.subjectConfig.getRemoveForExpandLearnActionType();
                if (actionTypeList != null) {
                    if (actionTypeList.contains(actionType)) {
                        return false;
                    }
                }
            }
        }

        // Runs before the per-type switch, so a bean whose actual type is one of the hidden course
        // variants is hidden whatever its module action type allows.
        boolean advanceJudgmentHind = advanceJudgmentHindBySubassemblyBean(subObj);

        if (advanceJudgmentHind) {
            return false;
        }

        switch (actionType) {
            case studentCount:
                return true;
            // Under UI4 a member sees these three only when the subject has work show; every other
            // case returns true.
            case instMoment:
            case workShow:
            case messageCenter:
                if (Global.useUI4() && Global.user.amIMember()) {
                    return Global.subjectConfig.stuHasWorkShow();
                }
                return true;
            case seriesCourses:
                // Many cases below share this shape: admins and group educators also need
                // hasTeacherContent(), while teacher-and-head-teachers and other users need only
                // the subject or institution flag.
                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                    return hasTeacherContent() && Global.subjectConfig.hasSeriesCoursesByConfig();
                } else if (Global.user.amITeaAndHeadTeacher()) {
                    return Global.subjectConfig.hasSeriesCoursesByConfig();
                } else {
                    return false;
                }
            case liveNow:
                return Global.user.canUserLiveNow();
            case my_friends:
                return Global.user.adInst.hasFriend;
            case my_collect:
                return Global.subjectConfig.hasMyCollectInMain();
            case course_report:
            case exam_history:
            case collect_content:
            case mySchedule:
            case learn_situaction:
            case my_work:
            case experience_role:
            case areaTitle:
            case classes:
            case course:
            case classesManage:
                return true;
            // Only teachers with the arrange-course permission see course management; every other
            // role is refused.
            case courseManage:
                if (Global.user.amITeacher()) {
                    return FunctionPermissionConfig.canArrangeCourse();
                }
                return false;
            case teachOrLearn:
            case homework:
                return true;
            case listenMusic:
                return Global.subjectConfig.hasListenMusic;
            case contour:
                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                    return hasTeacherContent() && Global.subjectConfig.hasContour;
                } else if (Global.user.amITeaAndHeadTeacher()) {
                    return Global.subjectConfig.hasContour;
                } else {
                    return Global.subjectConfig.hasContour;
                }
            case palette:
                return Global.subjectConfig.hasPalette();
            case LoveWordSyncClassroom2C:
                return Global.subjectConfig.hasLoveWordSyncClassroom2CByConfig();
            case LoveWordSyncClassexercises2C:
                return Global.subjectConfig.hasLoveWordSyncClassexercises2CByConfig();
            case ArtKnowledge:
                return Global.subjectConfig.hasArtKnowledgeByConfig();
            case CalligraphyAppreciation:
                return Global.subjectConfig.hasCalligraphyAppreciationByConfig();
            case CompanionTraining:
                return Global.subjectConfig.hasCompanionTrainingByConfig();
            case SynchronousWord:
                return Global.subjectConfig.hasSynchronousWordByConfig();
            case HardPenCalligraphy:
                return Global.subjectConfig.hasHardPenCalligraphyByConfig();
            case SoftPenCalligraphy:
                return Global.subjectConfig.hasSoftPenCalligraphyByConfig();
            case ChineseAndEnglishScripts:
                return Global.subjectConfig.hasChineseAndEnglishScriptsByConfig();
            case DramaAppreciation:
                return Global.subjectConfig.hasDramaAppreciationByConfig();
            case DramaGradingTextbooks:
                return Global.subjectConfig.hasDramaGradingTextbooksByConfig();
            case AestheticEduClassroom:
                return Global.subjectConfig.hasAestheticEduClassroomByConfig();
            case metronome:
                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                    return hasTeacherContent() && Global.subjectConfig.hasMetronome;
                } else if (Global.user.amITeaAndHeadTeacher()) {
                    return Global.subjectConfig.hasMetronome;
                } else {
                    return Global.subjectConfig.hasMetronome;
                }
            case prize:
                if (Global.useUI4() && Global.user.amIMember()) {
                    return Global.subjectConfig.stuHasWorkShow();
                }
                return Global.subjectConfig.isHasAchievement() && Global.subjectConfig.hasStoreByConfig();
            case member_prize:
                return Global.subjectConfig.isHasAchievement() && Global.subjectConfig.hasStoreByConfig();
            case mall:
                return mainPageHasMallItem();
            case eMainActionType_activityEvents:
                return Global.user.amIAdmin();
            case dataStatistics:
                return !Global.subjectConfig.hasAiChinese();
            // With isNewUI this and the next few cases return true before any role check;
            // otherwise only managers pass.
            case settingMiddleBtn:
                if (isNewUI) {
                    return true;
                }
                if (Global.user.amIAdmin() || Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher()) {
                    return true;
                } else if (Global.user.amITeacherOnly()) {
                    return false;
                } else {
                    return false;
                }
            case employeeCount:
                if (isNewUI) {
                    return true;
                }
                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                    return !Global.user.amISaler();
                } else if (Global.user.amITeaAndHeadTeacher()) {
                    return !Global.user.amISaler();
                } else {
                    return false;
                }
            case regulation:
                if (isNewUI) {
                    return true;
                }
                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                    return needUserManager();
                } else if (Global.user.amITeaAndHeadTeacher()) {
                    return false;
                } else {
                    return false;
                }
            case recommendRead:
                return true;
            case extracurricular:
            case courseDetails:
            case creativeSpace:
                return false;
            // With isNewUI false, managers fall through into the parent case and get true; all
            // other users get false. Example: a group head teacher reaches the parent case and
            // sees the item.
            case renewWarning:
                if (isNewUI) {
                    return true;
                }
                if (!Global.user.amIAdmin() && !Global.user.amIGroupEducator() && !Global.user.amIGroupHeadTeacher()) {
                    if (Global.user.amITeaAndHeadTeacher()) {
                        return false;
                    }
                    return false;
                }
            case parent:
                return true;
            case memorizeWords:
                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                    return hasTeacherContent() && Global.user.adInst.supportRememberWord;
                } else if (Global.user.amITeaAndHeadTeacher()) {
                    return Global.user.adInst.supportRememberWord;
                } else {
                    return Global.user.adInst.supportRememberWord;
                }
            case dubing:
                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                    return hasTeacherContent() && Global.subjectConfig.hasDubbing();
                } else if (Global.user.amITeaAndHeadTeacher()) {
                    return Global.subjectConfig.hasDubbing();
                } else {
                    return Global.subjectConfig.hasDubbing();
                }
            case realDialogue:
                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                    return hasTeacherContent();
                } else if (Global.user.amITeaAndHeadTeacher()) {
                    return true;
                } else {
                    return true;
                }
            case actionAISparring:
                return FunctionPermissionConfig.hasAiChat();
            case examPaper:
                return Global.subjectConfig.hasExaminationPaper();
            case RAZ:
                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                    return hasTeacherContent() && Global.user.adInst.supportRaz && Global.subjectConfig.hasRAZ;
                } else if (Global.user.amITeaAndHeadTeacher()) {
                    return Global.user.adInst.supportRaz && Global.subjectConfig.hasRAZ;
                } else {
                    return Global.user.adInst.supportRaz && Global.subjectConfig.hasRAZ;
                }
            case NGBook:
            case oxfordInterestingReadingCourse:
            case aiReadTogether:
            case haiMaCourse:
            case amuseLearn:
            case bigCat:
            case HaiMaKnight:
            case loveWithWord:
            case attainment:
            case Cambridge_KET:
            case Cambridge_PET:
                return Global.subjectConfig.hasThisTypePaidBookV4Home(actionType);
            // readArea is hidden with isNewUI; otherwise it falls through to classBook and returns
            // true.
            case readArea:
                if (isNewUI) {
                    return false;
                }
            case classBook:
                return true;
            // Hidden with isNewUI; otherwise every branch returns
            // Global.subjectConfig.hasReadContent.
            case readAreaManage:
                if (isNewUI) {
                    return false;
                }
                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                    return Global.subjectConfig.hasReadContent;
                } else if (Global.user.amITeaAndHeadTeacher()) {
                    return Global.subjectConfig.hasReadContent;
                } else {
                    return Global.subjectConfig.hasReadContent;
                }
            case publicContent:
                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                    return hasTeacherContent() && Global.subjectConfig.hasPublicContent();
                } else if (Global.user.amITeaAndHeadTeacher()) {
                    return Global.subjectConfig.hasPublicContent();
                } else {
                    return false;
                }
            case syncTeachMaterial:
                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                    return true;
                } else if (Global.user.amITeaAndHeadTeacher()) {
                    return true;
                } else {
                    // Users outside the admin and teacher groups need public content and
                    // isTytyUSA() false.
                    return Global.subjectConfig.hasPublicContent() && !Global.isTytyUSA();
                }
            case allContent:
                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                    // Admins need isTytyUSA() false, hasAllContent and hasTeacherContentManage();
                    // teacher-and-head-teachers need isTeacherHasAllMaterical() instead of the
                    // manage check.
                    return !Global.isTytyUSA() && Global.subjectConfig.hasAllContent && hasTeacherContentManage();
                } else if (Global.user.amITeaAndHeadTeacher()) {
                    return !Global.isTytyUSA() && Global.subjectConfig.hasAllContent
                            && Global.subjectConfig.isTeacherHasAllMaterical();
                } else {
                    return true;
                }
            case dictation:
                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                    return hasTeacherContent() && Global.subjectConfig.hasDictation();
                } else if (Global.user.amITeaAndHeadTeacher()) {
                    return Global.subjectConfig.hasDictation();
                } else {
                    return Global.subjectConfig.hasDictation();
                }
            case championBook:
                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                    return hasTeacherContent() && Global.subjectConfig.hasChampionBookByConfig();
                } else if (Global.user.amITeaAndHeadTeacher()) {
                    return Global.subjectConfig.hasChampionBookByConfig();
                } else {
                    return Global.subjectConfig.hasChampionBookByConfig();
                }
            case hulalaBook:
                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                    return hasTeacherContent() && Global.subjectConfig.isHasHulalaByConfig();
                } else if (Global.user.amITeaAndHeadTeacher()) {
                    return Global.subjectConfig.isHasHulalaByConfig();
                } else {
                    return Global.subjectConfig.isHasHulalaByConfig();
                }
            case creationCourseware:
                // Admins and group educators fall through to createWork and get true; of the rest,
                // only teacher-and-head-teachers get true.
                if (!Global.user.amIAdmin() && !Global.user.amIGroupEducator()) {
                    if (Global.user.amITeaAndHeadTeacher()) {
                        return true;
                    }
                    return false;
                }
            case createWork:
                return true;
            case school_common_course:
                // True only for users who are neither admin, group educator nor
                // teacher-and-head-teacher.
                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                    return false;
                } else {
                    return !Global.user.amITeaAndHeadTeacher();
                }
            case school_common_materail:
                return false;
            case schoolCourseware:
                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                    return Global.subjectConfig.hasSchoolCourseWare;
                } else if (Global.user.amITeaAndHeadTeacher()) {
                    return Global.subjectConfig.hasSchoolCourseWare;
                } else {
                    return false;
                }
            case levelTest:
                // Only users outside the admin, group educator and teacher-and-head-teacher roles
                // can see level tests, and only when both the subject flag and the institution
                // flag are set.
                if (!Global.user.amIAdmin() && !Global.user.amIGroupEducator()) {
                    if (Global.user.amITeaAndHeadTeacher()) {
                        return false;
                    }
                    if (Global.subjectConfig.hasLevelTest && Global.user.adInst.hasLevelTest) {
                        return true;
                    }
                }
                return false;
            case Chinese:
                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                    return hasTeacherContent() && Global.subjectConfig.hasChinese();
                } else if (Global.user.amITeaAndHeadTeacher()) {
                    return Global.subjectConfig.hasChinese();
                } else {
                    return Global.subjectConfig.hasChinese();
                }
            case Mathematical:
                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                    return hasTeacherContent() && Global.subjectConfig.hasMathematical();
                } else if (Global.user.amITeaAndHeadTeacher()) {
                    return Global.subjectConfig.hasMathematical();
                } else {
                    return Global.subjectConfig.hasMathematical();
                }
            case English:
                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                    return hasTeacherContent() && Global.subjectConfig.hasEnglish();
                } else if (Global.user.amITeaAndHeadTeacher()) {
                    return Global.subjectConfig.hasEnglish();
                } else {
                    return Global.subjectConfig.hasEnglish();
                }
            case Mentalarithmetic:
                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                    return hasTeacherContent() && Global.subjectConfig.hasMentalarithmetic();
                } else if (Global.user.amITeaAndHeadTeacher()) {
                    return Global.subjectConfig.hasMentalarithmetic();
                } else {
                    return Global.subjectConfig.hasMentalarithmetic();
                }
            case evaluationCenter:
                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                    return hasTeacherContent() && Global.subjectConfig.hasMeasureCenter();
                } else if (Global.user.amITeaAndHeadTeacher()) {
                    return Global.subjectConfig.hasMeasureCenter();
                } else {
                    return Global.subjectConfig.hasMeasureCenter();
                }
            case greatPicture:
                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                    return hasTeacherContent() && Global.subjectConfig.hasGreatPicture();
                } else if (Global.user.amITeaAndHeadTeacher()) {
                    return Global.subjectConfig.hasGreatPicture();
                } else {
                    return Global.subjectConfig.hasGreatPicture();
                }
            case backgroundMakeCourse:
            case teacherShareContent:
            case mineCommonCourse:
            case mineCommonMaterail:
                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                    return true;
                } else if (Global.user.amITeaAndHeadTeacher()) {
                    return true;
                } else {
                    return false;
                }
            case read_bookmarks:
                return Global.subjectConfig.hasBookMark();
            case actionFamousTeacherCourses:
                return Global.subjectConfig.hasActionFamousTeacherCourses();
            case actionSellingSkills:
                return Global.subjectConfig.hasActionSellingSkills();
            case actionSalesStrategy:
                return Global.subjectConfig.hasActionSalesStrategy();
            case actionTelemarketingSkills:
                return Global.subjectConfig.hasActionTelemarketingSkills();
            case actionThinkingManagement:
                return Global.subjectConfig.hasActionThinkingManagement();
            case actionTargetManagement:
                return Global.subjectConfig.hasActionTargetManagement();
            case actionCommunicationTechniques:
                return Global.subjectConfig.hasActionCommunicationTechniques();
            case actionStressAndNegative:
                return Global.subjectConfig.hasActionStressAndNegative();
            case actionCommunityMarking:
                return Global.subjectConfig.hasActionCommunityMarking();
            case actionMarketingSkills:
                return Global.subjectConfig.hasActionMarketingSkills();
            case courseOrder:
                return !Global.user.amIGroupHeadTeacher();
            case v2_famousLectures:
                return Global.subjectConfig.hasFamousLecturesV4Home(actionType);
            case v2_Cshr:
                // Requires the institution's extended config, so
                // Global.user.adInst.instExtendConfig must be set when this type is checked.
                return Global.user.adInst.instExtendConfig.enableShouyinbao
                        && (Global.user.amISuperAdminNew() || Global.user.amICampusAdmin());
            // Hidden when the subject has AI Chinese; otherwise it falls through to the
            // educationalCentre group.
            case marketCentre:
                if (Global.subjectConfig.hasAiChinese()) {
                    return false;
                }
            case educationalCentre:
            case cluesManage:
            case followToday:
            case followManage:
                // With isNewUI the whole group is shown; otherwise managers and salers see it and
                // other users do not.
                if (isNewUI) {
                    return true;
                }
                if (Global.user.amIAdmin() || Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher()) {
                    return true;
                } else if (Global.user.amISaler()) {
                    return true;
                } else if (Global.user.amITeacherOnly()) {
                    return false;
                } else {
                    return false;
                }
            case mainSetting:
            case cloud_space:
                if (isNewUI) {
                    return true;
                }
                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                    return true;
                } else if (Global.user.amITeaAndHeadTeacher()) {
                    return true;
                } else {
                    return false;
                }
            // Any action type without a case ends here and throws with the type named in the
            // message.
            default:
                throw new Exception("没有" + actionType + "的判断,需要单独检查");
        }
    }

    /**
     * Returns true only for a bean whose actual module action type is one of the three course
     * variants and whose matching subject check asks for hiding; a null bean is never hidden here.
     */
    private static boolean advanceJudgmentHindBySubassemblyBean(SubassemblyBean subObj) {
        if (subObj != null) {
            if (subObj.getActualModuleActionType() == eMainItemActionType.v2_course) {
                if (Global.subjectConfig.checkOldCourseNeedHind()) {
                    return true;
                }
            } else if (subObj.getActualModuleActionType() == eMainItemActionType.v2_course_new) {
                if (Global.subjectConfig.checkNewCourseNeedHind()) {
                    return true;
                }
            } else if (subObj.getActualModuleActionType() == eMainItemActionType.v2_workShow) {
                if (Global.subjectConfig.checkEngligOldCourseNeedHind()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Requires a non-null bean. A bean with no module action type is shown only if its source type
     * is custom; otherwise the typed check runs with the bean attached. The catch covers runtime
     * exceptions as well, such as a null field read inside a case, and those also yield true.
     */
    public static boolean checkLocalConfigItemVisible(eAreaType areaType, SubassemblyBean subObj, boolean isNewUI) {
        if (subObj.getModuleActionType() == null) {
            return subObj.sourceType == eSourceType.custom;
        } else {
            try {
                return checkLocalConfigItemVisible(areaType, subObj.getModuleActionType(), isNewUI, subObj);
            } catch (Exception e) {
                LSLogUtils.d("checkLocalConfigItemVisible", e);
                return true;
            }
        }
    }

    /**
     * Only beans flagged as default common-use items qualify, and then only for the roles listed
     * per type; any type not listed, including forwardIntroduce, returns false.
     */
    public static boolean checkIsCommonApplications(MainDataBean data) {
        if (data.isDefaultInCommonUse()) {
            switch (data.moduleActionType) {
                case workShow:
                case mySchedule:
                case evaluationCenter:
                    return Global.user.amIAdmin() || Global.user.amIGroupEducator() ||
                            Global.user.amIGroupHeadTeacher() || Global.user.amITeacherOnly();
                case renewWarning:
                    return Global.user.amIAdmin();
                case course_progress:
                    return Global.user.amITeacher();
                case member_period:
                    return Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher();
                case studentCount:
                    return Global.user.amIAdmin() || Global.user.amIGroupEducator() ||
                            Global.user.amIGroupHeadTeacher() || Global.user.amITeacherOnly();
                case school_schedule:
                case live_class_scheduling:
                case offline_course_scheduling:
                case smart_Classroom_scheduling:
                    return Global.user.amIAdmin() || Global.user.amIGroupEducator() ||
                            Global.user.amIGroupHeadTeacher();
                case my_course:
                case publishTask:
                case publishedTasks:
                case taskCompletion:
                case taskComments:
                    return Global.user.amITeacherOnly();
                case forwardIntroduce:
                    return false;
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Enterprise-training data and data without an action type are hidden. The base check runs
     * with no area and no bean, so the expand-learn and course-variant hides never apply; if it
     * throws, the item is treated as visible. Most types then also require a related type to be
     * present in the current UI's template plus one of the listed roles; unlisted types keep the
     * base result.
     */
    public static boolean checkApplyToAllItemVisible(iMainModuleDataBase dataBase) {
        if (dataBase.getIndustryType() == eIndustryType.EnterpriseTraining) {
            return false;
        }
        eMainItemActionType actionType = dataBase.getMainItemActionType();
        if (actionType == null) {
            return false;
        }
        boolean checkLocalConfigItemVisible = true;
        try {
            checkLocalConfigItemVisible = checkLocalConfigItemVisible(null, actionType, false, null);
        } catch (Exception e) {
            LSLogUtils.d("checkApplyToAllItemVisible", e);
        }

        if (checkLocalConfigItemVisible) {
            switch (actionType) {
                case instMoment:
                    if (showItemInMainPage_V3(eMainItemActionType.instMoment) && (Global.user.amIAdmin() ||
                            Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher() || Global.user.amITeacherOnly())) {
                        return true;
                    } else {
                        return false;
                    }
                case workShow:
                    if (showItemInMainPage_V3(eMainItemActionType.workShow) && Global.subjectConfig.isShowWorkShow(Global.subjectConfig.subjectModel)) {
                        if (Global.user.amIAdmin() || Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher() || Global.user.amITeacherOnly()) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                case seriesCourses:
                    if (showItemInMainPage_V3(eMainItemActionType.seriesCourses) && (Global.user.amIAdmin() ||
                            Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher() || Global.user.amITeacherOnly())) {
                        return true;
                    } else {
                        return false;
                    }
                case liveNow:
                    if (showItemInMainPage_V3(eMainItemActionType.liveNow) && Global.user.canUserLiveNow() && (Global.user.amIAdmin() ||
                            Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher() || Global.user.amITeacherOnly())) {
                        return true;
                    } else {
                        return false;
                    }
                case lecture_remark:
                    if (showItemInMainPage_V3(eMainItemActionType.lecture_remark) && (Global.user.amIAdmin() ||
                            Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher() || Global.user.amITeacherOnly())) {
                        return true;
                    } else {
                        return false;
                    }
                case course_progress:
                    if (showItemInMainPage_V3(eMainItemActionType.course_progress)) {
                        return Global.user.amITeacher();
                    } else {
                        return false;
                    }
                case member_period:
                    if (showItemInMainPage_V3(eMainItemActionType.member_period) && (Global.user.amIAdmin() ||
                            Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher() || Global.user.amITeacherOnly())) {
                        return true;
                    } else {
                        return false;
                    }
                case studentCount:
                    if (showItemInMainPage_V3(eMainItemActionType.studentCount) && (Global.user.amIAdmin() ||
                            Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher() || Global.user.amITeacherOnly())) {
                        return true;
                    } else {
                        return false;
                    }
                // Schedule visibility depends on the course item being present rather than on
                // mySchedule itself, and only plain teachers see it.
                case mySchedule:
                    if (showItemInMainPage_V3(eMainItemActionType.course)) {
                        return Global.user.amITeacherOnly();
                    } else {
                        return false;
                    }
                case cloud_space:
                    if (showItemInMainPage_V3(eMainItemActionType.cloud_space) && (Global.user.amIAdmin() ||
                            Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher() || Global.user.amITeacherOnly())) {
                        return true;
                    } else {
                        return false;
                    }
                case classes:
                    if (showItemInMainPage_V3(eMainItemActionType.classes)) {
                        return Global.user.amITeacherOnly();
                    } else {
                        return false;
                    }
                case classesManage:
                    if (showItemInMainPage_V3(eMainItemActionType.classesManage) && (Global.user.amIAdmin() ||
                            Global.user.amIGroupHeadTeacher() || Global.user.amIGroupEducator())) {
                        return true;
                    } else {
                        return false;
                    }
                case prize:
                    if (showItemInMainPage_V3(eMainItemActionType.prize) && (Global.user.amIAdmin() ||
                            Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher() || Global.user.amITeacherOnly())) {
                        return true;
                    } else {
                        return false;
                    }
                case eMainActionType_activityEvents:
                    if (showItemInMainPage_V3(eMainItemActionType.eMainActionType_activityEvents)) {
                        return Global.user.amIAdmin();
                    } else {
                        return false;
                    }
                case renewWarning:
                    if (showItemInMainPage_V3(eMainItemActionType.renewWarning) && (Global.user.amIAdmin() ||
                            Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher())) {
                        return true;
                    } else {
                        return false;
                    }
                case examPaper:
                    if (showItemInMainPage_V3(eMainItemActionType.examPaper) && (Global.user.amIAdmin() ||
                            Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher() || Global.user.amITeacherOnly())) {
                        return true;
                    } else {
                        return false;
                    }
                case classBook:
                    if ((showItemInMainPage_V3(eMainItemActionType.classBook) || showItemInMainPageSubModule(eMainItemActionType.classBook))
                            && (Global.user.amIAdmin() || Global.user.amIGroupEducator()
                            || Global.user.amIGroupHeadTeacher() || Global.user.amITeacherOnly())) {
                        return true;
                    } else {
                        return false;
                    }
                case publicContent:
                    if (showItemInMainPage_V3(eMainItemActionType.publicContent) && (Global.user.amIAdmin() ||
                            Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher() || Global.user.amITeacherOnly())) {
                        return true;
                    } else {
                        return false;
                    }
                // Presence is tested through cloud_space, not allContent, and only admins and
                // group educators qualify.
                case allContent:
                    if (showItemInMainPage_V3(eMainItemActionType.cloud_space) && (Global.user.amIAdmin() ||
                            Global.user.amIGroupEducator())) {
                        return true;
                    } else {
                        return false;
                    }
                case evaluationCenter:
                    if (showItemInMainPage_V3(eMainItemActionType.evaluationCenter) && (Global.user.amIAdmin() ||
                            Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher() || Global.user.amITeacherOnly())) {
                        return true;
                    } else {
                        return false;
                    }
                case backgroundMakeCourse:
                    if (showItemInMainPage_V3(eMainItemActionType.backgroundMakeCourse) && (Global.user.amIAdmin() ||
                            Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher() || Global.user.amITeacherOnly())) {
                        return true;
                    } else {
                        return false;
                    }
                case cluesManage:
                    if (showItemInMainPage_V3(eMainItemActionType.cluesManage) && (Global.user.amIAdmin() ||
                            Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher())) {
                        return true;
                    } else {
                        return false;
                    }
                case followToday:
                    if (showItemInMainPage_V3(eMainItemActionType.followToday) && (Global.user.amIAdmin() ||
                            Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher())) {
                        return true;
                    } else {
                        return false;
                    }
                case followManage:
                    if (showItemInMainPage_V3(eMainItemActionType.followManage) && (Global.user.amIAdmin() ||
                            Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher())) {
                        return true;
                    } else {
                        return false;
                    }
                case employeeCount:
                    if (showItemInMainPage_V3(eMainItemActionType.employeeCount) && (Global.user.amIAdmin() ||
                            Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher())) {
                        return true;
                    } else {
                        return false;
                    }
                case school_schedule:
                    if (showItemInMainPage_V3(eMainItemActionType.course) && (Global.user.amIAdmin() ||
                            Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher())) {
                        return true;
                    } else {
                        return false;
                    }
                case smart_Classroom_scheduling:
                    if (showItemInMainPage_V3(eMainItemActionType.course) && FunctionPermissionConfig.canArrangeCourse()
                            && Global.subjectConfig.hasSeriesCoursesByConfig() && (Global.user.amIAdmin() ||
                            Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher() || Global.user.amITeacherOnly())) {
                        return true;
                    } else {
                        return false;
                    }
                case my_course:
                    // && binds tighter than ||, so this is true either for a teacher who cannot
                    // arrange courses, or for a user in the listed roles with course present and
                    // the arrange permission. Example: a plain teacher with no arrange rights
                    // passes through the first clause even when course is absent.
                    if (Global.user.amITeacher() && !Global.user.canArrangeCourse()
                            || showItemInMainPage_V3(eMainItemActionType.course) && FunctionPermissionConfig.canArrangeCourse()
                            && (Global.user.amIAdmin() || Global.user.amIGroupEducator()
                            || Global.user.amIGroupHeadTeacher() || Global.user.amITeacherOnly())) {
                        return true;
                    } else {
                        return false;
                    }
                case publishTask:
                case publishedTasks:
                case taskCompletion:
                case taskComments:
                    if (showItemInMainPage_V3(eMainItemActionType.homework) && !Global.user.adInst.isQualityAdvanced()
                            && (Global.user.amIAdmin() || Global.user.amIGroupEducator()
                            || Global.user.amIGroupHeadTeacher() || Global.user.amITeacherOnly())) {
                        return true;
                    } else {
                        return false;
                    }
                // These three skip the presence check: any admin sees them.
                case forwardIntroduce:
                case enrollStudent:
                case activityManage:
                    return Global.user.amIAdmin();
                case organizationStructure:
                    if ((showItemInMainPage_V3(eMainItemActionType.organizationStructure)
                            || showItemInMainPageSubModule(eMainItemActionType.organizationStructure))
                            && (Global.user.amIAdmin() || Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher())) {
                        return true;
                    } else {
                        return false;
                    }
                case previous_classes:
                    if (showItemInMainPage_V3(eMainItemActionType.course) && (Global.user.amIAdmin() ||
                            Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher() || Global.user.amITeacherOnly())) {
                        return true;
                    } else {
                        return false;
                    }
                case add_clues:
                    if (showItemInMainPage_V3(eMainItemActionType.cluesManage) && (Global.user.amIAdmin() ||
                            Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher())) {
                        return true;
                    } else {
                        return false;
                    }
                case leave_record:
                    // Plain teachers need only course_progress to be present; managers also need
                    // it, and other roles are refused.
                    if (Global.user.amITeacherOnly()) {
                        return showItemInMainPage_V3(eMainItemActionType.course_progress);
                    }
                    if (showItemInMainPage_V3(eMainItemActionType.course_progress) && (Global.user.amIAdmin() ||
                            Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher())) {
                        return true;
                    } else {
                        return false;
                    }
                case createCourse:
                    if (showItemInMainPage_V3(eMainItemActionType.creationCourseware) && (Global.user.amIAdmin() ||
                            Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher() || Global.user.amITeacherOnly())) {
                        return true;
                    } else {
                        return false;
                    }
                case school_notice:
                    return !Global.user.amISaler() && !Global.subjectConfig.isAttainmentStyle();
                case class_Notice:
                    return !Global.user.amISaler() && !Global.subjectConfig.isWaterMelonStyle();
                case AddMembers:
                case ApplicationForAccession:
                    return Global.user.amIAdmin() || Global.user.amIGroupEducator();
                case inst_setting:
                    // Open registration shows the setting to anyone; otherwise only admins see it,
                    // and only when the institution has hasLeaveIndependently.
                    if (Global.user.canOpenRegister()) {
                        return true;
                    }
                    if (Global.user.adInst.instExtendConfig.hasLeaveIndependently) {
                        return Global.user.amIAdmin();
                    }
                    return false;
                case all_class_scheduling:
                    if (showItemInMainPage_V3(eMainItemActionType.course) && FunctionPermissionConfig.canArrangeCourse()) {
                        return Global.user.amITeacher();
                    } else {
                        return false;
                    }
                case assign_classroom_tasks:
                case assign_clock_tasks:
                case assign_template:
                    if (showItemInMainPage_V3(eMainItemActionType.assignTask) && (Global.user.amIAdmin() || Global.user.amIGroupEducator()
                            || Global.user.amIGroupHeadTeacher() || Global.user.amITeacherOnly())) {
                        return true;
                    } else {
                        return false;
                    }
                case completion_rate:
                case quick_review:
                case checkTask:
                    if (showItemInMainPage_V3(eMainItemActionType.checkTask) && (Global.user.amIAdmin() || Global.user.amIGroupEducator()
                            || Global.user.amIGroupHeadTeacher() || Global.user.amITeacherOnly())) {
                        return true;
                    } else {
                        return false;
                    }
                case template_library:
                case clockInActivity_new:
                    if (showItemInMainPage_V3(eMainItemActionType.clockInActivity_new) && (Global.user.amIAdmin() ||
                            Global.user.amIGroupEducator() || Global.user.amIGroupHeadTeacher() || Global.user.amITeacherOnly())) {
                        return true;
                    } else {
                        return false;
                    }
                case offline_start_course:
                case live_class_scheduling:
                case offline_course_scheduling:
                    if (showItemInMainPage_V3(eMainItemActionType.course)) {
                        return Global.user.amIAdmin() || Global.user.amIGroupEducator() ||
                                Global.user.amIGroupHeadTeacher() || Global.user.amITeacherOnly();
                    } else {
                        return false;
                    }
                default:
                    return checkLocalConfigItemVisible;
            }
        } else {
            return false;
        }
    }

    /**
     * Managers other than the super admin.
     */
    protected static boolean needUserManager() {
        return isManager() && !Global.user.amISuperAdmin();
    }

    protected static boolean isManager() {
        return Global.user.amIAdmin() ||
                Global.user.amIGroupHeadTeacher() ||
                Global.user.amIGroupEducator();
    }

    /**
     * True for super admins, subject admins and group educators; admins outside these get false
     * from every case that requires it.
     */
    protected static boolean hasTeacherContent() {
        return isSuperAdminManager() || otherRoleTeacher();
    }

    protected static boolean isSuperAdminManager() {
        return Global.user.amISuperAdmin();
    }

    protected static boolean otherRoleTeacher() {
        return Global.user.amIAdminSubject() ||
                Global.user.amIGroupEducator();
    }

    protected static boolean hasTeacherContentManage() {
        return isSuperAdminManager() || Global.user.amIAdminSubject() || Global.user.amIGroupEducator();
    }

    /**
     * Empties each cached list before nulling it, so callers still holding a returned list see it
     * emptied. Resetting init and the response cache makes the next initSubModule fetch everything
     * again, and the name, item and module caches are rebuilt from the current user on their next
     * lookup.
     */
    public static void clearAll() {
        if (middleAreasModels != null) {
            middleAreasModels.clear();
            middleAreasModels = null;
        }
        if (topSubassemblyBeans != null) {
            topSubassemblyBeans.clear();
            topSubassemblyBeans = null;
        }
        clearV4Data();
        if (commonFunctionBeans != null) {
            commonFunctionBeans.clear();
            commonFunctionBeans = null;
        }
        if (H_CommonFunctionOrder != null) {
            H_CommonFunctionOrder.clear();
            H_CommonFunctionOrder = null;
        }

        mMainDataNameCache.clear();
        mMainItemBeansCache.clear();
        mMainModuleBeansCache.clear();

        cacheSubModuleResponse.clear();
        init = false;
    }

    /**
     * Drops only the V4 lists, so the next V4 lookup rebuilds them from customNoveltyConfig_V4,
     * including the role check for the top list.
     */
    public static void clearV4Data() {
        if (middleAreasModels_V4 != null) {
            middleAreasModels_V4.clear();
            middleAreasModels_V4 = null;
        }
        if (topSubassemblyBeans_V4 != null) {
            topSubassemblyBeans_V4.clear();
            topSubassemblyBeans_V4 = null;
        }
    }

    /**
     * Shapes whose consecutive runs are padded to full rows; index i here pairs with index i of
     * mShapeTypesLengths.
     */
    private static List<eModuleShapeType> mNeedFillEmptyShapeTypes = Arrays.asList(
            eModuleShapeType.bigSquare,
            eModuleShapeType.horizontalRectangle,
            eModuleShapeType.verticalMinRectangle,
            eModuleShapeType.square,
            eModuleShapeType.horizontalMinRectangle2
    );
    /**
     * Row width for the shape at the same index: 3 for square, 2 for the other four shapes.
     */
    private static List<Integer> mShapeTypesLengths = Arrays.asList(
            2,
            2,
            2,
            3,
            2
    );

    /**
     * Pads each run of consecutive beans sharing a paddable shape with empty beans up to a
     * multiple of that shape's row width. A null or empty input is returned as is; otherwise a new
     * list is returned and the input is left unchanged. Example: four squares then one bigSquare
     * gives four squares, two empty squares, the bigSquare and one empty bigSquare.
     */
    public static List<SubassemblyBean> fillEmptyForAreasModel(List<SubassemblyBean> subassemblyBeans) {
        if (subassemblyBeans == null || subassemblyBeans.size() == 0) {
            return subassemblyBeans;
        } else {
            List<SubassemblyBean> newSubassemblyBeans = new ArrayList<>();
            newSubassemblyBeans.addAll(subassemblyBeans);

            int typeCount = 0;
            for (int index = 0; index < newSubassemblyBeans.size(); index++) {
                SubassemblyBean subassemblyBean = newSubassemblyBeans.get(index);
                eModuleShapeType moduleShapeType = subassemblyBean.getModuleShapeType();
                if (mNeedFillEmptyShapeTypes.contains(moduleShapeType)) {
                    typeCount++;
                    // A run ends at the last bean or where the next bean has another shape; only
                    // then is the run length known and padding added after it.
                    if (index == newSubassemblyBeans.size() - 1 ||
                            (index < newSubassemblyBeans.size() - 1 &&
                                    newSubassemblyBeans.get(index + 1).getModuleShapeType() != moduleShapeType)) {
                        int typeIndex = mNeedFillEmptyShapeTypes.indexOf(moduleShapeType);
                        int typeSize = mShapeTypesLengths.get(typeIndex);
                        int preRowSize = typeCount % typeSize;
                        if (preRowSize != 0) {
                            int needAddViewCount = typeSize - preRowSize;
                            for (int i = 1; i < needAddViewCount + 1; i++) {
                                newSubassemblyBeans.add(index + i, SubassemblyBean.createEmptyBean(moduleShapeType));
                            }
                            // Skips past the inserted empty beans so the loop does not count them
                            // as part of a new run.
                            index += needAddViewCount;
                        }
                        // Restarts the count so a later run of the same shape, after a different
                        // shape in between, is measured on its own.
                        typeCount = 0;
                    }
                }
            }
            return newSubassemblyBeans;
        }
    }

    /**
     * Returns a new list without the beans isStudentHideModeType hides; a null input gives an
     * empty list.
     */
    public static List<SubassemblyBean> filterModule(List<SubassemblyBean> subassemblyBeans) {
        List<SubassemblyBean> result = new ArrayList<>();
        if (subassemblyBeans != null) {
            for (SubassemblyBean subassemblyBean : subassemblyBeans) {
                if (!isStudentHideModeType(subassemblyBean.getModuleActionType())) {
                    result.add(subassemblyBean);
                }
            }
        }
        return result;
    }

    /**
     * Maps the type to its original type, then hides a module when ModuleEmptyDataChecker reports
     * no data for it; types without a case, and null, are never hidden.
     */
    public static boolean isStudentHideModeType(eMainItemActionType type) {
        if (type == null) {
            return false;
        }
        eMainItemActionType actionType = eMainItemActionType.getOriginalType(type);
        switch (actionType) {
            case homework:
                return !ModuleEmptyDataChecker.getInstance().haveTask();

            case instMoment: {
                return !ModuleEmptyDataChecker.getInstance().haveCommunityMoment();
            }

            case prize:
                return !ModuleEmptyDataChecker.getInstance().havePrize();

            case course_report:
                // A course report is hidden only when there is no growth diary and neither
                // my_course nor course is shown on the home page.
                boolean hasReport = showItemInMainPage_V3(eMainItemActionType.my_course) || showItemInMainPage_V3(eMainItemActionType.course);
                if (!ModuleEmptyDataChecker.getInstance().haveGrowthDiary() && !hasReport)
                    return true;
                return false;

            case classes:
            case classBook:
                if (!ModuleEmptyDataChecker.getInstance().haveGroup()) {
                    return true;
                } else {
                    return false;
                }

            case course:
                if (!ModuleEmptyDataChecker.getInstance().haveAnyLecture()) {
                    return true;
                } else {
                    return false;
                }
            case v2_stu_comment_center:
                return !ModuleEmptyDataChecker.getInstance().haveCommentCenter();
            default:
                break;
        }

        return false;
    }

    /**
     * Types findBean passes over when choosing a replacement; one of them is chosen only if the
     * spare list holds nothing else.
     */
    public static List<eMainItemActionType> lowPriorityActions = Arrays.asList(
            eMainItemActionType.listenMusic,
            eMainItemActionType.contour,
            eMainItemActionType.palette,
            eMainItemActionType.metronome,
            eMainItemActionType.memorizeWords,
            eMainItemActionType.messageCenter,

            eMainItemActionType.dubing,
            eMainItemActionType.realDialogue,
            eMainItemActionType.dictation,

            eMainItemActionType.mall
    );

    /**
     * Replaces, in place, each item that isStudentHideModeType hides with a spare taken from
     * beanAll2CList, or from beanB2CList when that is empty. The replacement keeps the removed
     * item's card phone URL. If both spare lists are empty, the hidden item stays. Replacements do
     * not change the list size and are not themselves checked.
     */
    public static void realignAreasModelBeans(List<CustomConfigResponse.ItemsBean> beanAll2CList,
                                              List<CustomConfigResponse.ItemsBean> reBeans,
                                              List<CustomConfigResponse.ItemsBean> beanB2CList) {
        if (reBeans == null) {
            return;
        }
        int originalSize = reBeans.size();
        for (int i = 0; i < originalSize; i++) {
            CustomConfigResponse.ItemsBean remove = reBeans.get(i);
            if (isStudentHideModeType(eMainItemActionType.getOriginalType(remove.itemActionType))) {
                LSLogUtils.d("移除了" + remove.itemName + " : " + remove.itemActionType);
                CustomConfigResponse.ItemsBean itemsBean = getBeansToMiddle(beanAll2CList, reBeans, beanB2CList);
                if (itemsBean != null) {
                    LSLogUtils.d("添加了" + itemsBean.itemName + " : " + itemsBean.itemActionType);
                    itemsBean.itemCardPhoneUrl = remove.itemCardPhoneUrl;
                    reBeans.set(i, itemsBean);
                }
            }
        }
    }


    /**
     * Takes from beanAll2C first and falls back to beanB2C only when the first yields nothing.
     */
    public static CustomConfigResponse.ItemsBean getBeansToMiddle(List<CustomConfigResponse.ItemsBean> beanAll2C,
                                                                  List<CustomConfigResponse.ItemsBean> middleConfigs,
                                                                  List<CustomConfigResponse.ItemsBean> beanB2C) {
        CustomConfigResponse.ItemsBean result = findBean(beanAll2C);
        if (result == null) {
            result = findBean(beanB2C);
        }
        return result;
    }

    /**
     * Returns the first item whose original type is not low priority, else the first item, and
     * removes it from the given list so the next call cannot return it again. Example: [metronome,
     * dubing, homework] returns homework; [mall, dubing] returns mall. Null or empty input gives
     * null.
     */
    public static CustomConfigResponse.ItemsBean findBean(List<CustomConfigResponse.ItemsBean> originalSetItems) {
        if (originalSetItems == null || originalSetItems.size() <= 0) {
            return null;
        }
        CustomConfigResponse.ItemsBean result = null;


        for (int i = 0; i < originalSetItems.size(); i++) {
            CustomConfigResponse.ItemsBean itemsBean = originalSetItems.get(i);
            eMainItemActionType actionType = eMainItemActionType.getOriginalType(itemsBean.itemActionType);
            if (lowPriorityActions.contains(actionType)) {
                continue;
            } else {
                result = itemsBean;
                break;
            }
        }

        if (result == null) {
            result = originalSetItems.get(0);
        }

        originalSetItems.remove(result);

        return result;
    }

    /**
     * When English drama is off, the cached drama title is emptied, which forces a new search.
     * Without the isBugDrameCourse flag it returns null. For DRAMA_AREA it returns the cached
     * title or the first non-empty title of the student, teacher or manage drama area in the
     * current UI's middle list, caching it. Any other string is read as an action type name and
     * resolved through getMainDataName.
     */
    public static String getDramaTitle(String areaStr) {
        if(!Global.subjectConfig.isShowEnglishDrama()){
            DRAMA_AREA_TITLE = "";
        }

        if (!Global.var.isBugDrameCourse) {
            return null;
        }
        String title = null;
        try {
            if (DRAMA_AREA.equals(areaStr)) {
                title = DRAMA_AREA_TITLE;
                if (!TextUtils.isEmpty(title)) {
                    return title;
                }

                AreasModel areasModel = null;
                eAreaType[] areaTypes = new eAreaType[]{eAreaType.stu_dramaArea, eAreaType.tea_dramaArea, eAreaType.manage_dramaArea};
                for (eAreaType areaType : areaTypes) {
                    // When neither UI4 nor the newer UI is active no area is looked up, so the
                    // loop finds nothing and null is returned.
                    if (Global.useUI4()) {
                        areasModel = getAreaInLocationCache_V4(areaType);
                    } else if (Global.useNewUI()) {
                        areasModel = getAreaInLocationCache(areaType);
                    }

                    if (areasModel != null) {
                        if (!TextUtils.isEmpty(areasModel.areaTitle)) {
                            DRAMA_AREA_TITLE = areasModel.areaTitle;
                            return DRAMA_AREA_TITLE;
                        }
                    }
                }
                return title;
            } else {
                // valueOf throws for a name that is not an eMainItemActionType constant, or for
                // null; the catch below turns that into a null return.
                eMainItemActionType actionType = eMainItemActionType.valueOf(areaStr);
                String mainDataName = getMainDataName(actionType);
                return mainDataName;
            }
        } catch (Exception e) {
            return title;
        }
    }
}
