package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.test.rommatch.R;
import com.test.rommatch.util.RomMatchManager;

/**
 * Layouts, drawables and colours of the permission guide pages, by ROM configuration type
 * (RomMatchManager.getConfigType()). All configuration types share one set of resources.
 */
public final class ResourceIdProvider {

    private static final int FALLBACK_HIGHLIGHT = 0xFFFF4B4B;

    private ResourceIdProvider() {
    }

    /** Content layout of the guide activities (PermissionGuideActivity, PermissionOppoAutoStartGuideActivity). */
    public static int getLayoutRes(int type) {
        return R.layout.permission_guide_activity;
    }

    /** Layout of the full-screen custom guide toast (has the view {@code root}). */
    public static int getLayoutId(int type) {
        return R.layout.permission_guide_custom_toast;
    }

    /** Item layout of the permission list. */
    public static int getListLayoutId(int type) {
        return R.layout.permission_list_item;
    }

    /** Track drawable of the guide switch, on or off. */
    public static int getDrawableRes(int type, boolean checked) {
        return checked ? R.drawable.permission_guide_switch_on : R.drawable.permission_guide_switch_off;
    }

    public static int getFingerImageRes(int type) {
        return R.drawable.permission_guide_finger;
    }

    public static int getGrantedIconId(int type) {
        return R.drawable.permission_state_on;
    }

    public static int getDeniedIconId(int type) {
        return R.drawable.permission_state_off;
    }

    /** Colour value (not a resource id) of the highlighted words of the guide texts. */
    public static int getColor(int type) {
        Context context = RomMatchManager.getInstance().getContext();
        if (context == null) {
            return FALLBACK_HIGHLIGHT;
        }
        return ContextCompat.getColor(context, R.color.permission_guide_highlight);
    }

    public static int getHighlightColor(int type) {
        return getColor(type);
    }

    /** The highlight colour as an HTML colour ("#RRGGBB") for the html guide texts. */
    public static String getTipText(int type) {
        return String.format("#%06X", getColor(type) & 0xFFFFFF);
    }
}
