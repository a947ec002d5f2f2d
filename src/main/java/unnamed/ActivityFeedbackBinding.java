/*
 * Resolves the seven required views of the feedback layout into final fields: a back button, the
 * FAQ row with its title and icon, two text inputs and the submit button. inflate creates the
 * layout unattached, adds it to the parent when asked, and hands the root to bind. bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of activity_feedback (FeedBackActivity). The FAQ row starts hidden.
 */
public final class ActivityFeedbackBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Bound to tv_faq_container, which is typed LinearLayout despite its tv_ prefix.
   */
  @NonNull
  public final LinearLayout faqButton;

  @NonNull
  public final TextView faqTitle;

  /**
   * Bound to tv_faq_arrow and typed ImageView.
   */
  @NonNull
  public final ImageView faqIcon;

  @NonNull
  public final EditText feedbackInput;

  /**
   * Bound to et_feedback_mobile; the field name does not follow the id.
   */
  @NonNull
  public final EditText contactInput;

  /**
   * Bound to tv_submit and typed TextView.
   */
  @NonNull
  public final TextView submitButton;

  public ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout faqButton, @NonNull TextView faqTitle, @NonNull ImageView faqIcon,
      @NonNull EditText feedbackInput, @NonNull EditText contactInput,
      @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.faqButton = faqButton;
    this.faqTitle = faqTitle;
    this.faqIcon = faqIcon;
    this.feedbackInput = feedbackInput;
    this.contactInput = contactInput;
    this.submitButton = submitButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root, not on parent, so every lookup stays inside this layout.
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = ViewIds.menu_back;
      ImageView backButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.tv_faq_container;
      // If a view exists under the id but has another type, the cast throws ClassCastException;
      // only an absent view reaches the NullPointerException.
      LinearLayout faqButton = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (faqButton == null) {
        break missingId;
      }

      id = ViewIds.tv_faq;
      TextView faqTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (faqTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_faq_arrow;
      ImageView faqIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (faqIcon == null) {
        break missingId;
      }

      id = ViewIds.et_feedback;
      EditText feedbackInput = (EditText) ViewFinder.findChildViewById(rootView, id);
      if (feedbackInput == null) {
        break missingId;
      }

      id = ViewIds.et_feedback_mobile;
      EditText contactInput = (EditText) ViewFinder.findChildViewById(rootView, id);
      if (contactInput == null) {
        break missingId;
      }

      id = ViewIds.tv_submit;
      TextView submitButton = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((ConstraintLayout) rootView, backButton, faqButton,
          faqTitle, faqIcon, feedbackInput, contactInput, submitButton);
    }
    // If et_feedback is absent, the message ends with that id's resource name and the later
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
