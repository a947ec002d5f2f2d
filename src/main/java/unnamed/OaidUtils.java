package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * OAID through Samsung's device id service (IDeviceIdService), the one this app knows: supported
 * on Samsung devices. getOaid binds to the service and waits up to two seconds for it, so it must
 * not run on the main thread; null when the service cannot be reached.
 */
public final class OaidUtils {
    public static final String PACKAGE = "com.samsung.android.deviceidservice";

    public static boolean isSupported() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static String getOaid(Context context) {
        final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binders.offer(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent().setClassName(PACKAGE, PACKAGE + ".DeviceIdService");
        try {
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                return null;
            }
            IBinder binder = binders.poll(2, TimeUnit.SECONDS);
            IDeviceIdService service = IDeviceIdService.Stub.asInterface(binder);
            return service == null ? null : service.getOaid();
        } catch (Exception e) {
            LogUtils.printException(e);
            return null;
        } finally {
            try {
                context.unbindService(connection);
            } catch (IllegalArgumentException notBound) {
                // the binding never took place
            }
        }
    }
}
