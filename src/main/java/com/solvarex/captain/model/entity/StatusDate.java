/*
 * Describes a run of days within one month and year, from startDay to endDay, tagged with an id
 * and a status string. getStatusDesc turns some statuses into display labels. In the Parcelable
 * methods, writeToParcel and the Parcel constructor move the six fields in the same order.
 */
package com.solvarex.captain.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StatusDate implements  Parcelable{

    private String id;
    private int year;
    private int month;
    private int startDay;
    private int endDay;

    /**
     * Status values. Only some of them get a label in getStatusDesc.
     */
    public static final String HOLIDAY_STATUS = "HOLIDAY";
    public static final String SELECTED_STATUS = "SELECTED";
    public static final String PUBLISHED_STATUS = "PUBLISHED";
    public static final String CONFIRMED_STATUS = "CONFIRMED";
    public static final String AVARIABLE_STATUS = "AVARIABLE";
    public static final String OVER_STATUS = "OVER";
    public static final String COMMON_STATUS = "COMMON";


    /**
     * Both constructors overwrite this default, so a null passed in or read from a Parcel replaces
     * COMMON.
     */
    private String status = COMMON_STATUS;

    /**
     * Sets every field through its setter, which stores the value as given, with no range check on
     * month or days.
     */
    public StatusDate(String id, int year, int month, int startDay, int endDay, String status){
        setId(id);
        setYear(year);
        setMonth(month);
        setStartDay(startDay);
        setEndDay(endDay);
        setStatus(status);
    }

    /**
     * Reads the six fields in the order writeToParcel writes them. Changing one side without the
     * other misaligns every later read.
     */
    protected StatusDate(Parcel in) {
        this.id = in.readString();
        this.year = in.readInt();
        this.month = in.readInt();
        this.startDay = in.readInt();
        this.endDay = in.readInt();
        this.status = in.readString();
    }

    /**
     * Maps the status to a label. For example, PUBLISHED gives 'publishing' and AVARIABLE gives
     * 'can be booked'. SELECTED gives 'selected' and CONFIRMED gives 'confirmed'. COMMON, HOLIDAY,
     * OVER and unknown strings give an empty string. A null status throws NullPointerException,
     * because a switch on a String calls hashCode on it.
     */
    public String getStatusDesc(){
        String result = "";
        switch (status){
            case COMMON_STATUS:
                result = "";
                break;

            case SELECTED_STATUS:
                result = "选中";
                break;

            case PUBLISHED_STATUS:
                result = "发布中";
                break;

            case AVARIABLE_STATUS:
                result = "可预约";
                break;

            case CONFIRMED_STATUS:
                result = "已确认";
                break;

            default:
                result = "";
        }

        return  result;
    }

    public String getStatus(){
        return this.status;
    }

    public void setStatus(String status){
        this.status = status;
    }

    public void setYear(int year){
        this.year = year;
    }

    public int getYear(){
        return this.year;
    }

    public void setMonth(int month){
        this.month = month;
    }

    public int getMonth(){
        return this.month;
    }

    public void setStartDay(int day){
        this.startDay = day;
    }

    public int getStartDay(){
        return this.startDay;
    }

    public void setEndDay(int day){
        this.endDay = day;
    }

    public int getEndDay(){
        return this.endDay;
    }

    public void setId(String id){
        this.id = id;

    }

    public String getId(){
        return this.id;
    }

    public static final Creator<StatusDate> CREATOR = new Creator<StatusDate>() {
        @Override
        public StatusDate createFromParcel(Parcel source) {
            return new StatusDate(source);
        }

        @Override
        public StatusDate[] newArray(int size) {
            return new StatusDate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor above.
        dest.writeString(this.id);
        dest.writeInt(this.year);
        dest.writeInt(this.month);
        dest.writeInt(this.startDay);
        dest.writeInt(this.endDay);
        dest.writeString(this.status);
    }
}
