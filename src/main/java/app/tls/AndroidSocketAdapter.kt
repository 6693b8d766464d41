/*
 * Adapts SSL sockets through the android.net.ssl.SSLSockets API, which is only used when
 * ApiLevelCheck reports Android at API 29 or higher.
 */
package app.tls

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import network.Protocol
import platform.PlatformSupport
import java.io.IOException
import javax.net.ssl.SSLSocket

@SuppressLint("NewApi")
class AndroidSocketAdapter : SocketAdapter {

    override fun isSupported(socket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(socket)

    @SuppressLint("NewApi")
    override fun getSelectedProtocol(socket: SSLSocket): String? =
        socket.applicationProtocol?.takeIf { it.isNotEmpty() }

    override val isApiSupported: Boolean
        get() = ApiLevelCheck.isSdkSupported

    @SuppressLint("NewApi")
    @Throws(IOException::class)
    override fun configureTls(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        try {
            SSLSockets.setUseSessionTickets(socket, true)

            // The parameters are read, changed and then set back, because changes to the object
            // that was read only apply once it is assigned back to the socket.
            val params = socket.sslParameters
            params.applicationProtocols =
                PlatformSupport.businessProtocolNames(protocols).toTypedArray()
            socket.sslParameters = params
        } catch (iae: IllegalArgumentException) {
            throw IOException("Android internal error", iae)
        }
    }

    /**
     * SSLSockets first appeared in API 29, so that level is the minimum.
     */
    object ApiLevelCheck {
        val isSdkSupported: Boolean
            get() = PlatformSupport.isAndroid && Build.VERSION.SDK_INT >= 29
    }
}
