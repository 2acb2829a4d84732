/*
 * Wraps the glsurface_view layout, holding a GLSurfaceView together with the overlay, zoom and
 * container children placed around it. bind checks ten ids in field order and stops at the first
 * absent one, throwing with that id's resource name. Otherwise it returns a binding whose fields
 * point into the inflated tree. The layout field is not looked up: it is the root itself cast to
 * FrameLayout, so layout and getRoot return the same object.
 */
package com.example.camera.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.camera.CameraLevelsView;
import com.bralero.camera.CameraLine;
import com.bralero.camera.CameraVerticalView;
import com.bralero.camera.CameraZoomScaleView;
import com.example.camera.R;

public final class GlsurfaceViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final CameraLevelsView cameraLevelsView;

  public final FrameLayout cameraVerticalLayout;

  public final CameraVerticalView cameraVerticalView;

  public final CameraZoomScaleView cameraZoomScaleView;

  public final GLSurfaceView glsurfaceView;

  public final CameraLine image;

  public final FrameLayout jujiaoLayout;

  /**
   * Same object as rootView; it is set from the root, not from a child lookup.
   */
  public final FrameLayout layout;

  public final RelativeLayout spyLayout;

  public final LinearLayout zoomLayout;

  public final TextView zoomValue;

  private GlsurfaceViewBinding(FrameLayout rootView, CameraLevelsView cameraLevelsView,
      FrameLayout cameraVerticalLayout, CameraVerticalView cameraVerticalView,
      CameraZoomScaleView cameraZoomScaleView, GLSurfaceView glsurfaceView, CameraLine image,
      FrameLayout jujiaoLayout, FrameLayout layout, RelativeLayout spyLayout,
      LinearLayout zoomLayout, TextView zoomValue) {
    this.rootView = rootView;
    this.cameraLevelsView = cameraLevelsView;
    this.cameraVerticalLayout = cameraVerticalLayout;
    this.cameraVerticalView = cameraVerticalView;
    this.cameraZoomScaleView = cameraZoomScaleView;
    this.glsurfaceView = glsurfaceView;
    this.image = image;
    this.jujiaoLayout = jujiaoLayout;
    this.layout = layout;
    this.spyLayout = spyLayout;
    this.zoomLayout = zoomLayout;
    this.zoomValue = zoomValue;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static GlsurfaceViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is told not to attach so it returns the layout root. Attaching afterwards with addView
   * means a null parent works only when attachToParent is false.
   */
  public static GlsurfaceViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.glsurface_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GlsurfaceViewBinding bind(View rootView) {
    int id;
    // On break, id holds the last id assigned, which is the one whose lookup returned null,
    // because every search sets id first.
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

      id = R.id.cameraZoomScaleView;
      CameraZoomScaleView cameraZoomScaleView = ViewBindings.findChildViewById(rootView, id);
      if (cameraZoomScaleView == null) {
        break missingId;
      }

      id = R.id.glsurface_view;
      GLSurfaceView glsurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (glsurfaceView == null) {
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

      // No id is set here and there is no null check, since the root is always at hand. This cast
      // throws ClassCastException rather than breaking out if the root is not a FrameLayout.
      FrameLayout layout = (FrameLayout) rootView;

      id = R.id.spyLayout;
      RelativeLayout spyLayout = ViewBindings.findChildViewById(rootView, id);
      if (spyLayout == null) {
        break missingId;
      }

      id = R.id.zoomLayout;
      LinearLayout zoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomLayout == null) {
        break missingId;
      }

      id = R.id.zoomValue;
      TextView zoomValue = ViewBindings.findChildViewById(rootView, id);
      if (zoomValue == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; rootView is passed twice, as the root and as
      // layout.
      return new GlsurfaceViewBinding((FrameLayout) rootView, cameraLevelsView, cameraVerticalLayout, cameraVerticalView, cameraZoomScaleView, glsurfaceView, image, jujiaoLayout, layout, spyLayout, zoomLayout, zoomValue);
    }
    // For example, with zoomValue absent, id is R.id.zoomValue and the message reads "Missing
    // required view with ID: " followed by a name ending in id/zoomValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
