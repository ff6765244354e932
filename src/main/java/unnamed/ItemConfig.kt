/*
 * Mutable settings holder; name is non-null, while the other text fields may be null.
 */
package unnamed

class ItemConfig {
  var enabled: Boolean = true
  var mode: Int = 1
  var name: String = ""
  var title: String? = ""
  var subtitle: String? = ""
  var description: String? = ""
  var footer: String? = ""
}
