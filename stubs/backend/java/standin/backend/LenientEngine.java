// Stand-in for the app's rental backend (not a real service): the server's TLS engine, passing on request targets the JDK's server would refuse.
package standin.backend;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * The JDK's HTTPS server answers 400 to a request whose target holds a character java.net.URI
 * refuses, as the Branch SDK's "GET /v1/credits/&lt;id&gt;?metadata={}" does. This is the server's own
 * TLS engine, except that it percent-encodes those characters in each request line it decrypts
 * ("{" becomes "%7B"), as a client that encodes its URLs sends them.
 */
final class LenientEngine extends SSLEngine {

    /** What java.net.URI refuses in a target, besides controls and spaces. */
    private static final String REFUSED = "\"<>\\^`{|}";
    private static final Pattern REQUEST_LINE = Pattern.compile("[A-Z]+ (\\S+) HTTP/1\\.[01]\r\n");

    private final SSLEngine engine;

    private LenientEngine(SSLEngine engine) {
        super(engine.getPeerHost(), engine.getPeerPort());
        this.engine = engine;
    }

    /** The initialised context, giving lenient engines. */
    static SSLContext context(SSLContext ssl) {
        SSLContextSpi spi = new SSLContextSpi() {
            // Unlike init on a fresh SSLContext, calling init on the returned context ignores its
            // key managers, trust managers and random source; the wrapped context keeps the ones
            // it was set up with.
            @Override
            protected void engineInit(KeyManager[] km, TrustManager[] tm, SecureRandom random) {
                // initialised already
            }

            @Override
            protected SSLSocketFactory engineGetSocketFactory() {
                return ssl.getSocketFactory();
            }

            @Override
            protected SSLServerSocketFactory engineGetServerSocketFactory() {
                return ssl.getServerSocketFactory();
            }

            @Override
            protected SSLEngine engineCreateSSLEngine() {
                return new LenientEngine(ssl.createSSLEngine());
            }

            @Override
            protected SSLEngine engineCreateSSLEngine(String host, int port) {
                return new LenientEngine(ssl.createSSLEngine(host, port));
            }

            @Override
            protected SSLSessionContext engineGetServerSessionContext() {
                return ssl.getServerSessionContext();
            }

            @Override
            protected SSLSessionContext engineGetClientSessionContext() {
                return ssl.getClientSessionContext();
            }

            @Override
            protected SSLParameters engineGetDefaultSSLParameters() {
                return ssl.getDefaultSSLParameters();
            }

            @Override
            protected SSLParameters engineGetSupportedSSLParameters() {
                return ssl.getSupportedSSLParameters();
            }
        };
        return new SSLContext(spi, ssl.getProvider(), ssl.getProtocol()) {
        };
    }

    @Override
    public SSLEngineResult unwrap(ByteBuffer src, ByteBuffer[] dsts, int offset, int length) throws SSLException {
        int start = dsts[offset].position();
        SSLEngineResult result = engine.unwrap(src, dsts, offset, length);
        // Unlike the JDK engine, which passes decrypted bytes on untouched, this engine rewrites a
        // request line only in certain cases: the call must unwrap into a single buffer (length
        // 1), and the bytes this call decrypted must begin with a complete request line. When it
        // rewrites, the result's bytesProduced also counts the bytes that were added.
        int added = length == 1 ? encode(dsts[offset], start) : 0;
        return added == 0 ? result
                : new SSLEngineResult(result.getStatus(), result.getHandshakeStatus(), result.bytesConsumed(), result.bytesProduced() + added);
    }

    /** Encodes the refused characters of a request line that starts the bytes decrypted from start on; how many bytes that adds. */
    private static int encode(ByteBuffer dst, int start) {
        byte[] bytes = new byte[dst.position() - start];
        dst.duplicate().position(start).get(bytes);
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        Matcher line = REQUEST_LINE.matcher(text);
        if (!line.lookingAt()) {
            return 0;
        }
        StringBuilder target = new StringBuilder();
        for (char ch : line.group(1).toCharArray()) {
            target.append(REFUSED.indexOf(ch) >= 0 ? String.format("%%%02X", (int) ch) : String.valueOf(ch));
        }
        String fixed = text.substring(0, line.start(1)) + target + text.substring(line.end(1));
        int added = fixed.length() - text.length();
        // If the encoded line would run past the buffer's limit, the decrypted bytes stay as they
        // were and no bytes are added.
        if (added == 0 || start + fixed.length() > dst.limit()) {
            return 0;
        }
        dst.position(start);
        dst.put(fixed.getBytes(StandardCharsets.ISO_8859_1));
        return added;
    }

    @Override
    public SSLEngineResult wrap(ByteBuffer[] srcs, int offset, int length, ByteBuffer dst) throws SSLException {
        return engine.wrap(srcs, offset, length, dst);
    }

    @Override
    public Runnable getDelegatedTask() {
        return engine.getDelegatedTask();
    }

    @Override
    public void closeInbound() throws SSLException {
        engine.closeInbound();
    }

    @Override
    public boolean isInboundDone() {
        return engine.isInboundDone();
    }

    @Override
    public void closeOutbound() {
        engine.closeOutbound();
    }

    @Override
    public boolean isOutboundDone() {
        return engine.isOutboundDone();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return engine.getSupportedCipherSuites();
    }

    @Override
    public String[] getEnabledCipherSuites() {
        return engine.getEnabledCipherSuites();
    }

    @Override
    public void setEnabledCipherSuites(String[] suites) {
        engine.setEnabledCipherSuites(suites);
    }

    @Override
    public String[] getSupportedProtocols() {
        return engine.getSupportedProtocols();
    }

    @Override
    public String[] getEnabledProtocols() {
        return engine.getEnabledProtocols();
    }

    @Override
    public void setEnabledProtocols(String[] protocols) {
        engine.setEnabledProtocols(protocols);
    }

    @Override
    public SSLSession getSession() {
        return engine.getSession();
    }

    @Override
    public void beginHandshake() throws SSLException {
        engine.beginHandshake();
    }

    @Override
    public SSLEngineResult.HandshakeStatus getHandshakeStatus() {
        return engine.getHandshakeStatus();
    }

    @Override
    public void setUseClientMode(boolean mode) {
        engine.setUseClientMode(mode);
    }

    @Override
    public boolean getUseClientMode() {
        return engine.getUseClientMode();
    }

    @Override
    public void setNeedClientAuth(boolean need) {
        engine.setNeedClientAuth(need);
    }

    @Override
    public boolean getNeedClientAuth() {
        return engine.getNeedClientAuth();
    }

    @Override
    public void setWantClientAuth(boolean want) {
        engine.setWantClientAuth(want);
    }

    @Override
    public boolean getWantClientAuth() {
        return engine.getWantClientAuth();
    }

    @Override
    public void setEnableSessionCreation(boolean flag) {
        engine.setEnableSessionCreation(flag);
    }

    @Override
    public boolean getEnableSessionCreation() {
        return engine.getEnableSessionCreation();
    }

    @Override
    public SSLParameters getSSLParameters() {
        return engine.getSSLParameters();
    }

    @Override
    public void setSSLParameters(SSLParameters params) {
        engine.setSSLParameters(params);
    }
}
