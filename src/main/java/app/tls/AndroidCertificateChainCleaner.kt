/*
 * Cleans a server certificate chain by handing it to
 * X509TrustManagerExtensions.checkServerTrusted, which checks it against the hostname and returns
 * the chain it verified.
 */
package app.tls

import android.net.http.X509TrustManagerExtensions
import certs.CertificateChainCleaner
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class AndroidCertificateChainCleaner(
    val trustManager: X509TrustManager,
    val extensions: X509TrustManagerExtensions,
) : CertificateChainCleaner() {

    override fun clean(
        chain: List<Certificate>,
        hostname: String,
    ): List<Certificate> {
        val x509Chain = (chain as List<X509Certificate>).toTypedArray()
        return try {
            extensions.checkServerTrusted(x509Chain, "RSA", hostname)
        } catch (ce: CertificateException) {
            // A failed check is turned into an SSLPeerUnverifiedException that keeps the message
            // and has the original exception attached as its cause.
            throw SSLPeerUnverifiedException(ce.message).apply { initCause(ce) }
        }
    }

    /**
     * Two cleaners are equal only when they hold the same trust manager instance. The extensions
     * are not compared, and hashCode uses the same identity.
     */
    override fun equals(other: Any?): Boolean {
        return other is AndroidCertificateChainCleaner && other.trustManager === trustManager
    }

    override fun hashCode(): Int = System.identityHashCode(trustManager)

}
