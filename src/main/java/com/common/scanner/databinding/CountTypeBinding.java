/*
 * Binds the count_type layout: a ShadowLayout root with eight required children, namely a
 * CustomTextView, two plain Views, two LinearLayouts, a RecyclerView and two TextViews. bind
 * searches for each by id in a fixed order and builds the binding only after all eight are found.
 * Unlike several sibling layouts, none of its fields is the root itself, so getRoot() is the only
 * way to reach the ShadowLayout.
 */
package com.common.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.common.scan.view.CustomTextView;
import com.common.scanner.R;
import com.lihang.ShadowLayout;

public final class CountTypeBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final CustomTextView ctShoot;

  /**
   * line1 and line2 are typed only as View, so callers get no widget-specific methods on them
   * without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llMaterialType;

  @NonNull
  public final LinearLayout llUniversalType;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvMaterialType;

  @NonNull
  public final TextView tvUniversalType;

  private CountTypeBinding(@NonNull ShadowLayout rootView, @NonNull CustomTextView ctShoot,
      @NonNull View line1, @NonNull View line2, @NonNull LinearLayout llMaterialType,
      @NonNull LinearLayout llUniversalType, @NonNull RecyclerView mRecyclerView,
      @NonNull TextView tvMaterialType, @NonNull TextView tvUniversalType) {
    this.rootView = rootView;
    this.ctShoot = ctShoot;
    this.line1 = line1;
    this.line2 = line2;
    this.llMaterialType = llMaterialType;
    this.llUniversalType = llUniversalType;
    this.mRecyclerView = mRecyclerView;
    this.tvMaterialType = tvMaterialType;
    this.tvUniversalType = tvUniversalType;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so a supplied parent can provide layout parameters.
    // attachToParent true then adds the view by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.count_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountTypeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ct_shoot;
      CustomTextView ctShoot = ViewBindings.findChildViewById(rootView, id);
      if (ctShoot == null) {
        break missingId;
      }

      // The two plain Views are looked up like any other child; a missing one stops bind just as a
      // missing widget would.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_material_type;
      LinearLayout llMaterialType = ViewBindings.findChildViewById(rootView, id);
      if (llMaterialType == null) {
        break missingId;
      }

      id = R.id.ll_universal_type;
      LinearLayout llUniversalType = ViewBindings.findChildViewById(rootView, id);
      if (llUniversalType == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      // The lookup is typed by the variable. If the view with this id were some other class, the
      // assignment would throw ClassCastException rather than report it missing.
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_material_type;
      TextView tvMaterialType = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialType == null) {
        break missingId;
      }

      id = R.id.tv_universal_type;
      TextView tvUniversalType = ViewBindings.findChildViewById(rootView, id);
      if (tvUniversalType == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups pass, so a missing child is reported before
      // a wrong root type would be.
      return new CountTypeBinding((ShadowLayout) rootView, ctShoot, line1, line2, llMaterialType,
          llUniversalType, mRecyclerView, tvMaterialType, tvUniversalType);
    }
    // Example: if only tv_universal_type is absent, seven lookups pass, id is
    // R.id.tv_universal_type, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
