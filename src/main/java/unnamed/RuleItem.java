/*
 * Pairs a permission type with an IntentHolder that describes the settings intent to open.
 * IntentHolder stores the intent's action, target package and class, data URI, flags and string
 * extras. createIntent assembles these into an Intent, and each part is used only when it is set.
 * The setters for the holder and the extras replace null with an empty object, so createIntent
 * always has a holder and a map to read.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * One rule of a {@link RuleSet}: the permission type and the intent that opens its settings page.
 */
public class RuleItem {

    private int type;
    /**
     * Starts non-null and setIntentHolder keeps it that way, so getIntentHolder never returns
     * null.
     */
    private IntentHolder intentHolder = new IntentHolder();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public IntentHolder getIntentHolder() {
        return intentHolder;
    }

    public void setIntentHolder(IntentHolder intentHolder) {
        this.intentHolder = intentHolder != null ? intentHolder : new IntentHolder();
    }

    /** The parts of a settings intent. */
    public static class IntentHolder {
        private String action;
        private String packageName;
        private String className;
        private String data;
        /**
         * Defaults to FLAG_ACTIVITY_NEW_TASK, which lets a non-activity context start the intent.
         * setFlags replaces this default rather than adding to it.
         */
        private int flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        private Map<String, String> extras = new HashMap<>();

        public Intent createIntent() {
            // A null or empty action gives an intent with no action.
            Intent intent = TextUtils.isEmpty(action) ? new Intent() : new Intent(action);
            // A package with a class targets that one component, and a package alone limits
            // resolution to that package. Without a package, the class name is ignored.
            if (!TextUtils.isEmpty(packageName)) {
                if (!TextUtils.isEmpty(className)) {
                    intent.setComponent(new ComponentName(packageName, className));
                } else {
                    intent.setPackage(packageName);
                }
            }
            if (!TextUtils.isEmpty(data)) {
                // Uri.parse turns a string such as "package:com.example" into a URI with the
                // package scheme.
                intent.setData(Uri.parse(data));
            }
            if (extras != null) {
                for (Map.Entry<String, String> entry : extras.entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
            }
            // addFlags ORs these bits into any flags the intent already has.
            intent.addFlags(flags);
            return intent;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public int getFlags() {
            return flags;
        }

        public void setFlags(int flags) {
            this.flags = flags;
        }

        public Map<String, String> getExtras() {
            return extras;
        }

        public void setExtras(Map<String, String> extras) {
            // Null becomes an empty map, so createIntent simply adds no extras.
            this.extras = extras != null ? extras : new HashMap<>();
        }
    }
}
