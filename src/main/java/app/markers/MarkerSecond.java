/*
 * Declares an empty public final class whose only member is its implicit no-argument constructor.
 */
package app.markers;

public final class MarkerSecond { }
