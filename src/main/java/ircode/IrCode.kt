/*
 * Stores one infrared command as a Room row that Gson can also serialize. It carries the command's
 * labels, its hex payload, its sort position, its protocol name, its colour and its column count.
 * Parser and toString convert between an IrCode and a single semicolon-separated line, and they
 * use the same field order. createProtocol turns protocolName and hexcode into the IrProtocol
 * object that represents the command.
 */
package ircode

import android.util.Log
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import app.infrared.Sony15Protocol
import app.infrared.Sony20Protocol
import app.infrared.Samsung36Protocol
import app.infrared.Sony12Protocol
import app.infrared.IrProtocol
import app.infrared.Rec80Protocol
import app.infrared.Nec2Protocol
import app.infrared.NecX1Protocol
import app.infrared.NecX2Protocol
import app.infrared.NecProtocol
import app.infrared.RawProtocol
import app.infrared.Rc5Protocol
import app.infrared.Rc6Protocol
import app.infrared.SharpProtocol
import app.infrared.JvcProtocol
import app.infrared.Rcc0082Protocol
import app.infrared.PioneerProtocol
import app.infrared.ProtonProtocol
import app.infrared.Recs80LProtocol
import app.infrared.Recs80Protocol

@Entity(tableName = "IrCode")
data class IrCode(
    @PrimaryKey(autoGenerate = true)
    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("hexcode")
    var hexcode: String = "",

    @SerializedName("commandLabel")
    var commandLabel: String = "",

    @SerializedName("deviceLabel")
    var deviceLabel: String = "",

    @SerializedName("ignore")
    val ignore: Boolean = false,

    @SerializedName("orderPosition")
    var orderPosition: Int = 0,

    @SerializedName("protocolName")
    var protocolName: String = "NEC",

    @SerializedName("colorName")
    var colorName: String = "Default",

    @SerializedName("columnsCount")
    var columnsCount: Int = 2
) {
    object Parser {
        /**
         * Fields 0 to 5 must be present. Fields 6 to 8 are optional, so shorter lines keep the
         * defaults "NEC", "Default" and 2. A missing index or a bad number throws inside the try,
         * and the whole line then yields null. toBoolean never throws: any text other than "true"
         * (in any letter case) becomes false.
         */
        fun parse(string: String): IrCode? =
            string.trim().split(";").let {
                try {
                    IrCode(
                        id = it[0].toLong(),
                        deviceLabel = it[1],
                        commandLabel = it[2],
                        hexcode = it[3],
                        orderPosition = it[4].toInt(),
                        ignore = it[5].toBoolean(),
                    ).apply {
                        it.getOrNull(6)?.let { value -> protocolName = value }
                        it.getOrNull(7)?.let { value -> colorName = value }
                        // A non-numeric column count makes toInt throw, so the whole parse fails
                        // rather than falling back to 2.
                        it.getOrNull(8)?.let { value -> columnsCount = value.toInt() }
                    }
                } catch (e: Exception) {
                    Log.e("IrCodeClass", "Invalid IrCode string format:${e.message}, " +
                            "full string: $string")
                    // This returns from the let lambda, so parse returns null for this line.
                    return@let null
                }
            }
    }

    /**
     * The name must match exactly, including case. Any unlisted name, such as "nec", falls back to
     * NecProtocol with the same hexcode.
     */
    fun createProtocol(): IrProtocol = when (protocolName) {
        "NEC" -> NecProtocol(hexcode)
        "NEC2" -> Nec2Protocol(hexcode)
        "NECx1" -> NecX1Protocol(hexcode)
        "NECx2" -> NecX2Protocol(hexcode)
        "RECS80" -> Recs80Protocol(hexcode)
        "RECS80_L" -> Recs80LProtocol(hexcode)
        "Proton" -> ProtonProtocol(hexcode)
        "Pioneer" -> PioneerProtocol(hexcode)
        "RCC0082" -> Rcc0082Protocol(hexcode)
        "REC80" -> Rec80Protocol(hexcode)
        "SONY12" -> Sony12Protocol(hexcode)
        "SONY15" -> Sony15Protocol(hexcode)
        "SONY20" -> Sony20Protocol(hexcode)
        "Sharp" -> SharpProtocol(hexcode)
        "JVC" -> JvcProtocol(hexcode)
        "Samsung36" -> Samsung36Protocol(hexcode)
        "RC5" -> Rc5Protocol(hexcode)
        "RC6" -> Rc6Protocol(hexcode)
        "RAW" -> RawProtocol(hexcode)
        else -> NecProtocol(hexcode)
    }

    /**
     * A command whose label equals this fixed marker counts as empty.
     */
    fun isEmptyCommand() = commandLabel == "EMPTY_COMMAND_LABEL_FLAG"

    override fun toString(): String {
        // Semicolons are removed from the labels so they cannot add fields when Parser splits the
        // line. For example, "TV;1" becomes "TV1". The other text fields are written as they are.
        val deviceLabel = deviceLabel.replace(";", "")
        val commandLabel = commandLabel.replace(";", "")
        // This field order matches the indices that Parser.parse reads.
        return "$id;$deviceLabel;$commandLabel;$hexcode;$orderPosition;$ignore;$protocolName;$colorName;$columnsCount"
    }
}
