/*
 * Carries a response status, message, type and a nested CommonDataParser through a Parcel. The
 * nested object has a getter but no setter, so within this class only readFromParcel assigns it.
 */
package com.garvovo.expania.parsers;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonParser implements Parcelable {

    String ws_status = "";
    String message = "";
    String type = "";
    /**
     * Starts as null on a new instance, unlike the three strings, which start empty.
     */
    CommonDataParser user_detail;

    public CommonParser() {

    }
    public CommonParser(Parcel p) {
        readFromParcel(p);
    }

    public CommonDataParser getUser_detail() {
        return user_detail;
    }

    public String getWs_status() {
        return ws_status;
    }

    public void setWs_status(String ws_status) {
        this.ws_status = ws_status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public static final Creator<CommonParser> CREATOR = new Creator<CommonParser>() {
        public CommonParser createFromParcel(Parcel source) {
            return new CommonParser(source);
        }

        public CommonParser[] newArray(int size) {
            return new CommonParser[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ws_status);
        dest.writeString(this.message);
        // writeParcelable records the nested object's class before its contents, and a null
        // user_detail is written as a null marker. type comes after it, so the reader must take
        // the nested value before the last string.
        dest.writeParcelable(this.user_detail, flags);
        dest.writeString(this.type);

    }

    public void readFromParcel(Parcel source) {
        //Read in the same order you wrote the data
        //in writeToParcel()!
        this.ws_status = source.readString();
        this.message = source.readString();
        this.user_detail = source.readParcelable(CommonDataParser.class.getClassLoader());
        this.type = source.readString();
    }
}
