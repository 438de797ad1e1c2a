/*
 * Holds a trip's id, status and date range as four strings fixed at construction, with no setters,
 * and passes them between components as a Parcelable.
 */
package com.solvarex.captain.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A trip's date range (yyyy-MM-dd) with its id and a StatusDate status.
 */
public class GroupStage implements Parcelable {

    private String id;
    private String status;
    private String startDate;
    private String endDate;

    /**
     * Any argument may be null; none is checked or parsed, so the dates are not validated here.
     */
    public GroupStage(String id, String status, String startDate, String endDate) {
        this.id = id;
        this.status = status;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Reads id, status, startDate and endDate in the order writeToParcel writes them; a mismatch
     * would swap values silently.
     */
    protected GroupStage(Parcel in) {
        this.id = in.readString();
        this.status = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.status);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
    }

    /**
     * Android finds this CREATOR field by name when rebuilding a GroupStage from a Parcel.
     */
    public static final Creator<GroupStage> CREATOR = new Creator<GroupStage>() {
        @Override
        public GroupStage createFromParcel(Parcel source) {
            return new GroupStage(source);
        }

        @Override
        public GroupStage[] newArray(int size) {
            return new GroupStage[size];
        }
    };
}
