/*
 * Adapts BouncyCastle JSSE sockets by writing the ALPN protocol names into their BCSSLParameters
 * and reading back the negotiated protocol. The FACTORY accepts a socket only when its
 * availability check passes and the socket is a BCSSLSocket. It then creates a new adapter that
 * does not keep the socket.
 */
package app.tls

import network.Protocol
import okhttp3.internal.platform.a_2
import org.bouncycastle.jsse.BCSSLParameters
import org.bouncycastle.jsse.BCSSLSocket
import platform.PlatformSupport
import javax.net.ssl.SSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {
    override fun isSupported(socket: SSLSocket): Boolean = socket is BCSSLSocket

    override val isApiSupported: Boolean
        get() = a_2.f.let { a_2.e }

    /**
     * The socket must be a BCSSLSocket, because any other socket makes this cast throw
     * ClassCastException.
     */
    override fun getSelectedProtocol(socket: SSLSocket): String? =
        (socket as BCSSLSocket).applicationProtocol?.takeIf { it.isNotEmpty() }

    override fun configureTls(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        // Sockets that are not BouncyCastle sockets are left unchanged, and no error is raised.
        if (isSupported(socket)) {
            socket as BCSSLSocket
            // The parameters are read, changed and then assigned back, so the new protocol list
            // reaches the socket.
            val params: BCSSLParameters = socket.parameters
            params.applicationProtocols =
                PlatformSupport.businessProtocolNames(protocols).toTypedArray()
            socket.parameters = params
        }
    }

    companion object {
        val FACTORY: SocketAdapters.SocketAdapterFactory = object : SocketAdapters.SocketAdapterFactory {
            override fun isSupported(sslSocket: SSLSocket): Boolean {
                return a_2.f.let { a_2.e && sslSocket is BCSSLSocket }
            }

            // The adapter holds no state, so each call returns a new instance and the socket is
            // not stored.
            override fun create(sslSocket: SSLSocket): SocketAdapter = BouncyCastleSocketAdapter()
        }
    }
}
