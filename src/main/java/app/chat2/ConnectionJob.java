/*
 * Runs one of four deferred actions chosen by kind. It can call a one-argument function with a
 * string, call a two-argument function with a FoundView's with and id values, store a FriendView
 * in a MutableState, or read a connection until it ends. The two-argument constructor always picks
 * the reading action, keeping the reader in first and the connection in second.
 */
package app.chat2;

import androidx.compose.runtime.MutableState;

import com.fenterio.app.data.remote.FoundView;

import com.fenterio.app.data.remote.FriendView;

import java.io.IOException;

import kotlin.Unit;
import okhttp3.internal.Util;

import t6.n_2;

import t6.r_2;

public final class ConnectionJob implements M5.a_2 {
    public final int kind;
    /**
     * What first and second hold depends on kind: case 2 stores first into the state held in
     * second, while the other cases call or read first.
     */
    public final Object first;
    public final Object second;

    public ConnectionJob(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public ConnectionJob(n_2 connection, r_2 reader) {
        this.kind = 3;
        this.second = connection;
        this.first = reader;
    }

    @Override // M5.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((kotlin.jvm.functions.Function1) this.first).invoke((String) this.second);
                return Unit.INSTANCE;
            case 1:
                FoundView foundView = (FoundView) this.second;
                ((kotlin.jvm.functions.Function2) this.first).invoke(foundView.getWith(), foundView.getId());
                return Unit.INSTANCE;
            case 2:
                ((MutableState) this.second).setValue((FriendView) this.first);
                return Unit.INSTANCE;
            default:
                n_2 connection = (n_2) this.second;
                r_2 reader = (r_2) this.first;
                try {
                    // The first read passes true and this job, and it must return true, or the job
                    // fails as an I/O error. After that, reads with false repeat until one returns
                    // false.
                    if (!reader.a(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    do {
                    } while (reader.a(false, this));
                } catch (IOException e) {
                    // I/O failures are reported with codes 2, 2 and the exception, and the job
                    // returns normally. Any other throwable is reported with 3, 3 and rethrown.
                    // reader goes to Util.closeQuietly on every path.
                    connection.a(2, 2, e);
                    Util.closeQuietly(reader);
                    return Unit.INSTANCE;
                } catch (Throwable e) {
                    connection.a(3, 3, null);
                    Util.closeQuietly(reader);
                    throw e;
                }
                // Reached only when the read loop ends by returning false; the connection is then
                // told with codes 1 and 9 and no exception.
                connection.a(1, 9, null);
                Util.closeQuietly(reader);
                return Unit.INSTANCE;
        }
    }
}
