/*
 * Removes certain series from a list according to the signed-in user's institution code, read from
 * Global.user.adInst.code. Null or empty input yields a new empty list. For codes not in
 * filterCodes, the same list object is returned unchanged; for listed codes, a new filtered list
 * is built and the input is left as it was.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.utils;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.SeriesResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.ArrayList;
import java.util.List;

public class FilterData {

    private static final List<String> filterCodes = new ArrayList<>();

    static {
        filterCodes.add("mglxe");
        filterCodes.add("abc21");
        filterCodes.add("jsp8");
    }

    public static List<SeriesResponse.Series> filter(List<SeriesResponse.Series> srcSeries) {
        if (null == srcSeries || srcSeries.isEmpty()) {
            return new ArrayList<>();
        }
        if (filterCodes.contains(Global.user.adInst.code)) {
            List<SeriesResponse.Series> seriesNew = new ArrayList<>();
            for (SeriesResponse.Series series : srcSeries) {
                // Code "jsp8" drops only the series whose id is "162". The other two listed codes
                // drop every series whose instId is 5.
                if (TextUtils.equals("jsp8", Global.user.adInst.code)) {
                    if (!TextUtils.equals(series.getSeriesId(), "162")) {
                        seriesNew.add(series);
                    }
                } else {
                    if (series.getInstId() != 5) {
                        seriesNew.add(series);
                    }
                }
            }
            return seriesNew;
        } else {
            return srcSeries;
        }
    }
}
