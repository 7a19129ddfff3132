package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link ParkingPhotoBinding}, built by DataBinderMapperImpl for layout/fragment_vehicle_parking_photo. */
public class FragmentVehicleParkingPhotoBinding extends ParkingPhotoBinding {

    public FragmentVehicleParkingPhotoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
