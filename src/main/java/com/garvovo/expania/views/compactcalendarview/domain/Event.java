package com.garvovo.expania.views.compactcalendarview.domain;

/**
 * One marker on a calendar day: drawn as a dot of color on the day that holds timeInMillis.
 * data is free for the caller (e.g. the transaction type).
 */
public class Event {
    private final int color;
    private final long timeInMillis;
    private final Object data;

    public Event(int color, long timeInMillis) {
        this(color, timeInMillis, null);
    }

    public Event(int color, long timeInMillis, Object data) {
        this.color = color;
        this.timeInMillis = timeInMillis;
        this.data = data;
    }

    public int getColor() {
        return color;
    }

    public long getTimeInMillis() {
        return timeInMillis;
    }

    public Object getData() {
        return data;
    }
}
