/*
 * Wraps the coordinatorBlank layout, whose only bound view is its CoordinatorLayout root. bind
 * does no child lookups; it only checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.resources2.LayoutRes;

/**
 * View binding for {@link app.resources2.LayoutRes#coordinatorBlank}.
 *
 */
@SuppressWarnings("PMD.BeanMembersShouldSerialize")
public final class CoordinatorBlankBinding {

    @NonNull
    private final CoordinatorLayout root;

    private CoordinatorBlankBinding(@NonNull final CoordinatorLayout root) {
        this.root = root;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static CoordinatorBlankBinding bind(@NonNull final View rootView) {
        // A null rootView throws a NullPointerException with the message "rootView". A non-null
        // view that is not a CoordinatorLayout fails the cast with ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new CoordinatorBlankBinding((CoordinatorLayout) rootView);
    }

    @NonNull
    public static CoordinatorBlankBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates without a parent, so the root stays detached and gets no parent layout params.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static CoordinatorBlankBinding inflateWithParent(@NonNull final LayoutInflater inflater,
                                                            @Nullable final ViewGroup parent,
                                                            final boolean attachToParent) {
        // The parent is used only for layout params, and attachment is done below, so bind
        // receives the layout root. parent must be non-null when attachToParent is true.
        @NonNull final View view = inflater.inflate(LayoutRes.coordinatorBlank, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}
