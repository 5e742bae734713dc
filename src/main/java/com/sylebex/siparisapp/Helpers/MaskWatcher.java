/*
 * Text watcher that inserts a mask's literal characters while the user types: '#' marks an input
 * slot, and the watcher fills in every other mask character.
 */
package com.sylebex.siparisapp.Helpers;

import android.text.Editable;
import android.text.TextWatcher;

public class MaskWatcher implements TextWatcher {
    private final String mask;
    private boolean isRunning = false;
    private boolean isDeleting = false;
    public MaskWatcher(String mask) {
        this.mask = mask;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Removing more characters than were added counts as a deletion, and afterTextChanged then
        // leaves the text alone so literals can be backspaced.
        isDeleting = count > after;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }
    @Override
    public void afterTextChanged(Editable s) {
        if (isRunning || isDeleting) {
            return;
        }
        // Edits to s below re-enter afterTextChanged, and this flag makes those nested calls
        // return at once.
        isRunning = true;
        // Text set in one piece (a stored number) gets every missing literal, not only the last.
        for (int i = 0; i < s.length() && i < mask.length(); i++) {
            if (mask.charAt(i) != '#' && s.charAt(i) != mask.charAt(i)) s.insert(i, mask, i, i + 1);
        }
        int editableLength = s.length();
        // With mask "##/##", typing a second digit gives "12" (length 2); mask[2] is '/', so it
        // becomes "12/".
        if (editableLength > 0 && editableLength < mask.length()) {
            if (mask.charAt(editableLength) != '#') {
                s.append(mask.charAt(editableLength));
            } else if (mask.charAt(editableLength - 1) != '#') {
                s.insert(editableLength - 1, mask, editableLength - 1,
                        editableLength);
            }
        }
        isRunning = false;
    }
}
