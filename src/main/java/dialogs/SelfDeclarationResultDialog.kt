/*
 * Fills a result dialog from a workout response once the dialog is created and passes its closing
 * on to a callback.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.valtedor.app.R
import com.valtedor.app.model.SelfDeclarationResponse

/**
 * Shows what a self-declared workout added: active time, steps, calories and distance. Closing it
 * in any way runs [dismissHandler].
 */
class SelfDeclarationResultDialog(
    context: Context,
    private val response: SelfDeclarationResponse,
    private val dismissHandler: () -> Unit
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set first; before it, findViewById finds nothing and the lines
        // below would fail.
        setContentView(R.layout.dialog_self_declaration_result)
        findViewById<TextView>(R.id.txtActiveTime).text = response.active_time
        // The numeric fields are shown through toString, so their default formatting appears
        // unchanged.
        findViewById<TextView>(R.id.txtSteps).text = response.steps.toString()
        findViewById<TextView>(R.id.txtCalories).text = response.calories.toString()
        findViewById<TextView>(R.id.txtDistance).text = response.distance.toString()
        findViewById<Button>(R.id.btnOk).setOnClickListener { dismiss() }
        // A dismiss listener fires on every way of closing, whether OK, back or a touch outside,
        // so the callback runs once per close.
        setOnDismissListener { dismissHandler() }
    }
}
