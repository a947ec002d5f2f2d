/*
 * Holds typed references to the views of a panel layout whose root is a ConstraintLayout. inflate
 * builds the layout and hands the root to bind. bind looks up each required child by id and then
 * builds the holder, or throws as soon as one is missing. Every field is set once in the
 * constructor and never reassigned.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class PannelInfoBinding {
  /**
   * Same object as containerLayout, because bind casts the one root view into both fields.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View addressLine;

  @NonNull
  public final TextView addressTipTV;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView addressTv1;

  @NonNull
  public final TextView birthDayTv;

  @NonNull
  public final View birthDdLine;

  @NonNull
  public final TextView boyTV;

  @NonNull
  public final LinearLayout calendarLayout;

  @NonNull
  public final View edLine;

  @NonNull
  public final TextView girlTV;

  @NonNull
  public final TextView gongTV;

  @NonNull
  public final RecyclerView groupRv;

  @NonNull
  public final TextView groupTV;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextView nongTV;

  @NonNull
  public final SwitchCompat saveSwitch;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final LinearLayout sexLayout;

  @NonNull
  public final TextView startBut;

  @NonNull
  public final TextView sunTimeTV;

  public PannelInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View addressLine,
      @NonNull TextView addressTipTV, @NonNull TextView addressTv, @NonNull TextView addressTv1,
      @NonNull TextView birthDayTv, @NonNull View birthDdLine, @NonNull TextView boyTV,
      @NonNull LinearLayout calendarLayout, @NonNull View edLine, @NonNull TextView girlTV,
      @NonNull TextView gongTV, @NonNull RecyclerView groupRv, @NonNull TextView groupTV,
      @NonNull ConstraintLayout containerLayout, @NonNull EditText nameEt,
      @NonNull TextView nongTV, @NonNull SwitchCompat saveSwitch, @NonNull TextView saveTv,
      @NonNull LinearLayout sexLayout, @NonNull TextView startBut, @NonNull TextView sunTimeTV) {
    this.rootView = rootView;
    this.addressLine = addressLine;
    this.addressTipTV = addressTipTV;
    this.addressTv = addressTv;
    this.addressTv1 = addressTv1;
    this.birthDayTv = birthDayTv;
    this.birthDdLine = birthDdLine;
    this.boyTV = boyTV;
    this.calendarLayout = calendarLayout;
    this.edLine = edLine;
    this.girlTV = girlTV;
    this.gongTV = gongTV;
    this.groupRv = groupRv;
    this.groupTV = groupTV;
    this.containerLayout = containerLayout;
    this.nameEt = nameEt;
    this.nongTV = nongTV;
    this.saveSwitch = saveSwitch;
    this.saveTv = saveTv;
    this.sexLayout = sexLayout;
    this.startBut = startBut;
    this.sunTimeTV = sunTimeTV;
  }

  /**
   * Inflates with attach set to false and adds the root afterwards. The binding is therefore
   * always built from the layout root, not from the parent that inflate returns when it attaches
   * directly.
   */
  @NonNull
  public static PannelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds2.pannel_info_layout, parent, false);
    // Passing true needs a non-null parent, since a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ids in a fixed order and stops at the first missing view. The error names only
   * that id, so a later missing view goes unreported until the earlier ones exist.
   */
  @NonNull
  public static PannelInfoBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below. Only a
    // complete set of views reaches the return inside it.
    missingId: {
      id = ViewIds.addressLine;
      View addressLine = ViewFinder.findChildViewById(rootView, id);
      if (addressLine == null) {
        break missingId;
      }

      id = ViewIds.addressTipTV;
      // Each cast assumes the view's type in the layout. A view of another type throws
      // ClassCastException rather than the missing-view error.
      TextView addressTipTV = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (addressTipTV == null) {
        break missingId;
      }

      id = ViewIds.addressTv;
      TextView addressTv = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = ViewIds.addressTv1;
      TextView addressTv1 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (addressTv1 == null) {
        break missingId;
      }

      id = ViewIds.birthDayTv;
      TextView birthDayTv = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (birthDayTv == null) {
        break missingId;
      }

      id = ViewIds.birthDdLine;
      View birthDdLine = ViewFinder.findChildViewById(rootView, id);
      if (birthDdLine == null) {
        break missingId;
      }

      id = ViewIds.boyTV;
      TextView boyTV = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (boyTV == null) {
        break missingId;
      }

      id = ViewIds.calendarLayout;
      LinearLayout calendarLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = ViewIds.edLine;
      View edLine = ViewFinder.findChildViewById(rootView, id);
      if (edLine == null) {
        break missingId;
      }

      id = ViewIds.girlTV;
      TextView girlTV = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (girlTV == null) {
        break missingId;
      }

      id = ViewIds.gongTV;
      TextView gongTV = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (gongTV == null) {
        break missingId;
      }

      id = ViewIds.groupRv;
      RecyclerView groupRv = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (groupRv == null) {
        break missingId;
      }

      id = ViewIds.groupTV;
      TextView groupTV = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (groupTV == null) {
        break missingId;
      }

      // The root serves as the container with no lookup. This cast throws ClassCastException if
      // rootView is not a ConstraintLayout, even when all earlier views were found.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = ViewIds.nameEt;
      EditText nameEt = (EditText) ViewFinder.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = ViewIds.nongTV;
      TextView nongTV = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (nongTV == null) {
        break missingId;
      }

      id = ViewIds.saveSwitch;
      SwitchCompat saveSwitch = (SwitchCompat) ViewFinder.findChildViewById(rootView, id);
      if (saveSwitch == null) {
        break missingId;
      }

      id = ViewIds.saveTv;
      TextView saveTv = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = ViewIds.sexLayout;
      LinearLayout sexLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (sexLayout == null) {
        break missingId;
      }

      id = ViewIds.startBut;
      TextView startBut = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (startBut == null) {
        break missingId;
      }

      id = ViewIds.sunTimeTV;
      TextView sunTimeTV = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (sunTimeTV == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field, so both rootView and containerLayout hold
      // the same object.
      return new PannelInfoBinding((ConstraintLayout) rootView, addressLine, addressTipTV,
          addressTv, addressTv1, birthDayTv, birthDdLine, boyTV, calendarLayout, edLine, girlTV,
          gongTV, groupRv, groupTV, containerLayout, nameEt, nongTV, saveSwitch, saveTv, sexLayout,
          startBut, sunTimeTV);
    }
    // Reached only through a break. getResourceName turns the failing numeric id into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
