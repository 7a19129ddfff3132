/*
 * A text input filter that refuses a whole insertion if any of its characters is an other-symbol
 * or a surrogate, and otherwise lets it through. Returning "" drops the inserted range, and
 * returning null accepts it unchanged.
 */
package com.zensarix.business.view.uikit;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

public class EmojiInputFilter implements InputFilter {

    private static boolean isCharAllowed(char c) {
        return !Character.isSurrogate(c);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        boolean keepOriginal = true;
        StringBuilder sb = new StringBuilder(end - start);
        for (int index = start; index < end; index++) {
            int type = Character.getType(source.charAt(index));
            // One bad character drops the whole insertion. For example, pasting "ok©" inserts
            // nothing, not even "ok", because '©' is an OTHER_SYMBOL. An emoji fails on its first
            // UTF-16 unit, which is a SURROGATE.
            if (type == Character.OTHER_SYMBOL || type == Character.SURROGATE) {
                return "";
            }
            char c = source.charAt(index);
            if (isCharAllowed(c)) {
                sb.append(c);
            } else {
                keepOriginal = false;
            }
        }
        if (keepOriginal) {
            // Null tells the framework to keep source as typed.
            return null;
        }
        if (source instanceof Spanned) {
            SpannableString sp = new SpannableString(sb);
            TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
            return sp;
        }
        return sb;
    }
}
