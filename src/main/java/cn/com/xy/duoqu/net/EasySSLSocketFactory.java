/*
 * Makes SSL sockets for the Apache HttpClient connection manager. The fresh socket from
 * createSocket() and the one layered over an existing connection both come from a single
 * SSLContext, built on first use, and each passes through protocols() before it is returned. When
 * connectSocket is given no socket it takes one from createSocket(), then binds it, connects it
 * and sets its read timeout from the request's HttpParams.
 */
package cn.com.xy.duoqu.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Socket factory for the platform's HTTPS: the platform's certificate must chain to the phone's
 * trusted certificates. type 1 speaks TLS, type 2 only SSLv3 (a socket that cannot, throws when
 * it is made).
 */
public class EasySSLSocketFactory implements LayeredSocketFactory {

	/**
	 * Built by the first call to getSSLContext and reused for every socket after that.
	 */
	private SSLContext sslcontext = null;
	private int type;

	public EasySSLSocketFactory(int type) {
		this.type = type;
	}

	private SSLContext getSSLContext() throws IOException {
		if (sslcontext == null) {
			try {
				SSLContext context = SSLContext.getInstance("TLS");
				// With null key managers, trust managers and random source, JSSE falls back to its
				// defaults, so the server is checked against the default trust store.
				context.init(null, null, null);
				sslcontext = context;
			} catch (Exception e) {
				// A failure from getInstance or init reaches the caller as an IOException that
				// carries only the message. sslcontext then stays null, so the next call tries
				// again.
				throw new IOException(e.getMessage());
			}
		}
		return sslcontext;
	}

	private Socket protocols(Socket socket) {
		if (type == 2) {
			((SSLSocket) socket).setEnabledProtocols(new String[] { "SSLv3" });
		}
		return socket;
	}

	public Socket createSocket() throws IOException {
		return protocols(getSSLContext().getSocketFactory().createSocket());
	}

	public Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress, int localPort, HttpParams params) throws IOException {
		// The cast requires a given sock to be an SSLSocket, as createSocket() makes.
		SSLSocket sslsock = (SSLSocket) (sock != null ? sock : createSocket());
		// Binds only when a local address or a positive local port is asked for, and a negative
		// port becomes 0, meaning any free port. For example, null with -1 skips the bind, while
		// an address with -1 binds to that address on a free port.
		if (localAddress != null || localPort > 0) {
			sslsock.bind(new InetSocketAddress(localAddress, localPort < 0 ? 0 : localPort));
		}
		// The connect timeout comes from the params, and 0 waits without limit. The read timeout
		// is set only once the connection is up.
		sslsock.connect(new InetSocketAddress(host, port), HttpConnectionParams.getConnectionTimeout(params));
		sslsock.setSoTimeout(HttpConnectionParams.getSoTimeout(params));
		return sslsock;
	}

	public boolean isSecure(Socket socket) {
		// Answers true without looking at the argument.
		return true;
	}

	/**
	 * Wraps an already connected socket, such as one opened through a proxy, in SSL towards host
	 * and port. autoClose decides whether closing the SSL socket also closes the socket beneath
	 * it.
	 */
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		return protocols(getSSLContext().getSocketFactory().createSocket(socket, host, port, autoClose));
	}
}
