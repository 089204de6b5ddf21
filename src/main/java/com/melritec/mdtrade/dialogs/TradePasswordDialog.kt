package com.melritec.mdtrade.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.melritec.trade.R

/**
 * Asks for the trade password that unlocks trading. The password goes to [onConfirm] (the trade
 * service unlocks with it and answers through [showError] or closes the dialog); an empty password
 * is not sent. Cancelling closes it and tells [onCancel].
 */
class TradePasswordDialog : DialogFragment() {
    var onConfirm: ((password: String) -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    private var errorView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.trade_dialog_trade_password, container, false)
        val input = view.findViewById<EditText>(R.id.trade_password_input)
        errorView = view.findViewById(R.id.trade_password_error)
        view.findViewById<Button>(R.id.trade_password_confirm).setOnClickListener {
            val password = input.text.toString()
            if (password.isEmpty()) {
                showError(getString(R.string.trade_password_empty))
            } else {
                errorView?.visibility = View.GONE
                onConfirm?.invoke(password)
            }
        }
        view.findViewById<Button>(R.id.trade_password_cancel).setOnClickListener {
            dismissAllowingStateLoss()
            onCancel?.invoke()
        }
        return view
    }

    fun showError(message: String?) {
        errorView?.text = message
        errorView?.visibility = View.VISIBLE
    }

    companion object {
        const val TAG = "trade_password"
    }
}
