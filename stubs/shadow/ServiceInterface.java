// Stand-in for the VPN engine's service binder interface (engine not rebuilt here): gives the engine state.
package shadow;

import android.os.RemoteException;

public interface ServiceInterface {
    /** The ordinal of the engine's current com.github.shadowsocks.bg.BaseService.State. */
    int getState() throws RemoteException;
}
