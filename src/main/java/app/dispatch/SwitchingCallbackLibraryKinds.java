package app.dispatch;

// The library code that R8 merged into SwitchingCallback (Firebase datatransport CCT backend,
// SQLiteEventStore cursor reader, Crashlytics report coordinator, WorkInitializer, CountDownLatch
// task): moved here unchanged when SwitchingCallback became plain app listeners. Like the other
// copies of libraries' own classes it stays out of the build (README, keep.out).

import d4.n_2;
import e4.p_2;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import o7.c0_2;
import o7.p0_2;
import r4.e_2;
import app.dispatch.d_2;
import y3.m_2;
import y3.s_2;

final class SwitchingCallbackLibraryKinds {







    public SwitchingCallback(d_2 backend) {
        this.kind = 0;
        this.target = backend;
    }

    public SwitchingCallback(n_2 initializer) {
        this.kind = 2;
        this.target = initializer;
    }

    public SwitchingCallback(e4.c_2 source) {
        this.kind = 1;
        this.target = source;
    }

    public SwitchingCallback(Map map) {
        this.kind = 5;
        this.target = map;
    }

    public SwitchingCallback(l7.c_2 proxy) {
        this.kind = 6;
        this.target = proxy;
    }

    public SwitchingCallback(p0_2 coordinator) {
        this.kind = 7;
        this.target = coordinator;
    }

    public SwitchingCallback(CountDownLatch countDownLatch) {
        this.kind = 8;
        this.target = countDownLatch;
    }

    public final Object i(i_2 task) {
        // Kind 7 handles the report send result. Every other kind assumes the target is a
        // CountDownLatch.
        int currentKind = this.kind;
        if (currentKind == 7) {
            p0_2 coordinator = (p0_2) this.target;
            boolean successful = task.m();
            boolean enqueued = false;
            if (successful) {
                c0_2 report = (c0_2) task.i();
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics report successfully enqueued to DataTransport: " + report.b(), null);
                }
                t7.e_2 fileStore = coordinator.b;
                String sessionId = report.b();
                t7.b_2 sessionFilter = new t7.b_2(sessionId);
                // Once the report is enqueued, every file for that session is deleted from all
                // three stores so it is not sent again. On failure the files stay on disk.
                Iterator it = ((ArrayList) t7.e_2.a(t7.e_2.e(fileStore.c_4, sessionFilter), t7.e_2.e(fileStore.e, sessionFilter), t7.e_2.e(fileStore.d, sessionFilter))).iterator();
                while (it.hasNext()) {
                    ((File) it.next()).delete();
                }
                enqueued = true;
            } else {
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.h());
            }
            // True only when the report was enqueued. A failed task yields false, not an
            // exception.
            return Boolean.valueOf(enqueued);
        }
        CountDownLatch countDownLatch = (CountDownLatch) this.target;
        // Counts down whether the task succeeded or failed, so a waiter is released either way.
        countDownLatch.countDown();
        return null;
    }

    @Override
    public void b(g8.b_2 provider) {
        l7.c_2 proxy = (l7.c_2) this.target;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // Stores the native component once it becomes available.
        proxy.b.set((l7.a_2) provider.get());
    }

    @Override
    public Object a(Object obj) {
        try {
            // Kind 0 POSTs one request. Every other kind reads a cursor into the target map.
            switch (this.kind) {
                case 0:
                    d_2 backend = (d_2) this.target;
                    d_2.a_2 request = (d_2.a_2) obj;
                    URL url = request.a;
                    c.d_2.b("CctTransportBackend", "Making request to: %s", url);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    // Connect timeout is fixed at 30000 ms. Read timeout comes from the backend.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.g);
                    connection.setDoOutput(true);
                    // Redirects are not followed here. A 301, 302 or 307 is handed back with its
                    // Location so the caller decides whether to retry at the new address.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                    // The body is always gzipped below, so this header must stay in step with
                    // that.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.c;
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Only opening and writing the request body map failures to 500/400.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
                        ((c8.d_2) backend.a).a(request.b, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
                    } catch (ConnectException | UnknownHostException connectError) {
                        c.d_2.e("CctTransportBackend", "Couldn't open connection, returning with 500", connectError);
                        return new d_2.b_2(500, null, 0L);
                    } catch (a8.c_2 | IOException encodeError) {
                        c.d_2.e("CctTransportBackend", "Couldn't encode request, returning with 400", encodeError);
                        return new d_2.b_2(400, null, 0L);
                    }
                    // Reading the status can throw an IOException. It is not mapped to a code and
                    // leaves through the outer catch.
                    int responseCode = connection.getResponseCode();
                    c.d_2.k("CctTransportBackend", "Status Code: " + responseCode);
                    c.d_2.k("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"));
                    c.d_2.k("CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
                    // A missing or malformed Location header makes the URL constructor throw, and
                    // that propagates through the outer catch.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        return new d_2.b_2(responseCode, new URL(connection.getHeaderField("Location")), 0L);
                    }
                    // Any other non-200 status is returned with no redirect URL and a zero third
                    // field.
                    if (responseCode != 200) {
                        return new d_2.b_2(responseCode, null, 0L);
                    }
                    try (InputStream inputStream = connection.getInputStream();
                         InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                        // The third field comes from the parsed response body. It is only set on a
                        // 200.
                        return new d_2.b_2(responseCode, null, ((m_2) s_2.a(new BufferedReader(new InputStreamReader(responseStream)))).a);
                    }
                default:
                    Map map = (Map) this.target;
                    Cursor cursor = (Cursor) obj;
                    // Groups rows by the id in column 0, creating a set on first sight of an id.
                    // Columns 1 and 2 become the entry. The map is filled in place. An empty
                    // cursor leaves it unchanged, and null is returned either way.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        Set entries = (Set) map.get(Long.valueOf(id));
                        if (entries == null) {
                            entries = new HashSet();
                            map.put(Long.valueOf(id), entries);
                        }
                        entries.add(new p_2.c_2(cursor.getString(1), cursor.getString(2), null));
                    }
                    return null;
            }
        } catch (Throwable thrown) {
            // Every failure in both branches, checked IOExceptions included, passes through here
            // unwrapped.
            throw rethrow(thrown);
        }
    }

    @Override // f4.b_2.a_2
    public Object e() {
        // Kind 1 delegates to the source. Otherwise every item from initializer.b.v() is passed on
        // with the value 1, and null is returned.
        switch (this.kind) {
            case 1:
                return ((e4.c_2) this.target).f();
            default:
                n_2 initializer = (n_2) this.target;
                Iterator it = initializer.b.v().iterator();
                while (it.hasNext()) {
                    initializer.c.b((z3.i_2) it.next(), 1);
                }
                return null;
        }
    }

    @Override
    public final void d(i_2 task) {

    // Rethrows any throwable unchecked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // This never returns normally. T is inferred as an unchecked type at the call site, so
        // checked exceptions escape methods that do not declare them, keeping their original type.
        // The RuntimeException return type only lets callers write "throw rethrow(...)" so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}
