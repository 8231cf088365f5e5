/*
 * Binds the widget command picker: a Spinner for choosing the device and a RecyclerView for its
 * commands, under a LinearLayout root. inflate creates the tree without a parent, and bind
 * resolves both views, returning a complete binding or throwing.
 */
package ru.mineza.ircodefinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mineza.ircodefinder.R;

/** The view binding of activity_select_command_widget.xml, as the view-binding generator makes it. */
public final class ActivitySelectCommandWidgetBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final Spinner deviceSpinner;
  public final RecyclerView recyclerView;

  private ActivitySelectCommandWidgetBinding(LinearLayout rootView, Spinner deviceSpinner, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.deviceSpinner = deviceSpinner;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySelectCommandWidgetBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_select_command_widget, null, false));
  }

  /**
   * deviceSpinner is checked before recyclerView, and id tracks the lookup that failed, so the
   * message names the first absent view; if both are absent, it names deviceSpinner. A root that
   * is not a LinearLayout fails the cast.
   */
  public static ActivitySelectCommandWidgetBinding bind(View rootView) {
    int id = R.id.deviceSpinner;
    Spinner deviceSpinner = ViewBindings.findChildViewById(rootView, id);
    if (deviceSpinner != null) {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView != null) {
        return new ActivitySelectCommandWidgetBinding((LinearLayout) rootView, deviceSpinner, recyclerView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
