/*
 * Hosts one fragment inside the shared fragment layout, picked by the launching intent's action.
 * onCreate sets up the toolbar with an up arrow and a back listener. It then replaces the
 * fragment_content container with either a device information fragment or a static web fragment
 * and titles the toolbar to match.
 */
package com.realsil.sdk.support.ui;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
        String action = getIntent().getAction();

        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        // This title stays when the action matches neither named case below.
        toolbar.setTitle(R.string.rtk_title_device_info);
        getDelegate().setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new LocalBackClickListener(this));
        // A null or unknown action lands in the last branch, which shows the same device
        // information fragment as this one.
        if ("rtk.action.local.DEVICE_INFO".equals(action)) {
            toolbar.setTitle(R.string.rtk_title_device_info);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            Fragment fragment = new DeviceInfoFragment();
            fragment.setArguments(new Bundle());
            // replace drops any fragment already in the container, and the tag lets the fragment
            // be found later by name.
            transaction.replace(R.id.fragment_content, fragment, "DeviceInfoFragment");
            transaction.commit();
        } else if ("rtk.action.local.DEPENDENCE_INFO".equals(action)) {
            // The dependency page reuses the generic static web fragment with empty arguments.
            toolbar.setTitle(R.string.rtk_title_dependences_library);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            Fragment fragment = new StaticWebFragment();
            fragment.setArguments(new Bundle());
            transaction.replace(R.id.fragment_content, fragment, "DependenceFragment");
            transaction.commit();
        } else {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            Fragment fragment = new DeviceInfoFragment();
            fragment.setArguments(new Bundle());
            transaction.replace(R.id.fragment_content, fragment, "DeviceInfoFragment");
            transaction.commit();
        }
    }
}
