package com.android.databinding.library;

/**
 * Resource id constants.
 */
public final class R {

    public static final class id {
        /**
         * Holds the same id value as baseAdapters.R.id.dataBinding, assigned in the static block.
         */
        public static final int dataBinding;

        static {
            dataBinding = 2131361880;
        }
    }
}
