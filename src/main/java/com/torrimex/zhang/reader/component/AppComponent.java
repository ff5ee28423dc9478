package com.torrimex.zhang.reader.component;

/**
 * The application's component, built once by ReaderApplication.
 */
public class AppComponent {
}
