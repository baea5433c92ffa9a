/*
 * Gathers twenty-five views from the detailScroll layout by id and keeps them in typed fields
 * beside its NestedScrollView root. inflate builds the tree from the layout resource and passes
 * the root to bind. bind runs every lookup in a fixed order and constructs the binding only after
 * all of them succeed, so no instance ever holds a null view. The first id that cannot be found
 * ends binding with a NullPointerException that names that resource.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

public final class DetailScrollBinding {

    /**
     * The view given to bind, cast to NestedScrollView only after every child lookup has
     * succeeded; callers reach it through getRoot.
     */
    private final NestedScrollView root;

    /**
     * Each public view field is assigned once, by the constructor, from a successful lookup in
     * bind. It is therefore non-null and lies inside the tree under root for the life of the
     * binding.
     */
    public final MaterialButton firstButton;

    public final MaterialButton secondButton;

    /**
     * labelFirst through labelTenth come from ResourceIds.detailLabelFirst through
     * ResourceIds.detailLabelTenth and are looked up in that order, after the two buttons.
     */
    public final MaterialTextView labelFirst;

    public final MaterialTextView labelSecond;

    public final MaterialTextView labelThird;

    public final MaterialTextView labelFourth;

    public final MaterialTextView labelFifth;

    public final MaterialTextView labelSixth;

    public final MaterialTextView labelSeventh;

    public final MaterialTextView labelEighth;

    public final MaterialTextView labelNinth;

    public final MaterialTextView labelTenth;

    /**
     * inputFirst through inputTenth are looked up after all ten labels, from
     * ResourceIds.detailInputFirst through ResourceIds.detailInputTenth.
     */
    public final TextInputEditText inputFirst;

    public final TextInputEditText inputSecond;

    public final TextInputEditText inputThird;

    public final TextInputEditText inputFourth;

    public final TextInputEditText inputFifth;

    public final TextInputEditText inputSixth;

    public final TextInputEditText inputSeventh;

    public final TextInputEditText inputEighth;

    public final TextInputEditText inputNinth;

    public final TextInputEditText inputTenth;

    /**
     * summaryCard, summaryText and detailText are the last three lookups; only a successful
     * detailText lookup leads to construction.
     */
    public final MaterialCardView summaryCard;

    public final MaterialTextView summaryText;

    public final MaterialTextView detailText;

    /**
     * Private, so instances come only from bind, which passes only non-null views. Many parameters
     * share a type, so swapping two arguments here or in bind still compiles and silently binds
     * the wrong views.
     */
    private DetailScrollBinding(
            NestedScrollView root,
            MaterialButton firstButton,
            MaterialButton secondButton,
            MaterialTextView labelFirst,
            MaterialTextView labelSecond,
            MaterialTextView labelThird,
            MaterialTextView labelFourth,
            MaterialTextView labelFifth,
            MaterialTextView labelSixth,
            MaterialTextView labelSeventh,
            MaterialTextView labelEighth,
            MaterialTextView labelNinth,
            MaterialTextView labelTenth,
            TextInputEditText inputFirst,
            TextInputEditText inputSecond,
            TextInputEditText inputThird,
            TextInputEditText inputFourth,
            TextInputEditText inputFifth,
            TextInputEditText inputSixth,
            TextInputEditText inputSeventh,
            TextInputEditText inputEighth,
            TextInputEditText inputNinth,
            TextInputEditText inputTenth,
            MaterialCardView summaryCard,
            MaterialTextView summaryText,
            MaterialTextView detailText
    ) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
        this.labelFifth = labelFifth;
        this.labelSixth = labelSixth;
        this.labelSeventh = labelSeventh;
        this.labelEighth = labelEighth;
        this.labelNinth = labelNinth;
        this.labelTenth = labelTenth;
        this.inputFirst = inputFirst;
        this.inputSecond = inputSecond;
        this.inputThird = inputThird;
        this.inputFourth = inputFourth;
        this.inputFifth = inputFifth;
        this.inputSixth = inputSixth;
        this.inputSeventh = inputSeventh;
        this.inputEighth = inputEighth;
        this.inputNinth = inputNinth;
        this.inputTenth = inputTenth;
        this.summaryCard = summaryCard;
        this.summaryText = summaryText;
        this.detailText = detailText;
    }

    /**
     * Uses locals that have no initialiser. Each one is assigned inside the condition that tests
     * it, so when the constructor call is reached, Java's definite-assignment rules are met and
     * all twenty-five locals are non-null.
     */
    public static DetailScrollBinding bind(View rootView) {
        MaterialButton firstButton;
        MaterialButton secondButton;
        MaterialTextView labelFirst;
        MaterialTextView labelSecond;
        MaterialTextView labelThird;
        MaterialTextView labelFourth;
        MaterialTextView labelFifth;
        MaterialTextView labelSixth;
        MaterialTextView labelSeventh;
        MaterialTextView labelEighth;
        MaterialTextView labelNinth;
        MaterialTextView labelTenth;
        TextInputEditText inputFirst;
        TextInputEditText inputSecond;
        TextInputEditText inputThird;
        TextInputEditText inputFourth;
        TextInputEditText inputFifth;
        TextInputEditText inputSixth;
        TextInputEditText inputSeventh;
        TextInputEditText inputEighth;
        TextInputEditText inputNinth;
        TextInputEditText inputTenth;
        MaterialCardView summaryCard;
        MaterialTextView summaryText;
        MaterialTextView detailText;

        // Each lookup writes its id here before searching, so after a break requiredId holds
        // exactly the id that failed. The initial 0 is never reported, because no break can come
        // before the first assignment.
        int requiredId = 0;
        // A break jumps past the return to the throw below, which is the only exit other than
        // returning a binding. For example, if the layout lacks detailLabelThird, the two button
        // lookups succeed, the third sets requiredId to ResourceIds.detailLabelThird and finds
        // null, and the remaining twenty-two lookups are skipped.
        missing_id: {
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when rootView is not a ViewGroup. A view found with the right id but
            // another type fails the cast with a ClassCastException.
            if ((firstButton = (MaterialButton) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.detailFirstButton)))
                    == null)
                break missing_id;
            if ((secondButton = (MaterialButton) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.detailSecondButton)))
                    == null)
                break missing_id;
            if ((labelFirst = (MaterialTextView) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.detailLabelFirst))) == null)
                break missing_id;
            if ((labelSecond = (MaterialTextView) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.detailLabelSecond)))
                    == null)
                break missing_id;
            if ((labelThird = (MaterialTextView) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.detailLabelThird)))
                    == null)
                break missing_id;
            if ((labelFourth = (MaterialTextView) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.detailLabelFourth))) == null)
                break missing_id;
            if ((labelFifth = (MaterialTextView) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.detailLabelFifth))) == null)
                break missing_id;
            if ((labelSixth = (MaterialTextView) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.detailLabelSixth))) == null)
                break missing_id;
            if ((labelSeventh = (MaterialTextView) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.detailLabelSeventh)))
                    == null)
                break missing_id;
            if ((labelEighth = (MaterialTextView) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.detailLabelEighth)))
                    == null)
                break missing_id;
            if ((labelNinth = (MaterialTextView) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.detailLabelNinth))) == null)
                break missing_id;
            if ((labelTenth = (MaterialTextView) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.detailLabelTenth))) == null)
                break missing_id;
            // The text inputs follow the labels, so a missing input is reported only if every
            // button and label before it was found.
            if ((inputFirst = (TextInputEditText) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.detailInputFirst))) == null)
                break missing_id;
            if ((inputSecond = (TextInputEditText) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.detailInputSecond))) == null)
                break missing_id;
            if ((inputThird = (TextInputEditText) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.detailInputThird))) == null)
                break missing_id;
            if ((inputFourth = (TextInputEditText) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.detailInputFourth))) == null)
                break missing_id;
            if ((inputFifth = (TextInputEditText) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.detailInputFifth))) == null)
                break missing_id;
            if ((inputSixth = (TextInputEditText) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.detailInputSixth))) == null)
                break missing_id;
            if ((inputSeventh = (TextInputEditText) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.detailInputSeventh)))
                    == null)
                break missing_id;
            if ((inputEighth = (TextInputEditText) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.detailInputEighth)))
                    == null)
                break missing_id;
            if ((inputNinth = (TextInputEditText) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.detailInputNinth)))
                    == null)
                break missing_id;
            if ((inputTenth = (TextInputEditText) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.detailInputTenth)))
                    == null)
                break missing_id;
            if ((summaryCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.detailSummaryCard)))
                    == null)
                break missing_id;
            if ((summaryText = (MaterialTextView) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.detailSummaryText)))
                    == null)
                break missing_id;
            // The last check is inverted: success returns at once, and failure falls out of the
            // block to the throw. A new required view needs its own break-on-null check placed
            // before this one, so that this step stays last.
            if ((detailText = (MaterialTextView) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.detailText))) != null)
                return new DetailScrollBinding(
                        (NestedScrollView) rootView,
                        firstButton,
                        secondButton,
                        labelFirst,
                        labelSecond,
                        labelThird,
                        labelFourth,
                        labelFifth,
                        labelSixth,
                        labelSeventh,
                        labelEighth,
                        labelNinth,
                        labelTenth,
                        inputFirst,
                        inputSecond,
                        inputThird,
                        inputFourth,
                        inputFifth,
                        inputSixth,
                        inputSeventh,
                        inputEighth,
                        inputNinth,
                        inputTenth,
                        summaryCard,
                        summaryText,
                        detailText
                );
        }

        // getResourceName turns the failed id into a readable resource name for the message. A
        // null rootView also ends here: its first lookup returns null, and then getResources
        // throws a NullPointerException.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(requiredId)));
    }

    /**
     * Inflates with no parent, so nothing is attached and no parent supplies layout params for the
     * root.
     */
    public static DetailScrollBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailScrollBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false keeps the returned view as the layout's root, which bind needs. parent
        // still provides layout params, and it must be non-null when attachToParent is true,
        // because addView is then called on it.
        View view = inflater.inflate(LayoutRes.detailScroll, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public NestedScrollView getRoot() {
        return root;
    }

}
