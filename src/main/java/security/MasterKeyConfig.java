/*
 * Settings for a master key. The alias is fixed, while scheme and spec are public fields left
 * unset by the constructor.
 */
package security;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

public final class MasterKeyConfig
{
    public final String keyAlias;
    public KeyScheme keyScheme;
    public KeyGenParameterSpec keySpec;

    public MasterKeyConfig(Context context)
    {
        // The application context replaces the argument but is not stored.
        context = context.getApplicationContext();
        keyAlias = "_androidx_security_master_key_";
    }
}
