package unnamed

/**
 * What the debug panel (DramaDebug) set for this device: the device number it stands in as and the saved
 * debug state with its two extras. Kept in memory for the run; DramaDebug stores both in MediaStoreSettings.
 */
class DebugDeviceState {

    private var deviceNumber: String = ""

    var state: Int = 0
        private set

    var stateExtras: Pair<Any?, Any?> = Pair(null, null)
        private set

    fun setDeviceNumber(number: String) {
        deviceNumber = number
    }

    fun applyState(state: Int, first: Any?, second: Any?) {
        this.state = state
        stateExtras = Pair(first, second)
    }
}
