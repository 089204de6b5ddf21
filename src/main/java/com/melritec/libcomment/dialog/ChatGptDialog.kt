/*
 * Shows a bottom-sheet chat for one target id and type, where the user types a question or taps a
 * suggested one and the activity-scoped view model sends it and loads messages, config and invite
 * data. The view model's LiveData feeds the list adapter, the send button state and the invite
 * row, and each update scrolls the list toward its last message. The target id and type are saved
 * to the instance state and restored before anything is loaded. A global layout listener is added
 * in onStart and removed in onStop, and it scrolls to the bottom while the keyboard takes up the
 * window.
 */
package com.melritec.libcomment.dialog

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melritec.common.kotlin.extends_.tint
import com.melritec.account.AccountManager
import com.melritec.common.router.RouteTable
import com.melritec.common.router.UrlRouter
import com.melritec.common.router.service.AccountService
import com.melritec.common.webview.WebUrlConfig
import com.melritec.core.multilingual.LanguageUtils
import com.melritec.libcomment.R
import com.melritec.libcomment.adapter.ChatAreaAdapter
import com.melritec.libcomment.adapter.QuestionCallback
import com.melritec.libcomment.databinding.CommentDialogChartGptBinding
import com.melritec.libcomment.util.LBTopicMakerEngine
import com.melritec.libcomment.viewmodel.ChatGptDialogViewModel
import com.melritec.libcomment.viewmodel.ChatGptTracker

import skin.support.content.res.SkinCompatResources
import ui.ViewUtils
import unnamed.visible

open class ChatGptDialog @JvmOverloads constructor(
    var targetId: String? = null,
    var targetType: String? = null,
) : BottomSheetDialogFragment(), ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Bundle keys written in onSaveInstanceState and read back in restoreState.
     */
    companion object {
        const val KEY_TARGET_ID = "key_target_id"
        const val KEY_TARGET_TYPE = "key_target_type"
    }

    protected val accountService: AccountService =
        RouteTable.getAccountService().navigate().target()


    /**
     * Scoped to the host activity, so every dialog shown in that activity shares one view model;
     * the first access needs the fragment to be attached.
     */
    private val viewModel: ChatGptDialogViewModel by lazy {
        ViewModelProvider(activity as FragmentActivity)[ChatGptDialogViewModel::class.java]
    }

    /**
     * Sets each row's top gap from the hideBelow flag: a question uses its own item, and an answer
     * uses the item after it. When the lookup throws, the gap falls back to 100dp.
     */
    private val itemDecoration = object : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // Any other view type gets no gap.
            val position = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter ?: return

            val lastViewSpaceSize = bottomSpaceSize(parent)

            val topSpaceSize = when (adapter.getItemViewType(position)) {
                ChatAreaAdapter.ItemViewType.ItemViewTypeQuestion -> {
                    try {
                        getItemSpaceSizeWithHideBelow(parent, position)
                    } catch (e: Exception) {
                        lastViewSpaceSize
                    }
                }

                ChatAreaAdapter.ItemViewType.ItemViewTypeAnswer -> {
                    // For an answer in the last slot this index is past the end; if that lookup
                    // throws, the catch gives the 100dp gap.
                    val nextPosition = position.inc()
                    try {
                        getItemSpaceSizeWithHideBelow(parent, nextPosition)
                    } catch (e: Exception) {
                        lastViewSpaceSize
                    }
                }

                else -> 0
            }

            outRect.top = topSpaceSize
        }

        // 100dp in pixels
        private fun bottomSpaceSize(parent: View): Int =
            (100 * parent.resources.displayMetrics.density).toInt()

        // NO_POSITION gives 100dp, and empty or missing data gives 0. With a density of 2.75, a
        // hideBelow item gets (100 * 2.75).toInt() = 275 pixels.
        private fun getItemSpaceSizeWithHideBelow(parent: RecyclerView, position: Int): Int =
            if (position == RecyclerView.NO_POSITION) {
                bottomSpaceSize(parent)
            } else {
                (parent.adapter as? ChatAreaAdapter)?.data
                    ?.takeIf { it.isNotEmpty() }
                    ?.get(position)
                    ?.run {
                        if (hideBelow) bottomSpaceSize(parent) else 0
                    } ?: 0
            }
    }

    /**
     * Assigned in onCreateView, so it is only used from onViewCreated onward.
     */
    protected lateinit var mBinding: CommentDialogChartGptBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built; night mode on the
        // account service picks the night theme.
        setStyle(
            STYLE_NORMAL,
            if (accountService.isNightMode()) R.style.chat_gpt_dialog_style_night
            else R.style.chat_gpt_dialog_style_light
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = CommentDialogChartGptBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restoring first lets the loads below use the saved target id and type.
        restoreState(savedInstanceState)

        // initView runs before the observers because the messages observer quits when the list has
        // no adapter yet.
        initView()
        observeViewModel()
        viewModel.loadConfig()
        viewModel.loadInviteCount()
        viewModel.loadInviteVisible()
        viewModel.loadMessages(targetId, targetType)

        setupOnShowListener()
    }

    /**
     * Open so subclasses can replace how the sheet opens.
     */
    open fun setupOnShowListener() {
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                // Opens fully expanded and skips the collapsed state, so dragging down goes
                // straight to dismiss.
                bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetDialog.behavior.skipCollapsed = true
                bottomSheet.parent.parent.requestLayout()
            }
        }
    }

    /**
     * Fills in only fields that are null or empty, so values passed to the constructor win over
     * saved ones.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState ?: return

        if (targetId.isNullOrEmpty()) {
            targetId = savedInstanceState.getString(KEY_TARGET_ID)
        }

        if (targetType.isNullOrEmpty()) {
            targetType = savedInstanceState.getString(KEY_TARGET_TYPE)
        }
    }

    /**
     * Does nothing when the fragment has no context.
     */
    private fun hideKeyboard() {
        val context = context ?: return

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mBinding.etQuestion.windowToken, 0)
    }

    private fun initView() {
        mBinding.viewHeader.visible = false

        mBinding.viewProfile.setOnClickListener {
            viewModel.profileId?.let {
                RouteTable.profileIndexById(it).navigate()
            }
        }

        // The skip label is shown only when the account manager reports isSkip.
        mBinding.tvSkip.visible = AccountManager.getInstance().isSkip

        ViewUtils.applyTitleStyle(mBinding.tvTitle)

        mBinding.llInvite.setOnClickListener {
            // The invite page path is built from the web base URL and the current language code.
            UrlRouter.open(WebUrlConfig.getBaseUrl() + "/" + LanguageUtils.getLanguage() + "/portai/invite")
        }

        mBinding.btnAction.setOnClickListener {
            viewModel.onActionClick()
        }

        mBinding.ivClose.setOnClickListener {
            dismiss()
        }

        mBinding.ivClose.run {
            this.setImageDrawable(
                SkinCompatResources.getDrawable(this.context, R.mipmap.icon_close_new)
                    .tint(R.color.text_color_2)
            )
        }

        // Sends the tapped text directly and ignores null text.
        val callbackClick = object : QuestionCallback {
            override fun onQuestionClick(questionText: String?) {
                questionText ?: return

                viewModel.sendQuestion(questionText, targetId, targetType)
            }

        }

        // Records a tracking event first, then hands off to callbackClick, so tracking runs before
        // the send.
        val questionCallback = object : QuestionCallback {
            override fun onQuestionClick(questionText: String?) {
                ChatGptTracker.trackQuestionClick(targetId, targetType)
                callbackClick.onQuestionClick(questionText)
            }
        }
        // The adapter gets the tracking callback first and the plain send callback second.
        mBinding.rvChart.run {
            adapter = ChatAreaAdapter(questionCallback, callbackClick)
            // Removing the decoration first keeps it from being added twice to the same list.
            removeItemDecoration(itemDecoration)
            addItemDecoration(itemDecoration)
        }

        // Each edit re-checks whether the send button should be enabled.
        mBinding.etQuestion.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSendButton()
            }

        })

        mBinding.btnSend.setOnClickListener {
            val content = mBinding.etQuestion.text
            if (content.isEmpty()) {
                return@setOnClickListener
            }

            // Clearing the field afterwards fires afterTextChanged, which disables the button
            // again.
            viewModel.sendQuestion(content.toString(), targetId, targetType)

            mBinding.etQuestion.text.clear()
        }

        mBinding.layoutContainer.setOnClickListener {
            hideKeyboard()
        }

        // Detects taps on the chat list so a tap hides the keyboard.
        val gestureDetector =
            GestureDetector(context, object : GestureDetector.OnGestureListener {
                // Returning false here lets the RecyclerView still get the touch stream and
                // scroll.
                override fun onDown(e: MotionEvent): Boolean = false

                override fun onShowPress(e: MotionEvent) {
                }

                // Only a completed tap is consumed, after the keyboard is hidden.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    hideKeyboard()
                    return true
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float,
                ): Boolean = false

                override fun onLongPress(e: MotionEvent) {
                }

                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float,
                ): Boolean = false

            })
        mBinding.rvChart.run {
            setOnTouchListener { _, motionEvent ->
                gestureDetector.onTouchEvent(motionEvent)
            }
        }
    }

    private fun observeViewModel() {
        // Swapping in a new message list replaces the adapter data and brings the newest message
        // into view.
        viewModel.messages.observe(this) {
            val adapter = mBinding.rvChart.adapter ?: return@observe
            (adapter as ChatAreaAdapter).setData(it)
            mBinding.rvChart.scrollToBottom()
        }
        // Rebinds only the changed answer row in place instead of refreshing the whole list.
        viewModel.updatePosition.observe(this) {
            it ?: return@observe
            updateAnswerView(it)
            mBinding.rvChart.scrollToBottom()
        }
        viewModel.isSending.observe(this) {
            updateSendButton()
        }
        viewModel.isAnswering.observe(this) {
            updateSendButton()
        }
        viewModel.inviteVisible.observe(this) {
            mBinding.llInvite.visible = it!!
        }
        viewModel.inviteCount.observe(this) {
            // The count text and invite icon are both shown only when the count is above zero.
            mBinding.tvInviteCount.visible = it!! > 0
            mBinding.ivInvite.visible = mBinding.tvInviteCount.isVisible

            mBinding.tvInviteCount.text = getString(R.string.comment_chat_gpt_invitecode_count, it)
        }
    }

    /**
     * When the last item is already visible, it scrolls by however much of that item still hangs
     * below the list. Otherwise it jumps to the last position and checks again after the next
     * layout.
     */
    private fun RecyclerView.scrollToBottom() {
        val adapter = adapter ?: return
        // This is -1 for an empty adapter, and the check below then returns early.
        val lastItemPosition = adapter.itemCount - 1

        if (lastItemPosition < 0 || lastItemPosition >= adapter.itemCount) {
            return
        }

        if (isAtBottom) {
            (layoutManager as? LinearLayoutManager)
                ?.findLastVisibleItemPosition()
                ?.takeIf { it != RecyclerView.NO_POSITION }
                ?.let { findLastVisibleItemPosition ->
                    val positionView =
                        (layoutManager as? LinearLayoutManager)?.findViewByPosition(
                            findLastVisibleItemPosition
                        )

                    val offset = positionView?.let {
                        val height = it.height
                        val bottom = it.bottom

                        // If the last view's bottom is at 1900 and the list is 1800 pixels tall,
                        // the offset is 100 pixels; zero or less means the item already fits.
                        bottom - this.height
                    } ?: 0

                    if (offset > 0) {
                        smoothScrollBy(0, offset)
                    }
                }
        } else {
            scrollToPosition(lastItemPosition)
            // Posted so the check runs after scrollToPosition has laid out the rows.
            post {
                scrollIfLastVisible(lastItemPosition)
            }
        }
    }

    /**
     * Smooth-scrolls to the position only when it is the last visible one, to show the rest of an
     * item that is partly cut off.
     */
    private fun RecyclerView.scrollIfLastVisible(position: Int) {
        val layoutManager = layoutManager as? LinearLayoutManager
        val lastVisiblePosition = layoutManager?.findLastVisibleItemPosition()

        if (lastVisiblePosition == RecyclerView.NO_POSITION || lastVisiblePosition == null) {
            return
        }

        if (position == lastVisiblePosition) {
            smoothScrollToPosition(position)
        }
    }

    /**
     * Enabled only with non-empty text while the view model is neither sending nor answering; a
     * null value counts as not busy.
     */
    private fun updateSendButton() {
        mBinding.btnSend.isEnabled = if (mBinding.etQuestion.text.isNotEmpty()
            && viewModel.isSending.value != true
            && viewModel.isAnswering.value != true
        ) {
            true
        } else {
            false
        }
    }

    /**
     * Works only when the answer row is currently bound on screen; otherwise it returns and waits
     * for normal binding.
     */
    private fun updateAnswerView(position: Int) {
        val holder = mBinding.rvChart.findViewHolderForAdapterPosition(position)
                as? ChatAreaAdapter.AnswerViewHolder
            ?: return

        val data = (mBinding.rvChart.adapter as? ChatAreaAdapter)?.data ?: return
        val msg = data[position] ?: return

        // Plain text is shown as it is; anything else goes through the topic parser at the answer
        // view's text size.
        val ss = if (holder.isPlainText(msg.content)) msg.content else {
            LBTopicMakerEngine.parseContent(
                holder.itemView.context,
                msg.content,
                textSize = holder.binding.tvAnswer.textSize
            )
        }

        holder.binding.tvAnswer.setText(ss)
        // With no key listener the answer text can't be edited by the user.
        holder.binding.tvAnswer.keyListener = null
    }

    /**
     * True only when the last visible item is the adapter's final item; it is false without a
     * LinearLayoutManager.
     */
    private val RecyclerView.isAtBottom: Boolean
        get() {
            val layoutManager = this.layoutManager as? LinearLayoutManager
                ?: return false

            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            return lastVisiblePosition != RecyclerView.NO_POSITION
                    && lastVisiblePosition == (adapter?.itemCount ?: 0) - 1
        }

    /**
     * Treats a gap of more than 200 pixels between the window height and the visible frame as the
     * keyboard being open. For example, 2400 - 1500 = 900, which triggers a scroll to the bottom.
     */
    override fun onGlobalLayout() {
        val r = Rect()
        dialog?.window?.decorView?.run {
            getWindowVisibleDisplayFrame(r)
            val screenHeight = height

            // keyboard is shown
            if (screenHeight - (r.bottom - r.top) > 200) {
                mBinding.rvChart.scrollToBottom()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(KEY_TARGET_ID, targetId)
        outState.putString(KEY_TARGET_TYPE, targetType)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so the listener is active only while the dialog is
        // started.
        dialog?.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    override fun onStop() {
        super.onStop()
        dialog?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }
}
