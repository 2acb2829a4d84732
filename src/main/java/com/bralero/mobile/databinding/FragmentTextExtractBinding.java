/*
 * Holds typed references to the views of the fragment_text_extract layout, so callers reach them
 * without looking them up by ID. The inflate methods inflate the layout and hand its root to bind;
 * a caller holding an already inflated root can call bind directly. bind resolves four required
 * children by ID in a fixed order and stops at the first one absent. The iv_close_img child is
 * wrapped in its own CommonExtractTextMenuBinding instead of being kept as a plain view.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.common.scan.view.ExtractTextImageView;
import com.bralero.common.scan.view.LineDividerEditText;
import com.bralero.mobile.R;
import com.common.scanner.databinding.CommonExtractTextMenuBinding;

public final class FragmentTextExtractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExtractTextImageView image;

  /**
   * Built by CommonExtractTextMenuBinding.bind on the view found under iv_close_img, so the menu's
   * own children are reached through this nested binding.
   */
  @NonNull
  public final CommonExtractTextMenuBinding ivCloseImg;

  @NonNull
  public final LineDividerEditText mEditText;

  @NonNull
  public final NestedScrollView nestedScrollView;

  private FragmentTextExtractBinding(@NonNull LinearLayout rootView,
      @NonNull ExtractTextImageView image, @NonNull CommonExtractTextMenuBinding ivCloseImg,
      @NonNull LineDividerEditText mEditText, @NonNull NestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.image = image;
    this.ivCloseImg = ivCloseImg;
    this.mEditText = mEditText;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextExtractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so the parent only supplies layout
    // parameters; the addView below does any attaching. When attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.fragment_text_extract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextExtractBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break out of this labelled block
    // leaves id holding the view that was not found, and the code after the block names it.
    missingId: {
      id = R.id.image;
      ExtractTextImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_close_img;
      View ivCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseImg == null) {
        break missingId;
      }
      CommonExtractTextMenuBinding binding_ivCloseImg = CommonExtractTextMenuBinding.bind(ivCloseImg);

      id = R.id.mEditText;
      LineDividerEditText mEditText = ViewBindings.findChildViewById(rootView, id);
      if (mEditText == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type makes bind throw
      // ClassCastException.
      return new FragmentTextExtractBinding((LinearLayout) rootView, image, binding_ivCloseImg,
          mEditText, nestedScrollView);
    }
    // This is reached only through a break. getResourceName turns the numeric ID into its resource
    // name, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
