// Stand-in for the anti-fraud SDK's product configuration: init succeeds quietly.
package risk.core.device.internal;

public class ProductConfig {

    public static final ProductConfig instance = new ProductConfig();

    public void init(String prdId, boolean supportGroupPackages) {
    }
}
