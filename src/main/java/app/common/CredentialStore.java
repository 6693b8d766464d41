/*
 * Builds a CredentialStore2 named credential_data and reads the token stored under the key
 * "token", passing null as the default.
 */
package app.common;

import android.content.Context;

public final class CredentialStore {

    public final Context context;
    public final CredentialStore2 prefs;
    public final String tokenKey;

    public CredentialStore(Context context2) {
        this.context = context2;
        this.tokenKey = "token";
        this.prefs = new CredentialStore2(context2, "credential_data");
    }

    public final String getToken() {
        return this.prefs.getString(this.tokenKey, (String) null);
    }
}
