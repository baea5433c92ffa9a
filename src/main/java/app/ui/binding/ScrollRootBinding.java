/*
 * Wraps the NestedScrollView at the root of the scrollRoot layout. inflate creates it, and bind
 * checks and casts it, with no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import app.resources2.LayoutRes;

public final class ScrollRootBinding {

    private final NestedScrollView root;

    private ScrollRootBinding(NestedScrollView root) {
        this.root = root;
    }

    /**
     * Null gives a NullPointerException, and a root that is not a NestedScrollView gives a
     * ClassCastException.
     */
    public static ScrollRootBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ScrollRootBinding((NestedScrollView) rootView);
    }

    public static ScrollRootBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScrollRootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the returned view. addView then attaches it only when
        // asked, so parent must be non-null in that case.
        View view = inflater.inflate(LayoutRes.scrollRoot, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public NestedScrollView getRoot() {
        return root;
    }

}
