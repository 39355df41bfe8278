/*
 * Holds one transaction record as a Parcelable: an amount, a note, a photo, links to a category, a
 * payee and two accounts, recurrence and cleared flags, sync markers, three timestamps, and a
 * place with coordinates. Its only constructor takes a Parcel and fills every field through
 * readFromParcel, and writeToParcel writes them back in the mirrored order. The amount, ids and
 * coordinates are all strings, so any arithmetic or lookup needs parsing by the caller. Each
 * timestamp has both a double and an int setter that write the same field.
 */
package com.garvovo.expania.parsers;

import android.os.Parcel;
import android.os.Parcelable;

public class SyncTransactionParser implements Parcelable {
    int transaction_id;
    /**
     * Unlike the other strings it has no "" default. A null written here is carried through by
     * writeString and readString and comes back null.
     */
    String amount;
    String note = "";
    String photo = "";
    String category_id = "";
    /**
     * Stored as a string, while SyncPayeeParser keeps payee_id as an int, so linking the two needs
     * a conversion.
     */
    String payee_id = "";
    String from_account = "";
    String to_account = "";
    String account_type = "";
    String recurring_type = "";
    String is_cleared = "";
    String user_id = "";
    String is_updated = "";
    String is_deleted = "";
    String is_sync = "";
    String s_id = "";
    String repeat_s_id = "";
    /**
     * Each of these three has a double setter and an int setter; whichever is called last decides
     * the value.
     */
    double transaction_date;
    double insert_date;
    double last_sync_time;
    /**
     * Written to and read from the Parcel after the three doubles, together with latitude and
     * longitude.
     */
    String place_address = "";
    /**
     * Coordinates are strings defaulting to "", so a value such as "12.5" must be parsed by the
     * caller before use.
     */
    String latitude = "";
    String longitude = "";

    public SyncTransactionParser(Parcel in) {
        readFromParcel(in);
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPlace_address() {
        return place_address;
    }

    public void setPlace_address(String place_address) {
        this.place_address = place_address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Double overload: a long argument also lands here through widening, while an int argument
     * picks setTransaction_date(int) further down.
     */
    public void setTransaction_date(double transaction_date) {
        this.transaction_date = transaction_date;
    }

    public void setInsert_date(double insert_date) {
        this.insert_date = insert_date;
    }

    public void setLast_sync_time(double last_sync_time) {
        this.last_sync_time = last_sync_time;
    }

    /**
     * repeat_s_id is carried through the Parcel right after s_id and before the three doubles.
     */
    public String getRepeat_s_id() {
        return repeat_s_id;
    }

    public void setRepeat_s_id(String repeat_s_id) {
        this.repeat_s_id = repeat_s_id;
    }

    public int getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(int transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    public String getPayee_id() {
        return payee_id;
    }

    public void setPayee_id(String payee_id) {
        this.payee_id = payee_id;
    }

    public String getFrom_account() {
        return from_account;
    }

    public void setFrom_account(String from_account) {
        this.from_account = from_account;
    }

    public String getTo_account() {
        return to_account;
    }

    public void setTo_account(String to_account) {
        this.to_account = to_account;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public String getRecurring_type() {
        return recurring_type;
    }

    public void setRecurring_type(String recurring_type) {
        this.recurring_type = recurring_type;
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

    public double getTransaction_date() {
        return transaction_date;
    }

    /**
     * Widens the int into the double field, so setTransaction_date(7) stores 7.0, the same as the
     * double overload would.
     */
    public void setTransaction_date(int transaction_date) {
        this.transaction_date = transaction_date;
    }

    public double getInsert_date() {
        return insert_date;
    }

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
        // Order is one int, sixteen strings, three doubles, then three strings, and readFromParcel must mirror it
        // exactly. A new field goes into both methods at the same position.
        dest.writeInt(transaction_id);
        // Written even when null: writeString accepts null and readString returns null for it, so
        // amount can round-trip as null.
        dest.writeString(amount);
        dest.writeString(note);
        dest.writeString(photo);
        dest.writeString(category_id);
        dest.writeString(payee_id);
        dest.writeString(from_account);
        dest.writeString(to_account);
        dest.writeString(account_type);
        dest.writeString(recurring_type);
        dest.writeString(is_cleared);
        dest.writeString(user_id);
        dest.writeString(is_updated);
        dest.writeString(is_deleted);
        dest.writeString(is_sync);
        dest.writeString(s_id);
        dest.writeString(repeat_s_id);
        // The three doubles sit between repeat_s_id and place_address, and readFromParcel reads
        // them with readDouble at the same position. Writing one as a string or an int here would
        // misalign everything after it.
        dest.writeDouble(transaction_date);
        dest.writeDouble(insert_date);
        dest.writeDouble(last_sync_time);
        // The trailing three strings follow the doubles; reordering place_address, latitude and
        // longitude here without the same change in readFromParcel would swap their values
        // silently.
        dest.writeString(place_address);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }

    /**
     * Assigns every field from the Parcel, replacing the "" defaults. A Parcel written in a
     * different layout does not fail at once; it fills each later field with the wrong value.
     */
    public void readFromParcel(Parcel in) {
        transaction_id = in.readInt();
        amount = in.readString();
        note = in.readString();
        photo = in.readString();
        category_id = in.readString();
        payee_id = in.readString();
        from_account = in.readString();
        to_account = in.readString();
        account_type = in.readString();
        recurring_type = in.readString();
        is_cleared = in.readString();
        user_id = in.readString();
        is_updated = in.readString();
        is_deleted = in.readString();
        is_sync = in.readString();
        s_id = in.readString();
        repeat_s_id = in.readString();
        // Read as doubles at the same position where writeToParcel wrote them, so the int setters
        // never take part in this path and no fraction is lost.
        transaction_date = in.readDouble();
        insert_date = in.readDouble();
        last_sync_time = in.readDouble();
        place_address = in.readString();
        latitude = in.readString();
        longitude = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR field. createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates, leaving every slot null.
     */
    public static final Parcelable.Creator<SyncTransactionParser> CREATOR = new Parcelable.Creator<SyncTransactionParser>() {
        @Override
        public SyncTransactionParser createFromParcel(Parcel in) {
            return new SyncTransactionParser(in);
        }

        @Override
        public SyncTransactionParser[] newArray(int size) {
            return new SyncTransactionParser[size];
        }
    };
}
