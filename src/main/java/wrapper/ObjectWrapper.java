/*
 * Binder interface for the com.google.android.gms.dynamic.IObjectWrapper descriptor.
 * Stub.asInterface returns null for a null binder and returns the local object when it implements
 * ObjectWrapper. In every other case it wraps the binder in an ObjectWrapperProxy.
 */
package wrapper;

import android.os.IBinder;
import android.os.IInterface;

import y1.b_2;

public interface ObjectWrapper extends IInterface {

    abstract class Stub extends b_2 implements ObjectWrapper {
        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
                return localInterface instanceof ObjectWrapper ? (ObjectWrapper) localInterface : new ObjectWrapperProxy(binder);
            }
        }
    }
}
