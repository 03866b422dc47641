package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import java.io.Serializable;
import java.util.List;

public class SeriesResponse extends ServiceResponse {
    private List<Series> seriesList;

    public List<Series> getSeriesList() {
        return seriesList;
    }

    /**
     * A course series of an institution.
     */
    public static class Series implements Serializable {
        private String seriesId;
        private String seriesTitle;
        private int instId;

        public String getSeriesId() {
            return seriesId;
        }

        public String getSeriesTitle() {
            return seriesTitle;
        }

        public int getInstId() {
            return instId;
        }
    }
}
