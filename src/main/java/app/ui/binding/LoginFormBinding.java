/*
 * Holds typed references to the fourteen required views of LayoutRes.loginForm under a
 * NestedScrollView root. These include name, email and password input pairs with separate text
 * views for the email and password errors. The inflate overloads produce the tree and pass it to
 * bind, which resolves each ID in field order and throws at the first one not found. Only bind
 * creates instances, so every public field is non-null once one exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

public final class LoginFormBinding {

    /**
     * Private and handed out through getRoot with its NestedScrollView type.
     */
    private final NestedScrollView rootView;

    public final TextInputLayout nameLayout;

    /**
     * Looked up by its own ID apart from nameLayout. The same holds for the email and password
     * pairs, and bind does not check that an input sits inside its layout.
     */
    public final TextInputEditText nameInput;

    public final MaterialButton saveButton;

    public final MaterialButton cancelButton;

    public final MaterialButton deleteButton;

    public final LinearLayoutCompat actionsLayout;

    public final TextInputLayout emailLayout;

    public final TextInputEditText emailInput;

    public final MaterialTextView emailError;

    public final TextInputLayout passwordLayout;

    public final TextInputEditText passwordInput;

    public final MaterialTextView passwordError;

    public final MaterialCardView cardView;

    public final LinearLayoutCompat footerLayout;

    /**
     * Private, so an instance exists only after bind has found all fourteen views.
     */
    private LoginFormBinding(NestedScrollView rootView, TextInputLayout nameLayout,
            TextInputEditText nameInput, MaterialButton saveButton, MaterialButton cancelButton,
            MaterialButton deleteButton, LinearLayoutCompat actionsLayout,
            TextInputLayout emailLayout, TextInputEditText emailInput,
            MaterialTextView emailError, TextInputLayout passwordLayout,
            TextInputEditText passwordInput, MaterialTextView passwordError,
            MaterialCardView cardView, LinearLayoutCompat footerLayout) {
        this.rootView = rootView;
        this.nameLayout = nameLayout;
        this.nameInput = nameInput;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.actionsLayout = actionsLayout;
        this.emailLayout = emailLayout;
        this.emailInput = emailInput;
        this.emailError = emailError;
        this.passwordLayout = passwordLayout;
        this.passwordInput = passwordInput;
        this.passwordError = passwordError;
        this.cardView = cardView;
        this.footerLayout = footerLayout;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }

    public static LoginFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginFormBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attach is false so the inflater uses parent only for layout params. The addView below
        // attaches the view on request, and a null parent with attachToParent true fails there.
        View root = inflater.inflate(LayoutRes.loginForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException with the resource name of the first required ID not found. A
     * root that is not a NestedScrollView throws ClassCastException after all lookups have passed.
     */
    public static LoginFormBinding bind(View rootView) {
        int id;
        // Leaves the block with the ID of the first missing view.
        missingId: {
            // id is set ahead of every search so that, after a break, it names the view that was
            // missing.
            id = ResourceIds.loginFormNameLayout;
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            id = ResourceIds.loginFormNameInput;
            // Casting to TextInputEditText happens at this assignment. A different view class
            // under this ID throws ClassCastException before the null check.
            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = ResourceIds.loginFormSaveButton;
            MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = ResourceIds.loginFormCancelButton;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = ResourceIds.loginFormDeleteButton;
            MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = ResourceIds.loginFormActionsLayout;
            LinearLayoutCompat actionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }

            id = ResourceIds.loginFormEmailLayout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = ResourceIds.loginFormEmailInput;
            TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = ResourceIds.loginFormEmailError;
            MaterialTextView emailError = ViewBindings.findChildViewById(rootView, id);
            if (emailError == null) {
                break missingId;
            }

            id = ResourceIds.loginFormPasswordLayout;
            TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = ResourceIds.loginFormPasswordInput;
            TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = ResourceIds.loginFormPasswordError;
            MaterialTextView passwordError = ViewBindings.findChildViewById(rootView, id);
            if (passwordError == null) {
                break missingId;
            }

            id = ResourceIds.loginFormCardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            // Found by the shared formBodyLayout constant, the same ID NoteFormBinding uses for
            // its contentLayout. Whatever LinearLayoutCompat carries that ID in this layout
            // becomes footerLayout.
            id = ResourceIds.formBodyLayout;
            LinearLayoutCompat footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned views. The root is cast to
            // NestedScrollView here.
            return new LoginFormBinding((NestedScrollView) rootView, nameLayout, nameInput,
                    saveButton, cancelButton, deleteButton, actionsLayout, emailLayout, emailInput,
                    emailError, passwordLayout, passwordInput, passwordError, cardView,
                    footerLayout);
        }
        // For example, if the email views are all found but passwordLayout is not, id holds
        // loginFormPasswordLayout and the message carries its "package:type/entry" resource name.
        // passwordInput, passwordError, cardView and footerLayout are then never searched. The
        // local String may share the label's name because Java keeps labels and variables apart.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
