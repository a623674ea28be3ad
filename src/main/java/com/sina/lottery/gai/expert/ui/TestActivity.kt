/*
 * Minimal activity that inflates the test layout through data binding and keeps the binding.
 */
package com.sina.lottery.gai.expert.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.sina.lottery.common.ui.BaseActivity
import com.sina.lottery.gai.databinding.ActivityTestBinding
import com.sina.lottery.sports.R

class TestActivity : BaseActivity() {
    companion object {}
    /**
     * Set in onCreate; reading it earlier throws.
     */
    lateinit var binding: ActivityTestBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_test)
    }
}
