/*
 * Adapts Conscrypt sockets through the static Conscrypt helpers, turning on session tickets and
 * setting the ALPN protocol names. Every operation first checks Conscrypt.isConscrypt, so other
 * sockets are ignored or give null. The FACTORY combines this socket check with its availability
 * check before it creates an adapter.
 */
package app.tls

import network.Protocol
import okhttp3.internal.platform.b_2
import org.conscrypt.Conscrypt
import platform.PlatformSupport
import javax.net.ssl.SSLSocket

class ConscryptSocketAdapter : SocketAdapter {
    override fun isSupported(socket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(socket)
    }

    override val isApiSupported: Boolean
        get() = b_2.f.let { b_2.e }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // Unlike the BouncyCastle adapter, a socket of the wrong kind gives null here instead of a
        // cast failure.
        return if (isSupported(socket)) {
            Conscrypt.getApplicationProtocol(socket)
        } else null
    }

    override fun configureTls(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        if (isSupported(socket)) {
            // Session tickets and ALPN names are set only on Conscrypt sockets, and any other
            // socket is silently left as it is.
            Conscrypt.setUseSessionTickets(socket, true)
            Conscrypt.setApplicationProtocols(
                socket,
                PlatformSupport.businessProtocolNames(protocols).toTypedArray()
            )
        }
    }

    companion object {
        val FACTORY: SocketAdapters.SocketAdapterFactory = object : SocketAdapters.SocketAdapterFactory {
            override fun isSupported(sslSocket: SSLSocket): Boolean {
                return b_2.f.let { b_2.e && Conscrypt.isConscrypt(sslSocket) }
            }

            // The adapter holds no state, so each call returns a new instance and the socket is
            // not stored.
            override fun create(sslSocket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
        }
    }
}
