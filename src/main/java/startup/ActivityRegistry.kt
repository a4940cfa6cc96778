package startup

import android.app.Activity
import android.app.Application
import kotlin.reflect.KClass

/**
 * The activity the launch screen opens once it is done, registered by the Application.
 */
object ActivityRegistry {

    var registered: KClass<out Activity>? = null
        private set

    /**
     * A later call replaces the earlier class; registered stays null until the first call.
     */
    fun register(app: Application, cls: KClass<out Activity>) {
        registered = cls
    }
}
