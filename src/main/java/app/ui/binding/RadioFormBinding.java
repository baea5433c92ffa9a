/*
 * Holds typed references to every view in the radio_form layout: a scrolling root with three text
 * input layouts, a radio group with two radio buttons, title and detail texts, a card, two linear
 * containers and three buttons. A caller either inflates the layout through one of the inflate
 * methods, which always end in bind, or passes an existing root straight to bind. bind looks up
 * every child by id in a fixed order. It either returns a binding with all fourteen references
 * filled in or throws with the name of the first id it could not find, so a built binding never
 * holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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
 * Immutable once built: all references are final and are set only by the private constructor, and
 * bind is the only caller of that constructor.
 */
public final class RadioFormBinding {
  /**
   * Kept private and typed as the layout's scrolling root; getRoot exposes it so a caller can
   * place the whole form in a parent or set it as content.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final LinearLayoutCompat firstContainer;

  /**
   * Receives the view found under the cancel button id; the constructor maps cancel, save and
   * delete onto secondary, primary and tertiary, in that order.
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
  public final RadioGroup optionGroup;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final RadioButton firstOption;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final MaterialTextView detailText;

  @NonNull
  public final MaterialCardView contentCard;

  @NonNull
  public final TextInputLayout thirdInputLayout;

  @NonNull
  public final RadioButton secondOption;

  /**
   * Stores each argument exactly as given and checks nothing itself, so the non-null promise on
   * the fields rests on the checks bind makes before calling it.
   */
  private RadioFormBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputLayout firstInputLayout, @NonNull LinearLayoutCompat firstContainer,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton saveButton,
      @NonNull MaterialButton deleteButton, @NonNull LinearLayoutCompat buttonRow,
      @NonNull RadioGroup optionGroup, @NonNull MaterialTextView titleText,
      @NonNull RadioButton firstOption, @NonNull TextInputLayout secondInputLayout,
      @NonNull MaterialTextView detailText, @NonNull MaterialCardView contentCard,
      @NonNull TextInputLayout thirdInputLayout, @NonNull RadioButton secondOption) {
    this.rootView = rootView;
    this.firstInputLayout = firstInputLayout;
    this.firstContainer = firstContainer;
    this.secondaryButton = cancelButton;
    this.primaryButton = saveButton;
    this.tertiaryButton = deleteButton;
    this.buttonRow = buttonRow;
    this.optionGroup = optionGroup;
    this.titleText = titleText;
    this.firstOption = firstOption;
    this.secondInputLayout = secondInputLayout;
    this.detailText = detailText;
    this.contentCard = contentCard;
    this.thirdInputLayout = thirdInputLayout;
    this.secondOption = secondOption;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static RadioFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Hands parent to the inflater only so it can build fitting layout params, and always inflates
   * detached; when attachToParent is true the root is added with addView afterwards, so parent
   * must not be null in that case.
   */
  @NonNull
  public static RadioFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.resources2.LayoutRes.radio_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child with ViewBindings.findChildViewById, which searches the root's
   * descendants rather than matching the root itself. Lookups run in a fixed order, so when
   * several views are absent the error names the earliest one: with both the option group and the
   * title gone, the option group is reported because it is checked first.
   */
  @NonNull
  public static RadioFormBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that after a break it still holds the id that failed.
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = ResourceIds.radio_form_first_input;
      TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = ResourceIds.radio_form_first_container;
      LinearLayoutCompat firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = ResourceIds.radio_form_cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ResourceIds.radio_form_save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ResourceIds.radio_form_delete_button;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = ResourceIds.radio_form_button_row;
      LinearLayoutCompat buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = ResourceIds.radio_form_option_group;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = ResourceIds.radio_form_title;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.radio_form_first_option;
      RadioButton firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = ResourceIds.radio_form_second_input;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = ResourceIds.radio_form_detail;
      MaterialTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ResourceIds.radio_form_content_card;
      MaterialCardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = ResourceIds.radio_form_third_input;
      TextInputLayout thirdInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdInputLayout == null) {
        break missingId;
      }

      id = ResourceIds.radio_form_second_option;
      RadioButton secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups have succeeded; the cast throws ClassCastException
      // if the root is not a NestedScrollView.
      return new RadioFormBinding((NestedScrollView) rootView, firstInputLayout, firstContainer, cancelButton, saveButton, deleteButton, buttonRow, optionGroup, titleText, firstOption, secondInputLayout, detailText, contentCard, thirdInputLayout, secondOption);
    }
    // Turns the numeric id into its resource name so the message is readable; only the first
    // missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
