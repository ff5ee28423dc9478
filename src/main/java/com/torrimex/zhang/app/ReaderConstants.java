/*
 * Declares an empty, non-extendable class with no members.
 */
package com.torrimex.zhang.app;

public final class ReaderConstants {
}
