/*
 * Shows a days, hours, minutes and seconds countdown in eight single-digit TextViews and counts it
 * down once a second. setTime or setTimeLeft writes the digits, and start schedules CountDownTask
 * on a Timer, which posts to CountDownHandler, which calls tick. tick decrements the digits inside
 * the TextViews themselves, so those views hold the count, and it stops the timer once the count
 * runs past zero.
 */
package net.wellarex.app.ui.views.countdowntime;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;

import net.wellarex.app.R;

/**
 * 自定义控件,通用于各种倒计时。
 *
 */
public class CountDownView extends LinearLayout {

    private Context context;
    private TextView dayTens, dayUnits, hourTens, hourUnits, minTens, minUnits, secTens, secUnits;
    private TextView colon1, colon2, colon3, colon4;
    private int dayTensDigit, dayUnitsDigit, hourTensDigit, hourUnitsDigit, minTensDigit, minUnitsDigit, secTensDigit,
            secUnitsDigit;
    private LinearLayout rootLayout;
    private int backgroundRes;
    private int textColor;
    private int colonColor;
    private int textSize;
    private int colonTextSize;
    /**
     * Chooses between two inflated layouts; only the non-simple one has colon views, so colon1 to
     * colon4 stay null otherwise.
     */
    private boolean simpleLayout;
    private Timer timer;
    /**
     * Package-private so CountDownTask can post to it.
     */
    Handler handler = new CountDownHandler(this);

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 初始化属性值并且控件对象
     *
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Attributes are read by index within R.styleable.CountDownView: 0 background, 1 digit
        // color, 2 digit size, 3 colon color, 4 colon size, 5 simple layout. Missing sizes default
        // to 0 px.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CountDownView);
        backgroundRes = ta.getResourceId(0, R.color.white);
        textColor = ta.getColor(1, context.getResources().getColor(R.color.public_title_bg));
        colonColor = ta.getColor(3, context.getResources().getColor(R.color.public_title_bg));
        textSize = ta.getDimensionPixelSize(2, 0);
        colonTextSize = ta.getDimensionPixelSize(4, 0);
        simpleLayout = ta.getBoolean(5, true);
        ta.recycle();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (simpleLayout) {
            // Inflating with this view as root attaches the layout to it, so the lookups below
            // search it.
            view = inflater.inflate(R.layout.view_countdowntimer, this);
        } else {
            view = inflater.inflate(R.layout.textview_countdowntimer, this);
            colon1 = (TextView) view.findViewById(R.id.tv_colon_1);
            colon2 = (TextView) view.findViewById(R.id.tv_colon_2);
            colon3 = (TextView) view.findViewById(R.id.tv_colon_3);
            colon4 = (TextView) view.findViewById(R.id.tv_colon_4);
            colon1.setTextColor(colonColor);
            colon1.setTextSize(TypedValue.COMPLEX_UNIT_PX, colonTextSize);
            colon2.setTextSize(TypedValue.COMPLEX_UNIT_PX, colonTextSize);
            colon2.setTextColor(colonColor);
            colon3.setTextColor(colonColor);
            colon3.setTextSize(TypedValue.COMPLEX_UNIT_PX, colonTextSize);
            colon4.setTextColor(colonColor);
            colon4.setTextSize(TypedValue.COMPLEX_UNIT_PX, colonTextSize);
        }
        // Both layouts must provide the root and the eight digit views with these ids.
        rootLayout = (LinearLayout) view.findViewById(R.id.ll_root);
        rootLayout.setBackgroundResource(backgroundRes);
        dayTens = (TextView) view.findViewById(R.id.tv_day_decade);
        dayUnits = (TextView) view.findViewById(R.id.tv_day_unit);
        hourTens = (TextView) view.findViewById(R.id.tv_hour_decade);
        hourUnits = (TextView) view.findViewById(R.id.tv_hour_unit);
        minTens = (TextView) view.findViewById(R.id.tv_min_decade);
        minUnits = (TextView) view.findViewById(R.id.tv_min_unit);
        secTens = (TextView) view.findViewById(R.id.tv_sec_decade);
        secUnits = (TextView) view.findViewById(R.id.tv_sec_unit);
        dayTens.setTextColor(textColor);
        dayTens.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        dayUnits.setTextColor(textColor);
        dayUnits.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        hourTens.setTextColor(textColor);
        hourTens.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        hourUnits.setTextColor(textColor);
        hourUnits.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        minTens.setTextColor(textColor);
        minTens.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        minUnits.setTextColor(textColor);
        minUnits.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        secTens.setTextColor(textColor);
        secTens.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        secUnits.setTextColor(textColor);
        secUnits.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * The guard keeps a second call from adding a second timer; the first tick runs at once, not
     * after one second.
     */
    public void start() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new CountDownTask(this), 0, 1000);
        }
    }

    /**
     * Cancelling ends the Timer, and nulling it lets a later start create a new one.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 设置封装的倒计时的时间,注意,当天数为一位数的时候,天的十位显示0
     *
     * @param day    天
     * @param hour   时
     * @param minute 分
     * @param sec    秒
     */
    /** Shows the time left, in milliseconds, as days, hours, minutes and seconds. */
    public void setTimeLeft(long millis) {
        // Splits into whole days, then hours within the day, minutes and seconds; for example,
        // 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
        setTime((int) (millis / 86400000L), (int) (millis / 3600000L % 24), (int) (millis / 60000L % 60), (int) (millis / 1000L % 60));
    }

    public void setTime(int day, int hour, int minute, int sec) {
        // Rejects negatives and values of 60 or more for hour, minute and second; a day of 100 or
        // more puts several digits in the day tens view.
        if (hour >= 60 || minute >= 60 || sec >= 60 || hour < 0 || minute < 0 || sec < 0 || day < 0) {
            throw new RuntimeException("Time format is error,please check out your code");
        }
        // Example: 37 minutes gives tens 3 and units 7.
        dayTensDigit = day / 10;
        dayUnitsDigit = day % 10;
        hourTensDigit = hour / 10;
        hourUnitsDigit = hour - (hourTensDigit * 10);
        minTensDigit = minute / 10;
        minUnitsDigit = minute - (minTensDigit * 10);
        secTensDigit = sec / 10;
        secUnitsDigit = sec - (secTensDigit * 10);
        dayTens.setText(dayTensDigit + "");
        dayUnits.setText(dayUnitsDigit + "");
        hourTens.setText(hourTensDigit + "");
        hourUnits.setText(hourUnitsDigit + "");
        minTens.setText(minTensDigit + "");
        minUnits.setText(minUnitsDigit + "");
        secTens.setText(secTensDigit + "");
        secUnits.setText(secUnitsDigit + "");
    }

    /**
     * Works like a borrowing subtraction: each decrement that wraps returns true and passes the
     * borrow on. Example: 01 00:00:00 wraps seconds, minutes and hours, which become 23, then day
     * units go from 1 to 0 without a borrow, leaving 00 23:59:59.
     */
    final void tick() {
        // 每一位借位时才继续处理更高一位
        if (!decrementUnits(secUnits)) {
            return;
        }
        if (!decrementTens(secTens)) {
            return;
        }
        if (!decrementUnits(minUnits)) {
            return;
        }
        if (!decrementTens(minTens)) {
            return;
        }
        if (!decrementUnits(hourUnits)) {
            return;
        }
        if (!decrementTens(hourTens)) {
            return;
        }
        // Hours roll over to 23 only when the hour tens borrowed, that is, when the hours were 00.
        hourTens.setText(2 + "");
        hourUnits.setText(3 + "");
        if (!decrementUnits(dayUnits)) {
            return;
        }
        if (!decrementTens(dayTens)) {
            return;
        }
        // Reached only when every digit borrowed, which happens on the tick after the display
        // shows all zeros; it writes zeros over the wrapped digits and ends the timer.
        setTime(0, 0, 0, 0);
        stop();
    }

    private boolean decrementTens(TextView tens) {
        // Reads the digit back from the view's text, so the view must hold an integer, as setTime
        // writes, or parsing throws NumberFormatException.
        int tensNumber = Integer.valueOf(tens.getText().toString());
        if (--tensNumber < 0) {
            // Every tens view wraps to 5; tick then sets hours to 23 when days borrow.
            tens.setText(5 + "");
            return true;
        } else {
            tens.setText(tensNumber + "");
            return false;
        }
    }

    private boolean decrementUnits(TextView units) {
        int unitsNumber = Integer.valueOf(units.getText().toString());
        // Wraps 0 to 9 and reports a borrow to the next digit.
        if (--unitsNumber < 0) {
            units.setText(9 + "");
            return true;
        } else {
            units.setText(unitsNumber + "");
            return false;
        }
    }

}
