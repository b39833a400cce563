/*
 * An X509TrustManager that forwards every check and the accepted-issuer list to the platform's
 * default X509 trust manager. Certificates are therefore accepted or rejected exactly as that
 * default decides.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllCertificates implements X509TrustManager {

    // Certificate checks are delegated to the platform's default trust manager
    private final X509TrustManager defaultTrustManager = findDefaultTrustManager();

    /**
     * Initializing the factory with a null KeyStore makes it use the system default trust store,
     * and the first X509TrustManager found is used. If building the factory fails, or it offers no
     * such manager, an IllegalStateException is thrown; because the field initializer calls this,
     * that happens when an instance is constructed.
     */
    private static X509TrustManager findDefaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No default X509TrustManager");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A CertificateException from the delegate reaches the caller unchanged, and the same
        // holds for the server check.
        defaultTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return defaultTrustManager.getAcceptedIssuers();
    }
}
