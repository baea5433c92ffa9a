/*
 * Wraps the coordinatorFab layout: a CoordinatorLayout root, reached through getRoot, and one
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
 * View binding for {@link app.resources2.LayoutRes#coordinatorFab}.
 *
 */
@SuppressWarnings("PMD.BeanMembersShouldSerialize")
public final class CoordinatorFabBinding {

    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final FloatingActionButton fabButton;

    private CoordinatorFabBinding(@NonNull final CoordinatorLayout root,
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
     * button produces the binding; otherwise a NullPointerException naming the coordinatorFabFab
     * resource is thrown. A root that is not a CoordinatorLayout throws ClassCastException at the
     * cast.
     */
    public static CoordinatorFabBinding bind(@NonNull final View rootView) {
        // There is a single lookup, so bindingId can be final. The error path reuses it to name
        // the missing view.
        final int bindingId;

        bindingId = ResourceIds.coordinatorFabFab;
        @Nullable final FloatingActionButton fabButton = ViewBindings.findChildViewById(rootView, bindingId);

        if (fabButton != null) {
            return new CoordinatorFabBinding((CoordinatorLayout) rootView, fabButton);
        }

        // Reached only when the button was not found. The numeric id is turned into its resource
        // name for the message.
        @NonNull final String missingId = rootView.getResources().getResourceName(bindingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CoordinatorFabBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached and without parent layout params.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static CoordinatorFabBinding inflateWithParent(@NonNull final LayoutInflater inflater,
                                                          @Nullable final ViewGroup parent,
                                                          final boolean attachToParent) {
        // Parent is used only for layout params and attachment happens below, so bind gets the
        // layout root. parent must be non-null when attachToParent is true.
        @NonNull final View view = inflater.inflate(LayoutRes.coordinatorFab, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}
