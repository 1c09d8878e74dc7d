/*
 * Holds the layout and menu that the scanner screens share, and leaves the scan itself to
 * subclasses through isScanning and scan. onResume starts a scan and onPause asks for it to stop.
 * The toolbar's single action reads isScanning to pick its label and toggles the scan when tapped.
 */
package com.realsil.sdk.support.scanner;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.realsil.sdk.support.R;

import app.scanner.DeviceListAdapter;

/**
 * The screen the three scanners share: the found devices under a toolbar whose action starts or
 * cancels the scan. A scan runs while the screen is in front.
 */
public abstract class BaseScannerActivity extends AppCompatActivity {
    public abstract boolean isScanning();

    public abstract void scan(boolean enable);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rtksdk_activity_scanner);
        setSupportActionBar(findViewById(R.id.toolbar_actionbar));
    }

    /**
     * Subclasses call this from onCreate after super, because the RecyclerView only exists once
     * setContentView has run.
     */
    public void showDevices(DeviceListAdapter adapter) {
        RecyclerView list = findViewById(R.id.device_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scan(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        scan(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The label shows isScanning as it was when the menu was built. The item's ID, Menu.FIRST,
        // is what onOptionsItemSelected matches.
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, isScanning() ? R.string.rtksdk_action_cancel : R.string.rtksdk_action_scan)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Menu.FIRST) {
            scan(!isScanning());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
