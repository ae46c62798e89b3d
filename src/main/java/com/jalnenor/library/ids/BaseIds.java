package com.jalnenor.library.ids;

/**
 * Resource id constants.
 */
public final class BaseIds {

    public static final class BaseIdValues {
        /**
         * Holds the same id value as MainIdValues.dataBinding, assigned in the static block.
         */
        public static final int dataBinding;

        static {
            dataBinding = 2131361880;
        }
    }
}
