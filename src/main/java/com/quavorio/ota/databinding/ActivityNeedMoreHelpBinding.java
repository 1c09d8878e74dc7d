/*
 * Gives typed access to a help screen layout with a LinearLayout root, back and close images, a
 * tips text and a title. The inflate overloads build the tree, attach it when asked, and hand it
 * to bind. Bind looks up the four children in order and throws on the first missing one. A
 * returned object therefore never holds a null field.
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

public final class ActivityNeedMoreHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is assigned straight to ImageView, so a different widget type under this ID
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final TextView textNeedHelpTips2;

  @NonNull
  public final TextView textTitle;

  private ActivityNeedMoreHelpBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageBack,
      @NonNull ImageView imageClose, @NonNull TextView textNeedHelpTips2,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.imageClose = imageClose;
    this.textNeedHelpTips2 = textNeedHelpTips2;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNeedMoreHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNeedMoreHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is left to addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_need_more_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNeedMoreHelpBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block with id still set, so the message names the first
    // absent view.
    missingId: {
      id = R.id.image_back;
      ImageView imageBack = rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = rootView.findViewById(id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.text_need_help_tips2;
      TextView textNeedHelpTips2 = rootView.findViewById(id);
      if (textNeedHelpTips2 == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityNeedMoreHelpBinding((LinearLayout) rootView, imageBack, imageClose,
          textNeedHelpTips2, textTitle);
    }
    // The resource name makes the message readable instead of showing the raw int ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
