/*
 * Wraps the root of layout_no_device_found without looking up any children, so bind never throws
 * for a missing view. It only casts, which throws ClassCastException if the root is not a
 * LinearLayout.
 */
package com.quavorio.ota.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * layout_no_device_found: only its root is used.
 */
public final class LayoutNoDeviceFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutNoDeviceFoundBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDeviceFoundBinding bind(@NonNull View rootView) {
    return new LayoutNoDeviceFoundBinding((LinearLayout) rootView);
  }
}
