// Stand-in for HorizontalCalendar's HorizontalCalendarView (shows the selected date between previous and next arrows)
package devs.mulham.horizontalcalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * HorizontalCalendar's view is a scrolling RecyclerView of dates; this one is a row of three
 * TextViews, so only the arrows change the selection.
 */
public class HorizontalCalendarView extends LinearLayout {
    private final TextView mPrevious;
    private final TextView mLabel;
    private final TextView mNext;

    public HorizontalCalendarView(Context context) {
        this(context, null);
    }

    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mPrevious = addText("\u2039", 0);
        mLabel = addText("", 1);
        mNext = addText("\u203A", 0);
    }

    private TextView addText(String text, float weight) {
        TextView view = new TextView(getContext());
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(20);
        view.setText(text);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    void bind(HorizontalCalendar calendar, float labelSizeSp) {
        mPrevious.setOnClickListener(v -> calendar.step(-1));
        mNext.setOnClickListener(v -> calendar.step(1));
        mLabel.setTextSize(labelSizeSp);
    }

    void showLabel(String text) {
        mLabel.setText(text);
    }
}
