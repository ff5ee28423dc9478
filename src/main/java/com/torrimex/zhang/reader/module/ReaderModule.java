package com.torrimex.zhang.reader.module;

/**
 * Module of the reader's objects.
 */
public class ReaderModule {
}
