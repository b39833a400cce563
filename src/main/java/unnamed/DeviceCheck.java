package unnamed;

import android.os.Build;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Devices exempt from the ROM's low-version permission restrictions
 * (PermissionUtils2.isRestrictedOnLowVersion). The list of exempt models is empty unless
 * one is configured with {@link #addExemptModel}.
 */
public final class DeviceCheck {

    private static final Set<String> EXEMPT_MODELS = new HashSet<>();

    private DeviceCheck() {
    }

    public static synchronized void addExemptModel(String model) {
        if (model != null) {
            EXEMPT_MODELS.add(model.trim().toLowerCase(Locale.ROOT));
        }
    }

    public static synchronized boolean isExempt() {
        String model = Build.MODEL;
        return model != null && EXEMPT_MODELS.contains(model.trim().toLowerCase(Locale.ROOT));
    }
}
