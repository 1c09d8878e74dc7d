/*
 * Gives typed access to the views of an update-result layout under a LinearLayout root: a done
 * button, failure texts, success views and an info image. The inflate overloads create the tree,
 * attach it when asked, and hand it to bind. Bind looks up the six children in order and throws on
 * the first missing ID. A returned object therefore always has every field set.
 */
package com.quavorio.ota.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jbl.tune.update.R;

public final class ActivityFirmwareUpdateResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final TextView firmwareFailed;

  @NonNull
  public final TextView firmwareFailedDesc;

  /**
   * Typed as plain View, so the lookup accepts any widget with this ID without a cast.
   */
  @NonNull
  public final View firmwareSuccess;

  /**
   * Must be a LinearLayout; a view of another type under this ID fails with ClassCastException,
   * not the missing-ID message.
   */
  @NonNull
  public final LinearLayout firmwareSuccessDesc;

  @NonNull
  public final ImageView imageInfo;

  private ActivityFirmwareUpdateResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDone, @NonNull TextView firmwareFailed,
      @NonNull TextView firmwareFailedDesc, @NonNull View firmwareSuccess,
      @NonNull LinearLayout firmwareSuccessDesc, @NonNull ImageView imageInfo) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.firmwareFailed = firmwareFailed;
    this.firmwareFailedDesc = firmwareFailedDesc;
    this.firmwareSuccess = firmwareSuccess;
    this.firmwareSuccessDesc = firmwareSuccessDesc;
    this.imageInfo = imageInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareUpdateResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareUpdateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params. A null parent combined with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_firmware_update_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareUpdateResultBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the block with id set to the missing ID, so the error names the
    // first absent view in this order.
    missingId: {
      id = R.id.btn_done;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.firmware_failed;
      TextView firmwareFailed = rootView.findViewById(id);
      if (firmwareFailed == null) {
        break missingId;
      }

      id = R.id.firmware_failed_desc;
      TextView firmwareFailedDesc = rootView.findViewById(id);
      if (firmwareFailedDesc == null) {
        break missingId;
      }

      id = R.id.firmware_success;
      View firmwareSuccess = rootView.findViewById(id);
      if (firmwareSuccess == null) {
        break missingId;
      }

      id = R.id.firmware_success_desc;
      LinearLayout firmwareSuccessDesc = rootView.findViewById(id);
      if (firmwareSuccessDesc == null) {
        break missingId;
      }

      id = R.id.image_info;
      ImageView imageInfo = rootView.findViewById(id);
      if (imageInfo == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new ActivityFirmwareUpdateResultBinding((LinearLayout) rootView, btnDone,
          firmwareFailed, firmwareFailedDesc, firmwareSuccess, firmwareSuccessDesc, imageInfo);
    }
    // The resource name replaces the raw int ID in the exception text to make the missing view
    // easy to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
