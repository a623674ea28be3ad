/*
 * Shows an app update prompt built from update info passed in the launching Intent: upgrade notes
 * in a list, plus update, ignore and web-download controls. In force mode the ignore button is
 * hidden, the back key is swallowed and outside touches do not finish the activity. An update
 * click runs a chain of checks: URL and DownloadCheck first, then storage permissions below
 * Android 10, then the install-unknown-apps permission from Android 8 on. startDownload finally
 * passes the URL to UpdateService. Every exit through finishWithResult reports RESULT_OK.
 */
package com.sina.lottery.gai.update.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.lottery.base.adapter.BaseListAdapter;
import com.sina.lottery.base.adapter.ViewFinder;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.utils.DownloadCheck;
import com.sina.lottery.base.utils.appinfo.DeviceInfo;
import com.sina.lottery.base.utils.storage.PreferenceUtils;
import com.sina.lottery.base.viewinject.ViewInjectUtils;
import com.sina.lottery.base.viewinject.annotation.ViewInject;
import com.sina.lottery.common.frame.WebPageRouterBuilder;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.gai.update.entity.AppConfigInfoEntity;
import com.sina.lottery.gai.update.service.UpdateService;
import com.sina.lottery.sports.R;

import java.util.LinkedList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/app/Update")
public class UpdateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the parcelable UpdateInfoBean.
     */
    public static final String UPDATE_INFORMATION = "update_information";

    /**
     * Preference key under which the ignore click stores the current time in milliseconds.
     */
    public static final String UPDATE_INGORE_DATE = "update_ingore_date";

    @ViewInject(R.id.ingore_update)
    private TextView ignoreButton;

    @ViewInject(R.id.goto_update)
    private TextView updateButton;

    @ViewInject(R.id.update_version_tips)
    private ListView tipsList;

    @ViewInject(R.id.tvGoWebDownload)
    TextView webDownloadView;

    @ViewInject(R.id.tvVersionName)
    TextView versionNameView;

    private String downloadUrl;

    /**
     * Intent extra key for the force flag; the key string differs from the constant's name.
     */
    public static final String IS_FORCE_UPDATE = "is_show_tip";

    private boolean forceUpdate = false;

    private AppConfigInfoEntity.UpdateInfoBean updateInfo;

    private long ignoreTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        ViewInjectUtils.inject(this);
        Intent intent = getIntent();
        if (intent == null) {
            finishWithResult(false);
        }
        // When the extra is absent, the prompt is not forced.
        forceUpdate = intent.getBooleanExtra(IS_FORCE_UPDATE, false);
        updateInfo = intent.getParcelableExtra(UPDATE_INFORMATION);
        // Without update info there is nothing to show, so it returns before initView.
        if (updateInfo == null) {
            finishWithResult(false);
            return;
        }
        initView();
    }

    /**
     * When not forced, the activity finishes with ok=true before the service is started; when
     * forced, it stays open while the download runs.
     */
    private void startDownload() {
        if (!forceUpdate) {
            finishWithResult(true);
        }
        Intent serviceIntent = new Intent().setClass(this, UpdateService.class).putExtra(" update_apk_url", downloadUrl);
        startService(serviceIntent);
    }

    /**
     * The result code is always RESULT_OK; ok only decides whether the extra is added, and only on
     * the EMUI ROM type.
     */
    private void finishWithResult(boolean ok) {
        Intent intent = new Intent();
        if (ok && "sys_emui".equals(DeviceInfo.getRomType())) {
            intent.putExtra("key_not_show_new_user_coupon", true);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initView() {
        if (updateInfo == null) {
            finishWithResult(false);
            return;
        }
        downloadUrl = updateInfo.getDownloadAddr();
        List<String> content = updateInfo.getUpgradeText();
        // A null notes list is replaced by an empty one, so the adapter always gets a list.
        if (content == null) content = new LinkedList<>();
        UpdateTextAdapter adapter = new UpdateTextAdapter(this, content);
        tipsList.setAdapter(adapter);
        // Outside touches finish the activity only when the update is not forced.
        setFinishOnTouchOutside(!forceUpdate);
        ignoreButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        // OR keeps the existing paint flags and adds the underline.
        webDownloadView.setPaintFlags(webDownloadView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        versionNameView.setText("V" + updateInfo.getLatestVersion());
        ignoreButton.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);

        webDownloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link does nothing when androidWebDownloadUrl is null or empty.
                String url = updateInfo.androidWebDownloadUrl;
                if (!TextUtils.isEmpty(url)) {
                    new WebPageRouterBuilder(UpdateActivity.this)
                            .url(url)
                            .start();
                }
            }
        });
    }

    /**
     * Binds one row per upgrade-note string.
     */
    class UpdateTextAdapter extends BaseListAdapter<String> {

        public UpdateTextAdapter(Context context, List<String> arrayList) {
            super(context, arrayList);
        }

        @Override
        protected void bindView(View itemView, final int position) {
            TextView textView = ViewFinder.find(itemView, R.id.update_text);
            // Null or empty entries skip setText.
            if (!TextUtils.isEmpty(getItem(position))) {
                textView.setText(getItem(position));
            }
        }

        @Override
        protected int getLayoutId(int position) {
            return R.layout.update_text_item;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The ignore event is tracked even in force mode, which then returns without saving or
        // finishing.
        if (id == R.id.ingore_update) {
            EventTracker.onEvent(this, "setting_update_ignore");
            if (forceUpdate) {
                return;
            }
            ignoreTime = System.currentTimeMillis();
            PreferenceUtils.putLong(this, UPDATE_INGORE_DATE, ignoreTime);
            finishWithResult(false);
        } else if (id == R.id.goto_update) {
            EventTracker.onEvent(this, "setting_update_update");
            // Both checks fail silently, leaving the prompt open.
            if (TextUtils.isEmpty(downloadUrl)) {
                return;
            }
            if (!DownloadCheck.isAvailable()) {
                return;
            }
            checkReadWritePermissions();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In force mode, back is consumed; otherwise the activity finishes with a result and
        // super.onKeyDown still runs.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (forceUpdate) {
                return true;
            }
            finishWithResult(false);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * EasyPermissions calls this method again once the permissions for request code 2000 are
     * granted, so a grant resumes the chain.
     */
    @AfterPermissionGranted(2000)
    public void checkReadWritePermissions() {
        // Below Android 10 both storage permissions are required; from Android 10 on, the check is
        // skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, permission)) {
                checkManageUnknowSourceForO();
            } else {
                EasyPermissions.requestPermissions(this, getResources().getString(R.string.read_and_write_permission_tip), 2000, permission);
            }
        } else {
            checkManageUnknowSourceForO();
        }
    }

    public void checkManageUnknowSourceForO() {
        // From Android 8 on, installing an APK needs the install-unknown-apps permission; without
        // it, the settings page for this package opens with request code 10003, and
        // onActivityResult continues from there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getPackageManager().canRequestPackageInstalls()) {
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, 10003);
            } else {
                startDownload();
            }
        } else {
            startDownload();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The download starts only when the settings screen returns RESULT_OK for 10003; any other
        // result leaves the prompt open.
        if (resultCode == RESULT_OK && requestCode == 10003) {
            startDownload();
        }
    }
}
