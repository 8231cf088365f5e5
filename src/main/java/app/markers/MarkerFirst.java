/*
 * Declares a public final class with no members that no class can extend.
 */
package app.markers;

public final class MarkerFirst { }
