/*
 * Binds the seven views of activity_edit_remote by id and fails at once when one is missing.
 * inflate builds the layout without a parent and hands it to bind, which is the only path to the
 * private constructor.
 */
package ru.mineza.ircodefinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import ru.mineza.ircodefinder.R;

/** The view binding of activity_edit_remote.xml, as the view-binding generator makes it. */
public final class ActivityEditRemoteBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final Button addNewSpaceIrCodeButton;
  public final TextView columnsCountTextView;
  public final Button commitButton;
  public final Button downColumnsButton;
  public final RecyclerView recyclerView;
  public final MaterialToolbar toolbar;
  public final Button upColumnsButton;

  private ActivityEditRemoteBinding(LinearLayout rootView, Button addNewSpaceIrCodeButton, TextView columnsCountTextView,
      Button commitButton, Button downColumnsButton, RecyclerView recyclerView, MaterialToolbar toolbar,
      Button upColumnsButton) {
    this.rootView = rootView;
    this.addNewSpaceIrCodeButton = addNewSpaceIrCodeButton;
    this.columnsCountTextView = columnsCountTextView;
    this.commitButton = commitButton;
    this.downColumnsButton = downColumnsButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.upColumnsButton = upColumnsButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityEditRemoteBinding inflate(LayoutInflater inflater) {
    // attachToRoot is false, so the caller must add the returned root to a window itself.
    return bind(inflater.inflate(R.layout.activity_edit_remote, null, false));
  }

  public static ActivityEditRemoteBinding bind(View rootView) {
    // The order of these ids must match the indexes in the constructor call below: index 0 is
    // addNewSpaceIrCodeButton and index 6 is upColumnsButton.
    int[] ids = {R.id.addNewSpaceIrCodeButton, R.id.columnsCountTextView, R.id.commitButton, R.id.downColumnsButton,
        R.id.recyclerView, R.id.toolbar, R.id.upColumnsButton};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The first missing id stops binding with a NullPointerException that names its resource, so
      // no binding is ever half built.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The casts follow the same order; a view of another type throws ClassCastException, and so
    // does a root that is not a LinearLayout.
    return new ActivityEditRemoteBinding((LinearLayout) rootView, (Button) views[0], (TextView) views[1],
        (Button) views[2], (Button) views[3], (RecyclerView) views[4], (MaterialToolbar) views[5], (Button) views[6]);
  }
}
