/*
 * Declares the five views of the dialog_setting_permission_tips layout for the data binding
 * library, leaving rebinding to a concrete subclass. Each inflate overload resolves to
 * ViewDataBinding.inflateInternal with this layout id. bind resolves to ViewDataBinding.bind, with
 * the result cast to this type. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so both routes meet in the same call. The view fields are
 * final and filled once by the constructor from whatever the subclass extracts.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralero.mobile.R;

/**
 * Abstract, so inflateInternal and bind return a concrete subclass built for this layout.
 */
@SuppressWarnings("unchecked")
public abstract class DialogSettingPermissionTipsBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView settingBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatTextView tvTipsOne;

  @NonNull
  public final AppCompatTextView tvTipsTwo;

  /**
   * _localFieldCount is passed to ViewDataBinding and sets how many observable fields the subclass
   * tracks.
   */
  protected DialogSettingPermissionTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelBtn, TextView settingBtn, TextView title,
      AppCompatTextView tvTipsOne, AppCompatTextView tvTipsTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.settingBtn = settingBtn;
    this.title = title;
    this.tvTipsOne = tvTipsOne;
    this.tvTipsTwo = tvTipsTwo;
  }

  @NonNull
  public static DialogSettingPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so this and the deprecated overload below inflate
    // identically.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSettingPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight to inflateInternal, so attaching is done by the
    // inflater itself.
    return ViewDataBinding.<DialogSettingPermissionTipsBinding>inflateInternal(inflater, R.layout.dialog_setting_permission_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSettingPermissionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSettingPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned binding's root is detached.
    return ViewDataBinding.<DialogSettingPermissionTipsBinding>inflateInternal(inflater, R.layout.dialog_setting_permission_tips, null, false, component);
  }

  public static DialogSettingPermissionTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSettingPermissionTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from this layout id; the library resolves the binding
    // type from the layout id given here.
    return (DialogSettingPermissionTipsBinding)bind(component, view, R.layout.dialog_setting_permission_tips);
  }
}
