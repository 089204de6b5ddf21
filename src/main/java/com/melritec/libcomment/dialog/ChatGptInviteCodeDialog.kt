/*
 * Shows a themed bottom sheet where the user enters an invite code, has it checked, and then
 * confirms a disclaimer that links to service rules. onViewCreated runs initView, observeViewModel
 * and configureBottomSheet in that order, after onCreateView has set the binding they all use.
 * Completing the code input calls verifyInviteCode. A successful result locks the input and
 * enables the confirm button. Tapping confirm shows the loading view and calls confirm, and a true
 * confirmResult stores the verified flag, calls callback with true and dismisses the sheet.
 */
package com.melritec.libcomment.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melritec.android.libui.textview.VerificationCodeInput
import com.melritec.common.kotlin.extends_.tint
import com.melritec.common.manager.RemoteConfigManager
import com.melritec.common.router.RouteTable
import com.melritec.common.router.UrlRouter
import com.melritec.common.router.service.AccountService
import com.melritec.common.utils.ClickUtils
import com.melritec.common.utils.ToastUtils
import com.melritec.libcomment.R
import com.melritec.libcomment.databinding.CommentDialogChatgptInvitecodeBinding
import com.melritec.libcomment.viewmodel.ChatGptInviteDialogViewModel
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import skin.support.content.res.SkinCompatResources
import unnamed.setVisible
import viewutils.ViewUtils

/**
 * In the code shown, callback is only called with true, after confirmation succeeds; the default
 * does nothing.
 */
class ChatGptInviteCodeDialog(
    val callback: (Boolean) -> Unit = {}
) : BottomSheetDialogFragment() {
    // Resolved once, when the fragment is constructed, through the router; the cast throws if the
    // returned service is not an AccountService.
    private val accountService =
        RouteTable.getRouter().accountService().get() as AccountService
    private lateinit var binding: CommentDialogChatgptInvitecodeBinding
    // Scoped to the host activity, so its state outlives this dialog. The first read must happen
    // while the fragment is attached, because activity is cast without a null check.
    private val viewModel: ChatGptInviteDialogViewModel by lazy {
        ViewModelProvider(activity as FragmentActivity)[ChatGptInviteDialogViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be chosen here because onCreate runs before the dialog is built; night
        // mode picks the night style.
        setStyle(
            STYLE_NORMAL,
            if (accountService.isNightMode()) R.style.chat_gpt_dialog_style_night else R.style.chat_gpt_dialog_style_light
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigns the lateinit binding; reading it in any method before this line throws.
        binding = CommentDialogChatgptInvitecodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initView() {
        ViewUtils.adjustTopPadding(binding.clContent)
        binding.ivClose.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The close icon is loaded through the skin resources and tinted so it follows the current
        // skin.
        binding.ivClose.setImageDrawable(
            SkinCompatResources.getDrawable(
                binding.ivClose.context, R.mipmap.icon_close_new
            ).tint(R.color.text_color_2)
        )
        // 输入验证码
        bindVerificationCodeInput()
        // The protocol text is inserted into the disclaimer format string, and the same text is
        // searched for below to place the link.
        val str = resources.getString(R.string.comment_chat_gpt_agreement_disclaimer_protocol)
        val value = resources.getString(R.string.comment_chat_gpt_agreement_disclaimer,
            str
        )
        val spannable: Spannable = SpannableString.valueOf(value)
        // Tapping the protocol text opens the rules URL from remote config; the link is drawn in
        // the link colour without an underline.
        val clickSpan = object : ClickableSpan() {
            @SensorsDataInstrumented
            override fun onClick(widget: View) {
                UrlRouter.open(RemoteConfigManager.config().getUrl("portai-service-rules"))
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(SkinCompatResources.getColor(context, R.color.link_text_color))
                ds.isUnderlineText = false

            }
        }
        // indexOf returns the first match. The disclaimer must contain str, or start is -1 and
        // setSpan fails.
        val start = spannable.indexOf(str)
        // The span covers exactly the protocol text: if str starts at 12 and has 6 characters, it
        // spans 12 to 18.
        spannable.setSpan(clickSpan, start, start + str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
        binding.tvDisclaimer.movementMethod = LinkMovementMethod.getInstance()
        binding.tvDisclaimer.text = spannable
        binding.tvConfirm.setOnClickListener {
            // The loading view stays visible until confirmResult reports false or the dialog
            // closes.
            binding.loadingView.setVisible(true)
            viewModel.confirm()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Confirm starts disabled and not selected; only a successful invite code result enables
        // it.
        binding.tvConfirm.isEnabled = false
        binding.ivCodeState.isSelected = false
    }

    private fun bindVerificationCodeInput() {
        binding.etInviteCode.setOnVerificationCodeChangedListener(object :
            VerificationCodeInput.OnVerificationCodeChangedListener {
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun onInputCompleted(verifyCode: CharSequence) {
                // isFastClick drops a completion that comes too soon after the last one, so a
                // single entry does not send duplicate verification requests.
                if (ClickUtils.isFastClick()) return
                //再此执行提交操作
                viewModel.verifyInviteCode(verifyCode.toString())
            }
        })
    }

    private fun observeViewModel() {
        // first being true means the code was accepted; second carries an optional server message
        // for failures.
        viewModel.inviteCodeResult().observe(this) {
            if (it.first == true) {
                // Freezes the input so the accepted code can no longer be edited or focused.
                binding.etInviteCode.apply {
                    isEnabled = false
                    isFocusable = false
                    isFocusableInTouchMode = false
                    inputType = InputType.TYPE_NULL
                }
                binding.ivCodeState.isSelected = true
                binding.tvConfirm.isEnabled = true
                ChatGptInviteDialogViewModel.trackInviteCodeVerified { }
            } else {
                // A null or empty message falls back to the generic invite-code error string.
                val msg = if (it.second.isNullOrEmpty()) {
                    getString(R.string.comment_chat_gpt_invitecode_error)
                } else {
                    it.second
                }
                ToastUtils.show(msg, this.context)
            }
        }
        viewModel.confirmResult()
            .observe(this) {
                if (it) {
                    // The verified flag is stored before the callback runs and the sheet is
                    // dismissed.
                    accountService.setChatGptInviteVerified(true)
                    callback.invoke(true)
                    dismiss()
                } else {
                    binding.loadingView.setVisible(false)
                }
            }
    }

    private fun configureBottomSheet() {
        val dialog = dialog
        // The listener is set in onViewCreated, before the dialog is shown, so it fires on the
        // first show.
        dialog?.let {
            dialog.setOnShowListener { expandBottomSheet(it) }
        }
    }

    // Each lifecycle override calls super first and then reports the event to the analytics
    // helper.
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }
    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first: it disables confirm before the observers can enable it again.
        initView()
        observeViewModel()
        configureBottomSheet()

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }
    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)

    }
    private fun expandBottomSheet(it: DialogInterface) {
        val bottomSheetDialog = it as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<View?>(R.id.design_bottom_sheet)
        bottomSheet?.apply {
            // Opening fully with skipCollapsed means a downward drag dismisses the sheet instead
            // of stopping at peek height.
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetDialog.behavior.skipCollapsed = true
            // Requests a layout on the sheet's grandparent so the expanded state takes effect.
            bottomSheet.parent.parent.requestLayout()
        }
    }
}
