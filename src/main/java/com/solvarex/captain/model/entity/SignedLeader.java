/*
 * Extends Leader with per-trip data (trip leader id, leader state, calendar flag and option
 * status) and adds string constants for that status. In the Parcelable methods the Leader part is
 * written and read first, then the four own fields, in a fixed order that both sides must keep.
 */
package com.solvarex.captain.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SignedLeader extends Leader implements Parcelable {

    /**
     * Protected, so subclasses and classes in this package can read and set these fields directly.
     */
    protected String tripLeaderId;

    protected String leaderState;

    protected boolean calendarState;

    protected String optStatus;

    /**
     * Candidate values for optStatus. setOptStatus does not check against them, so any string can
     * be stored.
     */
    public static final String OPT_NONE_STATUS = "none";
    public static final String OPT_CONFIRMED_STATUS = "confirmed";
    public static final String OPT_DELETE_STATUS = "delete";
    public static final String OPT_COMMENT_STATUS = "comment";
    public static final String OPT_CHECK_CONTACT_STATUS = "check_contact";
    public static final String OPT_DISABLE_STATUS = "delete";
    public static final String OPT_JOIN_STATUS = "join";
    public static final String OPT_COLLECT_STATUS = "collect";


    public String getTripLeaderId(){
        return this.tripLeaderId;
    }

    public void setTripLeaderId(String tripLeaderId){
        this.tripLeaderId = tripLeaderId;
    }

    public String getLeaderState(){
        return this.leaderState;
    }
    public void setLeaderState(String leaderState){
        this.leaderState = leaderState;
    }

    public boolean getCalendarState(){
        return this.calendarState;
    }

    public void setCalendarState(boolean calendarState){
        this.calendarState = calendarState;
    }

    public void setOptStatus(String optStatus){
        this.optStatus = optStatus;
    }

    public String getOptStatus(){
        return this.optStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Leader part is written first, matching the super(in) call in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.tripLeaderId);
        dest.writeString(this.leaderState);
        // calendarState is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(calendarState ? (byte) 1 : (byte) 0);
        dest.writeString(this.optStatus);
    }

    /**
     * Mirrors writeToParcel: super(in) consumes the Leader part, then the four own fields are read
     * in the order they were written.
     */
    protected SignedLeader(Parcel in) {
        super(in);
        this.tripLeaderId = in.readString();
        this.leaderState = in.readString();
        this.calendarState = in.readByte() != 0;
        this.optStatus = in.readString();
    }

    /**
     * Leaves the own fields null and calendarState false until the setters are called.
     */
    public SignedLeader(){

    }

    public static final Creator<SignedLeader> CREATOR = new Creator<SignedLeader>() {
        @Override
        public SignedLeader createFromParcel(Parcel source) {
            return new SignedLeader(source);
        }

        @Override
        public SignedLeader[] newArray(int size) {
            return new SignedLeader[size];
        }
    };
}
