// Stand-in for the anti-fraud SDK's server configuration: there is no risk server, its address is empty.
package risk.core.device.internal;

import android.content.Context;

public class ServerConfig {

    public ServerConfig(Context context) {
    }

    public String getServerUrl() {
        return "";
    }

    public void fetchConfig() {
    }
}
