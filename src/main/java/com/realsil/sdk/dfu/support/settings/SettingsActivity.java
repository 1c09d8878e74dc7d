package com.realsil.sdk.dfu.support.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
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

    public HashMap _$_findViewCache;
    public SettingsPagerAdapter pagerAdapter;
    public int preferencesIndicator;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.rtk_dfu_activity_settings);
        Intent intent = getIntent();
        if (intent != null) {
            // Bit mask choosing which settings pages to show; a missing extra gives 0, so no pages
            // are added.
            preferencesIndicator = intent.getIntExtra("preferencesIndicator", 0);
        }

        ((Toolbar) this._$_findCachedViewById(R.id.mToolbar)).setTitle(R$string.rtk_dfu_title_settings);
        this.setSupportActionBar((Toolbar) this._$_findCachedViewById(R.id.mToolbar));

        if (this.getSupportActionBar() != null) {
            ActionBar actionBar = this.getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ((Toolbar) this._$_findCachedViewById(R.id.mToolbar)).setNavigationOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            // Goes through the dispatcher so registered back callbacks handle the toolbar up arrow
            // the same as a back press.
            public final void onClick(View it) {
                SettingsActivity.this.getOnBackPressedDispatcher().onBackPressed();
            }
        }));
        ArrayList fragments = new ArrayList();
        ArrayList titles = new ArrayList();
        // Each set bit adds one page, in bit order, with its title added next so both lists keep
        // the same length. For example 5 (1 | 4) shows only DfuBatteryPrefFragment and
        // DfuConnectionPrefFragment.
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
        // This bit (256) is apart from the low four bits; 0x10F shows all five pages.
        if ((this.preferencesIndicator & 0x100) == 0x100) {
            fragments.add(RtkSettingsFragment.Companion.newInstance());
            titles.add(this.getString(R$string.rtk_title_settigns_developer_optoins));
        }
        FragmentManager fragmentManager = this.getSupportFragmentManager();

        this.pagerAdapter = new SettingsPagerAdapter(fragmentManager, (List) titles, (List) fragments);
        ViewPager mViewPager = (ViewPager) this._$_findCachedViewById(R.id.mViewPager);
        mViewPager.setAdapter(this.pagerAdapter);
        ((TabLayout) this._$_findCachedViewById(R.id.mTabLayout)).setupWithViewPager((ViewPager) this._$_findCachedViewById(R.id.mViewPager), true);
    }

    public void onStop() {
        super.onStop();
        ScanConfig scanConfig = ScanConfig.instance;
        // Runs each time the screen stops, copying the debug flag from ScanConfig into
        // AppSettings.debugEnabled.
        AppSettings.debugEnabled = scanConfig.isDebugEnabled();
    }


    /**
     * Looks up a view once per id and reuses it. A null result is cached too, but the null check
     * below makes the next call search again.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public final class SettingsPagerAdapter extends FragmentPagerAdapter {
        public final List<String> titles;
        public final List<Fragment> fragments;

        /**
         * Titles and fragments are added in pairs, so the modulo leaves position unchanged; with
         * no pages getCount is 0 and no title is asked for.
         */
        public CharSequence getPageTitle(int position) {
            List<String> pageTitles = this.titles;
            int size = pageTitles.size();
            int index = position % size;

            return (CharSequence) pageTitles.get(index);
        }

        public int getCount() {
            return this.fragments.size();
        }

        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        public SettingsPagerAdapter(FragmentManager fm, List<String> mTitles, List<? extends Fragment> mFragments) {
            // Only the visible page is resumed; the other pages stop at STARTED.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.titles = mTitles;
            this.fragments = (List<Fragment>) mFragments;
        }
    }
}
