/*
 * Holds typed references to the views of the calendar screen layout. inflate creates the layout
 * and passes its root to bind; bind looks up each required view under an existing root. bind
 * checks the views in field order and stops at the first one that is absent, throwing a
 * NullPointerException that carries that id's resource name. A binding is therefore never built
 * with a null field. The title bar is found as a plain view and then wrapped by
 * ToolbarBinding.bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;

/**
 * Views of activity_calendar (CalendarActivity). The title bar is the included common_title_bar.
 */
public final class ActivityCalendarBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the included title bar; ToolbarBinding.bind resolves its views from the
   * view under common_title.
   */
  @NonNull
  public final ToolbarBinding titleBar;

  @NonNull
  public final ImageView ivPreMon;

  @NonNull
  public final TextView tvCurrentYymm;

  @NonNull
  public final ImageView ivNextMon;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView tvAddMenstruation;

  @NonNull
  public final TextView tvAddRecord;

  /**
   * Bound to rv_record_list, not to an id named after the field.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public ActivityCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding titleBar, @NonNull ImageView ivPreMon,
      @NonNull TextView tvCurrentYymm, @NonNull ImageView ivNextMon,
      @NonNull CalendarView calendarView, @NonNull TextView tvAddMenstruation,
      @NonNull TextView tvAddRecord, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivPreMon = ivPreMon;
    this.tvCurrentYymm = tvCurrentYymm;
    this.ivNextMon = ivNextMon;
    this.calendarView = calendarView;
    this.tvAddMenstruation = tvAddMenstruation;
    this.tvAddRecord = tvAddRecord;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until the root is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards, so the parent can supply LayoutParams
    // while bind still gets the layout's own root and not the parent; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = ViewIds.common_title;
      // ViewFinder.findChildViewById searches under rootView; a null result sends control to the
      // throw below.
      View titleBar = ViewFinder.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ToolbarBinding binding_titleBar = ToolbarBinding.bind(titleBar);

      id = ViewIds.iv_pre_mon;
      ImageView ivPreMon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivPreMon == null) {
        break missingId;
      }

      id = ViewIds.tv_current_yymm;
      TextView tvCurrentYymm = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvCurrentYymm == null) {
        break missingId;
      }

      id = ViewIds.iv_next_mon;
      ImageView ivNextMon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivNextMon == null) {
        break missingId;
      }

      id = ViewIds.calendarView;
      CalendarView calendarView = (CalendarView) ViewFinder.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = ViewIds.tv_add_menstruation;
      TextView tvAddMenstruation = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvAddMenstruation == null) {
        break missingId;
      }

      id = ViewIds.tv_add_record;
      TextView tvAddRecord = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvAddRecord == null) {
        break missingId;
      }

      id = ViewIds.rv_record_list;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so the layout's root must be one.
      return new ActivityCalendarBinding((ConstraintLayout) rootView, binding_titleBar, ivPreMon,
          tvCurrentYymm, ivNextMon, calendarView, tvAddMenstruation, tvAddRecord, recyclerView);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
