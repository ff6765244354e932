package unnamed

/** A home page that tells where its drama list starts (px from its top), for overlays placed over it. */
interface DramaDataTopProvider {
    fun getDramaDataTop(): Int
}
