/*
 * Groups string keys, each produced once by IIi1Ill.li1llI1ll when its holder class is
 * initialized, plus two integer type codes. The prefix lives in ReportKeys' own companion, the
 * thirty-one eventKey values in the nested EventKeys, and the type codes in EventTypes. Each
 * nested class initializes separately, so reading prefix computes none of the event keys.
 */
package unnamed

class ReportKeys {

  companion object {
    @JvmField
    val prefix = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
  }

  /**
   * Nested, not inner: it holds no reference to a ReportKeys instance and is reached as
   * ReportKeys.EventKeys.
   */
  class EventKeys {
    companion object {
      /**
       * All thirty-one keys below are built the same way, in declaration order, during a single
       * static initialization of EventKeys; an exception from any one of them makes the whole
       * class fail to initialize.
       */
      @JvmField
      val eventKey01 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey02 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey03 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey04 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey05 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey06 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey07 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey08 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey09 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey10 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey11 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey12 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey13 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey14 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey15 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey16 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey17 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey18 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey19 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey20 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey21 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey22 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey23 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey24 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey25 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey26 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey27 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey28 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey29 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey30 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
      @JvmField
      val eventKey31 = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
    }
  }

  /**
   * const val values are inlined into callers at compile time, so changing one means recompiling
   * every user.
   */
  class EventTypes {
    companion object {
        /**
         * Same number that reportAppStart passes to buildEvent; typeTwo matches the number used by
         * reportSessionStart.
         */
        const val typeOne = 1
        const val typeTwo = 2
    }
  }

}
