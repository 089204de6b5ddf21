package account;

/** Posted on the event bus when a member has signed in (after a login flow started elsewhere). */
public class SignInEvent {
}
