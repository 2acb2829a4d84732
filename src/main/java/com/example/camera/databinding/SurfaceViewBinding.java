/*
 * Wraps the surface_view layout. bind finds six required children by id and uses the root itself
 * as the layout field. It returns them as public fields or throws a NullPointerException naming
 * the first id not found. inflate builds the view tree from the layout resource and passes its
 * root to bind.
 */
package com.example.camera.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.camera.CameraLevelsView;
import com.bralero.camera.CameraLine;
import com.bralero.camera.CameraVerticalView;
import com.example.camera.R;

public final class SurfaceViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final CameraLevelsView cameraLevelsView;

  public final FrameLayout cameraVerticalLayout;

  public final CameraVerticalView cameraVerticalView;

  public final CameraLine image;

  public final FrameLayout jujiaoLayout;

  /**
   * Points at the same FrameLayout as rootView.
   */
  public final FrameLayout layout;

  public final SurfaceView surfaceView;

  private SurfaceViewBinding(FrameLayout rootView, CameraLevelsView cameraLevelsView,
      FrameLayout cameraVerticalLayout, CameraVerticalView cameraVerticalView, CameraLine image,
      FrameLayout jujiaoLayout, FrameLayout layout, SurfaceView surfaceView) {
    this.rootView = rootView;
    this.cameraLevelsView = cameraLevelsView;
    this.cameraVerticalLayout = cameraVerticalLayout;
    this.cameraVerticalView = cameraVerticalView;
    this.image = image;
    this.jujiaoLayout = jujiaoLayout;
    this.layout = layout;
    this.surfaceView = surfaceView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SurfaceViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached so bind receives the layout's own root. If attachToParent is
   * true, parent must be non-null because addView is called on it.
   */
  public static SurfaceViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.surface_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SurfaceViewBinding bind(View rootView) {
    int id;
    // Each search sets id first, so breaking from this block carries the failing id to the message
    // below. The checks run from cameraLevelsView to surface_view.
    missingId: {
      id = R.id.cameraLevelsView;
      CameraLevelsView cameraLevelsView = ViewBindings.findChildViewById(rootView, id);
      if (cameraLevelsView == null) {
        break missingId;
      }

      id = R.id.cameraVerticalLayout;
      FrameLayout cameraVerticalLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraVerticalLayout == null) {
        break missingId;
      }

      id = R.id.cameraVerticalView;
      CameraVerticalView cameraVerticalView = ViewBindings.findChildViewById(rootView, id);
      if (cameraVerticalView == null) {
        break missingId;
      }

      id = R.id.image;
      CameraLine image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.jujiaoLayout;
      FrameLayout jujiaoLayout = ViewBindings.findChildViewById(rootView, id);
      if (jujiaoLayout == null) {
        break missingId;
      }

      // The root needs no lookup; if it is not a FrameLayout, this cast fails with
      // ClassCastException instead of taking the missing-id path.
      FrameLayout layout = (FrameLayout) rootView;

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      return new SurfaceViewBinding((FrameLayout) rootView, cameraLevelsView, cameraVerticalLayout, cameraVerticalView, image, jujiaoLayout, layout, surfaceView);
    }
    // For instance, without surface_view in the tree, id is R.id.surface_view and the message ends
    // in a name ending in id/surface_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
