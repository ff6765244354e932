/*
 * Keeps process-wide answers fetched from DataCenter and turns an integer source code into yes/no
 * decisions about the new-user red pocket and guide. needShowNewUserRedPocket,
 * isWithdrawGuideTestGroup and needShowNewUserGuide all write the shared sourceCode field from
 * DataCenter's callback, so whichever answer arrives first can let the first two skip later
 * fetches. needShowNewUserGuide first asks OperateModeUtil for the operate mode and applies a
 * different rule per mode. isNewUser caches its own flag separately. The remaining methods are
 * single-value equality tests on a code or user group. Results reach callers only through
 * callbacks, never as return values.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter
import unnamed.IntArrayCallback
import unnamed.StringDecoder

object UserUtil {

    /**
     * When true, needShowNewUserGuide answers (false, 3) at once without calling OperateModeUtil
     * or DataCenter; no method in this object sets it, so callers must.
     */
    var isNewUserGuideShown = false
    /**
     * Last status passed to needShowNewUserGuide's callback: 2 when the guide is to show, 3 when
     * not; it starts at 0 and keeps its old value in the unmatched-mode branch.
     */
    var guideStatus = 0

    /**
     * Null means no DataCenter answer has been stored yet; it is the cache that lets
     * needShowNewUserRedPocket skip a fetch.
     */
    var newUserRedPocket: Boolean?=null
    /**
     * Null until the first checkNewUser answer; after that isNewUser always reuses it.
     */
    var newUserFlag: Boolean?=null
    val TAG= StringDecoder.decode(byteArrayOf(0xc7.toByte(),0x77,0x33,0x37,0xd6.toByte(),0x7f,0xbe.toByte(),0xd4.toByte(),0x39,0xbd.toByte(),0x37,0x76,0xf1.toByte(),0x64,0x2f,0xe0.toByte(),0x1d),byteArrayOf(0xb0.toByte(),0x14,0x5c,0x52,0xb7.toByte(),0x5c,0xde.toByte(),0x97.toByte(),0x5b,0xde.toByte(),0x58,0x11,0x94.toByte(),0x17,0x49,0xbf.toByte(),0x72))
    /**
     * -1 means not fetched yet. needShowNewUserRedPocket reuses only values above 0, while
     * isWithdrawGuideTestGroup reuses anything but -1, so a fetched 0 is reused by the latter but
     * fetched again by the former.
     */
    private var sourceCode = -1
    fun needShowNewUserRedPocket(callback: IntArrayCallback<in Boolean, in Int, Unit>){
        // Both caches must be filled: if isWithdrawGuideTestGroup ran first, sourceCode is set but
        // newUserRedPocket is still null, so this still goes to DataCenter.
        if (newUserRedPocket!=null && sourceCode>0){
            callback.invoke(newUserRedPocket!!, sourceCode)
        }else{
            // Overwrites both caches with the fresh answer before forwarding it unchanged to the
            // caller.
            DataCenter.getInstance().needShowNewUserRedPocket{needShowNewUserRedPocket, sourceCode ->
                newUserRedPocket=needShowNewUserRedPocket
                this.sourceCode=sourceCode
                callback.invoke(needShowNewUserRedPocket, sourceCode)
            }
        }
    }
    /**
     * Reports true only for source codes 1, 2, 3 or 4; for example code 3 gives true and code 8
     * gives false.
     */
    fun isWithdrawGuideTestGroup(function: Function1<@ParameterName(name = "isInGroup") Boolean, Unit>){
        if (sourceCode!=-1){
            function.invoke(
                isSourceCode1(sourceCode)||isSourceCode2(sourceCode)
                        ||isSourceCode3(sourceCode)||isSourceCode4(sourceCode))
            return
        }
        // Only the source code is cached here; the red-pocket flag from the same answer is ignored
        // and newUserRedPocket stays as it was.
        DataCenter.getInstance().needShowNewUserRedPocket{_, sourceCode ->
            this.sourceCode=sourceCode
            function.invoke(
                isSourceCode1(sourceCode)||isSourceCode2(sourceCode)
                        ||isSourceCode3(sourceCode)||isSourceCode4(sourceCode))
        }
    }
    fun needShowNewUserGuide(callback: IntArrayCallback<in Boolean, in Int, Unit>){
        // Status 3 is the same "no guide" status the DataCenter branches use.
        if (isNewUserGuideShown){
            callback.invoke(false, 3)
            return
        }
        // The callback runs inside the operate-mode callback; any mode other than lottery and VIP
        // answers (false, 0) without touching guideStatus.
        OperateModeUtil.getInstance().getOperateMode({
            when(it){
                OperateModeUtil.MODE_LOTTERY->{
                    val tag=TAG
                    val sb=StringBuilder()
                    sb.append(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                    sb.append(newUserRedPocket)
                    sb.append(StringDecoder.decode(byteArrayOf(0xde.toByte(),0x63,0xc4.toByte(),0x7a,0xcc.toByte(),0x4d,0x70,0x9e.toByte(),0xc8.toByte(),0x52),byteArrayOf(0x46,0xcb.toByte(),0x93.toByte(),0x8b.toByte(),0xae.toByte(),0x78,0x12,0xe9.toByte(),0xab.toByte(),0xa9.toByte())))
                    sb.append(guideStatus)
                    // This always fetches again, even when both caches are filled.
                    DataCenter.getInstance().needShowNewUserRedPocket{needShowNewUserRedPocket, sourceCode ->
                        if (newUserRedPocket==null)newUserRedPocket=needShowNewUserRedPocket
                        this.sourceCode=sourceCode
                        // In lottery mode the guide follows the red-pocket flag alone: true gives
                        // (true, 2), false gives (false, 3).
                        guideStatus = if (needShowNewUserRedPocket) 2 else 3
                        callback.invoke(needShowNewUserRedPocket, guideStatus)
                    }
                }
                OperateModeUtil.MODE_VIP->{
                    val tag=TAG
                    val sb=StringBuilder()
                    sb.append(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                    sb.append(newUserRedPocket)
                    sb.append(StringDecoder.decode(byteArrayOf(0xde.toByte(),0x63,0xc4.toByte(),0x7a,0xcc.toByte(),0x4d,0x70,0x9e.toByte(),0xc8.toByte(),0x52),byteArrayOf(0x46,0xcb.toByte(),0x93.toByte(),0x8b.toByte(),0xae.toByte(),0x78,0x12,0xe9.toByte(),0xab.toByte(),0xa9.toByte())))
                    sb.append(guideStatus)
                    DataCenter.getInstance().needShowNewUserRedPocket{needShowNewUserRedPocket, sourceCode ->
                        if (newUserRedPocket==null)newUserRedPocket=needShowNewUserRedPocket
                        this.sourceCode=sourceCode
                        // In VIP mode the guide needs the red-pocket flag and then depends on the
                        // source code: 1, 5, 6, 7 and 15 give status 3 and no guide; every other
                        // code shows it. Example: code 6 gives (false, 3); code 20 matches no test
                        // and falls to the final else, giving (true, 2).
                        val needShowNewUserGuide = if (needShowNewUserRedPocket){
                            if (isSourceCode1(sourceCode)) {
                                guideStatus = 3
                                false
                            }else if (isSourceCode4(sourceCode)||isSourceCode9(sourceCode)
                                ||isSourceCode13(sourceCode)||
                                isSourceCode11(sourceCode)||
                                isSourceCode12(sourceCode)||
                                isSourceCode10(sourceCode)||
                                isSourceCode14(sourceCode)) {
                                guideStatus = 2
                                true
                            } else if (isSourceCode5(sourceCode)||isSourceCode6(sourceCode)||isSourceCode7(sourceCode)){
                                guideStatus=3
                                false
                            }else if (isSourceCode8(sourceCode)){
                                guideStatus=2
                                true
                            }else if (isSourceCode15(sourceCode)){
                                guideStatus=3
                                false
                            }else{
                                guideStatus = 2
                                true
                            }
                        }else{
                            guideStatus=3
                            false
                        }
                        val tag=StringDecoder.decode(byteArrayOf(),byteArrayOf())
                        val sb=StringBuilder()
                        sb.append(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                        sb.append(needShowNewUserGuide)
                        sb.append(StringDecoder.decode(byteArrayOf(0xde.toByte(),0x63,0xc4.toByte(),0x7a,0xcc.toByte(),0x4d,0x70,0x9e.toByte(),0xc8.toByte(),0x52),byteArrayOf(0x46,0xcb.toByte(),0x93.toByte(),0x8b.toByte(),0xae.toByte(),0x78,0x12,0xe9.toByte(),0xab.toByte(),0xa9.toByte())))
                        sb.append(guideStatus)
                        // The same status is both stored in guideStatus and passed on, so later
                        // readers of guideStatus see this decision.
                        callback.invoke(needShowNewUserGuide, guideStatus)
                    }
                }
                else->{callback.invoke(false, 0) }
            }
        })
    }

    /**
     * Calls made before the first answer arrives each find newUserFlag null, so each one triggers
     * its own checkNewUser request.
     */
    fun isNewUser(function: Function1<@ParameterName(name = "isNewUser") Boolean, Unit>){
        if (newUserFlag!=null){
            function.invoke(newUserFlag!!)
            return
        }
        DataCenter.getInstance().checkNewUser{isNewUser ->
            newUserFlag=isNewUser
            function.invoke(isNewUser)
        }
    }

    /**
     * Tests the same value as isSourceCode5, though the two are separate methods.
     */
    fun isFreeGetClickType5(key:Int): Boolean{
        return key==5
    }
    /**
     * Each isSourceCode helper compares key with exactly one number; of the four-digit ones, this
     * object uses only 1101–1104 (isInnerScreenAdMode) and 1004 (isBackRewardMode).
     */
    fun isSourceCode1005(key:Int): Boolean{
        return key==1005
    }
    fun isSourceCode2(key:Int): Boolean{
        return key==2
    }
    fun isSourceCode1001(key:Int): Boolean{
        return key==1001
    }
    fun isSourceCode15(key:Int): Boolean{
        return key==15
    }
    fun isSourceCode7(key:Int): Boolean{
        return key==7
    }
    fun isSourceCode1106(key:Int): Boolean{
        return key==1106
    }
    fun isSourceCode2001(key:Int): Boolean{
        return key==2001
    }
    fun isSourceCode13(key:Int): Boolean{
        return key==13
    }
    fun isSourceCode1102(key:Int): Boolean{
        return key==1102
    }
    fun isSourceCode1002(key:Int): Boolean{
        return key==1002
    }
    fun isSourceCode9(key:Int): Boolean{
        return key==9
    }
    fun isSourceCode3(key:Int): Boolean{
        return key==3
    }
    fun isSourceCode14(key:Int): Boolean{
        return key==14
    }
    fun isSourceCode12(key:Int): Boolean{
        return key==12
    }
    fun isSourceCode1108(key:Int): Boolean{
        return key==1108
    }
    fun isSourceCode6(key:Int): Boolean{
        return key==6
    }
    fun isSourceCode11(key:Int): Boolean{
        return key==11
    }
    fun isSourceCode1004(key:Int): Boolean{
        return key==1004
    }
    fun isSourceCode4(key:Int): Boolean{
        return key==4
    }
    fun isSourceCode5(key:Int): Boolean{
        return key==5
    }
    fun isSourceCode1107(key:Int): Boolean{
        return key==1107
    }
    fun isSourceCode1003(key:Int): Boolean{
        return key==1003
    }
    fun isSourceCode1105(key:Int): Boolean{
        return key==1105
    }
    fun isSourceCode10(key:Int): Boolean{
        return key==10
    }
    fun isSourceCode1101(key:Int): Boolean{
        return key==1101
    }
    fun isSourceCode1(key:Int): Boolean{
        return key==1
    }
    fun isSourceCode1103(key:Int): Boolean{
        return key==1103
    }
    fun isSourceCode8(key:Int): Boolean{
        return key==8
    }
    fun isSourceCode1104(key:Int): Boolean{
        return key==1104
    }

    /**
     * Codes 16–21 appear in none of this object's decision chains, so in needShowNewUserGuide's
     * VIP rule they reach the default branch and show the guide.
     */
    fun isSourceCode16(key:Int): Boolean{
        return key==16
    }
    fun isSourceCode17(key:Int): Boolean{
        return key==17
    }
    fun isSourceCode18(key:Int): Boolean{
        return key==18
    }
    fun isSourceCode19(key:Int): Boolean{
        return key==19
    }
    fun isSourceCode20(key:Int): Boolean{
        return key==20
    }
    fun isSourceCode21(key:Int): Boolean{
        return key==21
    }

    // The play screen's user-group tests (DataCenter.getUserGroup): the member-offer
    // group gets the member unlock dialog, the withdraw-guide group (test 8) the withdraw guide
    fun isOpenMemberUser(userGroup: Int): Boolean {
        return userGroup == 7
    }
    fun isWithdrawGuideUser(userGroup: Int): Boolean {
        return userGroup == 8
    }

    // The withdraw-guide test groups the main screen asks for by what they do (the same codes the main-flow
    // callbacks and NewUserTipView test one by one).

    /** Groups that get the inner-screen ad instead of the reward ad (NewUserTipView, the weak-net award: 1101-1104). */
    fun isInnerScreenAdMode(key: Int): Boolean {
        // True for exactly 1101, 1102, 1103 and 1104; 1105 and above give false.
        return isSourceCode1101(key) || isSourceCode1102(key) || isSourceCode1103(key) || isSourceCode1104(key)
    }

    /** The group whose guide overlay waits until the main screen asks for it (checkShowGuide: code 8). */
    fun isDelayGuideMode(key: Int): Boolean {
        // Code 8 also leads to status 2 in needShowNewUserGuide's VIP rule when the red pocket is
        // due.
        return isSourceCode8(key)
    }

    /** Groups that show no guide overlay: the inner-screen ad groups, which leave the new-user flow to that ad. */
    fun isNoGuideMode(key: Int): Boolean {
        // Returns the same set as isInnerScreenAdMode, so changing that method changes this one
        // too.
        return isInnerScreenAdMode(key)
    }

    /** The group whose new-user tip gives the reward ad also on back (its buttons award directly: code 1004). */
    fun isBackRewardMode(key: Int): Boolean {
        return isSourceCode1004(key)
    }
}
