/*
 * Carries app version details as four strings between Android components through Parcelable. Its
 * only declared constructor takes a Parcel, and both that constructor and CREATOR route to
 * readFromParcel. writeToParcel emits the fields in the same order that readFromParcel consumes
 * them.
 */
package com.garvovo.expania.parsers;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionInfoParser implements Parcelable {

    /**
     * version_no_android defaults to "0" and the other three fields to empty strings.
     * readFromParcel replaces these defaults as soon as the object is built.
     */
    String version_no_android = "0", if_forcefully_update_android = "", message_android = "", created_date = "";

    public String getVersion_no_android() {
        return version_no_android;
    }

    public void setVersion_no_android(String version_no_android) {
        this.version_no_android = version_no_android;
    }

    /**
     * This accessor pair uses the Is_ prefix but reads and writes the if_forcefully_update_android
     * field.
     */
    public String getIs_forcefully_update_android() {
        return if_forcefully_update_android;
    }

    public void setIs_forcefully_update_android(String if_forcefully_update_android) {
        this.if_forcefully_update_android = if_forcefully_update_android;
    }

    public String getMessage_android() {
        return message_android;
    }

    public void setMessage_android(String message_android) {
        this.message_android = message_android;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public static final Parcelable.Creator<VersionInfoParser> CREATOR = new Parcelable.Creator<VersionInfoParser>() {

        public VersionInfoParser createFromParcel(Parcel parcel) {
            return new VersionInfoParser(parcel);
        }

        public VersionInfoParser[] newArray(int i) {
            return new VersionInfoParser[i];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(version_no_android);
        parcel.writeString(if_forcefully_update_android);
        parcel.writeString(message_android);
        parcel.writeString(created_date);
    }

    /**
     * Must read in the write order: version, forced-update flag, message, created date.
     */
    public void readFromParcel(Parcel parcel) {
        version_no_android = parcel.readString();
        if_forcefully_update_android = parcel.readString();
        message_android = parcel.readString();
        created_date = parcel.readString();
    }

    public VersionInfoParser(Parcel parcel) {
        readFromParcel(parcel);
    }
}
