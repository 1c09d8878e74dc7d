/*
 * Shows a tabbed settings screen whose pages are chosen by bit flags in the launching intent.
 * onCreate reads the "preferencesIndicator" extra and sets up the toolbar with an up arrow that
 * goes to the back dispatcher. It then adds one preference fragment and one title for each set
 * flag, checking 1, 2, 4, 8 and 0x100 in that order. Both lists go to a pager adapter, and the tab
 * layout is bound to the pager. Views are looked up through a map cache, and onStop copies the
 * debug flag from the scan config into the app settings.
 */
package com.realsil.sdk.dfu.support.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.settings.RtkSettingsFragment;
import app.settings.ScanConfig;
import app.dfu.AppSettings;
import app.dfu.settings.DfuBatteryPrefFragment;
import app.dfu.settings.DfuBatteryPrefFragmentAlt;
import app.dfu.settings.DfuConnectionPrefFragment;
import app.dfu.settings.UsbGattSettingsFragment;

import com.google.android.material.tabs.TabLayout;
import com.realsil.sdk.dfu.support.R;
import com.realsil.sdk.dfu.support.R$string;
import com.realsil.sdk.support.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SettingsActivity extends BaseActivity {

    /**
     * Created lazily by findCachedViewById and maps a view id to the View found for it.
     */
    public HashMap viewCache;
    public SettingsPagerAdapter pagerAdapter;
    /**
     * Bit mask of the pages to show; it stays 0 when the intent or the extra is missing, and then
     * no pages are added.
     */
    public int preferencesIndicator;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.rtk_dfu_activity_settings);
        Intent intent = getIntent();
        if (intent != null) {
            // For example, a value of 5 (1 | 4) gives two tabs: the battery page first and the
            // connection page second.
            preferencesIndicator = intent.getIntExtra("preferencesIndicator", 0);
        }

        ((Toolbar) this.findCachedViewById(R.id.mToolbar)).setTitle(R$string.rtk_dfu_title_settings);
        this.setSupportActionBar((Toolbar) this.findCachedViewById(R.id.mToolbar));

        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ((Toolbar) this.findCachedViewById(R.id.mToolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                SettingsActivity.this.getOnBackPressedDispatcher().onBackPressed();
            }
        });
        ArrayList fragments = new ArrayList();
        ArrayList titles = new ArrayList();
        // Each bit is tested on its own, so any mix of pages can be shown, and the order of these
        // checks fixes the tab order.
        if ((this.preferencesIndicator & 1) == 1) {
            fragments.add(DfuBatteryPrefFragment.newInstance());
            titles.add(this.getString(R$string.pref_title_dfu));
        }

        if ((this.preferencesIndicator & 2) == 2) {
            fragments.add(DfuBatteryPrefFragmentAlt.newInstance());
            titles.add(this.getString(R$string.pref_title_dfu_dev));
        }

        if ((this.preferencesIndicator & 4) == 4) {
            fragments.add(DfuConnectionPrefFragment.newInstance());
            titles.add(this.getString(R$string.pref_title_dfu_config_gatt));
        }

        if ((this.preferencesIndicator & 8) == 8) {
            fragments.add(UsbGattSettingsFragment.newInstance());
            titles.add(this.getString(R$string.pref_title_dfu_usb_gatt));
        }
        // Only the bits tested here add pages; the bits from 0x10 to 0x80 add nothing.
        if ((this.preferencesIndicator & 0x100) == 0x100) {
            fragments.add(RtkSettingsFragment.Companion.newInstance());
            titles.add(this.getString(R$string.rtk_title_settigns_developer_optoins));
        }
        // Titles and fragments are appended together, so index i in one list belongs to index i in
        // the other.
        this.pagerAdapter = new SettingsPagerAdapter(this.getSupportFragmentManager(), titles, fragments);
        ViewPager viewPager = (ViewPager) this.findCachedViewById(R.id.mViewPager);
        viewPager.setAdapter(this.pagerAdapter);
        ((TabLayout) this.findCachedViewById(R.id.mTabLayout)).setupWithViewPager((ViewPager) this.findCachedViewById(R.id.mViewPager), true);
    }

    public void onStop() {
        super.onStop();
        // Reads the value again each time the activity stops, so AppSettings.debugEnabled reflects
        // the setting as it was when the screen was left.
        AppSettings.debugEnabled = ScanConfig.instance.isDebugEnabled();
    }


    /**
     * Calls findViewById only on a cache miss; a null result is stored too, but get returns null
     * for it again, so a missing id is looked up on every call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final class SettingsPagerAdapter extends FragmentPagerAdapter {
        public final List<String> titles;
        public final List<Fragment> fragments;

        public CharSequence getPageTitle(int position) {
            // Uses modulo to map the position onto the title list; because both lists have the
            // same size, this gives the same index as the position.
            return this.titles.get(position % this.titles.size());
        }

        public int getCount() {
            return this.fragments.size();
        }

        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        public SettingsPagerAdapter(FragmentManager fm, List<String> titles, List<? extends Fragment> fragments) {
            // With this behavior only the visible page's fragment reaches the resumed state, and
            // the other pages stay started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.titles = titles;
            // Keeps the caller's lists themselves, with no copy made, and casts the wildcard list
            // to a plain Fragment list.
            this.fragments = (List<Fragment>) fragments;
        }
    }
}
