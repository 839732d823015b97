/*
 * Routes a choice from the avatar source list: the item whose label equals 拍照上传 (take photo and
 * upload) opens the camera through ImagePickerUtil, and any other item opens the album picker.
 */
package net.wellarex.app.ui.activities;

import android.content.DialogInterface;

import net.wellarex.app.network.ImagePickerUtil;

class UserPhotoDialogClickListener implements DialogInterface.OnClickListener {
    final UserInfoActivity activity;
    final String[] items;

    UserPhotoDialogClickListener(UserInfoActivity userInfoActivity, String[] listString) {
        this.activity = userInfoActivity;
        this.items = listString;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        // position indexes items, so the array must be the same list the dialog shows.
        if (this.items[position].equals("拍照上传")) {
            ImagePickerUtil.takePhoto(this.activity);
        } else {
            ImagePickerUtil.pickFromAlbum(this.activity);
        }
    }
}
