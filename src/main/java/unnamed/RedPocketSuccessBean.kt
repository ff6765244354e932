package unnamed

/** What the main screen's red packet result dialog shows ([NewUserRedPocketSuccessDialog.setData]), from the award answer. */
class RedPocketSuccessBean {
    var name: String? = null
    var desc: String? = null
    var amount: Double = 0.0
    var status: Int = 0
}
