/*
 * Wraps the recyclerList layout: a LinearLayoutCompat root, reached through getRoot, and one
 * RecyclerView child that bind finds by id. There is only a three-argument inflate, which inflates
 * the layout, optionally attaches it, and passes the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@link app.resources2.LayoutRes#recyclerList}.
 *
 */
@SuppressWarnings("PMD.BeanMembersShouldSerialize")
public final class RecyclerListBinding {

    @NonNull
    private final LinearLayoutCompat root;

    @NonNull
    public final RecyclerView recyclerView;

    private RecyclerListBinding(@NonNull final LinearLayoutCompat root,
                                @NonNull final RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.root;
    }

    /**
     * Uses ViewBindings.findChildViewById, which yields null when no child has the id. A found
     * list produces the binding; otherwise a NullPointerException naming the recyclerListRecycler
     * resource is thrown. A root that is not a LinearLayoutCompat throws ClassCastException.
     */
    public static RecyclerListBinding bind(@NonNull final View rootView) {
        final int bindingId;

        bindingId = ResourceIds.recyclerListRecycler;
        @Nullable final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, bindingId);

        if (recyclerView != null) {
            return new RecyclerListBinding((LinearLayoutCompat) rootView, recyclerView);
        }

        // Reached only when the list was not found. The id is converted to its resource name for
        // the message.
        @NonNull final String missingId = rootView.getResources().getResourceName(bindingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passing null and false gives a detached root. attachToParent true needs a non-null parent,
     * since addView is called on it.
     */
    @NonNull
    public static RecyclerListBinding inflate(@NonNull final LayoutInflater inflater,
                                              @Nullable final ViewGroup parent,
                                              final boolean attachToParent) {
        // Parent is used only for layout params, so inflate returns the layout root for bind
        // instead of the parent.
        @NonNull final View view = inflater.inflate(LayoutRes.recyclerList, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}
