/*
 * Installs a JVM-wide URL stream handler factory that serves every "http" URL with a Connection
 * wrapping a connection from the JVM's built-in handler. Connection forwards every call to that
 * inner connection except getHeaderFields, which returns a copy keyed case-insensitively. install
 * is synchronized and records itself in a system property, so repeat calls return early instead of
 * setting the factory a second time. The factory returns null for other protocols, which leaves
 * them on the JVM's own handlers.
 */
package com.dalretro.lanlinghui;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.security.Permission;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The host's part for plain-HTTP URL connections: a device's HttpURLConnection (OkHttp inside)
 * answers getHeaderFields() with a map whose header names match in any case, the JVM's with a
 * map that matches only the exact case the server sent (the backend stand-in's JDK server sends
 * "Content-length"). Libraries that read headers from that map (the download library reads
 * "Content-Length") get the device's answer here; everything else is the JVM's own connection.
 */
final class DeviceHttpHeaders {

    /**
     * A system property rather than a static field, because the flag must span the whole JVM.
     * URL.setURLStreamHandlerFactory throws an Error if it is called twice, even from classes
     * loaded by another class loader.
     */
    private static final String INSTALLED = "lanlinghui.deviceHttpHeaders";

    private DeviceHttpHeaders() {
    }

    /** Once per JVM (the URL handler factory is JVM-wide). */
    static synchronized void install() throws IOException {
        // Boolean.getBoolean is true only when the property holds "true", ignoring case; an unset
        // property counts as false.
        if (Boolean.getBoolean(INSTALLED)) {
            return;
        }
        // A URL made before the factory keeps the JVM's handler; URLs made relative to it use it.
        URL jvmHttp = new URL("http://localhost/");
        // Returning null for a protocol tells URL to use its default handler, so only "http" is
        // wrapped.
        URL.setURLStreamHandlerFactory(protocol -> !"http".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                // Resolving the spec against jvmHttp, whose protocol matches, makes the new URL
                // inherit jvmHttp's built-in handler instead of asking this factory again. A plain
                // new URL(u.toExternalForm()) would come back here and recurse without end.
                return new Connection((HttpURLConnection) new URL(jvmHttp, u.toExternalForm()).openConnection());
            }
        });
        // Set only after the factory call returns, so a failed install leaves the flag unset.
        System.setProperty(INSTALLED, "true");
    }

    /** The JVM's connection, with a device's header map. */
    private static final class Connection extends HttpURLConnection {
        /**
         * The JDK's header map puts the status line under a null key. CASE_INSENSITIVE_ORDER alone
         * would throw on it, so nullsFirst sorts that key ahead of the names. With this
         * comparator, "Content-length" and "Content-Length" compare equal.
         */
        private static final Comparator<String> NAMES =
                Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER);
        /**
         * All request and response state lives in c; the fields this class inherits from
         * HttpURLConnection stay at their defaults, which is why every accessor is forwarded.
         */
        private final HttpURLConnection c;

        Connection(HttpURLConnection c) {
            // The superclass constructor requires a URL; getURL is still forwarded to c below.
            super(c.getURL());
            this.c = c;
        }

        @Override
        public Map<String, List<String>> getHeaderFields() {
            // A fresh map is built on every call, so a get of "Content-Length" finds a
            // "Content-length" sent by the server. If two names differ only in case, they collapse
            // into one entry: TreeMap keeps the first key seen, and the later entry's values
            // replace the earlier ones.
            Map<String, List<String>> headers = new TreeMap<>(NAMES);
            headers.putAll(c.getHeaderFields());
            return headers;
        }

        /**
         * Every method from here on forwards as-is, so the connection behaves exactly like the
         * JVM's in everything except the header map.
         */
        @Override public void connect() throws IOException { c.connect(); }
        @Override public void disconnect() { c.disconnect(); }
        @Override public boolean usingProxy() { return c.usingProxy(); }
        @Override public InputStream getInputStream() throws IOException { return c.getInputStream(); }
        @Override public OutputStream getOutputStream() throws IOException { return c.getOutputStream(); }
        @Override public InputStream getErrorStream() { return c.getErrorStream(); }
        @Override public int getResponseCode() throws IOException { return c.getResponseCode(); }
        @Override public String getResponseMessage() throws IOException { return c.getResponseMessage(); }
        @Override public void setRequestMethod(String method) throws ProtocolException { c.setRequestMethod(method); }
        @Override public String getRequestMethod() { return c.getRequestMethod(); }
        @Override public void setInstanceFollowRedirects(boolean follow) { c.setInstanceFollowRedirects(follow); }
        @Override public boolean getInstanceFollowRedirects() { return c.getInstanceFollowRedirects(); }
        @Override public void setFixedLengthStreamingMode(int length) { c.setFixedLengthStreamingMode(length); }
        @Override public void setFixedLengthStreamingMode(long length) { c.setFixedLengthStreamingMode(length); }
        @Override public void setChunkedStreamingMode(int chunk) { c.setChunkedStreamingMode(chunk); }
        /**
         * Lookups by a single name go to c's own implementation, so only the map view changes.
         */
        @Override public String getHeaderField(String name) { return c.getHeaderField(name); }
        @Override public String getHeaderField(int n) { return c.getHeaderField(n); }
        @Override public String getHeaderFieldKey(int n) { return c.getHeaderFieldKey(n); }
        @Override public int getHeaderFieldInt(String name, int def) { return c.getHeaderFieldInt(name, def); }
        @Override public long getHeaderFieldLong(String name, long def) { return c.getHeaderFieldLong(name, def); }
        @Override public long getHeaderFieldDate(String name, long def) { return c.getHeaderFieldDate(name, def); }
        @Override public int getContentLength() { return c.getContentLength(); }
        @Override public long getContentLengthLong() { return c.getContentLengthLong(); }
        @Override public String getContentType() { return c.getContentType(); }
        @Override public String getContentEncoding() { return c.getContentEncoding(); }
        @Override public long getExpiration() { return c.getExpiration(); }
        @Override public long getDate() { return c.getDate(); }
        @Override public long getLastModified() { return c.getLastModified(); }
        @Override public Object getContent() throws IOException { return c.getContent(); }
        @Override public Object getContent(Class<?>[] classes) throws IOException { return c.getContent(classes); }
        @Override public Permission getPermission() throws IOException { return c.getPermission(); }
        @Override public URL getURL() { return c.getURL(); }
        @Override public void setConnectTimeout(int timeout) { c.setConnectTimeout(timeout); }
        @Override public int getConnectTimeout() { return c.getConnectTimeout(); }
        @Override public void setReadTimeout(int timeout) { c.setReadTimeout(timeout); }
        @Override public int getReadTimeout() { return c.getReadTimeout(); }
        @Override public void setDoInput(boolean doInput) { c.setDoInput(doInput); }
        @Override public boolean getDoInput() { return c.getDoInput(); }
        @Override public void setDoOutput(boolean doOutput) { c.setDoOutput(doOutput); }
        @Override public boolean getDoOutput() { return c.getDoOutput(); }
        @Override public void setAllowUserInteraction(boolean allow) { c.setAllowUserInteraction(allow); }
        @Override public boolean getAllowUserInteraction() { return c.getAllowUserInteraction(); }
        @Override public void setUseCaches(boolean useCaches) { c.setUseCaches(useCaches); }
        @Override public boolean getUseCaches() { return c.getUseCaches(); }
        @Override public void setDefaultUseCaches(boolean useCaches) { c.setDefaultUseCaches(useCaches); }
        @Override public boolean getDefaultUseCaches() { return c.getDefaultUseCaches(); }
        @Override public void setIfModifiedSince(long since) { c.setIfModifiedSince(since); }
        @Override public long getIfModifiedSince() { return c.getIfModifiedSince(); }
        @Override public void setRequestProperty(String key, String value) { c.setRequestProperty(key, value); }
        @Override public void addRequestProperty(String key, String value) { c.addRequestProperty(key, value); }
        @Override public String getRequestProperty(String key) { return c.getRequestProperty(key); }
        @Override public Map<String, List<String>> getRequestProperties() { return c.getRequestProperties(); }
        @Override public String toString() { return c.toString(); }
    }
}
