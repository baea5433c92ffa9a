/*
 * Wraps the textImage layout: a CoordinatorLayout root, reached through getRoot, plus a title
 * MaterialTextView and an AppCompatImageView that bind finds by id. inflate and inflateWithParent
 * inflate the layout and hand its root to bind, which throws a NullPointerException naming the
 * first child it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@link app.resources2.LayoutRes#textImage}.
 *
 */
@SuppressWarnings("PMD.BeanMembersShouldSerialize")
public final class TextImageBinding {

    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * Private, so instances come only from bind, after both children are found.
     */
    private TextImageBinding(@NonNull final CoordinatorLayout root,
                             @NonNull final MaterialTextView titleText,
                             @NonNull final AppCompatImageView imageView) {
        this.root = root;
        this.titleText = titleText;
        this.imageView = imageView;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    /**
     * Looks up the title first, then the image, with the image lookup nested under the title's
     * null check. The binding is built only when both are present.
     */
    public static TextImageBinding bind(@NonNull final View rootView) {
        // Keeps the id of the latest lookup for the error message. For example, if the title is
        // missing, bindingId stays textImageTitle and the image is never looked up.
        int bindingId;

        bindingId = ResourceIds.textImageTitle;
        @Nullable final MaterialTextView titleText = ViewBindings.findChildViewById(rootView, bindingId);

        if (titleText != null) {
            bindingId = ResourceIds.textImageImage;
            @Nullable final AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, bindingId);

            if (imageView != null) {
                // A root that is not a CoordinatorLayout throws ClassCastException at this cast,
                // which runs only after both lookups succeed.
                return new TextImageBinding((CoordinatorLayout) rootView, titleText, imageView);
            }
        }

        // Reached only after a null lookup. The numeric id becomes its resource name for the
        // message.
        @NonNull final String missingId = rootView.getResources().getResourceName(bindingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TextImageBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and has no parent layout params.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static TextImageBinding inflateWithParent(@NonNull final LayoutInflater inflater,
                                                     @Nullable final ViewGroup parent,
                                                     final boolean attachToParent) {
        // Parent provides layout params only, and attachment is done below, so bind receives the
        // layout root. parent must be non-null when attachToParent is true.
        @NonNull final View view = inflater.inflate(LayoutRes.textImage, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}
