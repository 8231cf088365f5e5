/*
 * Binds the pager fragment's tab strip and ViewPager2 under a LinearLayout root. inflate builds
 * the tree and bind resolves both views, returning a complete binding or throwing.
 */
package ru.mineza.ircodefinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import ru.mineza.ircodefinder.R;

/** The view binding of fragment_pager.xml, as the view-binding generator makes it. */
public final class FragmentPagerBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TabLayout tabLayout;
  public final ViewPager2 viewPager;

  private FragmentPagerBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating against parent lets the XML root's layout params be made for that parent's type.
   * Passing false and then calling addView leaves attaching to this method. parent must be
   * non-null when attachToParent is true.
   */
  public static FragmentPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pager, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * tabLayout is looked up before viewPager, and the exception names whichever lookup failed
   * first.
   */
  public static FragmentPagerBinding bind(View rootView) {
    int id = R.id.tabLayout;
    TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
    if (tabLayout != null) {
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager != null) {
        return new FragmentPagerBinding((LinearLayout) rootView, tabLayout, viewPager);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
