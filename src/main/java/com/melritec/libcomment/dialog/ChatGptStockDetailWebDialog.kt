package com.melritec.libcomment.dialog

/** The PortAI chat sheet opened from a stock's page (target_type "stock"): the same web sheet. */
class ChatGptStockDetailWebDialog : ChatGptWebDialog()
