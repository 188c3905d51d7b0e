// Stand-in for the empty-text check of the common helper library (com.common.lib.text), which
// cannot be had. Written from its callers: util/Validators, ImageViewActivity, OrderDetailActivity.
package com.common.lib.text;

public class EmptyChecker {

    /** True when the text is null or empty; Validators.isBlank's callers take true as an error. */
    public static boolean check(CharSequence text) {
        return isEmpty(text);
    }

    /** True when the text is null or empty. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
