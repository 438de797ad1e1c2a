package com.solvarex.captain.model.entity;

import java.io.Serializable;

/**
 * One day of a leader's calendar: day of month, its state (see StatusDate) and the trip if any.
 */
public class ScheduleStatusDate implements Serializable {

    private String tripId;
    private int day;
    private String state;

    public String getTripId() {
        return tripId;
    }

    public int getDay() {
        return day;
    }

    public String getState() {
        return state;
    }
}
