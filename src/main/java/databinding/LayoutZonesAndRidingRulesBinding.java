/*
 * Declares the typed view references for the zones and riding rules screen, while the concrete
 * subclass supplies the binding hooks. Unlike most bindings here, inflate and bind do not call a
 * constructor directly: they hand the layout id to the data-binding library, which builds the
 * concrete binding for that layout, and the result is cast back to this type. The constructor only
 * looks up views by id, once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.hhyu.neuron.R;

/** Binding for layout/layout_zones_and_riding_rules.xml: the views its screen reads (implemented by LayoutZonesAndRidingRulesBindingImpl). */
public abstract class LayoutZonesAndRidingRulesBinding extends ViewDataBinding {
  @NonNull public final TextView helloCityText;
  @NonNull public final TextView ruleParkingZone;
  @NonNull public final TextView ruleDesignatedParkingZone;
  @NonNull public final TextView cityRuleTitle;
  @NonNull public final TextView cityRuleDescription;
  @NonNull public final LinearLayout cityRuleContainer;
  @NonNull public final MaterialButton letsRideButton;

  protected LayoutZonesAndRidingRulesBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.helloCityText = root.findViewById(R.id.hello_city_text);
    this.ruleParkingZone = root.findViewById(R.id.rule_parking_zone);
    this.ruleDesignatedParkingZone = root.findViewById(R.id.rule_designated_parking_zone);
    this.cityRuleTitle = root.findViewById(R.id.city_rule_title);
    this.cityRuleDescription = root.findViewById(R.id.city_rule_description);
    this.cityRuleContainer = root.findViewById(R.id.city_rule_container);
    this.letsRideButton = root.findViewById(R.id.lets_ride_button);
  }

  @NonNull
  public static LayoutZonesAndRidingRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZonesAndRidingRulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates R.layout.layout_zones_and_riding_rules into root, attaching it only
    // when attachToRoot is true, and returns the binding the library created for that layout.
    return ViewDataBinding.<LayoutZonesAndRidingRulesBinding>inflateInternal(inflater, R.layout.layout_zones_and_riding_rules, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutZonesAndRidingRulesBinding bind(View view) {
    // The layout id decides which binding class the library builds, so view should come from this
    // layout for the cast to hold.
    return (LayoutZonesAndRidingRulesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_zones_and_riding_rules);
  }
}
