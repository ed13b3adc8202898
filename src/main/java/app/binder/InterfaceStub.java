/*
 * Base for local Binder objects. The constructor registers the instance under a descriptor.
 * onTransact sends codes above the user range to Binder's own handling first, and sends the rest
 * to handleTransaction after a descriptor check; subclasses override handleTransaction.
 */
package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InterfaceStub extends Binder implements IInterface {
    public final int transactMode;

    // Subclasses handle their interface calls here.
    public boolean handleTransaction(int what, Parcel data, Parcel reply) {
        // Returning false reports the code as unhandled, so every code is unhandled unless a
        // subclass overrides this.
        return false;
    }

    public InterfaceStub(String descriptor) {
        this.transactMode = 1;
        // attachInterface lets queryLocalInterface on this Binder return the object itself when
        // the descriptor matches.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (this.transactMode) {
            case 1:
                // Codes above LAST_CALL_TRANSACTION are system transactions handled by Binder first.
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    // enforceInterface throws a SecurityException when the parcel's leading token
                    // differs from this descriptor, so handleTransaction only sees data addressed
                    // to this interface.
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return handleTransaction(code, data, reply);
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
