package settingevent;

/** The screen's configuration (size, orientation, fold) changed: views that measure themselves lay out again. */
public class ConfigurationChangedEvent {
}
