/*
 * Binds a view tree that is already inflated. There is no inflate here, so callers pass a view
 * holding layout_device's tree. bind checks six IDs in a fixed order and builds the binding only
 * when all of them resolve.
 */
package com.quavorio.ota.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jbl.tune.update.R;

/**
 * Views of layout_device, the found headset with its battery and firmware rows.
 */
public final class LayoutDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageDevice;

  @NonNull
  public final TextView textDeviceName;

  @NonNull
  public final ProgressBar progressBattery;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView textUpgradeVersion;

  @NonNull
  public final TextView textUpgradeDesc;

  private LayoutDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageDevice,
      @NonNull TextView textDeviceName, @NonNull ProgressBar progressBattery,
      @NonNull TextView textProgress, @NonNull TextView textUpgradeVersion,
      @NonNull TextView textUpgradeDesc) {
    this.rootView = rootView;
    this.imageDevice = imageDevice;
    this.textDeviceName = textDeviceName;
    this.progressBattery = progressBattery;
    this.textProgress = textProgress;
    this.textUpgradeVersion = textUpgradeVersion;
    this.textUpgradeDesc = textUpgradeDesc;
  }

  /**
   * Returns the same view that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it on the first absent view. For
    // example, if progress_battery is missing, image_device and text_device_name are found, the
    // block stops there, and the three later IDs are never checked.
    missingId: {
      id = R.id.image_device;
      ImageView imageDevice = rootView.findViewById(id);
      if (imageDevice == null) {
        break missingId;
      }

      id = R.id.text_device_name;
      TextView textDeviceName = rootView.findViewById(id);
      if (textDeviceName == null) {
        break missingId;
      }

      id = R.id.progress_battery;
      ProgressBar progressBattery = rootView.findViewById(id);
      if (progressBattery == null) {
        break missingId;
      }

      id = R.id.text_progress;
      TextView textProgress = rootView.findViewById(id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.text_upgrade_version;
      TextView textUpgradeVersion = rootView.findViewById(id);
      if (textUpgradeVersion == null) {
        break missingId;
      }

      id = R.id.text_upgrade_desc;
      TextView textUpgradeDesc = rootView.findViewById(id);
      if (textUpgradeDesc == null) {
        break missingId;
      }

      // The cast needs layout_device's root to be a LinearLayout; any other type throws
      // ClassCastException instead of the missing-view error.
      return new LayoutDeviceBinding((LinearLayout) rootView, imageDevice, textDeviceName,
          progressBattery, textProgress, textUpgradeVersion, textUpgradeDesc);
    }
    // getResourceName turns the failing ID into its package-qualified name for the message. The
    // NullPointerException leaves the caller with no binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
