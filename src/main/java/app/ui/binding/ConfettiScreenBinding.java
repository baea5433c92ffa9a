/*
 * Wraps a view tree inflated from the confettiScreen layout. Its ConstraintLayout root is exposed
 * through getRoot, and six child views are public final fields: a Lottie animation, a title, a
 * KonfettiView, a RecyclerView, a LinearLayoutCompat and a divider. inflate and inflateWithParent
 * inflate the layout and pass its root to bind. bind looks up each child by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

import nl.dionsegijn.konfetti.xml.KonfettiView;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@link app.resources2.LayoutRes#confettiScreen}.
 *
 */
@SuppressWarnings("PMD.BeanMembersShouldSerialize")
public final class ConfettiScreenBinding {

    /**
     * The view that bind received, cast to ConstraintLayout. It is reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final KonfettiView konfettiView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Found through the unprefixed ResourceIds.linearLayout constant, the same one
     * CardAnimationsBinding uses, not a confettiScreen-specific id.
     */
    @NonNull
    public final LinearLayoutCompat linearLayout;

    @NonNull
    public final MaterialDivider divider;

    /**
     * Private, so only bind creates instances, and only after finding every view it passes in.
     */
    private ConfettiScreenBinding(@NonNull final ConstraintLayout root,
                                  @NonNull final LottieAnimationView animationView,
                                  @NonNull final MaterialTextView titleText,
                                  @NonNull final KonfettiView konfettiView,
                                  @NonNull final RecyclerView recyclerView,
                                  @NonNull final LinearLayoutCompat linearLayout,
                                  @NonNull final MaterialDivider divider) {
        this.root = root;
        this.animationView = animationView;
        this.titleText = titleText;
        this.konfettiView = konfettiView;
        this.recyclerView = recyclerView;
        this.linearLayout = linearLayout;
        this.divider = divider;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Looks up the animation, title, confetti view, list, linear layout and divider in that order.
     * Each lookup is nested under the previous null check, so the binding is built only when all
     * six are present.
     */
    public static ConfettiScreenBinding bind(@NonNull final View rootView) {
        // Tracks the id of the latest lookup so the error names the view that failed. For example,
        // if the RecyclerView is missing, bindingId is confettiScreenRecycler and the linear
        // layout and divider lookups never run.
        int bindingId;

        bindingId = ResourceIds.confettiScreenAnimation;
        @Nullable final LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, bindingId);

        if (animationView != null) {
            bindingId = ResourceIds.confettiScreenTitle;
            @Nullable final MaterialTextView titleText = ViewBindings.findChildViewById(rootView, bindingId);

            if (titleText != null) {
                bindingId = ResourceIds.confettiScreenKonfetti;
                @Nullable final KonfettiView konfettiView = ViewBindings.findChildViewById(rootView, bindingId);

                if (konfettiView != null) {
                    bindingId = ResourceIds.confettiScreenRecycler;
                    @Nullable final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, bindingId);

                    if (recyclerView != null) {
                        bindingId = ResourceIds.linearLayout;
                        @Nullable final LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, bindingId);

                        if (linearLayout != null) {
                            bindingId = ResourceIds.confettiScreenDivider;
                            @Nullable final MaterialDivider divider = ViewBindings.findChildViewById(rootView, bindingId);

                            if (divider != null) {
                                // Cast happens after all lookups succeed. A root that is not a
                                // ConstraintLayout throws ClassCastException here.
                                return new ConfettiScreenBinding((ConstraintLayout) rootView, animationView,
                                        titleText, konfettiView, recyclerView, linearLayout, divider);
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a null lookup. getResourceName converts the numeric id into its
        // resource name for the message.
        @NonNull final String missingId = rootView.getResources().getResourceName(bindingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ConfettiScreenBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent and no attachment, so the root comes back detached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ConfettiScreenBinding inflateWithParent(@NonNull final LayoutInflater inflater,
                                                          @Nullable final ViewGroup parent,
                                                          final boolean attachToParent) {
        // The parent supplies layout params for the root. Keeping attachToRoot false makes inflate
        // return the layout's root for bind instead of the parent.
        @NonNull final View view = inflater.inflate(LayoutRes.confettiScreen, parent, false);

        // Requires a non-null parent when true. The view is added before bind runs, so it stays
        // attached if bind throws.
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}
