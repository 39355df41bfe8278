/*
 * A callback for a chosen time; CustomTimePickerFragment passes it "hh:mm a" text.
 */
package com.garvovo.expania.commons;

public interface InterfaceTimePicker {
    void onTimeSet(String time);
}
