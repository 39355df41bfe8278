/*
 * Holds one budget record, moved through a Parcel: an id, an int amount, a category id, sync
 * flags, two timestamps and a month string. Its only constructor reads from a Parcel, so each
 * instance starts from readFromParcel and is then changed through setters. Each of the two time
 * fields has two setters, one for double and one for int, and both store into the same double
 * field.
 */
package com.garvovo.expania.parsers;

import android.os.Parcel;
import android.os.Parcelable;

public class SyncBudgetParser implements Parcelable {

    int budget_id;
    /**
     * Whole-number amount, so a fractional value cannot be held here; it travels as the second int
     * of the parcel.
     */
    int amount;
    String category_id = "";
    String user_id = "";
    String is_updated = "";
    String is_deleted = "";
    String is_sync = "";
    String s_id = "";
    double insert_date;
    double last_sync_time;
    /**
     * Declared and written last, after the two doubles, so readFromParcel must read it last.
     */
    String month_date = "";

    public String getMonth_date() {
        return month_date;
    }

    public void setMonth_date(String month_date) {
        this.month_date = month_date;
    }

    /**
     * Overload for double arguments; a call with a long such as setInsert_date(5L) lands here,
     * since long widens to double but not to int.
     */
    public void setInsert_date(double insert_date) {
        this.insert_date = insert_date;
    }

    public void setLast_sync_time(double last_sync_time) {
        this.last_sync_time = last_sync_time;
    }

    /**
     * The sole constructor; readFromParcel sets all eleven fields from the Parcel.
     */
    public SyncBudgetParser(Parcel p) {
        readFromParcel(p);
    }

    public int getBudget_id() {
        return budget_id;
    }

    public void setBudget_id(int budget_id) {
        this.budget_id = budget_id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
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
     * Overload chosen for int arguments: setInsert_date(5) picks this exact match over the double
     * version and stores 5.0.
     */
    public void setInsert_date(int insert_date) {
        this.insert_date = insert_date;
    }

    public double getLast_sync_time() {
        return last_sync_time;
    }

    /**
     * Same rule as the insert_date pair: an int argument resolves here, and a double or long
     * resolves to setLast_sync_time(double).
     */
    public void setLast_sync_time(int last_sync_time) {
        this.last_sync_time = last_sync_time;
    }

    public static final Creator<SyncBudgetParser> CREATOR = new Creator<SyncBudgetParser>() {
        public SyncBudgetParser createFromParcel(Parcel source) {
            return new SyncBudgetParser(source);
        }

        public SyncBudgetParser[] newArray(int size) {
            return new SyncBudgetParser[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Layout: two ints, six strings, two doubles, then month_date. readFromParcel must follow
        // this order.
        dest.writeInt(this.budget_id);
        dest.writeInt(this.amount);
        dest.writeString(this.category_id);
        dest.writeString(this.user_id);
        dest.writeString(this.is_updated);
        dest.writeString(this.is_deleted);
        dest.writeString(this.is_sync);
        dest.writeString(this.s_id);
        dest.writeDouble(this.insert_date);
        dest.writeDouble(this.last_sync_time);
        dest.writeString(this.month_date);

    }

    /**
     * Replaces all eleven fields of this instance; it is public, so an existing object can also be
     * reloaded from a parcel.
     */
    public void readFromParcel(Parcel source) {
        //Read in the same order you wrote the data
        //in writeToParcel()!
        this.budget_id = source.readInt();
        this.amount = source.readInt();
        this.category_id = source.readString();
        this.user_id = source.readString();
        this.is_updated = source.readString();
        this.is_deleted = source.readString();
        this.is_sync = source.readString();
        this.s_id = source.readString();
        this.insert_date = source.readDouble();
        this.last_sync_time = source.readDouble();
        this.month_date = source.readString();
    }
}
