/*
 * Stores the label and selected values, marks the binding dirty and asks the library for a rebind.
 * executeBindings then writes the label into the root, treating the root as a TextView, and sets
 * the root's selected state. The root must therefore be a TextView, or the cast throws
 * ClassCastException.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link ItemTripImprovementBinding} that DataBinderMapperImpl constructs. */
public class ItemTripImprovementBindingImpl extends ItemTripImprovementBinding {
  public ItemTripImprovementBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }

  @Override
  public void setLabel(@Nullable String label) {
    this.mLabel = label;
    dirty = true;
    requestRebind();
  }

  @Override
  public void setSelected(@Nullable Boolean selected) {
    this.mSelected = selected;
    dirty = true;
    requestRebind();
  }

  /**
   * Starts true, so a fresh binding reports pending work until the first executeBindings runs.
   */
  private boolean dirty = true;

  @Override
  protected void executeBindings() {
    dirty = false;
    ((android.widget.TextView) getRoot()).setText(mLabel);
    // Only Boolean.TRUE selects the root; false and null both leave it unselected, so
    // setSelected(null) ends in setSelected(false) on the view.
    getRoot().setSelected(Boolean.TRUE.equals(mSelected));
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }

  @Override
  public void invalidateAll() {
    // Forces both values to be written again on the next pass, even if neither changed.
    dirty = true;
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }
}
