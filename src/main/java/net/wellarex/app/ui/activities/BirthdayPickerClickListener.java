/*
 * Handles the confirm press of a birthday date dialog: it reads the chosen date, stores it on the
 * user info screen, shows it formatted and sends it with the stored user id to the profile save
 * endpoint through the activity's presenter.
 */
package net.wellarex.app.ui.activities;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.network.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class BirthdayPickerClickListener implements DialogInterface.OnClickListener {
    final UserInfoActivity activity;
    final DatePickerDialog dialog;

    BirthdayPickerClickListener(UserInfoActivity userInfoActivity, DatePickerDialog datePickerDialog) {
        this.activity = userInfoActivity;
        this.dialog = datePickerDialog;
    }

    @TargetApi(11)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        DatePicker picker = this.dialog.getDatePicker();
        // DatePicker.getMonth and GregorianCalendar both use zero-based months, so the value
        // passes straight through; the result is midnight of that day in the device time zone,
        // kept in milliseconds.
        this.activity.pendingBirthday = new GregorianCalendar(picker.getYear(), picker.getMonth(), picker.getDayOfMonth()).getTimeInMillis();
        Map<String, String> params = new HashMap();
        JSONObject inputJsonObject = new JSONObject();
        try {
            inputJsonObject.put("user_id", this.activity.prefsHelper.getString("userId"));
            inputJsonObject.put("birthday", StringUtils.formatDate(this.activity.pendingBirthday, null));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The server parameter is a one-element JSON array string holding the object, built even
        // if a put above failed and was only logged.
        params.put("inputJsonStr", "[" + inputJsonObject.toString() + "]");
        this.activity.birthdayView.setText(StringUtils.formatDate(this.activity.pendingBirthday, null));
        this.activity.avatarPresenter.load(ApiUrls.userRevampSaveUrl, params, 256, true, 0);
    }
}
