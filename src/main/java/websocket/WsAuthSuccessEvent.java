package websocket;

/** The quote WebSocket signed in again: screens showing quotes ask for their data again. */
public class WsAuthSuccessEvent {
}
