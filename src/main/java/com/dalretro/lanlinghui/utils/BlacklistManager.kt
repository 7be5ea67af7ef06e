/*
 * Keeps an app-wide, in-memory blacklist that loadBlackList replaces with its network result, plus
 * a growing set of chat-removal records that callers read and clear.
 */
package com.dalretro.lanlinghui.utils

import com.dalretro.lanlinghui.base.net.RetrofitManager
import com.dalretro.lanlinghui.base.net.RxSchedulers
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber
import com.dalretro.lanlinghui.entry.RemoveChatInfo
import com.dalretro.lanlinghui.entry.my.Blacklist
import com.dalretro.lanlinghui.net.BaseResp

object BlacklistManager {

    private val blacklistSet = mutableSetOf<Blacklist>()

    private val deleteListSet = mutableSetOf<RemoveChatInfo>()

    fun saveBlacklist(blacklist: List<Blacklist>) {
        blacklistSet.clear()
        blacklistSet.addAll(blacklist)
    }



    /**
     * Builds a probe that holds only accountId, so a match depends on Blacklist equality comparing
     * that field.
     */
    fun contains(accountId: Int): Boolean {
        val blacklist = Blacklist()
        blacklist.accountId = accountId
        return blacklistSet.contains(blacklist)
    }

    /**
     * Adds to the pending set instead of replacing it, and set equality drops duplicates until
     * clearDelete.
     */
    fun saveDelete(blacklist: List<RemoveChatInfo>) {
        deleteListSet.addAll(blacklist)
    }

    fun clearDelete() {
        deleteListSet.clear()
    }

    /**
     * Returns a copy, so callers can't change the set.
     */
    fun getDeleteList() = deleteListSet.toMutableList()

    fun loadBlackList() {
        RetrofitManager.getRetrofitManager().myService
            .blacklist(0, 1000)
            .compose(RxSchedulers.rxFSchedulerHelper())
            .subscribe(object : LlhFlowableSubscriber<BaseResp<List<Blacklist>>>() {
                override fun onNext(t: BaseResp<List<Blacklist>>?) {
                    // Runs asynchronously, and on a false status the stored blacklist stays as it
                    // was.
                    if (t!!.resultStatus) {
                        saveBlacklist(t.resultData as MutableList<Blacklist>)
                    }
                }
            })
    }
}
