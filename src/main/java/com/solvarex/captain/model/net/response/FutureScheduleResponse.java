/*
 * Gson target holding the server's date string and the calendar map; either is null when the reply
 * omits it, and nothing here sorts or checks the month keys.
 */
package com.solvarex.captain.model.net.response;

import com.solvarex.captain.model.entity.ScheduleStatusDate;

import java.util.List;
import java.util.Map;

/**
 * calendar maps a month ("yyyy-MM") to its days.
 */
public class FutureScheduleResponse {
    private String serverDate;
    private Map<String, List<ScheduleStatusDate>> calendar;

    public String getServerDate() {
        return this.serverDate;
    }

    public Map<String, List<ScheduleStatusDate>> getCalendar() {
        return this.calendar;
    }
}
