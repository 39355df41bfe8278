/*
 * Holds one image entry (name, path and thumbnail path) as a Parcelable. Its only constructor
 * reads from a Parcel, and writeToParcel and readFromParcel share the same three-string order.
 */
package com.garvovo.expania.parsers;

import android.os.Parcel;
import android.os.Parcelable;

public class SyncFileDataParser implements Parcelable {
    String imagename = "";
    String imagepath = "";
    String imagepaththumb = "";

    public SyncFileDataParser(Parcel in) {
        readFromParcel(in);
    }

    public String getImagename() {
        return imagename;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }

    public String getImagepath() {
        return imagepath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imagename);
        dest.writeString(imagepath);
        dest.writeString(imagepaththumb);
    }

    /**
     * Overwrites the "" defaults in the order written, so a string written as null comes back
     * null, and swapping two lines here without swapping them in writeToParcel would exchange the
     * values.
     */
    public void readFromParcel(Parcel in) {
        imagename = in.readString();
        imagepath = in.readString();
        imagepaththumb = in.readString();
    }

    public static final Creator<SyncFileDataParser> CREATOR = new Creator<SyncFileDataParser>() {
        @Override
        public SyncFileDataParser createFromParcel(Parcel in) {
            return new SyncFileDataParser(in);
        }

        @Override
        public SyncFileDataParser[] newArray(int size) {
            return new SyncFileDataParser[size];
        }
    };

}
