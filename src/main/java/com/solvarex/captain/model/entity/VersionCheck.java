/*
 * Carries the server's answer to a version check between components as a Parcelable; its four
 * strings have getters only, so a VersionCheck is read-only once built.
 */
package com.solvarex.captain.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Version check result: result is NO, OPTION or FORCE; url is the APK to download.
 */
public class VersionCheck implements Parcelable {

    private String result;
    private String version;
    private String msg;
    private String url;

    public String getResult() {
        return result;
    }

    public String getVersion() {
        return version;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The only constructor, and protected; reads result, version, msg and url in the order
     * writeToParcel writes them.
     */
    protected VersionCheck(Parcel in) {
        this.result = in.readString();
        this.version = in.readString();
        this.msg = in.readString();
        this.url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.result);
        dest.writeString(this.version);
        dest.writeString(this.msg);
        dest.writeString(this.url);
    }

    /**
     * Android looks up CREATOR by name to rebuild a VersionCheck from a Parcel.
     */
    public static final Creator<VersionCheck> CREATOR = new Creator<VersionCheck>() {
        @Override
        public VersionCheck createFromParcel(Parcel source) {
            return new VersionCheck(source);
        }

        @Override
        public VersionCheck[] newArray(int size) {
            return new VersionCheck[size];
        }
    };
}
