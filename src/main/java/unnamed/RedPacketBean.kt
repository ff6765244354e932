package unnamed

/** The red packet an award gives: the award answer (ReceiveAwardCallback hands it to AwardView.receiveAward). */
typealias RedPacketBean = ReceiveAwardBean
