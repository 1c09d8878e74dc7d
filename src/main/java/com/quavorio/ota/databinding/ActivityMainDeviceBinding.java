/*
 * Gives typed access to a layout under a LinearLayout root with an info image and two included
 * sub-layouts. Each sub-layout is wrapped in its own binding class. Bind first finds each included
 * root by ID, then hands it to that class's bind, which checks the sub-layout's own children. A
 * failure therefore shows up either here, naming the include's ID, or inside the nested bind with
 * that class's own error.
 */
package com.quavorio.ota.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jbl.tune.update.R;

public final class ActivityMainDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageInfo;

  /**
   * Wraps the included device layout, so its children are reached through this object, not
   * directly from the root.
   */
  @NonNull
  public final LayoutDeviceBinding layoutDevice;

  @NonNull
  public final LayoutNoDeviceFoundBinding layoutNoDeviceFound;

  private ActivityMainDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageInfo,
      @NonNull LayoutDeviceBinding layoutDevice,
      @NonNull LayoutNoDeviceFoundBinding layoutNoDeviceFound) {
    this.rootView = rootView;
    this.imageInfo = imageInfo;
    this.layoutDevice = layoutDevice;
    this.layoutNoDeviceFound = layoutNoDeviceFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_main_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainDeviceBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, the block is left with id naming the view that is absent.
    missingId: {
      id = R.id.image_info;
      ImageView imageInfo = rootView.findViewById(id);
      if (imageInfo == null) {
        break missingId;
      }

      // The include's ID resolves to the included layout's root view, which is why it is typed as
      // plain View before being bound.
      id = R.id.layout_device;
      View layoutDevice = rootView.findViewById(id);
      if (layoutDevice == null) {
        break missingId;
      }
      // The nested bind runs before the second include is checked, so an error in the device
      // layout is raised first.
      LayoutDeviceBinding binding_layoutDevice = LayoutDeviceBinding.bind(layoutDevice);

      id = R.id.layout_no_device_found;
      View layoutNoDeviceFound = rootView.findViewById(id);
      if (layoutNoDeviceFound == null) {
        break missingId;
      }
      // Reached only when the device layout bound fully. Any exception thrown by this nested bind
      // passes straight to the caller.
      LayoutNoDeviceFoundBinding binding_layoutNoDeviceFound = LayoutNoDeviceFoundBinding.bind(layoutNoDeviceFound);

      return new ActivityMainDeviceBinding((LinearLayout) rootView, imageInfo,
          binding_layoutDevice, binding_layoutNoDeviceFound);
    }
    // Reports only IDs looked up in this method; missing children inside the includes are reported
    // by the nested bind calls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
