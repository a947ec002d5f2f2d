/*
 * Binder interface with one call, getOaid, which returns a string from a service. Stub.asInterface
 * returns an implementation in the same process when the binder has one; otherwise it wraps the
 * binder in Proxy2, which marshals the call across processes.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdService extends IInterface {
   String getOaid() throws RemoteException;

   public abstract static class Stub extends Binder implements IDeviceIdService {
      public static IDeviceIdService asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            // This descriptor must match the interface token that Proxy2 writes before each call.
            IInterface iin = binder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            return iin != null && iin instanceof IDeviceIdService ? (IDeviceIdService)iin : new Proxy2(binder);
         }
      }

      public static class Proxy2 implements IDeviceIdService {
         public IBinder remote;

         public Proxy2(IBinder remote) {
            this.remote = remote;
         }

         @Override
         public IBinder asBinder() {
            return this.remote;
         }

         @Override
         public String getOaid() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            String value;
            try {
               data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
               // Transaction code 1 with flags 0 is a blocking call, and the service must answer
               // that code with a string reply.
               this.remote.transact(1, data, reply, 0);
               // Rethrows any exception the remote side wrote into the reply before the string is
               // read.
               reply.readException();
               String _result = reply.readString();
               value = _result;
            } finally {
               // Both parcels go back to the pool even when transact or readException throws.
               reply.recycle();
               data.recycle();
            }

            return value;
         }
      }
   }
}
