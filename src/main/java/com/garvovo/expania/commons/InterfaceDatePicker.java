/*
 * A callback that receives a selected date as separate day, month and year integers.
 */
package com.garvovo.expania.commons;

public interface InterfaceDatePicker {
    void onDateSelected(int day, int month, int year);
}
