/*
 * Binds the activity_search_file layout. inflate builds the tree from that layout, and bind looks
 * up four required children by id, casts the root to LinearLayout and returns the binding. Callers
 * use the public fields directly, since bind throws rather than returning a binding with a missing
 * view.
 */
package com.bralero.mobile.databinding;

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

import com.bralero.common.scan.view.ClearEditText;
import com.bralero.common.scan.view.SwitchContentLayout;
import com.bralero.mobile.R;

/**
 * The fields are final and set once, so the references stay fixed for the binding's life even if
 * views are later removed from the hierarchy.
 */
public final class ActivitySearchFileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ClearEditText mEditText;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final SwitchContentLayout sclAllDocument;

    @NonNull
    public final TextView tvCancel;

    private ActivitySearchFileBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText mEditText,
            @NonNull RecyclerView mRecyclerView, @NonNull SwitchContentLayout sclAllDocument,
            @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.mEditText = mEditText;
        this.mRecyclerView = mRecyclerView;
        this.sclAllDocument = sclAllDocument;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Adds to parent by hand after inflating, so the value passed to bind is always the layout
        // root. attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_search_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchFileBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            // Ids are checked as mEditText, mRecyclerView, scl_all_document, tv_cancel. If both
            // the first and the last are missing, only mEditText appears in the error.
            id = R.id.mEditText;
            ClearEditText mEditText = ViewBindings.findChildViewById(rootView, id);
            if (mEditText == null) {
                break missingId;
            }

            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.scl_all_document;
            SwitchContentLayout sclAllDocument = ViewBindings.findChildViewById(rootView, id);
            if (sclAllDocument == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root element is changed to a type
            // other than LinearLayout.
            return new ActivitySearchFileBinding((LinearLayout) rootView, mEditText, mRecyclerView, sclAllDocument,
                    tvCancel);
        }
        // Converts the failing id to its resource name, so the message names the view rather than
        // a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
