/*
 * Account settings screen. On open it shows the nickname and phone stored on the device. On every
 * resume it asks UserInfoService for the server profile, whose answer (success) redraws the screen
 * with the server's bindings. The bound array is the shared state between redraws: index 0 is the
 * first PLATFORMS entry, index 1 the second, and it changes only when a server profile arrives.
 * Bind taps start authorization and come back through onActivityResult. Nickname saves, bind
 * checks and unbinds each end by storing locally or by loading the profile again.
 */
package com.sina.lottery.user.changeinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.view.ProgressView;
import com.sina.lottery.user.R;
import com.sina.lottery.user.ThirdPartyManager;
import com.sina.lottery.user.base.UserBaseActivity;
import com.sina.lottery.user.base.UserManager;
import com.sina.lottery.user.changeinfo.handle.ModifyNicknamePresenter;
import com.sina.lottery.user.changeinfo.handle.ModifyThirdPlatformBiz;
import com.sina.lottery.user.changeinfo.handle.UserInfoService;
import com.sina.lottery.user.entity.UserCenterEntity;
import com.sina.lottery.user.entity.UserInfoEntity;
import com.sina.lottery.user.security.ui.ModifyLoginPasswordActivity;
import com.sina.lottery.user.security.ui.SetLoginPasswordActivity;

/**
 * The account settings: the profile as the server has it (loaded when the page opens), the
 * nickname (saved here), the phone, the bound WeChat and Weibo accounts (bound after
 * authorizing, or unbound), and the password pages.
 */
@Route(path = "/user/userInfoSetting")
public class UserInfoSettingActivity extends UserBaseActivity implements ProgressView,
        ModifyThirdPlatformBiz.ThirdPlatformBindListener, UserInfoService.UserInfoListener {
    private static final int REQUEST_AUTHORIZE = 200;
    /**
     * Same order as the bound array and the two platform buttons: the first entry goes with
     * info_wechat, the second with info_weibo.
     */
    private static final String[] PLATFORMS = {"weixin", "weibo"};

    private ModifyNicknamePresenter nicknamePresenter;
    private ModifyThirdPlatformBiz bindBiz;
    private UserInfoService infoService;
    private EditText nicknameEdit;
    /**
     * Until the first server profile arrives both are false, so both buttons read as bind.
     */
    private final boolean[] bound = new boolean[2];
    /**
     * Remembers which platform's authorization is running, for use when its result returns.
     */
    private String authorizingPlatform;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_info_setting);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setToolBar(this, findViewById(R.id.user_back), findViewById(R.id.user_title), getString(R.string.user_info_setting));
        nicknamePresenter = new ModifyNicknamePresenter(this, this);
        bindBiz = new ModifyThirdPlatformBiz(this);
        bindBiz.setCallback(this);
        infoService = new UserInfoService(this);
        nicknameEdit = findViewById(R.id.info_nickname);
        for (int id : new int[]{R.id.info_nickname_save, R.id.info_wechat, R.id.info_weibo, R.id.info_modify_phone,
                R.id.info_modify_password, R.id.info_set_password}) {
            findViewById(id).setOnClickListener(this);
        }
        // Draws with no server answer, so the bindings stay at their initial false.
        showProfile(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back, so changes made on the phone or password pages
        // show up.
        infoService.loadUserInfo(true, this);
    }

    /** The profile stored on the device, with the bindings of the server's answer (if any). */
    private void showProfile(UserInfoEntity info) {
        UserCenterEntity user = new UserCenterEntity();
        // A focused field is not overwritten, so a reload that lands while the user is typing
        // keeps the typed text.
        if (!nicknameEdit.hasFocus()) {
            nicknameEdit.setText(user.getUsername());
        }
        ((TextView) findViewById(R.id.info_phone)).setText(user.getUserphonenum());
        if (info != null) {
            // Both flags are reset before the scan, so a platform missing from the answer counts
            // as unbound.
            bound[0] = bound[1] = false;
            if (info.getThirdAccounts() != null) {
                for (UserInfoEntity.ThirdConfigBean account : info.getThirdAccounts()) {
                    // thirdType "2" sets index 0 and "1" sets index 1; any other value is ignored.
                    if ("2".equals(account.getThirdType())) bound[0] = true;
                    if ("1".equals(account.getThirdType())) bound[1] = true;
                }
            }
        }
        ((TextView) findViewById(R.id.info_wechat)).setText(bound[0] ? R.string.user_unbind : R.string.user_bind);
        ((TextView) findViewById(R.id.info_weibo)).setText(bound[1] ? R.string.user_unbind : R.string.user_bind);
    }

    @Override
    public void exeClick(View view) {
        int id = view.getId();
        if (id == R.id.info_nickname_save) {
            // Whitespace is trimmed, and an empty result sends nothing.
            final String nickname = nicknameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                return;
            }
            nicknamePresenter.submitNickname(nickname, new ModifyNicknamePresenter.NicknameModifyListener() {
                @Override
                public void success() {
                    // The new name is stored on the device and announced only after the server
                    // accepts it.
                    new UserCenterEntity().setUsername(UserInfoSettingActivity.this, nickname);
                    UserManager.notifyUserInfoUpdated(UserInfoSettingActivity.this);
                    nicknameEdit.clearFocus();
                }
            });
        } else if (id == R.id.info_wechat || id == R.id.info_weibo) {
            // Maps the tapped button to its index in bound and PLATFORMS.
            int which = id == R.id.info_wechat ? 0 : 1;
            if (bound[which]) {
                // For a platform already bound, the tap goes to bindBiz with the current token;
                // its outcome arrives at onUnbindSucceeded or onUnbindFailed.
                bindBiz.bindThirdPlatform(PLATFORMS[which], userService.getToken());
            } else {
                authorizingPlatform = PLATFORMS[which];
                // The result comes back to onActivityResult under REQUEST_AUTHORIZE.
                ThirdPartyManager.getInstance().authorize(this, REQUEST_AUTHORIZE, ThirdPartyManager.typeOf(PLATFORMS[which]));
            }
        } else if (id == R.id.info_modify_phone) {
            Router.open("/user/modifyPhoneNum");
        } else if (id == R.id.info_modify_password) {
            startActivity(new Intent(this, ModifyLoginPasswordActivity.class));
        } else if (id == R.id.info_set_password) {
            startActivity(new Intent(this, SetLoginPasswordActivity.class)
                    .putExtra("caller", UserInfoSettingActivity.class.getSimpleName()));
        }
    }

    /** Authorized: the account is bound to this user. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled authorization, or one whose platform was never recorded, does nothing.
        if (requestCode == REQUEST_AUTHORIZE && resultCode == RESULT_OK && authorizingPlatform != null) {
            bindBiz.queryBindStatus(authorizingPlatform);
        }
    }

    @Override
    public void onBindCheckPassed(String platform) {
        // The bindings are read again from the server rather than set locally.
        infoService.loadUserInfo(false, this);
    }

    @Override
    public void bindFaile() {
    }

    @Override
    public void onUnbindSucceeded(String platform) {
        infoService.loadUserInfo(false, this);
    }

    @Override
    public void onUnbindFailed() {
        // Redraws with the flags as they were, so the button keeps its last state.
        showProfile(null);
    }

    @Override
    public void success(UserInfoEntity userInfoEntity) {
        showProfile(userInfoEntity);
    }

    @Override
    public void faile() {
    }

    @Override
    protected void onDestroy() {
        // Each helper that calls back into this screen is told to cancel before the screen goes.
        nicknamePresenter.cancelTask();
        bindBiz.cancelTask();
        infoService.cancelTask();
        super.onDestroy();
    }
}
