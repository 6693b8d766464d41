/*
 * Wraps a CredentialStore2 opened on the given context under the name valtedor_cache.
 */
package app.common;

import android.content.Context;

public final class CacheHolder {

    public final CredentialStore2 cache;

    public CacheHolder(Context context) {
        this.cache = new CredentialStore2(context, "valtedor_cache");
    }
}
