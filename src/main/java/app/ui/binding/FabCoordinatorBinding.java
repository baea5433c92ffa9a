/*
 * Wraps the fabCoordinator layout: a CoordinatorLayout root, reached through getRoot, and one
 * FloatingActionButton child that bind finds by id. inflate and inflateWithParent inflate the
 * layout and pass its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@link app.resources2.LayoutRes#fabCoordinator}.
 *
 */
@SuppressWarnings("PMD.BeanMembersShouldSerialize")
public final class FabCoordinatorBinding {

    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final FloatingActionButton fabButton;

    private FabCoordinatorBinding(@NonNull final CoordinatorLayout root,
                                  @NonNull final FloatingActionButton fabButton) {
        this.root = root;
        this.fabButton = fabButton;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    /**
     * Uses ViewBindings.findChildViewById, which yields null when no child has the id. A found
     * button produces the binding; otherwise a NullPointerException naming the fabCoordinatorFab
     * resource is thrown. A root that is not a CoordinatorLayout throws ClassCastException at the
     * cast.
     */
    public static FabCoordinatorBinding bind(@NonNull final View rootView) {
        // There is a single lookup, so bindingId is final. The error path reuses it to name the
        // missing button.
        final int bindingId;

        bindingId = ResourceIds.fabCoordinatorFab;
        @Nullable final FloatingActionButton fabButton = ViewBindings.findChildViewById(rootView, bindingId);

        if (fabButton != null) {
            return new FabCoordinatorBinding((CoordinatorLayout) rootView, fabButton);
        }

        // Reached only when the button was not found. The numeric id is converted to its resource
        // name for the message.
        @NonNull final String missingId = rootView.getResources().getResourceName(bindingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FabCoordinatorBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent, so the root stays detached and has no parent layout params.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static FabCoordinatorBinding inflateWithParent(@NonNull final LayoutInflater inflater,
                                                          @Nullable final ViewGroup parent,
                                                          final boolean attachToParent) {
        // Parent provides layout params only, and attachment is done below, so bind gets the
        // layout root. parent must be non-null when attachToParent is true.
        @NonNull final View view = inflater.inflate(LayoutRes.fabCoordinator, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}
