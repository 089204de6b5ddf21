package v2;

/** One page of blocked members (AccountApi blacklist). */
public class BlacklistPage {
}
