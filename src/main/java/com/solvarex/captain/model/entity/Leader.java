/*
 * Describes one guide or leader profile as the server sends it, moves it between screens as a
 * Parcelable and compares it by leaderId alone. Four predicates turn the state string into checks
 * for each value; any other value, including null, makes all four return false. Most fields have
 * setters, but leaderId has only a getter, so identity is fixed once Gson or the Parcel sets it.
 * serviceCity, contacts and language stay raw JSON text that callers decode. The Parcel
 * constructor and writeToParcel must keep one field order.
 */
package com.solvarex.captain.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A guide or tour leader. serviceCity, contacts and language hold JSON lists; state is NOT,
 * NEW, PASS or UNPASS.
 */
public class Leader implements Parcelable {

    /**
     * Identity for equals and hashCode; only Gson or the Parcel constructor sets it, since there
     * is no setter.
     */
    private String leaderId;
    private String nickName;
    private String realName;
    private String headImageId;
    private String mobile;
    private String label;
    /**
     * Plain int, so a missing JSON value reads as 0 and cannot be told apart from a real 0.
     */
    private int age;
    private String city;
    private String cityCode;
    private String serviceCity;
    private String contacts;
    private String language;
    private String experience;
    private String description;
    /**
     * Whole-number price bounds; nothing keeps priceMin at or below priceMax.
     */
    private int priceMin;
    private int priceMax;
    /**
     * Boxed Integer so an absent value stays null instead of 0; getPercent can therefore return
     * null, and unboxing it without a check throws NullPointerException.
     */
    private Integer percent;
    private String type;
    private String gender;
    private String guideLevel;
    private String credentialNum;
    private String credentialDeadLine;
    private String icPhotoId;
    private String groupPhotoId;
    private String state;
    /**
     * Gson matches the JSON key isWish to this field by name.
     */
    private boolean isWish;

    /**
     * Constant-first equals makes a null state return false rather than throw; the four checks
     * exclude each other since each compares against a different string.
     */
    public boolean isPass() {
        return "PASS".equals(state);
    }

    public boolean isNew() {
        return "NEW".equals(state);
    }

    public boolean isUnPass() {
        return "UNPASS".equals(state);
    }

    public boolean isNotRegister() {
        return "NOT".equals(state);
    }

    public String getLeaderId() {
        return leaderId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHeadImageId() {
        return headImageId;
    }

    public void setHeadImageId(String headImageId) {
        this.headImageId = headImageId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getServiceCity() {
        return serviceCity;
    }

    public void setServiceCity(String serviceCity) {
        this.serviceCity = serviceCity;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(int priceMin) {
        this.priceMin = priceMin;
    }

    public int getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(int priceMax) {
        this.priceMax = priceMax;
    }

    public Integer getPercent() {
        return percent;
    }

    /**
     * Takes a primitive, so this setter always stores a non-null value; only Gson or the Parcel
     * can leave percent null.
     */
    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGuideLevel() {
        return guideLevel;
    }

    public void setGuideLevel(String guideLevel) {
        this.guideLevel = guideLevel;
    }

    public String getCredentialNum() {
        return credentialNum;
    }

    public void setCredentialNum(String credentialNum) {
        this.credentialNum = credentialNum;
    }

    public String getCredentialDeadLine() {
        return credentialDeadLine;
    }

    public void setCredentialDeadLine(String credentialDeadLine) {
        this.credentialDeadLine = credentialDeadLine;
    }

    public String getIcPhotoId() {
        return icPhotoId;
    }

    public void setIcPhotoId(String icPhotoId) {
        this.icPhotoId = icPhotoId;
    }

    public String getGroupPhotoId() {
        return groupPhotoId;
    }

    public void setGroupPhotoId(String groupPhotoId) {
        this.groupPhotoId = groupPhotoId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isWish() {
        return isWish;
    }

    public void setIsWish(boolean isWish) {
        this.isWish = isWish;
    }

    /**
     * Same leaderId, so a copy posted from another screen finds its list entry.
     */
    @Override
    public boolean equals(Object o) {
        // Example: Leaders with leaderId "L7" are equal whatever their names or state; with a null
        // leaderId an instance equals only itself.
        return this == o
                || o instanceof Leader && leaderId != null && leaderId.equals(((Leader) o).leaderId);
    }

    @Override
    public int hashCode() {
        // Uses the same leaderId as equals, so equal Leaders share a hash; null hashes to 0.
        return leaderId == null ? 0 : leaderId.hashCode();
    }

    /**
     * Empty constructor for Gson and for code that fills a profile through setters.
     */
    public Leader() {
    }

    /**
     * Field order mirrors writeToParcel exactly; changing one side without the other misreads
     * every later field.
     */
    protected Leader(Parcel in) {
        this.leaderId = in.readString();
        this.nickName = in.readString();
        this.realName = in.readString();
        this.headImageId = in.readString();
        this.mobile = in.readString();
        this.label = in.readString();
        this.age = in.readInt();
        this.city = in.readString();
        this.cityCode = in.readString();
        this.serviceCity = in.readString();
        this.contacts = in.readString();
        this.language = in.readString();
        this.experience = in.readString();
        this.description = in.readString();
        this.priceMin = in.readInt();
        this.priceMax = in.readInt();
        // readValue reads the type tag writeValue stored, so a null percent comes back as null and
        // a number as an Integer.
        this.percent = (Integer) in.readValue(Integer.class.getClassLoader());
        this.type = in.readString();
        this.gender = in.readString();
        this.guideLevel = in.readString();
        this.credentialNum = in.readString();
        this.credentialDeadLine = in.readString();
        this.icPhotoId = in.readString();
        this.groupPhotoId = in.readString();
        this.state = in.readString();
        // One byte per boolean; non-zero reads as true.
        this.isWish = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings may be null; writeString and readString carry null through unchanged.
        dest.writeString(this.leaderId);
        dest.writeString(this.nickName);
        dest.writeString(this.realName);
        dest.writeString(this.headImageId);
        dest.writeString(this.mobile);
        dest.writeString(this.label);
        dest.writeInt(this.age);
        dest.writeString(this.city);
        dest.writeString(this.cityCode);
        dest.writeString(this.serviceCity);
        dest.writeString(this.contacts);
        dest.writeString(this.language);
        dest.writeString(this.experience);
        dest.writeString(this.description);
        dest.writeInt(this.priceMin);
        dest.writeInt(this.priceMax);
        // writeValue rather than writeInt because percent may be null, and unboxing null for
        // writeInt would throw.
        dest.writeValue(this.percent);
        dest.writeString(this.type);
        dest.writeString(this.gender);
        dest.writeString(this.guideLevel);
        dest.writeString(this.credentialNum);
        dest.writeString(this.credentialDeadLine);
        dest.writeString(this.icPhotoId);
        dest.writeString(this.groupPhotoId);
        dest.writeString(this.state);
        dest.writeByte(isWish ? (byte) 1 : (byte) 0);
    }

    /**
     * Android locates this public static CREATOR by name to rebuild Leaders, and newArray sizes
     * arrays of them.
     */
    public static final Creator<Leader> CREATOR = new Creator<Leader>() {
        @Override
        public Leader createFromParcel(Parcel source) {
            return new Leader(source);
        }

        @Override
        public Leader[] newArray(int size) {
            return new Leader[size];
        }
    };
}
