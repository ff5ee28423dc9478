/*
 * Hands out a Builder whose module setters return the same builder without keeping the module, and
 * whose build() makes a new empty AppComponent on each call. The module calls may come in any
 * order or be skipped.
 */
package com.torrimex.zhang.reader.component;

import com.torrimex.zhang.reader.module.ApplicationModule;
import com.torrimex.zhang.reader.module.ReaderModule;

/**
 * Builds the AppComponent from its modules.
 */
public final class AppComponentBuilder {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder readerModule(ReaderModule module) {
            return this;
        }

        public Builder applicationModule(ApplicationModule module) {
            return this;
        }

        public AppComponent build() {
            return new AppComponent();
        }
    }
}
