package event

/** The watch group shown on screen changed to this one. */
class GroupChangedEvent(val groupId: String?)
