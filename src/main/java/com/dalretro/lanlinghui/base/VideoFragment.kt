/*
 * Plays one video URL full-screen in a dialog, in a looping player that starts on its own.
 * onCreate reads the URL from newInstance's arguments. onCreateView builds the view, adds the
 * player to videoContainer and fades the top bar out. onResume and onPause drive the player
 * through videoResume and videoPause, and onDestroyView releases it. Tapping the back icon, the
 * top bar or the video area closes the dialog.
 */
package com.dalretro.lanlinghui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.DialogFragment

import com.gyf.immersionbar.ImmersionBar
import com.dalretro.lanlinghui.R
import com.dalretro.lanlinghui.ui.home.player.SimpleVideoPlayer
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView

/**
 * Description: 视图fragment
 */
class VideoFragment : ImmersionFragment2() {
    private lateinit var rootView: View
    private var videoUrl: String? = null
    /**
     * Direction passed to setView: false, as here, fades the view out and then hides it.
     */
    private var isShow: Boolean = false
    private lateinit var simpleVideoPlayer: StandardGSYVideoPlayer
    private lateinit var videoContainer: FrameLayout

    companion object {
        private const val VIDEO_URL = "video_url"

        fun newInstance(videoUrl: String): VideoFragment {
            val args = Bundle()
            args.putString(VIDEO_URL,videoUrl)
            val fragment = VideoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The black no-title theme makes the dialog fill the screen; setStyle has to run here,
        // before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar)
        videoUrl = arguments?.getString(VIDEO_URL)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setWindowAnimations(R.style.dialogSlideAnim)
        rootView = inflater.inflate(R.layout.dialog_video, container, false)
        val fragmentBackground = rootView.findViewById<RelativeLayout>(R.id.fragment_bg)
        val background  = fragmentBackground.background
        background.alpha = 255

        val topBar = rootView.findViewById<RelativeLayout>(R.id.rl_top)
        // mutate() gives this view its own drawable state, so an alpha of 50 out of 255 (about 20%
        // opacity) does not spread to other views sharing the same background resource.
        val topBarBg = topBar.background.mutate()
        topBarBg.alpha = 50
        videoContainer = rootView.findViewById(R.id.video_container)
        val backIv = rootView.findViewById<ImageView>(R.id.iv_back)
        backIv.setOnClickListener {
            dismiss()
        }
        // The player is created only when a URL is present, but onResume, onPause and
        // onDestroyView all use simpleVideoPlayer, so the fragment relies on being built through
        // newInstance.
        videoUrl?.let { loadVideoPlayer(it) }
        setView(topBar,isShow)
        videoContainer.setOnClickListener {

            dismiss()
        }
        topBar.setOnClickListener { dismiss() }
        return rootView
    }

    private fun loadVideoPlayer(videoUrl:String){
        simpleVideoPlayer = SimpleVideoPlayer(activity)
        simpleVideoPlayer.setShowPauseCover(true)
        // Looping makes the video start over at its end instead of stopping.
        simpleVideoPlayer.isLooping = true
        videoContainer.addView(simpleVideoPlayer)
        simpleVideoPlayer.setUp(
            videoUrl,
            true,
           ""
        )
        // 开始自动播放
        simpleVideoPlayer.startPlayLogic()
    }

    override fun onResume() {
        super.onResume()
        videoResume()
    }

    override fun onPause() {
        super.onPause()
        videoPause()
    }

    override fun onDestroyView() {
        // Releasing before super frees the player while its container view still exists.
        simpleVideoPlayer.release()
        super.onDestroyView()
    }
    /**
     * 设置view是显示还是隐藏动画
     */
    private fun setView(v: View, isShow: Boolean){
        val animation = if (isShow) AlphaAnimation(0f, 1f) else AlphaAnimation(1f, 0f)
        // fillAfter keeps the end alpha, so the view does not flash back to full opacity before
        // onAnimationEnd sets its visibility.
        animation.fillAfter = true
        animation.duration = 500
        v.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                v.visibility = if (isShow) View.VISIBLE else View.GONE
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })
    }

    private fun videoResume(){
            // Only a paused player resumes where it stopped. A preparing, playing or buffering
            // player is left as it is. Any other state goes through startPlayLogic again.
            val state = simpleVideoPlayer.currentState
            if (state == GSYVideoView.CURRENT_STATE_PAUSE) {
                simpleVideoPlayer.onVideoResume(false)
            } else if (state != GSYVideoView.CURRENT_STATE_PREPAREING
                && state != GSYVideoView.CURRENT_STATE_PLAYING
                && state != GSYVideoView.CURRENT_STATE_PLAYING_BUFFERING_START) {
                simpleVideoPlayer.startPlayLogic()
            }
    }
    /**
     * Only a playing player is paused; a preparing or buffering one is left alone, and videoResume
     * leaves those states as they are too.
     */
    private fun videoPause(){
        if (simpleVideoPlayer.currentState == GSYVideoView.CURRENT_STATE_PLAYING){
            simpleVideoPlayer.onVideoPause()
        }

    }

    override fun initImmersionBar() {
        // Sets a black status bar and a white navigation bar with dark icons, and pushes the
        // toolbar view below the status bar; keyboardEnable lets the layout adjust when the soft
        // keyboard opens.
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .titleBarMarginTop(R.id.toolbar)
            .statusBarColor(android.R.color.black)
            .navigationBarColor(android.R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }
}
