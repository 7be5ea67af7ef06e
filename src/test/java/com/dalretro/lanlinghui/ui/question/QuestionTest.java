/*
 * Covers asking a question, paying a bounty for it, and answering, commenting on, reporting and
 * refreshing answers. Most of the data is made with blocking API calls that switch between
 * accounts by signing in. The screen under test is then launched with the id in its intent. The
 * private helpers build a question with one answer, fill in the ask form, and feed the category
 * picker's result back to the form by hand. askScreen opens the form through a controller, so the
 * bounty test can pause and resume it.
 */
package com.dalretro.lanlinghui.ui.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretro.backend.Payments;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.money.request.DepositRequest;
import com.dalretro.lanlinghui.net.service.QuestionAnswerService;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.ui.study.MultipleTagActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.ui.utils.MyUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

/**
 * Asking a question (QuestionPublishActivity, with its category picked on MultipleTagActivity):
 * it shows under "my questions" (MyQuestionAnswerActivity); a bounty needs the blue coins for it.
 * The answers on the question's page (QuestionDetailActivity) keep their pictures when re-sorted.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest extends SignedInTestBase {

    @Test
    public void askedQuestionShowsInMyQuestions() {
        signIn("13800000301");
        QuestionPublishActivity ask = write(askScreen(), "劳动合同到期不续签有补偿吗");
        // The ask screen finishing marks the question as accepted.
        tap(ask.findViewById(R.id.tv_publish));
        await("asked", ask::isFinishing);

        // Launched fresh, the list loads from the backend and must show the new title.
        MyQuestionAnswerActivity mine = launch(MyQuestionAnswerActivity.class);
        await("the question in my list", () -> showsText(decor(mine), "劳动合同到期不续签有补偿吗"));
    }

    @Test
    public void bountyBeyondTheCoinsAsksForARecharge() {
        signIn("13800000302");
        // The controller is kept so the screen can be paused and resumed after the recharge.
        ActivityController<QuestionPublishActivity> screen = askScreen();
        QuestionPublishActivity ask = write(screen, "工伤期间工资怎么算");
        RecyclerView amounts = ask.findViewById(R.id.rv_coin);
        // The bounty amounts arrive from the server, so the checkbox is tapped only once the list
        // has items.
        await("the bounty amounts", () -> amounts.getAdapter().getItemCount() > 0);
        tap(ask.findViewById(R.id.checkbox)); // bounty on, first amount (5 coins) chosen

        tap(ask.findViewById(R.id.tv_publish));
        // With no coins the publish is refused: the recharge prompt shows and the screen stays
        // open.
        await("the recharge prompt", () -> showsText(decor(ask), "余额不足，请先充值"));
        assertFalse(ask.isFinishing());
        // Dismisses the prompt instead of going on to recharge.
        tap(decor(ask).findViewById(R.id.tvCancel));

        // back from recharging 30 coins (a WeChat order, paid)
        RetrofitManager.getRetrofitManager().getMoneyService().deposit(new DepositRequest(2, "WX")).blockingFirst();
        // Marks the account's latest order paid on the backend, so the coins land in the wallet.
        Payments.markPaid(backend, backend.lastOrder("13800000302"));
        // Pausing and resuming stands for coming back from the recharge screen, so the screen
        // loads the balance again.
        screen.pause().resume();
        await("the new balance", () -> "30".contentEquals(((TextView) ask.findViewById(R.id.tv_balance)).getText()));
        tap(ask.findViewById(R.id.tv_publish));
        await("asked", ask::isFinishing);
        // 30 coins less the 5-coin bounty leaves 25.
        assertEquals(25, RetrofitManager.getRetrofitManager().getMoneyService().wallet().blockingFirst().resultData.getCoinNum());
    }

    @Test
    public void answersKeepTheirOwnPicturesWhenTheOrderChanges() throws Exception {
        signIn("13800000303");
        // The question is posted through the API rather than the form, and its id is read from the
        // first record of my question list.
        QuestionAnswerService answers = RetrofitManager.getRetrofitManager().getQuestionAnswerService();
        HashMap<String, Object> question = new HashMap<>();
        question.put("questionTitle", "试用期可以不交社保吗");
        question.put("tagName", "劳动法");
        answers.submitQuestion(MyUtil.getRequestBodyObject(question)).blockingFirst();
        int questionId = answers.getMyQuestionList(MyUtil.getRequestBodyObject(new HashMap<>())).blockingFirst()
                .resultData.getRecords().get(0).getQuestionId();
        // A quoted JSON string holding the backend's default avatar URL, used for every picture.
        String picture = "\"" + backend.getBaseUrl() + "oss/default/avatar.png\"";
        // The first answer gets two pictures and the second one, so each row's picture count shows
        // which answer it is.
        answer("13800000304", questionId, "两张图的回答", "[" + picture + "," + picture + "]");
        Thread.sleep(5); // the second answer is the newer one
        answer("13800000305", questionId, "一张图的回答", "[" + picture + "]");

        // The page finds the question through the QuestionId extra.
        QuestionDetailActivity detail = launch(QuestionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class).putExtra("QuestionId", questionId));
        RecyclerView list = detail.findViewById(R.id.rv_answer);
        // At first the older answer, the one with two pictures, is on top.
        await("the answers", () -> list.getChildCount() >= 2 && answerText(list, 0).equals("两张图的回答"));
        tap(detail.findViewById(R.id.tvSortByHot)); // the newest first
        await("the newest answer first", () -> answerText(list, 0).equals("一张图的回答"));
        // After the re-sort the top row must show one picture and the next row two, so each
        // picture grid must follow its own answer and not its old position.
        assertEquals(1, pictures(list, 0));
        assertEquals(2, pictures(list, 1));
    }

    /** An answer with 15 comments shows the first 10, and loading more brings the other 5. */
    @Test
    public void anAnswersSecondPageOfCommentsLoads() {
        // The answerer stays signed in, so the comments below are posted from that account.
        int answerId = answeredQuestion("13800000306", "加班费按什么基数算", "13800000307", "按劳动合同约定的工资");
        QuestionAnswerService answers = RetrofitManager.getRetrofitManager().getQuestionAnswerService();
        // 15 top-level comments, each with parent and reply id 0, each posted with a blocking
        // call.
        for (int i = 1; i <= 15; i++) {
            HashMap<String, Object> comment = new HashMap<>();
            comment.put("commentContent", "评论" + i);
            comment.put("parentCommentId", 0);
            comment.put("replyCommentId", 0);
            comment.put("commentBusinessType", "FAQS_TYPE");
            answers.commentAnswer(answerId, MyUtil.getRequestBodyObject(comment)).blockingFirst();
        }

        AnswerDetailActivity detail = launch(AnswerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnswerDetailActivity.class).putExtra("AnswerId", answerId));
        BaseQuickAdapter<?, ?> comments = (BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.rv_answer)).getAdapter();
        // The first page holds 10 of the 15 comments.
        await("the first page of comments", () -> comments.getData().size() == 10);
        ((SmartRefreshLayout) detail.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        // 10 + 5 = 15 once the second page is appended.
        await("the second page of comments", () -> comments.getData().size() == 15);
    }

    /** Reporting someone else's answer from its page opens the report screen for that answer. */
    @Test
    public void reportingAnAnswerReportsThatAnswer() {
        int answerId = answeredQuestion("13800000308", "辞职要提前多久说", "13800000309", "提前三十天书面通知");
        // The asker signs back in, so the answer on the page belongs to another account.
        signIn("13800000308");

        AnswerDetailActivity detail = launch(AnswerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnswerDetailActivity.class).putExtra("AnswerId", answerId));
        // A non-empty author name shows the answer has loaded.
        await("the answer", () -> ((TextView) detail.findViewById(R.id.tv_name)).length() > 0);
        tap(((TitleToolBar) detail.findViewById(R.id.titleToolBar)).getIvRight());
        // The toolbar's right icon opens a popup window, so its list is found through the latest
        // popup.
        RecyclerView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        // For another account's answer the menu must have exactly one item, the report one.
        await("the report item", () -> menu.getChildCount() == 1 && showsText(menu, "举报"));
        tap(menu.getChildAt(0));
        await("the confirmation", () -> decor(detail).findViewById(R.id.tvCancel) != null);
        tap(decor(detail).findViewById(R.id.tvCancel)); // the report answer's confirm button
        Intent report = nextStarted(detail);
        assertEquals(ChooseReportTypeActivity.class.getName(), report.getComponent().getClassName());
        // The report screen gets the answer's id under REPORT_ID; 0 is the fallback if the extra
        // is missing.
        assertEquals(answerId, report.getIntExtra(ChooseReportTypeActivity.REPORT_ID, 0));
    }

    /** Pulled down after the answer was deleted, the answer's page stops refreshing. */
    @Test
    public void anAnswersPageStopsRefreshingWhenTheAnswerIsGone() {
        int answerId = answeredQuestion("13800000310", "年假没休完怎么算", "13800000311", "按日工资的三倍补");

        AnswerDetailActivity detail = launch(AnswerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnswerDetailActivity.class).putExtra("AnswerId", answerId));
        // The first load finishes before the deletion, so the pull below is a refresh of a page
        // that was already shown.
        await("the answer", () -> ((TextView) detail.findViewById(R.id.tv_name)).length() > 0);
        // its author, signed in, deletes it elsewhere
        RetrofitManager.getRetrofitManager().getQuestionAnswerService().deleteAnswer(answerId).blockingFirst();
        SmartRefreshLayout refresh = detail.findViewById(R.id.smartRefreshLayout);
        // autoRefresh returns true when it starts a refresh.
        assertTrue(refresh.autoRefresh());
        // The layout's state goes back to None once the refresh ends, even though the answer can
        // no longer be loaded.
        await("the refresh over", () -> refresh.getState() == RefreshState.None);
    }

    /**
     * The asker's labour-law question with the title, answered with the text by the answerer, who
     * stays signed in; returns the answer's id.
     */
    private static int answeredQuestion(String asker, String title, String answerer, String text) {
        signIn(asker);
        QuestionAnswerService answers = RetrofitManager.getRetrofitManager().getQuestionAnswerService();
        HashMap<String, Object> question = new HashMap<>();
        question.put("questionTitle", title);
        question.put("tagName", "劳动法");
        answers.submitQuestion(MyUtil.getRequestBodyObject(question)).blockingFirst();
        // The first record of the asker's list gives the new question's id.
        int questionId = answers.getMyQuestionList(MyUtil.getRequestBodyObject(new HashMap<>())).blockingFirst()
                .resultData.getRecords().get(0).getQuestionId();
        // No pictures: an empty JSON array.
        answer(answerer, questionId, text, "[]");
        // The answer's id is the first entry of page 1 of the question's answers.
        return answers.getQuestionAnswerList(questionId, 1, 1, 10).blockingFirst().resultData.get(0).getAnswerId();
    }

    /** Signs the number in and answers the question with the text and the pictures (a JSON array). */
    private static void answer(String phone, int questionId, String text, String pictures) {
        // The answer below is posted as this account.
        signIn(phone);
        HashMap<String, Object> answer = new HashMap<>();
        answer.put("questionId", questionId);
        // The text is sent wrapped in a one-element JSON array string.
        answer.put("answerIntroduce", "[\"" + text + "\"]");
        // pictures is sent as it is, since it is already a JSON array string.
        answer.put("answerImg", pictures);
        RetrofitManager.getRetrofitManager().getQuestionAnswerService().submitAnswer(MyUtil.getRequestBodyObject(answer)).blockingFirst();
    }

    private static String answerText(RecyclerView list, int row) {
        // getChildAt indexes the rows that are laid out, so the row must be on screen for this to
        // read it.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_answer)).getText().toString();
    }

    private static int pictures(RecyclerView list, int row) {
        RecyclerView grid = list.getChildAt(row).findViewById(R.id.rv_img);
        // Counts from the row's image grid adapter, which holds every picture whether or not it is
        // laid out.
        return grid.getAdapter().getItemCount();
    }

    private static ActivityController<QuestionPublishActivity> askScreen() {
        // open returns a controller rather than the activity, so callers can drive the lifecycle.
        return open(QuestionPublishActivity.class, new Intent(RuntimeEnvironment.getApplication(), QuestionPublishActivity.class));
    }

    /** Fills in the title, a description and a category, and ticks the agreement. */
    private static QuestionPublishActivity write(ActivityController<QuestionPublishActivity> screen, String title) {
        // The activity that the controller built.
        QuestionPublishActivity ask = screen.get();
        ((EditText) ask.findViewById(R.id.et_question)).setText(title);
        ((EditText) ask.findViewById(R.id.et_content)).setText("公司说不续了，干了三年");
        pickFirstCategory(ask);
        tap(ask.findViewById(R.id.ivCheckBox));
        return ask;
    }

    /** Opens the category picker as the screen does, picks its first category and returns it. */
    private static void pickFirstCategory(QuestionPublishActivity ask) {
        tap(ask.findViewById(R.id.tv_professional));
        // The tap starts the picker; its intent is kept so the result can be delivered against it.
        Intent pick = nextStarted(ask);
        assertEquals(MultipleTagActivity.class.getName(), pick.getComponent().getClassName());
        MultipleTagActivity tags = launch(MultipleTagActivity.class, pick);
        RecyclerView children = tags.findViewById(R.id.recyclerViewRight);
        // Waits until the first category's row is bound in the right-hand list.
        await("the categories", () -> children.findViewHolderForAdapterPosition(0) != null);
        tap(children.findViewHolderForAdapterPosition(0).itemView);
        // The toolbar's right-hand text confirms the choice and sets the picker's result.
        tap(((TitleToolBar) tags.findViewById(R.id.ttb_liked_title)).getTvRight());
        assertEquals(Activity.RESULT_OK, shadowOf(tags).getResultCode());
        // Hands the picker's result to the ask screen, as the framework would when the picker
        // finishes.
        shadowOf(ask).receiveResult(pick, Activity.RESULT_OK, shadowOf(tags).getResultIntent());
    }
}
