/*
 * Pairs the server's current date with per-month lists of ScheduleStatusDate; both fields are null
 * until set.
 */
package com.solvarex.captain.model.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A leader's calendar: server date and the days keyed by month ("yyyy-MM").
 */
public class FutureSchedule implements Serializable {

    private String serverDate;
    /**
     * A month with no key gives null from get, not an empty list, so callers must check it.
     */
    private Map<String, List<ScheduleStatusDate>> data;

    public String getServerDate() {
        return serverDate;
    }

    public void setServerDate(String serverDate) {
        this.serverDate = serverDate;
    }

    public Map<String, List<ScheduleStatusDate>> getData() {
        return data;
    }

    public void setData(Map<String, List<ScheduleStatusDate>> data) {
        this.data = data;
    }
}
