/*
 * Binds the fragment_file layout, a LinearLayout root, to two image views, a RecyclerView and a
 * SwitchContentLayout. Either inflate overload inflates the layout and hands the root to bind.
 * bind resolves the four children by ID in a fixed order and builds the binding through the
 * private constructor. The first ID not found aborts with NullPointerException naming that
 * resource, so no instance holds a null field.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.common.scan.view.SwitchContentLayout;
import com.bralero.mobile.R;

public final class FragmentFileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final SwitchContentLayout sclAllDocument;

    private FragmentFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
            @NonNull ImageView ivSearch, @NonNull RecyclerView mRecyclerView,
            @NonNull SwitchContentLayout sclAllDocument) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.ivSearch = ivSearch;
        this.mRecyclerView = mRecyclerView;
        this.sclAllDocument = sclAllDocument;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false leave the view detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; when attachToParent is true the addView below does it, and a
        // null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFileBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The searches run iv_more, iv_search, mRecyclerView, scl_all_document; a break keeps the
        // failing ID in id. If iv_search is absent, the error names iv_search even when later
        // views would also be absent.
        missingId: {
            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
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

            // ivMore and ivSearch share a type, so their positions in this call and in the
            // constructor must match or the fields are swapped without any compile error.
            return new FragmentFileBinding((LinearLayout) rootView, ivMore, ivSearch, mRecyclerView,
                    sclAllDocument);
        }
        // The resource name, not the raw integer, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
