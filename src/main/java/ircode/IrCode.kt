package ircode

import android.util.Log
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import app.infrared.Hex15PulseEncoder
import app.infrared.Hex20PulseEncoder
import app.infrared.Hex28PulseEncoder
import app.infrared.HexFrameProtocol40
import app.infrared.IrProtocol
import app.infrared.LongHexProtocol
import app.infrared.NecIrCode38222
import app.infrared.NecIrCode38400
import app.infrared.NecIrCodeAlt38400
import app.infrared.NecIrCodeFixed38222
import app.infrared.RawTimings
import app.infrared.Rc5Protocol
import app.infrared.Rc6Protocol
import app.infrared.SharpPulseEncoder
import app.infrared.ShortHexIrCode38k
import app.infrared.ShortHexProtocol
import app.infrared.DualHalfIrCode40k
import app.infrared.TimingIrCode38500
import app.infrared.ToggleProtocol33
import app.infrared.ToggleProtocol38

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
         * Reads the semicolon format written by toString. Fields 0–5 are required, and fields 6–8
         * are optional, so shorter lines keep the defaults. A missing field or bad number is
         * logged and gives null.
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
                        it.getOrNull(8)?.let { value -> columnsCount = value.toInt() }
                    }
                } catch (e: Exception) {
                    Log.e("IrCodeClass", "Invalid IrCode string format:${e.message}, " +
                            "full string: $string")
                    return@let null
                }
            }
    }

    /**
     * Unknown protocol names fall back to the same encoder as "NEC".
     */
    fun createProtocol(): IrProtocol = when (protocolName) {
        "NEC" -> NecIrCodeFixed38222(hexcode)
        "NEC2" -> NecIrCode38222(hexcode)
        "NECx1" -> NecIrCode38400(hexcode)
        "NECx2" -> NecIrCodeAlt38400(hexcode)
        "RECS80" -> ToggleProtocol38(hexcode)
        "RECS80_L" -> ToggleProtocol33(hexcode)
        "Proton" -> TimingIrCode38500(hexcode)
        "Pioneer" -> DualHalfIrCode40k(hexcode)
        "RCC0082" -> ShortHexProtocol(hexcode)
        "REC80" -> LongHexProtocol(hexcode)
        "SONY12" -> HexFrameProtocol40(hexcode)
        "SONY15" -> Hex15PulseEncoder(hexcode)
        "SONY20" -> Hex20PulseEncoder(hexcode)
        "Sharp" -> SharpPulseEncoder(hexcode)
        "JVC" -> ShortHexIrCode38k(hexcode)
        "Samsung36" -> Hex28PulseEncoder(hexcode)
        "RC5" -> Rc5Protocol(hexcode)
        "RC6" -> Rc6Protocol(hexcode)
        "RAW" -> RawTimings(hexcode)
        else -> NecIrCodeFixed38222(hexcode)
    }

    fun isEmptyCommand() = commandLabel == "EMPTY_COMMAND_LABEL_FLAG"

    override fun toString(): String {
        // Semicolons are stripped from the labels so Parser's split keeps every field in its
        // position.
        val deviceLabel = deviceLabel.replace(";", "")
        val commandLabel = commandLabel.replace(";", "")
        return "$id;$deviceLabel;$commandLabel;$hexcode;$orderPosition;$ignore;$protocolName;$colorName;$columnsCount"
    }
}
