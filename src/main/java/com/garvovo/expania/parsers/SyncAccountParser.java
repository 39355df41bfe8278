/*
 * Holds one account record with sync flags and timestamps and moves it through a Parcel. The only
 * constructor takes a Parcel, so every instance is first filled by readFromParcel, through CREATOR
 * or a direct call, and then adjusted with setters. The parcel layout is one int, twelve strings
 * and two doubles, in the order readFromParcel reads them. The balance and the flag fields are
 * strings, and the two time fields are doubles fed by setters that take int.
 */
package com.garvovo.expania.parsers;

import android.os.Parcel;
import android.os.Parcelable;

public class SyncAccountParser implements Parcelable {

    /**
     * Primitive int, written with writeInt as the first value of the parcel, so it is read back
     * before any string.
     */
    int account_id;
    String acc_name = "";
    String balance = "";
    String is_poisitive_amount = "";
    String type_name = "";
    String type_icon = "";
    String acc_color = "";
    String is_cleared = "";
    String user_id = "";
    String is_updated = "";
    String is_deleted = "";
    String is_sync = "";
    String s_id = "";
    /**
     * Both time fields are doubles in storage and in the parcel, even though their setters accept
     * int.
     */
    double insert_date;
    double last_sync_time;

    /**
     * The sole constructor; with no no-argument form, callers need a Parcel that holds exactly the
     * layout writeToParcel produces.
     */
    public SyncAccountParser(Parcel p) {
        readFromParcel(p);
    }

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public String getAcc_name() {
        return acc_name;
    }

    public void setAcc_name(String acc_name) {
        this.acc_name = acc_name;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getIs_poisitive_amount() {
        return is_poisitive_amount;
    }

    public void setIs_poisitive_amount(String is_poisitive_amount) {
        this.is_poisitive_amount = is_poisitive_amount;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getType_icon() {
        return type_icon;
    }

    public void setType_icon(String type_icon) {
        this.type_icon = type_icon;
    }

    public String getAcc_color() {
        return acc_color;
    }

    public void setAcc_color(String acc_color) {
        this.acc_color = acc_color;
    }

    public String getIs_cleared() {
        return is_cleared;
    }

    public void setIs_cleared(String is_cleared) {
        this.is_cleared = is_cleared;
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
     * The int is widened to double on assignment, and every int fits exactly, so
     * setInsert_date(1700000000) makes getInsert_date() return 1.7E9 with nothing lost.
     */
    public void setInsert_date(int insert_date) {
        this.insert_date = insert_date;
    }

    public double getLast_sync_time() {
        return last_sync_time;
    }

    /**
     * Same widening as setInsert_date: setLast_sync_time(42) stores 42.0, which getLast_sync_time
     * then returns.
     */
    public void setLast_sync_time(int last_sync_time) {
        this.last_sync_time = last_sync_time;
    }

    public static final Creator<SyncAccountParser> CREATOR = new Creator<SyncAccountParser>() {
        public SyncAccountParser createFromParcel(Parcel source) {
            return new SyncAccountParser(source);
        }

        public SyncAccountParser[] newArray(int size) {
            return new SyncAccountParser[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * The int goes first, then the twelve strings, then the two doubles; moving any write without
     * its matching read shifts every later value.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.account_id);
        dest.writeString(this.acc_name);
        dest.writeString(this.balance);
        dest.writeString(this.is_poisitive_amount);
        dest.writeString(this.type_name);
        dest.writeString(this.type_icon);
        dest.writeString(this.acc_color);
        dest.writeString(this.is_cleared);
        dest.writeString(this.user_id);
        dest.writeString(this.is_updated);
        dest.writeString(this.is_deleted);
        dest.writeString(this.is_sync);
        dest.writeString(this.s_id);
        dest.writeDouble(this.insert_date);
        dest.writeDouble(this.last_sync_time);

    }

    /**
     * Mutates this object in place, replacing all fifteen fields, so it can also reload an
     * existing instance from a parcel.
     */
    public void readFromParcel(Parcel source) {
        //Read in the same order you wrote the data
        //in writeToParcel()!
        this.account_id = source.readInt();
        this.acc_name = source.readString();
        this.balance = source.readString();
        this.is_poisitive_amount = source.readString();
        this.type_name = source.readString();
        this.type_icon = source.readString();
        this.acc_color = source.readString();
        this.is_cleared = source.readString();
        this.user_id = source.readString();
        this.is_updated = source.readString();
        this.is_deleted = source.readString();
        this.is_sync = source.readString();
        this.s_id = source.readString();
        this.insert_date = source.readDouble();
        this.last_sync_time = source.readDouble();
    }
}
