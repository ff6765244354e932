package unnamed

/**
 * The remote switches callers read through ComponentManager.getConfigProvider(). null means the server has
 * not set the switch, and each caller then takes its own local value.
 */
class RemoteSwitchConfig {
    val remoteDisabled: Boolean? = null
    val isRiskyDevice: Boolean? = null
    val isRecordDisabled: Boolean = false
    val configuredRecord: String? = null
    private val caseNumberEnabled: Boolean = false

    fun isCaseNumberEnabled(): Boolean = caseNumberEnabled

    /** Switches the server sets by name; one it has not set is off. */
    private val namedSwitches: MutableMap<String, Boolean> = java.util.concurrent.ConcurrentHashMap()

    fun isEnabled(name: String): Boolean = namedSwitches[name] == true
}
