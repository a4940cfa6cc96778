package preload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import server.ServerRepository

object Preloader {

    /**
     * Reads the bundled server list on an IO thread, so the screens that need it later do not
     * read the asset on the main thread.
     */
    fun start() {
        GlobalScope.launch(Dispatchers.IO) {
            // Only touches the lazy property; the list itself is dropped here.
            ServerRepository.getInstance().localServers
        }
    }
}
