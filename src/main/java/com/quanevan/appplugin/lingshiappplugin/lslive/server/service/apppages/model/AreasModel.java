package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model;

import java.io.Serializable;
import java.util.List;

/**
 * One area of the home-page template: its type, title and module cards.
 */
public class AreasModel implements Serializable {
    public eAreaType areaType;
    public String areaTitle;
    public List<SubassemblyBean> subassemblys;

    public String getName() {
        return areaTitle;
    }

    /**
     * Every area between the top bar and the top functions counts as a middle area.
     */
    public boolean isMiddleArea() {
        return areaType != null && areaType != eAreaType.top && areaType != eAreaType.topFunction;
    }

    public boolean isMiddleArea4() {
        return isMiddleArea();
    }
}
