package unnamed

/**
 * The remote switches callers read through ComponentManager.getConfigProvider(). null means the server has
 * not set the switch, and each caller then takes its own local value.
 */
class RemoteSwitchConfig {
    var remoteDisabled: Boolean? = null
    var isRiskyDevice: Boolean? = null
    var isRecordDisabled: Boolean = false
    var configuredRecord: String? = null
    var caseNumberEnabled: Boolean = false

    fun isCaseNumberEnabled(): Boolean = caseNumberEnabled

    /** Switches the server sets by name; one it has not set is off. */
    val namedSwitches: MutableMap<String, Boolean> = java.util.concurrent.ConcurrentHashMap()

    fun isEnabled(name: String): Boolean = namedSwitches[name] == true
}
