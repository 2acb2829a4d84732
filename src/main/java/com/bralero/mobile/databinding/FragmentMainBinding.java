/*
 * Binds the fragment_main layout, a LinearLayout root, to an image view, two RecyclerViews, a
 * SwitchContentLayout and a TextView. Both inflate overloads end in bind, which resolves the five
 * children in a fixed order and passes them to the private constructor. The first ID not found
 * ends bind with a NullPointerException naming that resource. Callers therefore receive either a
 * binding with every field set or an exception.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.common.scan.view.SwitchContentLayout;
import com.bralero.mobile.R;

public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivVip;

    /**
     * Shares its type with mRecyclerView; only the ID looked up in bind tells the two apart.
     */
    @NonNull
    public final RecyclerView mFileRecyclerView;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final SwitchContentLayout sclAllDocument;

    @NonNull
    public final TextView tvTitle;

    private FragmentMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVip,
            @NonNull RecyclerView mFileRecyclerView, @NonNull RecyclerView mRecyclerView,
            @NonNull SwitchContentLayout sclAllDocument, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivVip = ivVip;
        this.mFileRecyclerView = mFileRecyclerView;
        this.mRecyclerView = mRecyclerView;
        this.sclAllDocument = sclAllDocument;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false the root is returned detached and without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; parent gives layout params, and addView below attaches when
        // asked, throwing if parent is null.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run iv_vip, mFileRecyclerView, mRecyclerView, scl_all_document, tv_title. If
        // mRecyclerView is absent, id still holds its value at the break and the message names it,
        // while scl_all_document and tv_title are not searched.
        missingId: {
            id = R.id.iv_vip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.mFileRecyclerView;
            RecyclerView mFileRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mFileRecyclerView == null) {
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

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The two RecyclerViews are passed by position, so swapping them here or in the
            // constructor compiles but binds each field to the other list.
            return new FragmentMainBinding((LinearLayout) rootView, ivVip, mFileRecyclerView,
                    mRecyclerView, sclAllDocument, tvTitle);
        }
        // The integer ID is resolved to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
