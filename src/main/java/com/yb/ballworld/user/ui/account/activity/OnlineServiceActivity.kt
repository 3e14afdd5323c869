/*
 * Shows the online service screen from its layout, with white status and navigation bars and dark
 * status icons. start launches it from any context, and the title bar's left button or left text
 * closes it.
 */
package com.yb.ballworld.user.ui.account.activity

import android.content.Context
import android.content.Intent
import com.gyf.immersionbar.ImmersionBar
import com.yb.ballworld.common.base.SystemBarActivity
import com.yb.ballworld.common.widget.CommonTitleBar
import com.yb.ballworld.user.R

class OnlineServiceActivity : SystemBarActivity() {
    private var commonTitleBar: CommonTitleBar? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_online_service
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.white).init()
    }

    override fun initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar)
    }

    override fun bindEvent() {
        // The !! assumes initView has already looked up the title bar.
        commonTitleBar!!.setListener { v, action, extra ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON || action == CommonTitleBar.ACTION_LEFT_TEXT) {
                finish()
            }
        }
    }

    override fun initData() {
    }

    companion object {
        /**
         * The intent carries no extras, so the screen needs no arguments.
         */
        fun start(context: Context) {
            val intent = Intent(context, OnlineServiceActivity::class.java)
            context.startActivity(intent)
        }
    }
}
