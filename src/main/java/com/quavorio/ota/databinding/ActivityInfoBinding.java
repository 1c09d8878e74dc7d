/*
 * Gives typed access to an info screen layout with a LinearLayout root, a back image and seven
 * text views. The inflate overloads build the tree, attach it when asked, and pass it to bind.
 * Bind looks up all eight children in a fixed order and stops at the first ID it cannot find. It
 * reports that ID's resource name in a NullPointerException, so callers either get every field set
 * or no object at all.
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

import com.jbl.tune.update.R;

public final class ActivityInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Has the ImageView type the lookup in bind assigns to; a different widget under this ID throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TextView textAppVersion;

  @NonNull
  public final TextView textEula;

  @NonNull
  public final TextView textJbl;

  @NonNull
  public final TextView textLanguage;

  @NonNull
  public final TextView textNeedHelp;

  @NonNull
  public final TextView textOpenSourceLicenses;

  @NonNull
  public final TextView textPrivacyStatement;

  private ActivityInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageBack,
      @NonNull TextView textAppVersion, @NonNull TextView textEula, @NonNull TextView textJbl,
      @NonNull TextView textLanguage, @NonNull TextView textNeedHelp,
      @NonNull TextView textOpenSourceLicenses, @NonNull TextView textPrivacyStatement) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.textAppVersion = textAppVersion;
    this.textEula = textEula;
    this.textJbl = textJbl;
    this.textLanguage = textLanguage;
    this.textNeedHelp = textNeedHelp;
    this.textOpenSourceLicenses = textOpenSourceLicenses;
    this.textPrivacyStatement = textPrivacyStatement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets it supply layout params. The optional attach below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id holding
    // the missing ID.
    missingId: {
      id = R.id.image_back;
      ImageView imageBack = rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      // Every text view lookup below follows the same pattern: assign the ID, look it up, and
      // break out if it is null.
      id = R.id.text_app_version;
      TextView textAppVersion = rootView.findViewById(id);
      if (textAppVersion == null) {
        break missingId;
      }

      id = R.id.text_eula;
      TextView textEula = rootView.findViewById(id);
      if (textEula == null) {
        break missingId;
      }

      id = R.id.text_jbl;
      TextView textJbl = rootView.findViewById(id);
      if (textJbl == null) {
        break missingId;
      }

      id = R.id.text_language;
      TextView textLanguage = rootView.findViewById(id);
      if (textLanguage == null) {
        break missingId;
      }

      id = R.id.text_need_help;
      TextView textNeedHelp = rootView.findViewById(id);
      if (textNeedHelp == null) {
        break missingId;
      }

      id = R.id.text_open_source_licenses;
      TextView textOpenSourceLicenses = rootView.findViewById(id);
      if (textOpenSourceLicenses == null) {
        break missingId;
      }

      id = R.id.text_privacy_statement;
      TextView textPrivacyStatement = rootView.findViewById(id);
      if (textPrivacyStatement == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new ActivityInfoBinding((LinearLayout) rootView, imageBack, textAppVersion, textEula,
          textJbl, textLanguage, textNeedHelp, textOpenSourceLicenses, textPrivacyStatement);
    }
    // Only the first missing ID in lookup order is reported, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
