/*
 * Holds typed references to the text_input_card layout: a scrolling root with three text input
 * layouts, summary and detail texts, a card, two linear containers and three buttons. Callers
 * inflate the layout through inflate, which always ends in bind, or call bind on a root they
 * already have. bind resolves the eleven children in a fixed order and either returns a fully
 * populated binding or throws with the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.ResourceIds;

/**
 * Immutable after construction; only bind reaches the private constructor, and it does so only
 * once every lookup has returned a view.
 */
public final class TextInputCardBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final LinearLayoutCompat firstContainer;

  /**
   * Set from the view under the cancel button id, since the constructor maps cancel, save and
   * delete onto secondary, primary and tertiary.
   */
  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton tertiaryButton;

  @NonNull
  public final LinearLayoutCompat buttonRow;

  @NonNull
  public final MaterialTextView summaryText;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final MaterialTextView detailText;

  @NonNull
  public final MaterialCardView contentCard;

  @NonNull
  public final TextInputLayout thirdInputLayout;

  /**
   * Copies the references without checking them; bind has already rejected any null before
   * calling.
   */
  private TextInputCardBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputLayout firstInputLayout, @NonNull LinearLayoutCompat firstContainer,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton saveButton,
      @NonNull MaterialButton deleteButton, @NonNull LinearLayoutCompat buttonRow,
      @NonNull MaterialTextView summaryText, @NonNull TextInputLayout secondInputLayout,
      @NonNull MaterialTextView detailText, @NonNull MaterialCardView contentCard,
      @NonNull TextInputLayout thirdInputLayout) {
    this.rootView = rootView;
    this.firstInputLayout = firstInputLayout;
    this.firstContainer = firstContainer;
    this.secondaryButton = cancelButton;
    this.primaryButton = saveButton;
    this.tertiaryButton = deleteButton;
    this.buttonRow = buttonRow;
    this.summaryText = summaryText;
    this.secondInputLayout = secondInputLayout;
    this.detailText = detailText;
    this.contentCard = contentCard;
    this.thirdInputLayout = thirdInputLayout;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root stays detached and gets no parent-derived layout
   * params.
   */
  @NonNull
  public static TextInputCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so that attaching stays under this method's control; addView runs only when
   * attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static TextInputCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.resources2.LayoutRes.text_input_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses ViewBindings.findChildViewById, which looks among the root's descendants. The lookup
   * order sets which id is reported: if both the summary and the third input are absent, the
   * summary is named because it is checked earlier.
   */
  @NonNull
  public static TextInputCardBinding bind(@NonNull View rootView) {
    // Updated just before each lookup so that after a break it still identifies the view that was
    // not found.
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = ResourceIds.text_input_card_first_input;
      TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = ResourceIds.text_input_card_first_container;
      LinearLayoutCompat firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = ResourceIds.text_input_card_cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ResourceIds.text_input_card_save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ResourceIds.text_input_card_delete_button;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = ResourceIds.text_input_card_button_row;
      LinearLayoutCompat buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = ResourceIds.text_input_card_summary;
      MaterialTextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = ResourceIds.text_input_card_second_input;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = ResourceIds.text_input_card_detail;
      MaterialTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ResourceIds.text_input_card_content_card;
      MaterialCardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = ResourceIds.text_input_card_third_input;
      TextInputLayout thirdInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdInputLayout == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; the root must be a NestedScrollView or the
      // cast throws ClassCastException.
      return new TextInputCardBinding((NestedScrollView) rootView, firstInputLayout, firstContainer,
          cancelButton, saveButton, deleteButton, buttonRow, summaryText, secondInputLayout,
          detailText, contentCard, thirdInputLayout);
    }
    // Turns the numeric id into a resource name for the message; later missing views go
    // unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
