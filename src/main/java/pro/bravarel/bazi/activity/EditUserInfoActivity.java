/*
 * Lets the signed-in user edit their username, gender and avatar, and also offers logout and
 * account closure. onCreate wires the views first, then fetches the user's own profile and binds
 * it into the form. The gender field and avatarUrl hold the edited state that updateUserInfo later
 * posts. Tapping the avatar runs a permission check, then the gallery, a square crop and an
 * upload, whose returned URL replaces avatarUrl. The save button is enabled only while both the
 * username text and avatarUrl are non-empty, and updateSaveButton re-checks this after each text
 * change, profile bind and upload.
 */
package pro.bravarel.bazi.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.selbedex.sdk.http.bean.HTTPEmptyBean;
import com.selbedex.sdk.http.bean.HTTPResponse;
import com.selbedex.sdk.ui.dialog.SystemDialogFragment;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import pro.bravarel.bazi.base.BaseActivity;
import pro.bravarel.bazi.bean.HttpUserInfoBean;
import pro.bravarel.bazi.bean.UserInfo;
import pro.bravarel.bazi.util.QiniuUtils;
import pro.bravarel.bazi.util.Utils;

import unnamed.ApiClient2;
import unnamed.ColorRes2;
import unnamed.DialogBuilder;
import unnamed.DrawableRes2;
import unnamed.EditUserInfoBinding;
import unnamed.HttpCallback;
import unnamed.ImagePicker;
import unnamed.LoginManager;
import androidx.core.content.PermissionChecker;
import androidx.core.app.ActivityCompat;
import unnamed.StringResources;
import unnamed.ToastHelper;
import unnamed.UserManager;

public class EditUserInfoActivity extends BaseActivity {

    /**
     * Launches the screen with a plain intent carrying no extras; the profile is fetched in
     * onCreate rather than passed in.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EditUserInfoActivity.class);
        context.startActivity(intent);
    }

    // 0: female, 1: male
    public int gender = 0;

    public EditUserInfoBinding binding;

    /**
     * Remote URL of the avatar to save, taken from the fetched profile or from a finished upload;
     * while it is null or empty, saving stays disabled and updateUserInfo refuses to post.
     */
    public String avatarUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = EditUserInfoBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // setupViews resets the form to blank defaults and attaches the listeners before the fetch
        // starts, so a fetched profile is applied on top of those defaults rather than being
        // cleared by them.
        setupViews();
        loadData();
    }

    //region data loading
    public final void loadData() {
        fetchUserInfo();
    }

    /**
     * Requests the profile of the logged-in uid itself, sent as toUid. A body with userInfo is
     * bound; a success without it shows the server message, a failure shows its message only when
     * non-empty, and an exception shows a generic error string.
     */
    public final void fetchUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("toUid", UserManager.getInstance().getUid());

        ApiClient2.getInstance().getWithParams("fm/userInfo", params, new HttpCallback<HttpUserInfoBean>() {
            @Override
            public void onSuccess(int code, String msg, HttpUserInfoBean body, String error) {
                if (body != null && body.userInfo != null) {
                    bindUserInfo(body.userInfo);
                } else {
                    ToastHelper.showToast(msg);
                }
            }

            @Override
            public void onFailure(int code, String msg, HttpUserInfoBean body, String error) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastHelper.showToast(msg);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ToastHelper.showToast(getString(StringResources.shop_unknown_error));
            }

            @Override
            public Type getType() {
                // The anonymous TypeToken subclass keeps the full generic response type, which
                // erasure would otherwise lose at runtime.
                return new TypeToken<HTTPResponse<HttpUserInfoBean>>() {
                }.getType();
            }
        });
    }
    //endregion

    //region binding
    public final void bindUserInfo(UserInfo model) {
        // The response can arrive after the user has left the screen; returning early avoids
        // touching views or starting Glide on a finishing or destroyed activity, which Glide
        // rejects.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (model != null) {
            binding.usernameEdit.setText(model.getUsername());
            setGender(model.getGender());
            // The fetched icon becomes the avatar to save, so saving without a new upload keeps
            // the current picture.
            avatarUrl = model.getIconImage();
            if (!TextUtils.isEmpty(avatarUrl)) {
                // The hint under the avatar switches between the re-upload wording and the
                // first-upload wording, depending on whether an avatar already exists.
                binding.uploadRepeat.setText(getString(StringResources.setting_upload_repeat));
                Glide.with(this)
                        .load(model.getIconImage())
                        .into(binding.userAvatar);
            } else {
                binding.uploadRepeat.setText(getString(StringResources.setting_upload_click));
            }
        }
        // Runs even when model is null, so the button state matches whatever the form already
        // holds.
        updateSaveButton();
    }

    /**
     * Stores the value and swaps the two icons. Exactly 1 highlights male; any other value, for
     * example 2, highlights female while the field keeps the raw value that will be posted.
     */
    public final void setGender(int gender) {
        this.gender = gender;
        if (gender == 1) {
            binding.maleIcon.setImageResource(DrawableRes2.ic_male);
            binding.femaleIcon.setImageResource(DrawableRes2.ic_female_gray);
        } else {
            binding.femaleIcon.setImageResource(DrawableRes2.ic_female);
            binding.maleIcon.setImageResource(DrawableRes2.ic_male_gray);
        }
    }

    /**
     * Both conditions must hold to enable saving. For example, the name "Ann" with no avatar stays
     * disabled and dimmed, and becomes enabled and white once an upload sets avatarUrl.
     */
    public final void updateSaveButton() {
        if (binding.usernameEdit.length() == 0) {
            binding.saveUserInfo.setEnabled(false);
            binding.saveUserInfo.setTextColor(Color.parseColor("#b3ffffff"));
        } else if (TextUtils.isEmpty(avatarUrl)) {
            binding.saveUserInfo.setEnabled(false);
            binding.saveUserInfo.setTextColor(Color.parseColor("#b3ffffff"));
        } else {
            binding.saveUserInfo.setEnabled(true);
            binding.saveUserInfo.setTextColor(getColor(ColorRes2.white));
        }
    }
    //endregion

    //region user action
    public final void setupViews() {
        // Gives the form defined values before the profile arrives. The setText call fires no
        // watcher, because the watcher is attached only afterwards.
        setGender(0);
        binding.usernameEdit.setText("");
        binding.usernameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated on every edit, so clearing the name disables saving immediately.
                updateSaveButton();
            }
        });
        binding.femaleLayout.setOnClickListener(this::onFemaleClick);
        binding.maleLayout.setOnClickListener(this::onMaleClick);
        binding.saveUserInfo.setOnClickListener(this::onSaveClick);
        binding.menuBack.setOnClickListener(this::onBackClick);
        binding.userAvatarContainer.setOnClickListener(this::onAvatarClick);
        binding.logoutText.setOnClickListener(this::onLogoutClick);
        binding.unregisterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the account needs a logged-in user with a uid, because that uid is the
                // toUid of the close request.
                if (!UserManager.getInstance().isLoggedIn() || TextUtils.isEmpty(UserManager.getInstance().getUid())) {
                    ToastHelper.showToast(EditUserInfoActivity.this, StringResources.str_unregister_not_login);
                    return;
                }

                // First of two confirmations: the right button opens the second dialog, and cancel
                // only dismisses.
                DialogBuilder.create(EditUserInfoActivity.this, getSupportFragmentManager())
                        .setTitle(StringResources.str_unregister)
                        .setContent(StringResources.str_unregister_tip1)
                        .setLeftButton(StringResources.ui_system_dialog_cancel)
                        .setRightButton(StringResources.str_unregister2)
                        .setRightButtonColor(0xffff0000)
                        .setButtonListeners(new SystemDialogFragment.ButtonClickListener() {
                            @Override
                            public void onButtonClick(SystemDialogFragment dialog, int which) {
                            }
                        }, new SystemDialogFragment.ButtonClickListener() {
                            @Override
                            public void onButtonClick(SystemDialogFragment dialog, int which) {
                                showSecondUnregisterDialog();
                            }
                        }).show();
            }
        });
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onAvatarClick(View v) {
        // Picking an avatar first requires permission to read images.
        checkStoragePermission();
    }

    private void onMaleClick(View v) {
        setGender(1);
    }

    private void onFemaleClick(View v) {
        setGender(0);
    }

    private void onSaveClick(View v) {
        updateUserInfo();
    }

    private void onLogoutClick(View v) {
        logout();
    }

    public final void checkStoragePermission() {
        String permissionName = Manifest.permission.READ_EXTERNAL_STORAGE;
        // From API 33 on, reading pictures needs READ_MEDIA_IMAGES instead of
        // READ_EXTERNAL_STORAGE, so the permission asked for depends on the OS level.
        if (Build.VERSION.SDK_INT >= 33) {
            permissionName = Manifest.permission.READ_MEDIA_IMAGES;
        }
        // Request code 1 is answered in onRequestPermissionsResult, which opens the gallery if the
        // permission is granted. Gallery request code 2 is answered in onActivityResult.
        if (PermissionChecker.checkSelfPermission(EditUserInfoActivity.this, permissionName) != PackageManager.PERMISSION_GRANTED) {
            // 请求权限
            ActivityCompat.requestPermissions(EditUserInfoActivity.this, new String[]{permissionName}, 1);
        } else {
            ImagePicker.INSTANCE.openGallery(EditUserInfoActivity.this, 2);
        }
    }
    //endregion

    //region ucrop

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Avatar flow: gallery result (2), then UCrop, whose result arrives as REQUEST_CROP, then upload.
        // Both steps need RESULT_OK and non-null data.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri == null) {
                    ToastHelper.showToast(getString(StringResources.user_info_icon_get_error));
                    return;
                }
                // The resolved file path is used only for its name: the crop output goes to the
                // crop cache folder under the picked file's name, while UCrop reads from the
                // original content uri.
                String path = ImagePicker.INSTANCE.getPath(this, uri);
                File file = new File(path);
                Uri outputUri = Uri.fromFile(new File(Utils.getOrCreateCacheDir(this, "/crop/") + file.getName()).getAbsoluteFile());

                // Hiding the bottom controls and fixing a 1:1 ratio forces a square crop.
                UCrop.Options options = new UCrop.Options();
                options.setHideBottomControls(true);
                options.withAspectRatio(1, 1);
                UCrop.of(uri, outputUri).withOptions(options).start(EditUserInfoActivity.this);
            }
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            if (data != null) {
                // Uploads the cropped file from its local path. The loading indicator is hidden in
                // the callback whatever the outcome.
                String path = UCrop.getOutput(data).getPath();
                showLoading();
                QiniuUtils.Companion.upload(this, path, (code, msg, url) -> {
                    hideLoading();
                    // Code 0 means success: the returned URL replaces avatarUrl, and the preview
                    // is decoded from the local cropped file rather than downloaded. A success
                    // with an empty URL leaves the previous avatar in place and shows nothing.
                    if (code == 0) {
                        if (!TextUtils.isEmpty(url)) {
                            avatarUrl = url;
                            binding.userAvatar.setImageBitmap(BitmapFactory.decodeFile(path));
                            updateSaveButton();
                        }
                    } else {
                        ToastHelper.showToast(msg);
                    }
                    // The callback type expects a return value, so null is returned.
                    return null;
                });
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            if (data != null) {
                ToastHelper.showToast(getString(StringResources.user_info_icon_get_error));
                Throwable cropError = UCrop.getError(data);
                if (cropError != null) {
                    cropError.printStackTrace();
                }
            }
        }
    }
    //endregion

    //region Update User info
    public final void updateUserInfo() {
        // Posts the name, gender and avatarUrl together. Only the avatar is checked here; an empty
        // name is already blocked by the disabled save button.
        final String nickname = binding.usernameEdit.getText().toString();
        if (TextUtils.isEmpty(avatarUrl)) {
            ToastHelper.showToast(getString(StringResources.user_info_icon_tip));
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("username", nickname);
        params.put("gender", gender);
        params.put("iconImage", avatarUrl);
        ApiClient2.getInstance().postMap("user/updateUserInfo", params, new HttpCallback<JsonElement>() {
            @Override
            public void onSuccess(int code, String msg, JsonElement body, String error) {
                // The server message is replaced by a fixed success text. The activity finishes
                // one second later, after the 800 ms toast has been seen.
                msg = getString(StringResources.setting_update_success);
                ToastHelper.showToast(msg, 800);
                new Handler(Looper.getMainLooper()).postDelayed(() -> EditUserInfoActivity.this.finish(), 1000);
            }

            @Override
            public void onFailure(int code, String msg, JsonElement body, String error) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastHelper.showToast(msg);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ToastHelper.showToast(EditUserInfoActivity.this, StringResources.api_net_error);
            }

            @Override
            public Type getType() {
                return new TypeToken<HTTPResponse<JsonElement>>() {
                }.getType();
            }
        });

    }


    //endregion

    //region Unregister
    public final void showSecondUnregisterDialog() {
        // Second confirmation; its right button calls unregisterAccount directly, and cancel only
        // dismisses.
        DialogBuilder.create(this, getSupportFragmentManager())
                .setTitle(StringResources.str_unregister)
                .setContent(StringResources.str_unregister_tip2)
                .setLeftButton(StringResources.ui_system_dialog_cancel)
                .setRightButton(StringResources.str_unregister3)
                .setRightButtonColor(0xffff0000)
                .setButtonListeners(new SystemDialogFragment.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialogFragment dialog, int which) {
                    }
                }, (dialog, which) -> unregisterAccount()).show();
    }

    public final void unregisterAccount() {
        // The loading indicator is hidden on each of the three outcomes. On success,
        // LoginManager.logout ends the session once the server has confirmed the closure.
        showLoading();
        final Map<String, Object> params = new HashMap<>();
        params.put("toUid", UserManager.getInstance().getUid());
        ApiClient2.getInstance().postMap("account/closeAccount", params, new HttpCallback<HTTPEmptyBean>() {
            @Override
            public void onSuccess(int code, String msg, HTTPEmptyBean body, String error) {
                ToastHelper.showToast(EditUserInfoActivity.this, StringResources.str_unregister_ok);
                hideLoading();
                LoginManager.getInstance().logout();
            }

            @Override
            public void onFailure(int code, String msg, HTTPEmptyBean body, String error) {
                hideLoading();
                // A failure with no message falls back to the network error text, so the user
                // always sees some feedback.
                if (TextUtils.isEmpty(msg)) {
                    msg = getString(StringResources.api_net_error);
                }
                ToastHelper.showToast(msg);
            }

            @Override
            public void onError(Throwable throwable) {
                hideLoading();
                ToastHelper.showToast(EditUserInfoActivity.this, StringResources.api_net_error);
            }

            @Override
            public Type getType() {
                return new TypeToken<HTTPResponse<HTTPEmptyBean>>() {
                }.getType();
            }
        });
    }
    //endregion

    //region logout
    public final void logout() {
        // Shows the success text first, then clears the session through LoginManager; this method
        // does not finish the activity itself.
        showToast(StringResources.setting_logout_success);
        LoginManager.getInstance().logout();
    }
    //endregion

    //region permission
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // setting turns false at the first denied entry. An empty grantResults array leaves it
        // true, so the gallery opens. Every result is handled as the storage request from
        // checkStoragePermission, whatever the request code.
        boolean setting = true;
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                setting = false;
                break;
            }
        }

        if (setting) {
            ImagePicker.INSTANCE.openGallery(EditUserInfoActivity.this, 2);
        } else {
            // 提示功能
            DialogBuilder.create(EditUserInfoActivity.this, getSupportFragmentManager())
                    .setContent(StringResources.personal_open_storage_tips_from_avatar)
                    .setLeftButton(StringResources.ui_system_dialog_cancel)
                    .setRightButton(StringResources.ui_system_dialog_ok)
                    .setButtonListeners((dialog, which) -> {
                        // do nothing
                    }, this::onOpenSettingsClick)
                    .show();
        }
    }

    /**
     * Confirming the denial dialog opens this app's system settings, where the user can grant
     * storage access by hand.
     */
    private void onOpenSettingsClick(SystemDialogFragment dialog, int which) {
        Utils.openAppSettings(this);
    }
    //endregion
}
