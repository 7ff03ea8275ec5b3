/*
 * Key schemes available for the master key. AES256_GCM is the only constant.
 */
package security;

public enum KeyScheme
{
    AES256_GCM;

}
