/*
 * Holds one user's profile and premium fields, filled by Gson from JSON keys that match the field
 * names, and passes them between components as a Parcelable. Fields start as empty strings, so a
 * key absent from the answer reads as "" rather than null. The parcel constructor and
 * writeToParcel handle the seven strings in the same order, and that order must stay aligned when
 * a field is added.
 */
package com.garvovo.expania.parsers;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user_detail object of a server answer. status "1" means premium; date is the purchase time
 * in epoch milliseconds as text, empty while unpaid.
 */
public class CommonDataParser implements Parcelable {

    String user_id = "";
    String first_name = "";
    String last_name = "";
    String email = "";
    String user_image = "";
    String status = "";
    String date = "";

    public CommonDataParser() {
    }

    private CommonDataParser(Parcel in) {
        user_id = in.readString();
        first_name = in.readString();
        last_name = in.readString();
        email = in.readString();
        user_image = in.readString();
        status = in.readString();
        date = in.readString();
    }

    public String getUser_id() {
        return user_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getEmail() {
        return email;
    }

    public String getUser_image() {
        return user_image;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(email);
        dest.writeString(user_image);
        dest.writeString(status);
        dest.writeString(date);
    }

    /**
     * Android uses this to rebuild instances from a parcel; the Parcelable contract requires the
     * name CREATOR.
     */
    public static final Creator<CommonDataParser> CREATOR = new Creator<CommonDataParser>() {
        @Override
        public CommonDataParser createFromParcel(Parcel in) {
            return new CommonDataParser(in);
        }

        @Override
        public CommonDataParser[] newArray(int size) {
            return new CommonDataParser[size];
        }
    };
}
