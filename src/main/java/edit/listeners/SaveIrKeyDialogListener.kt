/*
 * Handles the positive button of the key edit dialog. It builds an edited copy of the key from the
 * typed label and the chosen color chip and validates the copy through its protocol. It then
 * either swaps the copy into the grid or shows the validation error as a toast.
 */
package edit.listeners

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import com.google.android.material.chip.ChipGroup
import ircode.IrCode
import result.Result
import ru.mineza.ircodefinder.R
import ru.mineza.ircodefindernec.edit.EditRemoteActivity

class SaveIrKeyDialogListener(
    val irKey: IrCode,
    val commandLabelEditText: EditText,
    val activity: EditRemoteActivity,
    val chipGroupKeyColor: ChipGroup
) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val command: String = commandLabelEditText.editableText.toString()
        val colorNameId = chipGroupKeyColor.checkedChipId
        var colorName: String
        // Any checked id other than the four color chips, including no chip checked, leaves
        // "Default".
        colorName = "Default"
        if (colorNameId == R.id.chipYellowColor) {
            colorName = "Yellow"
        } else if (colorNameId == R.id.chipBlueColor) {
            colorName = "Blue"
        } else if (colorNameId == R.id.chipRedColor) {
            colorName = "Red"
        } else if (colorNameId == R.id.chipGreenColor) {
            colorName = "Green"
        }
        val newIr: IrCode = irKey.copy(commandLabel = command, colorName = colorName)
        val result: Result<Boolean> = newIr.createProtocol().validate()
        if (result is Result.Success) {
            // Defaults are filled in only after validation has passed, so validate sees the empty
            // hexcode or label as typed.
            if (newIr.hexcode.isEmpty()) {
                newIr.hexcode = "00FF00FF"
            }
            if (newIr.commandLabel.isEmpty()) {
                newIr.commandLabel = "Command"
            }

            val adapter: IrCodeAdapter = activity.irKeyAdapter
            val items: MutableList<IrCode> = adapter.keys
            // Looks up the original key, not the copy. If the original has left the grid in the
            // meantime, the edit is dropped without a message.
            val itemPosition: Int = items.indexOf(irKey)
            if (itemPosition >= 0 && itemPosition < items.size) {
                items.set(itemPosition, newIr)
                adapter.notifyItemRangeChanged(itemPosition, 1, null)
            }
        } else if (result is Result.Failure) {
            Toast.makeText(activity, result.exception.message, Toast.LENGTH_LONG).show()
        }
    }
}
