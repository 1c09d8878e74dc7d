package com.realsil.sdk.support.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import b.k.a.o;

import com.realsil.sdk.support.R;
import com.realsil.sdk.support.base.BaseActivity;
import app.info.DeviceInfoFragment;
import app.info.LocalBackClickListener;
import app.info.StaticWebFragment;

/**
 * Shows a local information page chosen by the intent action.
 */
public class LocalActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rtk_activity_fragment);
        Intent mIntent = getIntent();
        // getIntent() is used without a null check, so this assumes the activity is always started
        // with an intent.
        String action = mIntent.getAction();

        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        toolbar.setTitle(R.string.rtk_title_device_info);
        r().x(toolbar);
        if (s() != null) {
            s().m(true);
        }
        toolbar.setNavigationOnClickListener(new LocalBackClickListener(this));
        if ("rtk.action.local.DEVICE_INFO".equals(action)) {
            toolbar.setTitle(R.string.rtk_title_device_info);
            o fm = m();
            b.k.a.a_2 beginTransaction = new b.k.a.a_2(fm);
            Fragment fragment = new DeviceInfoFragment();
            // Each fragment gets an empty argument bundle; the tag passed below is the name it can
            // be looked up by later.
            fragment.f0(new Bundle());
            // The container is given one fragment per branch; only the title and the fragment type
            // differ between actions.
            beginTransaction.g(R.id.fragment_content, fragment, "DeviceInfoFragment");
            beginTransaction.c();
        } else if ("rtk.action.local.DEPENDENCE_INFO".equals(action)) {
            toolbar.setTitle(R.string.rtk_title_dependences_library);
            o fm = m();
            b.k.a.a_2 beginTransaction = new b.k.a.a_2(fm);
            Fragment fragment = new StaticWebFragment();
            fragment.f0(new Bundle());
            beginTransaction.g(R.id.fragment_content, fragment, "DependenceFragment");
            beginTransaction.c();
        } else {
            o fm = m();
            b.k.a.a_2 beginTransaction = new b.k.a.a_2(fm);
            Fragment fragment = new DeviceInfoFragment();
            fragment.f0(new Bundle());
            beginTransaction.g(R.id.fragment_content, fragment, "DeviceInfoFragment");
            beginTransaction.c();
        }
    }
}
