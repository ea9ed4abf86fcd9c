/*
 * Connects the settings screen's layout to its fields and click handler. The constructor looks up
 * each view by id in the source view, stores six of them in the activity's fields, and gives seven
 * views a debouncing click listener that forwards to onViewClicked. Each clickable view is also
 * kept in a private field so unbind can remove its listener. unbind clears the activity's fields,
 * detaches every listener and drops the target, and it can succeed only once per binding.
 */
package com.talrivel.leyikao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.leyikao.R;

public class SysSettingActivity_ViewBinding<T extends SysSettingActivity> implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    protected T target;

    /**
     * Each of these fields holds one clickable view, kept only so unbind can detach its listener;
     * view2131297557 is login_out_btn and view2131298254 is the Wi-Fi switch.
     */
    private View view2131297557;
    private View view2131298255;
    private View view2131298247;
    private View view2131298257;
    private View view2131298246;
    private View view2131298254;
    private View view2131298244;

    @UiThread
    public SysSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, quoting this field and
        // method description in the message. The same view is then cast for the field and also
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.sys_only_wifi_switch, "field 'sysOnlyWifiSwitch' and method 'onViewClicked'");
        target.sysOnlyWifiSwitch = Utils.castView(view, R.id.sys_only_wifi_switch, "field 'sysOnlyWifiSwitch'", CheckBox.class);
        view2131298254 = view;
        // DebouncingOnClickListener drops a repeated click that arrives in quick succession, so a
        // double tap does not open a popup or start a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sysSdcardSpace = Utils.findRequiredViewAsType(source, R.id.sys_sdcard_space, "field 'sysSdcardSpace'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sys_out_login_btn, "field 'outLogin' and method 'onViewClicked'");
        target.outLogin = Utils.castView(view, R.id.sys_out_login_btn, "field 'outLogin'", TextView.class);
        view2131298255 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.versionDis = Utils.findRequiredViewAsType(source, R.id.version_dis, "field 'versionDis'", TextView.class);
        target.localVersionNum = Utils.findRequiredViewAsType(source, R.id.local_versionNum, "field 'localVersionNum'", TextView.class);
        target.hasNewApk = Utils.findRequiredViewAsType(source, R.id.has_new_apk, "field 'hasNewApk'", ImageView.class);
        // The back, clear-cache, about, update and switch-account views are only click targets and
        // have no field in the activity.
        view = Utils.findRequiredView(source, R.id.sys_setting_back, "method 'onViewClicked'");
        view2131298257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sys_clear_cache_btn, "method 'onViewClicked'");
        view2131298247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sys_about_btn, "method 'onViewClicked'");
        view2131298244 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sys_apk_update, "method 'onViewClicked'");
        view2131298246 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_out_btn, "method 'onViewClicked'");
        view2131297557 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of dereferencing fields that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sysOnlyWifiSwitch = null;
        target.sysSdcardSpace = null;
        target.outLogin = null;
        target.versionDis = null;
        target.localVersionNum = null;
        target.hasNewApk = null;

        // Listeners are removed before the references are dropped, so a late click on these views
        // can no longer reach the activity.
        view2131298254.setOnClickListener(null);
        view2131298254 = null;
        view2131298255.setOnClickListener(null);
        view2131298255 = null;
        view2131298257.setOnClickListener(null);
        view2131298257 = null;
        view2131298247.setOnClickListener(null);
        view2131298247 = null;
        view2131298244.setOnClickListener(null);
        view2131298244 = null;
        view2131298246.setOnClickListener(null);
        view2131298246 = null;
        view2131297557.setOnClickListener(null);
        view2131297557 = null;

        this.target = null;
    }
}
