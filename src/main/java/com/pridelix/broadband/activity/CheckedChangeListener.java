package com.pridelix.broadband.activity;

import android.widget.RadioGroup;

/** A {@link RadioGroup.OnCheckedChangeListener} that forwards checked changes to {@link MainActivity}. */
final class CheckedChangeListener
    implements RadioGroup.OnCheckedChangeListener {
  /**
   * Keeps a strong reference to the activity. The RadioGroup holds this listener, so the two share
   * the activity's lifetime.
   */
  private final MainActivity activity;

  private CheckedChangeListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // handleCheckedChange is package-private, so this class must stay in the activity package.
    activity.handleCheckedChange(group, checkedId);
  }

  /** Creates a listener for the given activity. */
  public static RadioGroup.OnCheckedChangeListener create(MainActivity activity
  ) {
    return new CheckedChangeListener(activity);
  }
}
