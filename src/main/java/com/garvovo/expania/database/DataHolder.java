/*
 * Collects rows as insertion-ordered maps of column name to value: CreateRow starts a fresh map,
 * setMColumn fills it, and AddRow appends that same map object; calling setMColumn before any
 * CreateRow hits a null map.
 */
package com.garvovo.expania.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class DataHolder {

    private LinkedHashMap<String, String> mColumn;
    private final ArrayList<LinkedHashMap<String, String>> mRow = new ArrayList<>();

    public void setMColumn(String name, String value) {
        this.mColumn.put(name, value);
    }

    public ArrayList<LinkedHashMap<String, String>> getRow() {
        return this.mRow;
    }

    public void CreateRow() {
        this.mColumn = new LinkedHashMap<>();
    }

    public void AddRow() {
        this.mRow.add(this.mColumn);
    }

    public void RemoveRow(int position) {
        this.mRow.remove(position);
    }

    public boolean mRowAvailable() {
        return mRow.size() > 0;
    }
}
