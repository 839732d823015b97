/*
 * Tests registration end to end against the stub shop. One test registers a user through an SMS
 * code, its countdown, and the province, city and county pickers, then logs in. Another makes the
 * form refuse each bad input in turn, checking that no user is created and counting the register
 * requests. A third covers the separate code screen that checks the phone and code before opening
 * the form.
 */
package net.wellarex.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.Duration;

import net.wellarex.app.AppTestBase;
import net.wellarex.app.R;
import net.wellarex.app.ui.activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {

    /** Taps the view, opens the picker it started for a result and picks the row; the picker is returned. */
    private <T extends Activity> T pick(Activity from, int id, Class<T> type, String row) throws Exception {
        // An id of 0 skips the tap, for a picker that the previous pick already started, such as
        // the county picker opened by the city picker.
        if (id != 0) from.findViewById(id).performClick();
        assertEquals(type.getName(), nextStarted().getComponent().getClassName());
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        T picker = open(asked.intent, type);
        ListView list = picker.findViewById(R.id.listView);
        // A one-element array, so the lambda can record the index. It stays −1 until the row
        // appears.
        int[] at = {-1};
        waitFor(() -> {
            // The adapter is null or short while the list loads, so the loop rescans on each poll.
            // With duplicate labels, the last matching index wins.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (row.equals(list.getAdapter().getItem(i))) at[0] = i;
            }
            return at[0] >= 0;
        });
        list.performItemClick(list.getAdapter().getView(at[0], null, list), at[0], at[0]);
        // The result goes back only if the pick finished the picker. The city picker stays open
        // until its county is picked, so the test hands it back later.
        if (picker.isFinishing()) shadowOf(from).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    private RegistNextActivity registerScreen(LoginActivity login) throws Exception {
        login.findViewById(R.id.tv_regist).performClick();
        return open(nextStarted(), RegistNextActivity.class);
    }

    private void fillForm(RegistNextActivity reg, String user, String pwd, String confirm, String code) {
        type(reg, R.id.de_user, user);
        type(reg, R.id.de_user_code, pwd);
        type(reg, R.id.de_user_confirm_code, confirm);
        type(reg, R.id.de_user_reciever, "李四");
        type(reg, R.id.de_detail_adress, "科技园路8号");
        type(reg, R.id.de_code, code);
        assertTrue(reg.findViewById(R.id.btn_next).isEnabled());
    }

    @Test
    public void registerWithCodeAndAreaThenLogIn() throws Exception {
        LoginActivity login = toLogin();
        RegistNextActivity reg = registerScreen(login);
        type(reg, R.id.de_phone, "13900001111");
        tap(reg, R.id.btn_getcode, "验证码已发送，请注意查收");
        TextView getCode = reg.findViewById(R.id.btn_getcode);
        // At 59 s the button is still counting down and disabled. Two more seconds (61 in all)
        // bring back the enabled button and its original label.
        shadowOf(reg.getMainLooper()).idleFor(Duration.ofSeconds(59)); // the code may be asked again after 60 s
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));
        shadowOf(reg.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(getCode.isEnabled());
        assertEquals("点击获取验证码", getCode.getText().toString());

        pick(reg, R.id.tv_provice, ProvicActivity.class, "广东省");
        CityAreaActivity city = pick(reg, R.id.tv_city_area, CityAreaActivity.class, "深圳市");
        assertFalse(city.isFinishing()); // waits for the county
        pick(city, 0, CountyAreaActivity.class, "南山区");
        assertTrue(city.isFinishing());
        // The city picker finished only after the county pick, so its result is handed back to the
        // form here.
        shadowOf(reg).receiveResult(city.getIntent(), shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("广东省 深圳市 南山区", text(reg, R.id.tv_provice) + " " + text(reg, R.id.tv_city_area) + " " + text(reg, R.id.tv_down));

        type(reg, R.id.de_register_ruiwu, "TAX-01");
        // The code typed is the one the stub stored for this phone.
        fillForm(reg, "newshop01", "abc12345", "abc12345", sms("13900001111"));
        tap(reg, R.id.btn_next, "注册成功");
        assertTrue(reg.isFinishing());
        JsonObject user = shop.find("users", "username", "newshop01");
        assertEquals("440305", user.get("areaId").getAsString());
        assertEquals("TAX-01", user.get("taxRegistration").getAsString());

        typeLogin(login, "newshop01", "abc12345");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void registerFormRefusesBadPhoneWrongCodeMismatchTakenNameAndNoArea() throws Exception {
        RegistNextActivity reg = registerScreen(toLogin());
        // Ten digits, so the later code request is refused for its format and no code is stored.
        type(reg, R.id.de_phone, "1390000111");
        fillForm(reg, "newshop01", "abc12345", "abc12345", "123456");
        tap(reg, R.id.btn_next, "输入验证码不正确"); // no code asked yet
        tap(reg, R.id.btn_getcode, "手机号码格式不正确");
        assertNull(sms("1390000111"));
        // Moves the main looper past the 60-second wait before the next code request.
        shadowOf(reg.getMainLooper()).idleFor(Duration.ofSeconds(61));
        type(reg, R.id.de_phone, "13900001111");
        tap(reg, R.id.btn_getcode, "验证码已发送，请注意查收");
        String code = sms("13900001111");
        // Chooses whichever of two fixed codes differs from the real one, so the entry is always
        // wrong.
        type(reg, R.id.de_code, code.equals("000000") ? "111111" : "000000");
        tap(reg, R.id.btn_next, "验证码错误");
        type(reg, R.id.de_code, code);
        type(reg, R.id.de_user_confirm_code, "abc99999");
        tap(reg, R.id.btn_next, "两次输入的密码不一致，请检查后重试");
        type(reg, R.id.de_user_confirm_code, "abc12345");
        type(reg, R.id.de_user, "buyer01");
        tap(reg, R.id.btn_next, "用户名已存在");
        type(reg, R.id.de_user, "newshop01");
        tap(reg, R.id.btn_next, "请选择所在地区");
        // Only the seeded user remains, so no refusal created an account.
        assertEquals(1, shop.table("users").size());
        // Exactly three of the refused submits reached the stub's register endpoint. The others
        // were stopped on the phone.
        assertEquals(3, shop.log.stream().filter("/app/userRegister.htm"::equals).count());
        assertFalse(reg.isFinishing());
    }

    @Test
    public void codeScreenChecksPhoneAndCodeBeforeTheForm() throws Exception {
        launch();
        nextStarted(); // the login screen; the user goes on to the main screen without logging in
        // Opens the main screen directly on tab index 3, without a login.
        MainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 3), MainActivity.class);
        pump(300);
        main.findViewById(R.id.imv_register).performClick();
        RegistActivity codeScreen = open(nextStarted(), RegistActivity.class);
        type(codeScreen, R.id.de_phone, "12345");
        tap(codeScreen, R.id.btn_getcode, "请输入正确的手机号码");
        type(codeScreen, R.id.de_phone, "13800138000");
        tap(codeScreen, R.id.btn_getcode, "该手机号已注册");
        // A refused request leaves the button enabled, so no countdown starts.
        assertTrue(codeScreen.findViewById(R.id.btn_getcode).isEnabled());
        type(codeScreen, R.id.de_phone, "13900002222");
        tap(codeScreen, R.id.btn_getcode, "验证码已发送，请注意查收");
        waitFor(() -> text(codeScreen, R.id.btn_getcode).endsWith("重新获取"));
        assertFalse(codeScreen.findViewById(R.id.btn_getcode).isEnabled());
        String code = sms("13900002222");
        // As above, a code guaranteed to differ from the stored one.
        type(codeScreen, R.id.de_code, code.equals("000000") ? "111111" : "000000");
        tap(codeScreen, R.id.btn_next, "验证码错误");
        type(codeScreen, R.id.de_code, code);
        codeScreen.findViewById(R.id.btn_next).performClick();
        RegistNextActivity form = open(nextStarted(), RegistNextActivity.class);
        // Opening the form finishes the code screen, and the checked phone number carries over
        // into the form.
        assertTrue(codeScreen.isFinishing());
        assertEquals("13900002222", text(form, R.id.de_phone));
    }
}
