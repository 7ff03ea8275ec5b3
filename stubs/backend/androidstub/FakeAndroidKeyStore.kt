// Stands in for the Android keystore ("AndroidKeyStore" JCA provider) that Robolectric lacks.
package androidstub

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * MasterKey/EncryptedSharedPreferences (Tink) in Application need that provider. install() registers an
 * in-memory one: KeyStore "AndroidKeyStore" + KeyGenerator "AES" (driven by KeyGenParameterSpec).
 */
object FakeAndroidKeyStore {
    private const val NAME = "AndroidKeyStore"
    private val keys = Collections.synchronizedMap(LinkedHashMap<String, Key>())

    fun install() {
        uninstall()
        Security.addProvider(object : Provider(NAME, "1.0", "in-memory AndroidKeyStore for JVM tests") {
            init {
                put("KeyStore.$NAME", FakeKeyStoreSpi::class.java.name)
                put("KeyGenerator.AES", FakeAesKeyGenerator::class.java.name)
            }
        })
    }

    fun uninstall() {
        Security.removeProvider(NAME)
        keys.clear()
    }

    class FakeKeyStoreSpi : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * Always gives the current time, even for an alias with no entry. Android gives the
         * entry's creation date, and null when the alias is absent.
         */
        override fun engineGetCreationDate(alias: String): Date = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { keys[alias] = key }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Nothing is written or read, so keys live only in the map until uninstall(). Android
         * keeps its keys beyond the process.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    class FakeAesKeyGenerator : KeyGeneratorSpi() {
        private val delegate = KeyGenerator.getInstance("AES")
        private var spec: KeyGenParameterSpec? = null
        override fun engineInit(random: SecureRandom?) = delegate.init(256, random ?: SecureRandom())
        override fun engineInit(keysize: Int, random: SecureRandom?) = delegate.init(keysize, random ?: SecureRandom())
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            val s = params as KeyGenParameterSpec
            spec = s
            // Only keySize and keystoreAlias are used here. Purposes, block modes, padding and
            // user-authentication settings are ignored, whereas Android enforces them when the key
            // is used.
            delegate.init(s.keySize, random ?: SecureRandom())
        }
        override fun engineGenerateKey(): SecretKey =
            delegate.generateKey().also { key -> spec?.let { keys[it.keystoreAlias] = key } }
    }
}
