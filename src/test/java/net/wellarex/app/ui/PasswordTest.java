/*
 * Exercises two password paths through the real screens: forgetting it (name and phone on one
 * screen, then an SMS code and a new password on the reset form) and changing it on the account
 * security screen. The helpers chain the screens in the order the app opens them: forgetScreen
 * leads to resetScreen, and securityScreen reaches the security screen through the main screen's
 * fourth tab. Each success test then tries the old password, expects a refusal, and reaches
 * MainActivity with the new one. This proves the change reached the stored user. The refusal tests
 * check the toast text and that the screen stays open.
 */
package net.wellarex.app.ui;

import android.content.Intent;

import net.wellarex.app.AppTestBase;
import net.wellarex.app.R;
import net.wellarex.app.ui.activities.*;
import net.wellarex.app.ui.views.PublicTitle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

/** Forgot password (name and phone, then the SMS code reset) and the password change of the account security screen. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends AppTestBase {

    /**
     * Clicks the login screen's forgot link and opens the activity that click started, which is
     * the screen resetScreen expects.
     */
    private ForgetActivity forgetScreen(LoginActivity login) throws Exception {
        login.findViewById(R.id.tv_forget_password).performClick();
        return open(nextStarted(), ForgetActivity.class);
    }

    /** Name and phone on the forgot-password screen; the code goes to the phone and the reset screen opens. */
    private RegistActivity resetScreen(ForgetActivity forget) throws Exception {
        // The name and phone must belong to the same stored user; the mismatch cases are covered
        // in forgotPasswordRefusesOtherNameOrPhoneAndAWrongCode.
        type(forget, R.id.de_user, "buyer01");
        type(forget, R.id.de_phone, "13800138000");
        tap(forget, R.id.btn_retrieve, "验证码已发送到您的手机");
        // The forgot screen closes itself once the code is sent, so the next started intent is the
        // reset form.
        assertTrue(forget.isFinishing());
        RegistActivity reset = open(nextStarted(), RegistActivity.class);
        // The reset form is RegistActivity reused, and only its title bar text sets it apart from
        // registration, so the title is checked.
        assertEquals("重置密码", ((PublicTitle) reset.findViewById(R.id.public_title_bar)).getMidText().getText().toString());
        return reset;
    }

    @Test
    public void forgotPasswordResetBySmsCodeThenTheNewPasswordLogsIn() throws Exception {
        LoginActivity login = toLogin();
        RegistActivity reset = resetScreen(forgetScreen(login));
        type(reset, R.id.de_phone, "13800138000");
        // The code typed is the one recorded for this phone, not a fixed value, so a change in
        // code generation cannot break the flow.
        type(reset, R.id.de_code, sms("13800138000"));
        reset.findViewById(R.id.btn_next).performClick();
        RegistNextActivity next = open(nextStarted(), RegistNextActivity.class);
        // The next form shows the user name tied to the phone, which proves the account was looked
        // up and not retyped.
        assertEquals("用户名：buyer01", text(next, R.id.tv_username));
        assertEquals("13800138000", text(next, R.id.de_phone));
        tap(next, R.id.btn_getcode, "验证码已发送，请注意查收"); // the form asks its own code, as on a register
        // This goes through the same form a registration uses, so its receiver and address fields
        // are filled as well.
        type(next, R.id.de_user_reciever, "张三");
        type(next, R.id.de_detail_adress, "科技园路1号");
        // The new password is typed the same way twice.
        type(next, R.id.de_user_code, "reset777");
        type(next, R.id.de_user_confirm_code, "reset777");
        type(next, R.id.de_code, sms("13800138000"));
        tap(next, R.id.btn_next, "密码修改成功，请重新登录");
        assertTrue(next.isFinishing());

        // Clearing the toast record first lets waitFor see the coming refusal rather than an older
        // toast with the same text.
        ShadowToast.reset();
        typeLogin(login, "buyer01", "pass1234");
        // The old password must now fail. Waiting on the toast keeps the second login from
        // starting before the first answer arrives.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        typeLogin(login, "buyer01", "reset777");
        // Only the new password reaches MainActivity.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordRefusesOtherNameOrPhoneAndAWrongCode() throws Exception {
        ForgetActivity forget = forgetScreen(toLogin());
        type(forget, R.id.de_user, "buyer01");
        // Ten digits: the retrieve button stays disabled until the phone number is complete at
        // eleven.
        type(forget, R.id.de_phone, "1380013800");
        assertFalse(forget.findViewById(R.id.btn_retrieve).isEnabled());
        // A full number that belongs to another user gives a mismatch, and a name with no account
        // gives user-not-found. Neither sends a code, as the null check below shows.
        type(forget, R.id.de_phone, "13900009999");
        tap(forget, R.id.btn_retrieve, "用户名与手机号不匹配");
        type(forget, R.id.de_user, "nobody");
        tap(forget, R.id.btn_retrieve, "用户不存在");
        assertNull(sms("13900009999"));
        assertFalse(forget.isFinishing());

        // After both refusals, the same screen still works with the right name and phone.
        RegistActivity reset = resetScreen(forget);
        type(reset, R.id.de_phone, "13900009999");
        // Asking for a code for an unregistered number is refused on the reset form itself.
        tap(reset, R.id.btn_getcode, "该手机号未注册");
        String code = sms("13800138000");
        type(reset, R.id.de_phone, "13800138000");
        // The wrong code is chosen to differ from the sent one: if 000000 was sent, 111111 is
        // typed, otherwise 000000, so the refusal never depends on chance.
        type(reset, R.id.de_code, code.equals("000000") ? "111111" : "000000");
        tap(reset, R.id.btn_next, "验证码错误");
        assertFalse(reset.isFinishing());
    }

    private AccountSecurityActivity securityScreen() throws Exception {
        MainActivity main = toMain();
        // Tab index 3 is the user centre. Its views appear only after the tab switch, hence the
        // wait before the lookup.
        main.tabHost.getTabWidget().getChildAt(3).performClick();
        waitFor(() -> main.findViewById(R.id.miv_user_safe) != null);
        main.findViewById(R.id.miv_user_safe).performClick();
        return open(nextStarted(), AccountSecurityActivity.class);
    }

    /**
     * Fills the old, new and confirm fields in that order. Every call rewrites all three, so
     * earlier input never carries over.
     */
    private void passwords(AccountSecurityActivity safe, String old, String now, String again) {
        type(safe, R.id.et_pwd_old, old);
        type(safe, R.id.et_pwd_new, now);
        type(safe, R.id.et_pwd_ok, again);
    }

    @Test
    public void changePasswordThenOnlyTheNewOneLogsIn() throws Exception {
        AccountSecurityActivity safe = securityScreen();
        passwords(safe, "pass1234", "newpass99", "newpass99");
        tap(safe, R.id.btn_pwd, "修改成功");
        assertTrue(safe.isFinishing());
        Intent again = nextStarted();
        // After a change, the app starts login with isCancleLogin set and an empty password field,
        // so the saved password is not reused.
        assertTrue(again.getBooleanExtra("isCancleLogin", false));
        LoginActivity login = open(again, LoginActivity.class);
        assertEquals("", text(login, R.id.de_password));
        ShadowToast.reset();
        typeLogin(login, "buyer01", "pass1234");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        typeLogin(login, "buyer01", "newpass99");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void changePasswordRefusesWrongOldMismatchAndBadNew() throws Exception {
        AccountSecurityActivity safe = securityScreen();
        // These three refusals are decided on the phone: the log check below shows that no save
        // request was sent.
        passwords(safe, "pass9999", "newpass99", "newpass99");
        tap(safe, R.id.btn_pwd, "原密码输入错误");
        passwords(safe, "pass1234", "newpass99", "newpass98");
        tap(safe, R.id.btn_pwd, "新密码不一致");
        // abc is shorter than the 6-20 length rule that the toast names.
        passwords(safe, "pass1234", "abc", "abc");
        tap(safe, R.id.btn_pwd, "请输入6-20位字母、数字和字符的组合 新密码");
        assertFalse(shop.log.contains("/app/savePassword.htm"));
        // changed meanwhile on another phone: the server refuses the old password this one knows
        shop.find("users", "username", "buyer01").addProperty("password", "other123");
        // The app still knows pass1234. The server refuses it with its own text, which differs
        // from the local wrong-old toast.
        passwords(safe, "pass1234", "newpass99", "newpass99");
        tap(safe, R.id.btn_pwd, "原密码错误");
        assertFalse(safe.isFinishing());
        // The server keeps the password it already has.
        assertEquals("other123", shop.find("users", "username", "buyer01").get("password").getAsString());
    }
}
