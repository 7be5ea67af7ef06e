/*
 * Declares the Retrofit endpoints for bank cards, wallet withdrawal and deposit, bill history, and
 * video gifts, rewards and coins. Each method returns an RxJava Flowable, and the Retrofit call
 * adapter turns it into one HTTP request when it is subscribed. Bodies marked with Body are
 * serialized by the converter configured on the Retrofit instance, and most replies are parsed
 * into BaseResp wrappers around a typed payload. The interface keeps no state; the Retrofit
 * instance that builds it supplies the base URL, the converter and the RxJava adapter, and without
 * that adapter Retrofit rejects the Flowable return types.
 */
package com.dalretro.lanlinghui.net.service;

import com.dalretro.lanlinghui.entry.MoneyPayResult;
import com.dalretro.lanlinghui.entry.comment.LiveGift;
import com.dalretro.lanlinghui.entry.money.AssetsInfoBean;
import com.dalretro.lanlinghui.entry.money.BankCard;
import com.dalretro.lanlinghui.entry.money.BankCardName;
import com.dalretro.lanlinghui.entry.money.BillBalance;
import com.dalretro.lanlinghui.entry.money.BillBean;
import com.dalretro.lanlinghui.entry.money.BillCoin;
import com.dalretro.lanlinghui.entry.money.BillCreative;
import com.dalretro.lanlinghui.entry.money.BillDetailBean;
import com.dalretro.lanlinghui.entry.money.BillEntry;
import com.dalretro.lanlinghui.entry.money.BillListBean;
import com.dalretro.lanlinghui.entry.money.BillLive;
import com.dalretro.lanlinghui.entry.money.BillPay;
import com.dalretro.lanlinghui.entry.money.BillReward;
import com.dalretro.lanlinghui.entry.money.BlueCoinBillBean;
import com.dalretro.lanlinghui.entry.money.DepositSettings;
import com.dalretro.lanlinghui.entry.money.Wallet;
import com.dalretro.lanlinghui.entry.money.WithdrawInfoBean;
import com.dalretro.lanlinghui.entry.money.WithdrawPreviewBean;
import com.dalretro.lanlinghui.entry.money.request.AddCardRequest;
import com.dalretro.lanlinghui.entry.money.request.DepositRequest;
import com.dalretro.lanlinghui.entry.money.request.WithdrawEnterpriseRequest;
import com.dalretro.lanlinghui.entry.money.request.WithdrawRequest;
import com.dalretro.lanlinghui.entry.publish.request.GiveRequest;
import com.dalretro.lanlinghui.entry.publish.request.RewardRequest;
import com.dalretro.lanlinghui.net.BaseResp;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MoneyService {
    /**
     * Concatenated into every annotation path that uses it, so it must stay a compile-time
     * constant; changing it moves all those endpoints at once, while the bill paths written as
     * plain literals stay where they are.
     */
    String PREFIX = "";
    /**
     * Interface fields are implicitly public, static and final, so these strings are shared
     * constants for callers; no method in this interface reads them.
     */
    String BALANCE = "BALANCE";
    String WX = "WX";
    String QQ = "QQ";
    String ALI = "ALI";

    /**
     * The raw BaseResp gives callers only the status wrapper, with no typed payload to read.
     */
    @POST(PREFIX + "/app/v1/my/bank/card")
    Flowable<BaseResp> addCard(@Body AddCardRequest request);

    @GET(PREFIX + "/app/v1/my/bank/cards")
    Flowable<BaseResp<List<BankCard>>> listCard();

    /**
     * Shares its path with addCard but uses GET, so the HTTP method alone tells the two routes
     * apart. The card number travels as a query parameter, for example bankCardNo=123, and a null
     * number drops the parameter entirely.
     */
    @GET(PREFIX + "/app/v1/my/bank/card")
    Flowable<BaseResp<BankCardName>> bankCard(@Query("bankCardNo") String bankCardNo);

    /**
     * The id is URL-encoded into the path segment; a null id makes Retrofit throw before any
     * request is sent.
     */
    @POST(PREFIX + "/app/v1/my/bank/card/{bankCardId}")
    Flowable<BaseResp> deleteCard(@Path("bankCardId") String bankCardId);

    /**
     * withdraw, withdrawNew and withdrawByPsd all take the same WithdrawRequest body, so the
     * chosen method, not the request object, decides which server route handles it.
     */
    @POST(PREFIX + "/app/v1/my/wallet/withdraw")
    Flowable<BaseResp> withdraw(@Body WithdrawRequest request);

    @POST(PREFIX + "/app/v1/my/wallet/withdraw/type")
    Flowable<BaseResp> withdrawNew(@Body WithdrawRequest request);

    @POST(PREFIX + "/app/v1/my/wallet/withdraw/pay-pass-word")
    Flowable<BaseResp> withdrawByPsd(@Body WithdrawRequest request);

    @POST(PREFIX + "/app/v1/my/wallet/withdraw/enterprise")
    Flowable<BaseResp> withdrawEnterprise(@Body WithdrawEnterpriseRequest request);

    @POST(PREFIX + "/app/v1/my/wallet/coin/deposit")
    Flowable<BaseResp<MoneyPayResult>> deposit(@Body DepositRequest request);

    @GET(PREFIX + "/app/v1/my/wallet/coin/deposit/settings")
    Flowable<BaseResp<DepositSettings>> depositSettings();

    /**
     * amount is a primitive int, so it is always sent; for example, getWithdrawPreviewInfo(500)
     * appends amount=500.
     */
    @GET(PREFIX + "/app/v1/my/wallet/withdraw/info")
    Flowable<BaseResp<WithdrawPreviewBean>> getWithdrawPreviewInfo(@Query("amount") int amount);

    @GET(PREFIX + "/app/v1/my/wallet")
    Flowable<BaseResp<Wallet>> wallet();


    /**
     * Bill lists in this block take pageNo, pageSize and startDate in that order, while the
     * my/bill methods further down take startDate first. Moving the String to the wrong position
     * fails to compile, but swapping pageNo and pageSize compiles silently.
     */
    @GET(PREFIX +"/app/v1/balance/bill/all")
    Flowable<BaseResp<List<BillEntry>>> getBillAllList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("startDate") String startDate);

    @GET(PREFIX +"/app/v1/balance/bill/deposit")
    Flowable<BaseResp<BillPay>> getBillRechargeList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("startDate") String startDate);

    @GET(PREFIX +"/app/v1/balance/bill/withdraw/all")
    Flowable<BaseResp<BillPay>> getBillAllOutlayList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("startDate") String startDate);

    @GET(PREFIX +"/app/v1/balance/bill/income/all")
    Flowable<BaseResp<BillPay>> getBillAllIncomeList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("startDate") String startDate);

    /**
     * Adds balanceType as a fourth query parameter; for example, (1, 20, d, 2) produces
     * pageNo=1&pageSize=20&startDate=d&balanceType=2.
     */
    @GET(PREFIX +"/app/v1/balance/bill/income/type")
    Flowable<BaseResp<BillPay>> getBillTypeIncomeList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("startDate") String startDate, @Query("balanceType") int balanceType);

    @GET(PREFIX +"/app/v1/balance/bill/withdraw/type")
    Flowable<BaseResp<BillPay>> getBillTypeOutlayList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("startDate") String startDate, @Query("balanceType") int balanceType);

    /**
     * The order changes again here, with balanceType first and paging last, so positional callers
     * must follow this signature rather than its neighbours.
     */
    @GET(PREFIX +"/app/v1/balance/income/bill")
    Flowable<BaseResp<BillLive>> getBillIncome(@Query("balanceType") int balanceType, @Query("startDate") String startDate, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET(PREFIX +"/app/v1/balance/coin/type")
    Flowable<BaseResp<BlueCoinBillBean>> getBlueCoinBillList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("startDate") String startDate, @Query("type") int type);

    /**
     * A null detailType is left out of the query, while detailId is a primitive and is always
     * present.
     */
    @GET(PREFIX +"/app/v1/balance/coin/info")
    Flowable<BaseResp<BillDetailBean>> getBalanceCoinInfo(@Query("detailType") String detailType, @Query("detailId") int detailId);

    @GET(PREFIX +"/app/v1/balance/income/total")
    Flowable<BaseResp<AssetsInfoBean>> getAssetsInfo();

    @GET(PREFIX +"app/v1/my/bill/info/{detailId}")
    Flowable<BaseResp<BillDetailBean>> getBillDetail(@Path("detailId") int detailId, @Query("billType") String billType);

    @GET(PREFIX +"/app/v1/balance/income/info")
    Flowable<BaseResp<BillDetailBean>> getNewBillDetail(@Query("detailId") int detailId, @Query("orderType") String orderType);


    /**
     * From here on the bill methods take startDate first, then pageNo and pageSize. Each reply
     * type differs, so a new endpoint needs its own payload class or one of the existing wrappers.
     */
    @GET("/app/v1/my/bill/all")
    Flowable<BaseResp<BillBalance>> billAll(@Query("startDate") String startDate, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("/app/v1/my/bill/balance")
    Flowable<BaseResp<BillBalance>> billBalance(@Query("startDate") String startDate, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("/app/v1/my/bill/bean")
    Flowable<BaseResp<BillBean>> billBean(@Query("startDate") String startDate, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("/app/v1/my/bill/live/income")
    Flowable<BaseResp<BillLive>> billLive(@Query("startDate") String startDate, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("/app/v1/my/bill/faqs/income")
    Flowable<BaseResp<BillLive>> billQuestion(@Query("startDate") String startDate, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("/app/v1/my/bill/learn/video/reward/income")
    Flowable<BaseResp<BillReward>> billReward(@Query("startDate") String startDate, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET(PREFIX + "/app/v1/my/bill/withdraw")
    Flowable<BaseResp<List<BillEntry>>> billWithdraw(@Query("startDate") String startDate, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET(PREFIX + "/app/v1/my/bill/coin")
    Flowable<BaseResp<BillCoin>> billCoin(@Query("startDate") String startDate, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET(PREFIX + "/app/v1/my/bill/deposit")
    Flowable<BaseResp<BillPay>> billPay(@Query("startDate") String startDate, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("/app/v1/bill/creative/reward")
    Flowable<BaseResp<BillListBean>> billCreativeReward(@Query("startDate") String startDate, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET(PREFIX + "/app/v1/my/bill/creative/reward")
    Flowable<BaseResp<BillCreative>> billCreative(@Query("startDate") String startDate, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("/app/v1/my/bill/view")
    Flowable<BaseResp<BillListBean>> billView(@Query("startDate") String startDate, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET(PREFIX + "/app/v1/my/bill/faqs/income")
    Flowable<BaseResp<BillListBean>> billFaqsReward(@Query("startDate") String startDate, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET(PREFIX + "/app/v1/my/bill/activity")
    Flowable<BaseResp<BillListBean>> billActiveReward(@Query("startDate") String startDate, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET(PREFIX + "/app/v1/my/income/view")
    Flowable<BaseResp<BillListBean>> billPlayNumReward(@Query("startDate") String startDate, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * The list arrives inside BaseResp, and an empty list is a valid payload.
     */
    @GET(PREFIX + "/app/v1/platform/gifts")
    Flowable<BaseResp<List<LiveGift>>> fetchVideoGifts();

    /**
     * Returns the raw ResponseBody instead of a BaseResp, so the caller parses the reply itself
     * and must close the body to release the connection.
     */
    @POST(PREFIX + "/app/v1/account/video/gift/give")
    Flowable<ResponseBody> gifts(@Body GiveRequest request);

    /**
     * Combines a path segment with a serialized body; videoId is a primitive int, so it is always
     * substituted as its decimal text.
     */
    @POST(PREFIX + "/app/v1/share/video/reward/{videoId}")
    Flowable<BaseResp> rewardVideo(@Path("videoId") int videoId, @Body RewardRequest request);

    /**
     * The id is a String here, unlike the int ids elsewhere, so any text is accepted and
     * URL-encoded into the path. The payload is a boxed Integer, which is null if the reply omits
     * it.
     */
    @POST(PREFIX + "/app/v1/learn/video/{learnVideoId}/coin")
    Flowable<BaseResp<Integer>> coin(@Path("learnVideoId") String id);

    @GET(PREFIX + "app/v1/my/wallet/withdraw")
    Flowable<BaseResp<WithdrawInfoBean>> withdrawInfo();
}
