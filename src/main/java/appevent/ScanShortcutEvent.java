package appevent;

/** The launcher's scan shortcut was used: the QR scanner opens. */
public class ScanShortcutEvent {
}
