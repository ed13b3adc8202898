// Stands for the shrunk name of OkHttp's Util; b is closeQuietly.
package n6;

import java.io.Closeable;

public final class b_2 {
    private b_2() {
    }

    /** closeQuietly(closeable). */
    public static void b(Closeable closeable) {
        okhttp3.internal.Util.closeQuietly(closeable);
    }
}
