/*
 * Settings screen: it shows the cache size and the installed or available app version, and keeps
 * the Wi-Fi-only preference in step with a checkbox. It also offers cache clearing, logout and an
 * update download through three popups whose listeners point back here. getPresenter must run
 * before initView, which attaches the presenter and starts a version check. showDataSuccess then
 * decides, through isUpdate and updateUrl, whether the update row opens the update popup.
 * Confirming the update asks for storage and phone-state permissions and, once they are held,
 * starts UpdateService with the download URL; logout clears the stored user id and token and
 * notifies other screens over EventBus.
 */
package com.talrivel.leyikao.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.app.DemoApplication;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.VersionCheckContract;
import com.talrivel.leyikao.entity.VersionCheckEntity;
import com.talrivel.leyikao.presenter.VersionCheckPresenter;
import com.talrivel.leyikao.service.UpdateService;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.FileUtil;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.util.VersionUtils;
import com.talrivel.leyikao.widget.AppUpdatePop;
import com.talrivel.leyikao.widget.ClearCachePop;
import com.talrivel.leyikao.widget.ExitLoginPop;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class SysSettingActivity extends BaseActivity<VersionCheckPresenter, VersionCheckEntity> implements
        EasyPermissions.PermissionCallbacks, VersionCheckContract.View, ClearCachePop.OnClearCacheListener, ExitLoginPop.OnExitClickListener, AppUpdatePop.OnUpdateClickListener {


    @BindView(R.id.sys_only_wifi_switch)
    CheckBox sysOnlyWifiSwitch;
    @BindView(R.id.sys_sdcard_space)
    TextView sysSdcardSpace;
    @BindView(R.id.sys_out_login_btn)
    TextView outLogin;
    @BindView(R.id.version_dis)
    TextView versionDis;
    @BindView(R.id.local_versionNum)
    TextView localVersionNum;
    @BindView(R.id.has_new_apk)
    ImageView hasNewApk;
    /**
     * Created in getPresenter and used by initView, so it is null until getPresenter has run.
     */
    private VersionCheckPresenter versionCheckPresenter;
    /**
     * Internal cache directory read in initData; onClearClick deletes under this path, so clearing
     * relies on initData having set it.
     */
    private File files;
    private long cacheSize;
    private String formetFileSize;
    private ClearCachePop clearCachePop;
    private ExitLoginPop exitLoginPop;
    private AppUpdatePop appUpdatePop;
    /**
     * Download URL from the server reply, set only when a newer version is found and passed to
     * UpdateService as the downloadUrl extra.
     */
    private String updateUrl;
    /**
     * True only after showDataSuccess found a newer server version; it gates the update popup in
     * onViewClicked and is reset by showLocalVersion.
     */
    private boolean isUpdate;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_sys_setting);
    }

    @Override
    public VersionCheckPresenter getPresenter() {
        versionCheckPresenter = new VersionCheckPresenter(this);
        return versionCheckPresenter;
    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        versionCheckPresenter.attachView(this, this);
        clearCachePop = new ClearCachePop(this);
        clearCachePop.setOnClearCacheListener(this);
        exitLoginPop = new ExitLoginPop(this);
        exitLoginPop.setOnExitClickListener(this);
        // The popup starts with a fixed default message, which showDataSuccess replaces with the
        // server's description when an update exists.
        appUpdatePop = new AppUpdatePop(this, "有新的版本更新,修复了bug,改善了体验");
        appUpdatePop.setOnUpdateClickListener(this);
        // The checkbox shows the inverse of the stored ONLY_WIFI flag: a stored true leaves it
        // unchecked, a stored false leaves it checked. The click handler writes the flag with the
        // same inversion.
        if (PreferencesUtils.getBoolean(this, Constant.ONLY_WIFI)) {
            sysOnlyWifiSwitch.setChecked(false);
        } else {
            sysOnlyWifiSwitch.setChecked(true);
        }
        //显示本地版本
        showLocalVersion();
        // The local version is shown first so the row is filled even if the check fails, since
        // showDataError only shows a toast.
        versionCheckPresenter.checkVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so the logout button hides after a logout and shows once someone
        // is logged in; onExitClick stores the default id on logout.
        localUserId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        if (localUserId == Constant.USERDEFAULTID) {
            outLogin.setVisibility(View.GONE);
        } else {
            outLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        try {
            files = getCacheDir();
            // FileUtil sums the folder and formats the size for display; an exception anywhere
            // here leaves the label as it was.
            cacheSize = FileUtil.getFolderSize(files);
            formetFileSize = FileUtil.FormetFileSize(cacheSize);
            sysSdcardSpace.setText(formetFileSize);
        } catch (Exception e) {
        }
    }

    @Override
    public void showDataSuccess(VersionCheckEntity entity) {
        // An update is offered only when the server's Android version number is strictly greater
        // than the number derived from the installed version name; an equal or lower number falls
        // back to the local version.
        if (VersionUtils.getVersionNum(entity.getEntity().getAnVersion()) > VersionUtils.getVersionNum(VersionUtils.getVersionName(this))) {
            //有新版本
            String anDepict = entity.getEntity().getAnDepict();
            updateUrl = entity.getEntity().getAnUrl();
            appUpdatePop.setUpdateMsg(anDepict);
            versionDis.setText("有新版本");
            // In the update case the version row shows the server's version, not the installed
            // one.
            localVersionNum.setText(entity.getEntity().getAnVersion());
            hasNewApk.setVisibility(View.VISIBLE);
            isUpdate = true;
        } else {
            showLocalVersion();
        }
    }

    /**
     * Restores the row to the installed version and clears isUpdate, so the update row stops
     * opening the popup.
     */
    private void showLocalVersion() {
        versionDis.setText("当前版本");
        localVersionNum.setText(VersionUtils.getVersionName(this));
        hasNewApk.setVisibility(View.GONE);
        isUpdate = false;
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_setting;
    }

    @OnClick({R.id.sys_setting_back, R.id.sys_only_wifi_switch, R.id.sys_clear_cache_btn,
            R.id.sys_out_login_btn, R.id.sys_about_btn, R.id.sys_apk_update, R.id.login_out_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_out_btn://切换账号
                LoginOutActivity.start(mContext);
                break;
            case R.id.sys_setting_back:
                finish();
                break;
            case R.id.sys_only_wifi_switch:
                // A CheckBox toggles itself before the click reaches this handler, so isChecked is
                // already the new state. Checked stores ONLY_WIFI as false and unchecked stores
                // true, matching the inverse mapping in initView.
                if (sysOnlyWifiSwitch.isChecked()) {
                    Log.i("zq", "6666");
                    PreferencesUtils.putBoolean(this, Constant.ONLY_WIFI, false);
                    sysOnlyWifiSwitch.setChecked(true);
                } else {
                    Log.i("zq", "9999");
                    PreferencesUtils.putBoolean(this, Constant.ONLY_WIFI, true);
                    sysOnlyWifiSwitch.setChecked(false);
                }

                break;

            case R.id.sys_clear_cache_btn:
                clearCachePop.showPopupWindow();
                break;
            case R.id.sys_out_login_btn:
                exitLoginPop.showPopupWindow();
                break;
            case R.id.sys_about_btn:
                startActivity(SysAboutActivity.class);
                break;
            case R.id.sys_apk_update:
                // Without a detected newer version the update row does nothing.
                if (isUpdate) {
                    appUpdatePop.showPopupWindow();
                }
                break;
        }
    }

    @Override
    public void onClearClick() {
        // Removes the cached files under the internal cache directory and blanks the size label
        // instead of recomputing it.
        FileUtil.deleteFolderFile(files.getAbsolutePath(), true);
        sysSdcardSpace.setText("");
        clearCachePop.dismiss();
    }

    @Override
    public void onExitClick() {
        // The default id is the value onResume checks to treat the user as logged out; the token
        // is cleared both in preferences and in the in-memory copy.
        PreferencesUtils.putInt(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, "");
        DemoApplication.userLoginToken = "";
        File cacheDir = DemoApplication.getAppContext().getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, and deletion is
        // skipped in that case.
        if (cacheDir != null) {
            String absolutePath = cacheDir.getAbsolutePath();
            FileUtil.deleteFolderFile(absolutePath, false);
        }
        exitLoginPop.dismiss();
        Message message = new Message();
        message.what = 27;
        message.arg1 = 28;
        // Posted on the default EventBus for subscribers in other screens, which match on the what
        // and arg1 values.
        EventBus.getDefault().post(message);
        finish();
    }

    @Override
    public void onUpdateClick(boolean isSure) {
        if (isSure) {
            // A false answer does nothing here; the download starts only through the permission
            // check.
            againApplyPermissions();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // EasyPermissions calls this after the request in againApplyPermissions is granted; it
        // repeats the service start of the already-granted path.
        Intent intent = new Intent(this, UpdateService.class);
        intent.putExtra("downloadUrl", updateUrl);
        startService(intent);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * 检测权限
     */
    private void againApplyPermissions() {

        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.READ_PHONE_STATE
        };
        // When all three permissions are already held, the service starts at once. Otherwise
        // request code 1 is sent and the answer arrives in onPermissionsGranted or
        // onPermissionsDenied; a denial starts nothing.
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent intent = new Intent(this, UpdateService.class);
            intent.putExtra("downloadUrl", updateUrl);
            startService(intent);
        } else {
            EasyPermissions.requestPermissions(this, "需要开启您的下载功能,请打开权限", 1, perms);
        }

    }
}
