package unnamed;

public interface OnDateSelectListener {
    /**
     * Single callback with the chosen CalendarDay and an int value.
     */
    void onDateSelected(CalendarDay calendarDay, int i);
}
