/*
 * Edits the profile reached from the user centre's head image and checks that each change lands on
 * the stored user. edit() taps a row and opens the screen started for result, keeping its request
 * in asked. back() waits for that screen to close and hands its result to the profile, so edit and
 * back go in pairs. Birthday goes through a date dialog. The avatar test writes a real picture
 * file for the camera and album results and checks the uploaded name and size.
 */
package net.wellarex.app.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import net.wellarex.app.AppTestBase;
import net.wellarex.app.R;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.ui.activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestBase {
    /** A 1x1 PNG, the picture the camera or the album hands back. */
    private static final byte[] PICTURE = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);

    /**
     * Read afresh on each call, so assertions see the server's latest fields.
     */
    private JsonObject user() {
        return shop.find("users", "username", "buyer01");
    }

    /** From the app's start, logged in, through the user centre's head image to the profile. */
    private UserInfoActivity profile() throws Exception {
        MainActivity main = toMain();
        main.tabHost.getTabWidget().getChildAt(3).performClick();
        waitFor(() -> main.findViewById(R.id.imv_head_img) != null);
        main.findViewById(R.id.imv_head_img).performClick();
        UserInfoActivity info = open(nextStarted(), UserInfoActivity.class);
        // The real name appearing shows that the profile request has been answered.
        waitFor(() -> "张三".equals(text(info, R.id.tv_realname)));
        return info;
    }

    /** Taps the row, lets the edit screen work, and hands its result back to the profile. */
    private <T extends android.app.Activity> T edit(UserInfoActivity info, int row, Class<T> type) throws Exception {
        info.findViewById(row).performClick();
        // nextStarted only drops the plain record of this start; the for-result record is kept in
        // asked for back().
        nextStarted();
        asked = shadowOf(info).getNextStartedActivityForResult();
        return open(asked.intent, type);
    }

    /**
     * Set by edit() and read by back(). It holds one pending request, so a second edit before back
     * would replace it.
     */
    private ShadowActivity.IntentForResult asked;

    private void back(UserInfoActivity info, android.app.Activity screen) throws Exception {
        waitFor(screen::isFinishing);
        shadowOf(info).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void profileShowsTheServerDataAndSavesQqNameSexAndBirthday() throws Exception {
        UserInfoActivity info = profile();
        assertEquals("buyer01", text(info, R.id.tv_username));
        // The nickname row shows the qq field, as the qq value saved at the end confirms.
        assertEquals("10001", text(info, R.id.tv_nickname));
        assertEquals("男", text(info, R.id.tv_usersex));
        assertEquals("1990-01-01", text(info, R.id.tv_birthday));
        assertEquals("13800138000", text(info, R.id.tv_phone));

        UpdateNicknameActivity qq = edit(info, R.id.ll_nickname, UpdateNicknameActivity.class);
        waitFor(() -> "10001".equals(text(qq, R.id.edit_nickname)));
        type(qq, R.id.edit_nickname, "123456789");
        qq.findViewById(R.id.btn_ok).performClick();
        back(info, qq);
        waitFor(() -> "123456789".equals(text(info, R.id.tv_nickname)));

        UpdateNicknameActivity name = edit(info, R.id.ll_realname, UpdateNicknameActivity.class);
        waitFor(() -> "张三".equals(text(name, R.id.edit_nickname)));
        type(name, R.id.edit_nickname, "张小三");
        name.findViewById(R.id.btn_ok).performClick();
        back(info, name);
        waitFor(() -> "张小三".equals(text(info, R.id.tv_realname)));

        UpdateUsersexActivity sex = edit(info, R.id.ll_sex, UpdateUsersexActivity.class);
        waitFor(() -> sex.findViewById(R.id.imv_user_man).isShown());
        // Choosing woman saves sex as 0, as the last assertion checks.
        sex.findViewById(R.id.ll_user_woman).performClick();
        sex.findViewById(R.id.btn_ok).performClick();
        back(info, sex);
        waitFor(() -> "女".equals(text(info, R.id.tv_usersex)));

        info.findViewById(R.id.ll_birthday).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 4 is May and shows as 1992-05-20.
        date.updateDate(1992, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "1992-05-20".equals(text(info, R.id.tv_birthday)));
        assertEquals("1992-05-20", user().get("birthday").getAsString());
        assertEquals("123456789", user().get("qq").getAsString());
        assertEquals("张小三", user().get("trueName").getAsString());
        assertEquals(0, user().get("sex").getAsInt());
    }

    @Test
    public void nameAndQqAreCheckedBeforeAndOnTheServer() throws Exception {
        UserInfoActivity info = profile();
        UpdateNicknameActivity name = edit(info, R.id.ll_realname, UpdateNicknameActivity.class);
        waitFor(() -> "张三".equals(text(name, R.id.edit_nickname)));
        // Blank-only input counts as empty, and 31 characters exceed the 30 limit. Both are
        // refused before any request.
        type(name, R.id.edit_nickname, "  ");
        name.findViewById(R.id.btn_ok).performClick();
        assertEquals("输入要修改的真实姓名", ShadowToast.getTextOfLatestToast());
        type(name, R.id.edit_nickname, "名".repeat(31));
        name.findViewById(R.id.btn_ok).performClick();
        assertEquals("长度不能超过30", ShadowToast.getTextOfLatestToast());
        assertTrue(name.findViewById(R.id.edit_nickname).isShown());
        assertFalse(shop.log.contains("/app/userRevamp.htm"));

        UpdateNicknameActivity qq = edit(info, R.id.ll_nickname, UpdateNicknameActivity.class);
        waitFor(() -> "10001".equals(text(qq, R.id.edit_nickname)));
        // Two digits pass the screen's checks but the server refuses them: the request is logged,
        // the screen stays open and the stored qq is unchanged.
        type(qq, R.id.edit_nickname, "12");
        qq.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> shop.log.contains("/app/userRevamp.htm"));
        pump(300);
        assertFalse(qq.isFinishing());
        assertEquals("10001", user().get("qq").getAsString());
        qq.findViewById(R.id.RelativeLayoutBack).performClick(); // the title bar's back
        assertTrue(qq.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command's host draws: the picked photo is decoded for real
    public void avatarFromCameraOrAlbumIsUploaded() throws Exception {
        UserInfoActivity info = profile();
        // Item 0 of the chooser is the camera and item 1 is the album.
        info.findViewById(R.id.ll_headimg).performClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choose).clickOnItem(0); // 拍照上传
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture is written where the camera intent asked for output, as a camera would,
        // before RESULT_OK is answered with no data.
        Files.write(new File(photo.getPath()).toPath(), PICTURE);
        shadowOf(info).receiveResult(camera.intent, android.app.Activity.RESULT_OK, null);
        waitFor(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The stored name joins user id 1001 with a counter, 1 for the first upload. The size
        // equals the bytes written, and the same name is kept in prefs as imgUrl.
        assertEquals("avatar/1001_1.jpg", user().get("avatar").getAsString());
        assertEquals(PICTURE.length, user().get("avatarSize").getAsInt());
        assertEquals("avatar/1001_1.jpg", PrefsHelper.getInstance(info).getString("imgUrl"));

        info.findViewById(R.id.ll_headimg).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1); // 本地上传
        ShadowActivity.IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
        File picked = new File(info.getCacheDir(), "album.png");
        Files.write(picked.toPath(), PICTURE);
        // The album answers with a file URI in the data. Its png suffix carries into the second
        // name, avatar/1001_2.png.
        shadowOf(info).receiveResult(album.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(Uri.fromFile(picked)));
        waitFor(() -> "avatar/1001_2.png".equals(user().get("avatar").getAsString()));
    }
}
