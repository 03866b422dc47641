package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;

public class CustomConfigResponse extends ServiceResponse {

    // One entry of the institution's main page.
    public static class ItemsBean {
        public String itemName;
        public eMainItemActionType itemActionType;
        public eMainItemRoleType pageType;
        public String itemCardPhoneUrl;

        // Marks "not configured" in caches; never sent by the server.
        private transient boolean fake;

        public static ItemsBean getFakeItemBean() {
            ItemsBean bean = new ItemsBean();
            bean.fake = true;
            return bean;
        }

        public boolean isFakeItemBean() {
            return fake;
        }
    }


    // One module of the institution's main page.
    public static class ModulesBean {
        public String moduleId;
        public String moduleName;
        public eMainItemActionType moduleActionType;
        public eApplyType moduleApplyType;
        public eMainModuleRoleType moduleType;
        public eSourceType sourceType;

        // Marks "not configured" in caches; never sent by the server.
        private transient boolean fake;

        public static ModulesBean getFakeModuleBean() {
            ModulesBean bean = new ModulesBean();
            bean.fake = true;
            return bean;
        }

        public boolean isFakeModuleBean() {
            return fake;
        }

        // A module made from a card of the new home page.
        public static ModulesBean createEduCenterDataWithNewUiData(SubassemblyBean bean, eMainModuleRangeType rangeType) {
            ModulesBean module = fromSubassembly(bean);
            module.moduleName = bean.getItemTitle();
            return module;
        }

        // The same for the UI4 home page, whose default titles are skin string keys.
        public static ModulesBean createEduCenterDataWithNewUiDataV4(SubassemblyBean bean, eMainModuleRangeType rangeType) {
            ModulesBean module = fromSubassembly(bean);
            module.moduleName = bean.getItemTitle2();
            return module;
        }

        private static ModulesBean fromSubassembly(SubassemblyBean bean) {
            ModulesBean module = new ModulesBean();
            module.moduleId = bean.moduleId;
            module.moduleActionType = bean.getModuleActionType();
            module.moduleApplyType = bean.moduleApplyType;
            module.moduleType = bean.toModuleType();
            module.sourceType = bean.sourceType;
            return module;
        }
    }

}
