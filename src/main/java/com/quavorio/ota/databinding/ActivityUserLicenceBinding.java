/*
 * Binds the licence screen's layout to typed fields. inflate builds the view tree and passes the
 * root to bind, which looks up each child by ID and fails at once if one is absent. Because the
 * constructor is private, an instance exists only once every view was found.
 */
package com.quavorio.ota.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jbl.tune.update.R;

/**
 * Views of activity_user_licence. All five are required, and the root must be a LinearLayout.
 */
public final class ActivityUserLicenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final CheckBox checkPrivacyStatement;

  @NonNull
  public final CheckBox checkUserLicence;

  @NonNull
  public final TextView textPrivacyStatement;

  @NonNull
  public final TextView textUserLicence;

  private ActivityUserLicenceBinding(@NonNull LinearLayout rootView, @NonNull Button btnStart,
      @NonNull CheckBox checkPrivacyStatement, @NonNull CheckBox checkUserLicence,
      @NonNull TextView textPrivacyStatement, @NonNull TextView textUserLicence) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.checkPrivacyStatement = checkPrivacyStatement;
    this.checkUserLicence = checkUserLicence;
    this.textPrivacyStatement = textPrivacyStatement;
    this.textUserLicence = textUserLicence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLicenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLicenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params. The attach is
    // done by hand below, and passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_user_licence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLicenceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call. id is set before
    // each findViewById, so after a break it names the first missing view. For example, if
    // check_privacy_statement and check_user_licence are both absent, the message names
    // check_privacy_statement.
    missingId: {
      id = R.id.btn_start;
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.check_privacy_statement;
      CheckBox checkPrivacyStatement = rootView.findViewById(id);
      if (checkPrivacyStatement == null) {
        break missingId;
      }

      id = R.id.check_user_licence;
      CheckBox checkUserLicence = rootView.findViewById(id);
      if (checkUserLicence == null) {
        break missingId;
      }

      id = R.id.text_privacy_statement;
      TextView textPrivacyStatement = rootView.findViewById(id);
      if (textPrivacyStatement == null) {
        break missingId;
      }

      id = R.id.text_user_licence;
      TextView textUserLicence = rootView.findViewById(id);
      if (textUserLicence == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is any other view type.
      return new ActivityUserLicenceBinding((LinearLayout) rootView, btnStart,
          checkPrivacyStatement, checkUserLicence, textPrivacyStatement, textUserLicence);
    }
    // getResourceName gives the package-qualified name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
