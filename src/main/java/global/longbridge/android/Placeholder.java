/*
 * Declares an empty final class with no members.
 */
package global.longbridge.android;

public final class Placeholder {
}
