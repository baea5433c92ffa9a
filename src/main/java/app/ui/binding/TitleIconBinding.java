/*
 * Holds typed references to a title text and an icon image under a CoordinatorLayout root in
 * LayoutRes.titleIcon. The inflate overloads create the tree and pass it to bind, which finds both
 * views by ID and throws for the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

public final class TitleIconBinding {

    private final CoordinatorLayout rootView;

    public final MaterialTextView titleText;

    public final AppCompatImageView iconImage;

    private TitleIconBinding(CoordinatorLayout rootView, MaterialTextView titleText,
            AppCompatImageView iconImage) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static TitleIconBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TitleIconBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attach is false so the inflater uses parent only for layout params. addView attaches the
        // view on request and needs a non-null parent.
        View root = inflater.inflate(LayoutRes.titleIcon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the missing ID. A root of another class fails with
     * ClassCastException after both lookups succeed.
     */
    public static TitleIconBinding bind(View rootView) {
        int id;
        // Leaves the block with the ID of the first missing view.
        missingId: {
            id = ResourceIds.titleIconTitleText;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only if titleText was found, so a failure here reports titleIconImage.
            id = ResourceIds.titleIconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // Both views are non-null by this point, so every instance carries non-null fields.
            return new TitleIconBinding((CoordinatorLayout) rootView, titleText, iconImage);
        }
        // id holds whichever of the two IDs failed, turned into its "package:type/entry" resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
