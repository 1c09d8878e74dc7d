/*
 * Gives typed access to a language-choice layout with a LinearLayout root, a back image and a
 * RadioGroup. The inflate overloads build the tree, attach it when asked, and hand it to bind.
 * Bind finds both children in order and throws a NullPointerException naming the first missing ID.
 * A returned object has both fields set.
 */
package com.quavorio.ota.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jbl.tune.update.R;

public final class ActivitySwitchLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageBack;

  /**
   * Holds the radio group as a whole; its individual buttons are not exposed here and must be
   * reached through it.
   */
  @NonNull
  public final RadioGroup rgLanguage;

  private ActivitySwitchLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageBack, @NonNull RadioGroup rgLanguage) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.rgLanguage = rgLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The optional attach below throws when parent is
    // null.
    View root = inflater.inflate(R.layout.activity_switch_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchLanguageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends a failed lookup straight to the error path with id naming the absent
    // view.
    missingId: {
      id = R.id.image_back;
      ImageView imageBack = rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.rg_language;
      RadioGroup rgLanguage = rootView.findViewById(id);
      if (rgLanguage == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new ActivitySwitchLanguageBinding((LinearLayout) rootView, imageBack, rgLanguage);
    }
    // The int ID is turned into its resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
