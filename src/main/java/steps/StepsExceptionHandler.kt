package steps

import com.valtedor.app.service.PedometerService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Failure handler of the step upload: the unsent steps stay stored, and clearing syncScheduled lets
 * the next counted step start another upload.
 */
class StepsExceptionHandler(key: CoroutineExceptionHandler.Key, private val service: PedometerService) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        service.syncScheduled = false
    }
}
