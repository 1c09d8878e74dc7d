/*
 * Gives typed access to a layout with an info image, four text views and a CircleProgressBar, all
 * under a LinearLayout root. The inflate overloads build the view tree, attach it when asked, and
 * pass it to bind. Bind looks up the six children in a fixed order and stops at the first one that
 * is missing. It reports that child's resource name in a NullPointerException, so a returned
 * object has no null fields.
 */
package com.quavorio.ota.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavorio.ota.widget.CircleProgressBar;
import com.jbl.tune.update.R;

public final class ActivityFirmwareUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final TextView textAnimation;

  @NonNull
  public final TextView textFirmwareDesc;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView textTimeRemain;

  @NonNull
  public final CircleProgressBar updateProgress;

  private ActivityFirmwareUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageInfo, @NonNull TextView textAnimation,
      @NonNull TextView textFirmwareDesc, @NonNull TextView textProgress,
      @NonNull TextView textTimeRemain, @NonNull CircleProgressBar updateProgress) {
    this.rootView = rootView;
    this.imageInfo = imageInfo;
    this.textAnimation = textAnimation;
    this.textFirmwareDesc = textFirmwareDesc;
    this.textProgress = textProgress;
    this.textTimeRemain = textTimeRemain;
    this.updateProgress = updateProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching goes through addView, so a null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_firmware_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareUpdateBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order, so when several views are missing, only the first missing one
    // is named in the error.
    missingId: {
      id = R.id.image_info;
      ImageView imageInfo = rootView.findViewById(id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.text_animation;
      TextView textAnimation = rootView.findViewById(id);
      if (textAnimation == null) {
        break missingId;
      }

      id = R.id.text_firmware_desc;
      TextView textFirmwareDesc = rootView.findViewById(id);
      if (textFirmwareDesc == null) {
        break missingId;
      }

      id = R.id.text_progress;
      TextView textProgress = rootView.findViewById(id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.text_time_remain;
      TextView textTimeRemain = rootView.findViewById(id);
      if (textTimeRemain == null) {
        break missingId;
      }

      // The lookup result is assigned straight to CircleProgressBar. A view of another type under
      // this ID throws ClassCastException, not the missing-ID error.
      id = R.id.update_progress;
      CircleProgressBar updateProgress = rootView.findViewById(id);
      if (updateProgress == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so the layout must have that root type.
      return new ActivityFirmwareUpdateBinding((LinearLayout) rootView, imageInfo, textAnimation,
          textFirmwareDesc, textProgress, textTimeRemain, updateProgress);
    }
    // The int ID is turned into its resource name, so the message names the missing view instead
    // of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
