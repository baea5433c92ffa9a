/*
 * Exposes the root CoordinatorLayout of the coordinatorRoot2 layout as a typed binding. inflate
 * produces the view and delegates to bind, which checks and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.resources2.LayoutRes;

public final class CoordinatorRootBinding2 {

    private final CoordinatorLayout root;

    private CoordinatorRootBinding2(CoordinatorLayout root) {
        this.root = root;
    }

    /**
     * Throws a NullPointerException for null and a ClassCastException for a root that is not a
     * CoordinatorLayout.
     */
    public static CoordinatorRootBinding2 bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new CoordinatorRootBinding2((CoordinatorLayout) rootView);
    }

    public static CoordinatorRootBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CoordinatorRootBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is attached with addView after inflation, so the returned root is the inflated
        // view. If attachToParent is true and parent is null, the addView call throws a
        // NullPointerException.
        View view = inflater.inflate(LayoutRes.coordinatorRoot2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

}
