/*
 * Binds the form for saving a new key, holding its text fields, save button and toolbar as
 * non-null fields. inflate builds the tree with no parent and passes it to bind. bind resolves
 * every required view in one pass and throws rather than return a partial binding.
 */
package ru.mineza.ircodefinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import ru.mineza.ircodefinder.R;

/** The view binding of activity_save_new_irkey.xml, as the view-binding generator makes it. */
public final class ActivitySaveNewIrkeyBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final EditText editTextCommandName;
  public final AutoCompleteTextView editTextDevName;
  public final EditText hexcode;
  public final Button saveBtn;
  public final MaterialToolbar toolbar;

  private ActivitySaveNewIrkeyBinding(LinearLayout rootView, EditText editTextCommandName,
      AutoCompleteTextView editTextDevName, EditText hexcode, Button saveBtn, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.editTextCommandName = editTextCommandName;
    this.editTextDevName = editTextDevName;
    this.hexcode = hexcode;
    this.saveBtn = saveBtn;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySaveNewIrkeyBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_save_new_irkey, null, false));
  }

  public static ActivitySaveNewIrkeyBinding bind(View rootView) {
    // ids and the casts in the constructor call are positional, since views[i] comes from ids[i].
    // Reordering one without the other makes a cast throw ClassCastException or binds the wrong
    // view.
    int[] ids = {R.id.editTextCommandName, R.id.editTextDevName, R.id.hexcode, R.id.saveBtn, R.id.toolbar};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The loop stops at the first absent id in array order. For example, if hexcode (index 2) is
      // absent, the message names hexcode even when saveBtn is absent too.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new ActivitySaveNewIrkeyBinding((LinearLayout) rootView, (EditText) views[0],
        (AutoCompleteTextView) views[1], (EditText) views[2], (Button) views[3], (MaterialToolbar) views[4]);
  }
}
