/*
 * Resolves this app's layouts to data-binding objects. getLayoutId turns a layout tag string into
 * a layout resource id. getDataBinder switches on that id and hands the view and component to the
 * matching binding class. convertBrIdToString maps a small integer id to a name through a static
 * lookup table. The class holds no mutable state, so its methods can be called in any order.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 21;
    public DataBinderMapper() {
    }

    /**
     * Each case calls its binding class's bind factory.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
        int layoutId) {
        // Only the seventeen layouts listed here are recognized, and each case returns
        // immediately, so no case falls through to the next.
        switch(layoutId) {
                case com.prirerix.sabarkantha.R.layout.activity_access_login:
                    return com.prirerix.sabarkantha.databinding.ActivityAccessLoginBinding.bind(view, bindingComponent);
                case com.prirerix.sabarkantha.R.layout.activity_birthday:
                    return com.prirerix.sabarkantha.databinding.ActivityBirthdayBinding.bind(view, bindingComponent);
                case com.prirerix.sabarkantha.R.layout.activity_choose_user:
                    return com.prirerix.sabarkantha.databinding.ActivityChooseUserBinding.bind(view, bindingComponent);
                case com.prirerix.sabarkantha.R.layout.activity_full_image_view:
                    return com.prirerix.sabarkantha.databinding.ActivityFullImageViewBinding.bind(view, bindingComponent);
                case com.prirerix.sabarkantha.R.layout.activity_govt_schemes:
                    return com.prirerix.sabarkantha.databinding.ActivityGovtSchemesBinding.bind(view, bindingComponent);
                case com.prirerix.sabarkantha.R.layout.activity_home:
                    return com.prirerix.sabarkantha.databinding.ActivityHomeBinding.bind(view, bindingComponent);
                case com.prirerix.sabarkantha.R.layout.activity_images:
                    return com.prirerix.sabarkantha.databinding.ActivityImagesBinding.bind(view, bindingComponent);
                case com.prirerix.sabarkantha.R.layout.activity_info:
                    return com.prirerix.sabarkantha.databinding.ActivityInfoBinding.bind(view, bindingComponent);
                case com.prirerix.sabarkantha.R.layout.activity_login:
                    return com.prirerix.sabarkantha.databinding.ActivityLoginBinding.bind(view, bindingComponent);
                case com.prirerix.sabarkantha.R.layout.activity_members:
                    return com.prirerix.sabarkantha.databinding.ActivityMembersBinding.bind(view, bindingComponent);
                case com.prirerix.sabarkantha.R.layout.activity_more_menu:
                    return com.prirerix.sabarkantha.databinding.ActivityMoreMenuBinding.bind(view, bindingComponent);
                case com.prirerix.sabarkantha.R.layout.activity_name_search:
                    return com.prirerix.sabarkantha.databinding.ActivityNameSearchBinding.bind(view, bindingComponent);
                case com.prirerix.sabarkantha.R.layout.activity_notification:
                    return com.prirerix.sabarkantha.databinding.ActivityNotificationBinding.bind(view, bindingComponent);
                case com.prirerix.sabarkantha.R.layout.activity_service:
                    return com.prirerix.sabarkantha.databinding.ActivityServiceBinding.bind(view, bindingComponent);
                case com.prirerix.sabarkantha.R.layout.activity_signup:
                    return com.prirerix.sabarkantha.databinding.ActivitySignupBinding.bind(view, bindingComponent);
                case com.prirerix.sabarkantha.R.layout.activity_splash:
                    return com.prirerix.sabarkantha.databinding.ActivitySplashBinding.bind(view, bindingComponent);
                case com.prirerix.sabarkantha.R.layout.activity_web_view:
                    return com.prirerix.sabarkantha.databinding.ActivityWebViewBinding.bind(view, bindingComponent);
        }
        // Any layout id without a case ends up here, so callers must treat null as "this mapper
        // does not handle that layout".
        return null;
    }

    /**
     * Returns null for every input, so callers that bind several root views at once get no binding
     * from this mapper, whatever the layout id.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
        int layoutId) {
        return null;
    }

    // Maps a layout tag to its layout id; 0 when the tag is unknown or null.
    int getLayoutId(String tag) {
        // Switching on a null String would throw a NullPointerException, so a missing tag is
        // turned into 0 before the switch.
        if (tag == null) {
            return 0;
        }
        // Tags must match exactly, including the "layout/" prefix and the "_0" suffix. For
        // example, "layout/activity_home_0" gives the activity_home id, while "activity_home" or
        // "layout/activity_home_1" falls through and returns 0.
        switch(tag) {
            case "layout/activity_name_search_0":
                return com.prirerix.sabarkantha.R.layout.activity_name_search;
            case "layout/activity_notification_0":
                return com.prirerix.sabarkantha.R.layout.activity_notification;
            case "layout/activity_images_0":
                return com.prirerix.sabarkantha.R.layout.activity_images;
            case "layout/activity_members_0":
                return com.prirerix.sabarkantha.R.layout.activity_members;
            case "layout/activity_more_menu_0":
                return com.prirerix.sabarkantha.R.layout.activity_more_menu;
            case "layout/activity_signup_0":
                return com.prirerix.sabarkantha.R.layout.activity_signup;
            case "layout/activity_access_login_0":
                return com.prirerix.sabarkantha.R.layout.activity_access_login;
            case "layout/activity_login_0":
                return com.prirerix.sabarkantha.R.layout.activity_login;
            case "layout/activity_choose_user_0":
                return com.prirerix.sabarkantha.R.layout.activity_choose_user;
            case "layout/activity_home_0":
                return com.prirerix.sabarkantha.R.layout.activity_home;
            case "layout/activity_info_0":
                return com.prirerix.sabarkantha.R.layout.activity_info;
            case "layout/activity_web_view_0":
                return com.prirerix.sabarkantha.R.layout.activity_web_view;
            case "layout/activity_birthday_0":
                return com.prirerix.sabarkantha.R.layout.activity_birthday;
            case "layout/activity_full_image_view_0":
                return com.prirerix.sabarkantha.R.layout.activity_full_image_view;
            case "layout/activity_service_0":
                return com.prirerix.sabarkantha.R.layout.activity_service;
            case "layout/activity_govt_schemes_0":
                return com.prirerix.sabarkantha.R.layout.activity_govt_schemes;
            case "layout/activity_splash_0":
                return com.prirerix.sabarkantha.R.layout.activity_splash;
        }
        // 0 serves as the "no layout" result for any tag not listed above, in the same way as for
        // a null tag.
        return 0;
    }

    String convertBrIdToString(int id) {
        // This bounds check keeps the array access below from throwing. With the one-entry table,
        // id 0 returns "_all", while id 1 or -1 returns null.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * The table sits in a nested static class, so under Java's class-initialization rules the
     * array is only built when convertBrIdToString first reads it.
     */
    private static class InnerBrLookup {
        /**
         * The position of each entry is its id, so inserting an entry before "_all" would change
         * which string id 0 returns.
         */
        static String[] sKeys = new String[]{
            "_all"};
    }
}
