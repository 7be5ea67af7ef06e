/*
 * Keeps the signed-in user's profile as one JSON string in an Mmkv-delegated property, and exposes
 * typed getters and setters over it. Every read goes through getCurrentInfo, which parses that
 * JSON into a new CurrentInfo on each call. Every write reads the profile, changes some fields and
 * serializes the whole object back, so no parsed copy is kept between calls. Most setters do
 * nothing when no profile parses, which leaves saveCurrentInfoFromLogin as the only method here
 * that can create one. Separate properties hold JSON sets for the mute and closed-group-name
 * lists, plus a few standalone values.
 */
package com.ui.setting

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.ui.Mmkv

object CurrentInfoSetting {

    // 当前用户信息，以 JSON 形式保存
    private var current_info by Mmkv("CURRENT_INFO", "")
    var is_come_in_video_introduce by Mmkv("IS_COME_IN_VIDEO_INTRODUCE", true)
    /**
     * Callers assign the JSON text directly. getMuteList parses it and falls back to an empty
     * HashSet when it is empty.
     */
    var mute_list by Mmkv("MUTE_LIST", "")
    /**
     * Stored apart from the accessToken inside current_info, so clearAccount leaves it unchanged.
     */
    var local_token by Mmkv("LOCAL_TOKEN", "")
    /**
     * Uses the same JSON-set format as mute_list and is read through getGroupCloseNameList.
     */
    var close_group_name_list by Mmkv("CLOSE_GROUP_NAME_LIST", "")


    /**
     * Merges login results into the existing profile, or into a fresh CurrentInfo when none
     * parses. Profile fields filled by earlier saveCurrentInfoFromBean calls therefore survive a
     * re-login, while every field listed below is overwritten unconditionally.
     */
    fun saveCurrentInfoFromLogin(loginBean: LoginBean) {
        val bean = getCurrentInfo() ?: CurrentInfo()
        bean.newUser = loginBean.isNewUser()
        bean.firstLogin = loginBean.isFirstLogin()
        bean.accessToken = loginBean.accessToken
        bean.phoneNumber = loginBean.phoneNumber
        bean.imId = loginBean.imId
        bean.sig = loginBean.sig
        bean.youthMode = loginBean.isYouthMode
        bean.accountType = loginBean.accountType
        bean.demandSig = loginBean.demandSig
        bean.composerState = loginBean.composerState
        current_info = GsonUtil.gToJson(bean)
    }

    /**
     * Applies homepage first and then myInfo. Where both set a field (gender, creditScore,
     * certificateStatus, accountTitles, and non-null nickname, signature or avatar), the myInfo
     * value wins. Nothing is saved when no profile exists yet.
     */
    fun saveCurrentInfoFromBean(homepage: Homepage? = null, myInfo: MyInfo? = null) {
        val current = getCurrentInfo()
        if (current != null) {
            homepage?.let {
                current.accountId = it.accountId
                // Nickname, signature and avatar keep their old values when the incoming value is
                // null, whereas the other fields are copied as they are.
                it.nickname?.let { t -> current.nickname = t }
                it.signature?.let { t -> current.signature = t }
                it.avatar?.let { t -> current.avatar = t }
                current.fansNum = it.fansNum
                current.followNum = it.followNum
                current.favourNum = it.favourNum
                current.levelName = it.levelName
                current.levelIcon = it.levelIcon
                current.gender = it.gender
                current.region = it.region
                current.composerState = it.composerState
                current.coinNum = it.coinNum
                current.balance = it.balance
                current.certificateLevel = it.certificateLevel
                current.certificateStatus = it.isCertificateStatus
                current.sig = it.sig
                current.imId = it.imId
                current.chatStatus = it.isChatStatus
                current.enterpriseTitleIcon = it.enterpriseTitleIcon
                current.enterpriseTitleName = it.enterpriseTitleName
                current.creditScore = it.creditScore
                current.limitComposerApplyCreditScore = it.limitComposerApplyCreditScore
                current.limitCreateGroupCreditScore = it.limitCreateGroupCreditScore
                current.accountTitleIcons = it.accountTitleIcons
                current.accountTitles = it.accountTitles
                current.freezeStatus = it.freezeStatus
                current.firstLiveStatus = it.isFirstLiveStatus
            }
            myInfo?.let {
                it.nickname?.let { t -> current.nickname = t }
                it.signature?.let { t -> current.signature = t }
                it.avatar?.let { t -> current.avatar = t }
                current.uid = it.uid
                current.certificateStatus = it.isCertificateStatus
                current.district = it.district
                current.city = it.city
                current.province = it.province
                current.majorCategoryName = it.majorName
                current.majorTagId = it.majorTagId
                current.creditScore = it.creditScore
                current.gender = it.gender
                current.birthDate = it.birthDate
                current.isForbidden = it.isForbidden
                current.accountTitles = it.accountTitles
            }
            // Both merges share this single write, so a call with homepage and myInfo produces one
            // updated JSON.
            current_info = GsonUtil.gToJson(current)
        }
    }

    /**
     * An empty argument means leave that field unchanged, so this method cannot blank a field. For
     * example, saveCurrentInfoFromPart(avatar = url) updates only avatar.
     */
    fun saveCurrentInfoFromPart(nickname: String = "", signature: String = "", avatar: String = "") {
        val current = getCurrentInfo()
        if (current != null) {
            if (nickname.isNotEmpty()) {
                current.nickname = nickname
            }
            if (signature.isNotEmpty()) {
                current.signature = signature
            }
            if (avatar.isNotEmpty()) {
                current.avatar = avatar
            }

            current_info = GsonUtil.gToJson(current)
        }
    }

    /**
     * 保存省份，区域，城市
     */
    fun saveCity(province: String, city: String, district: String?) {
        val current = getCurrentInfo()
        if (current != null) {
            current.province = province
            current.city = city
            // A null district is stored as null and replaces any previous value.
            current.district = district
            current_info = GsonUtil.gToJson(current)
        }
    }

    /**
     * 保存生日
     */
    fun saveBirthday(birthday: String) {
        val current = getCurrentInfo()
        if (current != null) {
            current.birthDate = birthday
            current_info = GsonUtil.gToJson(current)
        }
    }

    /**
     * 保存性别
     */
    fun saveSex(sex: String) {
        val current = getCurrentInfo()
        if (current != null) {
            current.gender = sex
            current_info = GsonUtil.gToJson(current)
        }
    }

    /**
     * Adds or subtracts number with no clamping. For example, followNum 0 with addFollowNum false
     * and number 1 stores -1.
     */
    fun saveFollowNum(addFollowNum: Boolean, number: Int = 1) {
        val current = getCurrentInfo()
        if (current != null) {
            var followNum = current.followNum
            if (addFollowNum) {
                followNum += number
            } else {
                followNum -= number
            }
            current.followNum = followNum
            current_info = GsonUtil.gToJson(current)
        }
    }

    /**
     * The flag lives only inside the profile JSON, so clearAccount drops it too.
     */
    fun setVersionIsNew(isNew: Boolean) {
        val current = getCurrentInfo()
        if (current != null) {
            current.haveNewVersion = isNew
            current_info = GsonUtil.gToJson(current)
        }
    }

    /**
     * Resets only the profile JSON. The mute_list, local_token, close_group_name_list and
     * is_come_in_video_introduce values keep their contents.
     */
    fun clearAccount() {
        current_info = ""
    }

    /**
     * True only when a profile parses and its accessToken is neither null nor empty.
     */
    fun isLogin(): Boolean {
        val current = getCurrentInfo()
        return current != null && !(current.accessToken.isNullOrEmpty())
    }

    /**
     * Null when no profile parses; callers must handle that case themselves.
     */
    fun getToken(): String? {
        val current = getCurrentInfo()
        return current?.accessToken
    }

    fun getDemandSig(): String? {
        val current = getCurrentInfo()
        return current?.demandSig
    }

    /**
     * A missing profile reads as false, as in the other Boolean getters except isFirstLiveStatus
     * and getCreditScoreForChat.
     */
    fun isCertificateStatus(): Boolean {
        val current = getCurrentInfo()
        return current?.certificateStatus ?: false
    }


    fun saveCertificateStatus(certificateStatus: Boolean) {
        val current = getCurrentInfo()
        if (current != null) {
            current.certificateStatus = certificateStatus
            current_info = GsonUtil.gToJson(current)
        }
    }

    fun isNewUser(): Boolean {
        val current = getCurrentInfo()
        return current?.newUser ?: false
    }

    fun isFirstLogin(): Boolean {
        val current = getCurrentInfo()
        return current?.firstLogin ?: false
    }

    fun saveFirstLogin(firstLogin: Boolean) {
        val current = getCurrentInfo()
        if (current != null) {
            current.firstLogin = firstLogin
            current_info = GsonUtil.gToJson(current)
        }
    }

    /**
     * Returns the stored JSON text without parsing it.
     */
    fun getInfo(): String {
        return current_info
    }

    fun isYouthMode(): Boolean {
        val current = getCurrentInfo()
        return current?.youthMode ?: false
    }

    fun saveYouthMode(youthMode: Boolean) {
        val current = getCurrentInfo()
        if (current != null) {
            current.youthMode = youthMode
            current_info = GsonUtil.gToJson(current)
        }
    }

    /**
     * Returns 0 when no profile parses, the same fallback getCoinNum and getCountDownDuration use.
     */
    fun getBalance(): Int {
        val current = getCurrentInfo()
        return if (current != null) {
            current.balance
        } else {
            0

        }
    }

    fun saveBalance(balance: Int) {
        val current = getCurrentInfo()
        if (current != null) {
            current.balance = balance
            current_info = GsonUtil.gToJson(current)
        }
    }

    fun getCoinNum(): Int {
        val current = getCurrentInfo()
        return if (current != null) current.coinNum else 0
    }

    fun saveCoinNum(num: Int) {
        val current = getCurrentInfo()
        if (current != null) {
            current.coinNum = num
            current_info = GsonUtil.gToJson(current)
        }
    }

    /**
     * 计算金币个数
     * @param calculation 计算的值
     * @param add 是否是加金币
     */
    fun calculationCoinNum(calculation: Int, add: Boolean) {
        val current = getCurrentInfo()
        if (current != null) {
            if (add) {
                // For example, coinNum 10 with calculation 3 becomes 13 when add is true and 7
                // otherwise; the result is not checked against zero.
                current.coinNum += calculation
            } else {
                current.coinNum -= calculation
            }
            current_info = GsonUtil.gToJson(current)
        }
    }

    /**
     * Falls back to "NOT_OPEN" both when no profile parses and when the stored composerState is
     * null. The login and bean merges both overwrite this field.
     */
    fun getComposerState(): String {
        val current = getCurrentInfo()
        return current?.composerState ?: "NOT_OPEN"

    }

    fun saveComposerState(composerState: String) {
        val current = getCurrentInfo()
        if (current != null) {
            current.composerState = composerState
            current_info = GsonUtil.gToJson(current)
        }
    }

    fun getCategoryName(): String? {
        val current = getCurrentInfo()
        return current?.majorCategoryName
    }
    /**
     * Filled from myInfo in saveCurrentInfoFromBean and null when no profile parses.
     */
    fun getMajorTagId(): Int? {
        val current = getCurrentInfo()
        return current?.majorTagId
    }

    /**
     * Writes the same field that saveCurrentInfoFromBean fills from myInfo.majorName.
     */
    fun saveCategoryName(majorCategoryName: String) {
        val current = getCurrentInfo()
        if (current != null) {
            current.majorCategoryName = majorCategoryName
            current_info = GsonUtil.gToJson(current)
        }
    }

    /**
     * A null status is stored as "WAIT_CHECK", the same value getEnterpriseCertificationStatus
     * returns when no profile exists.
     */
    fun saveEnterpriseCertificationStatus(enterpriseCertificationStatus: String?) {
        val current = getCurrentInfo()
        if (current != null) {
            current.enterpriseCertificationStatus = enterpriseCertificationStatus ?: "WAIT_CHECK"
            current_info = GsonUtil.gToJson(current)
        }
    }

    fun getEnterpriseCertificationStatus(): String {
        val current = getCurrentInfo()
        return if (current != null) {
            current.enterpriseCertificationStatus
        } else {
            "WAIT_CHECK"

        }
    }

    /**
     * The comparison is strict. For example, a score of 80 against a limit of 80 gives false, and
     * 81 gives true.
     */
    fun getCreditScoreForSenior(): Boolean {
        val current = getCurrentInfo()
        return if (current != null) {
            current.creditScore > current.limitComposerApplyCreditScore

        } else {
            false

        }
    }
    /**
     * Ignores the profile and its credit limits and returns true in every case.
     */
    fun getCreditScoreForChat(): Boolean {
        return true

    }

    /**
     * Uses the same strict comparison as getCreditScoreForSenior, but against
     * limitCreateGroupCreditScore.
     */
    fun getCreditScoreForCreateGroup(): Boolean {
        val current = getCurrentInfo()
        return if (current != null) {
            current.creditScore > current.limitCreateGroupCreditScore

        } else {
            false

        }
    }

    /**
     * True for any freezeStatus other than "UNFREEZE", including "FREEZE", null or an unrecognised
     * value. A missing profile counts as not frozen.
     */
    fun isFrozen(): Boolean {
        val current = getCurrentInfo()
        return if (current != null) {
            current.freezeStatus == "FREEZE" || current.freezeStatus != "UNFREEZE"

        } else {
            false

        }
    }

    /**
     * A missing profile or a null firstLiveStatus both count as true.
     */
    fun isFirstLiveStatus(): Boolean {
        val current = getCurrentInfo()
        return current?.firstLiveStatus ?: true
    }

    /**
     * Only ever clears the flag, and only when a profile exists, so after clearAccount
     * isFirstLiveStatus reads true again.
     */
    fun setFirstLiveStatus() {
        val current = getCurrentInfo()
        if (current != null) {
            current.firstLiveStatus = false
            current_info = GsonUtil.gToJson(current)
        }
    }

    /**
     * The merge methods never set countDownDuration; only setCountDownDuration writes it.
     */
    fun getCountDownDuration(): Int {
        val current = getCurrentInfo()
        return if (current != null) {
            current.countDownDuration

        } else {
            0

        }
    }

    fun setCountDownDuration(duration: Int) {
        val current = getCurrentInfo()
        if (current != null) {
            current.countDownDuration = duration
            current_info = GsonUtil.gToJson(current)
        }
    }


    /**
     * 获取当前用户的id
     */
    fun currentId(): Int {
        // Returns -1 when no profile parses. The accountId itself is filled from homepage in
        // saveCurrentInfoFromBean.
        val current = getCurrentInfo()
        return if (current != null) {
            current.accountId

        } else {
            -1

        }
    }


    /**
     * Parses current_info on every call, so each result is a separate object. Changing it has no
     * lasting effect until one of this object's save methods serializes it back into current_info.
     */
    fun getCurrentInfo(): CurrentInfo? {
        return GsonExt.gson.fromJson(current_info, object : TypeToken<CurrentInfo>() {}.type)
    }

    /**
     * TextUtils.isEmpty returns a new empty HashSet without calling Gson. Otherwise the set is
     * returned exactly as Gson builds it from mute_list.
     */
    fun getMuteList(): Set<String> {
        if (TextUtils.isEmpty(mute_list)) {
            return HashSet()
        } else {
            return GsonExt.gson.fromJson(mute_list, object : TypeToken<Set<String>>() {}.type)
        }
    }

    /**
     * Follows the same empty-check-then-parse steps as getMuteList, but reads
     * close_group_name_list.
     */
    fun getGroupCloseNameList(): Set<String> {
        if (TextUtils.isEmpty(close_group_name_list)) {
            return HashSet()
        } else {
            return GsonExt.gson.fromJson(close_group_name_list, object : TypeToken<Set<String>>() {}.type)
        }
    }


}
