package api

/**
 * The two actions of the API error dialog, set inside its apiDialog block: retry (the positive
 * button) and cancel (the negative one). An action left unset leaves its button out.
 */
class ApiDialogBuilder {
    var retry: DialogHelper.DialogListener? = null
    var cancel: DialogHelper.DialogListener? = null

    fun onRetry(listener: DialogHelper.DialogListener) {
        retry = listener
    }

    fun onCancel(listener: DialogHelper.DialogListener) {
        cancel = listener
    }
}
