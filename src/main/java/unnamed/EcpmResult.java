/*
 * Callback that receives an ecpm value as a BigDecimal; it has no method for failure.
 */
package unnamed;

import java.math.BigDecimal;

public interface EcpmResult {
    void onSuccess(BigDecimal ecpm);
}
