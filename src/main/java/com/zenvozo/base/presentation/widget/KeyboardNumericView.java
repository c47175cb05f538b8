/*
 * An on-screen numeric keyboard, built from the keyboard_numeric XML, that types into the focused
 * EditText of the hosting Activity. bindEditText hooks a field so that gaining focus suppresses
 * the system soft input, relabels the separator key from the InputKind stored in the field's tag,
 * and shows the keyboard after a delay. Losing focus hides the keyboard, notifies listeners and
 * can trim decimals. onKey decodes presses: -2 closes, -1 deletes, -3 adds a separator chosen by
 * the tag, and any other code is inserted as a character. Focus events go to one settable listener
 * of each kind and to lists of added listeners.
 */
package com.zenvozo.base.presentation.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.zenvozo.base.presentation.R;
import com.zenvozo.core.utils.KeyboardUtils;
import app.util2.UtilExtensionsKt;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class KeyboardNumericView extends KeyboardView {

    /**
     * Stored in an EditText's tag; onKey and onFocusGained both treat a missing tag as
     * DOUBLE_TYPE.
     */
    public enum InputKind {
        DOUBLE_TYPE,
        INT_TYPE,
        POSITIVE_INT_TYPE,
        NUMBER_LIST_TYPE
    }

    /**
     * Static and read only in the constructor, so it affects views created after it is set. When
     * true, key clicks become silent because the wrapper hides the audio service.
     */
    public static boolean useMutedContext = false;

    /**
     * Built once in setupKeyboard; onFocusGained changes the label of its separator key.
     */
    public Keyboard keyboard;

    public interface FocusListener {
        void onFocusLost(View view);
    }

    public interface FocusReceiveListener {
        void onFocusReceived(View view);
    }

    public KeyboardNumericView(Context context, AttributeSet attrs) {
        super(useMutedContext ? new SilentContextWrapper(context) : context, attrs);
        setupKeyboard();
    }

    /**
     * Created lazily on the first add; null means no listeners are registered.
     */
    public List<FocusListener> focusListeners;

    public List<FocusReceiveListener> focusReceiveListeners;

    public void addFocusListener(FocusListener listener) {
        if (this.focusListeners == null) {
            this.focusListeners = new ArrayList<>();
        }
        this.focusListeners.add(listener);
    }

    public void addFocusReceiveListener(FocusReceiveListener listener) {
        if (this.focusReceiveListeners == null) {
            this.focusReceiveListeners = new ArrayList<>();
        }
        this.focusReceiveListeners.add(listener);
    }

    public void hideKeyboard() {
        // Assumes the view's context is or wraps an Activity; any other context throws ClassCastException.
        Activity activity = findActivity();
        View currentFocus = activity.getWindow().getCurrentFocus();
        // isAssignableFrom accepts any EditText subclass, unlike the exact-class check in onKey.
        if (currentFocus != null && EditText.class.isAssignableFrom(currentFocus.getClass())) {
            ((EditText) currentFocus).clearFocus();
        }
        setVisibility(GONE);
        setEnabled(false);
    }

    private Object makeVisible() {
        setVisibility(VISIBLE);
        return null;
    }

    private Activity findActivity() {
        Context context = getContext();
        // Unwraps base contexts so the lookup still works when the view was built with
        // SilentContextWrapper around the Activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    public void setupKeyboard() {

        keyboard = new Keyboard(getContext(), R.xml.keyboard_numeric);

        // Attach the keyboard to the view
        setKeyboard(keyboard);

        // Do not show the preview balloons
        setPreviewEnabled(false);

        // Installs a listener for the assorted keys
        setOnKeyboardActionListener(new OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {

                // The click sounds before the focus check, so it plays even when no accepted field
                // has focus.
                playKeyClick(KeyboardNumericView.this, primaryCode);

                View focusedView = findActivity().getWindow().getCurrentFocus();

                // Exact class comparison: any EditText subclass other than the four listed is
                // ignored and the key does nothing.
                if (null == focusedView
                        || (focusedView.getClass() != EditText.class
                        && focusedView.getClass() != AppCompatEditText.class
                        && focusedView.getClass() != ImeListenerEditText.class
                        && focusedView.getClass() != ZenvoZoEditText.class)) {
                    return;
                } else {
                    EditText editText = (EditText) focusedView;
                    Editable editable = editText.getText();
                    int start = editText.getSelectionStart();
                    // Apply the key to the edittext
                    if (primaryCode == -2) {
                        editText.clearFocus();
                        hideKeyboard();
                    } else if (primaryCode == -1) {
                        // Deletes the character before the selection start and does nothing at
                        // position 0.
                        if (editable != null && start > 0) editable.delete(start - 1, start);
                    } else if (primaryCode == -3) {
                        // Separator key: its meaning depends on the input kind stored in the tag
                        InputKind inputKind = (InputKind) editText.getTag();
                        if (inputKind == null) {
                            inputKind = InputKind.DOUBLE_TYPE;
                        }
                        // POSITIVE_INT_TYPE has no case, so for it the separator key inserts
                        // nothing.
                        switch (inputKind) {
                            case INT_TYPE: {
                                // A minus sign is inserted only when the cursor is at the start of
                                // the field.
                                if (start == 0) {
                                    editable.insert(start, "-");
                                }
                                break;
                            }
                            case DOUBLE_TYPE: {
                                String dot = String.valueOf(DecimalFormatSymbols.getInstance().getDecimalSeparator());
                                // Example with a "." separator: an empty field becomes "0.", "12"
                                // with the cursor at 2 becomes "12.", and "1.5" is left unchanged
                                // because it already has a separator.
                                if (start == 0) {
                                    editable.append("0").append(dot);
                                } else if (!editable.toString().contains(dot)) {
                                    editable.insert(start, dot);
                                }
                                break;
                            }
                            case NUMBER_LIST_TYPE: {
                                // A comma goes in only after a character that is not a comma, so a
                                // list can never start with a comma or hold two in a row.
                                if ((start != 0) && (editable.charAt(start - 1) != ',')) {
                                    editable.insert(start, ",");
                                }
                                break;
                            }
                        }
                    } else {
                        // primaryCode is cast straight to a char, so key codes in the XML must be
                        // the character values to insert.
                        editable.insert(start, Character.toString((char) primaryCode));
                    }
                }
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
    }

    /**
     * Single listeners set through the setters; they are called before the listener lists.
     */
    public FocusListener focusListener;

    public void setFocusReceiveListener(FocusReceiveListener listener) {
        focusReceiveListener = listener;
    }

    public FocusReceiveListener focusReceiveListener;

    public void setOnFocusGainedLost(FocusListener listener) {
        focusListener = listener;
    }

    public final void playSound(int keyCode) {
        try {
            // Under SilentContextWrapper this is null, and the exception from the call below is
            // swallowed, so no sound plays.
            AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

            if (keyCode == -1) {
                am.playSoundEffect(AudioManager.FX_KEYPRESS_DELETE);
            } else {
                am.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
            }
        } catch (Exception e) {
        }
    }

    public static void playKeyClick(KeyboardNumericView keyboardView, int keyCode) {
        keyboardView.playSound(keyCode);
    }

    public void bindEditText(final EditText editText) {
        bindEditTextWithoutSoftInput(editText, false);
    }

    public void bindEditTextWithoutSoftInput(final EditText editText, final boolean onlyTwoDecimal) {
        // Stops the system keyboard from opening when the field takes focus.
        editText.setShowSoftInputOnFocus(false);
        editText.setOnFocusChangeListener((view, hasFocus) -> {
            // Order on gain: the single listener, then the list, then the relabel and show. Order
            // on loss: hide first, then the single listener, the trim and the list.
            if (hasFocus) {
                if (focusReceiveListener != null) {
                    focusReceiveListener.onFocusReceived(editText);
                }
                notifyFocusGainedListeners(editText);
                onFocusGained(view);
            } else {
                hideKeyboard();
                if (focusListener != null) {
                    focusListener.onFocusLost(editText);
                }
                if (onlyTwoDecimal) {
                    trimDecimalPlaces(editText);
                }
                notifyFocusLostListeners(editText);
            }
        });
    }

    public final void notifyFocusLostListeners(View view) {
        if (focusListeners != null) {
            for (FocusListener focusListener : focusListeners) {
                focusListener.onFocusLost(view);
            }
        }
    }

    public final void notifyFocusGainedListeners(View view) {
        if (focusReceiveListeners != null) {
            for (FocusReceiveListener listener : focusReceiveListeners) {
                listener.onFocusReceived(view);
            }
        }
    }

    public void onFocusGained(View view) {
        // Closes the system soft input in case it was already open for this view.
        KeyboardUtils.hideSoftInput(getContext(), view);
        List<Keyboard.Key> keys = keyboard.getKeys();
        for (Keyboard.Key key : keys) {
            // Only the first key whose primary code is -3 is relabelled, and the loop stops there.
            if (key.codes[0] == -3) {

                InputKind inputKind = (InputKind) (view.getTag());
                if (inputKind == null) {
                    inputKind = InputKind.DOUBLE_TYPE;
                }

                switch (inputKind) {
                    case INT_TYPE:
                        key.label = "-";
                        break;
                    case DOUBLE_TYPE:
                        key.label = String.valueOf(DecimalFormatSymbols.getInstance().getDecimalSeparator());
                        break;
                    case POSITIVE_INT_TYPE:
                        key.label = "";
                        break;
                    case NUMBER_LIST_TYPE:
                        key.label = ",";
                        break;
                }
                break;
            }
        }

        invalidateAllKeys();
        // The keyboard becomes visible after 100 ms, but it is enabled at once.
        UtilExtensionsKt.withDelay(this::makeVisible, 100L);

        setEnabled(true);
    }

    public final void trimDecimalPlaces(EditText editText) {
        String dText = editText.getText().toString();
        int posDecimal = dText.indexOf('.');
        if (posDecimal == -1) return;

        // Example: "3.14159" has posDecimal 1 and numDigits 6, so it is cut at index 4 to give
        // "3.14"; "3.1" gives numDigits 2 and is left unchanged. Only '.' is searched for.
        int numDigits = dText.length() - posDecimal;
        int limit = 2;
        if (numDigits > limit) {
            int posCut = posDecimal + limit + 1;
            dText = dText.substring(0, posCut);
            editText.setText(dText);
        }
    }

    /**
     * Returns null for the audio service only and passes every other service name to the base
     * context.
     */
    public static class SilentContextWrapper extends ContextWrapper {

        public Context context;

        public SilentContextWrapper(Context base) {
            super(base);
            context = base;
        }

        @Override
        public Object getSystemService(String name) {
            return Context.AUDIO_SERVICE.equals(name) ? null : context.getSystemService(name);
        }
    }
}
