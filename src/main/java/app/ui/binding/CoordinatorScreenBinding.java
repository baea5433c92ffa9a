/*
 * Wraps a layout with a CoordinatorLayout root and no child IDs to look up. Both inflate overloads
 * build the tree from LayoutRes.coordinatorScreen and pass it to bind, which only checks the root
 * for null and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.resources2.LayoutRes;

public final class CoordinatorScreenBinding {

    private final CoordinatorLayout rootView;

    private CoordinatorScreenBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static CoordinatorScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CoordinatorScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent but attach is false, so the root can take its layout params
        // from the parent without being added yet. addView then attaches it only on request, and
        // it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutRes.coordinatorScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CoordinatorScreenBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other class fails here with ClassCastException.
        return new CoordinatorScreenBinding((CoordinatorLayout) rootView);
    }
}
