/*
 * Carries one trip between server JSON, lists and screens: Gson fills the fields from a reply, and
 * the Parcelable methods let a Group travel inside an Intent or Bundle. The trip fields have
 * setters, while agencyId, the agency names, businessState, applyType and the apply and confirm
 * counts have getters only. Identity rests on tripId alone through equals and hashCode, so
 * collections treat two copies with the same id as one entry whatever their other fields hold. The
 * Parcel constructor and writeToParcel must list the fields in the same order with the same types,
 * since a Parcel carries no field names.
 */
package com.solvarex.captain.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A trip an agency publishes. fromCity/toCity hold JSON lists of City; description is the
 * itinerary, remark the notes.
 */
public class Group implements Parcelable {

    private String tripId;
    private String agencyId;
    private String shortName;
    private String fullName;
    private String agencyDescription;
    private String title;
    private String subtitle;
    private String startDate;
    private String endDate;
    private int guideNum;
    private int leaderNum;
    /**
     * Guide price range as two whole numbers; nothing here checks that the minimum is not above
     * the maximum, and an absent JSON value leaves 0.
     */
    private int guidePriceMin;
    private int guidePriceMax;
    private int leaderPriceMin;
    private int leaderPriceMax;
    /**
     * Kept as raw JSON text; nothing here parses it, so callers decode the City list themselves.
     */
    private String fromCity;
    private String toCity;
    private int tripNum;
    private String description;
    private String remark;
    private String logicState;
    private String businessState;
    private String applyType;
    /**
     * Gson matches by field name, so the JSON key must be isWish; the accessors are isWish and
     * setIsWish.
     */
    private boolean isWish;
    private int guideApplyNum;
    private int leaderApplyNum;
    private int guideConfirmNum;
    private int leaderConfirmNum;

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getAgencyId() {
        return agencyId;
    }

    public String getShortName() {
        return shortName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getAgencyDescription() {
        return agencyDescription;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getGuideNum() {
        return guideNum;
    }

    public void setGuideNum(int guideNum) {
        this.guideNum = guideNum;
    }

    public int getLeaderNum() {
        return leaderNum;
    }

    public void setLeaderNum(int leaderNum) {
        this.leaderNum = leaderNum;
    }

    public int getGuidePriceMin() {
        return guidePriceMin;
    }

    public void setGuidePriceMin(int guidePriceMin) {
        this.guidePriceMin = guidePriceMin;
    }

    public int getGuidePriceMax() {
        return guidePriceMax;
    }

    public void setGuidePriceMax(int guidePriceMax) {
        this.guidePriceMax = guidePriceMax;
    }

    public int getLeaderPriceMin() {
        return leaderPriceMin;
    }

    public void setLeaderPriceMin(int leaderPriceMin) {
        this.leaderPriceMin = leaderPriceMin;
    }

    public int getLeaderPriceMax() {
        return leaderPriceMax;
    }

    public void setLeaderPriceMax(int leaderPriceMax) {
        this.leaderPriceMax = leaderPriceMax;
    }

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public int getTripNum() {
        return tripNum;
    }

    public void setTripNum(int tripNum) {
        this.tripNum = tripNum;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLogicState() {
        return logicState;
    }

    public void setLogicState(String logicState) {
        this.logicState = logicState;
    }

    public String getBusinessState() {
        return businessState;
    }

    public String getApplyType() {
        return applyType;
    }

    public boolean isWish() {
        return isWish;
    }

    public void setIsWish(boolean isWish) {
        this.isWish = isWish;
    }

    public int getGuideApplyNum() {
        return guideApplyNum;
    }

    public int getLeaderApplyNum() {
        return leaderApplyNum;
    }

    public int getGuideConfirmNum() {
        return guideConfirmNum;
    }

    public int getLeaderConfirmNum() {
        return leaderConfirmNum;
    }

    /**
     * Same tripId, so a copy posted from another screen finds its list entry.
     */
    @Override
    public boolean equals(Object o) {
        // Example: two Groups with tripId "T1" are equal even if their titles differ; a Group
        // whose tripId is null equals only itself, and the instanceof test makes null and
        // non-Group arguments unequal.
        return this == o
                || o instanceof Group && tripId != null && tripId.equals(((Group) o).tripId);
    }

    @Override
    public int hashCode() {
        // Hashes tripId just as equals compares it, so equal Groups share a hash; a null tripId
        // hashes to 0.
        return tripId == null ? 0 : tripId.hashCode();
    }

    /**
     * Gson and code that fills a trip through setters use this empty constructor; the protected
     * one below is only for unparcelling.
     */
    public Group() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side only shifts every later read and yields wrong values or an exception.
     */
    protected Group(Parcel in) {
        this.tripId = in.readString();
        this.agencyId = in.readString();
        this.shortName = in.readString();
        this.fullName = in.readString();
        this.agencyDescription = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.guideNum = in.readInt();
        this.leaderNum = in.readInt();
        this.guidePriceMin = in.readInt();
        this.guidePriceMax = in.readInt();
        this.leaderPriceMin = in.readInt();
        this.leaderPriceMax = in.readInt();
        this.fromCity = in.readString();
        this.toCity = in.readString();
        this.tripNum = in.readInt();
        this.description = in.readString();
        this.remark = in.readString();
        this.logicState = in.readString();
        this.businessState = in.readString();
        this.applyType = in.readString();
        // isWish travels as one byte, and any non-zero byte reads back as true.
        this.isWish = in.readByte() != 0;
        this.guideApplyNum = in.readInt();
        this.leaderApplyNum = in.readInt();
        this.guideConfirmNum = in.readInt();
        this.leaderConfirmNum = in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are flattened, so the content bits are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract with the Parcel constructor; strings may be null, which
        // writeString and readString carry through.
        dest.writeString(this.tripId);
        dest.writeString(this.agencyId);
        dest.writeString(this.shortName);
        dest.writeString(this.fullName);
        dest.writeString(this.agencyDescription);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeInt(this.guideNum);
        dest.writeInt(this.leaderNum);
        dest.writeInt(this.guidePriceMin);
        dest.writeInt(this.guidePriceMax);
        dest.writeInt(this.leaderPriceMin);
        dest.writeInt(this.leaderPriceMax);
        dest.writeString(this.fromCity);
        dest.writeString(this.toCity);
        dest.writeInt(this.tripNum);
        dest.writeString(this.description);
        dest.writeString(this.remark);
        dest.writeString(this.logicState);
        dest.writeString(this.businessState);
        dest.writeString(this.applyType);
        // Parcel has no boolean writer here, so true becomes byte 1 and false byte 0.
        dest.writeByte(isWish ? (byte) 1 : (byte) 0);
        dest.writeInt(this.guideApplyNum);
        dest.writeInt(this.leaderApplyNum);
        dest.writeInt(this.guideConfirmNum);
        dest.writeInt(this.leaderConfirmNum);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild a Group from a Parcel, so
     * its name and modifiers must stay.
     */
    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel source) {
            return new Group(source);
        }

        @Override
        public Group[] newArray(int size) {
            // Returns an array of nulls of the requested size for Parcels that hold arrays of
            // Groups.
            return new Group[size];
        }
    };
}
