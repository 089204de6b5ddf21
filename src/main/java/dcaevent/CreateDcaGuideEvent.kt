package dcaevent

/** The DCA (regular saving) guide was closed: isCreated when the member went on to create a plan. */
class CreateDcaGuideEvent(val isCreated: Boolean)
