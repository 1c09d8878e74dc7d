/*
 * Gives typed access to a splash layout whose root is a FrameLayout holding one TextureVideoView.
 * The inflate overloads create the tree, attach it when asked, and pass it to bind. Bind requires
 * the video view and throws with its resource name if it is missing.
 */
package com.quavorio.ota.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavorio.ota.widget.TextureVideoView;
import com.jbl.tune.update.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The project's own TextureVideoView type; the lookup in bind is assigned straight to it.
   */
  @NonNull
  public final TextureVideoView videoView;

  private ActivitySplashBinding(@NonNull FrameLayout rootView,
      @NonNull TextureVideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block with id naming the missing video view.
    missingId: {
      id = R.id.video_view;
      TextureVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Unlike the other screens, this root is cast to FrameLayout, so the layout must use that
      // root type.
      return new ActivitySplashBinding((FrameLayout) rootView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
