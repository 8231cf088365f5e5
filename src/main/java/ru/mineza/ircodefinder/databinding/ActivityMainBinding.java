/*
 * Binds the main screen's root ConstraintLayout to its bottom navigation bar and toolbar, so
 * callers reach those views through fields rather than repeated lookups. inflate builds the view
 * tree and hands it to bind. bind either returns a complete binding or throws, so a binding never
 * holds a null view.
 */
package ru.mineza.ircodefinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import ru.mineza.ircodefinder.R;

/** The view binding of activity_main.xml, as the view-binding generator makes it. */
public final class ActivityMainBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final BottomNavigationView navView;
  public final MaterialToolbar toolbar;

  private ActivityMainBinding(ConstraintLayout rootView, BottomNavigationView navView, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.navView = navView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  /**
   * nav_view is looked up before toolbar, and id always holds the last id tried, so the exception
   * names the first view not found. For example, if nav_view is found but toolbar is not, the
   * message names toolbar. A root that is not a ConstraintLayout fails the cast with
   * ClassCastException.
   */
  public static ActivityMainBinding bind(View rootView) {
    int id = R.id.nav_view;
    BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
    if (navView != null) {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar != null) {
        return new ActivityMainBinding((ConstraintLayout) rootView, navView, toolbar);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
