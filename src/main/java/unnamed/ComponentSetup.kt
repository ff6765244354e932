package unnamed

import android.app.Application

/**
 * The app's named components (DramaMainBusinessService.setupComponent): a builder sets one up for the application
 * under a name; [clear] lets go of the components set up so far.
 */
class ComponentSetup private constructor(application: Application, name: String?) {

    class ComponentBuilder(private val application: Application) {
        private var name: String? = null

        fun setName(name: String?): ComponentBuilder {
            this.name = name
            return this
        }

        fun build(): ComponentSetup {
            val component = ComponentSetup(application, name)
            synchronized(components) {
                components.add(component)
            }
            return component
        }
    }

    companion object {
        private val components = ArrayList<ComponentSetup>()

        @JvmStatic
        fun clear() {
            synchronized(components) {
                components.clear()
            }
        }
    }
}
