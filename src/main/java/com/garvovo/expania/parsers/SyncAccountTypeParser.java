/*
 * Holds one account-type record with sync flags and timestamps and passes it through a Parcel. Its
 * only constructor takes a Parcel and fills every field via readFromParcel, after which setters
 * can adjust values. The layout is one int, nine strings and two doubles. account_type_id and
 * icon_bg have setters but no getters, so their values leave the object only through
 * writeToParcel.
 */
package com.garvovo.expania.parsers;

import android.os.Parcel;
import android.os.Parcelable;

public class SyncAccountTypeParser implements Parcelable {

    /**
     * Defaults to 0 and is the leading int of the parcel.
     */
    int account_type_id;
    String type_icon = "";
    String type_name = "";
    String icon_bg = "";
    String is_default = "";
    String user_id = "";
    String is_updated = "";
    String is_deleted = "";
    String is_sync = "";
    String s_id = "";
    double insert_date;
    double last_sync_time;

    /**
     * The sole constructor, used by CREATOR; a caller must supply a Parcel laid out as
     * writeToParcel writes it.
     */
    public SyncAccountTypeParser(Parcel p) {
        readFromParcel(p);
    }

    /**
     * Write-only within this class: the stored value is read back only by writeToParcel.
     */
    public void setAccount_type_id(int account_type_id) {
        this.account_type_id = account_type_id;
    }

    public String getType_icon() {
        return type_icon;
    }

    public void setType_icon(String type_icon) {
        this.type_icon = type_icon;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setIcon_bg(String icon_bg) {
        this.icon_bg = icon_bg;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIs_updated() {
        return is_updated;
    }

    public void setIs_updated(String is_updated) {
        this.is_updated = is_updated;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getIs_sync() {
        return is_sync;
    }

    public void setIs_sync(String is_sync) {
        this.is_sync = is_sync;
    }

    public String getS_id() {
        return s_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public double getInsert_date() {
        return insert_date;
    }

    /**
     * Widens the int to double; setInsert_date(100) stores 100.0, the value getInsert_date
     * returns.
     */
    public void setInsert_date(int insert_date) {
        this.insert_date = insert_date;
    }

    public double getLast_sync_time() {
        return last_sync_time;
    }

    /**
     * Same int-to-double widening as setInsert_date.
     */
    public void setLast_sync_time(int last_sync_time) {
        this.last_sync_time = last_sync_time;
    }

    public static final Creator<SyncAccountTypeParser> CREATOR = new Creator<SyncAccountTypeParser>() {
        public SyncAccountTypeParser createFromParcel(Parcel source) {
            return new SyncAccountTypeParser(source);
        }

        public SyncAccountTypeParser[] newArray(int size) {
            return new SyncAccountTypeParser[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * One int, nine strings, two doubles; readFromParcel reads in this exact sequence, and a
     * mismatch would misalign every value after it.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.account_type_id);
        dest.writeString(this.type_icon);
        dest.writeString(this.type_name);
        dest.writeString(this.icon_bg);
        dest.writeString(this.is_default);
        dest.writeString(this.user_id);
        dest.writeString(this.is_updated);
        dest.writeString(this.is_deleted);
        dest.writeString(this.is_sync);
        dest.writeString(this.s_id);
        dest.writeDouble(this.insert_date);
        dest.writeDouble(this.last_sync_time);
    }

    /**
     * Overwrites all twelve fields of this instance, so a second call replaces earlier values
     * rather than merging with them.
     */
    public void readFromParcel(Parcel source) {
        //Read in the same order you wrote the data
        //in writeToParcel()!
        this.account_type_id = source.readInt();
        this.type_icon = source.readString();
        this.type_name = source.readString();
        this.icon_bg = source.readString();
        this.is_default = source.readString();
        this.user_id = source.readString();
        this.is_updated = source.readString();
        this.is_deleted = source.readString();
        this.is_sync = source.readString();
        this.s_id = source.readString();
        this.insert_date = source.readDouble();
        this.last_sync_time = source.readDouble();
    }
}
