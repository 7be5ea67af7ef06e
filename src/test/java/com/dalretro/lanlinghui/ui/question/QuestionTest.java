package com.dalretro.lanlinghui.ui.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.backend.Payments;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.money.request.DepositRequest;
import com.dalretro.lanlinghui.ui.study.MultipleTagActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Asking a question (QuestionPublishActivity, with its category picked on MultipleTagActivity):
 * it shows under "my questions" (MyQuestionAnswerActivity); a bounty needs the blue coins for it.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest extends SignedInTestBase {

    @Test
    public void askedQuestionShowsInMyQuestions() {
        signIn("13800000301");
        QuestionPublishActivity ask = write(askScreen(), "劳动合同到期不续签有补偿吗");
        tap(ask.findViewById(R.id.tv_publish));
        await("asked", ask::isFinishing);

        MyQuestionAnswerActivity mine = launch(MyQuestionAnswerActivity.class);
        await("the question in my list", () -> showsText(decor(mine), "劳动合同到期不续签有补偿吗"));
    }

    @Test
    public void bountyBeyondTheCoinsAsksForARecharge() {
        signIn("13800000302");
        ActivityController<QuestionPublishActivity> screen = askScreen();
        QuestionPublishActivity ask = write(screen, "工伤期间工资怎么算");
        RecyclerView amounts = ask.findViewById(R.id.rv_coin);
        await("the bounty amounts", () -> amounts.getAdapter().getItemCount() > 0);
        tap(ask.findViewById(R.id.checkbox)); // bounty on, first amount (5 coins) chosen

        tap(ask.findViewById(R.id.tv_publish));
        await("the recharge prompt", () -> showsText(decor(ask), "余额不足，请先充值"));
        assertFalse(ask.isFinishing());
        tap(decor(ask).findViewById(R.id.tvCancel));

        // back from recharging 30 coins (a WeChat order, paid)
        RetrofitManager.getRetrofitManager().getMoneyService().deposit(new DepositRequest(2, "WX")).blockingFirst();
        Payments.markPaid(backend, backend.lastOrder("13800000302"));
        screen.pause().resume();
        await("the new balance", () -> "30".contentEquals(((TextView) ask.findViewById(R.id.tv_balance)).getText()));
        tap(ask.findViewById(R.id.tv_publish));
        await("asked", ask::isFinishing);
        assertEquals(25, RetrofitManager.getRetrofitManager().getMoneyService().wallet().blockingFirst().resultData.getCoinNum());
    }

    private static ActivityController<QuestionPublishActivity> askScreen() {
        return open(QuestionPublishActivity.class, new Intent(RuntimeEnvironment.getApplication(), QuestionPublishActivity.class));
    }

    /** Fills in the title, a description and a category, and ticks the agreement. */
    private static QuestionPublishActivity write(ActivityController<QuestionPublishActivity> screen, String title) {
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
        Intent pick = nextStarted(ask);
        assertEquals(MultipleTagActivity.class.getName(), pick.getComponent().getClassName());
        MultipleTagActivity tags = launch(MultipleTagActivity.class, pick);
        RecyclerView children = tags.findViewById(R.id.recyclerViewRight);
        await("the categories", () -> children.findViewHolderForAdapterPosition(0) != null);
        tap(children.findViewHolderForAdapterPosition(0).itemView);
        tap(((TitleToolBar) tags.findViewById(R.id.ttb_liked_title)).getTvRight());
        assertEquals(Activity.RESULT_OK, shadowOf(tags).getResultCode());
        shadowOf(ask).receiveResult(pick, Activity.RESULT_OK, shadowOf(tags).getResultIntent());
    }
}
