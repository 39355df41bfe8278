/*
 * Holds one category's strings plus a numeric budget and moves them through a Parcel. The
 * no-argument constructor leaves the strings empty, super_cat_id at "0" and budget_amount at 0.0.
 * The Parcel constructor, reached through CREATOR, replaces every field via readFromParcel. The
 * parcel layout is seven strings, one double, then super_cat_id, which differs from the field
 * declaration order, so the two Parcel methods, not the field list, define the format.
 */
package com.garvovo.expania.parsers;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryParser implements Parcelable {

    String category_id = "";
    String category_name = "";
    String category_type = "";
    String type_icon = "";
    String icon_bg = "";
    String is_checked = "";
    /**
     * A primitive, so it defaults to 0.0 and is written with writeDouble rather than writeString.
     */
    double budget_amount;
    String s_id = "";
    /**
     * Unlike the other strings this defaults to "0", so an instance that never had it set still
     * reports "0".
     */
    String super_cat_id = "0";

    public CategoryParser() {
    }

    public String getSuper_cat_id() {
        return super_cat_id;
    }

    public void setSuper_cat_id(String super_cat_id) {
        this.super_cat_id = super_cat_id;
    }

    public String getS_id() {
        return s_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    /**
     * Called by CREATOR; readFromParcel overwrites the initial defaults, including the "0" of
     * super_cat_id.
     */
    public CategoryParser(Parcel p) {
        readFromParcel(p);
    }

    public double getBudget_amount() {
        return budget_amount;
    }

    public void setBudget_amount(double budget_amount) {
        this.budget_amount = budget_amount;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getIs_checked() {
        return is_checked;
    }

    public void setIs_checked(String is_checked) {
        this.is_checked = is_checked;
    }

    public String getCategory_type() {
        return category_type;
    }

    public void setCategory_type(String category_type) {
        this.category_type = category_type;
    }

    public String getType_icon() {
        return type_icon;
    }

    public void setType_icon(String type_icon) {
        this.type_icon = type_icon;
    }

    public String getIcon_bg() {
        return icon_bg;
    }

    public void setIcon_bg(String icon_bg) {
        this.icon_bg = icon_bg;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }


    /**
     * Android looks up this static field by name to rebuild instances; newArray returns an array
     * of nulls.
     */
    public static final Creator<CategoryParser> CREATOR = new Creator<CategoryParser>() {
        public CategoryParser createFromParcel(Parcel source) {
            return new CategoryParser(source);
        }

        public CategoryParser[] newArray(int size) {
            return new CategoryParser[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.category_id);
        dest.writeString(this.category_name);
        dest.writeString(this.category_type);
        dest.writeString(this.type_icon);
        dest.writeString(this.icon_bg);
        dest.writeString(this.is_checked);
        dest.writeString(this.s_id);
        // The double follows the seven strings and comes before super_cat_id. readFromParcel must
        // read in the same order, or the string and double bytes are misread.
        dest.writeDouble(this.budget_amount);
        dest.writeString(this.super_cat_id);

    }

    /**
     * Mutates this instance in place, so calling it on an existing object replaces all nine fields
     * with the parcel's values.
     */
    public void readFromParcel(Parcel source) {
        //Read in the same order you wrote the data
        //in writeToParcel()!
        this.category_id = source.readString();
        this.category_name = source.readString();
        this.category_type = source.readString();
        this.type_icon = source.readString();
        this.icon_bg = source.readString();
        this.is_checked = source.readString();
        this.s_id = source.readString();
        this.budget_amount = source.readDouble();
        this.super_cat_id = source.readString();

    }
}
