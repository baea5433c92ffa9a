/*
 * Wraps a view tree inflated from the cardAnimations layout, exposing its ConstraintLayout root
 * through getRoot and thirteen child views as public final fields. Callers can use inflate or
 * inflateWithParent, which both inflate the layout and end in bind, or they can call bind directly
 * on a tree they already hold. bind looks up each child by id in a fixed order and builds the
 * binding only when every lookup succeeds. If a view is missing, bind stops at the first one and
 * throws a NullPointerException that names its id. After construction, an instance keeps the same
 * view references for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@link app.resources2.LayoutRes#cardAnimations}.
 *
 */
@SuppressWarnings("PMD.BeanMembersShouldSerialize")
public final class CardAnimationsBinding {

    /**
     * Top-level view of the layout, as bind received it and cast to ConstraintLayout. It is
     * private and reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Looked up through the unprefixed ResourceIds.linearLayout constant, which
     * ConfettiScreenBinding also uses, rather than a cardAnimations-specific id.
     */
    @NonNull
    public final LinearLayoutCompat linearLayout;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final MaterialTextView titleText;

    /**
     * The three Lottie views come from the cardAnimationsTop, Middle and Bottom ids and are looked
     * up in that order, right after titleText.
     */
    @NonNull
    public final LottieAnimationView topAnimation;

    @NonNull
    public final LottieAnimationView middleAnimation;

    @NonNull
    public final LottieAnimationView bottomAnimation;

    /**
     * Each labelTextN field is filled from the cardAnimationsLabelN id with the same index, and
     * they are looked up from 1 to 6.
     */
    @NonNull
    public final MaterialTextView labelText1;

    @NonNull
    public final MaterialTextView labelText2;

    @NonNull
    public final MaterialTextView labelText3;

    @NonNull
    public final MaterialTextView labelText4;

    @NonNull
    public final MaterialTextView labelText5;

    @NonNull
    public final MaterialTextView labelText6;

    /**
     * Last view bind looks up, so it is fetched only after all twelve other children were found.
     */
    @NonNull
    public final LottieAnimationView footerAnimation;

    /**
     * Private, so instances come only from bind, which passes only views it has already found. The
     * references are stored exactly as given.
     */
    private CardAnimationsBinding(@NonNull final ConstraintLayout root,
                                  @NonNull final LinearLayoutCompat linearLayout,
                                  @NonNull final MaterialCardView cardView,
                                  @NonNull final MaterialTextView titleText,
                                  @NonNull final LottieAnimationView topAnimation,
                                  @NonNull final LottieAnimationView middleAnimation,
                                  @NonNull final LottieAnimationView bottomAnimation,
                                  @NonNull final MaterialTextView labelText1,
                                  @NonNull final MaterialTextView labelText2,
                                  @NonNull final MaterialTextView labelText3,
                                  @NonNull final MaterialTextView labelText4,
                                  @NonNull final MaterialTextView labelText5,
                                  @NonNull final MaterialTextView labelText6,
                                  @NonNull final LottieAnimationView footerAnimation) {
        this.root = root;
        this.linearLayout = linearLayout;
        this.cardView = cardView;
        this.titleText = titleText;
        this.topAnimation = topAnimation;
        this.middleAnimation = middleAnimation;
        this.bottomAnimation = bottomAnimation;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.labelText4 = labelText4;
        this.labelText5 = labelText5;
        this.labelText6 = labelText6;
        this.footerAnimation = footerAnimation;
    }

    /**
     * Returns the same view that was passed to bind, which is the view a caller adds to a window
     * or parent.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Uses ViewBindings.findChildViewById, which returns null when no child of rootView carries
     * the id. Each lookup is nested inside the previous null check, so the constructor is reached
     * only when all thirteen lookups return a view. Any null falls through to the error path
     * below.
     */
    public static CardAnimationsBinding bind(@NonNull final View rootView) {
        // Holds the id of the most recent lookup, so when a check fails the fall-through still
        // knows which view came back null. For example, if labels 1 and 2 are found but label 3 is
        // not, bindingId equals cardAnimationsLabel3 and the later lookups never run.
        int bindingId;

        bindingId = ResourceIds.linearLayout;
        @Nullable final LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, bindingId);

        if (linearLayout != null) {
            bindingId = ResourceIds.cardAnimationsCard;
            @Nullable final MaterialCardView cardView = ViewBindings.findChildViewById(rootView, bindingId);

            if (cardView != null) {
                bindingId = ResourceIds.cardAnimationsTitle;
                @Nullable final MaterialTextView titleText = ViewBindings.findChildViewById(rootView, bindingId);

                if (titleText != null) {
                    bindingId = ResourceIds.cardAnimationsTop;
                    @Nullable final LottieAnimationView topAnimation = ViewBindings.findChildViewById(rootView, bindingId);

                    if (topAnimation != null) {
                        bindingId = ResourceIds.cardAnimationsMiddle;
                        @Nullable final LottieAnimationView middleAnimation = ViewBindings.findChildViewById(rootView, bindingId);

                        if (middleAnimation != null) {
                            bindingId = ResourceIds.cardAnimationsBottom;
                            @Nullable final LottieAnimationView bottomAnimation = ViewBindings.findChildViewById(rootView, bindingId);

                            if (bottomAnimation != null) {
                                bindingId = ResourceIds.cardAnimationsLabel1;
                                @Nullable final MaterialTextView labelText1 = ViewBindings.findChildViewById(rootView, bindingId);

                                if (labelText1 != null) {
                                    bindingId = ResourceIds.cardAnimationsLabel2;
                                    @Nullable final MaterialTextView labelText2 = ViewBindings.findChildViewById(rootView, bindingId);

                                    if (labelText2 != null) {
                                        bindingId = ResourceIds.cardAnimationsLabel3;
                                        @Nullable final MaterialTextView labelText3 = ViewBindings.findChildViewById(rootView, bindingId);

                                        if (labelText3 != null) {
                                            bindingId = ResourceIds.cardAnimationsLabel4;
                                            @Nullable final MaterialTextView labelText4 = ViewBindings.findChildViewById(rootView, bindingId);

                                            if (labelText4 != null) {
                                                bindingId = ResourceIds.cardAnimationsLabel5;
                                                @Nullable final MaterialTextView labelText5 = ViewBindings.findChildViewById(rootView, bindingId);

                                                if (labelText5 != null) {
                                                    bindingId = ResourceIds.cardAnimationsLabel6;
                                                    @Nullable final MaterialTextView labelText6 = ViewBindings.findChildViewById(rootView, bindingId);

                                                    if (labelText6 != null) {
                                                        bindingId = ResourceIds.cardAnimationsFooter;
                                                        @Nullable final LottieAnimationView footerAnimation = ViewBindings.findChildViewById(rootView, bindingId);

                                                        if (footerAnimation != null) {
                                                            // The root is cast only after every lookup has
                                                            // succeeded. A root that is not a ConstraintLayout
                                                            // therefore throws ClassCastException here rather
                                                            // than the missing-view error.
                                                            return new CardAnimationsBinding((ConstraintLayout) rootView, linearLayout, cardView,
                                                                    titleText, topAnimation, middleAnimation, bottomAnimation, labelText1, labelText2,
                                                                    labelText3, labelText4, labelText5, labelText6, footerAnimation);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // full resource name so the message is readable.
        @NonNull final String missingId = rootView.getResources().getResourceName(bindingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and no attachment, so the returned root is detached and its layout
     * params are not resolved against any parent.
     */
    @NonNull
    public static CardAnimationsBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on
     * it.
     */
    @NonNull
    public static CardAnimationsBinding inflateWithParent(@NonNull final LayoutInflater inflater,
                                                          @Nullable final ViewGroup parent,
                                                          final boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params from its layout_
        // attributes. Keeping attachToRoot false makes inflate return the layout's own root; with
        // true it would return the parent, and bind would then cast and search the wrong view.
        @NonNull final View view = inflater.inflate(LayoutRes.cardAnimations, parent, false);

        if (attachToParent) {
            // The view is added as the last child of parent before bind runs, so it stays attached
            // even if bind then throws.
            parent.addView(view);
        }

        return bind(view);
    }
}
