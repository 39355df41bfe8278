/*
 * Holds one payee record as a Parcelable: a name, contact details, a note, a linked category and
 * sync flags. Its only constructor fills it from a Parcel through readFromParcel. That method
 * reads one int, ten strings and two doubles in exactly the order writeToParcel writes them.
 */
package com.garvovo.expania.parsers;

import android.os.Parcel;
import android.os.Parcelable;

public class SyncPayeeParser implements Parcelable {
    int payee_id;
    String payee_name = "";
    String phone = "";
    String website = "";
    String note = "";
    /**
     * Kept as a string here, while SyncCategoryParser stores category_id as an int, so matching
     * the two needs a conversion.
     */
    String category_id = "";
    String user_id = "";
    String is_updated = "";
    String is_deleted = "";
    String is_sync = "";
    String s_id = "";
    /**
     * Both doubles can only be set through the int setters below. A caller holding a double must
     * cast it, dropping any fraction, and values above 2147483647 cannot be passed at all.
     */
    double insert_date;
    double last_sync_time;

    public SyncPayeeParser(Parcel in) {
        readFromParcel(in);
    }

    public int getPayee_id() {
        return payee_id;
    }

    public void setPayee_id(int payee_id) {
        this.payee_id = payee_id;
    }

    public String getPayee_name() {
        return payee_name;
    }

    public void setPayee_name(String payee_name) {
        this.payee_name = payee_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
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
     * Widens the int into the double field, so setInsert_date(42) stores 42.0.
     */
    public void setInsert_date(int insert_date) {
        this.insert_date = insert_date;
    }

    public double getLast_sync_time() {
        return last_sync_time;
    }

    public void setLast_sync_time(int last_sync_time) {
        this.last_sync_time = last_sync_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // readFromParcel must read these back in this exact order and with the same types. A field
        // added to one method but not the other shifts every later read.
        dest.writeInt(payee_id);
        dest.writeString(payee_name);
        dest.writeString(phone);
        dest.writeString(website);
        dest.writeString(note);
        dest.writeString(category_id);
        dest.writeString(user_id);
        dest.writeString(is_updated);
        dest.writeString(is_deleted);
        dest.writeString(is_sync);
        dest.writeString(s_id);
        dest.writeDouble(insert_date);
        dest.writeDouble(last_sync_time);
    }

    /**
     * Overwrites every field, including the "" defaults, so strings written as null read back as
     * null.
     */
    public void readFromParcel(Parcel in) {
        payee_id = in.readInt();
        payee_name = in.readString();
        phone = in.readString();
        website = in.readString();
        note = in.readString();
        category_id = in.readString();
        user_id = in.readString();
        is_updated = in.readString();
        is_deleted = in.readString();
        is_sync = in.readString();
        s_id = in.readString();
        insert_date = in.readDouble();
        last_sync_time = in.readDouble();
    }

    /**
     * Parcelable needs this public static field named CREATOR. createFromParcel delegates to the
     * Parcel constructor, and newArray returns slots that are all null.
     */
    public static final Parcelable.Creator<SyncPayeeParser> CREATOR = new Parcelable.Creator<SyncPayeeParser>() {
        @Override
        public SyncPayeeParser createFromParcel(Parcel in) {
            return new SyncPayeeParser(in);
        }

        @Override
        public SyncPayeeParser[] newArray(int size) {
            return new SyncPayeeParser[size];
        }
    };

}
