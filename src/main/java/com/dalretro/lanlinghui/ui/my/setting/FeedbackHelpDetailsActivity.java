/*
 * Shows one help article. The title comes from the launch intent, and the body comes from
 * helpsDetails(helpId) and is rendered as HTML in a WebView. The web view and the
 * solved/not-solved panel stay hidden until the content has loaded, then appear after a short
 * delay. Either answer posts a HelpFeedback for the same id and closes the screen, whether the
 * post succeeds or fails.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.entry.my.HelpDetails;
import com.dalretro.lanlinghui.entry.my.request.HelpFeedback;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundConstraintLayout;

import io.reactivex.functions.Consumer;

import kotlin.text.Charsets;

public class FeedbackHelpDetailsActivity extends BaseActivity {

  /**
   * Intent extra keys written by start and read back in both initData and helpFeedback.
   */
  private static final String FEEDBACK_HELP_DETAILS_ID = "feedback_help_details_id";
  private static final String FEEDBACK_HELP_DETAILS_TITLE = "feedback_help_details_title";
  @BindView(R.id.titleToolBar)
  TitleToolBar titleToolBar;
  @BindView(R.id.tvTitle)
  TextView mTvTitle;
  @BindView(R.id.webView)
  WebView webView;
  @BindView(R.id.feedBackLayout)
  RoundConstraintLayout feedBackLayout;
  private final boolean isFirstShow = false;

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public int getContentViewId() {
    return R.layout.layout_my_feedback_help_details;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  /**
   * Both extras are stored as given; a null id is passed on unchanged to the detail and feedback
   * requests.
   */
  public static void start(Activity activity, String helpId, String title) {

    Intent intent = new Intent(activity, FeedbackHelpDetailsActivity.class);
    intent.putExtra(FEEDBACK_HELP_DETAILS_ID, helpId);
    intent.putExtra(FEEDBACK_HELP_DETAILS_TITLE, title);
    activity.startActivity(intent);
  }

  @Override
  public void initData() {
    String helpId = getIntent().getStringExtra(FEEDBACK_HELP_DETAILS_ID);
    mTvTitle.setText(getIntent().getStringExtra(FEEDBACK_HELP_DETAILS_TITLE));
    titleToolBar.setListener(new TitleToolBar.NavigationOnClickListener() {
      @Override
      public void OnClickListener(View view) {
        finish();
      }
    });
    // The body is fetched asynchronously. On failure, the error goes to the activity's onError and
    // the web view and panel stay hidden.
    RetrofitManager.getRetrofitManager().getMyService()
            .helpsDetails(helpId)
            .compose(RxSchedulers.handleResult(this))
            .subscribe(new Consumer<HelpDetails>() {
              @Override
              public void accept(HelpDetails first) throws Exception {
                // Passing a null base URL and "text/html" with UTF-8 makes the server's content
                // string render as an HTML page.
                webView.loadDataWithBaseURL(null, first.getContent(), "text/html", Charsets.UTF_8.toString(), null);
                // Both views are shown 100 ms after loading starts rather than at once.
                mMainHandler.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                    webView.setVisibility(View.VISIBLE);
                    feedBackLayout.setVisibility(View.VISIBLE);
                  }
                }, 100);

              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                onError(throwable);
              }
            });
    // Hidden here so the reader sees neither an empty page nor the feedback buttons before content
    // arrives.
    webView.setVisibility(View.GONE);
    feedBackLayout.setVisibility(View.GONE);
    // The two answer buttons are looked up by id directly, not through bound fields.
    findViewById(R.id.help_yes).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Sends "SOLVED" for yes and "NOT_SOLVE" for no, as the HelpFeedback value.
        helpFeedback(new HelpFeedback("SOLVED"), null);
      }
    });

    findViewById(R.id.help_no).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        helpFeedback(new HelpFeedback("NOT_SOLVE"), null);
      }
    });
  }

  /**
   * Reads the help id from the intent again instead of keeping it from initData.
   */
  private void helpFeedback(HelpFeedback model, BasePopupView popupView) {
    String helpId = getIntent().getStringExtra(FEEDBACK_HELP_DETAILS_ID);
    RetrofitManager.getRetrofitManager().getMyService()
            .helpsFeedback(helpId, model)
            .compose(RxSchedulers.handleResult(this))
            .subscribe(new Consumer<Object>() {
              @Override
              public void accept(Object empty) throws Exception {
                ToastUtil.showToast(FeedbackHelpDetailsActivity.this.getString(R.string.feedback_success));
                finish();
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                // Failure also closes the screen, so the user leaves even when the feedback was
                // not recorded.
                onError(throwable);
                finish();
              }
            });
  }

}
