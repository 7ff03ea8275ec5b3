/*
 * Static initializer builds a key spec with GCM block mode and no padding but keeps no reference
 * to it. LOCK is a plain object created once.
 */
package security;

public abstract class MasterKeys
{

    public static final Object LOCK;

    static 
    {
        compat.KeySpecs.withDefaults(compat.KeySpecs.newBuilder().setBlockModes(new String[] {
            "GCM"
        }).setEncryptionPaddings(new String[] {
            "NoPadding"
        })).build();
        LOCK = new Object();
    }

}
