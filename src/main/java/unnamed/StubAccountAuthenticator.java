/*
 * Account authenticator whose operations all return null. It never adds accounts, checks or
 * updates credentials, issues tokens, edits properties or reports features. Only the context
 * passed in reaches the framework base class.
 */
package unnamed;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.content.Context;
import android.os.Bundle;

public class StubAccountAuthenticator extends AbstractAccountAuthenticator {

    public StubAccountAuthenticator(Context context) {
        // The context goes straight to AbstractAccountAuthenticator, and nothing else is stored.
        super(context);
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse accountAuthenticatorResponse,
                             String s, String s1, String[] strings, Bundle bundle) {
        // All arguments, including the response object, are ignored, so no result is ever sent
        // back through it.
        return null;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse,
                                     Account account, Bundle bundle) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse accountAuthenticatorResponse,
                               Account account,
                               String s, Bundle bundle) {
        // No token is produced for any account or token type.
        return null;
    }

    @Override
    public String getAuthTokenLabel(String s) {
        // The label is null for every token type passed in.
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse,
                                    Account account,
                                    String s, Bundle bundle) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse accountAuthenticatorResponse,
                              Account account, String[] strings) {
        return null;
    }
}
