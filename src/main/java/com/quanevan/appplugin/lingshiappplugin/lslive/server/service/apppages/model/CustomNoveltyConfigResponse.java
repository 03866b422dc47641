package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;

import java.util.List;

public class CustomNoveltyConfigResponse extends ServiceResponse {

    public static class MainPageTemplate {
        public String templateType;
        public List<AreasModel> areas;
        private String instName;

        public String getInstName() {
            return instName;
        }

        public void setInstName(String instName) {
            this.instName = instName;
        }

        public List<SubassemblyBean> getSubassemblyListByAreaType(eAreaType areaType) {
            if (areas != null) {
                for (AreasModel area : areas) {
                    if (area.areaType == areaType) {
                        return area.subassemblys;
                    }
                }
            }
            return null;
        }

        public SubassemblyBean getSubassemblyByActionType(eMainItemActionType actionType) {
            if (areas != null) {
                for (AreasModel area : areas) {
                    if (area.subassemblys != null) {
                        for (SubassemblyBean bean : area.subassemblys) {
                            if (bean.getModuleActionType() == actionType) {
                                return bean;
                            }
                        }
                    }
                }
            }
            return null;
        }
    }

    public MainPageTemplate template;

    public boolean useUI4;

    /**
     * The server answers whether this page config is drawn with the V4 home page.
     */
    public boolean useUI4() {
        return useUI4;
    }
}
