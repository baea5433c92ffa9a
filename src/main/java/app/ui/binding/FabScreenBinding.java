/*
 * Holds typed references to the eight required views of LayoutRes.fabScreen under a
 * CoordinatorLayout root, including two floating action buttons. The inflate overloads build the
 * tree and pass it to bind. bind searches for each ID in field order and stops at the first
 * absence, reporting that ID's resource name. Only bind creates instances, so every public field
 * is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

public final class FabScreenBinding {

    /**
     * Private and returned by getRoot as a CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;

    public final LinearLayoutCompat contentLayout;

    public final FloatingActionButton primaryFab;

    public final FloatingActionButton secondaryFab;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    public final MaterialButton firstButton;

    public final MaterialButton secondButton;

    public final MaterialTextView footerText;

    /**
     * Private, so instances come only from bind once all eight lookups have returned views.
     */
    private FabScreenBinding(CoordinatorLayout rootView, LinearLayoutCompat contentLayout,
            FloatingActionButton primaryFab, FloatingActionButton secondaryFab,
            MaterialTextView titleText, MaterialTextView subtitleText, MaterialButton firstButton,
            MaterialButton secondButton, MaterialTextView footerText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.primaryFab = primaryFab;
        this.secondaryFab = secondaryFab;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.footerText = footerText;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FabScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FabScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attach is false so parent can supply layout params without the inflater adding the view.
        // addView then attaches it only when attachToParent is true, which needs a non-null
        // parent.
        View root = inflater.inflate(LayoutRes.fabScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException for the first required ID not found under rootView. A root that
     * is not a CoordinatorLayout throws ClassCastException, but only after all eight lookups
     * succeed.
     */
    public static FabScreenBinding bind(View rootView) {
        int id;
        // Leaves the block with the ID of the first missing view.
        missingId: {
            // Assigning id before each search keeps the failing ID available after a break. If
            // this first lookup fails, the message names fabScreenContentLayout.
            id = ResourceIds.fabScreenContentLayout;
            LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.fabScreenPrimaryFab;
            // The generic result is cast to FloatingActionButton at this assignment, so a view of
            // another class under this ID throws ClassCastException rather than being reported as
            // missing.
            FloatingActionButton primaryFab = ViewBindings.findChildViewById(rootView, id);
            if (primaryFab == null) {
                break missingId;
            }

            id = ResourceIds.fabScreenSecondaryFab;
            FloatingActionButton secondaryFab = ViewBindings.findChildViewById(rootView, id);
            if (secondaryFab == null) {
                break missingId;
            }

            id = ResourceIds.fabScreenTitleText;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.fabScreenSubtitleText;
            MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.fabScreenFirstButton;
            MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ResourceIds.fabScreenSecondButton;
            MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ResourceIds.fabScreenFooterText;
            MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Reached only when none of the eight views is null. The cast of the root to
            // CoordinatorLayout happens here.
            return new FabScreenBinding((CoordinatorLayout) rootView, contentLayout, primaryFab,
                    secondaryFab, titleText, subtitleText, firstButton, secondButton, footerText);
        }
        // For example, with titleText present but subtitleText absent, id holds
        // fabScreenSubtitleText. getResourceName turns it into its full "package:type/entry" name,
        // and the three buttons and footerText after it are not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
