package com.android.databinding.library.baseAdapters;

/**
 * Resource id constants.
 */
public final class R {

    public static final class id {
        /**
         * A compile-time constant, so callers inline it; the three fields assigned in the static
         * block below are read at runtime instead.
         */
        public static final int dataBinding = 2131361880;

        public static final int onAttachStateChangeListener;

        public static final int onDateChanged;

        public static final int textWatcher;

        static {
            onAttachStateChangeListener = 2131362069;
            onDateChanged = 2131362070;
            textWatcher = 2131362209;
        }
    }
}
