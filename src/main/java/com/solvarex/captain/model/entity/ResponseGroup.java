/*
 * Extends Group with a trip leader id, agency state, calendar flag, option status and mobile
 * number, and makes the whole object Parcelable. writeToParcel writes the parent's part first and
 * then its own five fields. The Parcel constructor reads them back in exactly that order, and
 * CREATOR depends on that when it rebuilds an instance.
 */
package com.solvarex.captain.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseGroup  extends Group implements Parcelable{


    private String tripLeaderId;



    private String agencyState;

    private boolean calendarState;

    private String optStatus;





    private String mobile;

    public String getTripLeaderId() {
        return tripLeaderId;
    }

    public void setTripLeaderId(String tripLeaderId) {
        this.tripLeaderId = tripLeaderId;
    }

    public String getAgencyState(){
        return this.agencyState;
    }
    public void setAgencyState(String agencyState){
        this.agencyState = agencyState;
    }

    public String getOptStatus() {
        return optStatus;
    }

    public void setOptStatus(String optStatus) {
        this.optStatus = optStatus;
    }

    public boolean isCalendarState() {
        return calendarState;
    }

    public void setCalendarState(boolean calendarState) {
        this.calendarState = calendarState;
    }

    public void setMobile(String mobile){
        this.mobile = mobile;
    }

    public String getMobile(){
        return this.mobile;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent part goes first because the Parcel constructor calls super(in) first. If the
        // two orders drift apart, every later read shifts.
        super.writeToParcel(dest, flags);
        dest.writeString(this.tripLeaderId);
        dest.writeString(this.agencyState);
        // The flag is stored as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(calendarState ? (byte) 1 : (byte) 0);
        dest.writeString(this.optStatus);
        dest.writeString(this.mobile);
    }

    public ResponseGroup() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. A new field has to go at the
     * same position on both sides.
     */
    protected ResponseGroup(Parcel in) {
        super(in);
        this.tripLeaderId = in.readString();
        this.agencyState = in.readString();
        this.calendarState = in.readByte() != 0;
        this.optStatus = in.readString();
        this.mobile = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ResponseGroup> CREATOR = new Parcelable.Creator<ResponseGroup>() {
        @Override
        public ResponseGroup createFromParcel(Parcel source) {
            return new ResponseGroup(source);
        }

        @Override
        public ResponseGroup[] newArray(int size) {
            return new ResponseGroup[size];
        }
    };
}
