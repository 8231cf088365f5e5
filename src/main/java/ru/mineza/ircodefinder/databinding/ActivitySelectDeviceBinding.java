/*
 * Binds the device selection screen: its list and toolbar under a LinearLayout root. inflate
 * creates the tree without a parent, and bind resolves both views, returning a complete binding or
 * throwing.
 */
package ru.mineza.ircodefinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import ru.mineza.ircodefinder.R;

/** The view binding of activity_select_device.xml, as the view-binding generator makes it. */
public final class ActivitySelectDeviceBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final RecyclerView list;
  public final MaterialToolbar toolbar;

  private ActivitySelectDeviceBinding(LinearLayout rootView, RecyclerView list, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySelectDeviceBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_select_device, null, false));
  }

  /**
   * list is checked before toolbar, and id keeps the id of the failed lookup, so the exception
   * names that view. A root of another type throws ClassCastException at the cast.
   */
  public static ActivitySelectDeviceBinding bind(View rootView) {
    int id = R.id.list;
    RecyclerView list = ViewBindings.findChildViewById(rootView, id);
    if (list != null) {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar != null) {
        return new ActivitySelectDeviceBinding((LinearLayout) rootView, list, toolbar);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
