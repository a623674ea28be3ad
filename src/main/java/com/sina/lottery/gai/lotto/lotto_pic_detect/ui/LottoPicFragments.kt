/*
 * Four screens of the photo ticket check. The pick screen opens the system picker for an image and
 * passes a returned Uri to onPicked of the host activity. The upload screen shows that Uri under a
 * running loader. The result and failure screens render what newInstance put in their arguments:
 * the Uri as a Parcelable, the result as Gson JSON, the failure as an int code and a message. Each
 * screen reaches its host only as a LottoPicDetectActivity through an as? cast, so under any other
 * host the taps do nothing.
 */
package com.sina.lottery.gai.lotto.lotto_pic_detect.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.sina.lottery.base.utils.image.FrescoUtils
import com.sina.lottery.common.ui.BaseFragment
import com.sina.lottery.gai.databinding.FragmentLottoPicDetectExceptionBinding
import com.sina.lottery.gai.databinding.FragmentLottoPicResultBinding
import com.sina.lottery.gai.databinding.FragmentLottoPicUploadBinding
import com.sina.lottery.gai.databinding.FragmentLottoTakePicBinding
import com.sina.lottery.gai.lotto.lotto_pic_detect.entity.PicDetectResultBean
import com.sina.lottery.gai.lotto.utils.DanShiAdapter
import com.sina.lottery.gai.lotto.utils.LottoPrizeAdapter
import com.sina.lottery.gai.lotto.utils.LottoUtils
import com.sina.lottery.sports.R

/**
 * Request code shared by the picker launch and the check in onActivityResult.
 */
private const val PICK_IMAGE = 31

/** Step 1: the lotteries that can be checked, and the button that picks the ticket's photo. */
class LottoTakePicFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentLottoTakePicBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_lotto_take_pic, container, false)
        binding.tvSupport.text = LottoUtils.currentSupportType()
        binding.tvPick.setOnClickListener {
            // The fragment's own startActivityForResult routes the picker's answer back to this
            // fragment's onActivityResult.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE)
        }
        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A different request code, a cancelled picker or an answer without a Uri all end here,
        // with no message to the user.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && uri != null) {
            (activity as? LottoPicDetectActivity)?.onPicked(uri)
        }
    }
}

/** Step 2: the photo while it is read. */
class LottoPicUploadFragment : BaseFragment() {
    companion object {
        fun newInstance(uri: Uri?) = LottoPicUploadFragment().apply { arguments = Bundle().apply { putParcelable("uri", uri) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentLottoPicUploadBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_lotto_pic_upload, container, false)
        arguments?.getParcelable<Uri>("uri")?.let { FrescoUtils.setImageUriAuto(binding.ivPic, it) }
        binding.loading.startLoading()
        return binding.root
    }
}

/** Step 3: the ticket against the draw, line by line, and the prizes it won. */
class LottoPicResultFragment : BaseFragment() {
    companion object {
        /**
         * The bean travels as a JSON string in the Bundle and is parsed back into
         * PicDetectResultBean in onCreateView.
         */
        fun newInstance(result: PicDetectResultBean) =
            LottoPicResultFragment().apply { arguments = Bundle().apply { putString("result", Gson().toJson(result)) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentLottoPicResultBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_lotto_pic_result, container, false)
        // Gson gives null for a missing string, and the empty bean then lets every field below
        // fall back to its default instead of failing.
        val result = Gson().fromJson(arguments?.getString("result"), PicDetectResultBean::class.java) ?: PicDetectResultBean()
        val type = result.lottoType ?: ""
        // The name sits at the same index in lottoNameArr as the type in LottoTypeArr, so the two
        // arrays must stay in step; an unknown type gives -1, getOrNull gives null and the name is
        // empty.
        val name = LottoUtils.lottoNameArr.getOrNull(LottoUtils.LottoTypeArr.indexOf(type)) ?: ""
        binding.tvLotto.text = getString(R.string.lotto_pic_issue, name, result.issueNo ?: "")
        // For reds 01, 05, 12 and blue 07 this gives "01 05 12 + 07"; with no blues the plus part
        // is left out.
        val open = result.openRedResult.orEmpty().joinToString(" ") +
            if (result.openBlueResult.isNullOrEmpty()) "" else " + " + result.openBlueResult.joinToString(" ")
        binding.tvOpen.text = getString(R.string.lotto_pic_open, open)
        // A win is judged only by a non-empty prizes list; totalMoney is only shown.
        val won = !result.prizes.isNullOrEmpty()
        binding.tvResult.text = if (won) getString(R.string.lotto_pic_win, result.totalMoney ?: "") else getString(R.string.lotto_pic_not_win)
        binding.tvResult.isSelected = won
        binding.rvLines.layoutManager = LinearLayoutManager(requireContext())
        binding.rvLines.adapter = DanShiAdapter(type, result.lines.orEmpty())
        binding.rvPrizes.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPrizes.adapter = LottoPrizeAdapter(result.prizes.orEmpty())
        binding.rvPrizes.visibility = if (won) View.VISIBLE else View.GONE
        binding.tvAgain.setOnClickListener { (activity as? LottoPicDetectActivity)?.showTake() }
        return binding.root
    }
}

/** Why the ticket could not be checked, and a way to try again. */
class LottoPicDetectExceptionFragment : BaseFragment() {
    companion object {
        fun newInstance(code: Int, message: String?) =
            LottoPicDetectExceptionFragment().apply { arguments = Bundle().apply { putInt("code", code); putString("message", message) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentLottoPicDetectExceptionBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_lotto_pic_detect_exception, container, false)
        // With no arguments the code reads as 0 and the message as null, which lands in the last
        // branch unless 0 matches a LottoUtils code.
        val code = arguments?.getInt("code") ?: 0
        val message = arguments?.getString("message")
        // An unsupported lottery shows the supported list and ignores the message; the upgrade
        // code shows the message as is; anything else shows the message, or the network failure
        // text when it is null or empty.
        when (code) {
            LottoUtils.lottoTypeNotInWhite -> {
                binding.tvTitle.text = LottoUtils.lottoTypeNotInWhiteTitle
                binding.tvMessage.text = LottoUtils.currentSupportType()
            }
            LottoUtils.notNewAndUpgradeCode -> {
                binding.tvTitle.text = LottoUtils.notNewAndUpgradeCodeTitle
                binding.tvMessage.text = message ?: ""
            }
            else -> {
                binding.tvTitle.setText(R.string.lotto_pic_fail)
                binding.tvMessage.text = if (message.isNullOrEmpty()) getString(R.string.lotto_pic_net_fail) else message
            }
        }
        // Retry returns to the pick step, like the result screen's again button.
        binding.tvRetry.setOnClickListener { (activity as? LottoPicDetectActivity)?.showTake() }
        return binding.root
    }
}
