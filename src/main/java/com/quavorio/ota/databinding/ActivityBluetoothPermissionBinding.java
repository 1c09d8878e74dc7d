/*
 * Holds typed references to the views of a layout that has a LinearLayout root and one required
 * button. Callers inflate the layout, optionally attach it to a parent, and bind then looks up the
 * button by ID. The result is either a fully filled object or an exception that names the missing
 * ID.
 */
package com.quavorio.ota.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jbl.tune.update.R;

public final class ActivityBluetoothPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBluetooth;

  private ActivityBluetoothPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBluetooth) {
    this.rootView = rootView;
    this.btnBluetooth = btnBluetooth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. Attaching is done by
    // addView below, which fails when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_bluetooth_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothPermissionBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup fails, the labeled block is left early with id still holding the ID that was
    // not found, and that ID is used for the error message.
    missingId: {
      id = R.id.btn_bluetooth;
      Button btnBluetooth = rootView.findViewById(id);
      if (btnBluetooth == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityBluetoothPermissionBinding((LinearLayout) rootView, btnBluetooth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
