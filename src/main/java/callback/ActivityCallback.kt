package callback

/** Marks a screen whose pages call back into it (the landscape watch list's group dialogs and selection). */
interface ActivityCallback
