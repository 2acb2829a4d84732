/*
 * Holds typed references to the views of the activity_txt_translation layout so callers can reach
 * them without doing their own lookups. A caller can inflate the layout through either inflate
 * overload, both of which end in bind. A caller can also hand an already inflated root straight to
 * bind. bind finds nine descendant views by id in a fixed order and builds an instance only when
 * all of them are present; the first missing id aborts with a NullPointerException that names it.
 * Every field is final and set once in the private constructor, so an instance always refers to
 * views of a single inflated tree.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.common.scan.view.DrawableTextView;
import com.bralero.mobile.R;

public final class ActivityTxtTranslationBinding implements ViewBinding {
  /**
   * The layout's top view, cast to LinearLayout in bind and returned by getRoot; every public
   * field is one of its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLanguageChange;

  @NonNull
  public final ImageView ivOriginalTextCopy;

  @NonNull
  public final ImageView ivTranslateTextCopy;

  /**
   * Typed as the project's DrawableTextView, so bind assigns the found view to that type and the
   * layout must declare this id on that class or a subclass.
   */
  @NonNull
  public final DrawableTextView tvExportFile;

  @NonNull
  public final TextView tvFromLanguage;

  @NonNull
  public final TextView tvOriginalText;

  @NonNull
  public final TextView tvToLanguage;

  @NonNull
  public final TextView tvTranslateText;

  /**
   * Private so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private ActivityTxtTranslationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivLanguageChange, @NonNull ImageView ivOriginalTextCopy,
      @NonNull ImageView ivTranslateTextCopy, @NonNull DrawableTextView tvExportFile,
      @NonNull TextView tvFromLanguage, @NonNull TextView tvOriginalText,
      @NonNull TextView tvToLanguage, @NonNull TextView tvTranslateText) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLanguageChange = ivLanguageChange;
    this.ivOriginalTextCopy = ivOriginalTextCopy;
    this.ivTranslateTextCopy = ivTranslateTextCopy;
    this.tvExportFile = tvExportFile;
    this.tvFromLanguage = tvFromLanguage;
    this.tvOriginalText = tvOriginalText;
    this.tvToLanguage = tvToLanguage;
    this.tvTranslateText = tvTranslateText;
  }

  /**
   * Narrows ViewBinding's View return type to the concrete LinearLayout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static ActivityTxtTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTxtTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so the returned root is
    // the layout's own view and not parent. A non-null parent is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_txt_translation, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTxtTranslationBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup that finds nothing breaks out of this labelled block, which skips the return and
    // lands on the throw below with id still holding the id that failed.
    missingId: {
      id = R.id.iv_back;
      // findChildViewById searches rootView's descendants, not rootView itself.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_language_change;
      ImageView ivLanguageChange = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageChange == null) {
        break missingId;
      }

      id = R.id.iv_original_text_copy;
      ImageView ivOriginalTextCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginalTextCopy == null) {
        break missingId;
      }

      id = R.id.iv_translate_text_copy;
      ImageView ivTranslateTextCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslateTextCopy == null) {
        break missingId;
      }

      id = R.id.tv_export_file;
      DrawableTextView tvExportFile = ViewBindings.findChildViewById(rootView, id);
      if (tvExportFile == null) {
        break missingId;
      }

      id = R.id.tv_from_language;
      TextView tvFromLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvFromLanguage == null) {
        break missingId;
      }

      id = R.id.tv_original_text;
      TextView tvOriginalText = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalText == null) {
        break missingId;
      }

      id = R.id.tv_to_language;
      TextView tvToLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvToLanguage == null) {
        break missingId;
      }

      id = R.id.tv_translate_text;
      TextView tvTranslateText = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityTxtTranslationBinding((LinearLayout) rootView, ivBack, ivLanguageChange,
          ivOriginalTextCopy, ivTranslateTextCopy, tvExportFile, tvFromLanguage, tvOriginalText,
          tvToLanguage, tvTranslateText);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for example, a
    // missing iv_back view gives a message ending in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
